/*
 * Closes the given dialog for AddPhotoActivity, then takes a photo if camera permission is
 * granted, or requests that permission otherwise.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;

 class PhotoOptionClickListener implements android.view.View.OnClickListener
{
	
	final Dialog dialog;
	final AddPhotoActivity activity;
	@Override
	public void onClick(View v){
		dialog.dismiss();
		if(activity.hasCameraPermission()){
			activity.takePhoto();
		}else {
			activity.requestCameraPermission();
		}
	}
	PhotoOptionClickListener(AddPhotoActivity activity,Dialog dialog)
	{
		this.dialog = dialog;
		this.activity = activity;
		
	}
}

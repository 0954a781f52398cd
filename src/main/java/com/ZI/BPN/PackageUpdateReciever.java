/*
 * Broadcast receiver that logs the action of each broadcast it receives and keeps the receiving
 * context in a field. For the two package-replaced actions, compared case-insensitively, it
 * compares the intent's package with this app's package name.
 */
package com.ZI.BPN;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ZI.BPN.utils.AppLog;

public class PackageUpdateReciever extends BroadcastReceiver{
	Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		AppLog.logError(PackageUpdateReciever.class, "=======BROADCAST RECIEVED FOR====="+action);
		this.context=context;
		if(intent.getAction().equalsIgnoreCase("android.intent.action.MY_PACKAGE_REPLACED") || intent.getAction().equalsIgnoreCase("android.intent.action.PACKAGE_REPLACED")){
			
			
			if (this.context.getPackageName().equalsIgnoreCase(intent.getPackage())) {
				
			}
		}			
	}

}

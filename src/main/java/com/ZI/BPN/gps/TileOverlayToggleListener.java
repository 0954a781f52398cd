/*
 * Switch handler for the installed tile overlay. Checking it builds a provider from the ITEM
 * intent extra through OverlayTileProviderFactory and adds it to the map, and unchecking it
 * removes that overlay. Both paths record overlayDefaultOn and close the dialog.
 */
package com.ZI.BPN.gps;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.ZI.BPN.pojos.ITEM;
import com.google.android.gms.maps.model.TileOverlayOptions;

class TileOverlayToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final MCSMapActivity activity;
	final Dialog dialog;

	TileOverlayToggleListener(MCSMapActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(isChecked)
		{
			activity.overlayDefaultOn = true;
			ITEM installedOverlay = (ITEM) activity.getIntent().getSerializableExtra("ITEM");
			TileProviderBase tileProvider = OverlayTileProviderFactory.createProvider(installedOverlay);
			activity.tileOverlay = activity.googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
		}
		else
		{
			activity.overlayDefaultOn = false;
			// Removes the overlay saved by the latest checked call, so an uncheck relies on an
			// earlier check having set tileOverlay.
			activity.tileOverlay.remove();
		}
		this.dialog.dismiss();
	}
}

/*
 * Handles the normal-map option in a map-type dialog. It shows the first of three buttons in the
 * app's primary colour and greys the other two. It then switches the activity's map to the normal
 * type and closes the dialog.
 */
package com.ZI.BPN.gps;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.ZI.BPN.ZIApplication;
import com.google.android.gms.maps.GoogleMap;

class MapTypeDialogListener implements View.OnClickListener {
    final MCSMapActivity mapActivity;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;
    final Dialog dialog;

    MapTypeDialogListener(MCSMapActivity mapActivity,
                          Button firstButton,
                          Button secondButton,
                          Button thirdButton,
                          Dialog dialog) {
        this.mapActivity = mapActivity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        firstButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        secondButton.setTextColor(Color.GRAY);
        thirdButton.setTextColor(Color.DKGRAY);
        // The map may not be ready yet; the colours still change and the dialog still closes when
        // googleMap is null.
        if (mapActivity.googleMap != null) {
            mapActivity.googleMap
                    .setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        dialog.dismiss();
    }
}

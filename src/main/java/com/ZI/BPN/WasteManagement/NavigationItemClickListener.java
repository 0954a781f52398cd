/*
 * When a row in a list dialog is tapped, opens the stored coordinates in a navigation app through
 * a deep-link URI, then closes the dialog.
 */
package com.ZI.BPN.WasteManagement;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NavigationItemClickListener implements AdapterView.OnItemClickListener {

    final String latitude;
    final String longitude;
    final Dialog dialog;
    final WasteTaskListFragment owner;

    NavigationItemClickListener(WasteTaskListFragment activity, String latitude, String longitude, Dialog
            dialog) {
        this.owner = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url;
        // Assumes each row is a LinearLayout whose first child is a TextView; any other row layout
        // makes these casts throw.
        LinearLayout layout = (LinearLayout) view;
        TextView titleView = (TextView) layout.getChildAt(0);

        // Open the coordinates in Sygic navigation
        if (latitude != null && longitude != null) {
            Uri uri = null;
            Intent intent;
            // Joins the strings between | separators, with no number check; for example, latitude
            // "12.3" and longitude "45.6" give ...coordinate|12.3|45.6|drive....
            url = "com.sygic.aura://coordinate|" + latitude + "|" + longitude + "|drive&&&back_button|org.example" +
                    ".app";
            uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            owner.startActivityForResult(intent, 11);
        }
        dialog.dismiss();


    }
}

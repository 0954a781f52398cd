/*
 * Handles a tap on a row of the express worker's menu dialog. The row's label is matched
 * case-insensitively against the activity's localized menu texts, which picks adding a photo,
 * driving directions, the location map, closing the task or adding a form; after any of these, or
 * no match, the dialog is dismissed. The map, close and form actions read the task from
 * activity.taskCursor at its current row, so that cursor must already sit on the selected task.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;

import java.util.ArrayList;

class ExpressWorkerMenuClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Dialog dialog;
    /**
     * Destination coordinates of the task; 0 in either one is treated as no location, which blocks
     * directions and the map.
     */
    final double lat;
    final double lng;
    final ExpressWorkerActivity activity;

    ExpressWorkerMenuClickListener(ExpressWorkerActivity expressWorkerActivity, double latitude, double longitude, Dialog menuDialog) {
        activity = expressWorkerActivity;
        lat = latitude;
        lng = longitude;
        dialog = menuDialog;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        String label;
        LinearLayout row;
        TextView labelView;
        // The menu row must be a LinearLayout whose first child is the TextView holding the label,
        // or these casts throw.
        row = (LinearLayout) view;
        labelView = (TextView) row.getChildAt(0);
        label = labelView.getText().toString();
        if (!label.equalsIgnoreCase(activity.messages.getMW_PHOTOS())) {
            Intent intent;
            if (label.equalsIgnoreCase(activity.messages.getMW_DIRECTIONS()))
                if (lat != 0L && lng != 0L) {
                    // Route runs from the device position kept in HomeFragment to the task, so a
                    // start of 12.9,77.5 and a task at 13.0,77.6 give saddr=12.9,77.5 and
                    // daddr=13.0,77.6.
                    String mapsUrl = (new StringBuilder("http://maps.google.com/maps").append("?saddr=")).append(HomeFragment.latitude).append(",").append(HomeFragment.longitude).append("&daddr=").append(lat).append(",").append(lng).toString();
                    Intent mapsIntent = new Intent("android.intent.action.VIEW", Uri.parse(mapsUrl));
                    // Targets the Google Maps app's activity directly instead of letting the
                    // system choose a handler for the view intent.
                    mapsIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    activity.startActivity(mapsIntent);
                } else {
                    activity.showMessageDialog(activity.messages.getNO_LOCATION_AVAILABLE());
                }
            else if (label.equalsIgnoreCase(activity.messages.getLOC_MAP())) {
                // Copies coordinates, id and address from the cursor's current row into the single
                // item the map screen receives.
                com.ZI.BPN.mobileWorker.pojos.CursorDataHolder mapItem = new com.ZI.BPN.mobileWorker.pojos.CursorDataHolder();
                mapItem.setMw_reportLat(activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("latitude")));
                mapItem.setMw_reportLong(activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("longitude")));
                mapItem.setMw_reportIdTxtVw(activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("task_id")));
                mapItem.setMw_reportIncidentLocation(activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("address")));
                ArrayList mapItems = new ArrayList();
                mapItems.add(mapItem);
                // The map opens only with nonzero coordinates; otherwise this branch shows nothing
                // and the dialog just closes.
                if (mapItems.size() > 0 && lat != 0L && lng != 0L) {
                    Intent mapIntent = new Intent(activity, ZIMapActivity.class);
                    mapIntent.putExtra("TYPE", QueryStrings.reportRequestCode);
                    mapIntent.putExtra("INCIDENT_LOCATION", mapItems);
                    mapIntent.putExtra("SUB_PARAM", new SUB_PARAM());
                    mapIntent.putExtra("TAB", activity.tab);
                    activity.startActivity(mapIntent);
                }
            } else if (label.equalsIgnoreCase(activity.messages.getCLOSED())) {
                (activity.new CompleteItemTask()).execute(new String[]{activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("task_id")), (new StringBuilder()).append(QueryStrings.assetRequestCode).toString()});
            } else if (label.equalsIgnoreCase(activity.messages.getADD_FORM())) {
                // Opens the form screen for this task in category-form mode; the result comes back
                // to the activity under assetRequestCode.
                int taskId = activity.taskCursor.getInt(activity.taskCursor.getColumnIndexOrThrow("task_id"));
                intent = new Intent(activity, com.ZI.BPN.mobileWorker.CreateTaskFormFragmentActivity.class);
                intent.putExtra("TAB", activity.tab);
                intent.putExtra("TASK_ID", taskId);
                intent.putExtra("TYPE_OF_FORM", com.ZI.BPN.mobileWorker.TaskCreateActivity.TYPE_CATEGORY_FORM);
                activity.startActivityForResult(intent, QueryStrings.assetRequestCode);
            }
        } else {
            // Photos uses activity.selectedTaskId rather than the cursor, and the result returns
            // under activityRequestCode.
            Intent intent = new Intent(activity, AddPhotoActivity.class);
            intent.putExtra("TAB", activity.tab);
            intent.putExtra("TYPE", QueryStrings.activityRequestCode);
            intent.putExtra("TYPE_PK", activity.selectedTaskId);
            activity.startActivityForResult(intent, QueryStrings.activityRequestCode);
        }

        // Runs on every path, including labels that match no menu entry.
        dialog.dismiss();
    }
}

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

/**
 * Handles taps in a task's action menu. Each row is matched by its visible label against the
 * localized messages, so labels and message strings must match apart from letter case.
 */
class ExpressWorkerMenuClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Dialog dialog;
    final long lat;
    final long lng;
    final ExpressWorkerActivity activity;

    ExpressWorkerMenuClickListener(ExpressWorkerActivity expressworkeractivity, long l, long l1, Dialog dialog1) {
        activity = expressworkeractivity;
        lat = l;
        lng = l1;
        dialog = dialog1;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        String s;
        LinearLayout linearlayout;
        TextView textview;
        linearlayout = (LinearLayout) view;
        // Each row must be a LinearLayout whose first child is the label TextView.
        textview = (TextView) linearlayout.getChildAt(0);
        s = textview.getText().toString();
        if (!s.equalsIgnoreCase(activity.messages.getMW_PHOTOS())) {
            Intent intent;
            if (s.equalsIgnoreCase(activity.messages.getMW_DIRECTIONS()))
                if (lat != 0L && lng != 0L) {
                    String s1 = (new StringBuilder("http://maps.google.com/maps").append("?saddr=")).append(HomeFragment.latitude).append(",").append(HomeFragment.longitude).append("&daddr=").append(lat).append(",").append(lng).toString();
                    Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(s1));
                    // Setting the class sends the intent straight to the Google Maps app, with no
                    // app chooser.
                    intent1.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    activity.startActivity(intent1);
                } else {
                    activity.showMessageDialog(activity.messages.getNO_LOCATION_AVAILABLE());
                }
            else if (s.equalsIgnoreCase(activity.messages.getLOC_MAP())) {
                com.ZI.BPN.mobileWorker.pojos.CursorDataHolder cursordataholder = new com.ZI.BPN.mobileWorker.pojos.CursorDataHolder();
                cursordataholder.setMw_reportLat(activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("latitude")));
                cursordataholder.setMw_reportLong(activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("longitude")));
                cursordataholder.setMw_reportIdTxtVw(activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("task_id")));
                cursordataholder.setMw_reportIncidentLocation(activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("address")));
                ArrayList arraylist = new ArrayList();
                arraylist.add(cursordataholder);
                // The list always holds one entry here, so only a zero coordinate skips the map.
                // That case shows no message.
                if (arraylist.size() > 0 && lat != 0L && lng != 0L) {
                    Intent intent2 = new Intent(activity, ZIMapActivity.class);
                    intent2.putExtra("TYPE", QueryStrings.reportRequestCode);
                    intent2.putExtra("INCIDENT_LOCATION", arraylist);
                    intent2.putExtra("SUB_PARAM", new SUB_PARAM());
                    intent2.putExtra("TAB", activity.tab);
                    activity.startActivity(intent2);
                }
            } else if (s.equalsIgnoreCase(activity.messages.getCLOSED())) {
                (activity.new CompleteItemTask()).execute(new String[]{activity.taskCursor.getString(activity.taskCursor.getColumnIndexOrThrow("task_id")), (new StringBuilder()).append(QueryStrings.assetRequestCode).toString()});
            } else if (s.equalsIgnoreCase(activity.messages.getADD_FORM())) {
                // Add Form expects a result back under assetRequestCode.
                int j = activity.taskCursor.getInt(activity.taskCursor.getColumnIndexOrThrow("task_id"));
                intent = new Intent(activity, com.ZI.BPN.mobileWorker.CreateTaskFormFragmentActivity.class);
                intent.putExtra("TAB", activity.tab);
                intent.putExtra("TASK_ID", j);
                intent.putExtra("TYPE_OF_FORM", com.ZI.BPN.mobileWorker.TaskCreateActivity.TYPE_CATEGORY_FORM);
                activity.startActivityForResult(intent, QueryStrings.assetRequestCode);
            }
        } else {
            // The photos label is checked first. It opens the photo screen for the selected task
            // and waits for a result.
            Intent intent = new Intent(activity, AddPhotoActivity.class);
            intent.putExtra("TAB", activity.tab);
            intent.putExtra("TYPE", QueryStrings.activityRequestCode);
            intent.putExtra("TYPE_PK", activity.selectedTaskId);
            activity.startActivityForResult(intent, QueryStrings.activityRequestCode);
        }

        // Every branch reaches this line, so the menu closes for any tapped row, including labels
        // that match nothing.
        dialog.dismiss();
    }
}

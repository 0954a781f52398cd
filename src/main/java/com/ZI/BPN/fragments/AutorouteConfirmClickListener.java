/*
 * Confirm handler for an auto-route dialog. It marks auto-route as selected in the default shared
 * preferences and parses the report JSON into a list of entries. It then joins their IDs into a
 * comma-separated string, stores that string under a key chosen by the parent fragment's list
 * type, and pops the parent's back stack. The parent's hostActivity and listType must be set
 * before the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ZI.BPN.pojos.AUTOROUTELIST;
import com.ZI.BPN.utils.AppLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class AutorouteConfirmClickListener implements DialogInterface.OnClickListener {
    final String reportData;
    final RouteSelectFragment parent;

    AutorouteConfirmClickListener(RouteSelectFragment parent, String reportData) {
        this.parent = parent;
        this.reportData = reportData;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.parent.hostActivity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_autoroute_selected", true);
        editor.commit();
        Gson gson = new GsonBuilder().create();
        Class cls = AutorouteConfirmClickListener.class;
        AppLog.logError(cls, "report_data" + this.reportData);
        // Gson returns null for null or empty input, and then nothing more is saved and the back
        // stack is not popped; malformed JSON throws from here.
        AUTOROUTELIST autorouteList = gson.fromJson(this.reportData, AUTOROUTELIST.class);
        if (autorouteList != null) {
            String report_ids = "";
            for (int j = 0; j < autorouteList.getAUTOROUTELIST().size(); j++) {
                AppLog.logError(AutorouteConfirmClickListener.class, "" + autorouteList.getAUTOROUTELIST().get(j).getID());
                // Each ID is followed by a comma, so IDs 4 and 9 give "4,9," before the trailing
                // comma is cut.
                report_ids = report_ids + autorouteList.getAUTOROUTELIST().get(j).getID() + ",";
            }
            // Cuts the final comma; an empty list leaves report_ids as an empty string.
            if (report_ids.endsWith(",")) {
                report_ids = report_ids.substring(0, report_ids.length() - 1);
            }
            AppLog.logError(AutorouteConfirmClickListener.class, this.parent.listType + ": report_ids :" + report_ids);
            if (!report_ids.isEmpty()) {
                editor.putBoolean("is_autoroute_selected", true);
                editor.commit();
            }
            // Matching ignores case; any other list type stores no IDs, though the flag is still
            // set and the back stack still popped.
            if (this.parent.listType.equalsIgnoreCase("SERVICE_REQUEST")) {
                editor.putString("autoroute_report_ids", report_ids);
                editor.commit();
            } else if (this.parent.listType.equalsIgnoreCase("TASK")) {
                editor.putString("autoroute_task_ids", report_ids);
                editor.commit();
            } else if (this.parent.listType.equalsIgnoreCase("ASSET")) {
                editor.putString("autoroute_asset_ids", report_ids);
                editor.commit();
            }
            // Pops synchronously, so the previous fragment is back before onClick returns.
            this.parent.hostActivity.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}

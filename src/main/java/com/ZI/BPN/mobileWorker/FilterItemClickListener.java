/*
 * Turns a choice in a two-row dialog list into a screen launch for one report type. Position 0
 * opens AddPhotoActivity in upload mode, and position 1 opens DisplayFilesActivity. Both carry the
 * activity's tab, the report request code and the stored type key. Any other position only
 * dismisses the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.database.QueryStrings;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterResultListActivity activity;
    final Dialog dialog;
    final int typePk;

    FilterItemClickListener(FilterResultListActivity activityParam, Dialog dialogParam, int typePkParam) {
        activity = activityParam;
        dialog = dialogParam;
        typePk = typePkParam;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The dialog is dismissed first, so it closes even when the position matches no branch and
        // nothing starts.
        dialog.dismiss();

        Intent intent = null;
        if (pos == 0) {
            intent = new Intent(activity, AddPhotoActivity.class);
            intent.putExtra("TAB", activity.tab);
            intent.putExtra("TYPE", QueryStrings.reportRequestCode);
            intent.putExtra("TYPE_PK", typePk);

            intent.putExtra("UPLOAD_FILE", true);
        } else if (pos == 1) {
            intent = new Intent(activity, DisplayFilesActivity.class);
            intent.putExtra("TAB", activity.tab);
            intent.putExtra("TYPE", QueryStrings.reportRequestCode);
            intent.putExtra("TYPE_PK", typePk);

        }
        if (intent != null) {
            // The request code is also passed as the TYPE extra, so the result returns to
            // FilterResultListActivity under that same code.
            activity.startActivityForResult(intent, QueryStrings.reportRequestCode);
        }
    }
}

/*
 * Long-press handler for the report list. It reads the pressed row's report_id and delete_flag
 * from the activity's cursor, logs them, and asks the activity to confirm deletion only when the
 * flag allows it.
 */
package com.ZI.BPN.myreports;

import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.utils.AppLog;

class ReportLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyReportsActivity activity;

    ReportLongClickListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before the cursor is read, so list position 3
        // reads cursor row 2.
        activity.cursor.moveToPosition(position - 1);
        int _id = activity.cursor.getInt(activity.cursor.getColumnIndex(
                "report_id"));
        int deleteFlag = activity.cursor.getInt(
                activity.cursor.getColumnIndex("delete_flag"));
        AppLog.logError(ReportLongClickListener.class,
                "Delete flag for report id: " + _id + " is : " + deleteFlag);

        // Only a delete_flag of exactly 1 opens the confirm prompt; any other value just logs.
        if (deleteFlag == 1) {
            activity.confirmDeleteReport(activity.textMessages.getDELETE_REPORT_CONFIRM(), _id);
        }
        // Returning true consumes the long press, so no ordinary item click follows, even when no
        // prompt is shown.
        return true;
    }
}

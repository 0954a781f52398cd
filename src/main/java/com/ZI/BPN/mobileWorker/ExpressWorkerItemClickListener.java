package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.database.QueryStrings;

class ExpressWorkerItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerItemClickListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The field is set to the adapter's cursor, as in showTaskMenu, and moved to the tapped row
        // before task_id is read. This assumes list positions match cursor rows one to one.
        activity.taskCursor = (android.database.Cursor) parent.getItemAtPosition(position);
        activity.taskCursor.moveToPosition(position);
        Intent detail_intent =  new Intent(activity, ExpressWorkerDetailsActivity.class);
        detail_intent.putExtra("TYPE", QueryStrings.reportRequestCode);
        detail_intent.putExtra("TYPE_PK", activity.taskCursor.getInt(activity.taskCursor.getColumnIndexOrThrow(
                "task_id")));

        detail_intent.putExtra("TAB", activity.tab);

        activity.startActivity(detail_intent);
    }
}

package com.ZI.BPN.mobileWorker;

import android.view.View;

import com.ZI.BPN.database.QueryStrings;

/**
 * Starts CompleteItemTask with the current row's task_id as params[0] and the asset request code as
 * params[1].
 */
class ExecuteTaskClickListener implements View.OnClickListener {
    final ExpressWorkerDetailsActivity activity;
    ExecuteTaskClickListener(final ExpressWorkerDetailsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.new CompleteItemTask().execute(activity.cursor.
                getString(activity.cursor.getColumnIndexOrThrow("task_id")),
                QueryStrings.assetRequestCode+"");
    }
}

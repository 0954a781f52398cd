/*
 * Opens the task details screen for a tapped task row. The task id is read from the view's tag,
 * and the report id, tab colours, tab and sub-parameter come from the holding SectionsFragment.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;

import com.ZI.BPN.utils.AppLog;

class TaskItemClickListener implements View.OnClickListener {
    final SectionsFragment taskHolder;

    TaskItemClickListener(SectionsFragment sectionsFragment) {
        taskHolder = sectionsFragment;
    }

    @Override
    public void onClick(View v) {
        String taskId = v.getTag().toString();
        AppLog.logError(TaskItemClickListener.class,"Selected Task ID:"+taskId);
        // An empty tag or "0" means no real task, so the tap is ignored. A non-numeric tag makes
        // parseInt throw.
        if(taskId!=null&&!taskId.isEmpty()&&!taskId.equalsIgnoreCase("0")) {
            Intent intent = new Intent(taskHolder.activity, TaskDetailsFragmentActivity.class);
            intent.putExtra("task_id", Integer.parseInt(taskId));
            intent.putExtra("report_id", taskHolder.reportId);
            intent.putExtra("TAB_BG_COLOR", taskHolder.tab.getTAB_BG_COLOR());
            intent.putExtra("TAB_TXT_COLOR", taskHolder.tab.getTAB_TEXT_COLOR());
            intent.putExtra("TAB", taskHolder.tab);
            intent.putExtra("SUB_PARAM", taskHolder.subParam);
            taskHolder.activity.startActivity(intent);
        }
    }
}

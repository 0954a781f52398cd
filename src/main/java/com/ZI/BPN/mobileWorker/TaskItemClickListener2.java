/*
 * Opens the task details screen for a tapped task row, passing the task id along with the
 * fragment's tab, tab colors and sub-parameter.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;

import com.ZI.BPN.utils.AppLog;

class TaskItemClickListener2 implements View.OnClickListener{



    final TaskListFragment fragment;
    TaskItemClickListener2(TaskListFragment taskListFragment) {
        fragment = taskListFragment;
    }
    @Override
    public void onClick(View v){
            // The task id is stored in the row's tag
            String taskId = v.getTag().toString();
            AppLog.logError(TaskItemClickListener2.class, "Selected Task ID:" + taskId);



            Intent intent = new Intent(	fragment.activity, TaskDetailsFragmentActivity.class);
            // The tag is parsed as an integer, so a non-numeric task_id throws
            // NumberFormatException. The fragment's tab must be non-null for the color reads.
            intent.putExtra("task_id", Integer.parseInt(taskId));
            intent.putExtra("TAB_BG_COLOR", fragment.tab.getTAB_BG_COLOR());
            intent.putExtra("TAB_TXT_COLOR",fragment.tab.getTAB_TEXT_COLOR() );
            intent.putExtra("TAB", fragment.tab);
            intent.putExtra("SUB_PARAM", fragment.subParam);

            fragment.activity.startActivity(intent);
    }
}

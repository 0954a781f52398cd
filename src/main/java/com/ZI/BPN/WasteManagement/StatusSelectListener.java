/*
 * Handles a pick in the status menu for one task row. It gathers the sub-statuses whose parent id
 * equals the picked status code. If any exist, it opens WasteTaskStatusFragment for the row's task
 * with them; otherwise it updates the task's status directly through the fragment. Either way the
 * menu dialog is then dismissed. The task row is read from the fragment's shared cursor at
 * listPosition minus one, so listPosition must be one more than the cursor row.
 */
package com.ZI.BPN.WasteManagement;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.TASK_SUB_STATUS;
import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.List;

class StatusSelectListener implements AdapterView.OnItemClickListener {

    final WasteTaskListFragment owner;

    /**
     * Untyped lists holding TASK_STATU and TASK_SUB_STATUS items respectively; every read casts,
     * so other element types throw ClassCastException.
     */
    final List statuses;

    final List subStatuses;

    final int listPosition;

    final Dialog dialog;

    StatusSelectListener(WasteTaskListFragment owner, List statuses, List subStatuses, int listPosition, Dialog dialog) {
        this.owner = owner;
        this.statuses = statuses;
        this.subStatuses = subStatuses;
        this.listPosition = listPosition;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The row view must be a LinearLayout whose first child is the TextView showing
                // the status VALUE; that text is used below to find the status by name.
                TextView txtview = (TextView)((LinearLayout)view).getChildAt(0);

                List<TASK_SUB_STATUS> selectedStatuses = new ArrayList<>();

                String selectedStatusCode=((TASK_STATU)statuses.get(position)).getCODE();
                String selectedStatusName=((TASK_STATU)statuses.get(position)).getVALUE();
                AppLog.logError(StatusSelectListener.class,"selectedStatusCode:"+selectedStatusCode);
                AppLog.logError(StatusSelectListener.class,"selectedStatusName:"+selectedStatusName);

                // Example: picked code C with sub-statuses whose PARENT_STATUS_ID are C, c and D
                // collects the first two, since the match ignores case.
                for (int i=0;i<subStatuses.size();i++){
                if (selectedStatusCode.equalsIgnoreCase(((TASK_SUB_STATUS)subStatuses.get(i)).getPARENT_STATUS_ID())){
                selectedStatuses.add((TASK_SUB_STATUS)subStatuses.get(i));
                }
                }

                if (selectedStatuses.size() > 0) {
                // Moves the fragment's shared cursor, so its position changes for every other user
                // of that cursor.
                owner.cursor.moveToPosition(listPosition - 1);
                String taskId = owner.cursor.getString(owner.cursor.getColumnIndexOrThrow("task_id"));

                FragmentTransaction fragmentTransaction = owner.activity.getSupportFragmentManager().beginTransaction();

                Fragment fragment=new WasteTaskStatusFragment();
                Bundle bundle=new Bundle();
                bundle.putSerializable("TAB", owner.tab);
                bundle.putSerializable("TASK_ID", taskId);
                // The sub-status list is not put in the bundle; it is handed to the fragment
                // through setStatuses before the transaction commits.
                fragment.setArguments(bundle);

                ((WasteTaskStatusFragment)fragment).setStatuses(selectedStatuses);

                // Replacing content_view and adding the step to the back stack lets Back return to
                // the task list.
                fragmentTransaction.replace(R.id.content_view, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                }else {
                int parentPosition = listPosition;
                AppLog.logError(StatusSelectListener.class,"Position: "+parentPosition);
                owner.cursor.moveToPosition(listPosition - 1);
                String taskId = owner.cursor.getString(owner.cursor.getColumnIndexOrThrow("task_id"));
                AppLog.logError(StatusSelectListener.class,"Task ID:"+taskId);
                // With no sub-statuses, the status is found again by matching the row text to each
                // VALUE ignoring case, and only the first match is applied; if none matches,
                // nothing is updated but the dialog still closes.
                for (int i = 0; i < statuses.size(); i++) {

                if (txtview.getText().toString()
                .equalsIgnoreCase(((TASK_STATU)statuses.get(i)).getVALUE())) {
                TASK_STATU status = (TASK_STATU) statuses.get(i);
                String statusName = status.getVALUE();
                AppLog.logError(StatusSelectListener.class,"Status:"+statusName);

                this.owner.updateTaskStatus((TASK_STATU) statuses.get(i), taskId);
                break;
                }}
                }
                dialog.dismiss();

    }
}

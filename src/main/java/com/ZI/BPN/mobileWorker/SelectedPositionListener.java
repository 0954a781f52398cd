/*
 * Records the clicked list position in the activity's counter field; a click changes no other
 * state.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

//listener class to track the position the user selected
class SelectedPositionListener implements AdapterView.OnItemClickListener {
    final TaskDetailsFragmentActivity activity;

    SelectedPositionListener(TaskDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        this.activity.counter = position;
    }
}

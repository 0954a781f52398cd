package com.ZI.BPN.myreports;

import android.view.View;

/**
 * View click handler holding a row position; a tap passes that position to the listener's
 * onDeleteItem callback.
 */
public final class ReportItemDeleteClickListener implements View.OnClickListener {
    final ReportItemActionListener listener;
    final int position;

    ReportItemDeleteClickListener(final ReportItemActionListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onDeleteItem(position);
    }
}

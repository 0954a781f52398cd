package com.ZI.BPN.myreports;

import android.view.View;

/**
 * View click handler bound to one row that reports its stored position to onDeleteItem of the
 * listener.
 */
public final class ReportItemConfirmDeleteClickListener implements View.OnClickListener {
    final ReportItemActionListener listener;
    final int position;

    ReportItemConfirmDeleteClickListener(final ReportItemActionListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onDeleteItem(position);
    }
}

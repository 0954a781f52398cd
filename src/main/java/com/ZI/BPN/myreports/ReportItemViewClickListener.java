package com.ZI.BPN.myreports;

import android.view.View;

/**
 * View click handler bound to one row; a tap passes its stored position to the listener's
 * onViewItem callback.
 */
public final class ReportItemViewClickListener implements View.OnClickListener {
    final ReportItemActionListener listener;
    final int position;

    ReportItemViewClickListener(final ReportItemActionListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onViewItem(position);
    }
}

/*
 * Dialog click handler that closes the VideoViewActivity passed in at construction by calling its
 * finish method.
 */
package com.ZI.BPN;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    CloseClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

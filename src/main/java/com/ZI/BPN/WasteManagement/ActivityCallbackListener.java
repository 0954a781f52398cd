package com.ZI.BPN.WasteManagement;

import app.ui.residemenu.FormListener;

class ActivityCallbackListener implements FormListener.Callback {
    final WasteHomeActivity activity;

    ActivityCallbackListener(WasteHomeActivity activity) {
        this.activity = activity;
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}

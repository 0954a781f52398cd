package com.ZI.BPN;

import net.hockeyapp.android.CrashManagerListener;

class HockeyAppCrashListener extends CrashManagerListener {

    final MainActivity activity;

    HockeyAppCrashListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Overrides shouldAutoUploadCrashes() so it always returns true, whatever the activity's state.
     */
    @Override
    public boolean shouldAutoUploadCrashes() {
        return true;
    }


}

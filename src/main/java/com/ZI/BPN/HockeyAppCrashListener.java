package com.ZI.BPN;

class HockeyAppCrashListener extends net.hockeyapp.android.g_2 {

    final MainActivity activity;

    HockeyAppCrashListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Overrides l() so it always returns true, whatever the activity's state.
     */
    @Override
    public boolean l() {
        return true;
    }


}

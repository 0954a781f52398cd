/*
 * Brings the app's main screen to the front each time a scheduled GCM network task runs, then
 * reports that task as finished.
 */
package com.ZI.BPN.utils;

import android.content.Intent;
import android.util.Log;

import com.ZI.BPN.MainActivity;

public class GcmLaunchService extends com.google.android.gms.gcm.GcmTaskService {
    public static final String TAG = "K";

    @Override
    public int onRunTask(com.google.android.gms.gcm.TaskParams taskParams) {
        Log.i(TAG, "onRunTask");
        Intent intent = new Intent(this, MainActivity.class);
        // A service is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start a screen
        // from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // Zero is the GcmNetworkManager success result, so the task is not rescheduled.
        return 0;
    }
}

// Stand-in for Google Play services' GcmNetworkManager (the Play services app can't run here): a
// scheduled task's service is started (ACTION_TASK_READY with the task's "tag") when its execution
// window opens, by a delayed post on the main looper.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class GcmNetworkManager {

    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context.getApplicationContext());
    }

    public void schedule(Task task) {
        final Intent intent = new Intent(GcmTaskService.SERVICE_ACTION_EXECUTE_TASK)
                .setClass(context, task.service)
                .putExtra("tag", task.tag);
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.startService(intent),
                task.windowStartSeconds * 1000L);
    }
}

/*
 * Runnable that uses the stored context to stop HeadsUpNotificationService and then broadcasts a
 * request to close system dialogs.
 */
package com.ZI.BPN;

import android.content.Context;
import android.content.Intent;

class ServiceStopTask implements Runnable {

    final HeadsUpNotificationActionReceiver receiver;
    final Context context;

    ServiceStopTask(HeadsUpNotificationActionReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    public void run() {

        Intent intent = new Intent(context, HeadsUpNotificationService.class);
        context.stopService(intent);
        // ACTION_CLOSE_SYSTEM_DIALOGS asks open system windows, such as the notification shade, to
        // close.
        Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeDialog);
    }
}

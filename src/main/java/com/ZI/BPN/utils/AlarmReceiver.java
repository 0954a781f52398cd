/*
 * Dispatches alarm broadcasts by action string: two actions start MyIntentService tasks, one calls
 * the notifyUser hook, and one starts a silent MobileWorkerSync when a preference flag and network
 * availability allow.
 */
package com.ZI.BPN.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ZI.BPN.MyIntentService;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.MobileWorkerSync;

public class AlarmReceiver extends BroadcastReceiver {

    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        AppLog.logError(AlarmReceiver.class, "ALarmmmmmmmmmmmmmm        "
                + action);
        // Actions are compared case-insensitively; a null or unrecognised action matches no
        // branch, so the broadcast is ignored.
        if (action != null && action.equalsIgnoreCase("action_send_location_batch")) {

            MyIntentService.startSendLocation(ZIApplication.appContext,
                    "Foo1", "Foo2");
        } else if (action != null && action.equalsIgnoreCase("action_location_fetching_frequency")) {

            MyIntentService.startFetchLocation(ZIApplication.appContext,
                    "Foo1", "Foo2");
        } else if (action != null && action.equalsIgnoreCase("action_notify_user")) {

            notifyUser();
        }
        else if (action != null && action.equalsIgnoreCase("action_mw_auto_sync")) {
            // Submit pending MW if network available
            SharedPreferences mPrefs =
                    PreferenceManager.getDefaultSharedPreferences(ZIApplication.appContext);
            // Defaults to true, so the sync runs when the preference was never written, provided
            // the network check also passes.
            boolean isSyncRequired = mPrefs.getBoolean("pref_is_sync_required", true);
            if (isSyncRequired && AppUtils.isNetworkAvailable(ZIApplication.appContext)){
                MobileWorkerSync mobileWorkerSync = new MobileWorkerSync();
                mobileWorkerSync.setSilent(true);
                mobileWorkerSync.setShowProgress(false);
                mobileWorkerSync.start();
            }
        }
    }

    /**
     * Empty here; because it is protected, a subclass can override it to act on
     * action_notify_user.
     */
    protected void notifyUser() {
    }
}

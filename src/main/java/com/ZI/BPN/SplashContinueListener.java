/*
 * Continues from the splash screen's dialog. It dismisses the dialog, then does one of three
 * things depending on the stored user id and client settings: uploads usage stats, opens
 * StartupActivity, or loads the signed-in user's details.
 */
package com.ZI.BPN;

import android.content.DialogInterface;
import android.content.Intent;

import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.utils.AppUtils;

class SplashContinueListener implements DialogInterface.OnClickListener {

    final SplashScreenActivity activity;

    SplashContinueListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent;
        // A user id of 0 takes the startup path; any other id runs UserDetailsTask with an
        // empty string.
        if (AppUtils.getUserId(this.activity) == 0) {
            CLIENT client = AppUtils.getClient(this.activity);
            // The null checks run first, so a missing client or setting skips the upload; the
            // upload also needs USAGE_COLLECTION "1" and at least one recorded tap.
            if (client != null && client.getUSAGE_COLLECTION() != null && client
                    .getUSAGE_COLLECTION().equals("1") && this.activity.getTapHistoryCount() > 0) {
                this.activity.new UsageStatsTask().execute(new Void[0]);
                return;
            }
            intent = new Intent(this.activity.activityContext, StartupActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            this.activity.new UserDetailsTask().execute("");
        }
    }
}

package com.ZI.BPN;

import android.util.Log;

import com.ZI.BPN.utils.AppUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

class InstanceIdSuccessListener implements OnSuccessListener<InstanceIdResult> {

    final LoginOptionsActivity.FcmRegistrationTask owner;

    InstanceIdSuccessListener(LoginOptionsActivity.FcmRegistrationTask owner) {
        this.owner = owner;
    }

    /**
     * Called with the instance id result; stores its token.
     *
     * @param result the instance id result
     */
    @Override
    public void onSuccess(InstanceIdResult result) {
        String newToken = result.getToken();
        // Uses the application context rather than the activity. The log line records only that a
        // token arrived, never its value.
        AppUtils.registerPushToken(owner.activity.getApplicationContext(), newToken);
        Log.e("newToken", "Token received");

    }
}

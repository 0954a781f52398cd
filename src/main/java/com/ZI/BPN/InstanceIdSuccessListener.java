package com.ZI.BPN;

import android.util.Log;

import com.ZI.BPN.utils.RegistrationHelper;

class InstanceIdSuccessListener implements c.g.a.b.h.e_2<com.google.firebase.iid.w> {

    final LoginOptionsActivity.FcmRegistrationTask owner;

    InstanceIdSuccessListener(LoginOptionsActivity.FcmRegistrationTask fcmRegistrationTask) {
        this.owner = fcmRegistrationTask;
    }

    /**
     * Called with the instance id result; stores its token.
     *
     * @param result the instance id result
     */
    public void a(com.google.firebase.iid.w result) {
        String newToken = result.a();
        // Uses the application context rather than the activity. The log line records only that a
        // token arrived, never its value.
        RegistrationHelper.saveToken(owner.activity.getApplicationContext(), newToken);
        Log.e("newToken", "Token received");

    }
}

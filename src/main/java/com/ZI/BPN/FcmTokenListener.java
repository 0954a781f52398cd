package com.ZI.BPN;

import android.util.Log;

import com.ZI.BPN.utils.AppUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

class FcmTokenListener implements OnSuccessListener<InstanceIdResult> {
    final UserLoginActivity.TokenRegistrationTask holder;

    FcmTokenListener(UserLoginActivity.TokenRegistrationTask holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        // The token is sent through AppUtils; the log records only that a token arrived, never
        // its value.
        String newToken = result.getToken();
        AppUtils.registerPushToken(holder.activity.getApplicationContext(), newToken);
        Log.e("newToken", "token received");
    }
}

package com.ZI.BPN.fragments;

import android.util.Log;

import com.ZI.BPN.utils.AppUtils;

class FcmTokenListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.iid.InstanceIdResult> {
    final UserDetailsFragment.PushTokenTask owner;

    FcmTokenListener(final UserDetailsFragment.PushTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final com.google.firebase.iid.InstanceIdResult result) {
        // Saves the string from result.getToken() as the token via the user details activity, then logs
        // it.
        final String token = result.getToken();
        AppUtils.registerPushToken(owner.userDetailsFragment.activity, token);
        Log.e("newToken", token);
    }
}

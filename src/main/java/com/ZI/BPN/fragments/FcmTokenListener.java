package com.ZI.BPN.fragments;

import android.util.Log;

import com.ZI.BPN.utils.TokenUtils;

class FcmTokenListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.iid.InstanceIdResult> {
    final UserDetailsFragment.PushTokenTask owner;

    FcmTokenListener(final UserDetailsFragment.PushTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(final com.google.firebase.iid.InstanceIdResult result) {
        // Saves the string from result.a() as the token via the user details activity, then logs
        // it.
        final String token = result.getToken();
        TokenUtils.saveToken(owner.userDetailsFragment.activity, token);
        Log.e("newToken", token);
    }
}

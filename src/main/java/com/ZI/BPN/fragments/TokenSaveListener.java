package com.ZI.BPN.fragments;

import android.util.Log;

import com.ZI.BPN.utils.AppUtils;

class TokenSaveListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.iid.InstanceIdResult> {
    final HomeFragment.PlayServicesTokenTask owner;

    TokenSaveListener(final HomeFragment.PlayServicesTokenTask owner) {
        this.owner = owner;
    }

    /**
     * Saves the token of the result via the home fragment's activity, then logs it
     * under newToken.
     */
    @Override
    public void onSuccess(final com.google.firebase.iid.InstanceIdResult result) {
        final String token = result.getToken();
        AppUtils.registerPushToken(owner.homeFragment.activity, token);
        Log.e("newToken", token);
    }
}

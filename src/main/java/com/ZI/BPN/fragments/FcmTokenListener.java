package com.ZI.BPN.fragments;

import android.util.Log;

import com.ZI.BPN.utils.TokenUtils;

class FcmTokenListener implements c.g.a.b.h.e_2<com.google.firebase.iid.w> {
    final UserDetailsFragment.PushTokenTask owner;

    FcmTokenListener(final UserDetailsFragment.PushTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(final com.google.firebase.iid.w result) {
        // Saves the string from result.a() as the token via the user details activity, then logs
        // it.
        final String token = result.a();
        TokenUtils.saveToken(owner.userDetailsFragment.activity, token);
        Log.e("newToken", token);
    }
}

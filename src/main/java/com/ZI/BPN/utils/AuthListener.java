package com.ZI.BPN.utils;

import android.util.Log;

import com.google.firebase.auth.AuthResult;

/**
 * This class contains the methods that are executed when authentication performed
 */
class AuthListener implements com.google.android.gms.tasks.OnCompleteListener<AuthResult> {

    final TrackService service;

    AuthListener(TrackService service) {
        this.service = service;
    }

    /**
     * When task.isSuccessful() is true, the remote config call comes first and then the status database call.
     * Otherwise the service stops itself.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<AuthResult> task) {

        Log.i(TrackService.getTag(), "authenticate: " + task.isSuccessful());

        if (task.isSuccessful()) {
            service.fetchRemoteConfig();
            service.initStatusDatabase();
        } else {
            service.stopSelf();
        }
    }
}

package com.ZI.BPN.utils;

import android.util.Log;

import com.google.firebase.auth.AuthResult;

/**
 * This class contains the methods that are executed when authentication performed
 */
class AuthListener implements c.g.a.b.h.c_2<AuthResult> {

    final TrackService service;

    AuthListener(TrackService service) {
        this.service = service;
    }

    /**
     * When task.e() is true, the remote config call comes first and then the status database call.
     * Otherwise the service stops itself.
     */
    @Override
    public void a(c.g.a.b.h.h_2<AuthResult> task) {

        Log.i(TrackService.getTag(), "authenticate: " + task.e());

        if (task.e()) {
            service.fetchRemoteConfig();
            service.initStatusDatabase();
        } else {
            service.stopSelf();
        }
    }
}

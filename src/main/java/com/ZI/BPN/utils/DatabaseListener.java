package com.ZI.BPN.utils;

/**
 * This class contains the methods that are executed when changes on Database are detected
 */
class DatabaseListener implements com.google.firebase.database.w {

    final TrackService service;

    DatabaseListener(TrackService service) {
        this.service = service;
    }

    /**
     * The loop over children has an empty body. Every call, including one with a null snapshot,
     * ends in initLocationClient().
     */
    @Override
    public void a(com.google.firebase.database.c_2 dataSnapshot) {

        if (dataSnapshot != null) {
            for (com.google.firebase.database.c_2 d : dataSnapshot.a()) {
            }
        }
        service.initLocationClient();
    }

    @Override
    public void a(com.google.firebase.database.d_2 error) {

    }
}

package com.ZI.BPN.utils;

/**
 * This class contains the methods that are executed when changes on Database are detected
 */
class DatabaseListener implements com.google.firebase.database.ValueEventListener {

    final TrackService service;

    DatabaseListener(TrackService service) {
        this.service = service;
    }

    /**
     * The loop over children has an empty body. Every call, including one with a null snapshot,
     * ends in initLocationClient().
     */
    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {

        if (dataSnapshot != null) {
            for (com.google.firebase.database.DataSnapshot d : dataSnapshot.getChildren()) {
            }
        }
        service.initLocationClient();
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {

    }
}

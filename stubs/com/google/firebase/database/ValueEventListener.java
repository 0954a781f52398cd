// Stand-in for Firebase Realtime Database's ValueEventListener (Google's servers can't be reached here).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

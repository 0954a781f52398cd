// Stand-in for Firebase Realtime Database's DatabaseError (Google's servers can't be reached
// here); the in-memory database never fails, so none is made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}

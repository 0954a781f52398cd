// Stand-in for Firebase Auth's AuthResult (Google's servers can't be reached here): the outcome of
// a sign-in; nothing is read from it.
package com.google.firebase.auth;

public interface AuthResult {
}

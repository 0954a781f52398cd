package com.ZI.BPN;

import com.google.firebase.auth.AuthResult;

/**
 * Has an empty body and declares no methods of its own.
 */
class AuthResultListener implements c.g.a.b.h.c_2<AuthResult> {
}

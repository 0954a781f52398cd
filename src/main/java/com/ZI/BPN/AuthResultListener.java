/*
 * Abstract base for completion callbacks of Firebase sign-in tasks; it adds no members.
 */
package com.ZI.BPN;

import com.google.firebase.auth.AuthResult;

abstract class AuthResultListener implements com.google.android.gms.tasks.OnCompleteListener<AuthResult> {
}

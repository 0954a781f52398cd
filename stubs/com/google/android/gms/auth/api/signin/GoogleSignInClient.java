// Stand-in for Google Play services' GoogleSignInClient (the Play services app can't run here):
// gives the Intent that starts a sign-in; the result comes back to onActivityResult.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.getPackageName());
    }

    // No account is kept on the device, so there is nothing to forget.
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}

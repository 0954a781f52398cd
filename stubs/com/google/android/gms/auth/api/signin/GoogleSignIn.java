// Stand-in for Google Play services' GoogleSignIn (the Play services app can't run here). The
// sign-in result Intent carries the account as String extras "email", "displayName" and "idToken"
// (the account's Google id); with no result Intent or no "email" (cancelled), the task fails with
// ApiException 4 (SIGN_IN_REQUIRED). The account's ID token is a JWT as Google issues one, whose
// payload names the account (sub, email, name, given_name, family_name); it is left unsigned.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("email") == null) {
            return Tasks.forException(new ApiException(4, "SIGN_IN_REQUIRED"));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("displayName"), idToken(data.getStringExtra("idToken"),
                        data.getStringExtra("email"), data.getStringExtra("displayName"))));
    }

    private static String idToken(String subject, String email, String name) {
        org.json.JSONObject claims = new org.json.JSONObject();
        try {
            claims.put("sub", subject).put("email", email).put("name", name);
            if (name != null) {
                String[] parts = name.trim().split(" ", 2);
                claims.put("given_name", parts[0]).put("family_name", parts.length > 1 ? parts[1] : "");
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".";
    }
}

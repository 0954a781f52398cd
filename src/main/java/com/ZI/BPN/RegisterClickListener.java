/*
 * Opens CitizenRegistrationActivity from the login screen; CLEAR_TOP brings back an existing
 * instance by closing the activities above it.
 */
package com.ZI.BPN;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    RegisterClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(this.activity, CitizenRegistrationActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        i.addFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(i);
    }
}

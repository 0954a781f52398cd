/*
 * Hosts the citizen registration form. onCreate sets the citizen_registartion layout and adds a
 * UserDetailsFragment, tagged USER, to citizen_reg_layout. Back presses and view creation go
 * straight to the superclass, and back presses are also logged.
 */
package com.ZI.BPN;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.ZI.BPN.fragments.UserDetailsFragment;
import com.zi.KanhaMedicalCentre.R;

public class CitizenRegistrationActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass runs first, so this line is logged after the default back handling.
        com.ZI.BPN.utils.AppLog.logInfo(CitizenRegistrationActivity.class, "---Back Pressed---");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citizen_registartion);
        // A new UserDetailsFragment is made only on the first onCreate; after the activity is
        // recreated, the fragment manager restores the existing one.
        if (savedInstanceState == null) {
            UserDetailsFragment userFormFragment = new UserDetailsFragment();
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The USER tag lets the fragment be found again with findFragmentByTag.
            transaction.add(R.id.citizen_reg_layout, userFormFragment,"USER");
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
}

/*
 * Click listener whose onClick does nothing; it only stores the AttendenceActivity passed to it.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class NoOpClickListener4
        implements android.view.View.OnClickListener
{

    final AttendenceActivity activity;

    @Override
    public void onClick(View view)
    {
    }

    NoOpClickListener4(AttendenceActivity attendenceactivity)
    {
        activity = attendenceactivity;
    }
}

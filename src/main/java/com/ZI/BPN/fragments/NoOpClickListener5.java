/*
 * Dialog button handler whose onClick takes no action; it just holds a ReportFormFragment2
 * reference.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpClickListener5 implements DialogInterface.OnClickListener {
    final ReportFormFragment2 fragment;

    NoOpClickListener5(ReportFormFragment2 nd) {
        this.fragment = nd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpClickListener3 implements DialogInterface.OnClickListener {

    final ReportFormFragment fragment;

    NoOpClickListener3(ReportFormFragment reportformfragment) {
        fragment = reportformfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}

package com.ZI.BPN.mobileWorker;

import app.ui.residemenu.f_2;

/**
 * Both callbacks do nothing; the held activity is not used here.
 */
class HomeDialogCallback implements f_2.a_2 {

    final MWHomeFragmentActivity activity;

    HomeDialogCallback(MWHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}

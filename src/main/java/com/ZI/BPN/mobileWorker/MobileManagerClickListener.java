package com.ZI.BPN.mobileWorker;

import android.view.View;

class MobileManagerClickListener implements View.OnClickListener {
    final WorkerDetailsFragment fragment;

    MobileManagerClickListener(WorkerDetailsFragment workerDetailsFragment) {
        fragment = workerDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is null once the fragment is detached, so this call throws then.
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        MobileManagerActivity.menu.openMenu(0);
    }
}

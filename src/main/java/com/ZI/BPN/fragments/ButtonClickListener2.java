/*
 * Click handler that sends every tap on its view to the held report details fragment's
 * showDocuments method.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ButtonClickListener2 implements View.OnClickListener {
    final ReportDetailsFragment fragment;

    ButtonClickListener2(ReportDetailsFragment rdf) {
        this.fragment = rdf;
    }

    @Override
    public void onClick(View view) {
        fragment.showDocuments();
    }
}

package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class SpinnerSelectListener implements DialogInterface.OnClickListener {
    SpinnerSelectListener(ReportFormFragment2 reportForm, String[] labels, String[] values) {
        this.form = reportForm;
        this.labels = labels;
        this.values = values;
    }

    final ReportFormFragment2 form;

    final String[] labels;

    final String[] values;

    /**
     * The labels and values arrays are parallel. Picking which=2 shows labels[2] and stores values[2],
     * so both arrays must be longer than which.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.form.titleField.setText(this.labels[which]);
        this.form.titleField.setLOOKUP_ANSWER_ID(this.values[which]);
    }
}

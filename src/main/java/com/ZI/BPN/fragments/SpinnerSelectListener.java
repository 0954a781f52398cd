package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class SpinnerSelectListener implements DialogInterface.OnClickListener {
    SpinnerSelectListener(ReportFormFragment2 reportForm, String[] strArr, String[] strArr2) {
        this.form = reportForm;
        this.labels = strArr;
        this.values = strArr2;
    }

    final ReportFormFragment2 form;

    final String[] labels;

    final String[] values;

    /**
     * The labels and values arrays are parallel. Picking i=2 shows labels[2] and stores values[2],
     * so both arrays must be longer than i.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.form.titleField.setText(this.labels[i]);
        this.form.titleField.setLOOKUP_ANSWER_ID(this.values[i]);
    }
}

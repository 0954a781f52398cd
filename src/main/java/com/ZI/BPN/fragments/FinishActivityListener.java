/*
 * Dismisses the dialog, then sets RESULT_OK on the category fragment's host activity before
 * finishing it, so the caller receives an OK result.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final CategoryFragment fragment;

    FinishActivityListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activity.setResult(Activity.RESULT_OK);
        fragment.activity.finish();
    }
}

/*
 * Kotlin no-argument function that holds a dialog and the listener that built it. Invoking it
 * dismisses the dialog and returns Unit.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DialogCallback extends Lambda<Object> implements Function0<Object> {
    final ContinueDialogListener listener;
    final DialogInterface dialog;

    DialogCallback(ContinueDialogListener listener, DialogInterface dialog) {
        // An arity of 0 matches Function0.
        super(0);
        this.listener = listener;
        this.dialog = dialog;
    }

    /**
     * The lambda's body: closes the clicked dialog.
     */
    @Override
    public Object invoke() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}

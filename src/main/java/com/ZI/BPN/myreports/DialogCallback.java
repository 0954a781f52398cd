package com.ZI.BPN.myreports;

import android.content.DialogInterface;

import f.b.a.a_2;
import f.b.b.d_2;

/**
 * Holds the continue listener and the clicked dialog; the constructor only calls super(0) and
 * stores both.
 */
final class DialogCallback extends d_2<Object> implements a_2<Object> {
    final ContinueDialogListener listener;
    final DialogInterface dialog;

    DialogCallback(ContinueDialogListener continueDialogListener, DialogInterface dialogInterface) {
        super(0);
        this.listener = continueDialogListener;
        this.dialog = dialogInterface;
    }
}

/*
 * Shows a non-cancelable alert dialog with a title, a message and one positive button, built on
 * the context given at construction; the supplied listener receives the button click.
 */
package com.ZI.BPN.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void showDialog(String dialogTitle, String message, String okTitle,
                           DialogInterface.OnClickListener listener){

        new AlertDialog.Builder(context).setTitle(dialogTitle)
                .setMessage(message).setCancelable(false)
                .setPositiveButton(okTitle, listener).show();
    }
}

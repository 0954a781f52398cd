/*
 * Confirms the sign-in PIN dialog on the lone worker screen. A non-blank PIN closes the dialog and
 * starts a CheckInSyncTask with the trimmed PIN and the user id, while a blank one leaves the
 * dialog open.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ZI.BPN.utils.AppUtils;

class LoneWorkerPinConfirmListener implements View.OnClickListener {
    final LoneWorkerOptions options;
    final Dialog dialog;

    final EditText pinField;
    final String userId;

    LoneWorkerPinConfirmListener(LoneWorkerOptions options, Dialog dialog, EditText pinField, String userId) {
        this.options = options;
        this.dialog = dialog;
        this.pinField = pinField;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before validation, so it closes on both the blank path and the
        // valid path.
        AppUtils.hideKeyboard(this.options, this.dialog.getCurrentFocus());
        // Blank or whitespace-only input shows a short toast and keeps the dialog
        // open.
        if (this.pinField.getText().toString().trim().length() == 0) {
            // The built-in text is the fallback; a non-null, non-empty SIGN_IN_PIN_ALERT from the
            // loaded text messages replaces it.
            String message = "Please enter PIN to sign in!";
            if (this.options.textMessages.getSIGN_IN_PIN_ALERT() != null && !this.options.textMessages.getSIGN_IN_PIN_ALERT().isEmpty()) {
                message = this.options.textMessages.getSIGN_IN_PIN_ALERT();
            }
            Toast.makeText(this.options, message, Toast.LENGTH_SHORT).show();
            return;
        }
        this.dialog.dismiss();
        // The PIN comes first and the user id second; the PIN is trimmed again here, so " 1234 "
        // is sent as "1234".
        this.options.new CheckInSyncTask().execute(new String[]{this.pinField.getText().toString().trim(), this.userId});
    }
}

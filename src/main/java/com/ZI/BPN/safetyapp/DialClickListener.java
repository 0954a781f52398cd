/*
 * Handles the dial choice of a contact's number dialog: it closes the dialog and opens the phone
 * dialer with the number filled in, without placing the call.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener
{
    final ContactDetailsFragment owner;
    final Dialog dialog;
    final String phoneNumber;

    DialClickListener(ContactDetailsFragment owner, Dialog dialog, String phoneNumber)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        try {
            Intent intent = new Intent("android.intent.action.DIAL");
            // Trimmed so surrounding spaces stay out of the tel: URI; if the dialer can't be
            // started, the exception is ignored.
            intent.setData(Uri.parse("tel:" + phoneNumber.trim()));
            owner.startActivity(intent);
        } catch (Exception e) {
        }
    }

}

/*
 * Handles the SMS choice of a contact's number dialog: it closes the dialog and opens a messaging
 * app addressed to the number, with a prefilled text naming the contact and giving the fragment's
 * stored address.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener
{
    final ContactDetailsFragment owner;
    final Dialog dialog;
    final String phoneNumber;

    SmsClickListener(ContactDetailsFragment owner, Dialog dialog, String phoneNumber)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        Intent smsIntent = new Intent("android.intent.action.VIEW");
        smsIntent.setData(Uri.parse("sms:" + phoneNumber));
        // The body reads "Hi " + name + ", My current location is " + address; a null address is
        // written as the word null.
        smsIntent.putExtra("sms_body", "Hi " + this.owner.contact.getName() + ", My current location is " + owner.address);
        owner.startActivity(smsIntent);
    }

}

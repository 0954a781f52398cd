/*
 * Closes the given dialog when clicked and leaves the fragment as it is.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener
{
    final ContactDetailsFragment owner;
    final Dialog dialog;

    DismissClickListener2(ContactDetailsFragment owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}

package com.ZI.BPN.safetyapp;

import android.view.View;

/**
 * Button listener passing the contact's first number to the owning fragment's SMS/call options.
 */
class ActionOneListener implements View.OnClickListener
{
    final ContactDetailsFragment owner;

    ActionOneListener(ContactDetailsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ContactDetailsFragment owner = this.owner;
        owner.showImagePickOptions(owner.contact.getMobilePhone());
    }


}

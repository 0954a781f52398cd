package com.ZI.BPN.safetyapp;

import android.view.View;

/**
 * Button listener passing the contact's second number to the owning fragment's SMS/call options.
 */
class ActionTwoListener implements View.OnClickListener
{
    final ContactDetailsFragment owner;

    ActionTwoListener(ContactDetailsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ContactDetailsFragment owner = this.owner;
        owner.showImagePickOptions(owner.contact.getHomePhone());
    }


}

package com.ZI.BPN.safetyapp;

import android.view.View;

/**
 * Passes the contact's home email to sendEmail, not to the SMS/call options like the first two.
 */
class ActionFourListener implements View.OnClickListener
{
    final ContactDetailsFragment owner;

    ActionFourListener(ContactDetailsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ContactDetailsFragment owner = this.owner;
        owner.sendEmail(owner.contact.getHomeEmail());
    }
}

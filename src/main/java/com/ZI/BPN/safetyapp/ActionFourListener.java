package com.ZI.BPN.safetyapp;

import android.view.View;

/**
 * Passes the contact's fourth number to handleAlternateNumber, not handleNumber like the first
 * two.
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
        owner.handleAlternateNumber(owner.contact.getHomeEmail());
    }
}

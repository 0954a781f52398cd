package com.ZI.BPN.safetyapp;

import android.view.View;

/**
 * Passes the contact's third number to handleAlternateNumber, not handleNumber like the first two.
 */
class ActionThreeListener implements View.OnClickListener
{
    final ContactDetailsFragment owner;


    ActionThreeListener(ContactDetailsFragment owner)
    {
       this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ContactDetailsFragment owner = this.owner;
        owner.handleAlternateNumber(owner.contact.getWorkEmail());
    }


}

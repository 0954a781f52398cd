/*
 * Opens the phone dialer with the councillor member's mobile number when its view is clicked,
 * reading the number from the fragment on each click.
 */
package com.ZI.BPN.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneListener
        implements android.view.View.OnClickListener
{

    final CouncillorDetailsFragment fragment;

    @Override
    public void onClick(View v)
    {
        // With no number nothing happens; otherwise surrounding whitespace is trimmed, so " 0123 "
        // becomes the URI tel:0123.
        if(fragment.member.getMOBILE() != null)
        {
            try
            {
                String uri = "tel:" + fragment.member.getMOBILE().trim();
                // The DIAL action only fills in the dialer; the user still places the call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(uri));

                fragment.startActivity(intent);
            }
            catch(Exception e)
            {
                // Dialing is best effort; failures are ignored.
            }
        }
    }

    DialPhoneListener(CouncillorDetailsFragment councillordetailsfragment)
    {
        fragment = councillordetailsfragment;
    }
}

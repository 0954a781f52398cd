package com.ZI.BPN.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the mail app addressed to the councillor shown in the details screen.
 */
class EmailButtonListener implements View.OnClickListener {
    final CouncillorDetailsFragment fragment;

    EmailButtonListener(CouncillorDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If there is no address, the click does nothing.
        if (fragment.member.getEMAIL() != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.member.getEMAIL().trim()));
                fragment.startActivity(intent);
            } catch (Exception e) {
                // Mailing is best effort; failures are ignored.
            }
        }
    }
}

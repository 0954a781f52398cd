package com.ZI.BPN.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the mail app addressed to the member whose list index equals the clicked view's ID.
 */
class EmailMemberClickListener implements View.OnClickListener {
    final CouncillorsFragment.MemberAdapter owner;

    EmailMemberClickListener(CouncillorsFragment.MemberAdapter memberAdapter) {
        owner = memberAdapter;
    }

    @Override
    public void onClick(View view) {
        // Returns silently when the member or the address is missing.
        if (view.getId() >= owner.outer.wardMembers.size() || owner.outer.wardMembers.get(view.getId()) == null || owner.outer.wardMembers.get(view.getId()).getEMAIL() == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + owner.outer.wardMembers.get(view.getId()).getEMAIL().trim()));
            owner.outer.startActivity(intent);
        } catch (Exception e) {
            // Errors from starting the mail app, such as no matching app, are swallowed.
        }
    }
}

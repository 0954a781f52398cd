/*
 * Click handler in the councillors list that opens the phone dialer for a ward member. The clicked
 * view's id is that member's index in wardMembers. The mobile number is used first, and the PHONE
 * number only when the mobile is null. Failures in building the intent or starting the activity
 * end the click quietly.
 */
package com.ZI.BPN.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ZI.BPN.pojos.MEMBER;

class DialMemberClickListener implements View.OnClickListener {
    final CouncillorsFragment.MemberAdapter owner;

    DialMemberClickListener(CouncillorsFragment.MemberAdapter memberAdapter) {
        owner = memberAdapter;
    }

    public void onClick(View view) {
        Intent intent;
        // The chosen number is trimmed and prefixed with tel:, so " 12345 " becomes tel:12345.
        if (view.getId() <= owner.outer.wardMembers.size() && owner.outer.wardMembers.get(view.getId()) != null && owner.outer.wardMembers.get(view.getId()).getMOBILE() != null) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("tel:");
                stringBuilder.append(owner.outer.wardMembers.get(view.getId()).getMOBILE().trim());
                intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(stringBuilder.toString()));
            } catch (Exception e) {
                return;
            }
        } else {
            if (view.getId() > owner.outer.wardMembers.size() || owner.outer.wardMembers.get(view.getId()) == null || owner.outer.wardMembers.get(view.getId()).getPHONE() == null) {
                return;
            }
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("tel:");
                stringBuilder.append(owner.outer.wardMembers.get(view.getId()).getPHONE().trim());
                intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(stringBuilder.toString()));
            } catch (Exception e) {
                return;
            }
        }
        try {
            // Started from the fragment. ACTION_DIAL opens the dialer with the number filled in
            // and does not place the call.
            owner.outer.startActivity(intent);
        } catch (Exception e) {
        }
    }
}

/*
 * Confirms removal of swiped contacts: each selected contact's id is dropped from the
 * colon-separated id list in default SharedPreferences, then the fragment's contacts are reloaded
 * and its adapter refreshed. The positions index fragment.contacts as it stood before this click,
 * so every id is read before the list is cleared.
 */
package com.ZI.BPN.safetyapp;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ZI.BPN.config.PrefKeys;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    final ContactsFragment fragment;
    final int[] positions;

    DeleteConfirmListener(ContactsFragment fragment, int[] positions) {
        this.fragment = fragment;
        this.positions = positions;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
        // Preferences are re-read per position, so each removal works on the string left by the
        // previous commit.
        for (int position : positions) {
            String selectedContactId = fragment.contacts.get(position).getId();
            SharedPreferences sharedPreference = PreferenceManager
                    .getDefaultSharedPreferences(fragment.hostActivity);
            String contactIds = sharedPreference.getString(PrefKeys.contactIdsKey, "");
            // A stored string without a colon holds one id and is cleared outright.
            if (!contactIds.isEmpty() && !contactIds.contains(":")) {
                SharedPreferences.Editor editor = sharedPreference.edit();
                editor.putString(PrefKeys.contactIdsKey, "");
                editor.commit();
            } else {
                String updatedIds;
                // From "a:b:c", removing "b" gives "a:c" here, "c" gives "a:b" through the suffix
                // case, and "a" gives "b:c" through the prefix case; an id not found, or an empty
                // string, is skipped.
                if (!contactIds.isEmpty() && contactIds.contains(":") && contactIds.contains(":" +
                        selectedContactId + ":")) {
                    updatedIds = contactIds.replace(":" + selectedContactId + ":", ":");
                } else if (!contactIds.isEmpty() && contactIds.contains(":") && contactIds.endsWith
                        (":" + selectedContactId)) {
                    updatedIds = contactIds.substring(0,
                            contactIds.length() - (":" + selectedContactId).length());
                } else if (!contactIds.isEmpty() && contactIds.contains(":") && contactIds.startsWith
                        (selectedContactId + ":")) {
                    updatedIds = contactIds.substring((selectedContactId + ":").length());
                } else {
                    continue;
                }
                SharedPreferences.Editor editor = sharedPreference.edit();
                editor.putString(PrefKeys.contactIdsKey, updatedIds);
                editor.commit();
            }
        }
        fragment.contacts.clear();
        fragment.loadContacts();
        fragment.adapter.notifyDataSetChanged();
    }
}

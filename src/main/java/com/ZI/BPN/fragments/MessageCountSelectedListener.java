/*
 * Saves the number of messages to show when the user picks it in a spinner. The pick is mapped to
 * a DISPLAY_MESSAGES lookup entry and that entry's CODE is stored under "No of messages to be
 * displayed". The stored value is then logged, and "10" is logged when nothing is stored.
 */
package com.ZI.BPN.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.utils.AppLog;

class MessageCountSelectedListener implements AdapterView.OnItemSelectedListener {
    final PageViewBuilder owner;
    final SharedPreferences preferences;

    MessageCountSelectedListener(final PageViewBuilder owner, final SharedPreferences preferences) {
        this.owner = owner;
        this.preferences = preferences;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long n2) {
        // Position 0 has no entry in DISPLAY_MESSAGES; position maps to list index position - 1, so
        // position 3 reads index 2.
        if (position == 0) {
            return;
        }
        final SharedPreferences.Editor edit = this.preferences.edit();
        // The list must hold at least position entries, or get(position - 1) throws.
        edit.putString("No of messages to be displayed", this.owner.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(position - 1).getCODE());
        // commit() saves the value synchronously, so the getString call in the log below already
        // returns the new value.
        edit.commit();
        AppLog.logError(MessageCountSelectedListener.class, "Selected Value for Number Messages------>" + this.preferences.getString("No of messages to be displayed", "10"));
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}

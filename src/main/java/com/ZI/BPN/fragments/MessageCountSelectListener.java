/*
 * Spinner listener that stores the chosen number of messages to display as a preference. Position
 * 0 stores nothing, so spinner position N maps to DISPLAY_MESSAGES entry N-1.
 */
package com.ZI.BPN.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.utils.AppLog;

class MessageCountSelectListener implements AdapterView.OnItemSelectedListener {
    final DynamicFormFragment fragment;
    final SharedPreferences preferences;

    MessageCountSelectListener(DynamicFormFragment ref, SharedPreferences sp) {
        this.fragment = ref;
        this.preferences = sp;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        // For example position 3 saves the CODE of DISPLAY_MESSAGES.get(2); the read-back below
        // uses 10 only when no value is stored.
        editor.putString("No of messages to be displayed",
                fragment.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(position - 1).getCODE());
        editor.commit();
        String stored = preferences.getString("No of messages to be displayed", "10");
        AppLog.logError(MessageCountSelectListener.class,
                "Selected Value for Number Messages------>" + stored);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}

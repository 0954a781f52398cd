/*
 * Spinner listener that maps the chosen position straight to an entry of the fragment's
 * languageCodes array, so position 2 picks languageCodes[2]. Only when that code differs, ignoring
 * case, from the app's current language code does it save the code under the Language_code
 * preference and start the fragment's LanguageUpdateTask. Choosing the language already in use
 * only logs the code and the stored value.
 */
package com.ZI.BPN.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    final DynamicFormFragment fragment;
    final SharedPreferences preferences;

    LanguageSelectListener(DynamicFormFragment ref, SharedPreferences sp) {
        this.fragment = ref;
        this.preferences = sp;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String code = fragment.languageCodes[position];
        AppLog.logError(LanguageSelectListener.class,
                "Language position---->" + code);
        if (!fragment.languageCodes[position].equalsIgnoreCase(
                AppUtils.getLanguageCode(fragment.context))) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Language_code", fragment.languageCodes[position]);
            // commit() writes synchronously, so the new code is stored before the update task
            // starts and before the read-back below.
            editor.commit();
            fragment.new LanguageUpdateTask().execute(new Void[0]);
        }
        String stored = preferences.getString("Language_code", "EN");
        AppLog.logError(LanguageSelectListener.class,
                "Language selected---->" + stored);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}

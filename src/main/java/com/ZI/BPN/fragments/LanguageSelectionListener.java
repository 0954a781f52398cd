/*
 * Reacts to a pick in the language spinner. When the picked code differs from the current one, it
 * stores the new code and resets the my-reports sync id to 0. It then empties the report,
 * evidence, note and question-answer tables and starts the page builder's InitTask. Picking the
 * code already in use changes nothing and only logs.
 */
package com.ZI.BPN.fragments;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.MREvidenceTable;
import com.ZI.BPN.database.MRNoteTable;
import com.ZI.BPN.database.MRQuestionAnswerTable;
import com.ZI.BPN.database.MRReportTable;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

class LanguageSelectionListener implements AdapterView.OnItemSelectedListener {
    final PageViewBuilder owner;
    final SharedPreferences preferences;

    LanguageSelectionListener(final PageViewBuilder owner, final SharedPreferences preferences) {
        this.owner = owner;
        this.preferences = preferences;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long n2) {
        AppLog.logError(LanguageSelectionListener.class, "Language position---->" + this.owner.lookupLabels[position]);
        // The comparison ignores case, so a stored "en" and a label "EN" count as the same
        // language and nothing is reset.
        if (!this.owner.lookupLabels[position].equalsIgnoreCase(AppUtils.getLanguageCode(this.owner.context))) {
            final SharedPreferences.Editor edit = this.preferences.edit();
            edit.putString("Language_code", this.owner.lookupLabels[position]);
            // Setting the sync id to 0 together with emptying the tables makes the reports be
            // fetched again in the new language.
            edit.putInt(PrefKeys.myReportsSyncIdKey, 0);
            // commit() writes synchronously, so InitTask reads the new language code and sync id.
            edit.commit();
            // All four deletes run on one writable database handle from the shared DatabaseAccess
            // instance.
            final SQLiteDatabase openWritableDatabase = DatabaseAccess.getInstance(this.owner.context).openWritableDatabase();
            new MRReportTable().deleteAll(openWritableDatabase);
            new MREvidenceTable().deleteAll(openWritableDatabase);
            new MRNoteTable().deleteAll(openWritableDatabase);
            new MRQuestionAnswerTable().deleteAll(openWritableDatabase);
            this.owner.new InitTask().execute(new Void[0]);
        }
        AppLog.logError(LanguageSelectionListener.class, "Language selected---->" + this.preferences.getString("Language_code", "EN"));
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}

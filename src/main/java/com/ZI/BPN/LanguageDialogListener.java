package com.ZI.BPN;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Saves the selected language, turns off the language dialog for later launches, then starts
 * LoadConfigTask.
 */
class LanguageDialogListener implements DialogInterface.OnClickListener {
    final StartupActivity activity;

	LanguageDialogListener(StartupActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.languageDialog.dismiss();
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.context).edit();
		editor.putString("Language_code", activity.languageCodes[activity.selectedLanguageIndex]);
		editor.putBoolean("show_lang_dialog", false);
		// commit() writes at once, so the saved code is in place before LoadConfigTask runs.
		editor.commit();
		activity.new LoadConfigTask().execute();
	}
	
	
}

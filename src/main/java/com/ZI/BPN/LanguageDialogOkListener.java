/*
 * Handles the language dialog's confirm button. It closes the dialog, saves the selected language
 * code and clears the show_lang_dialog flag in the default shared preferences, then starts
 * StartupActivity's LoadConfigTask.
 */
package com.ZI.BPN;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class LanguageDialogOkListener implements View.OnClickListener {
		
		final StartupActivity activity;
		final Dialog dialog;
		
		LanguageDialogOkListener(StartupActivity activity,Dialog dialog) {
			super();
			this.activity = activity;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.context);
			SharedPreferences.Editor editor = preferences.edit();
			// selectedLanguageIndex is set by LanguageItemClickListener when a row is tapped, and
			// it is used directly as an index into languageCodes.
			editor.putString("Language_code", activity.languageCodes[activity.selectedLanguageIndex]);
			editor.putBoolean("show_lang_dialog", false);
			// commit writes synchronously, so both values are stored before LoadConfigTask starts.
			editor.commit();
			activity.new LoadConfigTask().execute();

		}
	}

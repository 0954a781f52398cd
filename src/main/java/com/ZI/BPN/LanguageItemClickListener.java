/*
 * Records the tapped row as StartupActivity's selected language and relabels the dialog header and
 * done button to match. For code CY, in any case, each CY text is applied only when it is
 * non-empty, so an empty one leaves the current label in place. Any other code sets the default
 * header and button texts.
 */
package com.ZI.BPN;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
		
		final StartupActivity activity;
		final Button doneButton;
		final TextView header;
		
		LanguageItemClickListener(StartupActivity activity, TextView headerText,
				Button doneButton) {
			super();
			this.activity = activity;
			this.header = headerText;
			this.doneButton = doneButton;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
		
			// position indexes languageCodes directly, so the rows must be in the same order as
			// that array.
			activity.selectedLanguageIndex = position;

			if (activity.languageCodes[activity.selectedLanguageIndex].equalsIgnoreCase("CY")) {
				if(activity.messages.getLAN_HEADER_TEXT_CY() !=null && !activity.messages.getLAN_HEADER_TEXT_CY().isEmpty())
					{
					header.setText(activity.messages.getLAN_HEADER_TEXT_CY());
					}
				
				if(activity.messages.getDONE_BUTTON_CY() !=null && !activity.messages.getDONE_BUTTON_CY().isEmpty())
				{
					doneButton.setText(activity.messages.getDONE_BUTTON_CY());
				}
			} else {
				
				header.setText(activity.messages.getLAN_HEADER_TEXT());
				
					doneButton.setText(activity.messages.getDONE_BUTTON());
				
			}
		}
	}

package com.ZI.BPN.safetyapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the mail app addressed to the nearby entry's email; attached only when the entry has one.
 */
class EmailClickListener implements View.OnClickListener {

	final NearByCategoryDetails details;

	EmailClickListener(NearByCategoryDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("mailto:" + details.categoryInfo.getEMAIL().trim()));
			details.startActivity(intent);
		} catch (Exception e) {
			// Mailing is best effort; failures such as no mail app are ignored.
		}
	}
}

/*
 * Records the chosen MIME type on the activity by taking the clicked position as an index into the
 * lookup list's MIME_TYPE entries.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.MIME_TYPE;

class MimeTypeSelectListener implements AdapterView.OnItemClickListener {
	final DocumentCreateActivity activity;
	final LookupValues values;

	MimeTypeSelectListener(DocumentCreateActivity activity, LookupValues values) {
		this.activity = activity;
		this.values = values;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter must list entries in the same order as the lookup list; a non-numeric id
		// throws NumberFormatException.
		this.activity.fileMimeType = Integer.parseInt(this.values.getLOV_VALUES().getMIME_TYPE().get(position).getMIME_TYPE_ID());
	}
}

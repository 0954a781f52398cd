/*
 * Applies a visibility choice from a list dialog. The row's label goes into the visibility field,
 * and the code of the option at the same position becomes the note's visibility.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NoteVisibilityClickListener implements AdapterView.OnItemClickListener {
	final AddNoteFragment owner;
	final Dialog dialog;

	NoteVisibilityClickListener(AddNoteFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		LinearLayout ll = (LinearLayout) v;
		TextView txt = (TextView) ll.getChildAt(0);
		owner.visibilityInput.setText(txt.getText().toString());
		owner.visibility = owner.visibilityOptions.get(position).getCODE();
		dialog.dismiss();
	}
}

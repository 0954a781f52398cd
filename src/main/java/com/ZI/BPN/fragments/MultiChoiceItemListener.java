package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceItemListener implements DialogInterface.OnMultiChoiceClickListener {
	final CategoryFragment owner;
	final ArrayList selectedList;

	MultiChoiceItemListener(CategoryFragment owner, ArrayList selectedList) {
		this.owner = owner;
		this.selectedList = selectedList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (isChecked) {
			// if user checked an item, add it to selected items
			selectedList.add(which);
		} else if (selectedList.contains(which)) {
			// if the item is already selected, remove it
			selectedList.remove(Integer.valueOf(which));
		}

	}
}

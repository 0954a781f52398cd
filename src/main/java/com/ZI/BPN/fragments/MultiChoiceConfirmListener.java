/*
 * Joins the items whose boxes are checked, in list order, into a comma-separated string, writes it
 * to the field and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {
	final CategoryFragment owner;
	final boolean[] checkedItems;
	final String[] items;
	final CustomEditText editText;

	MultiChoiceConfirmListener(CategoryFragment owner, boolean[] checkedItems, String[] items, CustomEditText editText) {
		this.owner = owner;
		this.checkedItems = checkedItems;
		this.items = items;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		String result = "";
		for (int x = 0; x < checkedItems.length; x++) {
			if (checkedItems[x]) {// this way we can get which items true are
				AppLog.logError(MultiChoiceConfirmListener.class, "checked items:" + x);
				result = result + items[x] + ",";
			}
		}
		// Drops the final comma: checked items "A" and "C" give "A,C," and then "A,C"; with
		// nothing checked the result stays empty.
		if (result.length() > 0) {
			result = result.substring(0, result.length() - 1);
		}
		editText.setText("");
		editText.setText(result);
		dialog.dismiss();
	}
}

/*
 * Click handler for a lookup form field that decides who handles the tap: some kinds of field go
 * to the owning fragment's buttonListener, and every other field opens the fragment's picker
 * dialog.
 */
package com.ZI.BPN.fragments;

import android.util.Log;
import android.view.View;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.ITEM;

class LookupFieldClickListener implements View.OnClickListener {

	final DynamicFormFragment owner;
	final CustomEditText editText;
	final ITEM item;

	LookupFieldClickListener(final DynamicFormFragment owner_,
			final CustomEditText editText_, final ITEM item_)
	{
		super();
		owner = owner_;
		editText = editText_;
		item = item_;
	}

	@Override
	public void onClick(final View v)
	{
		// Rules are checked in order and the first match wins; every comparison ignores case, so
		// "task_status" also matches.
		if (editText.getI_KEYBOARD_TYPE() != null
				&& editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS"))
		{
			Log.i(DynamicFormFragment.class.getCanonicalName(),
					"1******************" + editText.getI_KEYBOARD_TYPE());
			owner.buttonListener.onButtonClicked(v);

		}
		else if (editText.getI_CODE() != null
				&& (editText.getI_CODE().equalsIgnoreCase("TYPE") || editText
						.getI_CODE().equalsIgnoreCase("OWNER"))
				&& item.getI_LOOKUPS() == null)
		{
			// TYPE and OWNER fields go to buttonListener only when the item has no lookups; with
			// lookups they fall through to the later rules and, unless one of them matches, reach
			// the picker dialog.
			Log.i(DynamicFormFragment.class.getCanonicalName(),
					"2******************" + editText.getI_CODE());
			owner.buttonListener.onButtonClicked(v);
		}
		else if ((editText.getI_KEYBOARD_TYPE() != null && editText
				.getI_KEYBOARD_TYPE().equalsIgnoreCase("WASTE")))
		{
			// WASTE is tested against the keyboard type, while PRODUCT_SEARCH and BOOKING below
			// are tested against the field type.
			Log.i(DynamicFormFragment.class.getCanonicalName(),
					"3******************" + editText.getI_KEYBOARD_TYPE());
			owner.buttonListener.onButtonClicked(v);
		}
		else if ((editText.getI_TYPE() != null && editText.getI_TYPE()
				.equalsIgnoreCase("PRODUCT_SEARCH")))
		{
			Log.i(DynamicFormFragment.class.getCanonicalName(),
					"******************" + editText.getI_KEYBOARD_TYPE());
			owner.buttonListener.onButtonClicked(v);
		}
		else if ((editText.getI_TYPE() != null && editText.getI_TYPE()
				.equalsIgnoreCase("BOOKING")))
		{
			Log.i(DynamicFormFragment.class.getCanonicalName(),
					"******************" + editText.getI_TYPE());
			owner.buttonListener.onButtonClicked(v);
		}
		else
		{
			// Fallback for every field that matches no rule, including one whose keyboard type,
			// code and type are all null.
			owner.showPickerDialog(v);
		}

	}
}

/*
 * Rebuilds the item views that depend on a radio choice in a dynamic form. When help mode is off,
 * a change of the checked button clears the static item list shared on DynamicFormFragment. It
 * then refills that list from the report form or the category fragment, depending on which one is
 * the owner's buttonListener. Old item views under the radio group's parent layout are removed,
 * and new ones are added from the list. An empty result only removes the old views.
 */
package com.ZI.BPN.fragments;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.utils.AppLog;

class RadioGroupCheckListener2 implements RadioGroup.OnCheckedChangeListener {
    final DynamicFormFragment owner;
    final RadioInputGroup selectedField;

    RadioGroupCheckListener2(final DynamicFormFragment owner, final RadioInputGroup selectedField) {
        this.owner = owner;
        this.selectedField = selectedField;
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedRadioButtonId) {
        AppLog.logError(RadioGroupCheckListener2.class, "checkedID:" + checkedRadioButtonId);
        // When showHelp is true the change is ignored, and the item list and views stay as they
        // are.
        if (!this.owner.showHelp) {
            // The list is static and so shared by all form fragments. It is cleared first so that
            // a listener of any other type leaves it empty.
            DynamicFormFragment.items.clear();
            // The parent is cast to LinearLayout, so the radio group must sit directly inside one.
            final LinearLayout linearLayout = (LinearLayout)radioGroup.getParent();
            final RadioButton radioButton = (RadioButton)radioGroup.findViewById(checkedRadioButtonId);
            // The checked button's view id is used as the lookup code, so an id of 7 gives "7".
            final String selectedLookupCode = "" + checkedRadioButtonId;
            final String i_CODE = this.selectedField.getI_CODE();
            AppLog.logError(RadioGroupCheckListener2.class, "=====customRadioGroup.getI_CODE()===" + i_CODE);
            AppLog.logError(RadioGroupCheckListener2.class, "===radiobutton.getText().toString()=" + radioButton.getText().toString());
            AppLog.logError(RadioGroupCheckListener2.class, "===selectedLookupCode===" + selectedLookupCode);
            final DynamicFormFragment.ButtonClickCallback buttonListener = this.owner.buttonListener;
            if (buttonListener instanceof ReportFormFragment2) {
                // This form of the query is keyed by the button text, the lookup code and the
                // field's page id.
                DynamicFormFragment.items = ReportFormFragment2.getItemsByLookupCode(radioButton.getText().toString(), selectedLookupCode, this.selectedField.getPAGE_ID());
            }
            else if (buttonListener instanceof CategoryFragment) {
                // This form of the query is keyed by the field's I_CODE, the button text and the
                // lookup code.
                DynamicFormFragment.items = CategoryFragment.getItemsByParent(this.selectedField.getI_CODE(), radioButton.getText().toString(), selectedLookupCode);
            }
            AppLog.logError(RadioGroupCheckListener2.class, "Test " + DynamicFormFragment.items.size());
            // New views are added only when the query returned items and the parent layout exists.
            if (DynamicFormFragment.items.size() > 0 && linearLayout != null) {
                // Remove previously added dependent item views, keeping the radio group itself
                for (int childCount = linearLayout.getChildCount(), j = 0; j < childCount; ++j) {
                    // RadioGroup extends LinearLayout, so the second test is what keeps the radio
                    // group in place.
                    if (linearLayout.getChildAt(j) instanceof LinearLayout && !(linearLayout.getChildAt(j) instanceof RadioGroup)) {
                        linearLayout.removeViewAt(j);
                        // Stepping the index back makes the child that moved into the removed slot
                        // get checked next.
                        --j;
                    }
                }
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margin values are in pixels and put 5 above and below each added item view.
                layoutParams.setMargins(0, 5, 0, 5);
                for (final ITEM item : DynamicFormFragment.items) {
                    // Each item view is built by the owner from the item and its I_CODE, with the
                    // flag false.
                    linearLayout.addView(this.owner.createItemView(item, item.getI_CODE(), false), layoutParams);
                }
                AppLog.logError(RadioGroupCheckListener2.class, "Number of childs:" + linearLayout.getChildCount());
            }
            else {
                // This branch runs when no items came back, so the old dependent views are removed
                // and none are added.
                final LinearLayout parentLayout = (LinearLayout)radioGroup.getParent();
                if (parentLayout != null) {
                    for (int childCount = parentLayout.getChildCount(), i = 0; i < childCount; ++i) {
                        if (parentLayout.getChildAt(i) instanceof LinearLayout && !(parentLayout.getChildAt(i) instanceof RadioGroup)) {
                            parentLayout.removeViewAt(i);
                            --i;
                        }
                    }
                }
            }
        }
    }
}

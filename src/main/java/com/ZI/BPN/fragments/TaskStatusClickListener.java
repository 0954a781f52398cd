/*
 * Click handler for a PageViewBuilder form field. The field's keyboard type decides whether a
 * click opens a selection dialog or goes to the button listener.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import com.ZI.BPN.CustomEditText;

class TaskStatusClickListener implements View.OnClickListener {
    final PageViewBuilder owner;
    final CustomEditText text;

    TaskStatusClickListener(PageViewBuilder dynamicFormBuilder, CustomEditText customEditText) {
        this.owner = dynamicFormBuilder;
        this.text = customEditText;
    }

    public void onClick(View view) {
        // Only a keyboard type equal to TASK_STATUS, ignoring case, goes to buttonListener. A null
        // or any other type opens the selection dialog.
        if (this.text.getI_KEYBOARD_TYPE() == null || !this.text.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")) {
            this.owner.showSelectionDialog(view);
        } else {
            this.owner.buttonListener.onButtonClicked(view);
        }
    }
}

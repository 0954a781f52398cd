/*
 * Watcher for a numeric field that raises the field's error message through the page builder when
 * the entered whole number falls outside its inclusive minimum and maximum. With limits 1 and 10,
 * the values 0 and 11 raise the alert, while 1 and 10 do not.
 */
package com.ZI.BPN.fragments;

import com.ZI.BPN.CustomEditText;

class RangeValidator extends PageViewBuilder.ValueWatcher {
    final PageViewBuilder validator;
    final CustomEditText editText3;

    RangeValidator(PageViewBuilder validator, CustomEditText editText,
                   CustomEditText alertField) {
        // The qualified super call ties this watcher to the enclosing PageViewBuilder instance,
        // which the inner ValueWatcher class requires.
        validator.super(editText);
        this.validator = validator;
        this.editText3 = alertField;

    }

    @Override
    public void onValueChanged(CustomEditText editText, String newValue) {
        if (newValue != null && !newValue.isEmpty()
                && editText.getI_MIN_VAL() != null
                && editText.getI_MAX_VAL() != null) {
            try {
                // The value is parsed again from the field text, not from newValue; non-numeric
                // text or limits fall into the catch, and no alert is shown.
                int value = Integer.parseInt(editText.getText()
                        .toString());

                if (value < Integer.parseInt(editText
                        .getI_MIN_VAL())
                        || value > Integer.parseInt(editText
                        .getI_MAX_VAL())) {
                    validator.showAlert(editText.getI_ERR_MSG(),
                            editText3);
                }
            } catch (NumberFormatException e) {
                // Not a whole number (yet), so there is nothing to compare.
            }
        }

    }
}

package com.ZI.BPN.fragments;

import com.ZI.BPN.CustomEditText;

// Shows the field's error message when the entered number lies outside its min/max range.
class IntRangeValidator extends DynamicFormFragment.TextChangeWatcher {
    final CustomEditText field;
    final DynamicFormFragment validator;

    IntRangeValidator(DynamicFormFragment form, CustomEditText watchedText, CustomEditText errorTarget) {
        // TextChangeWatcher is an inner class, so it needs the enclosing form instance.
        form.super(watchedText);
        validator = form;
        field = errorTarget;
    }

    @Override
    public void onTextEntered(CustomEditText text, String entered) {
        if (entered != null && !entered.isEmpty() && text.getI_MIN_VAL() != null && text.getI_MAX_VAL() != null) {
            // This parses the field's text rather than entered; text that is not a whole int is skipped. Bounds are
            // inclusive: with min 1 and max 10, 0 and 11 show the error but 10 does not.
            int value;
            try {
                value = Integer.parseInt(text.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (value < Integer.parseInt(text.getI_MIN_VAL()) || value > Integer.parseInt(text.getI_MAX_VAL())) {
                validator.showMessageDialog(text.getI_ERR_MSG(), field);
            }
        }
    }
}

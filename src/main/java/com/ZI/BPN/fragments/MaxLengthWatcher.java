/*
 * Watches a form field's value and, once its length reaches the field's I_MAX_CHAR_LENGTH, shows
 * the max-length error message with its #...# placeholder replaced by that limit. The check runs
 * on every value change, so it repeats for each extra character typed at or past the limit.
 */
package com.ZI.BPN.fragments;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MaxLengthWatcher extends PageViewBuilder.ValueWatcher {

    final CustomEditText maxLengthEdit;
    final PageViewBuilder formBuilder;

    MaxLengthWatcher(PageViewBuilder formBuilder, CustomEditText customedittext, CustomEditText maxLengthEdit)
    {
        formBuilder.super(customedittext);
        this.formBuilder = formBuilder;
        this.maxLengthEdit = maxLengthEdit;
    }

    @Override
    public void onValueChanged(CustomEditText customedittext, String value) {
        // Fires at length equal to the limit, not just above it: with a limit of "10", the tenth
        // character triggers it. A limit that is not a whole number makes Integer.parseInt throw
        // NumberFormatException.
        if(value != null && !value.isEmpty() && maxLengthEdit.getI_MAX_CHAR_LENGTH() != null && !maxLengthEdit.getI_MAX_CHAR_LENGTH().isEmpty() && value.length() >= Integer.parseInt(maxLengthEdit.getI_MAX_CHAR_LENGTH())) {
            String maxLengthMessage = formBuilder.messages.getERROR_MAX_LENGTH_REACHED();
            String maxLength = maxLengthEdit.getI_MAX_CHAR_LENGTH();
            AppLog.logError(MaxLengthWatcher.class,"===Max chars length allowed:===" + maxLength);
            if(maxLengthMessage != null)
            {
                // Replace the #...# placeholder with the allowed length
                Matcher matcher = Pattern.compile("#(.*?)#").matcher(maxLengthMessage);
                matcher.find();
                String placeholder = matcher.group(1);
                AppLog.logError(MaxLengthWatcher.class,"" + placeholder);
                String message = maxLengthMessage.replace("#" + matcher.group(1) + "#", maxLengthEdit.getI_MAX_CHAR_LENGTH());
                formBuilder.showMessage(message);
            }
        }
    }
}

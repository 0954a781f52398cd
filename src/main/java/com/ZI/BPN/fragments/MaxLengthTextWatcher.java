/*
 * Text watcher for DynamicFormFragment that shows an error dialog when the entered text is longer
 * than the field's I_MAX_CHAR_LENGTH. The limit is read from editText4 as a decimal string, and
 * the error text comes from the fragment's textMessages with its placeholder filled in.
 */
package com.ZI.BPN.fragments;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MaxLengthTextWatcher extends DynamicFormFragment.TextChangeWatcher {
    final DynamicFormFragment outer;
    final CustomEditText editText4;

    MaxLengthTextWatcher(DynamicFormFragment outer, CustomEditText editText, CustomEditText editText4) {
        outer.super(editText);
        this.outer = outer;
        this.editText4 = editText4;
    }

    @Override
    public void onTextEntered(CustomEditText cet, String text) {

        // The check runs only when the text is non-empty and a limit is set. With limit "10", 11
        // characters trigger the dialog and 10 do not.
        if (text != null && !text.isEmpty() && editText4.getI_MAX_CHAR_LENGTH() != null && !editText4.getI_MAX_CHAR_LENGTH().isEmpty() && text.length() > Integer.parseInt(editText4.getI_MAX_CHAR_LENGTH())) {

            String maxlist = outer.textMessages.getERROR_MAX_LENGTH_REACHED();
            String tempMax;
            tempMax = editText4.getI_MAX_CHAR_LENGTH();
            AppLog.logError(MaxLengthTextWatcher.class, "===Max chars length allowed:===" + tempMax);
            if (maxlist != null) {
                // The inner text of the first #...# token is captured, and every occurrence of
                // that whole token is replaced by the limit, so "Max #n# chars" becomes "Max 10
                // chars".
                Pattern pattern = Pattern.compile("#(.*?)#");
                Matcher matcher = pattern.matcher(maxlist);
                matcher.find();
                String replace_string = matcher.group(1);
                AppLog.logError(MaxLengthTextWatcher.class, replace_string + "");

                String max = maxlist.replace("#" + matcher.group(1) + "#", editText4.getI_MAX_CHAR_LENGTH());

                outer.showErrorDialog(max);
            }
        }
    }
}

package com.ZI.BPN.fragments;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MaxLengthWatcher extends PageViewBuilder.ValueWatcher {

    final CustomEditText maxLengthEdit;
    final PageViewBuilder formBuilder;

    MaxLengthWatcher(PageViewBuilder formBuilder, CustomEditText customedittext, CustomEditText customedittext1)
    {
        formBuilder.super(customedittext);
        this.formBuilder = formBuilder;
        maxLengthEdit = customedittext1;
    }

    @Override
    public void onValueChanged(CustomEditText customedittext, String s) {
        if(s != null && !s.isEmpty() && maxLengthEdit.getI_MAX_CHAR_LENGTH() != null && !maxLengthEdit.getI_MAX_CHAR_LENGTH().isEmpty() && s.length() >= Integer.parseInt(maxLengthEdit.getI_MAX_CHAR_LENGTH())) {
            String s1 = formBuilder.messages.getERROR_MAX_LENGTH_REACHED();
            String s2 = maxLengthEdit.getI_MAX_CHAR_LENGTH();
            AppLog.logError(MaxLengthWatcher.class,"===Max chars length allowed:===" + s2);
            if(s1 != null)
            {
                // Replace the #...# placeholder with the allowed length
                Matcher matcher = Pattern.compile("#(.*?)#").matcher(s1);
                matcher.find();
                String s3 = matcher.group(1);
                AppLog.logError(MaxLengthWatcher.class,"" + s3);
                String s4 = s1.replace("#" + matcher.group(1) + "#", maxLengthEdit.getI_MAX_CHAR_LENGTH());
                formBuilder.showMessage(s4);
            }
        }
    }
}

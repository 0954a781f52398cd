package com.ZI.BPN.fragments;

import com.ZI.BPN.FormTextView;

/**
 * Whatever text arrives through onResult(String) replaces the form text view's content.
 */
class TextSetterCallback implements js.engine.runtime.ScriptCallback {
    final DynamicFormFragment fragment;
    final FormTextView textView;

    TextSetterCallback(DynamicFormFragment fragment, FormTextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onResult(String text) {
        this.textView.setText(text);
    }
}

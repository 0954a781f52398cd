/*
 * Script-engine callback that writes the returned string into a given form text view. The owning
 * form fragment is stored but not read here.
 */
package com.ZI.BPN.fragments;

import com.ZI.BPN.FormTextView;

class TextSetterCallback2 implements js.engine.runtime.ScriptCallback {
    final DynamicFormFragment owner;
    final FormTextView textView;

    TextSetterCallback2(final DynamicFormFragment owner, final FormTextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onResult(final String text) {
        this.textView.setText(text);
    }
}

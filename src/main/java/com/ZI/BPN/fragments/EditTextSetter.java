/*
 * Script callback that writes the result string it receives straight into the given
 * CustomEditText, replacing any text already there.
 */
package com.ZI.BPN.fragments;

import com.ZI.BPN.CustomEditText;

class EditTextSetter implements js.engine.runtime.ScriptCallback {
    final DynamicFormFragment fragment;
    final CustomEditText editText;

    EditTextSetter(DynamicFormFragment ref, CustomEditText et) {
        this.fragment = ref;
        this.editText = et;
    }

    @Override
    public void onResult(String id) {
        editText.setText(id);
    }
}

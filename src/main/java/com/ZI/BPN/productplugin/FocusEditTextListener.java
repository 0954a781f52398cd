/*
 * Dismisses the dialog on a button press and then requests focus for the given CustomEditText. The
 * order matters: focus goes to the field once the dialog is gone.
 */
package com.ZI.BPN.productplugin;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class FocusEditTextListener implements DialogInterface.OnClickListener {
    final ProductPluginFragment fragment;
    final CustomEditText editText;

    FocusEditTextListener(ProductPluginFragment pluginFragment, CustomEditText editTextToFocus) {
        fragment = pluginFragment;
        editText = editTextToFocus;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        editText.requestFocus();
    }
}

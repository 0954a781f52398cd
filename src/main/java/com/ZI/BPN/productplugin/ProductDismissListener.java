/*
 * Dialog button handler that only dismisses the dialog. It holds the ProductPluginFragment it was
 * created with.
 */
package com.ZI.BPN.productplugin;

import android.content.DialogInterface;

class ProductDismissListener implements DialogInterface.OnClickListener {
    final ProductPluginFragment fragment;

    ProductDismissListener(ProductPluginFragment pluginFragment) {
        fragment = pluginFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}

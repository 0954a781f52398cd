/*
 * Asks for confirmation when a cart row is long-pressed and hands the row position to
 * RemoveItemConfirmListener, which does the removal on OK. Returning true marks the long press as
 * handled.
 */
package com.ZI.BPN.productplugin;

import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.utils.DialogHelper;

class CartItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ProductCartFragment fragment;

    CartItemLongClickListener(ProductCartFragment cartFragment) {
        fragment = cartFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long l) {
        (new DialogHelper(fragment.activity)).showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), "Do you want to remove this item from cart?", ZIApplication.textMessages.getOK_BUTTON(), new RemoveItemConfirmListener(this, position));
        return true;
    }
}

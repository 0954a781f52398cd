/*
 * Removes the cart line at the stored position from the fragment's shared order list, then has
 * removeCartItem save the shortened order and refresh the totals. The removal must come first,
 * because removeCartItem saves whatever the list holds.
 */
package com.ZI.BPN.productplugin;

import android.content.DialogInterface;

class RemoveItemConfirmListener implements DialogInterface.OnClickListener {
    final CartItemLongClickListener longClickListener;
    final int position;

    RemoveItemConfirmListener(CartItemLongClickListener listener, int rowPosition) {
        longClickListener = listener;
        position = rowPosition;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        longClickListener.fragment.productOrder.getOrders().getOrder().remove(position);
        longClickListener.fragment.removeCartItem(position);
    }
}

/*
 * Handles a pick in the sub-parameter dialog. It records the position as the handler's
 * selectedIndex, reloads with that item's SP_CODE and the saved sort order (DESC by default), then
 * closes the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;

import java.util.List;

class SubParamItemClickListener implements AdapterView.OnItemClickListener {
    final MenuActionHandler owner;
    final List items;
    final Dialog dialog;

    SubParamItemClickListener(MenuActionHandler handler, List list, Dialog dialog) {
        owner = handler;
        items = list;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        String code = ((SUB_PARAM) items.get(position)).getSP_CODE();
        // SortOptionClickListener later uses this index to choose the code, so the position must
        // index the same list it was given.
        owner.selectedIndex = position;
        owner.saveSortAndReload(code, owner.prefs.getString(MenuActionHandler.sortOrderKey, "DESC"));
        dialog.dismiss();
    }
}

/*
 * Handles a tap on a sort-order button in a dialog. It always dismisses the dialog, and only when
 * the button's B_CODE differs from the saved order (DESC when none is saved) does it store the new
 * order and reload. The reload uses the code of the sub-parameter at the handler's selectedIndex.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.ZI.BPN.WsButton;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;

import java.util.List;

class SortOptionClickListener implements View.OnClickListener {
    final MenuActionHandler owner;
    final Dialog dialog;
    final List subParams;

    SortOptionClickListener(MenuActionHandler handler, Dialog dialog, List list) {
        owner = handler;
        this.dialog = dialog;
        subParams = list;
    }

    @Override
    public void onClick(View v) {
        WsButton button = (WsButton) v;
        dialog.dismiss();
        // Tapping the order already saved does nothing beyond closing the dialog.
        if (!owner.prefs.getString(MenuActionHandler.sortOrderKey, "DESC").equals(button.getB_CODE())) {
            SharedPreferences.Editor editor = owner.prefs.edit();
            editor.putString(MenuActionHandler.sortOrderKey, button.getB_CODE());
            // After commit the preferences hold the new value, so the order read back below equals
            // the button's B_CODE.
            editor.commit();
            owner.saveSortAndReload(((SUB_PARAM) subParams.get(owner.selectedIndex)).getSP_CODE(), owner.prefs.getString(MenuActionHandler.sortOrderKey, "DESC"));
        }
    }
}

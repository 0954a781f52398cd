/*
 * Routes a tap on a lookup dialog row to the action handler method that matches the handler's
 * sub-parameter code, then closes the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LookupItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {

    final MenuActionHandler owner;
    final int position;
    final Dialog dialog;

    LookupItemClickListener(MenuActionHandler handler, int pos, Dialog d) {
        owner = handler;
        position = pos;
        dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View v, int index, long id) {
                LinearLayout row = (LinearLayout)v;
                TextView labelView = (TextView)row.getChildAt(0);
                // Codes compare case-insensitively. An unmatched code calls no handler, but the
                // dialog still closes below.
                if(owner.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")){
                    owner.handleServiceRequestAction(position, labelView.getText().toString());
                    dialog.dismiss();
                } else if(owner.subParam.getSP_CODE().equalsIgnoreCase("TASK")){
                    owner.handleTaskAction(position, labelView.getText().toString());
                    dialog.dismiss();
                }else if(owner.subParam.getSP_CODE().equalsIgnoreCase("CASE")){
                    owner.handleCaseAction(position, labelView.getText().toString());
                    dialog.dismiss();
                }else if(owner.subParam.getSP_CODE().equalsIgnoreCase("ASSET")){
                    owner.handleAssetAction(position, labelView.getText().toString());
                    dialog.dismiss();
                }
                dialog.dismiss();

    }
}

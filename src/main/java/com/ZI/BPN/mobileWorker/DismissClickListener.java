/*
 * Dialog button listener that dismisses the dialog whose button was pressed, for any button index;
 * the constructor only stores the FilterResultLoadTask it is given.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FilterResultListActivity.FilterResultLoadTask resultListener;

    DismissClickListener(FilterResultListActivity.FilterResultLoadTask resultListener){
        this.resultListener = resultListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

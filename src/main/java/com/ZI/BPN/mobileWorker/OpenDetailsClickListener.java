/*
 * Opens AssetSRDetailsActivity for the report whose id is stored as the clicked view's tag. It
 * passes the fragment's tab, that tab's background and text colours, and its subParam along. The
 * tag's string form must parse as an integer.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;

class OpenDetailsClickListener implements View.OnClickListener {
    final SrDetailsFragment2 owner;

    OpenDetailsClickListener(SrDetailsFragment2 ownerParam) {
        owner = ownerParam;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(owner.activity, AssetSRDetailsActivity.class); // SR Details Activity
        // A tag whose text is not an integer makes parseInt throw, and no activity starts.
        i.putExtra("report_id", Integer.parseInt(view.getTag().toString()));
        i.putExtra("TAB_BG_COLOR", owner.tab.getTAB_BG_COLOR());
        i.putExtra("TAB_TXT_COLOR", owner.tab.getTAB_TEXT_COLOR());

        i.putExtra("TAB", owner.tab);

        i.putExtra("SUB_PARAM", owner.subParam);

        owner.activity.startActivity(i);
    }
}

/*
 * Dialog button handler that opens the system wireless settings screen from the report details
 * fragment's activity, whichever button it is attached to.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsListener3
        implements android.content.DialogInterface.OnClickListener
{

    final ReportDetailsFragment fragment;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

    WirelessSettingsListener3(ReportDetailsFragment reportdetailsfragment)
    {
        fragment = reportdetailsfragment;
    }
}

/*
 * Button handler in a report form dialog that closes the dialog and opens the address search
 * activity with a prefilled address. The address comes from the fragment's location data when that
 * exists. Otherwise it comes from whichever draft answer entries are non-null. The result returns
 * to the fragment under request code 100.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.gps.FindAddressActivity;

class FindAddressClickListener implements View.OnClickListener {
    final ReportFormFragment2 fragment;
    final Dialog dialog;
    final CustomEditText text;

    FindAddressClickListener(ReportFormFragment2 fragment, Dialog dialog, CustomEditText text) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.text = text;
    }

    public void onClick(View v) {
        dialog.dismiss();

        // With CLEAR_TOP, an instance of the address activity already in the task is brought
        // forward and the activities above it are removed, instead of a new copy being stacked.
        Intent i = new Intent(fragment.activity, FindAddressActivity.class)
                .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The council location flag is stored as text and sent as an int; a non-numeric value
        // throws NumberFormatException out of onClick after the dialog has already closed.
        if (text.getSHOW_COUNCIL_LOC() != null) {
            i.putExtra("SHOW_COUNCIL_LOC",
                    Integer.parseInt(text
                            .getSHOW_COUNCIL_LOC()));
        }
        if (fragment.locationData != null) {
            i.putExtra("address_number",
                    fragment.locationData.getREPORT_ADDRESS1());
            i.putExtra("street_name",
                    fragment.locationData.getREPORT_ADDRESS2());
            i.putExtra("post_code",
                    fragment.locationData.getREPORT_PINCODE());
            i.putExtra("city", fragment.locationData.getREPORT_CITY());
            i.putExtra("country", fragment.locationData.getREPORT_COUNTRY());

        } else if (fragment.draftAnswers != null) {

            // Draft answers are read only when there is no location data, and each key is copied
            // on its own, so a partial draft yields an intent carrying only those extras.
            if (fragment.draftAnswers.get("draft_report_address1") != null)
                i.putExtra("address_number",
                        fragment.draftAnswers.get("draft_report_address1"));
            if (fragment.draftAnswers.get("draft_report_address2") != null)
                i.putExtra("street_name",
                        fragment.draftAnswers.get("draft_report_address2"));

            if (fragment.draftAnswers.get("draft_report_city") != null)
                i.putExtra("city", fragment.draftAnswers.get("draft_report_city"));

            if (fragment.draftAnswers.get("draft_report_pincode") != null)
                i.putExtra("post_code",
                        fragment.draftAnswers.get("draft_report_pincode"));

            if (fragment.draftAnswers.get("draft_report_country") != null)
                i.putExtra("country",
                        fragment.draftAnswers.get("draft_report_country"));
        }
        fragment.startActivityForResult(i, 100);
    }
}

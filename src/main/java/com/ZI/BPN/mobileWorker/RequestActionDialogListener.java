/*
 * Handles the choice made in a request detail's action dialog on the request details screen. The
 * first item opens the add screen that matches the sub-parameter's code and passes the tab,
 * booking id, sub-parameter, request detail id and that code's action flag. The second item
 * deletes the detail and redraws the request sections when the delete returns non-zero. Other
 * positions do nothing.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

import com.ZI.BPN.pojos.SUB_PARAM;

class RequestActionDialogListener implements DialogInterface.OnClickListener {
    final MyRequestDetailsActivity activity;
    final SUB_PARAM subParam;
    final String requestDetailId;

    RequestActionDialogListener(MyRequestDetailsActivity activity, SUB_PARAM subParam, String requestDetailId) {
        this.activity = activity;
        this.subParam = subParam;
        this.requestDetailId = requestDetailId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the chosen list position: 0 opens an add screen and 1 deletes.
        if (which == 0) {
            Intent addDetails;
            String addFlag;
            // Codes are compared case-insensitively, so "pharmacy" and "PHARMACY" take the same
            // branch; getSP_CODE must not return null.
            if (this.subParam.getSP_CODE().equalsIgnoreCase("PHARMACY")) {
                addDetails = new Intent(this.activity, AddPrescriptionActivity.class);
                addDetails.putExtra("TAB", this.activity.tab);
                addDetails.putExtra("BOOKING_ID", this.activity.bookingId);
                addDetails.putExtra("SUB_PARAM", this.subParam);
                addDetails.putExtra("REQ_DET_ID", this.requestDetailId);
                addFlag = this.activity.pharmaActFlag;
            } else if (this.subParam.getSP_CODE().equalsIgnoreCase("RADIOLOGY")) {
                // Radiology and laboratory share AddLabReportActivity and are told apart by the
                // TYPE extra, which only these two branches set.
                addDetails = new Intent(this.activity, AddLabReportActivity.class);
                addDetails.putExtra("TAB", this.activity.tab);
                addDetails.putExtra("TYPE", this.subParam.getSP_CODE());
                addDetails.putExtra("REQ_DET_ID", this.requestDetailId);
                addDetails.putExtra("SUB_PARAM", this.subParam);
                addDetails.putExtra("BOOKING_ID", this.activity.bookingId);
                addFlag = this.activity.radioActFlag;
            } else if (this.subParam.getSP_CODE().equalsIgnoreCase("LABORATORY")) {
                addDetails = new Intent(this.activity, AddLabReportActivity.class);
                addDetails.putExtra("TAB", this.activity.tab);
                addDetails.putExtra("TYPE", this.subParam.getSP_CODE());
                addDetails.putExtra("REQ_DET_ID", this.requestDetailId);
                addDetails.putExtra("SUB_PARAM", this.subParam);
                addDetails.putExtra("BOOKING_ID", this.activity.bookingId);
                // Each branch takes its own flag field from the details screen, here labActFlag,
                // and the ACT_FLAG extra put after the branches carries it.
                addFlag = this.activity.labActFlag;
            } else if (this.subParam.getSP_CODE().equalsIgnoreCase("TREATMENT")) {
                addDetails = new Intent(this.activity, AddTreatmentReportActivity.class);
                addDetails.putExtra("TAB", this.activity.tab);
                addDetails.putExtra("REQ_DET_ID", this.requestDetailId);
                addDetails.putExtra("SUB_PARAM", this.subParam);
                addDetails.putExtra("BOOKING_ID", this.activity.bookingId);
                addFlag = this.activity.treatmentActFlag;
            } else if (this.subParam.getSP_CODE().equalsIgnoreCase("HOMEO")) {
                addDetails = new Intent(this.activity, AddHomeoActivity.class);
                addDetails.putExtra("TAB", this.activity.tab);
                addDetails.putExtra("REQ_DET_ID", this.requestDetailId);
                addDetails.putExtra("SUB_PARAM", this.subParam);
                addDetails.putExtra("BOOKING_ID", this.activity.bookingId);
                addFlag = this.activity.homeoActFlag;
            } else {
                // An unknown code leaves no intent to start, so the click ends here.
                return;
            }
            // Put once after the branches, because every branch that gets here has already chosen
            // both an intent and a flag.
            addDetails.putExtra("ACT_FLAG", addFlag);
            this.activity.startActivity(addDetails);
        } else if (which == 1 && this.activity.deleteRequestDetails(this.requestDetailId) != 0) {
            this.activity.showRequestSections();
        }
    }
}

/*
 * Opens a full-screen preview of a tapped image. It builds ImagePreviewFragment from the view's
 * tag, which must be set, swaps it into content_frame and adds the swap to the back stack, so Back
 * returns to the report.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

class ImageClickListener implements View.OnClickListener {
    final ReportDetailsFragment owner;

    ImageClickListener(ReportDetailsFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        AppLog.logError(ImageClickListener.class, "Image clicked ");
        ImagePreviewFragment fragment = new ImagePreviewFragment(v.getTag().toString());
        androidx.fragment.app.FragmentTransaction ft = owner.activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}

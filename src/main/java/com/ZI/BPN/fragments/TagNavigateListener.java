package com.ZI.BPN.fragments;

import android.view.View;

import com.zi.KanhaMedicalCentre.R;

/**
 * Opens an ImagePreviewFragment for the clicked view in the content frame.
 */
class TagNavigateListener
        implements android.view.View.OnClickListener
{

    final ReportDetailsFragment fragment;

    @Override
    public void onClick(View view)
    {
        // The clicked view must carry a non-null tag, because its string form is what
        // ImagePreviewFragment gets.
        ImagePreviewFragment imageFragment = new ImagePreviewFragment(view.getTag().toString());
        androidx.fragment.app.FragmentTransaction transaction = fragment.activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, imageFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    TagNavigateListener(ReportDetailsFragment reportdetailsfragment)
    {
        fragment = reportdetailsfragment;
    }
}

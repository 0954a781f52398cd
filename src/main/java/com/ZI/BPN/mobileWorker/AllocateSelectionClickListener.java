/*
 * Toggles a contributor in the allocate screen's selection when its image is tapped, using the
 * view's tag as the key and a rounded background as the visible mark.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ImageView;

import com.zi.KanhaMedicalCentre.R;

class AllocateSelectionClickListener implements View.OnClickListener {
    final AllocateActivity activity;

    AllocateSelectionClickListener(AllocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = (ImageView) v;
        // A tag already in the list means the contributor is selected, so the tap removes the tag
        // and clears the background; otherwise the image is highlighted and the tag added, keeping
        // list and highlight in step.
        if (!this.activity.selectedContributors.contains(imageView.getTag())) {
            imageView.setBackground(this.activity.getResources().getDrawable(R.drawable.rounded));
            this.activity.selectedContributors.add(imageView.getTag().toString());
            return;
        }
        this.activity.selectedContributors.remove(imageView.getTag().toString());
        imageView.setBackground(null);
    }
}

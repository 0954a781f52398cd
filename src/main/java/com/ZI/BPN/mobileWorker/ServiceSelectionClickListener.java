/*
 * Handles a tap on an owner image on the allocate screen, using each image's tag as the owner key
 * and a rounded background to mark selection.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zi.KanhaMedicalCentre.R;

class ServiceSelectionClickListener implements View.OnClickListener {
    final AllocateActivity activity;

    ServiceSelectionClickListener(AllocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = (ImageView) v;
        // Service requests toggle multiple owners; other types keep a single selection.
        if (this.activity.type.equalsIgnoreCase("ServiceRequest")) {
            // An owner that is already chosen is unselected and the method returns; one that is
            // not chosen falls through to the highlight below.
            if (this.activity.selectedOwners.contains(imageView.getTag())) {
                this.activity.selectedOwners.remove(imageView.getTag().toString());
                imageView.setBackground(null);
                return;
            }
        } else {
            this.activity.selectedOwners.clear();
            // Climbs three parents from the image to the container of all owner rows, which needs
            // the image to sit inside a holder, inside a row, inside that container.
            LinearLayout tempLL = (LinearLayout) ((LinearLayout) ((LinearLayout) imageView.getParent()).getParent()).getParent();

            for (int i = 0; i < tempLL.getChildCount(); i++) {
                LinearLayout imageHolder = (LinearLayout) ((LinearLayout) tempLL.getChildAt(i)).getChildAt(0);
                // Clears the background of each row's first image so that only the tapped owner
                // stays highlighted; rows whose first slot is not an ImageView are skipped.
                if (((LinearLayout) ((LinearLayout) tempLL.getChildAt(i)).getChildAt(0)).getChildAt(0) instanceof ImageView) {
                    ((ImageView) imageHolder.getChildAt(0)).setBackground(null);
                }
            }
        }
        imageView.setBackground(this.activity.getResources().getDrawable(R.drawable.rounded));
        this.activity.selectedOwners.add(imageView.getTag().toString());
    }
}

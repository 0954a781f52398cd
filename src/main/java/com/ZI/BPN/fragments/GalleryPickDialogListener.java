package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the evidence dialog and lets the user pick a photo from the gallery.
 */
class GalleryPickDialogListener implements View.OnClickListener {
   final AttendenceActivity activity;
   final Dialog dialog;

   GalleryPickDialogListener(AttendenceActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
      this.activity.pickFromGallery();
   }
}

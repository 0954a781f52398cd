/*
 * Toggles the document editor's text highlight between yellow and transparent on each click.
 */
package com.ZI.BPN.mobileWorker;

import android.graphics.Color;
import android.view.View;

class BackgroundToggleListener implements View.OnClickListener {
   /**
    * Starts false, so the first click turns the highlight yellow and the second clears it.
    */
   boolean filled;
   final DocumentCreateActivity activity;

   BackgroundToggleListener(DocumentCreateActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      boolean nowFilled = this.filled ^ true;
      this.filled = nowFilled;
      this.activity.editor.setTextBackgroundColor(nowFilled ? Color.YELLOW : Color.TRANSPARENT);
   }
}

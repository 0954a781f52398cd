/*
 * Toggles the document editor's text colour between red and black on each click.
 */
package com.ZI.BPN.mobileWorker;

import android.graphics.Color;
import android.view.View;

class TextColorToggleListener implements View.OnClickListener {
   /**
    * Starts false, so the first click makes the text red.
    */
   boolean colored;
   final DocumentCreateActivity activity;

   TextColorToggleListener(DocumentCreateActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      boolean nowColored = this.colored ^ true;
      this.colored = nowColored;
      this.activity.editor.setTextColor(nowColored ? Color.RED : Color.BLACK);
   }
}

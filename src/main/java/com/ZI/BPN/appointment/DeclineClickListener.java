/*
 * Wires a tap to IncomingCallActivity.stopAndFinish, which stops the ringing sound and closes the
 * incoming-call screen.
 */
package com.ZI.BPN.appointment;

import android.view.View;

final class DeclineClickListener implements View.OnClickListener {
   final IncomingCallActivity activity;

   DeclineClickListener(IncomingCallActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      IncomingCallActivity.stopAndFinish(this.activity);
   }
}

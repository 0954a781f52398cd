/*
 * Wires a tap to IncomingCallActivity.joinVideoCall, which can only happen once a call token has
 * been stored.
 */
package com.ZI.BPN.appointment;

import android.view.View;

final class AcceptClickListener implements View.OnClickListener {
   final IncomingCallActivity activity;

   AcceptClickListener(IncomingCallActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.joinVideoCall();
   }
}

/*
 * Counts down the lone worker check-in window, writing the remaining time to the owner's timer
 * view on each tick. When time runs out, it shows the exceeded message in red and blanks the
 * timer.
 */
package com.ZI.BPN.mobileWorker;

import android.graphics.Color;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

class WorkerCountDownTimer extends CountDownTimer {
   final LoneWorkerOptions owner;

   WorkerCountDownTimer(LoneWorkerOptions owner, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.owner = owner;
   }

   @Override
   public void onFinish() {
      this.owner.checkinTitleView.setText(this.owner.checkInExceededMessage);
      this.owner.checkinTitleView.setTextColor(Color.RED);
      this.owner.timerView.setText("");
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Hours are not wrapped, and minutes and seconds are the remainders after whole hours and
      // minutes. For example, 3,725,000 ms gives 1 hour, 62 minus 60 = 2 minutes and 3725 minus
      // 3720 = 5 seconds, shown as "01:02:05".
      String remaining = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
      this.owner.timerView.setText(remaining);
   }
}

/*
 * Ticks a SosAlertFragment countdown. Each run decrements the seconds, shows the new value and
 * reposts countDownTask after 1000 ms while above zero; at zero it calls showAlert.
 */
package com.ZI.BPN.safetyapp;

class CountdownRunnable implements Runnable {

	final SosAlertFragment countdown;

	CountdownRunnable(SosAlertFragment countdown) {
		this.countdown = countdown;
	}

	@Override
	public void run() {
		--this.countdown.countDownSeconds;
		this.countdown.countDownView.setText(""+this.countdown.countDownSeconds);
		if(this.countdown.countDownSeconds > 0) {
			this.countdown.handler.postDelayed(countdown.countDownTask, 1000);
		} else {
			this.countdown.showAlert("Alert sent");
		}
	}
	
	
}

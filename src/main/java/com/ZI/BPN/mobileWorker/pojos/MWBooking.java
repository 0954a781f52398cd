/*
 * Holds a list of Booking that starts empty; setBooking replaces it with the caller's list rather
 * than a copy.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWBooking {
	private List<Booking> Booking = new ArrayList<Booking>();

	public List<Booking> getBooking() {
		return this.Booking;
	}

	public void setBooking(List<Booking> bookings) {
		this.Booking = bookings;
	}
}

/*
 * Holds a list of Billing that starts empty; setBilling stores the given list itself, not a copy.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWBilling {
	private List<Billing> Billing = new ArrayList<Billing>();

	public List<Billing> getBilling() {
		return this.Billing;
	}

	public void setBilling(List<Billing> billings) {
		this.Billing = billings;
	}

}

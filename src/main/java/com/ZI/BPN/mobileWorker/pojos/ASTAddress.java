/*
 * Wraps a mutable list of Address entries; the getter returns the held list itself, not a copy.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTAddress {
	private List<Address> Address = new ArrayList<Address>();

	public List<Address> getAddress() {
		return Address;
	}

	public void setAddress(List<Address> address) {
		Address = address;
	}

}

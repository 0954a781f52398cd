/*
 * Keeps a list of Owner entries, empty until set; the getter exposes the same mutable list.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTOwner {
	private List<Owner> Owner = new ArrayList<Owner>();

	public List<Owner> getOwner() {
		return Owner;
	}

	public void setOwner(List<Owner> owner) {
		Owner = owner;
	}

}

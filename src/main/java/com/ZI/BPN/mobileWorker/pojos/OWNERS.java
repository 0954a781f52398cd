/*
 * Wraps one ArrayList of USERS that starts empty; the setter swaps in the caller's list.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;

public class OWNERS {

    private ArrayList<USERS> USERS = new ArrayList<USERS>();

    public ArrayList<USERS> getUSERS() {
		return USERS;
	}

	public void setUSERS(ArrayList<USERS> users) {
		USERS = users;
	}
    
    
}

/*
 * Serializable holder for one USERS list, created empty. Serializing it also serializes every list
 * element, so each must be serializable.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class Response implements Serializable{


    private ArrayList<USERS> USERS = new ArrayList<USERS>();

    /**
     * @return The USERS
     */
    public ArrayList<USERS> getUSERS() {
        return USERS;
    }

    /**
     * @param USERS The USERS
     */
    public void setUSERS(ArrayList<USERS> USERS) {
        this.USERS = USERS;
    }

}

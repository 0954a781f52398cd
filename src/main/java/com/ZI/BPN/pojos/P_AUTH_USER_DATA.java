/*
 * Bundles a user's numeric id, a role id and role text with a nested P_USER_DETAILS object. The
 * constructor fills nothing in, so the nested details stay null until setP_USER_DETAILS is called.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class P_AUTH_USER_DATA implements Serializable {
    /**
     * The role id is a long while P_USER_ID is an int, so the two setters take different numeric
     * types.
     */
    private long P_ROLE_ID;
    private P_USER_DETAILS P_USER_DETAILS;
    private int P_USER_ID;
    private String P_USER_ROLE;

    public P_AUTH_USER_DATA() {
    }

    public long getP_ROLE_ID() {
        return P_ROLE_ID;
    }

    public P_USER_DETAILS getP_USER_DETAILS() {
        return P_USER_DETAILS;
    }

    public int getP_USER_ID() {
        return P_USER_ID;
    }

    public String getP_USER_ROLE() {
        return P_USER_ROLE;
    }

    public void setP_ROLE_ID(long P_ROLE_ID) {
        this.P_ROLE_ID = P_ROLE_ID;
    }

    public void setP_USER_DETAILS(P_USER_DETAILS P_USER_DETAILS) {
        this.P_USER_DETAILS = P_USER_DETAILS;
    }

    public void setP_USER_ID(int P_USER_ID) {
        this.P_USER_ID = P_USER_ID;
    }

    public void setP_USER_ROLE(String P_USER_ROLE) {
        this.P_USER_ROLE = P_USER_ROLE;
    }
}

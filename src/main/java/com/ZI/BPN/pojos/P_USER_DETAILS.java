/*
 * Wraps one USER_DETAILS object, which stays null until setUSER_DETAILS is called;
 * P_AUTH_USER_DATA holds an instance of this wrapper.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class P_USER_DETAILS implements Serializable {
    private USER_DETAILS USER_DETAILS;

    public P_USER_DETAILS() {
    }

    public USER_DETAILS getUSER_DETAILS() {
        return USER_DETAILS;
    }

    public void setUSER_DETAILS(USER_DETAILS USER_DETAILS) {
        this.USER_DETAILS = USER_DETAILS;
    }
}

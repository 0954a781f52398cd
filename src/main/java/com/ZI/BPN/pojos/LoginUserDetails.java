/*
 * Wraps a single USER_DETAILS, which is null until set. Unlike the holders around it, this class
 * does not implement Serializable.
 */
package com.ZI.BPN.pojos;

public class LoginUserDetails {
    private USER_DETAILS USER_DETAILS;

    public com.ZI.BPN.pojos.USER_DETAILS getUSER_DETAILS() {
        return USER_DETAILS;
    }

    public void setUSER_DETAILS(com.ZI.BPN.pojos.USER_DETAILS USER_DETAILS) {
        this.USER_DETAILS = USER_DETAILS;
    }
}

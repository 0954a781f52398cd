/*
 * Serializable audit entry naming a pay operation and when its request and response happened.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class TRANS_AUDIT implements Serializable{
    private String PAY_OPERATION;
    /**
     * Request and response moments are stored as strings; nothing here computes or checks the gap
     * between them.
     */
    private String REQUEST_ON;
    private String RESPONSE_ON;

    public String getPAY_OPERATION() {
        return PAY_OPERATION;
    }

    public String getREQUEST_ON() {
        return REQUEST_ON;
    }

    public String getRESPONSE_ON() {
        return RESPONSE_ON;
    }

    public void setPAY_OPERATION(String PAY_OPERATION) {
        this.PAY_OPERATION = PAY_OPERATION;
    }

    public void setREQUEST_ON(String REQUEST_ON) {
        this.REQUEST_ON = REQUEST_ON;
    }

    public void setRESPONSE_ON(String RESPONSE_ON) {
        this.RESPONSE_ON = RESPONSE_ON;
    }
}

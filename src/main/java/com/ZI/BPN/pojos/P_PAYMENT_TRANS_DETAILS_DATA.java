/*
 * Wraps a single ArrayList of LIST entries, which starts empty and can be read or replaced.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class P_PAYMENT_TRANS_DETAILS_DATA implements Serializable {

    {
        // The later declaration has no initializer, so it does not undo this assignment.
        this.LIST = new ArrayList<>();
    }

    private ArrayList<LIST> LIST;

    public P_PAYMENT_TRANS_DETAILS_DATA() {

    }

    public ArrayList<LIST> getLIST() {
        return LIST;
    }

    public void setLIST(ArrayList<LIST> LIST) {
        this.LIST = LIST;
    }
}

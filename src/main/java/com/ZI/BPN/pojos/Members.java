/*
 * Wraps a list of MEMBER records that starts empty; the getter returns the live list, and the
 * setter replaces it wholesale, null included.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Members implements Serializable {
    private static final long serialVersionUID = 1;
    private List<MEMBER> MEMBERS = new ArrayList<>();

    public List<MEMBER> getMEMBERS() {
        return MEMBERS;
    }

    public void setMEMBERS(List<MEMBER> list) {
        this.MEMBERS = list;
    }
}

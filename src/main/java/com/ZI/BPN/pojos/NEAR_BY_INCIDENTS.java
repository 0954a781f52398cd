package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps an ArrayList of REPORTS entries that starts empty and is typed as the concrete ArrayList
 * in both accessors; the list is shared, not copied.
 */
public class NEAR_BY_INCIDENTS implements Serializable {
    private static final long serialVersionUID = 1;
    private ArrayList<REPORTS> REPORTS = new ArrayList<>();

    public ArrayList<REPORTS> getREPORTS() {
        return this.REPORTS;
    }

    public void setREPORTS(ArrayList<REPORTS> arrayList) {
        this.REPORTS = arrayList;
    }
}

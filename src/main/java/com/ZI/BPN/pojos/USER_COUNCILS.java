/*
 * Serializable wrapper around a list of councils.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class USER_COUNCILS implements Serializable {
    /**
     * Starts as an empty list; getmCouncilList returns the live list, and the setter swaps in
     * whatever reference it gets, including null.
     */
    private List<USER_COUNCIL> mCouncilList = new ArrayList<USER_COUNCIL>();

    public List<USER_COUNCIL> getmCouncilList() {
        return mCouncilList;
    }

    public void setmCouncilList(List<USER_COUNCIL> mCouncilList) {
        this.mCouncilList = mCouncilList;
    }
}

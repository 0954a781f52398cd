/*
 * Wraps a list of USER_REGION entries. The list starts empty rather than null, and the setter
 * keeps the caller's list itself rather than a copy.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class USER_REGIONS implements Serializable {

    private ArrayList<USER_REGION> mUserRegionList=new ArrayList<>();

    public ArrayList<USER_REGION> getmUserRegionList() {
        return mUserRegionList;
    }

    public void setmUserRegionList(ArrayList<USER_REGION> mUserRegionList) {
        this.mUserRegionList = mUserRegionList;
    }
}

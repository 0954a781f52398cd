/*
 * Wraps a list of AUTOROUTE entries that starts empty; the setter keeps the caller's list itself,
 * not a copy.
 */
package com.ZI.BPN.pojos;

import java.util.ArrayList;

public class AUTOROUTELIST {
    ArrayList<AUTOROUTE> AUTOROUTELIST=new ArrayList<>();

    public ArrayList<AUTOROUTE> getAUTOROUTELIST() {
        return AUTOROUTELIST;
    }

    public void setAUTOROUTELIST(ArrayList<AUTOROUTE> AUTOROUTELIST) {
        this.AUTOROUTELIST = AUTOROUTELIST;
    }
}

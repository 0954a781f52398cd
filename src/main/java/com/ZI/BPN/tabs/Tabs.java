/*
 * Wraps a list of Tab objects; the list starts empty, the getter returns it live and the setter
 * stores the caller's reference.
 */
package com.ZI.BPN.tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tabs implements Serializable{

    private List<Tab> TABS = new ArrayList<Tab>();

    /**
     * 
     * @return
     *     The tABS
     */
    public List<Tab> getTABS() {
        return TABS;
    }

    /**
     * 
     * @param tABS
     *     The TABS
     */
    public void setTABS(List<Tab> tABS) {
        this.TABS = tABS;
    }
}

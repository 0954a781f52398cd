/*
 * Wraps a list of TAP_HISTORY entries that starts empty; the getter returns the live list, not a
 * copy.
 */
package com.ZI.BPN.pojos;

import java.util.ArrayList;
import java.util.List;

public class TAB_STATS{
    private List<TAP_HISTORY> TAP_HISTORY = new ArrayList<TAP_HISTORY>();

    public List<TAP_HISTORY> getTAP_HISTORY() {
        return TAP_HISTORY;
    }

    public void setTAP_HISTORY(List<TAP_HISTORY> TAP_HISTORY) {
        this.TAP_HISTORY = TAP_HISTORY;
    }
}

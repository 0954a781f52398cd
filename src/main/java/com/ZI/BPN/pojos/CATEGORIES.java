/*
 * Wraps a list of CATEGORY objects that starts empty until setCATEGORY stores the caller's list in
 * its place.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CATEGORIES implements Serializable {
    private List<CATEGORY> CATEGORY = new ArrayList<>();

    public List<com.ZI.BPN.pojos.CATEGORY> getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(List<com.ZI.BPN.pojos.CATEGORY> CATEGORY) {
        this.CATEGORY = CATEGORY;
    }
}

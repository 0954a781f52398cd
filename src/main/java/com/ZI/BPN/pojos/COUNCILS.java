/*
 * Wraps a council list that starts empty, so a fresh instance never yields null.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class COUNCILS implements Serializable {

    private List<COUNCIL> COUNCILS = new ArrayList<COUNCIL>();

    public List<COUNCIL> getCOUNCILS() {
        return COUNCILS;
    }
}

/*
 * Holds one list of MRQueAns entries, created empty so the getter returns a list until the setter
 * is given null.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class QueAnss {

    private List<MRQueAns> MRQueAns = new ArrayList<MRQueAns>();

    /**
     * @return The MRQueAns
     */
    public List<MRQueAns> getMRQueAns() {
        return MRQueAns;
    }

    /**
     * @param MRQueAns The MRQueAns
     */
    public void setMRQueAns(List<MRQueAns> MRQueAns) {
        this.MRQueAns = MRQueAns;
    }


}

package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One nearby category: its name, type and icon, and the places listed under it. The list's key
 * is COUNCIL_INFO_DET while its getter is getCOUNCILINFODET, as in NEARBYDATA.
 */
public class COUNCIL_INFO implements Serializable {

    private List<COUNCIL_INFO_DET> COUNCIL_INFO_DET = new ArrayList<COUNCIL_INFO_DET>();
    private String ICON;
    private String NAME;
    private String TYPE;

    public List<COUNCIL_INFO_DET> getCOUNCILINFODET() {
        return COUNCIL_INFO_DET;
    }

    public String getICON() {
        return ICON;
    }

    public String getNAME() {
        return NAME;
    }

    public String getTYPE() {
        return TYPE;
    }
}

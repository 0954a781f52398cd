/*
 * Wraps a list of WARD entries in a field that shares the class name. The list starts empty and is
 * replaced wholesale by the setter.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WARDS implements Serializable
{

    private List<WARD> WARDS = new ArrayList<>();

    public List<WARD> getWARDS() {
        return WARDS;
    }

    public void setWARDS(List<WARD> WARDS) {
        this.WARDS = WARDS;
    }

}

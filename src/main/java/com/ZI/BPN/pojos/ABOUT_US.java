/*
 * Serializable holder for a list of P_PARAM entries, with a getter, a setter and a toString that
 * prints the list.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ABOUT_US implements Serializable {

    /**
     * Starts as an empty list, so the getter returns null only if the setter was given null.
     */
    private List<P_PARAM> P_PARAMS = new ArrayList<P_PARAM>();

    /**
     * @return The P_PARAMS
     */
    public List<P_PARAM> getP_PARAMS() {
        return P_PARAMS;
    }

    /**
     * @param P_PARAMS The P_PARAMS
     */
    public void setP_PARAMS(List<P_PARAM> P_PARAMS) {
        this.P_PARAMS = P_PARAMS;
    }

    @Override
    public String toString() {
        return "ABOUT_US{" +
                "P_PARAMS=" + P_PARAMS +
                '}';
    }
}

/*
 * Pairs a parameter code with an ordered list of P_SUB_PARAM entries; the list starts empty, so
 * callers can add to it without first calling the setter.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class P_PARAM implements Serializable {
    private String P_PARAM_CODE;
    private List<P_SUB_PARAM> P_SUB_PARAMS;

    {
        // Runs before the constructor body, so each new instance has an empty, mutable list
        // instead of null.
        P_SUB_PARAMS = new ArrayList<>();
    }

    public P_PARAM() {
    }

    public String getP_PARAM_CODE() {
        return P_PARAM_CODE;
    }

    public List<P_SUB_PARAM> getP_SUB_PARAMS() {
        return P_SUB_PARAMS;
    }

    public void setP_PARAM_CODE(String p_PARAM_CODE) {
        this.P_PARAM_CODE = p_PARAM_CODE;
    }

    public void setP_SUB_PARAMS(List<P_SUB_PARAM> p_SUB_PARAMS) {
        this.P_SUB_PARAMS = p_SUB_PARAMS;
    }

    @Override
    public String toString() {
        // Calls toString on the list directly, so if setP_SUB_PARAMS was given null this throws
        // NullPointerException.
        return "P_PARAM{" +
                "P_PARAM_CODE='" + P_PARAM_CODE + '\'' +
                ", P_SUB_PARAMS=" + P_SUB_PARAMS.toString() +
                '}';
    }
}

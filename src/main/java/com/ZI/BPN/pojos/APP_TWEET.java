/*
 * Holds one string VALUE and a list of untyped SUB_PARAMS, each read and replaced only through
 * plain getters and setters.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class APP_TWEET implements Serializable
{
    /**
     * Starts as an empty list, so the getter returns a non-null list until a setter replaces it.
     */
    private List<Object> SUB_PARAMS = new ArrayList<>();

    private String VALUE;

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}

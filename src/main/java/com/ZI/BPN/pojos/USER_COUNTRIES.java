/*
 * Serializable wrapper around a list of countries.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class USER_COUNTRIES implements Serializable
{
    /**
     * Empty at construction; the setter replaces the list reference without copying it.
     */
    private List<USER_COUNTRY> COUNTRIES=new ArrayList<>();

    public List<USER_COUNTRY> getCOUNTRIES() {
        return COUNTRIES;
    }

    public void setCOUNTRIES(List<USER_COUNTRY> COUNTRIES) {
        this.COUNTRIES = COUNTRIES;
    }
}

/*
 * Wraps a list of ITEM objects, empty at first, together with a name-to-object map of extra
 * properties.
 */
package com.ZI.BPN.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITEMS implements Serializable {

    /**
     * The Gson annotation pins the JSON key to "ITEM", so renaming this field leaves that mapping
     * unchanged.
     */
    @SerializedName("ITEM")
    private List<ITEM> ITEM = new ArrayList<ITEM>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<ITEM> getITEM() {
        return ITEM;
    }

    /**
     * Puts one entry into the existing map, replacing any earlier value under that name.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setITEM(List<ITEM> ITEM) {
        this.ITEM = ITEM;
    }

}

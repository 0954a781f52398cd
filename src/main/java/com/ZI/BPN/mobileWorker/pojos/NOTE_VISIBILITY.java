/*
 * Serializable pairing of a CODE and a VALUE string, plus a name-keyed map for extra properties
 * that starts empty.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public  class NOTE_VISIBILITY implements Serializable {

    private String CODE;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
*
* @return
* The CODE
*/
public String getCODE() {
return CODE;
}

/**
*
* @param CODE
* The CODE
*/
public void setCODE(String CODE) {
this.CODE = CODE;
}

/**
*
* @return
* The VALUE
*/
public String getVALUE() {
return VALUE;
}

/**
*
* @param VALUE
* The VALUE
*/
public void setVALUE(String VALUE) {
this.VALUE = VALUE;
}

/**
 * Returns the map itself, so entries added or removed through it show up in this object.
 */
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

/**
 * Adds or overwrites the single entry for name. Other entries are kept, so repeated calls build
 * the map up one key at a time.
 */
public void setAdditionalProperties(String name, Object value) {
this.additionalProperties.put(name, value);
}

}

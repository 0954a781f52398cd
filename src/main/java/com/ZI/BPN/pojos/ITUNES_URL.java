package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITUNES_URL  implements Serializable
{

private String VALUE;
private List<Object> SUB_PARAMS = new ArrayList<Object>();
/**
 * Java serialization writes this map's values too, so any value stored here that is not
 * Serializable makes writing fail.
 */
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* 
* @return
* The additionalProperties
*/
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

/**
* 
* @return
* The SUB_PARAMS
*/
public List<Object> getSUB_PARAMS() {
return SUB_PARAMS;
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
* @param name
* The property name
* @param value
* The property value
*/
public void setAdditionalProperties(String name, Object value) {
// HashMap.put replaces any value already held under the same name and accepts null names and
// values.
this.additionalProperties.put(name, value);
}

/**
* 
* @param SUB_PARAMS
* The SUB_PARAMS
*/
public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
this.SUB_PARAMS = SUB_PARAMS;
}

/**
* 
* @param VALUE
* The VALUE
*/
public void setVALUE(String VALUE) {
this.VALUE = VALUE;
}

}

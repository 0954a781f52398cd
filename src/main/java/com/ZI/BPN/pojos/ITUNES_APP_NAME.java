package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field makes earlier serialized instances unreadable.
 */
public class ITUNES_APP_NAME  implements Serializable
{

private String VALUE;
/**
 * Starts empty, but setSUB_PARAMS stores whatever list it is given, null included, without copying
 * it.
 */
private List<Object> SUB_PARAMS = new ArrayList<Object>();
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

package com.ZI.BPN.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class I_LOOKUPS  implements Serializable
{

/**
 * Gson reads and writes this list under the key "I_LOOKUP", so renaming the Java field leaves the
 * JSON key unchanged.
 */
@SerializedName("I_LOOKUP")
private List<I_LOOKUP> I_LOOKUP = new ArrayList<I_LOOKUP>();
/**
 * Gson does not collect unknown keys into this map. It treats the map as an ordinary field named
 * additionalProperties.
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
* The I_LOOKUP
*/
public List<I_LOOKUP> getI_LOOKUP() {
return I_LOOKUP;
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
* @param I_LOOKUP
* The I_LOOKUP
*/
public void setI_LOOKUP(List<I_LOOKUP> I_LOOKUP) {
this.I_LOOKUP = I_LOOKUP;
}

}

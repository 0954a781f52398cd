/*
 * Holds a list of I_FACILITIES records as one serializable object.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class I_FACILITY  implements Serializable
{

/**
 * Starts as an empty list; setI_FACILITIES replaces the reference rather than its contents.
 */
private List<I_FACILITIES> I_FACILITIES = new ArrayList<I_FACILITIES>();

/**
* 
* @return
* The I_FACILITIES
*/
public List<I_FACILITIES> getI_FACILITIES() {
return I_FACILITIES;
}

/**
* 
* @param I_FACILITIES
* The I_FACILITIES
*/
public void setI_FACILITIES(List<I_FACILITIES> I_FACILITIES) {
this.I_FACILITIES = I_FACILITIES;
}

}

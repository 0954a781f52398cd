package com.ZI.BPN.pojos;

import java.io.Serializable;

public class LM_POTENCY_VALUES  implements Serializable
{

/**
 * A code and value pair, both strings and null until set. Nothing checks that either one is
 * present.
 */
private String CODE;
private String VALUE;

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
* @return
* The VALUE
*/
public String getVALUE() {
return VALUE;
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
* @param VALUE
* The VALUE
*/
public void setVALUE(String VALUE) {
this.VALUE = VALUE;
}

}

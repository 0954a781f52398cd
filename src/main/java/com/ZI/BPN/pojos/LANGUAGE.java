package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Two independent strings, both null until set. Nothing links LANG_CODE to LANG_NAME or checks the
 * format of either.
 */
public class LANGUAGE  implements Serializable
{

private String LANG_CODE;
private String LANG_NAME;

/**
* 
* @return
* The LANG_CODE
*/
public String getLANG_CODE() {
return LANG_CODE;
}

/**
* 
* @return
* The LANG_NAME
*/
public String getLANG_NAME() {
return LANG_NAME;
}

/**
* 
* @param LANG_CODE
* The LANG_CODE
*/
public void setLANG_CODE(String LANG_CODE) {
this.LANG_CODE = LANG_CODE;
}

/**
* 
* @param LANG_NAME
* The LANG_NAME
*/
public void setLANG_NAME(String LANG_NAME) {
this.LANG_NAME = LANG_NAME;
}

}

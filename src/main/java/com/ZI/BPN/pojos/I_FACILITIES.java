package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Every field except FACILITY_ID is a string and stays null until set.
 */
public class I_FACILITIES  implements Serializable
{

private String DESCRIPTION;
private String DETAILS;
private String FACILITY;
/**
 * Primitive long, so an id that was never set reads 0 and cannot be told apart from an explicit 0.
 */
private long FACILITY_ID;
/**
 * Kept as a plain string; nothing here checks that it is a well-formed URL.
 */
private String PHOTO_THUMB_URL;
private String SUB_TEXT;
private String TEXT;

/**
* 
* @return
* The DESCRIPTION
*/
public String getDESCRIPTION() {
return DESCRIPTION;
}

/**
* 
* @return
* The DETAILS
*/
public String getDETAILS() {
return DETAILS;
}

/**
* 
* @return
* The FACILITY
*/
public String getFACILITY() {
return FACILITY;
}

/**
* 
* @return
* The FACILITY_ID
*/
public long getFACILITY_ID() {
return FACILITY_ID;
}

/**
* 
* @return
* The PHOTO_THUMB_URL
*/
public String getPHOTO_THUMB_URL() {
return PHOTO_THUMB_URL;
}

/**
* 
* @return
* The SUB_TEXT
*/
public String getSUB_TEXT() {
return SUB_TEXT;
}

/**
* 
* @return
* The TEXT
*/
public String getTEXT() {
return TEXT;
}

/**
* 
* @param DESCRIPTION
* The DESCRIPTION
*/
public void setDESCRIPTION(String DESCRIPTION) {
this.DESCRIPTION = DESCRIPTION;
}

/**
* 
* @param DETAILS
* The DETAILS
*/
public void setDETAILS(String DETAILS) {
this.DETAILS = DETAILS;
}

/**
* 
* @param FACILITY
* The FACILITY
*/
public void setFACILITY(String FACILITY) {
this.FACILITY = FACILITY;
}

/**
* 
* @param FACILITY_ID
* The FACILITY_ID
*/
public void setFACILITY_ID(long FACILITY_ID) {
this.FACILITY_ID = FACILITY_ID;
}

/**
* 
* @param PHOTO_THUMB_URL
* The PHOTO_THUMB_URL
*/
public void setPHOTO_THUMB_URL(String PHOTO_THUMB_URL) {
this.PHOTO_THUMB_URL = PHOTO_THUMB_URL;
}

/**
* 
* @param SUB_TEXT
* The SUB_TEXT
*/
public void setSUB_TEXT(String SUB_TEXT) {
this.SUB_TEXT = SUB_TEXT;
}

/**
* 
* @param TEXT
* The TEXT
*/
public void setTEXT(String TEXT) {
this.TEXT = TEXT;
}

}

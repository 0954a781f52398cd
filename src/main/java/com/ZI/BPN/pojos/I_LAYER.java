/*
 * Carries four string fields for a layer: a code, a name, and minimum and maximum zoom levels.
 * Plain accessors set and read them, and toString renders them for display.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class I_LAYER  implements Serializable
{

private String I_OL_LAYER_CODE;
private String I_OL_LAYER_NAME;
/**
 * Held as text. Nothing here parses it or compares it with I_OL_MIN_ZOOM_LEVEL, so any string, or
 * null, is accepted.
 */
private String I_OL_MAX_ZOOM_LEVEL;
private String I_OL_MIN_ZOOM_LEVEL;

/**
* 
* @return
* The I_OL_LAYER_CODE
*/
public String getI_OL_LAYER_CODE() {
return I_OL_LAYER_CODE;
}

/**
* 
* @return
* The I_OL_LAYER_NAME
*/
public String getI_OL_LAYER_NAME() {
return I_OL_LAYER_NAME;
}

/**
* 
* @return
* The I_OL_MAX_ZOOM_LEVEL
*/
public String getI_OL_MAX_ZOOM_LEVEL() {
return I_OL_MAX_ZOOM_LEVEL;
}

/**
* 
* @return
* The I_OL_MIN_ZOOM_LEVEL
*/
public String getI_OL_MIN_ZOOM_LEVEL() {
return I_OL_MIN_ZOOM_LEVEL;
}

/**
* 
* @param I_OL_LAYER_CODE
* The I_OL_LAYER_CODE
*/
public void setI_OL_LAYER_CODE(String I_OL_LAYER_CODE) {
this.I_OL_LAYER_CODE = I_OL_LAYER_CODE;
}

/**
* 
* @param I_OL_LAYER_NAME
* The I_OL_LAYER_NAME
*/
public void setI_OL_LAYER_NAME(String I_OL_LAYER_NAME) {
this.I_OL_LAYER_NAME = I_OL_LAYER_NAME;
}

/**
* 
* @param I_OL_MAX_ZOOM_LEVEL
* The I_OL_MAX_ZOOM_LEVEL
*/
public void setI_OL_MAX_ZOOM_LEVEL(String I_OL_MAX_ZOOM_LEVEL) {
this.I_OL_MAX_ZOOM_LEVEL = I_OL_MAX_ZOOM_LEVEL;
}

/**
* 
* @param I_OL_MIN_ZOOM_LEVEL
* The I_OL_MIN_ZOOM_LEVEL
*/
public void setI_OL_MIN_ZOOM_LEVEL(String I_OL_MIN_ZOOM_LEVEL) {
this.I_OL_MIN_ZOOM_LEVEL = I_OL_MIN_ZOOM_LEVEL;
}

@Override
public String toString() {
	// Prints the minimum zoom before the maximum, unlike the field order. A null field prints as
	// the word null inside the quotes, for example I_OL_LAYER_NAME='null'.
	return "I_LAYER{" +
			"I_OL_LAYER_CODE='" + I_OL_LAYER_CODE + '\'' +
			", I_OL_LAYER_NAME='" + I_OL_LAYER_NAME + '\'' +
			", I_OL_MIN_ZOOM_LEVEL='" + I_OL_MIN_ZOOM_LEVEL + '\'' +
			", I_OL_MAX_ZOOM_LEVEL='" + I_OL_MAX_ZOOM_LEVEL + '\'' +
			'}';
}
}

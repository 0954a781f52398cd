/*
 * Fixed constants whose labels repeat their names exactly, so getLabel gives the same text as
 * name().
 */
package com.ZI.BPN.enums;

public enum ControlType 
{

	 SELECT_LIST("SELECT_LIST"),
	 DISPLAY_ONLY("DISPLAY_ONLY"),
	 DISPLAY_LOCATION("DISPLAY_LOCATION"),
	 PASSWORD("PASSWORD"),
	 NUMBER("NUMBER"),
	 TEXT_FIELD("TEXT_FIELD"),
	 READ_ONLY("READ_ONLY"),
	 TEXTAREA("TEXTAREA"),
	 DATE_PICKER("DATE_PICKER"),
	 RADIOGROUP("RADIOGROUP"),
	 HTML_TEXT("HTML_TEXT"),
	 TOGGLE_SWITCH("TOGGLE_SWITCH"),
	 IMAGE_PICKER("IMAGE_PICKER"),
	 LOCATION_PICKER("LOCATION_PICKER"),
	 CHECKBOX("CHECKBOX");
	 
	     /**
	      * Not final, but only the constructor assigns it, so each label stays as declared.
	      */
	     private String label;

	     private ControlType(final String label) {
	         this.label = label;
	     }

	     public String getLabel() {
	         return this.label;
	     }

}

/*
 * Fixed constants whose labels equal their names, read back through getLabel.
 */
package com.ZI.BPN.enums;

public enum FieldType {

	 STRING("STRING"),
	 EMAIL("EMAIL"),
	 PASSWORD("PASSWORD"),
	 PHONE("PHONE"),
	 NUMBER("NUMBER"),
	 DATE("DATE");

     /**
      * Assigned only by the constructor.
      */
     private String label;

     private FieldType(String label) {
         this.label = label;
     }

     /**
      *
      * @return label
      */
     public String getLabel() {
         return this.label;
     }
   
}

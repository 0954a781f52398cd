/*
 * Fixed constants, each holding a label equal to its own name, including the mixed-case Previous,
 * Submit and Finish, returned by getLabel.
 */
package com.ZI.BPN.enums;

public enum ActionType {

	 NEXT("NEXT"),
	 BACK("BACK"),
	 LOGIN("LOGIN"),
	 LOGOUT("LOGOUT"),
	 REGISTER("REGISTER"),
	 CANCEL("CANCEL"),
	 MW_TASK_SAVE("MW_TASK_SAVE"),
	 MW_CANCEL("MW_CANCEL"),
	 UPDATE("UPDATE"),
	 DONE("DONE"),
	 AGREE("AGREE"),
	 Previous("Previous"),
	 Submit("Submit"),
	 Finish("Finish");


     /**
      * Set once in the constructor and never changed afterward.
      */
     private String label;

     private ActionType(final String label) {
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

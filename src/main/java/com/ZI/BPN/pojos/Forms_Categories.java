/*
 * Holds one list of FORMS objects, empty at first; setFORMS replaces the list reference and
 * getFORMS returns it uncopied.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class Forms_Categories implements Serializable {

    ArrayList<FORMS> FORMS = new ArrayList<FORMS>();

    public ArrayList<FORMS> getFORMS() {
        return FORMS;
    }

    public void setFORMS(ArrayList<FORMS> FORMS) {
        this.FORMS = FORMS;
    }

}

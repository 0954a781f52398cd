/*
 * Wraps one Deleted object, which stays null until setDeleted is called; the field shares its
 * type's name.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class REJECT_REPORTS_TASKS implements Serializable {
    private Deleted Deleted;

    public REJECT_REPORTS_TASKS() {
    }

    public Deleted getDeleted() {
        return Deleted;
    }

    public void setDeleted(Deleted Deleted) {
        this.Deleted = Deleted;
    }
}

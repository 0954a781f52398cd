/*
 * Holds one note with a title, a MATTER string, a creation time, the author's name and icon, and a
 * visibility setting. Every field is a nullable string that is stored and read without checks, and
 * the class is serializable with Java serialization.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class NOTES implements Serializable {
    /**
     * The creation time is kept as unparsed text, so any date parsing or ordering is left to
     * whoever reads it.
     */
    private String CREATED_ON;
    private String MATTER;
    private String TITLE;
    private String USER_ICON;
    private String USER_NAME;
    private String VISIBILITY;

    public String getCREATED_ON() {
        return this.CREATED_ON;
    }

    public String getMATTER() {
        return this.MATTER;
    }

    public String getTITLE() {
        return this.TITLE;
    }

    public String getUSER_ICON() {
        return this.USER_ICON;
    }

    public String getUSER_NAME() {
        return this.USER_NAME;
    }

    public String getVISIBILITY() {
        return this.VISIBILITY;
    }

    public void setCREATED_ON( String createdOn) {
        this.CREATED_ON = createdOn;
    }

    public void setMATTER( String matter) {
        this.MATTER = matter;
    }

    public void setTITLE(String title) {
        this.TITLE = title;
    }

    public void setUSER_ICON( String userIcon) {
        this.USER_ICON = userIcon;
    }

    public void setUSER_NAME( String userName) {
        this.USER_NAME = userName;
    }

    public void setVISIBILITY( String visibility) {
        this.VISIBILITY = visibility;
    }
}

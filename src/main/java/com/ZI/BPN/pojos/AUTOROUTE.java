/*
 * Holds one auto-route entry as TYPE, ID, SR and a latitude and longitude pair, all strings;
 * unlike most classes here, it does not implement Serializable.
 */
package com.ZI.BPN.pojos;

public class AUTOROUTE {
    private String TYPE;
    private String ID;
    private String SR;
    private String LATITUDE;
    private String LONGITUDE;

    public String getID() {
        return ID;
    }

    /**
     * getLATTITUDE and setLATTITUDE read and write the LATITUDE field, and coordinates stay text
     * with no numeric parsing or range check.
     */
    public String getLATTITUDE() {
        return LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getSR() {
        return SR;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLATTITUDE(String LATTITUDE) {
        this.LATITUDE = LATTITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setSR(String SR) {
        this.SR = SR;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}

/*
 * Holds one address record as plain mutable state: each of the twenty-seven private fields has one
 * getter that returns it and one setter that overwrites it, with no validation, defaulting or
 * derived values. Nothing is assigned at construction, so every field starts as null. Instances of
 * this class fill the Results list of SearchAddress, which is how an address search reply carries
 * its matches.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes the version from
 * the class shape. Adding, removing or retyping a field changes that version, and instances
 * serialized before the change then fail to read back.
 */
public class Result implements Serializable {
  private String Address;
  private String AreaBoard;
  private String Constituency;
  private String County;
  private String District;
  private String Division;
  /**
   * Easting and Northing are kept as text, so any arithmetic or comparison needs a parse first.
   * Passing a null or non-numeric value to Integer.parseInt or Double.parseDouble throws.
   */
  private String Easting;
  private String Locality;
  private String Northing;
  private String Organisation;
  private String PAOName;
  /**
   * Each number and suffix part is a separate String, for example a start of "12" with a start
   * suffix of "A". Nothing here joins them, so callers must combine the parts themselves.
   */
  private String PAONumberEnd;
  private String PAONumberEndSuffix;
  private String PAONumberStart;
  private String PAONumberStartSuffix;
  private String Parish;
  private String Postcode;
  private String SAOName;
  private String SAONumberEnd;
  private String SAONumberEndSuffix;
  private String SAONumberStart;
  private String SAONumberStartSuffix;
  private String Street;
  /**
   * StreetType is the only boxed numeric field and stays null until it is set, so unboxing it with
   * int t = getStreetType() throws NullPointerException.
   */
  private Integer StreetType;
  private String Town;
  private String UPRN;
  private String USRN;

  public String getAddress() {
    return this.Address;
  }

  public String getAreaBoard() {
    return this.AreaBoard;
  }

  public String getConstituency() {
    return this.Constituency;
  }

  public String getCounty() {
    return this.County;
  }

  public String getDistrict() {
    return this.District;
  }

  public String getDivision() {
    return this.Division;
  }

  public String getEasting() {
    return this.Easting;
  }

  public String getLocality() {
    return this.Locality;
  }

  public String getNorthing() {
    return this.Northing;
  }

  public String getOrganisation() {
    return this.Organisation;
  }

  public String getPAOName() {
    return this.PAOName;
  }

  public String getPAONumberEnd() {
    return this.PAONumberEnd;
  }

  public String getPAONumberEndSuffix() {
    return this.PAONumberEndSuffix;
  }

  public String getPAONumberStart() {
    return this.PAONumberStart;
  }

  public String getPAONumberStartSuffix() {
    return this.PAONumberStartSuffix;
  }

  public String getParish() {
    return this.Parish;
  }

  public String getPostcode() {
    return this.Postcode;
  }

  public String getSAOName() {
    return this.SAOName;
  }

  public String getSAONumberEnd() {
    return this.SAONumberEnd;
  }

  public String getSAONumberEndSuffix() {
    return this.SAONumberEndSuffix;
  }

  public String getSAONumberStart() {
    return this.SAONumberStart;
  }

  public String getSAONumberStartSuffix() {
    return this.SAONumberStartSuffix;
  }

  public String getStreet() {
    return this.Street;
  }

  public Integer getStreetType() {
    return this.StreetType;
  }

  public String getTown() {
    return this.Town;
  }

  public String getUPRN() {
    return this.UPRN;
  }

  public String getUSRN() {
    return this.USRN;
  }

  /**
   * Setters store the argument exactly as given, including null or empty strings. Nothing is
   * trimmed or checked, so whatever a caller passes is what the matching getter later returns.
   */
  public void setAddress(String address) {
    this.Address = address;
  }

  public void setAreaBoard(String areaBoard) {
    this.AreaBoard = areaBoard;
  }

  public void setConstituency(String constituency) {
    this.Constituency = constituency;
  }

  public void setCounty(String county) {
    this.County = county;
  }

  public void setDistrict(String district) {
    this.District = district;
  }

  public void setDivision(String division) {
    this.Division = division;
  }

  public void setEasting(String easting) {
    this.Easting = easting;
  }

  public void setLocality(String locality) {
    this.Locality = locality;
  }

  public void setNorthing(String northing) {
    this.Northing = northing;
  }

  public void setOrganisation(String organisation) {
    this.Organisation = organisation;
  }

  public void setPAOName(String paoName) {
    this.PAOName = paoName;
  }

  public void setPAONumberEnd(String paoNumberEnd) {
    this.PAONumberEnd = paoNumberEnd;
  }

  public void setPAONumberEndSuffix(String paoNumberEndSuffix) {
    this.PAONumberEndSuffix = paoNumberEndSuffix;
  }

  public void setPAONumberStart(String paoNumberStart) {
    this.PAONumberStart = paoNumberStart;
  }

  public void setPAONumberStartSuffix(String paoNumberStartSuffix) {
    this.PAONumberStartSuffix = paoNumberStartSuffix;
  }

  public void setParish(String parish) {
    this.Parish = parish;
  }

  public void setPostcode(String postcode) {
    this.Postcode = postcode;
  }

  public void setSAOName(String saoName) {
    this.SAOName = saoName;
  }

  public void setSAONumberEnd(String saoNumberEnd) {
    this.SAONumberEnd = saoNumberEnd;
  }

  public void setSAONumberEndSuffix(String saoNumberEndSuffix) {
    this.SAONumberEndSuffix = saoNumberEndSuffix;
  }

  public void setSAONumberStart(String saoNumberStart) {
    this.SAONumberStart = saoNumberStart;
  }

  public void setSAONumberStartSuffix(String saoNumberStartSuffix) {
    this.SAONumberStartSuffix = saoNumberStartSuffix;
  }

  public void setStreet(String street) {
    this.Street = street;
  }

  public void setStreetType(Integer streetType) {
    this.StreetType = streetType;
  }

  public void setTown(String town) {
    this.Town = town;
  }

  public void setUPRN(String uprn) {
    this.UPRN = uprn;
  }

  public void setUSRN(String usrn) {
    this.USRN = usrn;
  }
}

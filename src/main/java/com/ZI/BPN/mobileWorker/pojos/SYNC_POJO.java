/*
 * Gathers the parameters of one request in P_-prefixed fields: identifiers, coordinate strings,
 * free-form Object payloads, a DEVICE_DETAIL and a SURVAY_POJO of sync data. Getters and setters
 * only read and replace fields, and nothing checks that the fields fit together. Like SURVAY_POJO,
 * it does not implement Serializable.
 */
package com.ZI.BPN.mobileWorker.pojos;

import com.ZI.BPN.pojos.DEVICE_DETAIL;

public class SYNC_POJO {
  private String P_ACCESS_KEY;
  private String P_ACTION;
  /**
   * The int and long fields default to 0, so an ID or PIN that was never set reads back as 0 and
   * cannot be told apart from an explicit 0.
   */
  private int P_APP_ID;
  /**
   * P_BOOKING_ID is the only long. A value above Integer.MAX_VALUE (2147483647) fits here, but
   * casting it into one of the int ID fields would truncate it.
   */
  private long P_BOOKING_ID;
  private int P_CLIENT_ID;
  private int P_COUNCIL_ID;
  private String P_CREATED_BY;
  /**
   * Both the P_CUR_LAT/P_CUR_LNG pair and the P_LAT/P_LNG pair are Strings with no format check.
   * Parsing them and choosing between the pairs is up to callers.
   */
  private String P_CUR_LAT;
  private String P_CUR_LNG;
  /**
   * P_DATA, P_FILTER_DATA, P_LOC_DATA and P_TASK_DATA are typed Object, so any value fits. Readers
   * must check with instanceof before casting, or risk a ClassCastException.
   */
  private Object P_DATA;
  private DEVICE_DETAIL P_DEVICE_DETAIL;
  private Object P_FILTER_DATA;
  private String P_INPUT_FORMAT;
  private String P_LANGUAGE_CODE;
  private String P_LAT;
  private String P_LNG;
  private Object P_LOC_DATA;
  private int P_PIN;
  private int P_REASON_ID;
  /**
   * The field is typed SURVAY_POJO and its setter only accepts that type, but getP_SYNC_DATA
   * returns Object. Reading its lists therefore needs a cast, such as ((SURVAY_POJO)
   * sync.getP_SYNC_DATA()).getTask().
   */
  private SURVAY_POJO P_SYNC_DATA;
  private int P_SYNC_ID;
  private Object P_TASK_DATA;
  private String P_TIME;
  private int P_TYPE;
  private int P_TYPE_PK;
  private int P_USER_ID;
  private String P_WS_NAME;

  public String getP_ACCESS_KEY() {
    return this.P_ACCESS_KEY;
  }

  public String getP_ACTION() {
    return this.P_ACTION;
  }

  public int getP_APP_ID() {
    return this.P_APP_ID;
  }

  public long getP_BOOKING_ID() {
    return this.P_BOOKING_ID;
  }

  public int getP_CLIENT_ID() {
    return this.P_CLIENT_ID;
  }

  public int getP_COUNCIL_ID() {
    return this.P_COUNCIL_ID;
  }

  public String getP_CREATED_BY() {
    return this.P_CREATED_BY;
  }

  public String getP_CUR_LAT() {
    return this.P_CUR_LAT;
  }

  public String getP_CUR_LNG() {
    return this.P_CUR_LNG;
  }

  public Object getP_DATA() {
    return this.P_DATA;
  }

  public DEVICE_DETAIL getP_DEVICE_DETAIL() {
    return this.P_DEVICE_DETAIL;
  }

  public Object getP_FILTER_DATA() {
    return this.P_FILTER_DATA;
  }

  public String getP_INPUT_FORMAT() {
    return this.P_INPUT_FORMAT;
  }

  public String getP_LANGUAGE_CODE() {
    return this.P_LANGUAGE_CODE;
  }

  public String getP_LAT() {
    return this.P_LAT;
  }

  public String getP_LNG() {
    return this.P_LNG;
  }

  public Object getP_LOC_DATA() {
    return this.P_LOC_DATA;
  }

  public int getP_PIN() {
    return this.P_PIN;
  }

  public int getP_REASON_ID() {
    return this.P_REASON_ID;
  }

  /**
   * Returns the stored SURVAY_POJO widened to Object; a cast back to SURVAY_POJO matches what the
   * setter stored.
   */
  public Object getP_SYNC_DATA() {
    return this.P_SYNC_DATA;
  }

  public int getP_SYNC_ID() {
    return this.P_SYNC_ID;
  }

  public Object getP_TASK_DATA() {
    return this.P_TASK_DATA;
  }

  public String getP_TIME() {
    return this.P_TIME;
  }

  public int getP_TYPE() {
    return this.P_TYPE;
  }

  public int getP_TYPE_PK() {
    return this.P_TYPE_PK;
  }

  public int getP_USER_ID() {
    return this.P_USER_ID;
  }

  public String getP_WS_NAME() {
    return this.P_WS_NAME;
  }

  public void setP_ACCESS_KEY(String accessKey) {
    this.P_ACCESS_KEY = accessKey;
  }

  public void setP_ACTION(String action) {
    this.P_ACTION = action;
  }

  public void setP_APP_ID(int appId) {
    this.P_APP_ID = appId;
  }

  public void setP_BOOKING_ID(long bookingId) {
    this.P_BOOKING_ID = bookingId;
  }

  public void setP_CLIENT_ID(int clientId) {
    this.P_CLIENT_ID = clientId;
  }

  public void setP_COUNCIL_ID(int councilId) {
    this.P_COUNCIL_ID = councilId;
  }

  public void setP_CREATED_BY(String createdBy) {
    this.P_CREATED_BY = createdBy;
  }

  public void setP_CUR_LAT(String curLat) {
    this.P_CUR_LAT = curLat;
  }

  public void setP_CUR_LNG(String curLng) {
    this.P_CUR_LNG = curLng;
  }

  public void setP_DATA(Object data) {
    this.P_DATA = data;
  }

  public void setP_DEVICE_DETAIL(DEVICE_DETAIL deviceDetail) {
    this.P_DEVICE_DETAIL = deviceDetail;
  }

  public void setP_FILTER_DATA(Object filterData) {
    this.P_FILTER_DATA = filterData;
  }

  public void setP_INPUT_FORMAT(String inputFormat) {
    this.P_INPUT_FORMAT = inputFormat;
  }

  public void setP_LANGUAGE_CODE(String languageCode) {
    this.P_LANGUAGE_CODE = languageCode;
  }

  public void setP_LAT(String lat) {
    this.P_LAT = lat;
  }

  public void setP_LNG(String lng) {
    this.P_LNG = lng;
  }

  public void setP_LOC_DATA(Object locData) {
    this.P_LOC_DATA = locData;
  }

  public void setP_PIN(int pin) {
    this.P_PIN = pin;
  }

  public void setP_REASON_ID(int reasonId) {
    this.P_REASON_ID = reasonId;
  }

  public void setP_SYNC_DATA(SURVAY_POJO syncData) {
    this.P_SYNC_DATA = syncData;
  }

  public void setP_SYNC_ID(int syncId) {
    this.P_SYNC_ID = syncId;
  }

  public void setP_TASK_DATA(Object taskData) {
    this.P_TASK_DATA = taskData;
  }

  public void setP_TIME(String time) {
    this.P_TIME = time;
  }

  public void setP_TYPE(int type) {
    this.P_TYPE = type;
  }

  public void setP_TYPE_PK(int typePk) {
    this.P_TYPE_PK = typePk;
  }

  public void setP_USER_ID(int userId) {
    this.P_USER_ID = userId;
  }

  public void setP_WS_NAME(String wsName) {
    this.P_WS_NAME = wsName;
  }
}

/*
 * Holds one sub-category as three String fields: code, display sequence and name, each null until
 * its setter runs.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

public class SUB_CATEGORIES implements Serializable {
  private String SC_CODE;
  /**
   * The display sequence is text, so ordering by it directly puts "10" before "9".
   */
  private String SC_DISP_SEQ;
  private String SC_NAME;

  public String getSC_CODE() {
    return this.SC_CODE;
  }

  public String getSC_DISP_SEQ() {
    return this.SC_DISP_SEQ;
  }

  public String getSC_NAME() {
    return this.SC_NAME;
  }

  public void setSC_CODE(String scCode) {
    this.SC_CODE = scCode;
  }

  public void setSC_DISP_SEQ(String scDispSeq) {
    this.SC_DISP_SEQ = scDispSeq;
  }

  public void setSC_NAME(String scName) {
    this.SC_NAME = scName;
  }
}

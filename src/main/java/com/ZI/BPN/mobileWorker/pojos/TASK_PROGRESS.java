/*
 * Holds a CODE and VALUE String pair, both null until set. Unlike TASK_PRIORITY, it has no map of
 * extra properties.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

public class TASK_PROGRESS implements Serializable {
  private String CODE;
  private String VALUE;

  public String getCODE() {
    return this.CODE;
  }

  public String getVALUE() {
    return this.VALUE;
  }

  public void setCODE(String code) {
    this.CODE = code;
  }

  public void setVALUE(String value) {
    this.VALUE = value;
  }
}

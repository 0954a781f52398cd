/*
 * Wraps an address search reply: account name, numeric code, message, query text, search type and
 * a list of Result records.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchAddress implements Serializable {
  private String AccountName;
  /**
   * Code is a primitive int, so a code that was never set reads as 0.
   */
  private int Code;
  private String Message;
  private String Query;
  private String SearchType;
  /**
   * Starts as an empty ArrayList, so getResults returns non-null unless setResults(null) was
   * called. The returned list is the stored one, so changing it changes this object.
   */
  private List<Result> Results = new ArrayList<>();

  public String getAccountName() {
    return this.AccountName;
  }

  public int getCode() {
    return this.Code;
  }

  public String getMessage() {
    return this.Message;
  }

  public String getQuery() {
    return this.Query;
  }

  public List<Result> getResults() {
    return this.Results;
  }

  public String getSearchType() {
    return this.SearchType;
  }

  public void setAccountName(String accountName) {
    this.AccountName = accountName;
  }

  public void setCode(int code) {
    this.Code = code;
  }

  public void setMessage(String message) {
    this.Message = message;
  }

  public void setQuery(String query) {
    this.Query = query;
  }

  public void setResults(List<Result> results) {
    this.Results = results;
  }

  public void setSearchType(String searchType) {
    this.SearchType = searchType;
  }
}

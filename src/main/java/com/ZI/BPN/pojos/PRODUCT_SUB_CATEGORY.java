/*
 * Holds one sub-category as its parent category id, its own id and its name, all kept as Strings
 * and exchanged through plain getters and setters.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class PRODUCT_SUB_CATEGORY implements Serializable{
/**
 * Both ids are text here, while PRODUCT_DATA keeps its ids as int, so moving a value between the
 * two needs a conversion.
 */
private String CATEGORY_ID;
private String SUB_CATEGORY_ID;
private String SUB_CATEGORY_NAME;

public  PRODUCT_SUB_CATEGORY() {
}

public String getCATEGORY_ID() {
return CATEGORY_ID;
}
public String getSUB_CATEGORY_ID() {
return SUB_CATEGORY_ID;
}
public String getSUB_CATEGORY_NAME() {
return SUB_CATEGORY_NAME;
}

public void setCATEGORY_ID(String CATEGORY_ID) {
this.CATEGORY_ID = CATEGORY_ID;
}
public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
}
public void setSUB_CATEGORY_NAME(String SUB_CATEGORY_NAME) {
this.SUB_CATEGORY_NAME = SUB_CATEGORY_NAME;
}}

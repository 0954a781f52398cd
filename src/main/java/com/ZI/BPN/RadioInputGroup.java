/*
 * RadioGroup that keeps six extra strings with the group, read and written only through matching
 * getter and setter pairs; nothing here reads them, so their meaning and any checks belong to the
 * code that fills and inspects the group.
 */
package com.ZI.BPN;

import android.content.Context;
import android.widget.RadioGroup;

public class RadioInputGroup extends RadioGroup {
    private String id;
    private String name;
    private String required;
    private String type;
    private String code;
    private String pageId;


    public RadioInputGroup(Context context) {
        super(context);
    }

    public String getI_CODE() {
        return code;
    }

    public String getI_ID() {
        return id;
    }

    /**
     * Returned as the raw stored text, not parsed to a boolean, and null until setI_IS_REQUIRED
     * runs.
     */
    public String getI_IS_REQUIRED() {
        return required;
    }

    public String getI_NAME() {
        return name;
    }

    public String getI_TYPE() {
        return type;
    }

    public String getPAGE_ID() {
        return pageId;
    }

    public void setI_CODE(String i_CODE) {
        this.code = i_CODE;
    }

    public void setI_ID(String i_ID) {
        this.id = i_ID;
    }

    public void setI_IS_REQUIRED(String i_IS_REQUIRED) {
        this.required = i_IS_REQUIRED;
    }

    public void setI_NAME(String i_NAME) {
        this.name = i_NAME;
    }

    public void setI_TYPE(String i_TYPE) {
        this.type = i_TYPE;
    }

    public void setPAGE_ID(String pageId) {
        this.pageId = pageId;
    }
}

/*
 * LinearLayout that also holds three strings, a name, a code and a required value, so code holding
 * the view can read them back; each getter returns what its setter last stored, and null before
 * that.
 */
package com.ZI.BPN;

import android.content.Context;
import android.widget.LinearLayout;

public class InputItemView extends LinearLayout {
    private String name;
    private String required;
    private String code;

    public InputItemView(Context context) {
        super(context);
    }

    public String getI_CODE() {
        return code;
    }

    public String getI_IS_REQUIRED() {
        return required;
    }

    public String getI_NAME() {
        return name;
    }

    public void setI_CODE(String i_CODE) {
        this.code = i_CODE;
    }

    public void setI_IS_REQUIRED(String i_IS_REQUIRED) {
        this.required = i_IS_REQUIRED;
    }

    public void setI_NAME(String i_NAME) {
        this.name = i_NAME;
    }
}

/*
 * Button that carries the details of the action it represents: button identifiers and alignment, a
 * product id, an I_WS id, label and call method, and a list of I_WS_INPUTS entries. Every accessor
 * only stores or returns a field, so this class sets neither the shown text nor a click handler;
 * whoever builds the button does both and reads these values back.
 */
package com.ZI.BPN;

import android.content.Context;
import android.widget.Button;

import com.ZI.BPN.pojos.I_WS_INPUTS;

import java.util.ArrayList;
import java.util.List;

public class WsButton extends Button {
    private String id;
    private String code;
    private String name;
    private String branch;
    private String applicableFor;
    private String prodId;
    private String actionCode;
    private String align;

    private String wsId;
    private String buttonLabel;
    private String callMethod;
    /**
     * Starts as an empty list, so getI_WS_INPUTS returns null only after setI_WS_INPUTS was given
     * null.
     */
    private List<I_WS_INPUTS> inputs = new ArrayList<>();


    public WsButton(Context context) {
        super(context);
    }

    public String getB_ACTION_CODE() {
        return actionCode;
    }

    public String getB_ALIGN() {
        return align;
    }

    public String getB_APPLICABLE_FOR() {
        return applicableFor;
    }

    public String getB_BRANCH() {
        return branch;
    }

    public String getB_CODE() {
        return code;
    }

    public String getB_ID() {
        return id;
    }

    public String getB_NAME() {
        return name;
    }

    /**
     * Kept apart from the Button's displayed text; setting it does not call setText.
     */
    public String getI_WS_BUTTON_LABEL() {
        return buttonLabel;
    }

    public String getI_WS_CALL_METHOD() {
        return callMethod;
    }

    public String getI_WS_ID() {
        return wsId;
    }

    /**
     * Returns the held list itself, not a copy, so adding to it changes this button's inputs.
     */
    public List<I_WS_INPUTS> getI_WS_INPUTS() {
        return inputs;
    }

    public String getP_PROD_ID() {
        return prodId;
    }

    public void setB_ACTION_CODE(String b_ACTION_CODE) {
        this.actionCode = b_ACTION_CODE;
    }

    public void setB_ALIGN(String b_ALIGN) {
        this.align = b_ALIGN;
    }

    public void setB_APPLICABLE_FOR(String b_APPLICABLE_FOR) {
        this.applicableFor = b_APPLICABLE_FOR;
    }

    public void setB_BRANCH(String b_BRANCH) {
        this.branch = b_BRANCH;
    }

    public void setB_CODE(String b_CODE) {
        this.code = b_CODE;
    }

    public void setB_ID(String b_ID) {
        this.id = b_ID;
    }

    public void setB_NAME(String b_NAME) {
        this.name = b_NAME;
    }

    public void setI_WS_BUTTON_LABEL(String i_WS_BUTTON_LABEL) {
        this.buttonLabel = i_WS_BUTTON_LABEL;
    }

    public void setI_WS_CALL_METHOD(String i_WS_CALL_METHOD) {
        this.callMethod = i_WS_CALL_METHOD;
    }

    public void setI_WS_ID(String i_WS_ID) {
        this.wsId = i_WS_ID;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setI_WS_INPUTS(List<I_WS_INPUTS> i_WS_INPUTS) {
        this.inputs = i_WS_INPUTS;
    }

    public void setP_PROD_ID(String p_PROD_ID) {
        this.prodId = p_PROD_ID;
    }
}

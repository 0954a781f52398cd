/*
 * Label view that carries a form field's settings plus the data of a web-service call and a
 * product, all set and read by outside code through the I_, P_ and Prod_ accessors. It adds no
 * behavior to TextView; each getter returns its field as stored and each setter replaces it, with
 * no checks or conversions.
 */
package com.ZI.BPN;

import android.content.Context;
import android.widget.TextView;

import com.ZI.BPN.pojos.I_WS_INPUTS;

import java.util.ArrayList;
import java.util.List;

public class FormTextView extends TextView {

    public String getI_CODE() {
        return code;
    }

    public String getI_DATE_VAL() {
        return dateVal;
    }

    public String getI_ERR_MSG() {
        return errMsg;
    }

    public String getI_ID() {
        return id;
    }

    public String getI_IS_REQUIRED() {
        return isRequired;
    }

    public String getI_KEYBOARD_TYPE() {
        return keyboardType;
    }
    public String getI_NAME() {
        return name;
    }

    public String getI_PLACEHOLDER() {
        return placeholder;
    }

    public String getI_TYPE() {
        return type;
    }

    public void setI_CODE(String code) {
        this.code = code;
    }

    public void setI_DATE_VAL(String dateVal) {
        this.dateVal = dateVal;
    }

    public void setI_ERR_MSG(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Sets the private id field only; the Android view id used by View.setId is unaffected.
     */
    public void setI_ID(String ID) {
        this.id = ID;
    }

    public void setI_IS_REQUIRED(String isRequired) {
        this.isRequired = isRequired;
    }

    public void setI_KEYBOARD_TYPE(String keyboardType) {
        this.keyboardType = keyboardType;
    }

    public void setI_NAME(String name) {
        this.name = name;
    }

    public void setI_PLACEHOLDER(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setI_TYPE(String type) {
        this.type = type;
    }

    private String code;
    private String dateVal;
    private String errMsg;
    private String id;
    private String isRequired;
    private String keyboardType;
    private String name;
    private String placeholder;
    private String type;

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
     * Returns the stored list itself, so changes the caller makes are seen by this view and by
     * anyone else holding the list.
     */
    public List<I_WS_INPUTS> getI_WS_INPUTS() {
        return wsInputs;
    }

    public String getP_PROD_ID() {
        return prodId;
    }

    public String getProd_Price_Unit() {
        return priceUnit;
    }

    public void setI_WS_BUTTON_LABEL(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setI_WS_CALL_METHOD(String callMethod) {
        this.callMethod = callMethod;
    }

    public void setI_WS_ID(String wsId) {
        this.wsId = wsId;
    }

    /**
     * Keeps the given reference; passing null replaces the initial empty list with null.
     */
    public void setI_WS_INPUTS(List<I_WS_INPUTS> wsInputs) {
        this.wsInputs = wsInputs;
    }

    public void setP_PROD_ID(String prodId) {
        this.prodId = prodId;
    }

    public void setProd_Price_Unit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    private String buttonLabel;
    private String callMethod;
    private String wsId;
    /**
     * Starts as an empty ArrayList, so the getter returns a usable list until a setter replaces
     * it.
     */
    private List<I_WS_INPUTS> wsInputs = new ArrayList<>();
    private String prodId;
    private String priceUnit;

    /**
     * Only a Context constructor is provided, so instances come from code, not from XML inflation.
     */
    public FormTextView(final Context context) {
        super(context);
    }

}

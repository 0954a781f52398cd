/*
 * Spinner that carries fourteen string attributes alongside its selection, covering identifiers,
 * lookup codes and display texts such as placeholder, help text and error message. The class only
 * stores and returns them: no value is derived from another, none is checked, and each is null
 * until its setter runs. Spinner behaviour such as the adapter and the selection is left as the
 * caller sets it up.
 */
package com.ZI.BPN;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerInputView extends Spinner {
    private String code;
    private String description;
    private String placeholder;
    private String pageId;
    private String id;
    private String luAnswerCode;
    private String luAnswer;
    private String countryCode;
    private String luAnswerLookupCodeId;
    private String name;
    private String parentLookupCodeId;
    private String required;
    private String errMsg;
    private String helpText;

    /**
     * Only the Context constructor is provided, so instances are created in code; inflating the
     * class from an XML layout needs a constructor that also takes an AttributeSet.
     */
    public SpinnerInputView(Context context) {
        super(context);
    }

    public String getI_CODE() {
        return code;
    }

    public String getI_COUNTRY_CODE() {
        return countryCode;
    }

    public String getI_DESCRIPTION() {
        return description;
    }

    /**
     * Stored text only; nothing here shows it, so displaying the error is up to the caller.
     */
    public String getI_ERR_MSG() {
        return errMsg;
    }

    public String getI_HELP_TEXT() {
        return helpText;
    }

    public String getI_ID() {
        return id;
    }

    /**
     * Kept as a String rather than a boolean, so which values count as required is decided by the
     * code that reads it.
     */
    public String getI_IS_REQUIRED() {
        return required;
    }

    public String getI_LU_ANSWER() {
        return luAnswer;
    }

    public String getI_LU_ANSWER_CODE() {
        return luAnswerCode;
    }

    public String getI_LU_ANSWER_LOOKUP_CODE_ID() {
        return luAnswerLookupCodeId;
    }

    public String getI_NAME() {
        return name;
    }

    public String getI_PARENT_LOOKUP_CODE_ID() {
        return parentLookupCodeId;
    }

    public String getI_PLACEHOLDER() {
        return placeholder;
    }

    /**
     * The page id is read and written as P_ID, not with the I_ prefix the other accessors use.
     */
    public String getP_ID() {
        return pageId;
    }

    public void setI_CODE(String i_CODE) {
        this.code = i_CODE;
    }

    public void setI_COUNTRY_CODE(String i_COUNTRY_CODE) {
        this.countryCode = i_COUNTRY_CODE;
    }

    public void setI_DESCRIPTION(String i_DESCRIPTION) {
        this.description = i_DESCRIPTION;
    }

    public void setI_ERR_MSG(String i_ERR_MSG) {
        this.errMsg = i_ERR_MSG;
    }

    public void setI_HELP_TEXT(String i_HELP_TEXT) {
        this.helpText = i_HELP_TEXT;
    }

    public void setI_ID(String i_ID) {
        this.id = i_ID;
    }

    public void setI_IS_REQUIRED(String i_IS_REQUIRED) {
        this.required = i_IS_REQUIRED;
    }

    public void setI_LU_ANSWER(String i_LU_ANSWER) {
        this.luAnswer = i_LU_ANSWER;
    }

    public void setI_LU_ANSWER_CODE(String i_LU_ANSWER_CODE) {
        this.luAnswerCode = i_LU_ANSWER_CODE;
    }

    public void setI_LU_ANSWER_LOOKUP_CODE_ID(String i_LU_ANSWER_LOOKUP_CODE_ID) {
        this.luAnswerLookupCodeId = i_LU_ANSWER_LOOKUP_CODE_ID;
    }

    public void setI_NAME(String i_NAME) {
        this.name = i_NAME;
    }

    public void setI_PARENT_LOOKUP_CODE_ID(String i_PARENT_LOOKUP_CODE_ID) {
        this.parentLookupCodeId = i_PARENT_LOOKUP_CODE_ID;
    }

    public void setI_PLACEHOLDER(String i_PLACEHOLDER) {
        this.placeholder = i_PLACEHOLDER;
    }

    public void setP_ID(String p_ID) {
        this.pageId = p_ID;
    }
}

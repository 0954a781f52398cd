/*
 * Text input that carries a form field's settings as plain strings next to its text, and hides the
 * soft keyboard when Back is released, before the input method sees the key. Form-building code
 * fills these settings through the I_ setters and later reads them back through the matching
 * getters; the view itself never reads them.
 */
package com.ZI.BPN;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ZI.BPN.utils.AppUtils;

public class FormEditText extends EditText {

    /**
     * Each getter and setter below only reads or writes one String field; nothing is parsed or
     * checked, so values such as the required flag or the min and max bounds reach callers exactly
     * as stored, and are null until set.
     */
    public String getI_CODE() {
        return code;
    }

    public String getI_DATE_VAL() {
        return dateVal;
    }

    public String getI_ERR_MSG() {
        return errMsg;
    }

    public String getI_FROM_DATE() {
        return fromDate;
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

    public String getI_MAX_VAL() {
        return maxVal;
    }

    public String getI_MIN_VAL() {
        return minVal;
    }

    public String getI_NAME() {
        return name;
    }

    public String getI_TO_DATE() {
        return toDate;
    }

    public String getI_TYPE() {
        return type;
    }

    public String getI_VALIDATION_TYPE() {
        return validationType;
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

    public void setI_FROM_DATE(String fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Stores into the private id field, which is separate from the view id that View.getId and
     * setId use.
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

    public void setI_MAX_VAL(String maxVal) {
        this.maxVal = maxVal;
    }

    public void setI_MIN_VAL(String minVal) {
        this.minVal = minVal;
    }

    public void setI_NAME(String name) {
        this.name = name;
    }

    public void setI_TO_DATE(String toDate) {
        this.toDate = toDate;
    }

    public void setI_TYPE(String type) {
        this.type = type;
    }

    public void setI_VALIDATION_TYPE(String validationType) {
        this.validationType = validationType;
    }

    private String code;
    private String dateVal;
    private String errMsg;
    private String fromDate;
    private String id;
    private String isRequired;
    private String keyboardType;
    private String maxVal;
    private String minVal;
    private String name;
    private String toDate;
    private String type;
    private String validationType;
    /**
     * Kept so onKeyPreIme can pass it to AppUtils.hideKeyboard.
     */
    private Context context;
    private boolean last;


    /**
     * Only this one-argument constructor exists, so the view is built in code; inflating it from
     * XML needs a (Context, AttributeSet) constructor.
     */
    public FormEditText(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Hides the keyboard when Back is released. Every key, Back included, is then passed on to the
     * default handling so it still reaches the input method and the screen.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            AppUtils.hideKeyboard(context, FormEditText.this);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}

/*
 * Groups the program's lookup lists into one serializable holder, with one typed list per lookup
 * category. Every list starts as an empty ArrayList, so getters on a new or partly filled instance
 * return empty lists rather than null. Getters hand out the stored list itself, and setters keep
 * the caller's reference, so the holder and its callers share each list and edits on either side
 * are visible to both. No accessor depends on another, so calls can come in any order. toString
 * joins a subset of the lists into one string.
 */
package com.ZI.BPN.pojos;

import com.ZI.BPN.mobileWorker.pojos.CLEAN_AREA;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT;
import com.ZI.BPN.mobileWorker.pojos.TASK_PROGRESS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Common POJO for all look up values.
 */
public class LOV_VALUES implements Serializable {
    /**
     * The field and its accessors are named TASK_STATUS, but the element type is TASK_STATU, so
     * getTASK_STATUS and setTASK_STATUS take and return List of TASK_STATU.
     */
    private List<TASK_STATU> TASK_STATUS = new ArrayList<>();
    private List<TASK_SUB_STATUS> TASK_SUB_STATUS = new ArrayList<>();
    private List<TASK_TYPE> TASK_TYPE = new ArrayList<>();
    private List<TASK_PRIORITY> TASK_PRIORITY = new ArrayList<>();
    private List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION = new ArrayList<>();
    private List<NOTE_VISIBILITY> NOTE_VISIBILITY = new ArrayList<>();
    /**
     * The list is named in the plural, DISPLAY_MESSAGES, while its element type is the singular
     * DISPLAY_MESSAGE, and its accessors follow the field name.
     */
    private List<DISPLAY_MESSAGE> DISPLAY_MESSAGES = new ArrayList<>();
    private List<ON_OFF> ON_OFF = new ArrayList<>();
    private List<PRIORITY> PRIORITY = new ArrayList<>();
    private List<RADIUS_UNIT> RADIUS_UNIT = new ArrayList<>();
    private List<STATUS> STATUS = new ArrayList<>();
    /**
     * TASK_PROGRESS, CLEAN_AREA and PRODUCT come from the mobileWorker pojos package through the
     * imports above. All the other element types resolve to this file's own package.
     */
    private List<TASK_PROGRESS> TASK_PROGRESS = new ArrayList<>();
    private List<CLEAN_AREA> CLEAN_AREA = new ArrayList<>();
    private List<NOTI_GROUP> NOTI_GROUP = new ArrayList<>();
    private List<MW_HEADER_LIST> MW_HEADER_LIST = new ArrayList<>();
    private List<MW_LONE_WORKER_OPTIONS> MW_LONE_WORKER_OPTIONS = new ArrayList<>();
    private List<DOCUMENT_TEMPLATE> DOCUMENT_TEMPLATE = new ArrayList<>();
    private List<MIME_TYPE> MIME_TYPE = new ArrayList<>();
    private List<ACTIVITY> ACTIVITY = new ArrayList<>();
    private List<OUTCOME> OUTCOME = new ArrayList<>();
    /**
     * The field and accessors use RESULT, but the element type is the mixed-case Result.
     */
    private List<Result> RESULT = new ArrayList<>();
    private List<ASSET_STATUS> ASSET_STATUS = new ArrayList<>();
    private List<ASSET_CATEGORY> ASSET_CATEGORY = new ArrayList<>();
    private List<ASSET_SUB_CATEGORY> ASSET_SUB_CATEGORY = new ArrayList<>();
    private List<ASSET> ASSET = new ArrayList<>();
    private List<PARISH> PARISH = new ArrayList<>();
    private List<BIN_COLLECTION_TYPE> BIN_COLLECTION_TYPE = new ArrayList<>();
    private List<ROUNDS> ROUNDS = new ArrayList<>();
    private List<BILLING_EXPENSE_TYPE> BILLING_EXPENSE_TYPE = new ArrayList<>();
    private List<CURRENCIES> CURRENCIES = new ArrayList<>();
    private List<PRODUCT_CATEGORY> PRODUCT_CATEGORY = new ArrayList<>();
    private List<PRODUCT_SUB_CATEGORY> PRODUCT_SUB_CATEGORY = new ArrayList<>();
    private List<PRODUCT> PRODUCT = new ArrayList<>();
    private List<TAX> TAX = new ArrayList<>();
    /**
     * Only this field spells out its element type as com.ZI.BPN.pojos.CLASS in the declaration. It
     * resolves to the same type the getter and setter name.
     */
    private List<com.ZI.BPN.pojos.CLASS> CLASS = new ArrayList<>();
    private List<PRESCRIPTION_TIME> PRESCRIPTION_TIME = new ArrayList<>();
    private List<PRESCRIPTION_FREQ> PRESCRIPTION_FREQ = new ArrayList<>();
    private List<ORGANISATION> ORGANISATION = new ArrayList<>();
    private List<USER_TITLE> USER_TITLE = new ArrayList<>();
    private List<BOOKING_CANCEL_REASON> BOOKING_CANCEL_REASON = new ArrayList<>();
    private List<POTENCY_GROUP> POTENCY_GROUP = new ArrayList<>();
    /**
     * The three potency-value lists, C, LM and X, are separate fields with separate element types.
     * Filling one has no effect on the others.
     */
    private List<C_POTENCY_VALUES> C_POTENCY_VALUES = new ArrayList<>();
    private List<LM_POTENCY_VALUES> LM_POTENCY_VALUES = new ArrayList<>();
    private List<X_POTENCY_VALUES> X_POTENCY_VALUES = new ArrayList<>();
    private List<METHOD_OF_DISPENSING> METHOD_OF_DISPENSING = new ArrayList<>();
    private List<GENDER> GENDER = new ArrayList<>();
    private List<BOOKING_STATUS> BOOKING_STATUS = new ArrayList<>();
    private List<STORES> STORES = new ArrayList<>();
    /**
     * These initializers are the only place the lists get their empty default. A setter called
     * with null leaves that field null, and its getter then returns null.
     */
    private List<PAYMENT_GATEWAY> PAYMENT_GATEWAY = new ArrayList<>();

    /**
     * Like every getter here, this returns the stored list and not a copy. Adding to or clearing
     * the result changes what this holder and any other holder of the same reference see.
     */
    public List<com.ZI.BPN.pojos.ACTIVITY> getACTIVITY() {
        return ACTIVITY;
    }

    public List<com.ZI.BPN.pojos.ASSET> getASSET() {
        return ASSET;
    }

    public List<com.ZI.BPN.pojos.ASSET_CATEGORY> getASSET_CATEGORY() {
        return ASSET_CATEGORY;
    }

    public List<com.ZI.BPN.pojos.ASSET_STATUS> getASSET_STATUS() {
        return ASSET_STATUS;
    }

    public List<com.ZI.BPN.pojos.ASSET_SUB_CATEGORY> getASSET_SUB_CATEGORY() {
        return ASSET_SUB_CATEGORY;
    }

    public List<com.ZI.BPN.pojos.BILLING_EXPENSE_TYPE> getBILLING_EXPENSE_TYPE() {
        return BILLING_EXPENSE_TYPE;
    }

    public List<com.ZI.BPN.pojos.BIN_COLLECTION_TYPE> getBIN_COLLECTION_TYPE() {
        return BIN_COLLECTION_TYPE;
    }

    public List<com.ZI.BPN.pojos.BOOKING_CANCEL_REASON> getBOOKING_CANCEL_REASON() {
        return BOOKING_CANCEL_REASON;
    }

    public List<com.ZI.BPN.pojos.BOOKING_STATUS> getBOOKING_STATUS() {
        return BOOKING_STATUS;
    }

    public List<com.ZI.BPN.pojos.CLASS> getCLASS() {
        return CLASS;
    }

    /**
     * The return type is written fully qualified from the mobileWorker package. It matches the
     * imported CLEAN_AREA used in the field declaration.
     */
    public List<com.ZI.BPN.mobileWorker.pojos.CLEAN_AREA> getCLEAN_AREA() {
        return CLEAN_AREA;
    }

    public List<com.ZI.BPN.pojos.CURRENCIES> getCURRENCIES() {
        return CURRENCIES;
    }

    public List<com.ZI.BPN.pojos.C_POTENCY_VALUES> getC_POTENCY_VALUES() {
        return C_POTENCY_VALUES;
    }

    public List<com.ZI.BPN.pojos.DISPLAY_MESSAGE> getDISPLAY_MESSAGES() {
        return DISPLAY_MESSAGES;
    }

    public List<com.ZI.BPN.pojos.DOCUMENT_TEMPLATE> getDOCUMENT_TEMPLATE() {
        return DOCUMENT_TEMPLATE;
    }

    public List<com.ZI.BPN.pojos.GENDER> getGENDER() {
        return GENDER;
    }

    public List<com.ZI.BPN.pojos.LM_POTENCY_VALUES> getLM_POTENCY_VALUES() {
        return LM_POTENCY_VALUES;
    }

    public List<com.ZI.BPN.pojos.METHOD_OF_DISPENSING> getMETHOD_OF_DISPENSING() {
        return METHOD_OF_DISPENSING;
    }

    public List<com.ZI.BPN.pojos.MIME_TYPE> getMIME_TYPE() {
        return MIME_TYPE;
    }

    public List<com.ZI.BPN.pojos.MW_HEADER_LIST> getMW_HEADER_LIST() {
        return MW_HEADER_LIST;
    }

    public List<com.ZI.BPN.pojos.MW_LONE_WORKER_OPTIONS> getMW_LONE_WORKER_OPTIONS() {
        return MW_LONE_WORKER_OPTIONS;
    }

    public List<com.ZI.BPN.pojos.NOTE_VISIBILITY> getNOTE_VISIBILITY() {
        return NOTE_VISIBILITY;
    }

    public List<com.ZI.BPN.pojos.NOTI_GROUP> getNOTI_GROUP() {
        return NOTI_GROUP;
    }

    public List<com.ZI.BPN.pojos.ON_OFF> getON_OFF() {
        return ON_OFF;
    }

    public List<com.ZI.BPN.pojos.ORGANISATION> getORGANISATION() {
        return ORGANISATION;
    }

    public List<com.ZI.BPN.pojos.OUTCOME> getOUTCOME() {
        return OUTCOME;
    }

    public List<com.ZI.BPN.pojos.PARISH> getPARISH() {
        return PARISH;
    }

    public List<com.ZI.BPN.pojos.PAYMENT_GATEWAY> getPAYMENT_GATEWAY() {
        return PAYMENT_GATEWAY;
    }

    public List<com.ZI.BPN.pojos.POTENCY_GROUP> getPOTENCY_GROUP() {
        return POTENCY_GROUP;
    }

    public List<com.ZI.BPN.pojos.PRESCRIPTION_FREQ> getPRESCRIPTION_FREQ() {
        return PRESCRIPTION_FREQ;
    }

    public List<com.ZI.BPN.pojos.PRESCRIPTION_TIME> getPRESCRIPTION_TIME() {
        return PRESCRIPTION_TIME;
    }

    public List<com.ZI.BPN.pojos.PRIORITY> getPRIORITY() {
        return PRIORITY;
    }

    /**
     * PRODUCT is the mobileWorker PRODUCT, not a type from this package. A caller expecting a
     * pojos-package product type gets the imported one.
     */
    public List<com.ZI.BPN.mobileWorker.pojos.PRODUCT> getPRODUCT() {
        return PRODUCT;
    }

    public List<com.ZI.BPN.pojos.PRODUCT_CATEGORY> getPRODUCT_CATEGORY() {
        return PRODUCT_CATEGORY;
    }

    public List<com.ZI.BPN.pojos.PRODUCT_SUB_CATEGORY> getPRODUCT_SUB_CATEGORY() {
        return PRODUCT_SUB_CATEGORY;
    }

    public List<com.ZI.BPN.pojos.RADIUS_UNIT> getRADIUS_UNIT() {
        return RADIUS_UNIT;
    }

    public List<com.ZI.BPN.pojos.Result> getRESULT() {
        return RESULT;
    }

    public List<com.ZI.BPN.pojos.ROUNDS> getROUNDS() {
        return ROUNDS;
    }

    public List<com.ZI.BPN.pojos.STATUS> getSTATUS() {
        return STATUS;
    }

    public List<com.ZI.BPN.pojos.STORES> getSTORES() {
        return STORES;
    }

    public List<com.ZI.BPN.pojos.TASK_PRIORITY> getTASK_PRIORITY() {
        return TASK_PRIORITY;
    }

    public List<com.ZI.BPN.mobileWorker.pojos.TASK_PROGRESS> getTASK_PROGRESS() {
        return TASK_PROGRESS;
    }

    /**
     * The getter name ends in STATUS, but the list holds TASK_STATU elements, mirroring the field
     * declaration.
     */
    public List<com.ZI.BPN.pojos.TASK_STATU> getTASK_STATUS() {
        return TASK_STATUS;
    }

    public List<com.ZI.BPN.pojos.TASK_SUB_STATUS> getTASK_SUB_STATUS() {
        return TASK_SUB_STATUS;
    }

    public List<com.ZI.BPN.pojos.TASK_TYPE> getTASK_TYPE() {
        return TASK_TYPE;
    }

    public List<com.ZI.BPN.pojos.TAX> getTAX() {
        return TAX;
    }

    public List<com.ZI.BPN.pojos.USER_TASK_CONFIRMATION> getUSER_TASK_CONFIRMATION() {
        return USER_TASK_CONFIRMATION;
    }

    public List<com.ZI.BPN.pojos.USER_TITLE> getUSER_TITLE() {
        return USER_TITLE;
    }

    public List<com.ZI.BPN.pojos.X_POTENCY_VALUES> getX_POTENCY_VALUES() {
        return X_POTENCY_VALUES;
    }

    /**
     * Like every setter here, this stores the given reference as is. Later changes the caller
     * makes to that list show through getACTIVITY, and passing null replaces the empty default
     * with null.
     */
    public void setACTIVITY(List<com.ZI.BPN.pojos.ACTIVITY> ACTIVITY) {
        this.ACTIVITY = ACTIVITY;
    }

    public void setASSET(List<com.ZI.BPN.pojos.ASSET> ASSET) {
        this.ASSET = ASSET;
    }

    public void setASSET_CATEGORY(List<com.ZI.BPN.pojos.ASSET_CATEGORY> ASSET_CATEGORY) {
        this.ASSET_CATEGORY = ASSET_CATEGORY;
    }

    public void setASSET_STATUS(List<com.ZI.BPN.pojos.ASSET_STATUS> ASSET_STATUS) {
        this.ASSET_STATUS = ASSET_STATUS;
    }

    public void setASSET_SUB_CATEGORY(List<com.ZI.BPN.pojos.ASSET_SUB_CATEGORY> ASSET_SUB_CATEGORY) {
        this.ASSET_SUB_CATEGORY = ASSET_SUB_CATEGORY;
    }

    public void setBILLING_EXPENSE_TYPE(List<com.ZI.BPN.pojos.BILLING_EXPENSE_TYPE> BILLING_EXPENSE_TYPE) {
        this.BILLING_EXPENSE_TYPE = BILLING_EXPENSE_TYPE;
    }

    public void setBIN_COLLECTION_TYPE(List<com.ZI.BPN.pojos.BIN_COLLECTION_TYPE> BIN_COLLECTION_TYPE) {
        this.BIN_COLLECTION_TYPE = BIN_COLLECTION_TYPE;
    }

    public void setBOOKING_CANCEL_REASON(List<com.ZI.BPN.pojos.BOOKING_CANCEL_REASON> BOOKING_CANCEL_REASON) {
        this.BOOKING_CANCEL_REASON = BOOKING_CANCEL_REASON;
    }

    public void setBOOKING_STATUS(List<com.ZI.BPN.pojos.BOOKING_STATUS> BOOKING_STATUS) {
        this.BOOKING_STATUS = BOOKING_STATUS;
    }

    public void setCLASS(List<com.ZI.BPN.pojos.CLASS> CLASS) {
        this.CLASS = CLASS;
    }

    public void setCLEAN_AREA(List<com.ZI.BPN.mobileWorker.pojos.CLEAN_AREA> CLEAN_AREA) {
        this.CLEAN_AREA = CLEAN_AREA;
    }

    public void setCURRENCIES(List<com.ZI.BPN.pojos.CURRENCIES> CURRENCIES) {
        this.CURRENCIES = CURRENCIES;
    }

    /**
     * The parameter starts with a lower-case c, so the bare name on the left side refers to the
     * field and no "this." is needed. Renaming the parameter to match the field exactly would make
     * the assignment set the parameter to itself.
     */
    public void setC_POTENCY_VALUES(List<com.ZI.BPN.pojos.C_POTENCY_VALUES> c_POTENCY_VALUES) {
        C_POTENCY_VALUES = c_POTENCY_VALUES;
    }

    public void setDISPLAY_MESSAGES(List<com.ZI.BPN.pojos.DISPLAY_MESSAGE> DISPLAY_MESSAGES) {
        this.DISPLAY_MESSAGES = DISPLAY_MESSAGES;
    }

    public void setDOCUMENT_TEMPLATE(List<com.ZI.BPN.pojos.DOCUMENT_TEMPLATE> DOCUMENT_TEMPLATE) {
        this.DOCUMENT_TEMPLATE = DOCUMENT_TEMPLATE;
    }

    public void setGENDER(List<com.ZI.BPN.pojos.GENDER> GENDER) {
        this.GENDER = GENDER;
    }

    public void setLM_POTENCY_VALUES(List<com.ZI.BPN.pojos.LM_POTENCY_VALUES> LM_POTENCY_VALUES) {
        this.LM_POTENCY_VALUES = LM_POTENCY_VALUES;
    }

    public void setMETHOD_OF_DISPENSING(List<com.ZI.BPN.pojos.METHOD_OF_DISPENSING> METHOD_OF_DISPENSING) {
        this.METHOD_OF_DISPENSING = METHOD_OF_DISPENSING;
    }

    public void setMIME_TYPE(List<com.ZI.BPN.pojos.MIME_TYPE> MIME_TYPE) {
        this.MIME_TYPE = MIME_TYPE;
    }

    public void setMW_HEADER_LIST(List<com.ZI.BPN.pojos.MW_HEADER_LIST> MW_HEADER_LIST) {
        this.MW_HEADER_LIST = MW_HEADER_LIST;
    }

    public void setMW_LONE_WORKER_OPTIONS(List<com.ZI.BPN.pojos.MW_LONE_WORKER_OPTIONS> MW_LONE_WORKER_OPTIONS) {
        this.MW_LONE_WORKER_OPTIONS = MW_LONE_WORKER_OPTIONS;
    }

    public void setNOTE_VISIBILITY(List<com.ZI.BPN.pojos.NOTE_VISIBILITY> NOTE_VISIBILITY) {
        this.NOTE_VISIBILITY = NOTE_VISIBILITY;
    }

    public void setNOTI_GROUP(List<com.ZI.BPN.pojos.NOTI_GROUP> NOTI_GROUP) {
        this.NOTI_GROUP = NOTI_GROUP;
    }

    public void setON_OFF(List<com.ZI.BPN.pojos.ON_OFF> ON_OFF) {
        this.ON_OFF = ON_OFF;
    }

    public void setORGANISATION(List<com.ZI.BPN.pojos.ORGANISATION> ORGANISATION) {
        this.ORGANISATION = ORGANISATION;
    }

    public void setOUTCOME(List<com.ZI.BPN.pojos.OUTCOME> OUTCOME) {
        this.OUTCOME = OUTCOME;
    }

    public void setPARISH(List<com.ZI.BPN.pojos.PARISH> PARISH) {
        this.PARISH = PARISH;
    }

    public void setPAYMENT_GATEWAY(List<com.ZI.BPN.pojos.PAYMENT_GATEWAY> PAYMENT_GATEWAY) {
        this.PAYMENT_GATEWAY = PAYMENT_GATEWAY;
    }

    public void setPOTENCY_GROUP(List<com.ZI.BPN.pojos.POTENCY_GROUP> POTENCY_GROUP) {
        this.POTENCY_GROUP = POTENCY_GROUP;
    }

    public void setPRESCRIPTION_FREQ(List<com.ZI.BPN.pojos.PRESCRIPTION_FREQ> PRESCRIPTION_FREQ) {
        this.PRESCRIPTION_FREQ = PRESCRIPTION_FREQ;
    }

    public void setPRESCRIPTION_TIME(List<com.ZI.BPN.pojos.PRESCRIPTION_TIME> PRESCRIPTION_TIME) {
        this.PRESCRIPTION_TIME = PRESCRIPTION_TIME;
    }

    public void setPRIORITY(List<com.ZI.BPN.pojos.PRIORITY> PRIORITY) {
        this.PRIORITY = PRIORITY;
    }

    public void setPRODUCT(List<com.ZI.BPN.mobileWorker.pojos.PRODUCT> PRODUCT) {
        this.PRODUCT = PRODUCT;
    }

    public void setPRODUCT_CATEGORY(List<com.ZI.BPN.pojos.PRODUCT_CATEGORY> PRODUCT_CATEGORY) {
        this.PRODUCT_CATEGORY = PRODUCT_CATEGORY;
    }

    public void setPRODUCT_SUB_CATEGORY(List<com.ZI.BPN.pojos.PRODUCT_SUB_CATEGORY> PRODUCT_SUB_CATEGORY) {
        this.PRODUCT_SUB_CATEGORY = PRODUCT_SUB_CATEGORY;
    }

    public void setRADIUS_UNIT(List<com.ZI.BPN.pojos.RADIUS_UNIT> RADIUS_UNIT) {
        this.RADIUS_UNIT = RADIUS_UNIT;
    }

    public void setRESULT(List<com.ZI.BPN.pojos.Result> RESULT) {
        this.RESULT = RESULT;
    }

    public void setROUNDS(List<com.ZI.BPN.pojos.ROUNDS> ROUNDS) {
        this.ROUNDS = ROUNDS;
    }

    public void setSTATUS(List<com.ZI.BPN.pojos.STATUS> STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTORES(List<com.ZI.BPN.pojos.STORES> STORES) {
        this.STORES = STORES;
    }

    public void setTASK_PRIORITY(List<com.ZI.BPN.pojos.TASK_PRIORITY> TASK_PRIORITY) {
        this.TASK_PRIORITY = TASK_PRIORITY;
    }

    /**
     * The parameter type is the mobileWorker TASK_PROGRESS and must match the imported type of the
     * field it replaces.
     */
    public void setTASK_PROGRESS(List<com.ZI.BPN.mobileWorker.pojos.TASK_PROGRESS> TASK_PROGRESS) {
        this.TASK_PROGRESS = TASK_PROGRESS;
    }

    public void setTASK_STATUS(List<com.ZI.BPN.pojos.TASK_STATU> TASK_STATUS) {
        this.TASK_STATUS = TASK_STATUS;
    }

    public void setTASK_SUB_STATUS(List<com.ZI.BPN.pojos.TASK_SUB_STATUS> TASK_SUB_STATUS) {
        this.TASK_SUB_STATUS = TASK_SUB_STATUS;
    }

    public void setTASK_TYPE(List<com.ZI.BPN.pojos.TASK_TYPE> TASK_TYPE) {
        this.TASK_TYPE = TASK_TYPE;
    }

    public void setTAX(List<com.ZI.BPN.pojos.TAX> TAX) {
        this.TAX = TAX;
    }

    public void setUSER_TASK_CONFIRMATION(List<com.ZI.BPN.pojos.USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION) {
        this.USER_TASK_CONFIRMATION = USER_TASK_CONFIRMATION;
    }

    public void setUSER_TITLE(List<com.ZI.BPN.pojos.USER_TITLE> USER_TITLE) {
        this.USER_TITLE = USER_TITLE;
    }

    /**
     * As with setC_POTENCY_VALUES, the lower-case x on the parameter keeps the unqualified left
     * side pointing at the field.
     */
    public void setX_POTENCY_VALUES(List<com.ZI.BPN.pojos.X_POTENCY_VALUES> x_POTENCY_VALUES) {
        X_POTENCY_VALUES = x_POTENCY_VALUES;
    }

    /**
     * Output follows field declaration order, not the alphabetical order of the accessors. Each
     * list prints through the collection's own toString, for example "TASK_STATUS=[a, b]", which
     * calls toString on every element, and a list set to null prints as "null".
     */
    @Override
    public String toString() {
        // The string covers 36 of the 49 lists, the fields from TASK_STATUS through TAX plus
        // STORES and PAYMENT_GATEWAY. The 13 fields from CLASS through BOOKING_STATUS do not
        // appear, so a new field shows up here only if it is added to this chain by hand.
        return "LOV_VALUES{" +
                "TASK_STATUS=" + TASK_STATUS +
                ", TASK_SUB_STATUS=" + TASK_SUB_STATUS +
                ", TASK_TYPE=" + TASK_TYPE +
                ", TASK_PRIORITY=" + TASK_PRIORITY +
                ", USER_TASK_CONFIRMATION=" + USER_TASK_CONFIRMATION +
                ", NOTE_VISIBILITY=" + NOTE_VISIBILITY +
                ", DISPLAY_MESSAGES=" + DISPLAY_MESSAGES +
                ", ON_OFF=" + ON_OFF +
                ", PRIORITY=" + PRIORITY +
                ", RADIUS_UNIT=" + RADIUS_UNIT +
                ", STATUS=" + STATUS +
                ", TASK_PROGRESS=" + TASK_PROGRESS +
                ", CLEAN_AREA=" + CLEAN_AREA +
                ", NOTI_GROUP=" + NOTI_GROUP +
                ", MW_HEADER_LIST=" + MW_HEADER_LIST +
                ", MW_LONE_WORKER_OPTIONS=" + MW_LONE_WORKER_OPTIONS +
                ", DOCUMENT_TEMPLATE=" + DOCUMENT_TEMPLATE +
                ", MIME_TYPE=" + MIME_TYPE +
                ", ACTIVITY=" + ACTIVITY +
                ", OUTCOME=" + OUTCOME +
                ", RESULT=" + RESULT +
                ", ASSET_STATUS=" + ASSET_STATUS +
                ", ASSET_CATEGORY=" + ASSET_CATEGORY +
                ", ASSET_SUB_CATEGORY=" + ASSET_SUB_CATEGORY +
                ", ASSET=" + ASSET +
                ", PARISH=" + PARISH +
                ", BIN_COLLECTION_TYPE=" + BIN_COLLECTION_TYPE +
                ", ROUNDS=" + ROUNDS +
                ", BILLING_EXPENSE_TYPE=" + BILLING_EXPENSE_TYPE +
                ", CURRENCIES=" + CURRENCIES +
                ", PRODUCT_CATEGORY=" + PRODUCT_CATEGORY +
                ", PRODUCT_SUB_CATEGORY=" + PRODUCT_SUB_CATEGORY +
                ", PRODUCT=" + PRODUCT +
                ", TAX=" + TAX +
                ", STORES=" + STORES +
                ", PAYMENT_GATEWAY=" + PAYMENT_GATEWAY +
                '}';
    }
}

/*
 * Bundles the parameters of one request into a single mutable object: numeric ids, user and audit
 * strings, payment details, a device detail and several report data payloads. Callers fill it
 * through the setters and read it back through the getters. No field is checked or derived, so
 * each getter returns exactly what its setter last stored. Int and long fields start at 0 and
 * object fields start null, so a parameter that was never set reads as 0 or null.
 */
package com.ZI.BPN.pojos;

public class Report_Request_Params {
    private String P_ACCESS_KEY;
    /**
     * The int ids here (APP, CATEGORY, CLIENT, COUNCIL) are primitives, so an unset id reads as 0
     * and cannot be told apart from an explicit 0.
     */
    private int P_APP_ID;
    /**
     * BILL, JSON, REPORT, STOCK, WASTE and WEIGH_BRIDGE data all share the ROOT_REPORT_DATA type,
     * each wrapping its own list of REPORT_DATA; they are separate references and stay null until
     * set.
     */
    private ROOT_REPORT_DATA P_BILL_DATA;
    private int P_CATEGORY_ID;
    private int P_CLIENT_ID;
    private int P_COUNCIL_ID;
    private String P_CREATED_BY;
    private DEVICE_DETAIL P_DEVICE_DETAIL;
    private String P_ERROR_CODE;
    private int P_FORM_ID;
    /**
     * Stored as a String, not a boolean, so its value passes through as text with no check here.
     */
    private String P_IS_DRAFT;
    private ROOT_REPORT_DATA P_JSON_DATA;
    private String P_LANGUAGE_CODE;
    /**
     * The order and payment fields from here to P_PG_ID are all Strings passed through unchanged;
     * none is checked against another.
     */
    private String P_ORDER_ID;
    private String P_ORDER_SIGNATURE;
    private String P_PAYMENT_ID;
    private String P_PAYMENT_MESSAGE;
    private String P_PAYMENT_RESULT;
    private String P_PG_ID;
    private ROOT_REPORT_DATA P_REPORT_DATA;
    /**
     * The only long field; unlike the int ids, it can hold values above 2,147,483,647, such as
     * 3,000,000,000.
     */
    private long P_REPORT_ID;
    private ROOT_REPORT_DATA P_STOCK_DATA;
    /**
     * P_TYPE and P_TYPE_PK are separate ints, and both default to 0.
     */
    private int P_TYPE;
    private int P_TYPE_PK;
    private String P_UPDATED_BY;
    private int P_USER_ID;
    private ROOT_REPORT_DATA P_WASTE_DATA;
    /**
     * Unlike the other data payloads, this one is a WasteTasksList, not a ROOT_REPORT_DATA.
     */
    private WasteTasksList P_WASTE_TASK_DATA;
    private ROOT_REPORT_DATA P_WEIGH_BRIDGE_DATA;
    private String P_WS_NAME;


    public String getP_ACCESS_KEY() {
        return P_ACCESS_KEY;
    }

    public int getP_APP_ID() {
        return P_APP_ID;
    }

    public ROOT_REPORT_DATA getP_BILL_DATA() {
        return P_BILL_DATA;
    }

    public int getP_CATEGORY_ID() {
        return P_CATEGORY_ID;
    }

    public int getP_CLIENT_ID() {
        return P_CLIENT_ID;
    }

    public int getP_COUNCIL_ID() {
        return P_COUNCIL_ID;
    }

    public String getP_CREATED_BY() {
        return P_CREATED_BY;
    }

    public DEVICE_DETAIL getP_DEVICE_DETAIL() {
        return P_DEVICE_DETAIL;
    }

    public String getP_ERROR_CODE() {
        return P_ERROR_CODE;
    }

    public int getP_FORM_ID() {
        return P_FORM_ID;
    }

    public String getP_IS_DRAFT() {
        return P_IS_DRAFT;
    }

    public ROOT_REPORT_DATA getP_JSON_DATA() {
        return P_JSON_DATA;
    }

    public String getP_LANGUAGE_CODE() {
        return P_LANGUAGE_CODE;
    }

    public String getP_ORDER_ID() {
        return P_ORDER_ID;
    }

    public String getP_ORDER_SIGNATURE() {
        return P_ORDER_SIGNATURE;
    }

    public String getP_PAYMENT_ID() {
        return P_PAYMENT_ID;
    }

    public String getP_PAYMENT_MESSAGE() {
        return P_PAYMENT_MESSAGE;
    }

    public String getP_PAYMENT_RESULT() {
        return P_PAYMENT_RESULT;
    }

    public String getP_PG_ID() {
        return P_PG_ID;
    }

    public ROOT_REPORT_DATA getP_REPORT_DATA() {
        return P_REPORT_DATA;
    }

    public long getP_REPORT_ID() {
        return P_REPORT_ID;
    }

    public ROOT_REPORT_DATA getP_STOCK_DATA() {
        return P_STOCK_DATA;
    }

    public int getP_TYPE() {
        return P_TYPE;
    }

    public int getP_TYPE_PK() {
        return P_TYPE_PK;
    }

    public String getP_UPDATED_BY() {
        return P_UPDATED_BY;
    }

    public int getP_USER_ID() {
        return P_USER_ID;
    }

    public ROOT_REPORT_DATA getP_WASTE_DATA() {
        return P_WASTE_DATA;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this request.
     */
    public WasteTasksList getP_WASTE_TASK_DATA() {
        return P_WASTE_TASK_DATA;
    }

    public ROOT_REPORT_DATA getP_WEIGH_BRIDGE_DATA() {
        return P_WEIGH_BRIDGE_DATA;
    }

    public String getP_WS_NAME() {
        return P_WS_NAME;
    }

    public void setP_ACCESS_KEY(String p_ACCESS_KEY) {
        this.P_ACCESS_KEY = p_ACCESS_KEY;
    }

    public void setP_APP_ID(int p_APP_ID) {
        this.P_APP_ID = p_APP_ID;
    }

    /**
     * Stores the reference as given, so a later change to the passed object is visible through
     * getP_BILL_DATA; passing null clears the payload.
     */
    public void setP_BILL_DATA(ROOT_REPORT_DATA p_BILL_DATA) {
        this.P_BILL_DATA = p_BILL_DATA;
    }

    public void setP_CATEGORY_ID(int p_CATEGORY_ID) {
        this.P_CATEGORY_ID = p_CATEGORY_ID;
    }

    public void setP_CLIENT_ID(int p_CLIENT_ID) {
        this.P_CLIENT_ID = p_CLIENT_ID;
    }

    public void setP_COUNCIL_ID(int p_COUNCIL_ID) {
        this.P_COUNCIL_ID = p_COUNCIL_ID;
    }

    public void setP_CREATED_BY(String p_CREATED_BY) {
        this.P_CREATED_BY = p_CREATED_BY;
    }

    public void setP_DEVICE_DETAIL(DEVICE_DETAIL p_DEVICE_DETAIL) {
        this.P_DEVICE_DETAIL = p_DEVICE_DETAIL;
    }

    public void setP_ERROR_CODE(String p_ERROR_CODE) {
        this.P_ERROR_CODE = p_ERROR_CODE;
    }

    public void setP_FORM_ID(int p_FORM_ID) {
        this.P_FORM_ID = p_FORM_ID;
    }

    public void setP_IS_DRAFT(String p_IS_DRAFT) {
        this.P_IS_DRAFT = p_IS_DRAFT;
    }

    public void setP_JSON_DATA(ROOT_REPORT_DATA p_JSON_DATA) {
        this.P_JSON_DATA = p_JSON_DATA;
    }

    public void setP_LANGUAGE_CODE(String p_LANGUAGE_CODE) {
        this.P_LANGUAGE_CODE = p_LANGUAGE_CODE;
    }

    public void setP_ORDER_ID(String p_ORDER_ID) {
        this.P_ORDER_ID = p_ORDER_ID;
    }

    public void setP_ORDER_SIGNATURE(String p_ORDER_SIGNATURE) {
        this.P_ORDER_SIGNATURE = p_ORDER_SIGNATURE;
    }

    public void setP_PAYMENT_ID(String p_PAYMENT_ID) {
        this.P_PAYMENT_ID = p_PAYMENT_ID;
    }

    public void setP_PAYMENT_MESSAGE(String p_PAYMENT_MESSAGE) {
        this.P_PAYMENT_MESSAGE = p_PAYMENT_MESSAGE;
    }

    public void setP_PAYMENT_RESULT(String p_PAYMENT_RESULT) {
        this.P_PAYMENT_RESULT = p_PAYMENT_RESULT;
    }

    public void setP_PG_ID(String p_PG_ID) {
        this.P_PG_ID = p_PG_ID;
    }

    public void setP_REPORT_DATA(ROOT_REPORT_DATA p_REPORT_DATA) {
        this.P_REPORT_DATA = p_REPORT_DATA;
    }

    /**
     * Takes a long, so values beyond int range pass through without truncation.
     */
    public void setP_REPORT_ID(long p_REPORT_ID) {
        this.P_REPORT_ID = p_REPORT_ID;
    }

    public void setP_STOCK_DATA(ROOT_REPORT_DATA p_STOCK_DATA) {
        this.P_STOCK_DATA = p_STOCK_DATA;
    }

    public void setP_TYPE(int p_TYPE) {
        this.P_TYPE = p_TYPE;
    }

    public void setP_TYPE_PK(int p_TYPE_PK) {
        this.P_TYPE_PK = p_TYPE_PK;
    }

    public void setP_UPDATED_BY(String p_UPDATED_BY) {
        this.P_UPDATED_BY = p_UPDATED_BY;
    }

    /**
     * Accepts any int, including negatives and 0; no range is enforced.
     */
    public void setP_USER_ID(int p_USER_ID) {
        this.P_USER_ID = p_USER_ID;
    }

    public void setP_WASTE_DATA(ROOT_REPORT_DATA p_WASTE_DATA) {
        this.P_WASTE_DATA = p_WASTE_DATA;
    }

    public void setP_WASTE_TASK_DATA(WasteTasksList p_WASTE_TASK_DATA) {
        this.P_WASTE_TASK_DATA = p_WASTE_TASK_DATA;
    }

    public void setP_WEIGH_BRIDGE_DATA(ROOT_REPORT_DATA p_WEIGH_BRIDGE_DATA) {
        this.P_WEIGH_BRIDGE_DATA = p_WEIGH_BRIDGE_DATA;
    }

    public void setP_WS_NAME(String p_WS_NAME) {
        this.P_WS_NAME = p_WS_NAME;
    }
}

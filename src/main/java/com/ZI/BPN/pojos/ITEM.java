/*
 * Holds the settings of one item as plain mutable state, with a getter and setter per field and a
 * toString that prints most of them. Scalar settings are strings except I_LOC_DISP_MAP, LOCATION
 * and I_SHOW_HIST, which are int, and I_PG_ID, which is long; nested parts are an ANSWER, a
 * QUESTION and lists of I_FACILITIES, I_LAYER, I_LOOKUP and I_WS_INPUTS elements. No accessor
 * checks, parses or copies its value, so every rule on these values is left to callers. ITEMS
 * keeps instances of this class in a list.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of an ITEM succeeds only if ANSWER, QUESTION, every list element and every
 * additionalProperties value are Serializable too; otherwise writeObject throws
 * NotSerializableException. With no serialVersionUID declared, the JVM derives one from the class
 * shape, so adding or removing a member changes it and previously serialized items no longer read
 * back.
 */
public class ITEM implements Serializable {

    /**
     * Returns the stored ANSWER reference itself, or null until setANSWER has run.
     */
    public ANSWER getANSWER() {
        return ANSWER;
    }

    public void setANSWER(ANSWER ANSWER) {
        this.ANSWER = ANSWER;
    }

    /**
     * Starts null. Neither this nor QUESTION is printed by toString, so logged output of an item
     * never shows its answer or question.
     */
    private ANSWER ANSWER;

    public QUESTION getQUESTION() {
        return QUESTION;
    }

    public void setQUESTION(QUESTION QUESTION) {
        this.QUESTION = QUESTION;
    }

    /**
     * Starts null; setQUESTION stores the caller's object without copying it.
     */
    private QUESTION QUESTION ;


    /**
     * Every String field starts as null, and no setter substitutes a default or rejects null, so
     * each String getter may return null.
     */
    private String I_ACCESS_LEVEL;
    private String I_ACCESS_ROLES;
    private String I_APPLICABLE_FOR;
    private String I_CODE;
    private String I_DATE_VAL;
    private String I_DEFAULT_VALUE;
    private String I_DESCRIPTION;
    private String I_ERR_MSG;

    /**
     * Returns the I_FACILITIES list itself, empty at construction, so adding to the returned list
     * changes this item; the accessor names say I_FACILITY while the field is I_FACILITIES.
     */
    public List<I_FACILITIES> getI_FACILITY() {
        return I_FACILITIES;
    }

    /**
     * Stores the caller's list reference, so later changes made through that reference show up
     * here; passing null makes getI_FACILITY return null.
     */
    public void setI_FACILITY(List<I_FACILITIES> I_FACILITY) {
        this.I_FACILITIES = I_FACILITY;
    }

    private List<I_FACILITIES> I_FACILITIES = new ArrayList<I_FACILITIES>();
    private String I_FROM_DATE;
    /**
     * I_HEIGHT, like I_WIDTH, I_MAX_VAL, I_MIN_VAL and I_MAX_CHAR_LENGTH, is kept as raw text and
     * never converted here, so a caller that parses it as a number must handle null and unparsable
     * strings itself.
     */
    private String I_HEIGHT;
    private String I_HELP_TEXT;
    private String I_ID;
    private String I_IS_PRIMARY;
    private String I_IS_REQUIRED;
    private String I_KEYBOARD_TYPE;


    /**
     * I_LOC_RADIUS and I_LOC_UNIT are stored independently; nothing here converts or checks one
     * against the other.
     */
    private String I_LOC_RADIUS;
    private String SHOW_COUNCIL_LOC;
    private String I_LOC_UNIT;

    /**
     * An int, so it reads 0 until set; it is a separate field from the String LOC_DISP_MAP,
     * writing one never changes the other, and only LOC_DISP_MAP appears in toString.
     */
    private int I_LOC_DISP_MAP;

    private String I_MAP_COPYRIGHTS;
    private String I_MAP_OVERLAY;
    private String I_MAP_OVERLAY_URL;
    private String I_MAX_CHAR_LENGTH;
    private String I_MAX_VAL;
    private String I_MIN_VAL;


    private String I_NEARBY_COUNCIL;
    private String I_NEARBY_REPORT;
    private String I_CART_MAX_QTY;

    /**
     * Held as one string and never split here; like I_PG_ID it is left out of toString.
     */
    private String I_PAGE_IDS;
    private String I_PARENT_LOOKUP_CODE_ID;

    /**
     * Returns the live I_LAYERS list; toString prints it through the list's own toString, which
     * calls each element's toString.
     */
    public List<I_LAYER> getI_LAYERS() {
        return I_LAYERS;
    }

    public void setI_LAYERS(List<I_LAYER> I_LAYERS) {
        this.I_LAYERS = I_LAYERS;
    }

    private List<I_LAYER> I_LAYERS = new ArrayList<I_LAYER>();

    /**
     * Returns the live I_LOOKUPS list, empty rather than null until a setter replaces it.
     */
    public List<I_LOOKUP> getI_LOOKUPS() {
        return I_LOOKUPS;
    }

    public void setI_LOOKUPS(List<I_LOOKUP> I_LOOKUPS) {
        this.I_LOOKUPS = I_LOOKUPS;
    }

    private List<I_LOOKUP> I_LOOKUPS = new ArrayList<I_LOOKUP>();
    /**
     * A long, so it reads 0 until set and a stored 0 cannot be told apart from an unset value; it
     * is not printed by toString.
     */
    private long I_PG_ID;
    private String I_PLACEHOLDER;
    /**
     * Stored as text and never compiled here; a caller passing it to Pattern.compile must handle
     * null, which throws NullPointerException, and invalid syntax, which throws
     * PatternSyntaxException.
     */
    private String I_REGEXP;
    /**
     * Ten String fields share one declaration and all start null. LOC_DISP_MAP here is distinct
     * from the int I_LOC_DISP_MAP.
     */
    private String I_VALIDATION_TYPE, I_TYPE, I_PARENT_ITEM_ID, I_NAME, I_TO_DATE, I_NEARBY_CATEGORY,
            I_DISP_ITEMS, I_WIDTH, I_PRODUCT_IDS, LOC_DISP_MAP;

    /**
     * Both ints start at 0, so 0 also stands for never set; neither LOCATION nor I_SHOW_HIST is
     * printed by toString.
     */
    private int LOCATION, I_SHOW_HIST;
    private String P_ID;

    public int getI_SHOW_HIST() {
        return I_SHOW_HIST;
    }

    public void setI_SHOW_HIST(int I_SHOW_HIST) {
        this.I_SHOW_HIST = I_SHOW_HIST;
    }

    public String getI_SHOW_FILE_CAPTION() {
        return I_SHOW_FILE_CAPTION;
    }

    public void setI_SHOW_FILE_CAPTION(String I_SHOW_FILE_CAPTION) {
        this.I_SHOW_FILE_CAPTION = I_SHOW_FILE_CAPTION;
    }

    /**
     * Starts null and is not printed by toString.
     */
    private String I_SHOW_FILE_CAPTION ;

    /**
     * These three strings and the I_WS_INPUTS list are all left out of toString, so a logged item
     * shows none of them.
     */
    private String I_WS_ID, I_WS_BUTTON_LABEL, I_WS_CALL_METHOD;

    public String getI_WS_ID() {
        return I_WS_ID;
    }

    public void setI_WS_ID(String I_WS_ID) {
        this.I_WS_ID = I_WS_ID;
    }

    public String getI_WS_BUTTON_LABEL() {
        return I_WS_BUTTON_LABEL;
    }

    public void setI_WS_BUTTON_LABEL(String I_WS_BUTTON_LABEL) {
        this.I_WS_BUTTON_LABEL = I_WS_BUTTON_LABEL;
    }

    public String getI_WS_CALL_METHOD() {
        return I_WS_CALL_METHOD;
    }

    public void setI_WS_CALL_METHOD(String I_WS_CALL_METHOD) {
        this.I_WS_CALL_METHOD = I_WS_CALL_METHOD;
    }

    /**
     * Returns the live list, empty at construction; setI_WS_INPUTS swaps in the caller's list
     * uncopied.
     */
    public List<I_WS_INPUTS> getI_WS_INPUTS() {
        return I_WS_INPUTS;
    }

    public void setI_WS_INPUTS(List<I_WS_INPUTS> I_WS_INPUTS) {
        this.I_WS_INPUTS = I_WS_INPUTS;
    }

    private List<I_WS_INPUTS> I_WS_INPUTS = new ArrayList<I_WS_INPUTS>();

    /**
     * Printed last by toString through HashMap's toString, so an empty map shows as {} and the
     * order of entries is not fixed.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    public String getI_ACCESS_LEVEL() {
        return I_ACCESS_LEVEL;
    }

    public String getI_ACCESS_ROLES() {
        return I_ACCESS_ROLES;
    }

    public String getI_APPLICABLE_FOR() {
        return I_APPLICABLE_FOR;
    }

    public String getI_CODE() {
        return I_CODE;
    }

    public String getI_DATE_VAL() {
        return I_DATE_VAL;
    }

    public String getI_DEFAULT_VALUE() {
        return I_DEFAULT_VALUE;
    }

    public String getI_DESCRIPTION() {
        return I_DESCRIPTION;
    }

    public String getI_ERR_MSG() {
        return I_ERR_MSG;
    }

    public String getI_FROM_DATE() {
        return I_FROM_DATE;
    }

    public String getI_HEIGHT() {
        return I_HEIGHT;
    }

    /**
     * Reads the same I_HELP_TEXT field as getI_HELP_TEXT; the two spellings are aliases and always
     * return the same value.
     */
    public String getI_HELPT_TEXT() {
        return I_HELP_TEXT;
    }

    public String getI_HELP_TEXT() {
        return I_HELP_TEXT;
    }

    public String getI_ID() {
        return I_ID;
    }

    public String getI_IS_PRIMARY() {
        return I_IS_PRIMARY;
    }

    public String getI_IS_REQUIRED() {
        return I_IS_REQUIRED;
    }

    public String getI_KEYBOARD_TYPE() {
        return I_KEYBOARD_TYPE;
    }


    public String getI_LOC_RADIUS() {
        return I_LOC_RADIUS;
    }

    public String getI_LOC_UNIT() {
        return I_LOC_UNIT;
    }

    /**
     * Returns the int field, 0 until set, not the String returned by getLOC_DISP_MAP.
     */
    public int getI_LOC_DISP_MAP() {
        return I_LOC_DISP_MAP;
    }

    public String getI_MAP_COPYRIGHTS() {
        return I_MAP_COPYRIGHTS;
    }

    public String getI_MAP_OVERLAY() {
        return I_MAP_OVERLAY;
    }

    public String getI_MAP_OVERLAY_URL() {
        return I_MAP_OVERLAY_URL;
    }

    public String getI_MAX_CHAR_LENGTH() {
        return I_MAX_CHAR_LENGTH;
    }

    public String getI_MAX_VAL() {
        return I_MAX_VAL;
    }

    public String getI_MIN_VAL() {
        return I_MIN_VAL;
    }


    public String getI_NEARBY_COUNCIL() {
        return I_NEARBY_COUNCIL;
    }

    public String getI_NEARBY_REPORT() {
        return I_NEARBY_REPORT;
    }

    public String getI_CART_MAX_QTY() {
        return I_CART_MAX_QTY;
    }

    public String getI_PAGE_IDS() {
        return I_PAGE_IDS;
    }

    public String getI_PARENT_LOOKUP_CODE_ID() {
        return I_PARENT_LOOKUP_CODE_ID;
    }

    public long getI_PG_ID() {
        return I_PG_ID;
    }

    public String getI_PLACEHOLDER() {
        return I_PLACEHOLDER;
    }

    public String getI_REGEXP() {
        return I_REGEXP;
    }

    public String getI_WIDTH() {
        return I_WIDTH;
    }

    public String getI_VALIDATION_TYPE() {
        return I_VALIDATION_TYPE;
    }

    public String getI_TYPE() {
        return I_TYPE;
    }

    public String getI_PARENT_ITEM_ID() {
        return I_PARENT_ITEM_ID;
    }

    public String getI_NAME() {
        return I_NAME;
    }

    public String getI_TO_DATE() {
        return I_TO_DATE;
    }

    public String getSHOW_COUNCIL_LOC() {
        return SHOW_COUNCIL_LOC;
    }

    public String getI_NEARBY_CATEGORY() {
        return I_NEARBY_CATEGORY;
    }

    public String getI_DISP_ITEMS() {
        return I_DISP_ITEMS;
    }

    public String getI_PRODUCT_IDS() {
        return I_PRODUCT_IDS;
    }

    public int getLOCATION() {
        return LOCATION;
    }

    /**
     * Returns the String LOC_DISP_MAP, null until set; it has no link to getI_LOC_DISP_MAP.
     */
    public String getLOC_DISP_MAP() {
        return LOC_DISP_MAP;
    }

    public String getP_ID() {
        return P_ID;
    }

    public void setI_ACCESS_LEVEL(String I_ACCESS_LEVEL) {
        this.I_ACCESS_LEVEL = I_ACCESS_LEVEL;
    }

    public void setI_ACCESS_ROLES(String I_ACCESS_ROLES) {
        this.I_ACCESS_ROLES = I_ACCESS_ROLES;
    }

    public void setI_APPLICABLE_FOR(String I_APPLICABLE_FOR) {
        this.I_APPLICABLE_FOR = I_APPLICABLE_FOR;
    }

    public void setI_CODE(String I_CODE) {
        this.I_CODE = I_CODE;
    }

    public void setI_DATE_VAL(String I_DATE_VAL) {
        this.I_DATE_VAL = I_DATE_VAL;
    }

    public void setI_DEFAULT_VALUE(String I_DEFAULT_VALUE) {
        this.I_DEFAULT_VALUE = I_DEFAULT_VALUE;
    }

    public void setI_DESCRIPTION(String I_DESCRIPTION) {
        this.I_DESCRIPTION = I_DESCRIPTION;
    }

    public void setI_ERR_MSG(String I_ERR_MSG) {
        this.I_ERR_MSG = I_ERR_MSG;
    }

    public void setI_FROM_DATE(String I_FROM_DATE) {
        this.I_FROM_DATE = I_FROM_DATE;
    }

    public void setI_HEIGHT(String I_HEIGHT) {
        this.I_HEIGHT = I_HEIGHT;
    }

    /**
     * Writes I_HELP_TEXT, the same field as setI_HELP_TEXT, so the last call wins:
     * setI_HELP_TEXT("a") then setI_HELPT_TEXT("b") leaves both getters returning "b".
     */
    public void setI_HELPT_TEXT(String I_HELPT_TEXT) {
        this.I_HELP_TEXT = I_HELPT_TEXT;
    }

    public void setI_HELP_TEXT(String I_HELP_TEXT) {
        this.I_HELP_TEXT = I_HELP_TEXT;
    }

    public void setI_ID(String I_ID) {
        this.I_ID = I_ID;
    }

    public void setI_IS_PRIMARY(String I_IS_PRIMARY) {
        this.I_IS_PRIMARY = I_IS_PRIMARY;
    }

    public void setI_IS_REQUIRED(String I_IS_REQUIRED) {
        this.I_IS_REQUIRED = I_IS_REQUIRED;
    }

    public void setI_KEYBOARD_TYPE(String I_KEYBOARD_TYPE) {
        this.I_KEYBOARD_TYPE = I_KEYBOARD_TYPE;
    }

    public void setI_LOC_RADIUS(String I_LOC_RADIUS) {
        this.I_LOC_RADIUS = I_LOC_RADIUS;
    }

    public void setSHOW_COUNCIL_LOC(String SHOW_COUNCIL_LOC) {
        this.SHOW_COUNCIL_LOC = SHOW_COUNCIL_LOC;
    }

    public void setI_LOC_UNIT(String I_LOC_UNIT) {
        this.I_LOC_UNIT = I_LOC_UNIT;
    }

    public void setI_LOC_DISP_MAP(int I_LOC_DISP_MAP) {
        this.I_LOC_DISP_MAP = I_LOC_DISP_MAP;
    }

    public void setI_MAP_COPYRIGHTS(String I_MAP_COPYRIGHTS) {
        this.I_MAP_COPYRIGHTS = I_MAP_COPYRIGHTS;
    }

    public void setI_MAP_OVERLAY(String I_MAP_OVERLAY) {
        this.I_MAP_OVERLAY = I_MAP_OVERLAY;
    }

    public void setI_MAP_OVERLAY_URL(String I_MAP_OVERLAY_URL) {
        this.I_MAP_OVERLAY_URL = I_MAP_OVERLAY_URL;
    }

    public void setI_MAX_CHAR_LENGTH(String I_MAX_CHAR_LENGTH) {
        this.I_MAX_CHAR_LENGTH = I_MAX_CHAR_LENGTH;
    }

    public void setI_MAX_VAL(String I_MAX_VAL) {
        this.I_MAX_VAL = I_MAX_VAL;
    }

    public void setI_MIN_VAL(String I_MIN_VAL) {
        this.I_MIN_VAL = I_MIN_VAL;
    }


    public void setI_NEARBY_COUNCIL(String I_NEARBY_COUNCIL) {
        this.I_NEARBY_COUNCIL = I_NEARBY_COUNCIL;
    }

    public void setI_NEARBY_REPORT(String I_NEARBY_REPORT) {
        this.I_NEARBY_REPORT = I_NEARBY_REPORT;
    }

    public void setI_CART_MAX_QTY(String I_CART_MAX_QTY) {
        this.I_CART_MAX_QTY = I_CART_MAX_QTY;
    }

    public void setI_PAGE_IDS(String I_PAGE_IDS) {
        this.I_PAGE_IDS = I_PAGE_IDS;
    }

    public void setI_PARENT_LOOKUP_CODE_ID(String I_PARENT_LOOKUP_CODE_ID) {
        this.I_PARENT_LOOKUP_CODE_ID = I_PARENT_LOOKUP_CODE_ID;
    }

    public void setI_PG_ID(long I_PG_ID) {
        this.I_PG_ID = I_PG_ID;
    }

    public void setI_PLACEHOLDER(String I_PLACEHOLDER) {
        this.I_PLACEHOLDER = I_PLACEHOLDER;
    }

    /**
     * Accepts any text, including null or an invalid pattern; nothing is compiled or checked at
     * set time.
     */
    public void setI_REGEXP(String I_REGEXP) {
        this.I_REGEXP = I_REGEXP;
    }

    public void setI_WIDTH(String I_WIDTH) {
        this.I_WIDTH = I_WIDTH;
    }

    public void setI_VALIDATION_TYPE(String I_VALIDATION_TYPE) {
        this.I_VALIDATION_TYPE = I_VALIDATION_TYPE;
    }

    public void setI_TYPE(String I_TYPE) {
        this.I_TYPE = I_TYPE;
    }

    public void setI_PARENT_ITEM_ID(String I_PARENT_ITEM_ID) {
        this.I_PARENT_ITEM_ID = I_PARENT_ITEM_ID;
    }

    public void setI_NAME(String I_NAME) {
        this.I_NAME = I_NAME;
    }

    public void setI_TO_DATE(String I_TO_DATE) {
        this.I_TO_DATE = I_TO_DATE;
    }

    public void setI_NEARBY_CATEGORY(String I_NEARBY_CATEGORY) {
        this.I_NEARBY_CATEGORY = I_NEARBY_CATEGORY;
    }

    public void setI_DISP_ITEMS(String I_DISP_ITEMS) {
        this.I_DISP_ITEMS = I_DISP_ITEMS;
    }

    public void setI_PRODUCT_IDS(String I_PRODUCT_IDS) {
        this.I_PRODUCT_IDS = I_PRODUCT_IDS;
    }

    /**
     * Takes the int as given; no range is enforced.
     */
    public void setLOCATION(int LOCATION) {
        this.LOCATION = LOCATION;
    }

    public void setLOC_DISP_MAP(String LOC_DISP_MAP) {
        this.LOC_DISP_MAP = LOC_DISP_MAP;
    }

    public void setP_ID(String P_ID) {
        this.P_ID = P_ID;
    }

    /**
     * Prints a fixed subset of fields in a fixed order: strings inside single quotes, lists and
     * the map unquoted through their own toString. ANSWER, QUESTION, I_FACILITIES, I_PG_ID,
     * I_PAGE_IDS, I_LOC_DISP_MAP, LOCATION, I_SHOW_HIST, I_SHOW_FILE_CAPTION and the four I_WS_
     * fields are not included.
     */
    @Override
    public String toString() {
        // A null String is concatenated as the text null inside the quotes, so I_ID "42" with
        // I_CODE unset gives ITEM{I_ID='42', I_CODE='null', ... and an unset string cannot be told
        // apart from the literal string null; empty lists print as [].
        return "ITEM{" +
                "I_ID='" + I_ID + '\'' +
                ", I_CODE='" + I_CODE + '\'' +
                ", I_NAME='" + I_NAME + '\'' +
                ", I_TYPE='" + I_TYPE + '\'' +
                ", I_IS_REQUIRED='" + I_IS_REQUIRED + '\'' +
                ", I_PLACEHOLDER='" + I_PLACEHOLDER + '\'' +
                ", I_KEYBOARD_TYPE='" + I_KEYBOARD_TYPE + '\'' +
                ", I_APPLICABLE_FOR='" + I_APPLICABLE_FOR + '\'' +
                ", I_MIN_VAL='" + I_MIN_VAL + '\'' +
                ", I_MAX_VAL='" + I_MAX_VAL + '\'' +
                ", I_ERR_MSG='" + I_ERR_MSG + '\'' +
                ", I_DATE_VAL='" + I_DATE_VAL + '\'' +
                ", I_DEFAULT_VALUE='" + I_DEFAULT_VALUE + '\'' +
                ", I_PARENT_LOOKUP_CODE_ID='" + I_PARENT_LOOKUP_CODE_ID + '\'' +
                ", I_WIDTH='" + I_WIDTH + '\'' +
                ", I_HEIGHT='" + I_HEIGHT + '\'' +
                ", I_DESCRIPTION='" + I_DESCRIPTION + '\'' +
                ", I_HELP_TEXT='" + I_HELP_TEXT + '\'' +
                ", I_REGEXP='" + I_REGEXP + '\'' +
                ", I_VALIDATION_TYPE='" + I_VALIDATION_TYPE + '\'' +
                ", I_IS_PRIMARY='" + I_IS_PRIMARY + '\'' +
                ", I_ACCESS_LEVEL='" + I_ACCESS_LEVEL + '\'' +
                ", I_PARENT_ITEM_ID='" + I_PARENT_ITEM_ID + '\'' +
                ", I_MAX_CHAR_LENGTH='" + I_MAX_CHAR_LENGTH + '\'' +
                ", P_ID='" + P_ID + '\'' +
                ", I_LOOKUPS=" + I_LOOKUPS +
                ", I_LOC_UNIT='" + I_LOC_UNIT + '\'' +
                ", I_LOC_RADIUS='" + I_LOC_RADIUS + '\'' +
                ", I_NEARBY_CATEGORY='" + I_NEARBY_CATEGORY + '\'' +
                ", I_NEARBY_COUNCIL='" + I_NEARBY_COUNCIL + '\'' +
                ", I_NEARBY_REPORT='" + I_NEARBY_REPORT + '\'' +
                ", I_ACCESS_ROLES='" + I_ACCESS_ROLES + '\'' +
                ", I_MAP_OVERLAY='" + I_MAP_OVERLAY + '\'' +
                ", I_MAP_OVERLAY_URL='" + I_MAP_OVERLAY_URL + '\'' +
                ", I_MAP_COPYRIGHTS='" + I_MAP_COPYRIGHTS + '\'' +
                ", I_LAYERS="+I_LAYERS+
                ", LOC_DISP_MAP='" + LOC_DISP_MAP + '\'' +
                ", I_FROM_DATE='" + I_FROM_DATE + '\'' +
                ", I_TO_DATE='" + I_TO_DATE + '\'' +
                ", SHOW_COUNCIL_LOC='" + SHOW_COUNCIL_LOC + '\'' +
                ", I_CART_MAX_QTY='" + I_CART_MAX_QTY + '\'' +
                ", I_PRODUCT_IDS='" + I_PRODUCT_IDS + '\'' +
                ", I_DISP_ITEMS='" + I_DISP_ITEMS + '\'' +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}

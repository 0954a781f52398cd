/*
 * Carries one product record as flat bean properties, and PRODUCT_PLUGIN gathers these into its
 * PRODUCTS list. Every field except MAX_QTY and MIN_QTY is a String, including those named for
 * prices, quantities, dates and identifiers, so any arithmetic or comparison on them needs parsing
 * by the caller. There is no constructor logic, validation or derived value: each setter stores
 * its argument unchanged and each getter returns the stored field, so the order of calls does not
 * matter.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a member changes it, and bytes written before such a change then fail to
 * deserialize with InvalidClassException.
 */
public  class PRODUCT implements Serializable {

    /**
     * FUND_CODE and the other fields read by these first accessors are declared further down. Java
     * resolves fields anywhere in the class body, so their placement has no effect.
     */
    public String getFUND_CODE() {
        return FUND_CODE;
    }

    public void setFUND_CODE(String FUND_CODE) {
        this.FUND_CODE = FUND_CODE;
    }

    public String getFUND_NAME() {
        return FUND_NAME;
    }

    public void setFUND_NAME(String FUND_NAME) {
        this.FUND_NAME = FUND_NAME;
    }

    /**
     * The four REFERENCE_n properties are independent slots with identical handling. Nothing here
     * links their values or requires them to be filled in order.
     */
    public String getREFERENCE_1() {
        return REFERENCE_1;
    }

    public void setREFERENCE_1(String REFERENCE_1) {
        this.REFERENCE_1 = REFERENCE_1;
    }

    public String getREFERENCE_2() {
        return REFERENCE_2;
    }

    public void setREFERENCE_2(String REFERENCE_2) {
        this.REFERENCE_2 = REFERENCE_2;
    }

    public String getREFERENCE_3() {
        return REFERENCE_3;
    }

    public void setREFERENCE_3(String REFERENCE_3) {
        this.REFERENCE_3 = REFERENCE_3;
    }

    public String getREFERENCE_4() {
        return REFERENCE_4;
    }

    public void setREFERENCE_4(String REFERENCE_4) {
        this.REFERENCE_4 = REFERENCE_4;
    }

    /**
     * QUANTITY_TYPE and QUANTITY sit beside their accessors instead of in the field blocks below.
     * Like the other String fields, they read as null until set.
     */
    private String QUANTITY_TYPE;

    public String getQUANTITY_TYPE() {
        return QUANTITY_TYPE;
    }

    public void setQUANTITY_TYPE(String QUANTITY_TYPE) {
        this.QUANTITY_TYPE = QUANTITY_TYPE;
    }

    /**
     * QUANTITY is text, unlike the int MIN_QTY and MAX_QTY, so checking it against those bounds
     * means parsing it first. For example, "7" gives 7 via Integer.parseInt, while null or "7.5"
     * would throw NumberFormatException.
     */
    private String QUANTITY;

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    private String DESC;
    private String FUND_CODE;
    private String FUND_NAME;
    private String REFERENCE_1;
    private String REFERENCE_2;
    private String REFERENCE_3;
    private String REFERENCE_4;
	/**
	 * PROD_ID is a separate field from PRODUCT_ID and PRODUCT_PRICE_ID, and setting one never
	 * updates the others. Code reading an id must use the same property that was written, or it
	 * gets null.
	 */
	private String PROD_ID;

    public String getPROD_ID() {
        return PROD_ID;
    }

    public void setPROD_ID(String PROD_ID) {
        this.PROD_ID = PROD_ID;
    }

    /**
     * Returns the price as stored text, so a caller needing a number must parse it. For example,
     * "12.50" becomes 12.5 through Double.parseDouble, which throws on null or non-numeric text.
     */
    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    private String PRICE;

    /**
     * Main field block behind the documented accessors below. None has an initializer, so each
     * String reads as null until its setter is called.
     */
    private String ALIAS;
    private String CATEGORY_ID;
    private String CHARGE;
    private String CHARGE_UOM;
    private String CURRENCY_CODE;
    private String C_CODE;
    private String END_DATE;
    private String ERP_CODE;
    private String FULL_NAME;
    /**
     * MAX_QTY and MIN_QTY are primitive ints, so an unset bound reads as 0 rather than null, and a
     * caller cannot tell it from a real 0. No method here checks that MIN_QTY is at most MAX_QTY;
     * a record with MIN_QTY 5 and MAX_QTY 2 is stored as given.
     */
    private int MAX_QTY;
    private int MIN_QTY;
    private String NAME;
    private String PRICE_DESC;
    private String PRODUCT_ID;
    private String PRODUCT_NAME;
    private String PRODUCT_PRICE_ID;
    private String PROD_CODE;
    private String SC_CODE;
    /**
     * START_DATE and END_DATE are plain Strings with no format imposed here. Comparing them as
     * text with compareTo only matches date order when both use the same zero-padded, year-first
     * layout.
     */
    private String START_DATE;
    private String SUB_CATEGORY_ID;
    private String TAX_PER;
    private String TAX_TYPE;
    private String UNIT_CODE;
    private String UNIT_DESC;
    private String UNIT_NAME;
    private String VAT_CODE;

    /**
     *
     * @return
     * The ALIAS
     */
    public String getALIAS() {
        return ALIAS;
    }

    /**
     *
     * @param ALIAS
     * The ALIAS
     */
    public void setALIAS(String ALIAS) {
        this.ALIAS = ALIAS;
    }

    /**
     *
     * @return
     * The CATEGORY_ID
     */
    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    /**
     *
     * @param CATEGORY_ID
     * The CATEGORY_ID
     */
    public void setCATEGORY_ID(String CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    /**
     *
     * @return
     * The CHARGE
     */
    public String getCHARGE() {
        return CHARGE;
    }

    /**
     *
     * @param CHARGE
     * The CHARGE
     */
    public void setCHARGE(String CHARGE) {
        this.CHARGE = CHARGE;
    }

    /**
     *
     * @return
     * The CHARGE_UOM
     */
    public String getCHARGE_UOM() {
        return CHARGE_UOM;
    }

    /**
     *
     * @param CHARGE_UOM
     * The CHARGE_UOM
     */
    public void setCHARGE_UOM(String CHARGE_UOM) {
        this.CHARGE_UOM = CHARGE_UOM;
    }

    /**
     *
     * @return
     * The CURRENCY_CODE
     */
    public String getCURRENCY_CODE() {
        return CURRENCY_CODE;
    }

    /**
     *
     * @param CURRENCY_CODE
     * The CURRENCY_CODE
     */
    public void setCURRENCY_CODE(String CURRENCY_CODE) {
        this.CURRENCY_CODE = CURRENCY_CODE;
    }

    /**
     *
     * @return
     * The C_CODE
     */
    public String getC_CODE() {
        return C_CODE;
    }

    /**
     *
     * @param CCODE
     * The C_CODE
     */
    public void setC_CODE(String CCODE) {
        // The parameter name CCODE is local to this method. The value still lands in C_CODE, and
        // the bean property stays C_CODE, as named by getC_CODE and setC_CODE.
        this.C_CODE = CCODE;
    }

    /**
     *
     * @return
     * The DESC
     */
    public String getDESC() {
        // DESC is declared in the first field block near QUANTITY, not in the block with ALIAS and
        // the rest.
        return DESC;
    }

    /**
     *
     * @param DESC
     * The DESC
     */
    public void setDESC(String DESC) {
        this.DESC = DESC;
    }

    /**
     *
     * @return
     * The END_DATE
     */
    public String getEND_DATE() {
        return END_DATE;
    }

    /**
     *
     * @param END_DATE
     * The END_DATE
     */
    public void setEND_DATE(String END_DATE) {
        this.END_DATE = END_DATE;
    }

    /**
     *
     * @return
     * The ERP_CODE
     */
    public String getERP_CODE() {
        return ERP_CODE;
    }

    /**
     *
     * @param ERP_CODE
     * The ERP_CODE
     */
    public void setERP_CODE(String ERP_CODE) {
        this.ERP_CODE = ERP_CODE;
    }

    /**
     *
     * @return
     * The FULL_NAME
     */
    public String getFULL_NAME() {
        return FULL_NAME;
    }

    /**
     *
     * @param FULL_NAME
     * The FULL_NAME
     */
    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    /**
     *
     * @return
     * The MAX_QTY
     */
    public int getMAX_QTY() {
        return MAX_QTY;
    }

    /**
     *
     * @param MAX_QTY
     * The MAX_QTY
     */
    public void setMAX_QTY(int MAX_QTY) {
        // Accepts any int, zero and negatives included. No range check is applied, and the value
        // replaces whatever bound was there.
        this.MAX_QTY = MAX_QTY;
    }

    /**
     *
     * @return
     * The MIN_QTY
     */
    public int getMIN_QTY() {
        return MIN_QTY;
    }

    /**
     *
     * @param MIN_QTY
     * The MIN_QTY
     */
    public void setMIN_QTY(int MIN_QTY) {
        // As with setMAX_QTY, no check against MAX_QTY is made.
        this.MIN_QTY = MIN_QTY;
    }

    /**
     *
     * @return
     * The NAME
     */
    public String getNAME() {
        return NAME;
    }

    /**
     *
     * @param NAME
     * The NAME
     */
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     *
     * @return
     * The PRICE_DESC
     */
    public String getPRICE_DESC() {
        return PRICE_DESC;
    }

    /**
     *
     * @param PRICE_DESC
     * The PRICE_DESC
     */
    public void setPRICE_DESC(String PRICE_DESC) {
        this.PRICE_DESC = PRICE_DESC;
    }

    /**
     *
     * @return
     * The PRODUCT_ID
     */
    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    /**
     *
     * @param PRODUCT_ID
     * The PRODUCT_ID
     */
    public void setPRODUCT_ID(String PRODUCT_ID) {
        // Writes only PRODUCT_ID; PROD_ID and PRODUCT_PRICE_ID keep their current values.
        this.PRODUCT_ID = PRODUCT_ID;
    }

    /**
     *
     * @return
     * The PRODUCT_NAME
     */
    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    /**
     *
     * @param PRODUCT_NAME
     * The PRODUCT_NAME
     */
    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    /**
     *
     * @return
     * The PRODUCT_PRICE_ID
     */
    public String getPRODUCT_PRICE_ID() {
        return PRODUCT_PRICE_ID;
    }

    /**
     *
     * @param PRODUCT_PRICE_ID
     * The PRODUCT_PRICE_ID
     */
    public void setPRODUCT_PRICE_ID(String PRODUCT_PRICE_ID) {
        this.PRODUCT_PRICE_ID = PRODUCT_PRICE_ID;
    }

    /**
     *
     * @return
     * The PROD_CODE
     */
    public String getPROD_CODE() {
        return PROD_CODE;
    }

    /**
     *
     * @param PROD_CODE
     * The PROD_CODE
     */
    public void setPROD_CODE(String PROD_CODE) {
        this.PROD_CODE = PROD_CODE;
    }

    /**
     *
     * @return
     * The SC_CODE
     */
    public String getSC_CODE() {
        return SC_CODE;
    }

    /**
     *
     * @param SC_CODE
     * The SC_CODE
     */
    public void setSC_CODE(String SC_CODE) {
        this.SC_CODE = SC_CODE;
    }

    /**
     *
     * @return
     * The START_DATE
     */
    public String getSTART_DATE() {
        return START_DATE;
    }

    /**
     *
     * @param START_DATE
     * The START_DATE
     */
    public void setSTART_DATE(String START_DATE) {
        this.START_DATE = START_DATE;
    }

    /**
     *
     * @return
     * The SUB_CATEGORY_ID
     */
    public String getSUB_CATEGORY_ID() {
        return SUB_CATEGORY_ID;
    }

    /**
     *
     * @param SUB_CATEGORY_ID
     * The SUB_CATEGORY_ID
     */
    public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
        this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
    }

    /**
     *
     * @return
     * The TAX_PER
     */
    public String getTAX_PER() {
        return TAX_PER;
    }

    /**
     *
     * @param TAX_PER
     * The TAX_PER
     */
    public void setTAX_PER(String TAX_PER) {
        // TAX_PER is kept as text, like PRICE, so any calculation combining them must parse both
        // values first.
        this.TAX_PER = TAX_PER;
    }

    /**
     *
     * @return
     * The TAX_TYPE
     */
    public String getTAX_TYPE() {
        return TAX_TYPE;
    }

    /**
     *
     * @param TAX_TYPE
     * The TAX_TYPE
     */
    public void setTAX_TYPE(String TAX_TYPE) {
        this.TAX_TYPE = TAX_TYPE;
    }

    /**
     *
     * @return
     * The UNIT_CODE
     */
    public String getUNIT_CODE() {
        return UNIT_CODE;
    }

    /**
     *
     * @param UNIT_CODE
     * The UNIT_CODE
     */
    public void setUNIT_CODE(String UNIT_CODE) {
        this.UNIT_CODE = UNIT_CODE;
    }

    /**
     *
     * @return
     * The UNIT_DESC
     */
    public String getUNIT_DESC() {
        return UNIT_DESC;
    }

    /**
     *
     * @param UNIT_DESC
     * The UNIT_DESC
     */
    public void setUNIT_DESC(String UNIT_DESC) {
        this.UNIT_DESC = UNIT_DESC;
    }

    /**
     *
     * @return
     * The UNIT_NAME
     */
    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    /**
     *
     * @param UNIT_NAME
     * The UNIT_NAME
     */
    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }

    /**
     *
     * @return
     * The VAT_CODE
     */
    public String getVAT_CODE() {
        return VAT_CODE;
    }

    /**
     *
     * @param VAT_CODE
     * The VAT_CODE
     */
    public void setVAT_CODE(String VAT_CODE) {
        // Like every setter here, this stores the given reference as is. Passing null clears the
        // property, and getVAT_CODE then returns null.
        this.VAT_CODE = VAT_CODE;
    }

}

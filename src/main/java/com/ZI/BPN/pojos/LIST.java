package com.ZI.BPN.pojos;

import com.ZI.BPN.mobileWorker.pojos.Comment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable with no serialVersionUID: the runtime derives one from the class shape, so adding
 * or renaming any field makes earlier serialized instances unreadable. Every element in NOTES,
 * TRANS_AUDIT, REQUESTS and ITEM must itself be Serializable or writing fails.
 */
public class LIST implements Serializable
{
private String AGE;
/**
 * AMOUNT, TAX, TAX_AMOUNT and TAX_PERCENTAGE are strings. Nothing here parses them, checks their
 * numeric form, or ties TAX_AMOUNT to AMOUNT and TAX_PERCENTAGE.
 */
private String AMOUNT;
private String BOOKING_REF_NO;
/**
 * CDESC, CICON, CID, CNAME, CSEQ and ITEM are package-private, so code in this package can write
 * them without going through the setters.
 */
String CDESC;
String CICON;
/**
 * CID and CSEQ are primitive ints and read 0 when never set, so an unset value looks the same as
 * an explicit 0.
 */
int CID;
String CNAME;
private String CREATED_BY;
private String CREATION_DATE;
int CSEQ;
private String CURRENCY;
private String CURRENCY_CODE;
private String DATE;
/**
 * Primitive int, so a flag that was never set reads 0.
 */
private int DELETE_FLAG;
private String DT;
/**
 * Dates and times in this class are plain strings with no enforced format. Start and end pairs are
 * never compared, so an end before its start is kept as given.
 */
private String EFF_END_DATE;
private String EFF_START_DATE;
private String END_DATETIME;
private String END_DT;
private String FACILITY_NAME;
private String GENDER;
private String ITEM_VALUE;
private String METHOD_DETAILS;
/**
 * NOTES and TRANS_AUDIT start null, unlike REQUESTS and ITEM, which start as empty lists. Callers
 * must null-check the getters for these two.
 */
private ArrayList<Comment> NOTES;
/**
 * Boxed Integer that may be null. Unboxing it into an int throws NullPointerException.
 */
private Integer PAID;
private String PAYMENT_METHOD;
private String PAYMENT_STATUS;
/**
 * Primitive long, so a slot id that was never set reads 0.
 */
private long SLOT_ID;
private String START_DATETIME;
private String START_DT;
private String STATUS;

private String STATUS_NAME;
private String SYMBOL;
private String TAX;
private String TAX_AMOUNT;
private String TAX_NAME;
private String TAX_PERCENTAGE;
private String TIME;
private String TRANSACTION_ID;
/**
 * The field and its element type share the name TRANS_AUDIT. In type positions Java resolves that
 * name to the class.
 */
private ArrayList<TRANS_AUDIT> TRANS_AUDIT;
private String USER_NAME;
private String VAT_CODE;

/**
 * Starts empty, but setREQUESTS stores the caller's list itself, null included.
 */
private ArrayList<com.ZI.BPN.pojos.REQUESTS> REQUESTS = new ArrayList<>();

/**
 * Starts empty and is package-private. getITEM returns this same list, so adding to the result
 * changes this object.
 */
ArrayList<ITEM> ITEM=new ArrayList<ITEM>();
	/**
	 * These nine camelCase fields break the upper-case naming of the rest. Any name-based mapping
	 * must use these exact spellings.
	 */
	private String labURL;

	private String labURLDate;
	private String labURLTitle;
	private String pharmaURL;
	private String pharmaURLDate;
	private String pharmaURLTitle;
	/**
	 * radilogyDate goes with radilogyURL and radilogyURLTitle. Unlike labURLDate and
	 * pharmaURLDate, it does not follow the URLDate naming.
	 */
	private String radilogyDate;
	private String radilogyURL;
	private String radilogyURLTitle;

	/**
* 
* @return
* The AGE
*/
public String getAGE() {
return AGE;
}

/**
* 
* @return
* The AMOUNT
*/
public String getAMOUNT() {
return AMOUNT;
}

/**
* 
* @return
* The BOOKING_REF_NO
*/
public String getBOOKING_REF_NO() {
return BOOKING_REF_NO;
}

/**
* 
* @return
* The CDESC
*/
public String getCDESC() {
return CDESC;
}

/**
* 
* @return
* The CICON
*/
public String getCICON() {
return CICON;
}

/**
* 
* @return
* The CID
*/
public int getCID() {
return CID;
}

/**
* 
* @return
* The CNAME
*/
public String getCNAME() {
return CNAME;
}

/**
* 
* @return
* The CREATED_BY
*/
public String getCREATED_BY() {
return CREATED_BY;
}

/**
* 
* @return
* The CREATION_DATE
*/
public String getCREATION_DATE() {
return CREATION_DATE;
}

/**
* 
* @return
* The CSEQ
*/
public int getCSEQ() {
return CSEQ;
}

/**
* 
* @return
* The CURRENCY
*/
public String getCURRENCY() {
return CURRENCY;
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
* @return
* The DATE
*/
public String getDATE() {
return DATE;
}

/**
* 
* @return
* The DELETE_FLAG
*/
public int getDELETE_FLAG() {
return DELETE_FLAG;
}

/**
* 
* @return
* The DT
*/
public String getDT() {
return DT;
}

/**
* 
* @return
* The EFF_END_DATE
*/
public String getEFF_END_DATE() {
return EFF_END_DATE;
}

/**
* 
* @return
* The EFF_START_DATE
*/
public String getEFF_START_DATE() {
return EFF_START_DATE;
}

/**
* 
* @return
* The END_DATETIME
*/
public String getEND_DATETIME() {
return END_DATETIME;
}

/**
* 
* @return
* The END_DT
*/
public String getEND_DT() {
return END_DT;
}

/**
* 
* @return
* The FACILITY_NAME
*/
public String getFACILITY_NAME() {
return FACILITY_NAME;
}

/**
* 
* @return
* The GENDER
*/
public String getGENDER() {
return GENDER;
}

/**
* 
* @return
* The ITEM
*/
public ArrayList<ITEM> getITEM() {
// Returns the live list, not a copy.
return ITEM;
}

/**
* 
* @return
* The ITEM_VALUE
*/
public String getITEM_VALUE() {
return ITEM_VALUE;
}




/**
* 
* @return
* The METHOD_DETAILS
*/
public String getMETHOD_DETAILS() {
return METHOD_DETAILS;
}

/**
* 
* @return
* The NOTES
*/
public ArrayList<Comment> getNOTES() {
return NOTES;
}

/**
* 
* @return
* The PAID
*/
public Integer getPAID() {
return PAID;
}

/**
* 
* @return
* The PAYMENT_METHOD
*/
public String getPAYMENT_METHOD() {
return PAYMENT_METHOD;
}

/**
* 
* @return
* The PAYMENT_STATUS
*/
public String getPAYMENT_STATUS() {
return PAYMENT_STATUS;
}

/**
* 
* @return
* The REQUESTS
*/
public ArrayList<com.ZI.BPN.pojos.REQUESTS> getREQUESTS() {
return REQUESTS;
}

/**
* 
* @return
* The SLOT_ID
*/
public long getSLOT_ID() {
return SLOT_ID;
}

/**
* 
* @return
* The START_DATETIME
*/
public String getSTART_DATETIME() {
return START_DATETIME;
}

/**
* 
* @return
* The START_DT
*/
public String getSTART_DT() {
return START_DT;
}

/**
* 
* @return
* The STATUS
*/
public String getSTATUS() {
return STATUS;
}

/**
* 
* @return
* The STATUS_NAME
*/
public String getSTATUS_NAME() {
return STATUS_NAME;
}

/**
* 
* @return
* The SYMBOL
*/
public String getSYMBOL() {
return SYMBOL;
}

/**
* 
* @return
* The TAX
*/
public String getTAX() {
return TAX;
}

/**
* 
* @return
* The TAX_AMOUNT
*/
public String getTAX_AMOUNT() {
return TAX_AMOUNT;
}

/**
* 
* @return
* The TAX_NAME
*/
public String getTAX_NAME() {
return TAX_NAME;
}

/**
* 
* @return
* The TAX_PERCENTAGE
*/
public String getTAX_PERCENTAGE() {
return TAX_PERCENTAGE;
}

/**
* 
* @return
* The TIME
*/
public String getTIME() {
return TIME;
}

/**
* 
* @return
* The TRANSACTION_ID
*/
public String getTRANSACTION_ID() {
return TRANSACTION_ID;
}

/**
* 
* @return
* The TRANS_AUDIT
*/
public ArrayList<TRANS_AUDIT> getTRANS_AUDIT() {
return TRANS_AUDIT;
}

/**
* 
* @return
* The USER_NAME
*/
public String getUSER_NAME() {
return USER_NAME;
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
* @param AGE
* The AGE
*/
public void setAGE(String AGE) {
this.AGE = AGE;
}

/**
* 
* @param AMOUNT
* The AMOUNT
*/
public void setAMOUNT(String AMOUNT) {
this.AMOUNT = AMOUNT;
}

/**
* 
* @param BOOKING_REF_NO
* The BOOKING_REF_NO
*/
public void setBOOKING_REF_NO(String BOOKING_REF_NO) {
this.BOOKING_REF_NO = BOOKING_REF_NO;
}

/**
* 
* @param CDESC
* The CDESC
*/
public void setCDESC(String CDESC) {
this.CDESC = CDESC;
}

/**
* 
* @param CICON
* The CICON
*/
public void setCICON(String CICON) {
this.CICON = CICON;
}

/**
* 
* @param CID
* The CID
*/
public void setCID(int CID) {
this.CID = CID;
}

/**
* 
* @param CNAME
* The CNAME
*/
public void setCNAME(String CNAME) {
this.CNAME = CNAME;
}

/**
* 
* @param CREATED_BY
* The CREATED_BY
*/
public void setCREATED_BY(String CREATED_BY) {
this.CREATED_BY = CREATED_BY;
}

/**
* 
* @param CREATION_DATE
* The CREATION_DATE
*/
public void setCREATION_DATE(String CREATION_DATE) {
this.CREATION_DATE = CREATION_DATE;
}

/**
* 
* @param CSEQ
* The CSEQ
*/
public void setCSEQ(int CSEQ) {
this.CSEQ = CSEQ;
}

/**
* 
* @param CURRENCY
* The CURRENCY
*/
public void setCURRENCY(String CURRENCY) {
this.CURRENCY = CURRENCY;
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
* @param DATE
* The DATE
*/
public void setDATE(String DATE) {
this.DATE = DATE;
}

/**
* 
* @param DELETE_FLAG
* The DELETE_FLAG
*/
public void setDELETE_FLAG(int DELETE_FLAG) {
this.DELETE_FLAG = DELETE_FLAG;
}

/**
* 
* @param DT
* The DT
*/
public void setDT(String DT) {
this.DT = DT;
}

/**
* 
* @param EFF_END_DATE
* The EFF_END_DATE
*/
public void setEFF_END_DATE(String EFF_END_DATE) {
this.EFF_END_DATE = EFF_END_DATE;
}

/**
* 
* @param EFF_START_DATE
* The EFF_START_DATE
*/
public void setEFF_START_DATE(String EFF_START_DATE) {
this.EFF_START_DATE = EFF_START_DATE;
}

/**
* 
* @param END_DATETIME
* The END_DATETIME
*/
public void setEND_DATETIME(String END_DATETIME) {
this.END_DATETIME = END_DATETIME;
}

/**
* 
* @param END_DT
* The END_DT
*/
public void setEND_DT(String END_DT) {
this.END_DT = END_DT;
}

/**
* 
* @param FACILITY_NAME
* The FACILITY_NAME
*/
public void setFACILITY_NAME(String FACILITY_NAME) {
this.FACILITY_NAME = FACILITY_NAME;
}

/**
* 
* @param GENDER
* The GENDER
*/
public void setGENDER(String GENDER) {
this.GENDER = GENDER;
}

/**
* 
* @param iTEM
* The ITEM
*/
public void setITEM(ArrayList<ITEM> iTEM) {
// Stores the given list itself, so later changes by the caller show here. Null is accepted.
this.ITEM = iTEM;
}

/**
* 
* @param ITEM_VALUE
* The ITEM_VALUE
*/
public void setITEM_VALUE(String ITEM_VALUE) {
this.ITEM_VALUE = ITEM_VALUE;
}

/**
* 
* @param METHOD_DETAILS
* The METHOD_DETAILS
*/
public void setMETHOD_DETAILS(String METHOD_DETAILS) {
this.METHOD_DETAILS = METHOD_DETAILS;
}

/**
* 
* @param NOTES
* The NOTES
*/
public void setNOTES(ArrayList<Comment> NOTES) {
this.NOTES = NOTES;
}

/**
* 
* @param PAID
* The PAID
*/
public void setPAID(Integer PAID) {
this.PAID = PAID;
}

/**
* 
* @param PAYMENT_METHOD
* The PAYMENT_METHOD
*/
public void setPAYMENT_METHOD(String PAYMENT_METHOD) {
this.PAYMENT_METHOD = PAYMENT_METHOD;
}

/**
* 
* @param PAYMENT_STATUS
* The PAYMENT_STATUS
*/
public void setPAYMENT_STATUS(String PAYMENT_STATUS) {
this.PAYMENT_STATUS = PAYMENT_STATUS;
}

/**
* 
* @param REQUESTS
* The REQUESTS
*/
public void setREQUESTS(ArrayList<com.ZI.BPN.pojos.REQUESTS> REQUESTS) {
this.REQUESTS = REQUESTS;
}

/**
* 
* @param SLOT_ID
* The SLOT_ID
*/
public void setSLOT_ID(long SLOT_ID) {
this.SLOT_ID = SLOT_ID;
}

/**
* 
* @param START_DATETIME
* The START_DATETIME
*/
public void setSTART_DATETIME(String START_DATETIME) {
this.START_DATETIME = START_DATETIME;
}

/**
* 
* @param START_DT
* The START_DT
*/
public void setSTART_DT(String START_DT) {
this.START_DT = START_DT;
}

/**
* 
* @param STATUS
* The STATUS
*/
public void setSTATUS(String STATUS) {
this.STATUS = STATUS;
}

/**
* 
* @param STATUS_NAME
* The STATUS_NAME
*/
public void setSTATUS_NAME(String STATUS_NAME) {
this.STATUS_NAME = STATUS_NAME;
}

/**
* 
* @param SYMBOL
* The SYMBOL
*/
public void setSYMBOL(String SYMBOL) {
this.SYMBOL = SYMBOL;
}

/**
* 
* @param TAX
* The TAX
*/
public void setTAX(String TAX) {
this.TAX = TAX;
}

/**
* 
* @param TAX_AMOUNT
* The TAX_AMOUNT
*/
public void setTAX_AMOUNT(String TAX_AMOUNT) {
this.TAX_AMOUNT = TAX_AMOUNT;
}

/**
* 
* @param TAX_NAME
* The TAX_NAME
*/
public void setTAX_NAME(String TAX_NAME) {
this.TAX_NAME = TAX_NAME;
}

/**
* 
* @param TAX_PERCENTAGE
* The TAX_PERCENTAGE
*/
public void setTAX_PERCENTAGE(String TAX_PERCENTAGE) {
this.TAX_PERCENTAGE = TAX_PERCENTAGE;
}

/**
* 
* @param TIME
* The TIME
*/
public void setTIME(String TIME) {
this.TIME = TIME;
}

/**
* 
* @param TRANSACTION_ID
* The TRANSACTION_ID
*/
public void setTRANSACTION_ID(String TRANSACTION_ID) {
this.TRANSACTION_ID = TRANSACTION_ID;
}

/**
* 
* @param tRANS_AUDIT
* The TRANS_AUDIT
*/
public void setTRANS_AUDIT(ArrayList<TRANS_AUDIT> tRANS_AUDIT) {
// Accepts null, which puts TRANS_AUDIT back to its initial state.
this.TRANS_AUDIT = tRANS_AUDIT;
}

/**
* 
* @param USER_NAME
* The USER_NAME
*/
public void setUSER_NAME(String USER_NAME) {
this.USER_NAME = USER_NAME;
}

/**
* 
* @param VAT_CODE
* The VAT_CODE
*/
public void setVAT_CODE(String VAT_CODE) {
this.VAT_CODE = VAT_CODE;
}

	public String getLabURL() {
		return labURL;
	}

	public void setLabURL(String labURL) {
		this.labURL = labURL;
	}

	public String getLabURLDate() {
		return labURLDate;
	}

	public void setLabURLDate(String labURLDate) {
		this.labURLDate = labURLDate;
	}

	public String getLabURLTitle() {
		return labURLTitle;
	}

	public void setLabURLTitle(String labURLTitle) {
		this.labURLTitle = labURLTitle;
	}

	public String getPharmaURL() {
		return pharmaURL;
	}

	public void setPharmaURL(String pharmaURL) {
		this.pharmaURL = pharmaURL;
	}

	public String getPharmaURLDate() {
		return pharmaURLDate;
	}

	public void setPharmaURLDate(String pharmaURLDate) {
		this.pharmaURLDate = pharmaURLDate;
	}

	public String getPharmaURLTitle() {
		return pharmaURLTitle;
	}

	public void setPharmaURLTitle(String pharmaURLTitle) {
		this.pharmaURLTitle = pharmaURLTitle;
	}

	public String getRadilogyDate() {
		return radilogyDate;
	}

	public void setRadilogyDate(String radilogyDate) {
		this.radilogyDate = radilogyDate;
	}

	public String getRadilogyURL() {
		return radilogyURL;
	}

	public void setRadilogyURL(String radilogyURL) {
		this.radilogyURL = radilogyURL;
	}

	public String getRadilogyURLTitle() {
		return radilogyURLTitle;
	}

	public void setRadilogyURLTitle(String radilogyURLTitle) {
		this.radilogyURLTitle = radilogyURLTitle;
	}


}

/*
 * An EditText that also carries the attributes of one form input item, so form code can read the
 * item's code, required flag, placeholder, lookups, location, facility, web-service and map
 * settings from the view itself. Apart from the three standard view constructors, every member is
 * a plain getter or setter over a private field. The registration screen, for example, reads
 * I_CODE, I_IS_REQUIRED, I_PLACEHOLDER and I_NAME from these views when it validates.
 */
package com.ZI.BPN;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ZI.BPN.pojos.I_FACILITIES;
import com.ZI.BPN.pojos.I_LAYER;
import com.ZI.BPN.pojos.I_LOOKUP;
import com.ZI.BPN.pojos.I_LOOKUPS;
import com.ZI.BPN.pojos.I_WS_INPUTS;
import com.ZI.BPN.pojos.LOCATION_DATA;

import java.util.ArrayList;
import java.util.List;

public class CustomEditText extends EditText {
	
	/**
	 * The three constructors match EditText, so the view can be created in code or inflated from
	 * XML, with attributes and an optional default style.
	 */
	public CustomEditText(Context context) {
		super(context);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Item attributes are kept as strings even when they are numeric. For example, the
	 * registration screen parses i_is_required with Integer.parseInt and treats 1 as required.
	 */
	private String i_name;
	private String i_type;
	private String i_disp_items;
	/**
	 * In the registration check, text equal to the placeholder counts as unfilled, just like empty
	 * text.
	 */
	private String i_placeholder;
	private String i_keyboard_type;
	private String i_is_required;
	/**
	 * Holds one I_LOOKUPS object, separate from lookupsList; each has its own pair of accessors,
	 * and setting one leaves the other unchanged.
	 */
	private I_LOOKUPS i_lookups;
	/**
	 * The map display setting has two independent fields. The String one is read through
	 * getLOC_DISP_MAP and the int one through getI_LOC_DISP_MAP, and setting either one does not
	 * update the other.
	 */
	private String i_loc_disp_map;
	private int i_loc_disp_map_int;
	
	private String i_err_msg;
	private String lookUpAnswerId;
	private String iId;
	private String pgId;
	private String i_code;
	private String p_prod_id;
	/**
	 * A plain int that reads 0 until setLOCATION is called.
	 */
	private int location;
	private LOCATION_DATA location_data;
	private String facility_id;
	private String round_id;
	private String showCouncilLoc;
	private String facility_amount;
	private String facility_time;
	private String facility_date;
	private String currencyCode;
	
	

	/**
	 * These bounds and the date are kept as raw strings; this class does no parsing or range
	 * checks on them.
	 */
	private String maxCharLength;
	private String dateVal;
	private String i_min_val;
	private String i_max_val;
	private String i_parent_item_id;
	private String i_nearby_report;
	private String i_nearby_category;
	private String i_nearby_council;
	private String i_is_primary;
	private String locUnit;
	private String locRadius;
	private String countryCode;
	private String binTypeId;
	private String mapCopyrights;

	private String cartMaxQty;
	
	private String mapOverlay;
	private String mapOverlayUrl;
	
	/**
	 * regexp and validationType are only stored; this class never matches the entered text against
	 * them.
	 */
	private String regexp;
	private String validationType;
	/**
	 * Setting the default value does not change the displayed text, because the setter only
	 * assigns this field.
	 */
	private String defaultValue;
	
	
	/**
	 * A String field reached through getI_SET_TAG and setI_SET_TAG, separate from View's own
	 * setTag method and the tag it stores.
	 */
	private String setTag;
	private String wsButtonLabel;
	private String wsCallMethod;
	private String wsId;
	
	/**
	 * pageId (getPAGE_ID) and pgId (getI_PG_ID) are separate fields, so setting one leaves the
	 * other unchanged; pageIds is a third, separate string.
	 */
	private String pageId;
	private String pageIds;
	
	/**
	 * The layer, web-service input and facility lists start empty, so their getters return a list
	 * until a setter passes null. lookupsList has no initializer and stays null until
	 * setI_LOOKUPS_LIST is called.
	 */
	private List<I_LAYER> layers =new ArrayList<I_LAYER>();
	private List<I_WS_INPUTS> wsInputs =new ArrayList<I_WS_INPUTS>();
	private List<I_LOOKUP> lookupsList;
	
	private List<I_FACILITIES> facilities =new ArrayList<I_FACILITIES>();
	
	
	
	public String getLOOKUP_ANSWER_ID() {
		return lookUpAnswerId;
	}

	public void setLOOKUP_ANSWER_ID(String lookUpAnswerId) {
		this.lookUpAnswerId = lookUpAnswerId;
	}

	public String getI_NAME() {
		return i_name;
	}

	public void setI_NAME(String i_name) {
		this.i_name = i_name;
	}

	public String getI_TYPE() {
		return i_type;
	}

	public void setI_TYPE(String i_type) {
		this.i_type = i_type;
	}

	public String getI_DISP_ITEMS() {
		return i_disp_items;
	}

	public void setI_DISP_ITEMS(String i_disp_items) {
		this.i_disp_items = i_disp_items;
	}

	public String getI_PLACEHOLDER() {
		return i_placeholder;
	}

	public void setI_PLACEHOLDER(String i_placeholder) {
		this.i_placeholder = i_placeholder;
	}

	public String getI_KEYBOARD_TYPE() {
		return i_keyboard_type;
	}

	public void setI_KEYBOARD_TYPE(String i_keyboard_type) {
		this.i_keyboard_type = i_keyboard_type;
	}

	public String getI_IS_REQUIRED() {
		return i_is_required;
	}

	public void setI_IS_REQUIRED(String i_is_required) {
		this.i_is_required = i_is_required;
	}

	public I_LOOKUPS getI_LOOKUPS() {
		return i_lookups;
	}

	public void setI_LOOKUPS(I_LOOKUPS i_lookups) {
		this.i_lookups = i_lookups;
	}
	
	
	public int getLOCATION() {
		return location;
	}

	public void setLOCATION(int location) {
		this.location = location;
	}
	
	
	
	/**
	 * Returns the int field, not the String behind the similarly named getLOC_DISP_MAP.
	 */
	public int getI_LOC_DISP_MAP() {
		return i_loc_disp_map_int;
	}

	public void setI_LOC_DISP_MAP(int loc) {
		this.i_loc_disp_map_int = loc;
	}
	
	public String getLOC_DISP_MAP() {
		return i_loc_disp_map;
	}

	public void setLOC_DISP_MAP(String loc) {
		this.i_loc_disp_map = loc;
	}
	
	public LOCATION_DATA getLocation_data() {
		return location_data;
	}

	public void setLocation_data(LOCATION_DATA loc) {
		this.location_data = loc;
	}
	

	public String getI_ERR_MSG() {
		return i_err_msg;
	}

	public void setI_ERR_MSG(String i_err_msg) {
		this.i_err_msg = i_err_msg;
	}

	public String getI_ID() {
		return iId;
	}

	public void setI_ID(String i_id) {
		this.iId = i_id;
	}

	public String getPAGE_ID() {
		return pageId;
	}

	public void setPAGE_ID(String id) {
		this.pageId = id;
	}

	
	public String getI_PG_ID() {
		return pgId;
	}

	public void setI_PG_ID(String pg_id) {
		this.pgId = pg_id;
	}

	public String getI_CODE() {
		return i_code;
	}

	public void setI_CODE(String i_code) {
		this.i_code = i_code;
	}

	public String getI_MAX_CHAR_LENGTH() {
		return maxCharLength;
	}

	public void setI_MAX_CHAR_LENGTH(String maxCharLength) {
		this.maxCharLength = maxCharLength;
	}

	public String getI_DATE_VAL() {
		return dateVal;
	}

	public void setI_DATE_VAL(String dateVal) {
		this.dateVal = dateVal;
	}

	public String getI_MIN_VAL() {
		return i_min_val;
	}

	public void setI_MIN_VAL(String i_min_val) {
		this.i_min_val = i_min_val;
	}

	public String getI_MAX_VAL() {
		return i_max_val;
	}

	public void setI_MAX_VAL(String i_max_val) {
		this.i_max_val = i_max_val;
	}

	public String getI_PARENT_ITEM_ID() {
		return i_parent_item_id;
	}

	public void setI_PARENT_ITEM_ID(String i_parent_item_id) {
		this.i_parent_item_id = i_parent_item_id;
	}

	public String getI_NEARBY_REPORT() {
		return i_nearby_report;
	}

	public void setI_NEARBY_REPORT(String i_nearby_report) {
		this.i_nearby_report = i_nearby_report;
	}

	public String getI_NEARBY_CATEGORY() {
		return i_nearby_category;
	}

	public void setI_NEARBY_CATEGORY(String i_nearby_category) {
		this.i_nearby_category = i_nearby_category;
	}

	public String getI_NEARBY_COUNCIL() {
		return i_nearby_council;
	}

	public void setI_NEARBY_COUNCIL(String i_nearby_council) {
		this.i_nearby_council = i_nearby_council;
	}

	public String getI_IS_PRIMARY() {
		return i_is_primary;
	}

	public void setI_IS_PRIMARY(String i_is_primary) {
		this.i_is_primary = i_is_primary;
	}

public String getI_LOC_UNIT() {
		return locUnit;
	}

	public void setI_LOC_UNIT(String locUnit) {
		this.locUnit = locUnit;
	}

public String getI_LOC_RADIUS() {
	return locRadius;
}

public void setI_LOC_RADIUS(String locRadius) {
	this.locRadius = locRadius;
}

public String getP_PROD_ID() {
	return p_prod_id;
}

public void setP_PROD_ID(String p_prod_id) {
	this.p_prod_id = p_prod_id;
}

public String getROUND_ID() {
	return round_id;
}

public void setROUND_ID(String round_id) {
	this.round_id = round_id;
}

public String getFACILITY_ID() {
	return facility_id;
}

public void setFACILITY_ID(String facility_id) {
	this.facility_id = facility_id;
}

public String getFACILITY_AMOUNT() {
	return facility_amount;
}

public void setFACILITY_AMOUNT(String facility_amount) {
	this.facility_amount = facility_amount;
}

public String getFACILITY_TIME() {
	return facility_time;
}

public void setFACILITY_TIME(String facility_time) {
	this.facility_time = facility_time;
}

public String getFACILITY_DATE() {
	return facility_date;
}

public void setFACILITY_DATE(String facility_date) {
	this.facility_date = facility_date;
}

public String getCURRENCY_CODE() {
	return currencyCode;
}

public void setCURRENCY_CODE(String cURRENCY_CODE) {
	this.currencyCode = cURRENCY_CODE;
}

public String getSHOW_COUNCIL_LOC() {
	return showCouncilLoc;
}

public void setSHOW_COUNCIL_LOC(String show_council_loc) {
	this.showCouncilLoc = show_council_loc;
}


public String getI_COUNTRY_CODE() {
	return countryCode;
}



public void setI_COUNTRY_CODE(String countryCode) {
	this.countryCode = countryCode;
}

public String getBIN_TYPE_ID() {
	return binTypeId;
}



public void setBIN_TYPE_ID(String bintypeid) {
	this.binTypeId = bintypeid;
}

public String getI_MAP_COPYRIGHTS() {
	return mapCopyrights;
}



public void setI_MAP_COPYRIGHTS(String i_MAP_COPYRIGHTS) {
	this.mapCopyrights = i_MAP_COPYRIGHTS;
}
public String getI_CART_MAX_QTY() {
	return cartMaxQty;
}



public void setI_CART_MAX_QTY(String i_CART_MAX_QTY) {
	this.cartMaxQty = i_CART_MAX_QTY;
}


public String getI_VALIDATION_TYPE() {
	return validationType;
}

public void setI_VALIDATION_TYPE(String i_VALIDATION_TYPE) {
	this.validationType = i_VALIDATION_TYPE;
}
public String getI_DEFAULT_VALUE() {
	return defaultValue;
}

public void setI_DEFAULT_VALUE(String i_DEFAULT_VALUE) {
	this.defaultValue = i_DEFAULT_VALUE;
}

public String getI_REGEXP() {
	return regexp;
}

public void setI_REGEXP(String i_REGEXP) {
	this.regexp = i_REGEXP;
}

public String getI_MAP_OVERLAY() {
	return mapOverlay;
}

public void setI_MAP_OVERLAY(String i_MAP_OVERLAY) {
	this.mapOverlay = i_MAP_OVERLAY;
}

public String getI_MAP_OVERLAY_URL() {
	return mapOverlayUrl;
}

public void setI_MAP_OVERLAY_URL(String i_MAP_OVERLAY_URL) {
	this.mapOverlayUrl = i_MAP_OVERLAY_URL;
}

public String getI_SET_TAG() {
	return setTag;
}

public void setI_SET_TAG(String setTag) {
	this.setTag = setTag;
}

public String getI_WS_BUTTON_LABEL() {
	return wsButtonLabel;
}

public void setI_WS_BUTTON_LABEL(String wsButtonLabel) {
	this.wsButtonLabel = wsButtonLabel;
}

public String getI_WS_CALL_METHOD() {
	return wsCallMethod;
}

public void setI_WS_CALL_METHOD(String wsCallMethod) {
	this.wsCallMethod = wsCallMethod;
}

public String getI_WS_ID() {
	return wsId;
}

public void setI_WS_ID(String wsId) {
	this.wsId = wsId;
}

/**
 * Returns the stored list itself, so a caller's changes to it change this view's state.
 */
public List<I_LAYER> getI_LAYERS() {
	return layers;
}

/**
 * Stores the given list reference, so later changes the caller makes to that list are seen here.
 */
public void setI_LAYERS(List<I_LAYER> layers) {
	this.layers = layers;
}

public List<I_WS_INPUTS> getI_WS_INPUTS() {
	return wsInputs;
}

public void setI_WS_INPUTS(List<I_WS_INPUTS> wsInputs) {
	this.wsInputs = wsInputs;
}

/**
 * Returns null unless setI_LOOKUPS_LIST has been called, because this list has no initial value.
 */
public List<I_LOOKUP> getI_LOOKUPS_LIST() {
	return lookupsList;
}

public void setI_LOOKUPS_LIST(List<I_LOOKUP> lookupsList) {
	this.lookupsList = lookupsList;
}

public String getI_PAGE_IDS() {
	return pageIds;
}

public void setI_PAGE_IDS(String pageIds) {
	this.pageIds = pageIds;
}

/**
 * Like the other list getters, this returns the live list rather than a copy.
 */
public List<I_FACILITIES> getI_FACILITIES() {
	return facilities;
}

public void setI_FACILITIES(List<I_FACILITIES> facilities) {
	this.facilities = facilities;
}
	
}

/*
 * Holds the display and state attributes of one status: colours, an icon, a code, a value, a KPI
 * value with its unit, and three IS_ markers. All eleven are Strings with plain getters and
 * setters, and none is checked or derived.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class STATUS implements Serializable {
	/**
	 * One declaration covers all eleven fields, and each starts null.
	 */
	private String BG_COLOR, CODE, COLOR_CODE, FONT_COLOR, INDICATOR_ICON,
			IS_FINAL, IS_INITIAL, IS_SIGNATURE, KPI_UOM, KPI_VAL, VALUE;

	public String getBG_COLOR() {
		return BG_COLOR;
	}

	public String getCODE() {
		return CODE;
	}

	public String getCOLOR_CODE() {
		return COLOR_CODE;
	}

	public String getFONT_COLOR() {
		return FONT_COLOR;
	}

	public String getINDICATOR_ICON() {
		return INDICATOR_ICON;
	}

	/**
	 * The IS_ markers are Strings, not booleans, so callers compare their text; an unset marker
	 * reads as null.
	 */
	public String getIS_FINAL() {
		return IS_FINAL;
	}

	public String getIS_INITIAL() {
		return IS_INITIAL;
	}

	public String getIS_SIGNATURE() {
		return IS_SIGNATURE;
	}

	public String getKPI_UOM() {
		return KPI_UOM;
	}

	/**
	 * KPI_VAL is text too, so any numeric use needs parsing.
	 */
	public String getKPI_VAL() {
		return KPI_VAL;
	}

	public String getVALUE() {
		return VALUE;
	}

	public void setBG_COLOR(String bG_COLOR) {
		BG_COLOR = bG_COLOR;
	}

	public void setCODE(String cODE) {
		CODE = cODE;
	}

	public void setCOLOR_CODE(String cOLOR_CODE) {
		COLOR_CODE = cOLOR_CODE;
	}

	public void setFONT_COLOR(String fONT_COLOR) {
		FONT_COLOR = fONT_COLOR;
	}

	public void setINDICATOR_ICON(String iNDICATOR_ICON) {
		INDICATOR_ICON = iNDICATOR_ICON;
	}

	public void setIS_FINAL(String iS_FINAL) {
		IS_FINAL = iS_FINAL;
	}

	public void setIS_INITIAL(String iS_INITIAL) {
		IS_INITIAL = iS_INITIAL;
	}

	public void setIS_SIGNATURE(String iS_SIGNATURE) {
		IS_SIGNATURE = iS_SIGNATURE;
	}

	public void setKPI_UOM(String kPI_UOM) {
		KPI_UOM = kPI_UOM;
	}

	public void setKPI_VAL(String kPI_VAL) {
		KPI_VAL = kPI_VAL;
	}

	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}

}

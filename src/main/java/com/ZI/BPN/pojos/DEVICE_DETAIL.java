package com.ZI.BPN.pojos;

/**
 * Plain holder for device and app details. Unlike its neighbours, it does not implement
 * Serializable.
 */
public class DEVICE_DETAIL {
	
	/**
	 * The int fields ZIP_VERSION and TEST_MODE read 0 when never set. The String fields read null.
	 */
	private int ZIP_VERSION;
	private String APP_VERSION;
	private String SYSTEM_NAME;
	private String SYSTEM_VERSION;
	private String MODEL;
	private String DEVICE;
	private int TEST_MODE;
	private String BRAND;
	private String LANG_CODE;
	/**
	 * Latitude and longitude are kept as strings, with no parsing or range check here.
	 */
	private String LATITUDE;
	private String LONGITUDE;
	private String IP_ADDR;
	private String P_DEVICE_NAME;
	private String UDID;
	private String USER_AGENT;
	
	/**
	 * 
	 * @return The ZIP_VERSION
	 */
	public int getZIP_VERSION() {
		return ZIP_VERSION;
	}

	/**
	 * 
	 * @return The APP_VERSION
	 */
	public String getAPP_VERSION() {
		return APP_VERSION;
	}

	/**
	 * 
	 * @return The SYSTEM_NAME
	 */
	public String getSYSTEM_NAME() {
		return SYSTEM_NAME;
	}

	/**
	 * 
	 * @return The SYSTEM_VERSION
	 */
	public String getSYSTEM_VERSION() {
		return SYSTEM_VERSION;
	}

	/**
	 * 
	 * @return The MODEL
	 */
	public String getMODEL() {
		return MODEL;
	}

	/**
	 * 
	 * @return The DEVICE
	 */
	public String getDEVICE() {
		return DEVICE;
	}

	/**
	 * 
	 * @return The TEST_MODE
	 */
	public int getTEST_MODE() {
		return TEST_MODE;
	}

	/**
	 * 
	 * @return The BRAND
	 */
	public String getBRAND() {
		return BRAND;
	}

	/**
	 * 
	 * @return The LANG_CODE
	 */
	public String getLANG_CODE() {
		return LANG_CODE;
	}

	/**
	 * 
	 * @return The LATITUDE
	 */
	public String getLATITUDE() {
		return LATITUDE;
	}

	/**
	 * 
	 * @return The LONGITUDE
	 */
	public String getLONGITUDE() {
		return LONGITUDE;
	}

	/**
	 * 
	 * @return The IP_ADDR
	 */
	public String getIP_ADDR() {
		// getIP_ADDR and getIP_ADDRESS return the same field under two names.
		return IP_ADDR;
	}

	/**
	 * 
	 * @return The IP_ADDR
	 */
	public String getIP_ADDRESS() {
		// Same field as getIP_ADDR. Either accessor name reads the value written by either setter.
		return IP_ADDR;
	}

	/**
	 * 
	 * @return The P_DEVICE_NAME
	 */
	public String getP_DEVICE_NAME() {
		return P_DEVICE_NAME;
	}
	
	/**
	 * Returns null until setUDID is called.
	 */
	public String getUDID() {
		return UDID;
	}
	
	public String getUSER_AGENT() {
		return USER_AGENT;
	}

	/**
	 * 
	 * @param ZIP_VERSION
	 *            The ZIP_VERSION
	 */
	public void setZIP_VERSION(int ZIP_VERSION) {
		this.ZIP_VERSION = ZIP_VERSION;
	}

	/**
	 * 
	 * @param APP_VERSION
	 *            The APP_VERSION
	 */
	public void setAPP_VERSION(String APP_VERSION) {
		this.APP_VERSION = APP_VERSION;
	}

	/**
	 * 
	 * @param SYSTEM_NAME
	 *            The SYSTEM_NAME
	 */
	public void setSYSTEM_NAME(String SYSTEM_NAME) {
		this.SYSTEM_NAME = SYSTEM_NAME;
	}

	/**
	 * 
	 * @param SYSTEM_VERSION
	 *            The SYSTEM_VERSION
	 */
	public void setSYSTEM_VERSION(String SYSTEM_VERSION) {
		this.SYSTEM_VERSION = SYSTEM_VERSION;
	}

	/**
	 * 
	 * @param MODEL
	 *            The MODEL
	 */
	public void setMODEL(String MODEL) {
		this.MODEL = MODEL;
	}

	/**
	 * 
	 * @param DEVICE
	 *            The DEVICE
	 */
	public void setDEVICE(String DEVICE) {
		this.DEVICE = DEVICE;
	}

	/**
	 * 
	 * @param TEST_MODE
	 *            The TEST_MODE
	 */
	public void setTEST_MODE(int TEST_MODE) {
		this.TEST_MODE = TEST_MODE;
	}

	/**
	 * 
	 * @param BRAND
	 *            The BRAND
	 */
	public void setBRAND(String BRAND) {
		this.BRAND = BRAND;
	}

	/**
	 * 
	 * @param LANG_CODE
	 *            The LANG_CODE
	 */
	public void setLANG_CODE(String LANG_CODE) {
		this.LANG_CODE = LANG_CODE;
	}

	/**
	 * 
	 * @param LATITUDE
	 *            The LATITUDE
	 */
	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	/**
	 * 
	 * @param LONGITUDE
	 *            The LONGITUDE
	 */
	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	/**
	 * 
	 * @param IP_ADDR
	 *            The IP_ADDR
	 */
	public void setIP_ADDR(String IP_ADDR) {
		// Writes the same field as setIP_ADDRESS, so whichever setter runs last decides the value.
		this.IP_ADDR = IP_ADDR;
	}

	/**
	 * 
	 * @param IP_ADDRESS
	 *            The IP_ADDRESS
	 */
	public void setIP_ADDRESS(String IP_ADDRESS) {
		// Alias of setIP_ADDR. It overwrites the one IP_ADDR field.
		this.IP_ADDR = IP_ADDRESS;
	}

	/**
	 * 
	 * @param P_DEVICE_NAME
	 *            The P_DEVICE_NAME
	 */
	public void setP_DEVICE_NAME(String P_DEVICE_NAME) {
		this.P_DEVICE_NAME = P_DEVICE_NAME;
	}

	/**
	 * Stores the given id as is, with no format check. Null is allowed.
	 */
	public void setUDID(String udid) {
		this.UDID = udid;
	}
	
	/**
	 * Stores the given user agent as is. Null is allowed.
	 */
	public void setUSER_AGENT(String user_agent) {
		this.USER_AGENT = user_agent;
	}
}

/*
 * Holds one client's settings as a plain serializable bean: about fifty text values, four lists
 * and a FORMS object, each read and replaced through its own getter and setter. No member parses,
 * checks or converts anything, so numeric, flag and time values stay as the strings they were set
 * with, and callers must interpret them. The constructor gives the four lists empty ArrayList
 * instances, so their getters return a non-null list until a setter replaces it. Getters hand out
 * and setters store the same references, which makes the lists shared, mutable state between this
 * object and whoever reads or supplies them.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field here, so the list element types and FORMS
 * must themselves be serializable for writing a CLIENT to succeed.
 */
public class CLIENT implements Serializable
{
	/**
	 * Held at 1 so streams written earlier still read back after compatible field changes;
	 * changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each string setting below is kept as raw text with no default, so it stays null until its
	 * setter is called.
	 */
	private String ACCESS_KEY;
	private String APP_VERSION;
	private String AUTO_SYNC_ENABLED;
	private String AUTO_SYNC_INTERVAL;
	private String BATCH_PROC_FREQ;
	private String BATCH_PROC_FREQ_CS;
	private String CALL_OPTION;
	private String CHILD_WISE_DATA;
	private String CLIENT_ID;
	private String CLIENT_NAME;
	private String CL_DESC;
	private String CL_KEY;
	private String CL_LANG_CODE;
	private String CL_TIME_ZONE;
	private String COMM_SERVER;
	private String CUSTOM_TABS_BG;
	private String DEFAULT_NEARBY_DISP;
	private String DEF_COUNCIL_ID;
	private String DEF_COUNTRY_CODE;
	private String DEF_GUEST_USER_ID;
	private String DEF_REGION_ID;
	private String END_TRACKING_TIME;
	/**
	 * This field has the same name as its type; inside this class the bare name FORMS in an
	 * expression means this field, and it is what getForms and setForms read and write. The
	 * constructor does not assign it, so it stays null until setForms runs.
	 */
	private FORMS FORMS;
	private String HOME_PAGE_THEME;
	private String ISTORE_VERSION;
	/**
	 * Starts as an empty list from the constructor; setLANGUAGES may replace it with any list,
	 * including null.
	 */
	private List<LANGUAGE> LANGUAGES;
	private String LLPG_SERVICE;
	private String LOC_ACCURACY_CS;
	private String LOC_ACCURACY_CZ;
	private String LOC_TRACK_ENABLED;
	private String LOC_TRACK_INTERVAL;
	private String LOC_TRACK_INTERVAL_CS;
	private String NEARBY_BUTTON;
	private String REMIND_LATER;
	private String REMIND_NEXT;
	private List<SERVER> SERVERS;
	private String SHOW_NEARBY;
	private String START_TRACKING_TIME;
	private List<STATUS_LIFECYCLE> STATUS_LIFECYCLES;
	private String TEST_FIRST_NAME;
	private String TEST_LAST_NAME;
	private String TEST_MOBILE_PATTERN;
	private String USAGE_COLLECTION;
	/**
	 * Has the same element type as SERVERS but is a separate list, so entries added to one do not
	 * appear in the other.
	 */
	private List<SERVER> V6_SERVERS;
	private String WASTE_ASSET_CATEGORY_ID;
	private String WASTE_CATEGORY_ID;
	private String WASTE_FORM_ID;
	private String WAYPOINT_LIMIT;
	private String ZIP_VERSION;
	
	/**
	 * Gets a new FORMS in the constructor, but getForms and setForms use the uppercase FORMS field
	 * above, not this one.
	 */
	private FORMS forms;
	
	/**
	 * Gives each list field its own new list, so a fresh instance can be filled through the list
	 * getters without null checks.
	 */
	public CLIENT()
	{
		SERVERS = new ArrayList<>();
		V6_SERVERS = new ArrayList<>();
		LANGUAGES = new ArrayList<>();
		STATUS_LIFECYCLES = new ArrayList<>();
		forms = new FORMS();
	}
	
	/**
	 * Getters return the stored value as is: strings may be null, and list getters return the live
	 * list, so adding to or clearing it changes this object's state.
	 */
	public String getACCESS_KEY() {
		return ACCESS_KEY;
	}
	public String getAPP_VERSION() {
		return APP_VERSION;
	}
	public String getAUTO_SYNC_ENABLED() {
		return AUTO_SYNC_ENABLED;
	}
	public String getAUTO_SYNC_INTERVAL() {
		return AUTO_SYNC_INTERVAL;
	}
	public String getBATCH_PROC_FREQ() {
		return BATCH_PROC_FREQ;
	}
	public String getBATCH_PROC_FREQ_CS() {
		return BATCH_PROC_FREQ_CS;
	}
	public String getCALL_OPTION() {
		return CALL_OPTION;
	}
	public String getCHILD_WISE_DATA() {
		return CHILD_WISE_DATA;
	}
	public String getCLIENT_ID() {
		return CLIENT_ID;
	}
	public String getCLIENT_NAME() {
		return CLIENT_NAME;
	}
	public String getCL_DESC() {
		return CL_DESC;
	}
	public String getCL_KEY() {
		return CL_KEY;
	}
	public String getCL_LANG_CODE() {
		return CL_LANG_CODE;
	}
	public String getCL_TIME_ZONE() {
		return CL_TIME_ZONE;
	}
	public String getCOMM_SERVER() {
		return COMM_SERVER;
	}
	public String getCUSTOM_TABS_BG() {
		return CUSTOM_TABS_BG;
	}
	public String getDEFAULT_NEARBY_DISP() {
		return DEFAULT_NEARBY_DISP;
	}
	public String getDEF_COUNCIL_ID() {
		return DEF_COUNCIL_ID;
	}
	public String getDEF_COUNTRY_CODE() {
		return DEF_COUNTRY_CODE;
	}
	public String getDEF_GUEST_USER_ID() {
		return DEF_GUEST_USER_ID;
	}
	public String getDEF_REGION_ID() {
		return DEF_REGION_ID;
	}
	public String getEND_TRACKING_TIME() {
		return END_TRACKING_TIME;
	}
	/**
	 * Returns the uppercase FORMS field. On a new instance this is null until setForms is called,
	 * even though the constructor built a FORMS object in the lowercase field.
	 */
	public FORMS getForms() {
		return FORMS;
	}
	public String getHOME_PAGE_THEME() {
		return HOME_PAGE_THEME;
	}
	public String getISTORE_VERSION() {
		return ISTORE_VERSION;
	}
	/**
	 * Returns the live list; for example, getLANGUAGES().add(x) on a new instance grows this
	 * object's list from zero entries to one.
	 */
	public List<LANGUAGE> getLANGUAGES() {
		return LANGUAGES;
	}
	public String getLLPG_SERVICE() {
		return LLPG_SERVICE;
	}
	public String getLOC_ACCURACY_CS() {
		return LOC_ACCURACY_CS;
	}
	public String getLOC_ACCURACY_CZ() {
		return LOC_ACCURACY_CZ;
	}
	public String getLOC_TRACK_ENABLED() {
		return LOC_TRACK_ENABLED;
	}
	public String getLOC_TRACK_INTERVAL() {
		return LOC_TRACK_INTERVAL;
	}
	public String getLOC_TRACK_INTERVAL_CS() {
		return LOC_TRACK_INTERVAL_CS;
	}
	public String getNEARBY_BUTTON() {
		return NEARBY_BUTTON;
	}
	public String getREMIND_LATER() {
		return REMIND_LATER;
	}
	public String getREMIND_NEXT() {
		return REMIND_NEXT;
	}
	/**
	 * Returns the same list object on every call, so two callers iterating and modifying it at
	 * once see each other's changes.
	 */
	public List<SERVER> getSERVERS() {
		return SERVERS;
	}
	public String getSHOW_NEARBY() {
		return SHOW_NEARBY;
	}
	public String getSTART_TRACKING_TIME() {
		return START_TRACKING_TIME;
	}
	public List<STATUS_LIFECYCLE> getSTATUS_LIFECYCLES() {
		return STATUS_LIFECYCLES;
	}
	public String getTEST_FIRST_NAME() {
		return TEST_FIRST_NAME;
	}
	public String getTEST_LAST_NAME() {
		return TEST_LAST_NAME;
	}
	public String getTEST_MOBILE_PATTERN() {
		return TEST_MOBILE_PATTERN;
	}
	public String getUSAGE_COLLECTION() {
		return USAGE_COLLECTION;
	}
	/**
	 * Kept apart from getSERVERS; callers must pick the list they need, since nothing here merges
	 * or falls back between the two.
	 */
	public List<SERVER> getV6_SERVERS() {
		return V6_SERVERS;
	}
	public String getWASTE_ASSET_CATEGORY_ID() {
		return WASTE_ASSET_CATEGORY_ID;
	}
	public String getWASTE_CATEGORY_ID() {
		return WASTE_CATEGORY_ID;
	}
	public String getWASTE_FORM_ID() {
		return WASTE_FORM_ID;
	}
	public String getWAYPOINT_LIMIT() {
		return WAYPOINT_LIMIT;
	}
	public String getZIP_VERSION() {
		return ZIP_VERSION;
	}
	
	/**
	 * Setters overwrite without checks, so null or an empty string is stored as given and replaces
	 * any earlier value.
	 */
	public void setACCESS_KEY(String aCCESS_KEY) {
		ACCESS_KEY = aCCESS_KEY;
	}
	public void setAPP_VERSION(String aPP_VERSION) {
		APP_VERSION = aPP_VERSION;
	}
	public void setAUTO_SYNC_ENABLED(String aUTO_SYNC_ENABLED) {
		AUTO_SYNC_ENABLED = aUTO_SYNC_ENABLED;
	}
	public void setAUTO_SYNC_INTERVAL(String aUTO_SYNC_INTERVAL) {
		AUTO_SYNC_INTERVAL = aUTO_SYNC_INTERVAL;
	}
	public void setBATCH_PROC_FREQ(String bATCH_PROC_FREQ) {
		BATCH_PROC_FREQ = bATCH_PROC_FREQ;
	}
	public void setBATCH_PROC_FREQ_CS(String bATCH_PROC_FREQ_CS) {
		BATCH_PROC_FREQ_CS = bATCH_PROC_FREQ_CS;
	}
	public void setCALL_OPTION(String cALL_OPTION) {
		CALL_OPTION = cALL_OPTION;
	}
	public void setCHILD_WISE_DATA(String cHILD_WISE_DATA) {
		CHILD_WISE_DATA = cHILD_WISE_DATA;
	}
	public void setCLIENT_ID(String cLIENT_ID) {
		CLIENT_ID = cLIENT_ID;
	}
	public void setCLIENT_NAME(String cLIENT_NAME) {
		CLIENT_NAME = cLIENT_NAME;
	}
	public void setCL_DESC(String cL_DESC) {
		CL_DESC = cL_DESC;
	}
	public void setCL_KEY(String cL_KEY) {
		CL_KEY = cL_KEY;
	}
	public void setCL_LANG_CODE(String cL_LANG_CODE) {
		CL_LANG_CODE = cL_LANG_CODE;
	}
	public void setCL_TIME_ZONE(String cL_TIME_ZONE) {
		CL_TIME_ZONE = cL_TIME_ZONE;
	}
	public void setCOMM_SERVER(String cOMM_SERVER) {
		COMM_SERVER = cOMM_SERVER;
	}
	public void setCUSTOM_TABS_BG(String cUSTOM_TABS_BG) {
		CUSTOM_TABS_BG = cUSTOM_TABS_BG;
	}
	public void setDEFAULT_NEARBY_DISP(String dEFAULT_NEARBY_DISP) {
		DEFAULT_NEARBY_DISP = dEFAULT_NEARBY_DISP;
	}
	public void setDEF_COUNCIL_ID(String dEF_COUNCIL_ID) {
		DEF_COUNCIL_ID = dEF_COUNCIL_ID;
	}
	public void setDEF_COUNTRY_CODE(String dEF_COUNTRY_CODE) {
		DEF_COUNTRY_CODE = dEF_COUNTRY_CODE;
	}
	public void setDEF_GUEST_USER_ID(String dEF_GUEST_USER_ID) {
		DEF_GUEST_USER_ID = dEF_GUEST_USER_ID;
	}
	public void setDEF_REGION_ID(String dEF_REGION_ID) {
		DEF_REGION_ID = dEF_REGION_ID;
	}
	public void setEND_TRACKING_TIME(String eND_TRACKING_TIME) {
		END_TRACKING_TIME = eND_TRACKING_TIME;
	}
	/**
	 * Stores into the uppercase FORMS field, the one getForms returns; the lowercase forms field
	 * keeps its constructor value.
	 */
	public void setForms(FORMS forms) {
		FORMS = forms;
	}
	public void setHOME_PAGE_THEME(String hOME_PAGE_THEME) {
		HOME_PAGE_THEME = hOME_PAGE_THEME;
	}
	public void setISTORE_VERSION(String iSTORE_VERSION) {
		ISTORE_VERSION = iSTORE_VERSION;
	}
	/**
	 * Keeps the caller's list reference rather than copying it, so later changes to that list show
	 * up here; passing null makes getLANGUAGES return null.
	 */
	public void setLANGUAGES(List<LANGUAGE> lANGUAGES) {
		LANGUAGES = lANGUAGES;
	}
	public void setLLPG_SERVICE(String lLPG_SERVICE) {
		LLPG_SERVICE = lLPG_SERVICE;
	}
	public void setLOC_ACCURACY_CS(String lOC_ACCURACY_CS) {
		LOC_ACCURACY_CS = lOC_ACCURACY_CS;
	}
	public void setLOC_ACCURACY_CZ(String lOC_ACCURACY_CZ) {
		LOC_ACCURACY_CZ = lOC_ACCURACY_CZ;
	}
	public void setLOC_TRACK_ENABLED(String lOC_TRACK_ENABLED) {
		LOC_TRACK_ENABLED = lOC_TRACK_ENABLED;
	}
	public void setLOC_TRACK_INTERVAL(String lOC_TRACK_INTERVAL) {
		LOC_TRACK_INTERVAL = lOC_TRACK_INTERVAL;
	}
	public void setLOC_TRACK_INTERVAL_CS(String lOC_TRACK_INTERVAL_CS) {
		LOC_TRACK_INTERVAL_CS = lOC_TRACK_INTERVAL_CS;
	}
	public void setNEARBY_BUTTON(String nEARBY_BUTTON) {
		NEARBY_BUTTON = nEARBY_BUTTON;
	}
	public void setREMIND_LATER(String rEMIND_LATER) {
		REMIND_LATER = rEMIND_LATER;
	}
	public void setREMIND_NEXT(String rEMIND_NEXT) {
		REMIND_NEXT = rEMIND_NEXT;
	}
	/**
	 * Stores the given reference; passing the same list to both setSERVERS and setV6_SERVERS makes
	 * the two fields share one list, so adding through either getter changes both.
	 */
	public void setSERVERS(List<SERVER> sERVERS) {
		SERVERS = sERVERS;
	}
	public void setSHOW_NEARBY(String sHOW_NEARBY) {
		SHOW_NEARBY = sHOW_NEARBY;
	}
	public void setSTART_TRACKING_TIME(String sTART_TRACKING_TIME) {
		START_TRACKING_TIME = sTART_TRACKING_TIME;
	}
	/**
	 * Replaces the constructor's empty list outright; entries held in the old list are no longer
	 * reachable through this object.
	 */
	public void setSTATUS_LIFECYCLES(List<STATUS_LIFECYCLE> sTATUS_LIFECYCLES) {
		STATUS_LIFECYCLES = sTATUS_LIFECYCLES;
	}
	public void setTEST_FIRST_NAME(String tEST_FIRST_NAME) {
		TEST_FIRST_NAME = tEST_FIRST_NAME;
	}
	public void setTEST_LAST_NAME(String tEST_LAST_NAME) {
		TEST_LAST_NAME = tEST_LAST_NAME;
	}
	public void setTEST_MOBILE_PATTERN(String tEST_MOBILE_PATTERN) {
		TEST_MOBILE_PATTERN = tEST_MOBILE_PATTERN;
	}
	public void setUSAGE_COLLECTION(String uSAGE_COLLECTION) {
		USAGE_COLLECTION = uSAGE_COLLECTION;
	}
	/**
	 * Like setSERVERS, this keeps the reference it is given, so the caller still owns and can
	 * mutate the list afterwards.
	 */
	public void setV6_SERVERS(List<SERVER> v6_SERVERS) {
		V6_SERVERS = v6_SERVERS;
	}
	public void setWASTE_ASSET_CATEGORY_ID(String wASTE_ASSET_CATEGORY_ID) {
		WASTE_ASSET_CATEGORY_ID = wASTE_ASSET_CATEGORY_ID;
	}
	public void setWASTE_CATEGORY_ID(String wASTE_CATEGORY_ID) {
		WASTE_CATEGORY_ID = wASTE_CATEGORY_ID;
	}
	public void setWASTE_FORM_ID(String wASTE_FORM_ID) {
		WASTE_FORM_ID = wASTE_FORM_ID;
	}
	public void setWAYPOINT_LIMIT(String wAYPOINT_LIMIT) {
		WAYPOINT_LIMIT = wAYPOINT_LIMIT;
	}
	/**
	 * Like every setter here, this only assigns, so no format or version rule is enforced on
	 * ZIP_VERSION.
	 */
	public void setZIP_VERSION(String zIP_VERSION) {
		ZIP_VERSION = zIP_VERSION;
	}
}

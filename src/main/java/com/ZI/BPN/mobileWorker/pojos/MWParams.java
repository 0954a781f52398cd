/*
 * Groups twenty-three configuration sections into one Serializable holder, with one field per
 * section and a plain getter and setter for each. Nothing is computed or validated, and no call
 * order is required. A getter hands back the exact object last passed to its setter, or null if
 * none was set. Most section types in this package pair a VALUE string with a SUB_PARAMS list. Two
 * fields, MM_ACTION_LIST and MM_TASK_ACTION_LIST, share the type MM_ACTION_LIST, and the web
 * service entry's type comes from com.ZI.BPN.pojos rather than this package.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

/**
 * Java serialization writes every non-null field, so each section object stored here must itself
 * be serializable, or writing the whole holder fails with NotSerializableException; the MW_
 * section classes in this package all implement Serializable.
 */
public class MWParams implements Serializable
{

    /**
     * Each field has the same name as its type, and in an expression a bare name such as
     * MM_ACTION_LIST resolves to the field, so static members of these types would need a
     * qualified type name inside this class.
     */
    private MM_ACTION_LIST MM_ACTION_LIST;
    private MM_HEADER_LIST MM_HEADER_LIST;
    /**
     * Uses the same type as MM_ACTION_LIST but is a separate slot; setting one never changes the
     * other.
     */
    private MM_ACTION_LIST MM_TASK_ACTION_LIST;
    private MW_ASSET_SIDEBAR MW_ASSET_SIDEBAR;
    private MW_ASSET_SORT_OPT MW_ASSET_SORT_OPT;
    private MW_CASE_SIDEBAR MW_CASE_SIDEBAR;
    private MW_CASE_SORT_OPT MW_CASE_SORT_OPT;
    private MW_HEADER_LIST MW_HEADER_LIST;
    private MW_INCIDENT_SIDEBAR MW_INCIDENT_SIDEBAR;
    private MW_INCIDENT_SORT MW_INCIDENT_SORT;
    private MW_PRODUCTS_SIDEBAR MW_PRODUCTS_SIDEBAR;
    private MW_SM_ASSET MW_SM_ASSET;
    private MW_SM_CASE MW_SM_CASE;
    private MW_SM_SR MW_SM_SR;
    private MW_SM_TASK MW_SM_TASK;
    private MW_SR_SIDEBAR MW_SR_SIDEBAR;
    private MW_SR_SORT_OPT MW_SR_SORT_OPT;
    private MW_TASKS_SIDEBAR MW_TASKS_SIDEBAR;
    private MW_TASK_SORT_OPT MW_TASK_SORT_OPT;
    private NOTE_TYPE NOTE_TYPE;
    private WASTE_WORKER_MAIN_MENU WASTE_WORKER_MAIN_MENU;
    private WASTE_WORKER_SIDEBAR WASTE_WORKER_SIDEBAR;
    /**
     * Fully qualified because this type lives in com.ZI.BPN.pojos and is not imported.
     */
    private com.ZI.BPN.pojos.WEB_SERVICE_URL WEB_SERVICE_URL;

    /**
     * Returns the stored reference itself, not a copy, so changes made through it show up in this
     * holder; the same holds for every getter below.
     */
    public MM_ACTION_LIST getMM_ACTION_LIST()
    {
        return MM_ACTION_LIST;
    }

    public MM_HEADER_LIST getMM_HEADER_LIST()
    {
        return MM_HEADER_LIST;
    }

    /**
     * Getter for the second MM_ACTION_LIST slot; mixing it up with getMM_ACTION_LIST still
     * compiles because both return the same type.
     */
    public MM_ACTION_LIST getMM_TASK_ACTION_LIST()
    {
        return MM_TASK_ACTION_LIST;
    }

    public MW_ASSET_SIDEBAR getMW_ASSET_SIDEBAR()
    {
        return MW_ASSET_SIDEBAR;
    }

    public MW_ASSET_SORT_OPT getMW_ASSET_SORT_OPT()
    {
        return MW_ASSET_SORT_OPT;
    }

    public MW_CASE_SIDEBAR getMW_CASE_SIDEBAR()
    {
        return MW_CASE_SIDEBAR;
    }

    public MW_CASE_SORT_OPT getMW_CASE_SORT_OPT()
    {
        return MW_CASE_SORT_OPT;
    }

    public MW_HEADER_LIST getMW_HEADER_LIST()
    {
        return MW_HEADER_LIST;
    }

    public MW_INCIDENT_SIDEBAR getMW_INCIDENT_SIDEBAR()
    {
        return MW_INCIDENT_SIDEBAR;
    }

    public MW_INCIDENT_SORT getMW_INCIDENT_SORT()
    {
        return MW_INCIDENT_SORT;
    }

    public MW_PRODUCTS_SIDEBAR getMW_PRODUCTS_SIDEBAR()
    {
        return MW_PRODUCTS_SIDEBAR;
    }

    public MW_SM_ASSET getMW_SM_ASSET()
    {
        return MW_SM_ASSET;
    }

    public MW_SM_CASE getMW_SM_CASE()
    {
        return MW_SM_CASE;
    }

    public MW_SM_SR getMW_SM_SR()
    {
        return MW_SM_SR;
    }

    public MW_SM_TASK getMW_SM_TASK()
    {
        return MW_SM_TASK;
    }

    public MW_SR_SIDEBAR getMW_SR_SIDEBAR()
    {
        return MW_SR_SIDEBAR;
    }

    public MW_SR_SORT_OPT getMW_SR_SORT_OPT()
    {
        return MW_SR_SORT_OPT;
    }

    public MW_TASKS_SIDEBAR getMW_TASKS_SIDEBAR()
    {
        return MW_TASKS_SIDEBAR;
    }

    public MW_TASK_SORT_OPT getMW_TASK_SORT_OPT()
    {
        return MW_TASK_SORT_OPT;
    }

    public NOTE_TYPE getNOTE_TYPE()
    {
        return NOTE_TYPE;
    }

    public WASTE_WORKER_MAIN_MENU getWASTE_WORKER_MAIN_MENU()
    {
        return WASTE_WORKER_MAIN_MENU;
    }

    public WASTE_WORKER_SIDEBAR getWASTE_WORKER_SIDEBAR()
    {
        return WASTE_WORKER_SIDEBAR;
    }

    public com.ZI.BPN.pojos.WEB_SERVICE_URL getWEB_SERVICE_URL()
    {
        return WEB_SERVICE_URL;
    }

    /**
     * Stores the reference as given, with no null check or copy, so passing null clears the
     * section and later edits to the passed object stay visible here; every setter below works the
     * same way.
     */
    public void setMM_ACTION_LIST(MM_ACTION_LIST mMACTIONLIST)
    {
        this.MM_ACTION_LIST = mMACTIONLIST;
    }

    public void setMM_HEADER_LIST(MM_HEADER_LIST mMHEADERLIST)
    {
        this.MM_HEADER_LIST = mMHEADERLIST;
    }

    /**
     * Writes only MM_TASK_ACTION_LIST and leaves MM_ACTION_LIST untouched, even though both accept
     * the same type.
     */
    public void setMM_TASK_ACTION_LIST(MM_ACTION_LIST mMTASKACTIONLIST)
    {
        this.MM_TASK_ACTION_LIST = mMTASKACTIONLIST;
    }

    public void setMW_ASSET_SIDEBAR(MW_ASSET_SIDEBAR mWASSETSIDEBAR)
    {
        this.MW_ASSET_SIDEBAR = mWASSETSIDEBAR;
    }

    public void setMW_ASSET_SORT_OPT(MW_ASSET_SORT_OPT mWASSETSORTOPT)
    {
        this.MW_ASSET_SORT_OPT = mWASSETSORTOPT;
    }

    public void setMW_CASE_SIDEBAR(MW_CASE_SIDEBAR mWCASESIDEBAR)
    {
        this.MW_CASE_SIDEBAR = mWCASESIDEBAR;
    }

    public void setMW_CASE_SORT_OPT(MW_CASE_SORT_OPT mWCASESORTOPT)
    {
        this.MW_CASE_SORT_OPT = mWCASESORTOPT;
    }

    public void setMW_HEADER_LIST(MW_HEADER_LIST mWHEADERLIST)
    {
        this.MW_HEADER_LIST = mWHEADERLIST;
    }

    public void setMW_INCIDENT_SIDEBAR(MW_INCIDENT_SIDEBAR mWINCIDENTSIDEBAR)
    {
        this.MW_INCIDENT_SIDEBAR = mWINCIDENTSIDEBAR;
    }

    public void setMW_INCIDENT_SORT(MW_INCIDENT_SORT mWINCIDENTSORT)
    {
        this.MW_INCIDENT_SORT = mWINCIDENTSORT;
    }

    public void setMW_PRODUCTS_SIDEBAR(MW_PRODUCTS_SIDEBAR mWPRODUCTSSIDEBAR)
    {
        this.MW_PRODUCTS_SIDEBAR = mWPRODUCTSSIDEBAR;
    }

    public void setMW_SM_ASSET(MW_SM_ASSET mWSMASSET)
    {
        this.MW_SM_ASSET = mWSMASSET;
    }

    public void setMW_SM_CASE(MW_SM_CASE mWSMCASE)
    {
        this.MW_SM_CASE = mWSMCASE;
    }

    public void setMW_SM_SR(MW_SM_SR mWSMSR)
    {
        this.MW_SM_SR = mWSMSR;
    }

    public void setMW_SM_TASK(MW_SM_TASK mWSMTASK)
    {
        this.MW_SM_TASK = mWSMTASK;
    }

    public void setMW_SR_SIDEBAR(MW_SR_SIDEBAR mWSRSIDEBAR)
    {
        this.MW_SR_SIDEBAR = mWSRSIDEBAR;
    }

    public void setMW_SR_SORT_OPT(MW_SR_SORT_OPT mWSRSORTOPT)
    {
        this.MW_SR_SORT_OPT = mWSRSORTOPT;
    }

    public void setMW_TASKS_SIDEBAR(MW_TASKS_SIDEBAR mWTASKSSIDEBAR)
    {
        this.MW_TASKS_SIDEBAR = mWTASKSSIDEBAR;
    }

    public void setMW_TASK_SORT_OPT(MW_TASK_SORT_OPT mWTASKSORTOPT)
    {
        this.MW_TASK_SORT_OPT = mWTASKSORTOPT;
    }

    public void setNOTE_TYPE(NOTE_TYPE nOTETYPE)
    {
        this.NOTE_TYPE = nOTETYPE;
    }

    public void setWASTE_WORKER_MAIN_MENU(WASTE_WORKER_MAIN_MENU wASTEWORKERMAINMENU)
    {
        this.WASTE_WORKER_MAIN_MENU = wASTEWORKERMAINMENU;
    }

    public void setWASTE_WORKER_SIDEBAR(WASTE_WORKER_SIDEBAR wASTEWORKERSIDEBAR)
    {
        this.WASTE_WORKER_SIDEBAR = wASTEWORKERSIDEBAR;
    }

    /**
     * Takes the com.ZI.BPN.pojos type, matching the field's qualified declaration.
     */
    public void setWEB_SERVICE_URL(com.ZI.BPN.pojos.WEB_SERVICE_URL wEBSERVICEURL)
    {
        this.WEB_SERVICE_URL = wEBSERVICEURL;
    }

}

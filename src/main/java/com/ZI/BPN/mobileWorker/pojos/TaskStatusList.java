/*
 * Groups five lookup lists (status, type, priority, user confirmation and note visibility entries)
 * and a map of extra named properties into one serializable object. Each list starts empty, so its
 * getter returns an empty list rather than null until a setter replaces it. Setters store the
 * caller's list reference itself, so later changes to that list show through here.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskStatusList implements Serializable {

    /**
     * Each field shares its name with its element type; as an expression the simple name means the
     * field and in a type position it means the class, which is how List<TASK_STATUS> TASK_STATUS
     * compiles.
     */
    private List<TASK_STATUS> TASK_STATUS = new ArrayList<TASK_STATUS>();
    private List<TASK_TYPE> TASK_TYPE = new ArrayList<TASK_TYPE>();
    private List<TASK_PRIORITY> TASK_PRIORITY = new ArrayList<TASK_PRIORITY>();
    private List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION = new ArrayList<USER_TASK_CONFIRMATION>();
    private List<NOTE_VISIBILITY> NOTE_VISIBILITY = new ArrayList<NOTE_VISIBILITY>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<NOTE_VISIBILITY> getNOTE_VISIBILITY() {
        return NOTE_VISIBILITY;
    }

    public List<TASK_PRIORITY> getTASK_PRIORITY() {
        return TASK_PRIORITY;
    }


    public List<TASK_STATUS> getTASK_STATUS() {
        return TASK_STATUS;
    }

    public List<TASK_TYPE> getTASK_TYPE() {
        return TASK_TYPE;
    }

    public List<USER_TASK_CONFIRMATION> getUSER_TASK_CONFIRMATION() {
        return USER_TASK_CONFIRMATION;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setNOTE_VISIBILITY(List<NOTE_VISIBILITY> NOTE_VISIBILITY) {
        this.NOTE_VISIBILITY = NOTE_VISIBILITY;
    }


    public void setTASK_PRIORITY(List<TASK_PRIORITY> TASK_PRIORITY) {
        this.TASK_PRIORITY = TASK_PRIORITY;
    }

    public void setTASK_STATUS(List<TASK_STATUS> TASK_STATUS) {
        this.TASK_STATUS = TASK_STATUS;
    }

    public void setTASK_TYPE(List<TASK_TYPE> TASK_TYPE) {
        this.TASK_TYPE = TASK_TYPE;
    }

    public void setUSER_TASK_CONFIRMATION(List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION) {
        this.USER_TASK_CONFIRMATION = USER_TASK_CONFIRMATION;
    }



}

/*
 * Wraps a list of Task records, empty at construction, together with a map of extra named
 * properties.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tasks {

    private List<Task> Task = new ArrayList<Task>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }


    /**
     * Returns the live list, so adding to it changes this wrapper; setTask can swap in another
     * list, including null.
     */
    public List<Task> getTask() {
        return Task;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setTask(List<Task> task) {
        this.Task = task;
    }

}

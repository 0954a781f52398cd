/*
 * Holds a list of Task objects, starting empty, plus a string-keyed map of extra values.
 * setAdditionalProperties adds one entry per call and replaces any earlier value under the same
 * name; both getters return the live collections, not copies.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWTasks
{
    private List<Task> Task = new ArrayList<Task>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    /**
     * @return the Task
     */
    public List<Task> getTask()
    {
        return Task;
    }

    public void setAdditionalProperties(String name, Object value)
    {
        this.additionalProperties.put(name, value);
    }

    /**
     * @param Task the Task to set
     */
    public void setTask(List<Task> Task)
    {
        this.Task = Task;
    }

}

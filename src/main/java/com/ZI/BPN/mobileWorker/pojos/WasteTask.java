/*
 * Serializable wrapper around a Task list that starts empty; setTask replaces the list reference.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WasteTask implements Serializable {

    private List<Task> Task = new ArrayList<Task>();

    public List<Task> getTask() {
        return Task;
    }

    public void setTask(List<Task> task) {
        this.Task = task;
    }

}

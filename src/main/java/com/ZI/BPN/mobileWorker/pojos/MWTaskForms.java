package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWTaskForms
{

    /**
     * Starts empty, so getTaskForm returns null only if null was set.
     */
    private List<TaskForm> TaskForm = new ArrayList<TaskForm>();

    /**
     * @return the TaskForm
     */
    public List<TaskForm> getTaskForm()
    {
        return TaskForm;
    }

    /**
     * @param TaskForm the TaskForm to set
     */
    public void setTaskForm(List<TaskForm> TaskForm)
    {
        this.TaskForm = TaskForm;
    }

}

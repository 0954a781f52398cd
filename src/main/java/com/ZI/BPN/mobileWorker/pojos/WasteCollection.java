/*
 * Carries a status update for one task: the numeric status and task id, which read 0 until set,
 * and who made the update and when, both as text.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class WasteCollection {

    private int status;
    private int task_id;
    private String updated_by;
    /**
     * Timestamp stays a String with no format check.
     */
    private String updated_on;

    public int getStatus() {
        return status;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

}

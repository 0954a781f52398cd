/*
 * Holds one link between a task and a form as mutable fields: numeric ids for the task, the form,
 * the category and the link row itself, plus names, creator data and a delete flag kept as text.
 * Unset ints read 0 and unset Strings read null, and nothing validates or converts them.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class TaskForm {

    private int category_id;
    private String category_name;
    private String created_by;
    private String created_on;
    /**
     * A String rather than a boolean, so any marker value is accepted and callers must compare the
     * text themselves.
     */
    private String delete_flag;
    private int form_id;
    private String form_name;
    /**
     * A String here while the task record holds report_id as an int, so joining the two needs a
     * conversion.
     */
    private String report_id;
    private int task_form_id;
    private int task_id;

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public int getForm_id() {
        return form_id;
    }

    public String getForm_name() {
        return form_name;
    }

    public String getReport_id() {
        return report_id;
    }

    public int getTask_form_id() {
        return task_form_id;
    }

    public int getTask_id() {
        return task_id;
    }


    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setTask_form_id(int task_form_id) {
        this.task_form_id = task_form_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

}

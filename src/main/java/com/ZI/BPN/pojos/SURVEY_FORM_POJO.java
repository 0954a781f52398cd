/*
 * Carries one survey form's identifiers, category, creator and report data, and is filled through
 * setters only. It has no getters, so its values leave the object only through something that
 * reads fields directly, such as a reflective serialiser. It is not Serializable.
 */
package com.ZI.BPN.pojos;

public class SURVEY_FORM_POJO {

    /**
     * The ids are primitive ints, so an unset id reads as 0 rather than null and cannot be told
     * apart from a real id of 0.
     */
    private int category_id;
    private String category_name;
    private String created_by;
    private String created_on;
    private int form_id;
    private String form_name;
    private ROOT_REPORT_DATA p_report_data;
    private int task_form_id;
    private int task_id;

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

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public void setP_report_data(ROOT_REPORT_DATA p_report_data) {
        this.p_report_data = p_report_data;
    }

    public void setTask_form_id(int task_form_id) {
        this.task_form_id = task_form_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}

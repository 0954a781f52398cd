/*
 * Bundles sixteen lists into one sync payload: lists of records of several kinds, plus Integer ID
 * lists for local and rejected items. Nothing links the record lists to the ID lists; each
 * accessor only reads or replaces one field. It does not implement Serializable, so passing an
 * instance to ObjectOutputStream throws. SYNC_POJO carries an instance as P_SYNC_DATA.
 */
package com.ZI.BPN.mobileWorker.pojos;

import com.ZI.BPN.pojos.SURVEY_FORM_POJO;

import java.util.ArrayList;

public class SURVAY_POJO {
    /**
     * None of the lists is initialized, so every getter returns null until its setter runs, and
     * callers must null-check any list they did not set. Field names such as Asset repeat their
     * element type's name; in a type position the name still resolves to the class.
     */
    private ArrayList<Asset> Asset;
    private ArrayList<Booking> Booking;
    private ArrayList<Comment> Comment;
    /**
     * The ID lists hold boxed Integers, so a null element throws NullPointerException when unboxed
     * to int. Also, list.remove(5) removes the element at index 5, not the value 5; removing the
     * value needs Integer.valueOf(5).
     */
    private ArrayList<Integer> LOCAL_ASSET_IDS;
    private ArrayList<Integer> LOCAL_BOOKING_IDS;
    private ArrayList<Integer> LOCAL_REPORT_IDS;
    private ArrayList<Integer> LOCAL_TASK_IDS;
    private ArrayList<Note> Note;
    private ArrayList<Outcome> Outcome;
    /**
     * The field is named Progress but its element type is Progres; getProgress and setProgress
     * follow the field name.
     */
    private ArrayList<Progres> Progress;
    private ArrayList<Integer> REJECT_REPORT_IDS;
    private ArrayList<Integer> REJECT_TASK_IDS;
    private ArrayList<Request> Request;
    private ArrayList<RequestDetail> RequestDetail;
    private ArrayList<Task> Task;
    /**
     * TaskForm holds SURVEY_FORM_POJO objects from the com.ZI.BPN.pojos package, not a type from
     * this package.
     */
    private ArrayList<SURVEY_FORM_POJO> TaskForm;

    public ArrayList<Asset> getAsset() {
        return this.Asset;
    }

    public ArrayList<Booking> getBooking() {
        return this.Booking;
    }

    public ArrayList<Comment> getComment() {
        return this.Comment;
    }

    public ArrayList<Integer> getLOCAL_ASSET_IDS() {
        return this.LOCAL_ASSET_IDS;
    }

    public ArrayList<Integer> getLOCAL_BOOKING_IDS() {
        return this.LOCAL_BOOKING_IDS;
    }

    public ArrayList<Integer> getLOCAL_REPORT_IDS() {
        return this.LOCAL_REPORT_IDS;
    }

    public ArrayList<Integer> getLOCAL_TASK_IDS() {
        return this.LOCAL_TASK_IDS;
    }

    public ArrayList<Note> getNote() {
        return this.Note;
    }

    public ArrayList<Outcome> getOutcome() {
        return this.Outcome;
    }

    public ArrayList<Progres> getProgress() {
        return this.Progress;
    }

    public ArrayList<Integer> getREJECT_REPORT_IDS() {
        return this.REJECT_REPORT_IDS;
    }

    public ArrayList<Integer> getREJECT_TASK_IDS() {
        return this.REJECT_TASK_IDS;
    }

    public ArrayList<Request> getRequest() {
        return this.Request;
    }

    public ArrayList<RequestDetail> getRequestDetail() {
        return this.RequestDetail;
    }

    public ArrayList<Task> getTask() {
        return this.Task;
    }

    public ArrayList<SURVEY_FORM_POJO> getTaskForm() {
        return this.TaskForm;
    }

    /**
     * Setters keep the caller's list reference, so changes the caller later makes to that list
     * show up here, and changes made here show up for the caller.
     */
    public void setAsset(ArrayList<Asset> assets) {
        this.Asset = assets;
    }

    public void setBooking(ArrayList<Booking> bookings) {
        this.Booking = bookings;
    }

    public void setComment(ArrayList<Comment> comments) {
        this.Comment = comments;
    }

    public void setLOCAL_ASSET_IDS(ArrayList<Integer> localAssetIds) {
        this.LOCAL_ASSET_IDS = localAssetIds;
    }

    public void setLOCAL_BOOKING_IDS(ArrayList<Integer> localBookingIds) {
        this.LOCAL_BOOKING_IDS = localBookingIds;
    }

    public void setLOCAL_REPORT_IDS(ArrayList<Integer> localReportIds) {
        this.LOCAL_REPORT_IDS = localReportIds;
    }

    public void setLOCAL_TASK_IDS(ArrayList<Integer> localTaskIds) {
        this.LOCAL_TASK_IDS = localTaskIds;
    }

    public void setNote(ArrayList<Note> notes) {
        this.Note = notes;
    }

    public void setOutcome(ArrayList<Outcome> outcomes) {
        this.Outcome = outcomes;
    }

    public void setProgress(ArrayList<Progres> progress) {
        this.Progress = progress;
    }

    public void setREJECT_REPORT_IDS(ArrayList<Integer> rejectReportIds) {
        this.REJECT_REPORT_IDS = rejectReportIds;
    }

    public void setREJECT_TASK_IDS(ArrayList<Integer> rejectTaskIds) {
        this.REJECT_TASK_IDS = rejectTaskIds;
    }

    public void setRequest(ArrayList<Request> requests) {
        this.Request = requests;
    }

    public void setRequestDetail(ArrayList<RequestDetail> requestDetails) {
        this.RequestDetail = requestDetails;
    }

    public void setTask(ArrayList<Task> tasks) {
        this.Task = tasks;
    }

    public void setTaskForm(ArrayList<SURVEY_FORM_POJO> taskForms) {
        this.TaskForm = taskForms;
    }
}

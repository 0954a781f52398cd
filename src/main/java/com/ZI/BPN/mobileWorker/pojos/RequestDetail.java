package com.ZI.BPN.mobileWorker.pojos;

/**
 * One line of a request. Numbers are held as long or int and text as String, and no setter checks
 * any range.
 */
public class RequestDetail {

    private String act;

    /**
     * aft, eve, mor and nig are independent longs; nothing here sums them or checks them against
     * dosage or quantity.
     */
    private long aft;

    private String created_by;

    private String created_on;

    /**
     * Unset numeric fields default to 0, so a missing value and an explicit 0 look the same.
     */
    private long days;

    private long dosage;

    /**
     * duration and interval are int, while days, dosage and quantity are long. Values above
     * 2147483647 do not fit in the int fields.
     */
    private int duration;

    private long eve;

    /**
     * frequency and time are plain text; no format is parsed here.
     */
    private String frequency;

    private int interval;

    /**
     * item and item_id are set independently, and nothing keeps the text in step with the id. The
     * same holds for referal and referal_id.
     */
    private String item;

    private long item_id;

    private long mor;

    private long nig;

    private String note;

    /**
     * The four po_ fields are separate text values; nothing here splits or joins them.
     */
    private String po_grain;

    private String po_group;

    private String po_mod;

    private String po_values;

    private long quantity;

    private String referal;

    private long referal_id;

    private String request_description;

    /**
     * request_det_id identifies this line. request_id has the same name and long type as
     * Request.request_id, and nothing here checks that they match.
     */
    private long request_det_id;

    private long request_id;

    private String time;

    private String updated_by;

    /**
     * created_on and updated_on are text with no format enforced here.
     */
    private String updated_on;

    /**
     * @return The act
     */
    public String getAct() {
        return act;
    }

    /**
     * @return The aft
     */
    public long getAft() {
        return aft;
    }

    /**
     * @return The created_by
     */
    public String getCreated_by() {
        return created_by;
    }

    /**
     * @return The created_on
     */
    public String getCreated_on() {
        return created_on;
    }

    /**
     * @return The days
     */
    public long getDays() {
        return days;
    }

    /**
     * @return The dosage
     */
    public long getDosage() {
        return dosage;
    }

    /**
     * @return The duration
     */
    public int getDuration() {
        return duration;
    }

    /**
     * @return The eve
     */
    public long getEve() {
        return eve;
    }

    /**
     * @return The frequency
     */
    public String getFrequency() {
        return frequency;
    }

    /**
     * @return The interval
     */
    public int getInterval() {
        return interval;
    }

    /**
     * @return The item
     */
    public String getItem() {
        return item;
    }

    /**
     * @return The item_id
     */
    public long getItem_id() {
        return item_id;
    }

    /**
     * @return The mor
     */
    public long getMor() {
        return mor;
    }

    /**
     * @return The nig
     */
    public long getNig() {
        return nig;
    }

    /**
     * @return The note
     */
    public String getNote() {
        return note;
    }

    /**
     * @return The po_grain
     */
    public String getPo_grain() {
        return po_grain;
    }

    /**
     * @return The po_group
     */
    public String getPo_group() {
        return po_group;
    }

    /**
     * @return The po_mod
     */
    public String getPo_mod() {
        return po_mod;
    }

    /**
     * @return The po_values
     */
    public String getPo_values() {
        return po_values;
    }

    /**
     * @return The quantity
     */
    public long getQuantity() {
        return quantity;
    }

    /**
     * @return The referal
     */
    public String getReferal() {
        return referal;
    }

    /**
     * @return The referal_id
     */
    public long getReferal_id() {
        return referal_id;
    }

    /**
     * @return The request_description
     */
    public String getRequest_description() {
        return request_description;
    }

    /**
     * @return The request_det_id
     */
    public long getRequest_det_id() {
        return request_det_id;
    }

    /**
     * @return The request_id
     */
    public long getRequest_id() {
        return request_id;
    }

    /**
     * @return The time
     */
    public String getTime() {
        return time;
    }

    /**
     * @return The updated_by
     */
    public String getUpdated_by() {
        return updated_by;
    }

    /**
     * @return The updated_on
     */
    public String getUpdated_on() {
        return updated_on;
    }

    /**
     * @param act The act
     */
    public void setAct(String act) {
        this.act = act;
    }

    /**
     * @param aft The aft
     */
    public void setAft(long aft) {
        this.aft = aft;
    }

    /**
     * @param created_by The created_by
     */
    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    /**
     * @param created_on The created_on
     */
    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     * @param days The days
     */
    public void setDays(long days) {
        this.days = days;
    }

    /**
     * @param dosage The dosage
     */
    public void setDosage(long dosage) {
        this.dosage = dosage;
    }

    /**
     * @param duration The duration
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @param eve The eve
     */
    public void setEve(long eve) {
        this.eve = eve;
    }

    /**
     * @param frequency The frequency
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * @param interval The interval
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * @param item The item
     */
    public void setItem(String item) {
        this.item = item;
    }

    /**
     * @param item_id The item_id
     */
    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    /**
     * @param mor The mor
     */
    public void setMor(long mor) {
        this.mor = mor;
    }

    /**
     * @param nig The nig
     */
    public void setNig(long nig) {
        this.nig = nig;
    }

    /**
     * @param note The note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @param po_grain The po_grain
     */
    public void setPo_grain(String po_grain) {
        this.po_grain = po_grain;
    }

    /**
     * @param po_group The po_group
     */
    public void setPo_group(String po_group) {
        this.po_group = po_group;
    }

    /**
     * @param po_mod The po_mod
     */
    public void setPo_mod(String po_mod) {
        this.po_mod = po_mod;
    }

    /**
     * @param po_values The po_values
     */
    public void setPo_values(String po_values) {
        this.po_values = po_values;
    }

    /**
     * @param quantity The quantity
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    /**
     * @param referal The referal
     */
    public void setReferal(String referal) {
        this.referal = referal;
    }

    /**
     * @param referal_id The referal_id
     */
    public void setReferal_id(long referal_id) {
        this.referal_id = referal_id;
    }

    /**
     * @param request_description The request_description
     */
    public void setRequest_description(String request_description) {
        this.request_description = request_description;
    }

    /**
     * @param request_det_id The request_det_id
     */
    public void setRequest_det_id(long request_det_id) {
        this.request_det_id = request_det_id;
    }

    /**
     * @param request_id The request_id
     */
    public void setRequest_id(long request_id) {
        this.request_id = request_id;
    }

    /**
     * @param time The time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @param updated_by The updated_by
     */
    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    /**
     * @param updated_on The updated_on
     */
    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

}

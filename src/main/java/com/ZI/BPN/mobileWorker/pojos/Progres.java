package com.ZI.BPN.mobileWorker.pojos;

import com.ZI.BPN.utils.AppLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Holds one progress entry as text fields; created_on is parsed only by OrderbyUpdatedDate below.
 */
public class Progres implements Comparable<Progres> {
    private String created_by;

    private String created_on;

    private String progress;

    private String progress_id;

    private int task_id;

    @Override
    public int compareTo(Progres another) {
        return 0;
    }


    /**
     * Orders entries by created_on, earliest first. For example "05-03-2017 14:30:00 +0530" sorts
     * before "06-03-2017 09:00:00 +0530".
     */
    public static class OrderbyUpdatedDate implements Comparator<Progres> {


        @Override
        public int compare(Progres lhs, Progres rhs) {
            // A new formatter is made on each call so that no SimpleDateFormat, which is not
            // thread-safe, is shared across concurrent sorts. The pattern expects day-month-year,
            // 24-hour time and a numeric zone offset such as +0530.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");


            // Both raw values are logged at error level on every comparison, including during
            // ordinary sorting.
            AppLog.logError(OrderbyUpdatedDate.class, "lhs:" + lhs.created_on);
            AppLog.logError(OrderbyUpdatedDate.class, "rhs:" + rhs.created_on);

            // An entry whose string is null, empty or does not match the pattern sorts after every
            // dated entry and compares equal only to other such entries.
            int result = 0;
            Date left = parseOrNull(simpleDateFormat, lhs.created_on);
            Date right = parseOrNull(simpleDateFormat, rhs.created_on);

            if (left != null && right != null)
                result = left.compareTo(right);
            else if (left != null)
                result = -1;
            else if (right != null)
                result = 1;


            return result;
        }

        private static Date parseOrNull(SimpleDateFormat format, String value) {
            if (value == null || value.isEmpty())
                return null;
            try {
                return format.parse(value);
            } catch (ParseException e) {
                AppLog.logError(OrderbyUpdatedDate.class, "unparsable created_on:" + value);
                return null;
            }
        }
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
     * @return The progress
     */
    public String getProgress() {
        return progress;
    }

    /**
     * @return The progress_id
     */
    public String getProgress_id() {
        return progress_id;
    }

    /**
     * @return The task_id
     */
    public int getTask_id() {
        return task_id;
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
     * @param progress The progress
     */
    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * @param progress_id The progress_id
     */
    public void setProgress_id(String progress_id) {
        this.progress_id = progress_id;
    }


    /**
     * @param task_id The task_id
     */
    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

}

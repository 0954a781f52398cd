/*
 * Carries one risk entry as eleven String fields, each with a getter and a setter and each null
 * until set; ServiceRisk groups these entries in a list. Scores, rank and the delete flag are text
 * rather than numbers or booleans, so interpreting them is left to callers.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the set of fields changes the
 * computed version and stops older serialized data from reading back.
 */
public class Risk implements Serializable {
    private String code;
    private String color_code;
    private String delete_flag;
    private String group;
    private String name;
    private String non_st_score;
    /**
     * Because rank is a String, sorting by it is lexicographic and "10" comes before "2". Numeric
     * ordering needs Integer.parseInt on each value first.
     */
    private String rank;
    private String score_id;
    /**
     * st_score and non_st_score are independent strings, and nothing here keeps them consistent
     * with each other or with rank.
     */
    private String st_score;
    private String type;
    private String type_pk;

    public String getCode() {
        return this.code;
    }

    public String getColor_code() {
        return this.color_code;
    }

    public String getDelete_flag() {
        return this.delete_flag;
    }

    public String getGroup() {
        return this.group;
    }

    public String getName() {
        return this.name;
    }

    public String getNon_st_score() {
        return this.non_st_score;
    }

    public String getRank() {
        return this.rank;
    }

    public String getScore_id() {
        return this.score_id;
    }

    public String getSt_score() {
        return this.st_score;
    }

    public String getType() {
        return this.type;
    }

    public String getType_pk() {
        return this.type_pk;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNon_st_score(String non_st_score) {
        this.non_st_score = non_st_score;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setScore_id(String score_id) {
        this.score_id = score_id;
    }

    public void setSt_score(String st_score) {
        this.st_score = st_score;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_pk(String type_pk) {
        this.type_pk = type_pk;
    }
}

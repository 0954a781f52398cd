package com.ZI.BPN.mobileWorker.pojos;

/**
 * Question-and-answer record. Every field is kept as a String, including numbers such as
 * page_number and region_number, and the accessors pass values through unchanged.
 */
public class QueAns {

    /**
     * qa_id identifies this entry. report_id has the same name and String type as the field in
     * Report.
     */
    private String qa_id;
    private String report_id;

    private String question;

    private String answer;

    private String item_id;

    /**
     * page_number and region_number are text, so comparing or sorting them puts "10" before "9".
     */
    private String page_number;

    private String page_name;

    private String region_number;

    private String region_name;

    /**
     * type and type_pk are Strings here, while Request holds fields of the same names as long.
     */
    private String type;

    private String type_pk;

    /**
     * @return The qa_id
     */
    public String getQa_id() {
        return qa_id;
    }

    /**
     * @return The report_id
     */
    public String getReport_id() {
        return report_id;
    }

    /**
     * @return The question
     */
    public String getQuestion() {
        return question;
    }

    /**
     * @return The item_id
     */
    public String getItem_id() {
        return item_id;
    }

    /**
     * @return The answer
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * @return The page_number
     */
    public String getPage_number() {
        return page_number;
    }

    /**
     * @return The page_name
     */
    public String getPage_name() {
        return page_name;
    }

    /**
     * @return The region_number
     */
    public String getRegion_number() {
        return region_number;
    }

    /**
     * @return The region_name
     */
    public String getRegion_name() {
        return region_name;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }


    /**
     * @return The type_pk
     */
    public String getType_pk() {
        return type_pk;
    }

    /**
     * @param qa_id The qa_id
     */
    public void setQa_id(String qa_id) {
        this.qa_id = qa_id;
    }

    /**
     * @param report_id The report_id
     */
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    /**
     * @param question The question
     */
    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * @param answer The answer
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * @param item_id The item_id
     */
    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * @param page_number The page_number
     */
    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    /**
     * @param page_name The page_name
     */
    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    /**
     * @param region_number The region_number
     */
    public void setRegion_number(String region_number) {
        this.region_number = region_number;
    }

    /**
     * @param region_name The region_name
     */
    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }


    /**
     * @param type_pk The type_pk
     */
    public void setType_pk(String type_pk) {
        this.type_pk = type_pk;
    }

    /**
     * Every field is included, each in single quotes; a null field prints as 'null', the same as
     * the text "null".
     */
    @Override
    public String toString() {
        return "QueAns{" +
                "qa_id='" + qa_id + '\'' +
                ", report_id='" + report_id + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", item_id='" + item_id + '\'' +
                ", page_number='" + page_number + '\'' +
                ", page_name='" + page_name + '\'' +
                ", region_number='" + region_number + '\'' +
                ", region_name='" + region_name + '\'' +
                ", type='" + type + '\'' +
                ", type_pk='" + type_pk + '\'' +
                '}';
    }
}

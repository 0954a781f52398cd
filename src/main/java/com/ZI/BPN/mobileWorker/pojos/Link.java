/*
 * Holds one named link record with its url, the type and type_pk pair and the created and delete
 * values. It has getters only, so within this class the fields are only read.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Link {

    private String created_by;
    private String created_on;
    private String delete_flag;
    private String link_id;
    private String name;
    private String type;
    private String type_pk;
    private String url;

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public String getLink_id() {
        return link_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public String getUrl() {
        return url;
    }
}

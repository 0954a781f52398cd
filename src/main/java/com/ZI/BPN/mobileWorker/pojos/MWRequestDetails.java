/*
 * Wraps a list of RequestDetail objects that starts as an empty ArrayList, so getRequestDetail
 * returns a usable list until null is set; the getter hands out that live list.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWRequestDetails
{
    List<RequestDetail> RequestDetail = new ArrayList<RequestDetail>();

    /**
     * @return the RequestDetail
     */
    public List<RequestDetail> getRequestDetail()
    {
        return RequestDetail;
    }

    /**
     * @param RequestDetail the RequestDetail to set
     */
    public void setRequestDetail(List<RequestDetail> RequestDetail)
    {
        this.RequestDetail = RequestDetail;
    }

}

package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWRequest
{
    /**
     * Starts empty. setRequest swaps in the caller's list rather than copying it.
     */
    private List<Request> Request = new ArrayList<Request>();

    /**
     * @return the Request
     */
    public List<Request> getRequest()
    {
        return Request;
    }

    /**
     * @param Request the Request to set
     */
    public void setRequest(List<Request> Request)
    {
        this.Request = Request;
    }

}

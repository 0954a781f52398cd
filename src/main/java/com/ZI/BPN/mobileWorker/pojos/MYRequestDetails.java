/*
 * Wraps a list of MRRequestDetail objects that starts as an empty ArrayList. The accessors are
 * named getMRRequestDetails and setMRRequestDetails, so bean-style property lookup sees
 * MRRequestDetails rather than the field's own name.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MYRequestDetails
{
    List<MRRequestDetail> MRRequestDetail = new ArrayList<MRRequestDetail>();

    /**
     * @return the MRRequestDetail
     */
    public List<MRRequestDetail> getMRRequestDetails()
    {
        return MRRequestDetail;
    }

    /**
     * @param MRRequestDetail the MRRequestDetail to set
     */
    public void setMRRequestDetails(List<MRRequestDetail> MRRequestDetail)
    {
        this.MRRequestDetail = MRRequestDetail;
    }
}

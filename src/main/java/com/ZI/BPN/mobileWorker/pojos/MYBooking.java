package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MYBooking
{

    /**
     * Starts empty. setMRBooking replaces the whole list with the caller's own instance.
     */
    private List<MRBooking> MRBooking = new ArrayList<MRBooking>();

    /**
     * @return the MRBooking
     */
    public List<MRBooking> getMRBooking()
    {
        return MRBooking;
    }

    /**
     * @param MRBooking the MRBooking to set
     */
    public void setMRBooking(List<MRBooking> MRBooking)
    {
        this.MRBooking = MRBooking;
    }

}

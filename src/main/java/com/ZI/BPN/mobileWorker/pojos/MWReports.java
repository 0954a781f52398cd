package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWReports
{
    /**
     * Starts empty. The getter returns this same list, so caller edits change it.
     */
    private List<Report> Report = new ArrayList<Report>();

    /**
     * @return the Report
     */
    public List<Report> getReport()
    {
        return Report;
    }

    /**
     * @param Report the Report to set
     */
    public void setReport(List<Report> Report)
    {
        this.Report = Report;
    }
}

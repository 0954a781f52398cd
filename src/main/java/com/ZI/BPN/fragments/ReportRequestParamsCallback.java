package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.Report_Request_Params;

/**
 * Holds the owning request callback and declares no members of its own.
 */
class ReportRequestParamsCallback extends a_2<Report_Request_Params> {
    final RegionRepository.ReportRequestCallback owner;

    ReportRequestParamsCallback(RegionRepository.ReportRequestCallback owner) {
        this.owner = owner;
    }
}

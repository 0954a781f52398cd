package com.ZI.BPN.mobileWorker;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.SURVEY_FORM_POJO;

/**
 * Holds a reference to its MobileWorkerSync owner and adds nothing else.
 */
class SurveyFormHolder extends a_2<SURVEY_FORM_POJO> {
    final MobileWorkerSync owner;
    SurveyFormHolder(final MobileWorkerSync owner){
        this.owner=owner;
    }
}

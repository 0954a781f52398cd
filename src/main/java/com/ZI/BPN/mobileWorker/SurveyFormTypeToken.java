/*
 * Gson TypeToken subclass capturing SURVEY_FORM_POJO as a type so Gson can deserialize JSON into
 * it.
 */
package com.ZI.BPN.mobileWorker;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.SURVEY_FORM_POJO;

class SurveyFormTypeToken extends TypeToken<SURVEY_FORM_POJO> {
    final MobileWorkerSync owner;
    SurveyFormTypeToken(final MobileWorkerSync owner){
        this.owner=owner;
    }
}

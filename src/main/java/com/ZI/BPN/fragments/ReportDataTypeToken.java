/*
 * Gson type token capturing ROOT_REPORT_DATA for getType(); it keeps the CategoryFragment that
 * created it.
 */
package com.ZI.BPN.fragments;

import com.ZI.BPN.pojos.ROOT_REPORT_DATA;

class ReportDataTypeToken extends com.google.gson.reflect.TypeToken<ROOT_REPORT_DATA> {
    final CategoryFragment fragment;

    ReportDataTypeToken(CategoryFragment reportFormFragment) {
        super();
        this.fragment = reportFormFragment;
    }
}

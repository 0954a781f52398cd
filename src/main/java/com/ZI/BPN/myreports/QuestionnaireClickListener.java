/*
 * Click handler that forwards every click on its view to showQuestionnaire of the
 * MyReportDetailsActivity given at construction.
 */
package com.ZI.BPN.myreports;

import android.view.View;

class QuestionnaireClickListener implements android.view.View.OnClickListener
{
    final MyReportDetailsActivity activity;

    QuestionnaireClickListener(MyReportDetailsActivity activity)
    {
        super();
        this.activity=activity;
    }

    public void onClick(View v)
    {
        activity.showQuestionnaire();
    }
}

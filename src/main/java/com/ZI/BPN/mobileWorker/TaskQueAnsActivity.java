/*
 * Shows the question and answer pairs of one report as a list, with the task id as the title.
 * onCreate parses the "REPORT_DETAILS" JSON string and colors the toolbar from the "TAB" extra. It
 * then calls loadQuestionAnswers, which binds the QueAns array of the first entry in "Reports" to
 * QueAnsAdapter. The adapter builds the rows and caches a ViewHolder in each recycled row's tag.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskQueAnsActivity extends Activity {


    ListView reportList;
    private Toolbar appBar;
    private Tab tab;
    JSONObject reportDetails;
    private TEXT_MESSAGES textMessages;
    int taskId;


    /**
     * Stored in the row's tag, so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        private TextView questionView;
        private TextView answerView;
        private LinearLayout detailsLayout;

    }

    class QueAnsAdapter extends BaseAdapter {
        LayoutInflater inflater;
        /**
         * Each element is read with getJSONObject when its row is bound, so every element is
         * expected to be a JSON object.
         */
        JSONArray items;

        QueAnsAdapter(JSONArray items) {
            inflater = getLayoutInflater();
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // Returns null instead of throwing when position is outside the array.
                return items.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.mw_header_desc_list_layout, null);
                holder.questionView = (TextView) convertView.findViewById(R.id.mw_heading_txt);
                holder.answerView = (TextView) convertView.findViewById(R.id.mw_desc_txt);
                holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.detailsParent);
                convertView.setTag(holder);

            } else
                holder = (ViewHolder) convertView.getTag();

            // The typeface is applied on every bind, for new and recycled rows alike.
            TypefaceUtils.applyTypeface(holder.detailsLayout);
            try {
                // When a key is absent, the TextView is cleared.
                if (items.getJSONObject(position).has("question"))
                    holder.questionView.setText(items.getJSONObject(position).getString("question"));
                else
                    holder.questionView.setText("");
                if (items.getJSONObject(position).has("answer"))
                    holder.answerView.setText(items.getJSONObject(position).getString("answer"));
                else
                    holder.answerView.setText("");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;

        }
    }

    private void loadQuestionAnswers() {
        try {
            // Only the first report is shown. An empty Reports array makes getJSONObject(0) throw,
            // which the catch below absorbs, leaving the list blank. A report without QueAns also
            // leaves the list blank, and the no-data header appears only when Reports is missing.
            if (reportDetails.has("Reports") && reportDetails.getJSONArray("Reports") != null) {
                JSONArray reportArray = reportDetails.getJSONArray("Reports");
                JSONObject reportObj=reportArray.getJSONObject(0);

                if(reportObj.has("QueAns")){
                    JSONArray queAnsArray=reportObj.getJSONArray("QueAns");
                    QueAnsAdapter queAnsAdapter=new QueAnsAdapter(queAnsArray);
                    reportList.setAdapter(queAnsAdapter);
                }
            } else  {
                TextView emptyListLayout = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
                emptyListLayout.setText(ZIApplication.textMessages.getMW_NO_DATA());
                reportList.addHeaderView(emptyListLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        reportList = (ListView) findViewById(R.id.listview);
        textMessages=AppUtils.getTextMessages(this);

        Intent intent = getIntent();
        // The title comes from "TYPE_PK", so an absent extra gives the title "0".
        taskId = intent.getIntExtra("TYPE_PK", 0);
        tab = (Tab) intent.getSerializableExtra("TAB");

        try {
            // If the string is not valid JSON, reportDetails stays null, loadQuestionAnswers ends
            // in its catch, and the list stays empty.
            reportDetails = new JSONObject(intent.getStringExtra("REPORT_DETAILS"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        appBar = (Toolbar) findViewById(R.id.app_bar);
        // The "TAB" extra must be present. Each color is applied only when non-empty and must be a
        // format Color.parseColor accepts, such as "#RRGGBB".
        if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
            appBar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        if (tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty())
            appBar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

        AppLog.logError(TaskQueAnsActivity.class, "Task ID:" + taskId);
        appBar.setTitle(taskId + "");
        loadQuestionAnswers();

    }


}

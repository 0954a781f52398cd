/*
 * Shows question-and-answer pairs grouped by region in an expandable list. onCreate parses the
 * param1 argument into a JSON array. onCreateView turns each element into a REGION_NAME and a list
 * of QueAns built from its INFORMATIONS entries, fills regionNames and answersByRegion, binds the
 * inner adapter and expands every group. The adapter reads those two collections by group position
 * and uses the context captured in onAttach to inflate rows.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.QueAns;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswerFragment extends Fragment {
    /**
     * Set in onAttach; the cast to FragmentActivity throws ClassCastException if the host is any
     * other kind of Context.
     */
    private Context context;
    ExpandableListView listView;
    /**
     * Null when no arguments were given or param1 did not parse, in which case onCreateView shows
     * an empty list.
     */
    JSONArray answersJson;
    /**
     * Holds the group order: index i is group position i and also the key into answersByRegion.
     */
    private ArrayList<String> regionNames = new ArrayList<String>();
    /**
     * Maps each region name to its pairs. Two elements with the same REGION_NAME add the name
     * twice to regionNames, while the map keeps only the later list, so both groups show that
     * list.
     */
    private HashMap<String, ArrayList<QueAns>> answersByRegion = new HashMap<String, ArrayList<QueAns>>();

    private static final String ARG_PARAM1 = "param1";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String answerJson = getArguments().getString(ARG_PARAM1);
            try {
                // A malformed string is logged and leaves answersJson null.
                answersJson = new JSONArray(answerJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_question_answer, container, false);
        try {
            if(answersJson != null ) {
                // A JSONException anywhere stops all parsing. Regions already completed stay; the
                // failing region and all regions after it are dropped.
                for(int k=0; k < answersJson.length(); k++) {
                    JSONObject answerObj = answersJson.getJSONObject(k);
                    JSONArray json_infoArray = answerObj.getJSONArray("INFORMATIONS");
                    ArrayList<QueAns> queAnsList = new ArrayList<QueAns>();
                    for (int i = 0; i < json_infoArray.length(); i++) {
                        JSONObject json = json_infoArray.getJSONObject(i);
                        QueAns queAns = new QueAns();
                        // A missing QUESTION or ANSWER key leaves that field unset on the QueAns.
                        if(json.has("QUESTION")) {
                            queAns.setQuestion(json.getString("QUESTION"));
                        }
                        if(json.has("ANSWER")) {
                            queAns.setAnswer(json.getString("ANSWER"));
                        }
                        queAnsList.add(queAns);
                    }
                    // REGION_NAME is read only after the pairs are built, so a missing name throws
                    // and drops this region along with the rest.
                    regionNames.add(answerObj.getString("REGION_NAME"));
                    answersByRegion.put(answerObj.getString("REGION_NAME"), queAnsList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listView = (ExpandableListView) fragmentView.findViewById(R.id.expndlst);
        ExpandableListAdapter listAdapter = new QuestionAnswerAdapter();
        listView.setAdapter(listAdapter);
        // Every group is expanded once the adapter is set, so all answers show without tapping.
        for(int i = 0; i < regionNames.size(); i++) {
            listView.expandGroup(i);
        }
        return fragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reads the fragment's regionNames and answersByRegion directly. Group ids are group positions
     * and child ids are child positions, both declared stable.
     */
    public class QuestionAnswerAdapter extends BaseExpandableListAdapter{
        /**
         * A single field reused by every getChildView call; it only carries the holder between
         * that method's two branches.
         */
        QuestionAnswerFragment.ViewHolder holder;
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return answersByRegion.get(regionNames.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            final QueAns queAns = (QueAns) getChild(groupPosition, childPosition);

            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            View rowView = convertView;

            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row is inflated without a parent, so layout_ attributes on the layout's root
                // view are ignored.
                rowView = inflater.inflate(R.layout.mw_header_desc_list_layout, null);
                // configure view holder
                holder = new QuestionAnswerFragment.ViewHolder();

                holder.heading = (TextView) rowView.findViewById(R.id.mw_heading_txt);
                holder.description = (TextView) rowView.findViewById(R.id.mw_desc_txt);
                rowView.setTag(holder);
            } else {
                holder = (QuestionAnswerFragment.ViewHolder) rowView.getTag();
            }
            holder.heading.setText(queAns.getQuestion());
            holder.description.setText(queAns.getAnswer());
            return rowView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return answersByRegion.get(regionNames.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Fetching a group also expands it in the list view, so asking for group data has that
            // side effect.
            listView.expandGroup(groupPosition);
            return regionNames.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return regionNames.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String headerTitle = regionNames.get(groupPosition);
            // Group headers are not recycled: a new TextView is inflated and styled in code on
            // every call.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextView textView = (TextView) inflater.inflate(R.layout.textview_layout, null);
            // Both colors are global strings parsed by Color.parseColor, which throws
            // IllegalArgumentException on an unrecognised value. The text size of 22 is in sp; the
            // padding is in pixels.
            textView.setTextColor(Color.parseColor(ZIApplication.textColor));
            textView.setText(headerTitle);
            textView.setGravity(Gravity.LEFT);
            textView.setTextSize(22);
            textView.setPadding(40,10,10,10);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setBackgroundColor(Color.parseColor(ZIApplication.primaryColor));
            return textView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    /**
     * Caches a child row's two text views and is stored as that row's tag.
     */
    static class ViewHolder {
        TextView heading;
        TextView description;
    }
}

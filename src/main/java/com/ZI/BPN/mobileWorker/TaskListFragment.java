/*
 * Shows the tasks of one report as a tappable list. newInstance packs the report JSON text, tab
 * and sub-parameter into the fragment arguments. onCreate unpacks them and builds the
 * comma-separated codes of the final task statuses from the lookup values, and onCreateView
 * inflates the layout and fills it through reloadView and populateReports. Each row carries its
 * task_id in its tag and opens task details through TaskItemClickListener2, which reads the
 * package-visible activity, tab and subParam fields. A task's status shows either as an image
 * loaded from a URL or as the local icon file mapped from a status code.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass that lists the tasks of a report. Use the
 * {@link TaskListFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class TaskListFragment extends Fragment {
	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "param1";
	/**
	 * ARG_PARAM3 is only read, in onCreate, and newInstance stores nothing under it.
	 */
	private static final String ARG_PARAM2 = "param2";
	private static final String ARG_PARAM3 = "param3";
	private static final String ARG_PARAM4 = "param4";

	private LinearLayout parentLayout;
	/**
	 * Set in onAttach, then used to inflate views, read lookup values and start activities,
	 * including by the row click listener.
	 */
	FragmentActivity activity;
	private TaskListFragmentListener listener;
	private JSONObject reportsJson;
    private TEXT_MESSAGES messages;
    /**
     * Read by TaskItemClickListener2 to build the details intent. It is null if the arguments
     * carried no tab.
     */
    Tab tab;
    private int assetId;
    SUB_PARAM subParam;
    private VisitRecord helper;
    /**
     * Final status codes joined by commas, built once in onCreate. It stays empty when no status
     * is final.
     */
    private String finalStatusCodes = "";

    public TaskListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     * 
     * @param reportsJsonText
     *            Parameter 1.
     * @param tab
     *            Parameter 2.
     * @param subParam
     *            Parameter 4.
     * @return A new instance of fragment TaskListFragment.
     */
    public static TaskListFragment newInstance(String reportsJsonText, Tab tab, SUB_PARAM subParam) {
        // reportsJsonText is the reports JSON text. The Tab and SUB_PARAM are stored as Serializable and
        // read back in onCreate. Without these arguments, tab and subParam stay null and task
        // clicks fail.
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, reportsJsonText);
        args.putSerializable(ARG_PARAM2, tab);
        args.putSerializable(ARG_PARAM4, subParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity, and any other context throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messages = ZIApplication.textMessages;
        if (getArguments() != null) {
            String reportsStr = getArguments().getString(ARG_PARAM1);
            try {
                // If the text is not valid JSON, the exception is printed and reportsJson stays
                // null, so populateReports shows "No data found".
                reportsJson = new JSONObject(reportsStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tab = (Tab) getArguments().getSerializable(ARG_PARAM2);
            // newInstance puts nothing under ARG_PARAM3, so for fragments it creates Bundle.getInt
            // returns its default of 0 here.
            assetId = getArguments().getInt(ARG_PARAM3);
            subParam = (SUB_PARAM)getArguments().getSerializable(ARG_PARAM4);
        }
        helper = new VisitRecord();

        // Collect the comma-separated codes of the final task statuses
        LookupValues lovs = AppUtils.getLookupValues(activity);
        // Example: statuses CLOSED (final), OPEN and DONE (final) give "CLOSED,DONE," here and
        // "CLOSED,DONE" after the trim below. Each status needs a non-null IS_FINAL, and each
        // final one a non-null CODE, or this loop throws.
        for (int i = 0 ; i < lovs.getLOV_VALUES().getTASK_STATUS().size() ; i++ ){
            if(lovs.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")){
                finalStatusCodes = finalStatusCodes + (lovs.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",");
            }
        }
        // Drops the single trailing comma, and an empty string is left as is.
        if(finalStatusCodes.endsWith(",")){
            finalStatusCodes = finalStatusCodes.substring(0,finalStatusCodes.length()-1);
        }
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_srdetails_page_fragment_two, container, false);
        // parentLayout must be assigned before reloadView, which clears and refills it.
        parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        ((ScrollView) view.findViewById(R.id.scroll_view)).setVisibility(View.VISIBLE);

        AppLog.logError(TaskListFragment.class, "Asset ID:" + assetId);
        reloadView();

        return view;
    }

    private void reloadView() {
        // Clearing first keeps a repeated call from stacking a second copy of the title and rows.
        parentLayout.removeAllViews();
        populateReports();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

	public interface TaskListFragmentListener {
	}

	/**
	 * Adds a title row, then one row per task, from reportsJson shaped as
	 * {"Reports":[{"Task":[...]}]}, reading only the first report. A missing Reports key adds
	 * nothing after the title, and a missing Task key adds "No data found". A JSONException, such
	 * as from an empty Reports array or a task lacking task_id, task_type_name, address, status or
	 * action, stops the loop and keeps the rows already added.
	 */
	private void populateReports() {
		TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
        LinearLayout layout = null;
        JSONArray taskArray = null;
		textView.setText(messages.getMW_TASKS_TITLE());
        textView.setGravity(Gravity.LEFT);
		textView.setBackgroundColor(Color.LTGRAY);
		parentLayout.addView(textView);
        try {
            if(reportsJson != null && !reportsJson.toString().isEmpty()){
                if((reportsJson.has("Reports")&& reportsJson.getJSONArray("Reports") != null)){
                    JSONArray reportsArray = reportsJson.getJSONArray("Reports");
                    JSONObject report =  reportsArray.getJSONObject(0);
                    if((report.has("Task"))){
                        // taskArray is re-read on each pass, and it is the same Task array every
                        // time.
                        for(int count = 0;count < report.getJSONArray("Task").length();count++){
                            taskArray = report.getJSONArray("Task");
                            layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.mw_report_details_list_item_layout, null);
                            TextView heading = (TextView) layout.findViewById(R.id.mw_heading_txt);
                            TextView desc = (TextView) layout.findViewById(R.id.mw_desc_txt);
                            ImageView statusIndicator = (ImageView) layout.findViewById(R.id.taskStatusIndicator);
                            ImageView forwardArrow = (ImageView) layout.findViewById(R.id.arrow_select);
                            LinearLayout actionsLayout = (LinearLayout) layout.findViewById(R.id.row_layout);
                            TextView txtView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);

                            // The row tag holds task_id as text, which TaskItemClickListener2
                            // parses back to an int.
                            layout.setTag(taskArray.getJSONObject(count).getString("task_id"));
                            layout.setOnClickListener(new TaskItemClickListener2(this));

                            forwardArrow.setVisibility(View.GONE);
                            heading.setText(taskArray.getJSONObject(count).getString("task_type_name"));
                            desc.setText(taskArray.getJSONObject(count).getString("address"));
                            String statusIndImgUrl = taskArray.getJSONObject(count).getString("status");
                            String actions = taskArray.getJSONObject(count).getString("action");

                            // An empty action string adds no text view to the row.
                            if(actions != null && !actions.isEmpty()){
                                txtView.setText(actions);
                                actionsLayout.addView(txtView);
                            }

                            // Picasso fetches a valid URL into the indicator. It shows the loading
                            // drawable meanwhile and the launcher icon on failure, resized to the
                            // list item image dimensions.
                            if (statusIndImgUrl != null && URLUtil.isValidUrl(statusIndImgUrl)) {

                                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(statusIndImgUrl);
                                request.placeholder(getResources().getDrawable(R.drawable.loading));
                                request.error(getResources().getDrawable(R.drawable.ic_launcher));
                                request.centerCrop();
                                request.resize((int)getResources().getDimension(R.dimen.list_item_image_width),(int)getResources().getDimension(R.dimen.list_item_image_height));
                                request.into(statusIndicator);

                            } else {

                                // Not a URL: treat it as a status code and show its local indicator icon
                                try {
                                    // An unknown code maps to an empty path whose File does not
                                    // exist, so the indicator keeps its layout default. The catch
                                    // keeps a lookup or decode failure from aborting the remaining
                                    // rows.
                                    File file = new File(getStatusIndicator(statusIndImgUrl));

                                    if(file.exists()){
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                        // The thumbnail is cropped from the dimension resources,
                                        // and the layout params below give the view that same size
                                        // in the same argument order.
                                        Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(bitmap, (int)getResources().getDimension(R.dimen.list_item_image_height), (int)getResources().getDimension(R.dimen.list_item_image_width));
                                        statusIndicator.setImageBitmap(ThumbImage);
                                        statusIndicator.setScaleType(ScaleType.CENTER_INSIDE);
                                        statusIndicator.setLayoutParams(new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.list_item_image_height), (int)getResources().getDimension(R.dimen.list_item_image_width)));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Rows are appended below the title in Task array order.
                            parentLayout.addView(layout);

                        }

                    }else{
                        textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                        textView.setText("No data found");
                        parentLayout.addView(textView);
                    }
                }
            }else{
                textView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout, null);
                textView.setText("No data found");
                parentLayout.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the INDICATOR_ICON path of the status whose CODE matches case-insensitively, or ""
     * when none matches. The loop does not stop at a match, so with duplicate codes the last one
     * wins, and every status needs a non-null CODE.
     */
    private String getStatusIndicator(String statusCode){
		String indicatorFilePath = "";
		LookupValues lovs = AppUtils.getLookupValues(activity);
		
		
		for(int count = 0; count < lovs.getLOV_VALUES().getTASK_STATUS().size();count++) {
			if(lovs.getLOV_VALUES().getTASK_STATUS().get(count).getCODE().equalsIgnoreCase(statusCode)) {
				indicatorFilePath = lovs.getLOV_VALUES().getTASK_STATUS().get(count).getINDICATOR_ICON();
			}
		}
		return indicatorFilePath;
	}

}

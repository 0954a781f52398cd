/*
 * Loads a filtered list of records from the web service and shows it in a list, opening actions
 * for each row. onCreate reads the stored MWParams action lists and the intent extras, then starts
 * FilterResultLoadTask. That task posts an encrypted request off the main thread and binds
 * whichever of the "ServiceRequest", "Task" or "Case" arrays comes back. The shared fields
 * response, listType and count link the loader to the row adapter and to onClick. Tapping a row's
 * expand icon builds one button per configured action under that row. ActionSendTask separately
 * posts a call request and reports the reply in a dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row's expand icon registers this activity as its click listener. The files, notes and flag
 * views are registered too, but onClick acts only on views whose id is R.id.expand_view, so clicks
 * on those views do nothing here.
 */
public class FilterResultListActivity extends FragmentActivity implements android.view.View.OnClickListener {

    /**
     * Holds the dialog built by showQuestionDialog, so it can be reached after that method
     * returns.
     */
    Dialog questionDialog;


    /**
     * Key of the response array that is currently bound. It starts as "ServiceRequest" and is
     * replaced in onPostExecute. getView, onClick and removeResult all read it, so it must name
     * the array the adapter was built from.
     */
    String listType = "ServiceRequest";
    /**
     * ExpandableResultAdapter looks up each entry of groupNames in this map. Every group name must
     * have an entry, or the map returns null and getChildrenCount throws.
     */
    HashMap<String, JSONArray> childrenByGroup = new HashMap<>();
    /**
     * The order of this list sets the order of the groups; each index is also the group id.
     */
    ArrayList<String> groupNames = new ArrayList<>();
    private ListView resultList;
    private RelativeLayout parentLayout;
    private ROOT_REPORT_DATA filterData;
    private TextView titleText;
    Tab tab;
    private MWParams params;
    private List<SUB_PARAM> actionList;
    private List<SUB_PARAM> taskActionList;
    /**
     * Holds the last reply from the load task, or null when the request failed. removeResult edits
     * the array inside it in place.
     */
    private JSONObject response;
    /**
     * Length of the bound array. It is left unchanged when no list key is found, and onPostExecute
     * closes the activity when it is 0.
     */
    private int count;
    /**
     * Used only by FilterResultLoadTask; ActionSendTask shows its own dialog.
     */
    private ProgressDialog progressDialog;
    private TEXT_MESSAGES messages;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Row to drop when a request 1006 returns RESULT_OK; it is reset to 0 after use.
     */
    private int selectedIndex;
    private ExpandableListView expandableList;
    /**
     * Taken from the "B_ACTION" intent extra and sent as P_WS_NAME in the load request.
     */
    private String wsAction;
    private int counter = 0;


    /**
     * getJSONArray returns the array object stored in response, which is the same array the
     * FilterResultAdapter wraps. Removing from it therefore shrinks the adapter's count as well.
     * Any failure, such as a null response or an index out of range, is swallowed and leaves the
     * list as it was.
     */
    private void removeResult(int index) {
        try {
            this.response.getJSONArray(listType).remove(index);
            // invalidateViews redraws the visible rows from the changed array without building a
            // new adapter.
            this.resultList.invalidateViews();
        } catch (Exception ex) {
        }
    }

    /**
     * Shows a two-entry chooser for the row at index. Position 0 is the capture entry and position
     * 1 the files entry. The chosen position, the dialog and the row index are passed to
     * FilterItemClickListener.
     */
    final void showChooser(final int index) {
        final Dialog dialog = new Dialog(FilterResultListActivity.this);
        dialog.setContentView(R.layout.alert_list);
        // Each label uses the localized text when it is non-null and non-empty, and the English
        // default otherwise. The same pattern applies to both list entries below.
        dialog.setTitle(messages.getCHOOSE() != null && !messages.getCHOOSE().isEmpty() ? messages.getCHOOSE() : "Choose...");
        ListView chooserLv = (ListView) dialog.findViewById(R.id.choice_list);
        String[] listItems = new String[2];
        listItems[0] = messages.getCAPTURE_IMAGE() != null && !messages.getCAPTURE_IMAGE().isEmpty() ? messages.getCAPTURE_IMAGE() : "Capture Image";
        listItems[1] = messages.getSHOW_FILES() != null && !messages.getSHOW_FILES().isEmpty() ? messages.getSHOW_FILES() : "Show files";

        ArrayAdapter arrayAdapter = new ArrayAdapter(FilterResultListActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, listItems);
        chooserLv.setAdapter(arrayAdapter);
        chooserLv.setOnItemClickListener(new FilterItemClickListener(FilterResultListActivity.this, dialog, index));
        Button cancelButton = (Button) dialog.findViewById(R.id.button1);
        // Hiding the layout's cancel button leaves the two list entries as the dialog's only
        // controls.
        cancelButton.setVisibility(android.view.View.GONE);
        dialog.show();
    }

    /**
     * The adapter reads groupNames and childrenByGroup when it draws, so both must be filled
     * before this is called. Every group is expanded up front, so all children show at once.
     */
    final void showQuestionDialog() {

        questionDialog = new Dialog(FilterResultListActivity.this);
        questionDialog.setContentView(R.layout.fragment_question_answer);
        questionDialog.setCancelable(true);
        questionDialog.setTitle("");
        expandableList = (ExpandableListView) questionDialog.findViewById(R.id.expndlst);
        ExpandableResultAdapter adapter = new ExpandableResultAdapter();
        expandableList.setAdapter(adapter);
        expandableList.setOnItemClickListener(new FilterItemToastListener(FilterResultListActivity.this));
        expandableList.setOnChildClickListener(new FilterChildClickListener(FilterResultListActivity.this));
        for (int i = 0; i < groupNames.size(); i++) {
            expandableList.expandGroup(i);
        }
        questionDialog.show();
    }

    /**
     * The title and button text come from ZIApplication.textMessages. The OK button's listener is
     * built with this activity; ActionSendTask uses this method to show the server's P_MESSAGE.
     */
    public void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new DismissAndFinishListener2(FilterResultListActivity.this))
                .show();
    }

    /**
     * Only request code 1006 with RESULT_OK is handled: it drops the selectedIndex row from the
     * shared array and then closes the activity. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            this.removeResult(this.selectedIndex);
            this.selectedIndex = 0;
            finish();
        }
    }


    /**
     * Toggles the action strip under a row, using the strip's own visibility as the open or closed
     * state. Opening it always clears and rebuilds the buttons, so opening and closing repeatedly
     * never adds duplicate buttons.
     */
    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.expand_view) {
            AppLog.logError(FilterResultListActivity.class, "Button expand View Clicked");
            ImageView image_view = (ImageView) v;
            LinearLayout parent = (LinearLayout) image_view.getParent();
            final HorizontalScrollView button_layout = (HorizontalScrollView) parent.findViewById(R.id.horizontal_layout);
            LinearLayout dynamicLayout = (LinearLayout) button_layout.findViewById(R.id.dynamic_btn_layout);
            // A visible strip is only hidden; its buttons stay until the next opening clears them.
            if (button_layout.getVisibility() == android.view.View.VISIBLE) {

                button_layout.setVisibility(android.view.View.GONE);
            } else {

                dynamicLayout.removeAllViews();
                // ServiceRequest rows use actionList with FilterResultButtonClickListener. Task
                // and Case rows use taskActionList with FilterResultClickListener.
                if (this.listType.equalsIgnoreCase("ServiceRequest")) {
                    // getView sets the expand icon's tag to the row's JSONObject, so toString
                    // yields that row's JSON text.
                    String clickIncidentObj = image_view.getTag().toString();
                    AppLog.logError(FilterResultListActivity.class, "Clicked Object:" + clickIncidentObj);
                    for (int i = 0; i < actionList.size(); i++) {
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        buttonParams.setMargins(2, 2, 2, 2);
                        Button button = new Button(FilterResultListActivity.this);
                        button.setLayoutParams(buttonParams);
                        button.setText(actionList.get(i).getSP_VALUE());
                        // Tag carries the item JSON and the action code, separated by "###"
                        button.setTag(image_view.getTag().toString() + "###" + actionList.get(i).getSP_CODE());
                        button.setBackground(getResources().getDrawable(R.drawable.rounded_corner));
                        button.setTextColor(Color.WHITE);
                        button.setOnClickListener(new FilterResultButtonClickListener(this));
                        dynamicLayout.addView(button);
                    }
                } else {

                    for (int i = 0; i < taskActionList.size(); i++) {
                        String taskClickOBj = taskActionList.get(i).getSP_CODE();
                        AppLog.logError(FilterResultListActivity.class, "SP_CODE:" + taskClickOBj);
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        buttonParams.setMargins(2, 2, 2, 2);
                        Button button = new Button(FilterResultListActivity.this);
                        button.setLayoutParams(buttonParams);
                        button.setText(taskActionList.get(i).getSP_VALUE());
                        // The tag format matches the ServiceRequest branch: for row text
                        // {"task_id":"7"} and SP_CODE X, the tag is {"task_id":"7"}###X.
                        button.setTag(image_view.getTag().toString() + "###" + taskActionList.get(i).getSP_CODE());
                        button.setBackground(getResources().getDrawable(R.drawable.rounded_corner));
                        button.setTextColor(Color.WHITE);
                        button.setOnClickListener(new FilterResultClickListener(this));
                        dynamicLayout.addView(button);
                    }
                }
                button_layout.setVisibility(android.view.View.VISIBLE);

            }

        }
    }

    /**
     * The order of steps matters. Views and messages are set up first. The stored MWParams must
     * exist and carry both action lists, since they are dereferenced at once. filterData and
     * wsAction are read before the load task starts, because doInBackground reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_result_list);
        this.resultList = (ListView) this.findViewById(R.id.listview);
        this.resultList.setDivider(null);
        this.resultList.setBackgroundColor(Color.WHITE);
        this.titleText = (TextView) this.findViewById(R.id.page_title);
        this.parentLayout = (RelativeLayout) this.findViewById(R.id.parent);
        TypefaceUtils.applyTypeface(parentLayout);
        this.messages = ZIApplication.textMessages;
        // The MWParams object is read from SerializedObjectStore under the key MWParams.
        this.params = (MWParams) SerializedObjectStore.loadObject(MWParams.class.getSimpleName(), this, null);
        actionList = params.getMM_ACTION_LIST().getSUB_PARAMS();
        taskActionList = params.getMM_TASK_ACTION_LIST().getSUB_PARAMS();
        this.filterData = (ROOT_REPORT_DATA) this.getIntent().getSerializableExtra("FILTER_DATA");
        this.tab = (Tab) this.getIntent().getSerializableExtra("TAB");
        this.wsAction = this.getIntent().getStringExtra("B_ACTION");
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new FilterRefreshListener(this));
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        if (this.tab != null) {
            this.titleText.setText(this.tab.getTAB_NAME());
            if (this.tab.getTAB_BG_COLOR() != null && !this.tab.getTAB_BG_COLOR().isEmpty()) {
                // TAB_BG_COLOR must be a string that Color.parseColor accepts, such as "#3366CC";
                // otherwise parseColor throws IllegalArgumentException during onCreate.
                this.titleText.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
                this.parentLayout.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));

            }
            if (this.tab.getHEADER_FONT_IMAGE_COLOR() != null && !this.tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                this.titleText.setTextColor(Color.parseColor(this.tab.getHEADER_FONT_IMAGE_COLOR()));
            } else {
                // White is the header text colour when the tab gives none; without a tab the
                // layout's defaults are left alone.
                this.titleText.setTextColor(Color.WHITE);
            }
        }
        // This is the first load. It shows the blocking progress dialog, because the swipe spinner
        // is not running yet.
        new FilterResultLoadTask().execute();

    }

    /**
     * Nothing reloads here, so the list keeps its loaded contents when the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Picasso transformation that draws the source through a clamped BitmapShader onto a new
     * transparent ARGB_8888 bitmap of the same size. Only a rounded rectangle inset by margin is
     * painted. For a 100x100 source with margin 4, the rectangle is (4,4)-(96,96) and the 4-pixel
     * border stays transparent.
     */
    public class RoundedTransform implements Transformation {
        private final int radius;
        private final int margin;

        // radius is the corner radius, margin the inset of the rounded rectangle
        public RoundedTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // Picasso's Transformation contract requires the input to be recycled when a different
            // bitmap is returned. output is always newly created here, so the source is always
            // recycled.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key, so every RoundedTransform counts as the same
            // transform whatever its radius and margin.
            return "rounded";
        }
    }

    /**
     * Caches the two text views of an expandable-list child row.
     */
    static class ChildViewHolder {
        TextView headingText, descText;
    }

    /**
     * Caches the view lookups for one critical_layout row. It is stored as the row view's tag and
     * reused when the view is recycled.
     */
    static class ListItemViewHolder {
        private TextView titleText;
        private TextView addressText;
        private TextView itemIdText;
        private TextView slaText;
        private TextView statusText;
        private TextView priorityText;
        private LinearLayout parentLayout;
        private HorizontalScrollView horizontalScroll;
        private ImageView listImage;
        private TextView notesText;
        private TextView filesText;
        private TextView tasksText;
        private ImageView flagImage;
        private ImageView timerImage;
        private ImageView expandImage;
        private LinearLayout layout1;
        private LinearLayout layout2;
        private LinearLayout layout3;
        private LinearLayout layout4;
        private LinearLayout layout5;
    }

    /**
     * Binds a JSONArray directly. List positions are array indices and also serve as item ids, so
     * removing from the array in place shifts the later rows up.
     */
    class FilterResultAdapter extends BaseAdapter {
        JSONArray items;
        LayoutInflater inflater = getLayoutInflater();

        FilterResultAdapter(JSONArray items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the position is outside the array, because get throws
            // JSONException in that case.
            try {
                return items.get(position);
            } catch (JSONException ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every field is blanked before the JSON is read. A recycled row therefore never shows the
         * previous row's data when a later getString throws and the catch skips the rest. Any
         * pending image load for this view is also cancelled, so a slow earlier image cannot land
         * in the new row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ListItemViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ListItemViewHolder();
                convertView = inflater.inflate(R.layout.critical_layout, null);
                viewHolder.addressText = (TextView) convertView.findViewById(R.id.list_item_address);
                viewHolder.itemIdText = (TextView) convertView.findViewById(R.id.list_item_id);
                viewHolder.slaText = (TextView) convertView.findViewById(R.id.txt_sla);
                viewHolder.statusText = (TextView) convertView.findViewById(R.id.list_item_status);
                viewHolder.priorityText = (TextView) convertView.findViewById(R.id.list_item_priority);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.list_item_title);
                viewHolder.layout1 = (LinearLayout) convertView.findViewById(R.id.layout1);
                viewHolder.layout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
                viewHolder.layout3 = (LinearLayout) convertView.findViewById(R.id.layout3);
                viewHolder.layout4 = (LinearLayout) convertView.findViewById(R.id.layout4);
                viewHolder.layout5 = (LinearLayout) convertView.findViewById(R.id.layout5);
                viewHolder.filesText = (TextView) convertView.findViewById(R.id.img_files);
                viewHolder.notesText = (TextView) convertView.findViewById(R.id.img_notes);
                viewHolder.listImage = (ImageView) convertView.findViewById(R.id.list_img);
                viewHolder.timerImage = (ImageView) convertView.findViewById(R.id.img_timer);
                viewHolder.flagImage = (ImageView) convertView.findViewById(R.id.img_flag);
                viewHolder.tasksText = (TextView) convertView.findViewById(R.id.img_tasks);
                viewHolder.expandImage = (ImageView) convertView.findViewById(R.id.expand_view);
                viewHolder.horizontalScroll = (HorizontalScrollView) convertView.findViewById(R.id.horizontal_layout);
                viewHolder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ListItemViewHolder) convertView.getTag();
            }
            viewHolder.expandImage.setVisibility(View.VISIBLE);
            viewHolder.flagImage.setVisibility(View.GONE);
            viewHolder.slaText.setText("");
            viewHolder.timerImage.setVisibility(View.GONE);
            viewHolder.filesText.setText("");
            viewHolder.notesText.setText("");
            viewHolder.tasksText.setText("");
            viewHolder.titleText.setText("");
            viewHolder.addressText.setText("");
            viewHolder.itemIdText.setText("");
            viewHolder.statusText.setText("");
            viewHolder.priorityText.setText("");
            // optJSONObject returns null instead of throwing, so the tag is set before any step
            // that can fail. onClick can then read the row even when binding stops early.
            viewHolder.expandImage.setTag(items.optJSONObject(position));
            Picasso.get().cancelRequest(viewHolder.listImage);
            viewHolder.listImage.setImageDrawable(null);

            viewHolder.filesText.setOnClickListener(FilterResultListActivity.this);
            viewHolder.notesText.setOnClickListener(FilterResultListActivity.this);
            viewHolder.flagImage.setOnClickListener(FilterResultListActivity.this);
            viewHolder.notesText.setOnClickListener(FilterResultListActivity.this);
            viewHolder.expandImage.setOnClickListener(FilterResultListActivity.this);
            try {
                // getString throws JSONException when a key is missing, which jumps to the catch.
                // The timer icon shows only when check_in equals "1", ignoring case.
                if (items.getJSONObject(position).getString("check_in").equalsIgnoreCase("1")) {
                    viewHolder.timerImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.timerImage.setVisibility(View.GONE);
                }

                viewHolder.filesText.setText(items.getJSONObject(position).getString("tot_file"));
                viewHolder.notesText.setText(items.getJSONObject(position).getString("tot_note"));
                viewHolder.tasksText.setText(items.getJSONObject(position).getString("tot_task"));

                // Every row must carry evidence_thumb_url. getString throws here when it is
                // absent, and the catch then leaves only the timer and the three counts filled in.
                AppLog.logError(getClass(),"TEST:"+items.getJSONObject(position).getString("evidence_thumb_url"));


                // ServiceRequest rows read category_name, incident_location and disp_report_id,
                // and show the localized NONE text as priority. Task and Case rows read subject,
                // address, task_id and priority_name.
                if (listType.equalsIgnoreCase("ServiceRequest")) {
                    viewHolder.expandImage.setTag(items.getJSONObject(position));
                    viewHolder.titleText.setText(items.getJSONObject(position).getString("category_name"));
                    viewHolder.addressText.setText(items.getJSONObject(position).getString("incident_location"));
                    viewHolder.itemIdText.setText(items.getJSONObject(position).getString("disp_report_id"));
                    viewHolder.statusText.setText(items.getJSONObject(position).getString("status_name"));
                    viewHolder.priorityText.setText(messages.getNONE());
                    AppLog.logError(getClass(), "Evidence URL:" + items.getJSONObject(position).getString("evidence_thumb_url"));

                    String urlString = items.getJSONObject(position).getString("evidence_thumb_url");
                    // An image is requested only for a non-empty string that URLUtil accepts as a
                    // URL; otherwise the image stays cleared by the reset above. While loading,
                    // the row shows the loading drawable, and the launcher icon replaces it on
                    // failure.
                    if (urlString != null && !urlString.isEmpty() && URLUtil.isValidUrl(urlString)) {
                        RequestCreator request = Picasso.get().load(urlString);
                        request.placeholder(getResources().getDrawable(R.drawable.loading));
                        // The image is first scaled to fit inside a square of headerHeight pixels.
                        // The transform then insets its rounded shape by 4 pixels on each side,
                        // using headerHeight as the corner radius.
                        request.transform(new RoundedTransform(ZIApplication.headerHeight, 4));
                        request.error(getResources().getDrawable(R.drawable.ic_launcher));
                        request.centerInside();
                        request.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
                        request.into(viewHolder.listImage);
                    }
                } else {
                    viewHolder.expandImage.setTag(items.getJSONObject(position));
                    // Only this branch makes the priority field visible; the ServiceRequest branch
                    // leaves its visibility unchanged.
                    viewHolder.priorityText.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setText(items.getJSONObject(position).getString("subject"));
                    viewHolder.addressText.setText(items.getJSONObject(position).getString("address"));
                    viewHolder.itemIdText.setText(items.getJSONObject(position).getString("task_id"));
                    viewHolder.statusText.setText(items.getJSONObject(position).getString("status_name"));
                    viewHolder.priorityText.setText(items.getJSONObject(position).getString("priority_name"));

                    String urlString = items.getJSONObject(position).getString("evidence_thumb_url");
                    if (urlString != null && !urlString.isEmpty() && URLUtil.isValidUrl(urlString)) {
                        RequestCreator request = Picasso.get().load(urlString);
                        request.placeholder(getResources().getDrawable(R.drawable.loading));
                        request.transform(new RoundedTransform(ZIApplication.headerHeight, 4));
                        request.error(getResources().getDrawable(R.drawable.ic_launcher));
                        request.centerInside();
                        request.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
                        request.into(viewHolder.listImage);
                    }
                }
            } catch (Exception ex) {

            }

            // The shared typeface is applied on every bind, whether the view is new or recycled.
            TypefaceUtils.applyTypeface(viewHolder.parentLayout);
            return convertView;
        }
    }

    /**
     * Groups follow the order of groupNames, and each group's children are the JSONArray stored
     * under that name in childrenByGroup. The holder field is shared and reassigned on every
     * getChildView call.
     */
    public class ExpandableResultAdapter extends BaseExpandableListAdapter {

        ChildViewHolder holder;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            JSONObject jsonObject = null;
            try {
                // A missing group or an index out of range makes this return null after printing
                // the stack trace.
                jsonObject = childrenByGroup.get(groupNames.get(groupPosition)).getJSONObject(childPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // When getChild returns null, the getString call below throws inside its try block.
            // The heading then keeps whatever text the recycled view had.
            JSONObject childJSON = (JSONObject) getChild(groupPosition, childPosition);
            if (convertView == null) {
                final LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.mw_header_desc_list_layout, null);
                holder = new ChildViewHolder();
                holder.headingText = (TextView) convertView.findViewById(R.id.mw_heading_txt);
                holder.descText = (TextView) convertView.findViewById(R.id.mw_desc_txt);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            try {
                // The heading is the localized CALL text followed by the child's "name" value, for
                // example CALL text + " " + "Sam".
                holder.headingText.setText(messages.getCALL() + " " + childJSON.getString("name"));
            } catch (Exception ex) {
            }

            // The description view is always hidden, so each child shows only its heading.
            holder.descText.setVisibility(View.GONE);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Throws NullPointerException when the group name has no entry in childrenByGroup.
            int childrenCount = childrenByGroup.get(groupNames.get(groupPosition)).length();
            AppLog.logError(ExpandableResultAdapter.class, "getChildrenCount" + String.valueOf(childrenCount));
            return childrenByGroup.get(groupNames.get(groupPosition)).length();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return childrenByGroup.get(groupNames.get(groupPosition));
        }

        @Override
        public int getGroupCount() {
            return groupNames.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * convertView is ignored and a fresh header is inflated every time.
         * ZIApplication.textColor must be a string that Color.parseColor accepts.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.textview_layout, null);
            ((TextView) convertView).setTextColor(Color.parseColor(ZIApplication.textColor));
            ((TextView) convertView).setText(groupNames.get(groupPosition));
            ((TextView) convertView).setGravity(Gravity.LEFT);
            ((TextView) convertView).setTextSize(22);
            ((TextView) convertView).setPadding(40, 10, 10, 10);
            ((TextView) convertView).setTypeface(null, Typeface.BOLD);
            convertView.setBackgroundColor(Color.GRAY);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Group and child ids are plain positions, as returned by getGroupId and getChildId.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * doInBackground builds and posts the request on a worker thread. onPreExecute and
     * onPostExecute run on the main thread and update the views and the activity fields.
     */
    class FilterResultLoadTask extends AsyncTask<String, JSONObject, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            // Any failure while building or sending the request returns null. onPostExecute then
            // skips the list keys and goes on to the count check.
            WebServiceClient client = new WebServiceClient(FilterResultListActivity.this);
            JSONObject jsonObject = null;
            try {
                SYNC_POJO syncPojo = new SYNC_POJO();
                syncPojo.setP_ACCESS_KEY(AppUtils.getAccessKey(FilterResultListActivity.this));
                syncPojo.setP_CLIENT_ID(AppUtils.getClientId(FilterResultListActivity.this));
                // Integer.parseInt throws NumberFormatException when the stored council id is not
                // numeric; the catch then makes the task return null.
                syncPojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(FilterResultListActivity.this)));
                // The coordinates are read from HomeFragment's static fields at the moment the
                // request is built.
                syncPojo.setP_CUR_LAT(HomeFragment.latitude);
                syncPojo.setP_CUR_LNG(HomeFragment.longitude);
                syncPojo.setP_FILTER_DATA(filterData);
                syncPojo.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(FilterResultListActivity.this));
                syncPojo.setP_USER_ID(AppUtils.getUserId(FilterResultListActivity.this));
                syncPojo.setP_WS_NAME(wsAction);
                syncPojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(FilterResultListActivity.this));
                // P_APP_ID is set only for a non-zero buildVariant; otherwise it keeps SYNC_POJO's
                // default.
                if (AppConfig.buildVariant != 0) {
                    syncPojo.setP_APP_ID(AppConfig.buildVariant);
                }
                // The serialization type comes from SyncPojoTypeToken and is passed to Gson
                // together with the object.
                Type type = new SyncPojoTypeToken(this).getType();
                Gson gson = new Gson();
                String rawJson = gson.toJson(syncPojo, type);

                // When no keys are stored, fetchClientZip runs first, on this same background
                // thread, before encryptRequest is called.
                if (!AppUtils.hasStoredKeys(FilterResultListActivity.this)) {
                    AppUtils.fetchClientZip(FilterResultListActivity.this);
                }
                jsonObject = client.postJson(AppUtils.encryptRequest(FilterResultListActivity.this, rawJson));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Keys are checked in a fixed order: ServiceRequest, then Task, then Case, and the first
         * one present is bound. A reply holding both "Task" and "Case" shows the Task list.
         */
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                FilterResultListActivity.this.response = jsonObject;
                if (FilterResultListActivity.this.response == null) {
                    // No list to bind; the count check below decides whether to close.
                } else if (FilterResultListActivity.this.response.has("ServiceRequest")) {
                    listType = "ServiceRequest";
                    count = FilterResultListActivity.this.response.getJSONArray(listType).length();
                    FilterResultListActivity.this.resultList.setAdapter(new FilterResultAdapter(FilterResultListActivity.this.response.getJSONArray(listType)));
                } else if (FilterResultListActivity.this.response.has("Task")) {
                    listType = "Task";
                    count = FilterResultListActivity.this.response.getJSONArray(listType).length();
                    FilterResultListActivity.this.resultList.setAdapter(new FilterResultAdapter(FilterResultListActivity.this.response.getJSONArray(listType)));
                } else if (FilterResultListActivity.this.response.has("Case")) {
                    listType = "Case";
                    count = FilterResultListActivity.this.response.getJSONArray(listType).length();
                    FilterResultListActivity.this.resultList.setAdapter(new FilterResultAdapter(FilterResultListActivity.this.response.getJSONArray(listType)));
                } else if (FilterResultListActivity.this.response != null && FilterResultListActivity.this.response.has("P_RESULT")
                        && FilterResultListActivity.this.response.getInt("P_RESULT") == 0) {

                    DialogHelper helper = new DialogHelper(FilterResultListActivity.this);
                    helper.showDialog(messages.getCOMMON_ALERT(), FilterResultListActivity.this.response.getString("P_MESSAGE"),
                            messages.getOK_BUTTON(), new DismissClickListener(this));
                }
                // count changes only when a list is bound. On the first load, a null reply, an
                // error reply or an empty array all leave it at 0, so the activity closes. On a
                // refresh that brings no list, count keeps its earlier value.
                if (count == 0) {
                    finish();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // These steps sit outside the try block, so the swipe spinner and the dialog are
            // cleared even when binding throws.
            if (FilterResultListActivity.this.swipeRefresh.isRefreshing()) {
                FilterResultListActivity.this.swipeRefresh.setRefreshing(false);
            }
            if (FilterResultListActivity.this.progressDialog != null && FilterResultListActivity.this.progressDialog.isShowing()) {
                FilterResultListActivity.this.progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // When a swipe started this load, its own spinner is the indicator, so the blocking
            // dialog is shown only when swipeRefresh.isRefreshing() is false.
            if (!FilterResultListActivity.this.swipeRefresh.isRefreshing()) {
                // The dialog is kept in the activity field, where onPostExecute dismisses it.
                progressDialog = ProgressDialog.show(FilterResultListActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            }
        }
    }

    /**
     * Runs with two strings: params[0] is sent as P_GROUP and params[1] as P_TO_USER_ID. With
     * fewer arguments, reading params throws inside the try block, the task returns null and no
     * message is shown.
     */
    class ActionSendTask extends AsyncTask<String, JSONObject, JSONObject> {

        ProgressDialog progressDialog;


        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject jsonObject = null;

            WebServiceClient client = new WebServiceClient(FilterResultListActivity.this, null);
            try {


                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(FilterResultListActivity.this);
                int checkInTypeId = settings.getInt("pref_checkin_type_pk", 0);
                int checkInType = settings.getInt("pref_check_in_type", 0);
                // The session text is parsed as JSON below. Text that is not valid JSON throws
                // JSONException, and the request is never sent.
                String loggedInUser = SessionUtils.getSessionData(FilterResultListActivity.this);


                JSONObject combJsonObject = new JSONObject(loggedInUser);
                JSONObject postJson = new JSONObject();

                postJson.put("P_GROUP", params[0]);
                postJson.put("P_FROM_USER_ID", AppUtils.getUserId(FilterResultListActivity.this));
                postJson.put("P_TO_USER_ID", params[1]);

                postJson.put("P_USER_ID", AppUtils.getUserId(FilterResultListActivity.this));
                postJson.put("P_CLIENT_ID", AppUtils.getClientId(FilterResultListActivity.this));
                postJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(FilterResultListActivity.this));
                // The web-service name is fixed to "iDoCall" here, unlike the load task, which
                // takes it from the B_ACTION extra.
                postJson.put("P_WS_NAME", "iDoCall");
                postJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(FilterResultListActivity.this));
                if (AppConfig.buildVariant != 0) {
                    postJson.put("P_APP_ID", AppConfig.buildVariant);
                }
                if (!AppUtils.hasStoredKeys(FilterResultListActivity.this)) {
                    AppUtils.fetchClientZip(FilterResultListActivity.this);
                }
                // The JSON string is encrypted before posting, the same way the load task sends
                // its request.
                jsonObject = client.postJson(AppUtils.encryptRequest(FilterResultListActivity.this, postJson.toString()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                // A dialog appears only when the reply has both P_RESULT and P_MESSAGE; a null
                // reply or a reply without them shows nothing.
                if (jsonObject != null && jsonObject.has("P_RESULT") && jsonObject.has("P_MESSAGE")) {
                    FilterResultListActivity.this.showMessage(jsonObject.getString("P_MESSAGE"));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The task dismisses the dialog it created in onPreExecute, which is separate from the
            // activity's progressDialog.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // The updating dialog shows for every send, because this task has no swipe-refresh
            // case.
            progressDialog = ProgressDialog.show(FilterResultListActivity.this, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
        }
    }
}

/*
 * Shows a list of tasks read from the local database, each row giving a subject, an address and a
 * status icon. onCreate joins the codes of final task statuses into a comma-separated string.
 * onCreateView then queries tasks with that string and the filter, copies each cursor row into a
 * Task held by a VisitRecord, and closes the cursor and database before attaching TaskAdapter. The
 * adapter reads rows from that VisitRecord and resolves each status code to an icon. The icon is
 * either fetched by URL with Picasso or decoded from a local file.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.VisitRecord;
import com.ZI.BPN.mobileWorker.pojos.Task;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;

public class TaskListFragment extends ListFragment {
    /**
     * Host activity set in onAttach; onCreate, queryTasks, getStatusIcon and TaskAdapter all read
     * it.
     */
    FragmentActivity activity;
    /**
     * Holds the tasks loaded in onCreateView; TaskAdapter takes its count and row data from this
     * store.
     */
    private VisitRecord taskStore;

    private TEXT_MESSAGES textMessages;
    private ImageView addTaskButton;

    private CLIENT_PARAMS clientParams;
    /**
     * Brand colour flag value from the client params; it stays null when APPLY_BRAND_COLOUR is
     * absent and is checked for every row in getView.
     */
    private String brandColour;
    /**
     * Passed to the task query. It is read only in onCreateView, so setFilter must be called
     * before the view is created to take effect.
     */
    int filter;
    /**
     * Comma-separated codes of statuses marked final, built in onCreate; it starts empty and stays
     * empty when no status is final.
     */
    private String finalStatusCodes="";
    /**
     * Database opened by queryTasks, kept so onCreateView can close it after the cursor has been
     * read.
     */
    private SQLiteDatabase taskDb;

    /**
     * Scans every TASK_STATUS lookup entry without stopping, so when several codes match
     * case-insensitively the icon of the last match wins. Returns an empty string when nothing
     * matches.
     */
    private String getStatusIcon(String code) {
        String icon = "";
        LookupValues lookupInfo = AppUtils.getLookupValues(activity);
        for (int x = 0; x < lookupInfo.getLOV_VALUES().getTASK_STATUS().size(); x++) {
            if (lookupInfo.getLOV_VALUES().getTASK_STATUS().get(x).getCODE()
                    .equalsIgnoreCase(code)) {
                icon = lookupInfo.getLOV_VALUES().getTASK_STATUS().get(x).getINDICATOR_ICON();
            }
        }
        return icon;
    }

    private void loadTasks(Cursor cursor) {

        // A null cursor leaves the task store as it was.
        if (cursor != null) {

            ArrayList<Task> tasks = new ArrayList<>();

            // Each row becomes one Task. Columns are found by name, so the query must return all
            // ten columns read here.
            while (cursor.moveToNext()) {
                Task task = new Task();
                task.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                task.setTask_id(cursor.getInt(cursor
                        .getColumnIndex("task_id")));
                task.setTask_description(cursor.getString(cursor.getColumnIndex("task_description")));
                task.setTask_type(cursor.getInt(cursor.getColumnIndex(("task_type"))));
                task.setActual_end(cursor.getString(cursor.getColumnIndex("actual_end")));
                task.setStatus(cursor.getInt(cursor.getColumnIndex(("status"))));
                task.setAddress(cursor.getString(cursor.getColumnIndex(("address"))));
                task.setForm_id(cursor.getString(cursor.getColumnIndex("form_id")));
                task.setCategory_id(cursor.getString(cursor.getColumnIndex(("category_id"))));
                task.setLifecycle_id(cursor.getString(cursor.getColumnIndex(("lifecycle_id"))));

                tasks.add(task);
            }
            // Replaces the store's task list with the rows read, which may be an empty list when
            // the query matched nothing.
            taskStore.setTasks(tasks);
        }
    }

    /**
     * Opens a readable database, runs the sorted task query with the final status codes and the
     * given filter, and logs the row count.
     */
    private Cursor queryTasks(int filter) {
        DatabaseAccess dbAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = dbAccess.openReadableDatabase();
        Cursor c = dbAccess.getReportTasksSorted(db, null, null, finalStatusCodes, "false", filter, 0);
        int records = c.getCount();
        AppLog.logInfo(TaskListFragment.class, "Task COUNT===>"+records);
        // The database stays open because the returned cursor still reads from it; onCreateView
        // closes both.
        taskDb = db;
        return c;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    @Override
    public void onAttach(Activity _activity) {
        // The cast throws ClassCastException if the host activity is not a FragmentActivity.
        activity = (FragmentActivity) _activity;
        super.onAttach(_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation starts a fresh, empty store, which onCreateView then fills.
        taskStore = new VisitRecord();
        textMessages = AppUtils.getTextMessages(activity);
        clientParams = AppUtils.getClientParams(activity);
        if (clientParams.getAPPLY_BRAND_COLOUR() != null) {
            brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
        }
        LookupValues lookupInfo = AppUtils.getLookupValues(activity);
        for (int x = 0; x < lookupInfo.getLOV_VALUES().getTASK_STATUS().size(); x++) {
            // Collects the trimmed codes of statuses whose IS_FINAL is "1", each followed by a
            // comma; for example, codes " 3" and "5" give "3,5,".
            if (lookupInfo.getLOV_VALUES().getTASK_STATUS().get(x).getIS_FINAL().equals("1")) {
                finalStatusCodes = finalStatusCodes + lookupInfo.getLOV_VALUES()
                        .getTASK_STATUS().get(x).getCODE().trim() + ",";
            }

        }
        // Drops the trailing comma, turning "3,5," into "3,5"; an empty string has no comma and is
        // left unchanged.
        if (finalStatusCodes.endsWith(",")) {
            finalStatusCodes = finalStatusCodes.substring(0, finalStatusCodes.length() - 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.task_list_layout, container, false);
        LinearLayout parentLayout = v.findViewById(R.id.parent_layout);
        TypefaceUtils.applyTypeface(parentLayout);
        TextView headerTxt = v.findViewById(R.id.headerTxt);
        RelativeLayout headerLayout = v.findViewById(R.id.header_layout);
        Button backBtn = v.findViewById(R.id.tasks_back_btn);
        addTaskButton = v.findViewById(R.id.add_task);
        // Removes the button's background so only its text shows, tinted with the primary colour
        // below.
        backBtn.setBackgroundResource(0);
        backBtn.setText(textMessages.getBACK_BUTTON());
        backBtn.setOnClickListener(new BackStackPopListener(this));
        // The header row is hidden here, yet its text and height are still set.
        headerLayout.setVisibility(View.GONE);
        headerTxt.setText(textMessages.getMW_TASKS_TITLE());
        backBtn.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        v.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));
        addTaskButton.setOnClickListener(new TaskCreateClickListener(this));
        // Tasks are loaded synchronously, so the store is filled before the adapter is built.
        Cursor c = queryTasks(filter);
        loadTasks(c);
        // The cursor is closed only after loadTasks has copied every row, and before the database
        // it reads from.
        c.close();
        taskDb.close();
        TaskAdapter adapter = new TaskAdapter();
        setListAdapter(adapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class TaskAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(activity);

        @Override
        public int getCount() {
            // The row count comes straight from the task store's list.
            return taskStore.getTasks().size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not exposed as items: getItem returns null and getItemId returns 0 for
            // every position, and onListItemClick does nothing.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReportDetailsFragment.InfoViewHolder holder;
            // A row is inflated only when no view is offered for reuse, and its title, description
            // and icon views are kept in a holder tag for later calls.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.mw_report_details_list_item_layout, parent,
                        false);
                LinearLayout layout = convertView.findViewById(R.id.detailsParent);
                TypefaceUtils.applyTypeface(layout);
                holder = new ReportDetailsFragment.InfoViewHolder();
                holder.title = convertView.findViewById(R.id.mw_heading_txt);
                holder.description = convertView.findViewById(R.id.mw_desc_txt);
                holder.icon = convertView.findViewById(R.id.taskStatusIndicator);
                convertView.setTag(holder);
            } else {
                holder = (ReportDetailsFragment.InfoViewHolder) convertView.getTag();
            }
            // Background, texts, tint and icon are set on every call, because a recycled row still
            // carries the values of an earlier position.
            convertView.findViewById(R.id.detailsParent).setBackgroundColor(Color.WHITE);
            holder.title
                    .setText(taskStore.getTasks().get(position).getSubject());
            holder.description.setText(taskStore.getTasks().get(position).getAddress());

            // Tints the icon with the primary colour when the brand flag check passes, and clears
            // any tint left on a recycled row otherwise.
            if (AppUtils.isBothFlagsEnabled(brandColour, null)) {
                holder.icon.setColorFilter(
                        Color.parseColor(ZIApplication.primaryColor),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.icon.setColorFilter(null);
            }
            // The integer status becomes a string to match the lookup codes; for example, status 2
            // becomes "2".
            String iconUrl = getStatusIcon("" + taskStore
                    .getTasks().get(position).getStatus());
            // Values containing "http:" are loaded by Picasso, with a loading placeholder and the
            // launcher icon on error; any other value is treated as a local file path.
            if (iconUrl != null && iconUrl.contains("http:")) {
                RequestCreator request = Picasso.get().load(iconUrl);
                request.placeholder(getResources().getDrawable(R.drawable.loading));
                request.error(getResources().getDrawable(R.drawable.ic_launcher));
                request.centerCrop();
                request.resize(
                        (int) getResources().getDimension(R.dimen.list_item_image_height),
                        (int) getResources().getDimension(R.dimen.list_item_image_width));
                request.into(holder.icon);
            } else {
                // Cancels any Picasso load still pending for this recycled view so it cannot later
                // overwrite the local icon, then clears the old image.
                Picasso.get().cancelRequest(holder.icon);
                holder.icon.setImageDrawable(null);
                try {
                    File imgFile = new File(
                            getStatusIcon("" + taskStore
                                    .getTasks().get(position)
                                    .getStatus()));
                    // A missing file leaves the ImageView empty.
                    if (imgFile.exists()) {
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(imgFile
                                        .getAbsolutePath());

                        // Scales the decoded bitmap to the list item image dimensions, then shows
                        // it with matching layout params on the icon.
                        Bitmap mbitmap = ThumbnailUtils
                                .extractThumbnail(
                                        bitmap,
                                        (int) getResources()
                                                .getDimension(
                                                        R.dimen.list_item_image_height),
                                        (int) getResources().getDimension(R.dimen.list_item_image_width));
                        holder.icon
                                .setImageBitmap(mbitmap);
                        holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(
                                        R.dimen.list_item_image_height),
                                (int) getResources().getDimension(
                                        R.dimen.list_item_image_width));
                        holder.icon
                                .setLayoutParams(params);
                    }
                } catch (Exception e) {
                    // Any failure while reading or decoding the file leaves the icon cleared and
                    // only prints the stack trace.
                    e.printStackTrace();
                }

            }
            return convertView;
        }
    }
}

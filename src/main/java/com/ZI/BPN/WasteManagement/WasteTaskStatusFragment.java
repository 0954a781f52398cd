/*
 * onAttach keeps the host activity. onCreateView then reads the status list, tab and task id from
 * the arguments, wires up the grid adapter and tap listener, and colors the toolbar and background
 * from the tab. A tap travels from TaskStatusItemClickListener to onGridItemClick and
 * saveTaskStatus, which updates the task row through DatabaseAccess. When a row changes, showAlert
 * opens a dialog whose OK button pops the fragment back stack and leaves this screen; the
 * toolbar's navigation icon opens the side menu.
 */
package com.ZI.BPN.WasteManagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TASK_SUB_STATUS;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows the sub-statuses of one task as a grid of square cells; a tap writes that status to the
 * task's row in the local database. setStatuses must be called after setArguments, before the
 * grid is laid out. The arguments must hold "TAB" and "TASK_ID".
 */
public class WasteTaskStatusFragment extends Fragment {

    private GridView gridView;
    /**
     * Set in onAttach and used for the database, the inflater and dialogs, so it is null before
     * the fragment is attached.
     */
    FragmentActivity activity;
    /**
     * Read by the adapter and by onGridItemClick; onCreateView replaces the setter's list with the
     * copy kept in the arguments.
     */
    List<TASK_SUB_STATUS> statuses;
    private Toolbar toolbar;
    private Tab tab;
    /**
     * Comes from the TASK_ID argument; if that argument is absent this stays null, and the update
     * receives the string "null".
     */
    private String taskId;
    private LookupValues lookupValues;

    /**
     * Writes the tapped status's code and name into the task row, together with sync_status "1",
     * the logged-in user and the current time. It shows an alert only when a row changed.
     */
    private void saveTaskStatus(TASK_SUB_STATUS status, String TASK_ID) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);

        SQLiteDatabase sqLiteDatabase = databaseAccess.openWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status.getCODE());
        contentValues.put("status_name", status.getVALUE());

        String stat = status.getVALUE();
        AppLog.logDebug(WasteTaskStatusFragment.class, stat + "");

        Date admissionDate = Calendar.getInstance().getTime();

        if (contentValues.size() > 0) {
            contentValues.put("sync_status", "1");
            contentValues.put("updated_by", SessionUtils.getLoggedInUser(activity));
            contentValues.put("updated_on", AppUtils.formatDate(admissionDate));
            // TASK_ID + "" turns a null id into "null"; when no row matches, zero rows update and
            // no alert or navigation follows.
            int rowsUpdated = databaseAccess.updateTaskById(sqLiteDatabase, contentValues, TASK_ID +
                    "");
            if (rowsUpdated > 0) {
                showAlert(ZIApplication.textMessages.getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(),
                        ZIApplication.textMessages.getCOMMON_ALERT());
            }

        }

    }

    /**
     * position indexes statuses directly; this holds because the adapter draws cell n from
     * statuses.get(n).
     */
    final void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLog.logDebug(WasteTaskStatusFragment.class, "Task ID:" + taskId);
        saveTaskStatus(statuses.get(position), taskId);


    }

    /**
     * Takes the message first, then the title. The only button is BackStackDismissListener, so
     * pressing OK both closes the dialog and pops the back stack.
     */
    public void showAlert(String message, String title) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this
                .activity);
        builder.setMessage(message);
        builder.setTitle(title);

        builder.setNeutralButton(ZIApplication.textMessages.getOK_BUTTON(), new BackStackDismissListener
                (this));

        builder.show();
    }


    /**
     * Stores the caller's list and a copy of it in the arguments; the view, once built, reads the
     * copy on every getCount and getView call.
     */
    public void setStatuses(List<TASK_SUB_STATUS> statuses) {
        this.statuses = statuses;
        // The copy gives them back to a fragment the system builds again, as after turning the
        // phone.
        getArguments().putSerializable("STATUSES", new ArrayList<>(statuses));
    }

    /**
     * Draws one cell per status; getItem and getItemId return null and 0, so the position is the
     * only key to an item.
     */
    private class TaskStatusGridAdapter extends BaseAdapter {

        private Context context;

        LayoutInflater inflater;

        /**
         * One holder field is shared by all getView calls and reassigned on each call, so it
         * always refers to the cell being bound.
         */
        GridItemViewHolder holder;

        public TaskStatusGridAdapter(Context parent_activity) {
            this.context = parent_activity;
            inflater = LayoutInflater.from(WasteTaskStatusFragment.this.activity);
        }

        public int getCount() {
            return statuses.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // New cells inflate grid_layout and cache their child views in a holder stored as the
            // tag; recycled cells reuse that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_layout, parent, false);
                holder = new GridItemViewHolder();

                holder.borderLayout = (LinearLayout) convertView.findViewById(R.id.border_layout);
                holder.titleView = (TextView) convertView.findViewById(R.id
                        .textTitleHomeListItem);

                holder.iconView = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
                holder.gridLayoutParent = (LinearLayout) convertView.findViewById(R.id.grid_layout_parent);

                convertView.setTag(holder);
            } else {
                holder = (GridItemViewHolder) convertView.getTag();
            }

            TypefaceUtils.applyTypeface(holder.gridLayoutParent);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            final int width = displayMetrics.widthPixels;
            final int height = displayMetrics.heightPixels;

            // Each cell is a square whose side is half the screen width; for example, a screen
            // 1080 px wide gives 540 by 540 px cells.
            int dimension = width / 2;
            int border_width = 1;
            int border_height = 1;

            holder.gridLayoutParent.setBackgroundColor(Color.LTGRAY);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (dimension, dimension);
            layoutParams.setMargins(border_width, border_width, border_width, border_height);

            holder.gridLayoutParent.setLayoutParams(layoutParams);

            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleView.setText(statuses.get(position).getVALUE());
            holder.titleView.setTextSize(20);
            // Color.parseColor throws IllegalArgumentException on a malformed color string, so
            // TAB_TEXT_COLOR must hold a valid color.
            holder.titleView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            String URL = statuses.get(position).getINDICATOR_ICON();

            // With an invalid URL nothing is loaded, and the image view is reset to the layout's
            // ic_launcher, as in a new cell.
            if (URLUtil.isValidUrl(URL)) {
                RequestCreator request = Picasso.get().load(statuses.get(position).getINDICATOR_ICON());
                request.placeholder(getResources().getDrawable(R.drawable.loading));
                request.error(getResources().getDrawable(R.drawable.ic_launcher));
                // The icon box is a third by a half of the cell side, filled with centerCrop; for
                // example, a 540 px side gives 180 by 270 px.
                request.resize(dimension / 3, dimension / 2);
                request.centerCrop();
                request.into(holder.iconView);
            } else {
                // Cancelling first keeps a load started for this cell's previous position from
                // landing here after the cell is reused.
                Picasso.get().cancelRequest(holder.iconView);
                holder.iconView.setImageResource(R.drawable.ic_launcher);
            }

            return convertView;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be a FragmentActivity, or this cast throws.
        this.activity = (FragmentActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.waste_task_statuses_layout, container, false);
        this.lookupValues = AppUtils.getLookupValues(this.activity);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        // Unchecked cast of the copy stored by setStatuses; that call must have run, since
        // getCount calls size() on this list.
        this.statuses = (List<TASK_SUB_STATUS>) getArguments().getSerializable("STATUSES");
        // getView reads tab, which is assigned below; this works because the grid requests cells
        // only when it is laid out, after onCreateView returns.
        gridView.setAdapter(new TaskStatusGridAdapter(activity));
        gridView.setOnItemClickListener(new TaskStatusItemClickListener(this));
        this.tab = (Tab) getArguments().getSerializable("TAB");
        this.taskId = getArguments().getString("TASK_ID");


        toolbar = (Toolbar) view.findViewById(R.id.app_bar);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        // TAB must be in the arguments, and its background and text colors must parse with
        // Color.parseColor.
        linearLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(tab.getTAB_NAME());

        toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setSubtitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.menu_material));
        // Tapping the navigation icon opens WasteHomeActivity's left side menu.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.inflateMenu(R.menu.menu_home_settings);
        // Menu clicks are reported as handled without doing anything.
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        return view;
    }

    /**
     * Caches a cell's child views so getView avoids repeated findViewById calls on recycled cells.
     */
    static class GridItemViewHolder {
        RelativeLayout container;
        ImageView iconView;
        TextView titleView;
        LinearLayout gridLayoutParent;
        LinearLayout borderLayout;
    }
}

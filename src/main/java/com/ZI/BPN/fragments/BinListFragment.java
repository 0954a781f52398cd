/*
 * Shows a list of bin entries from a FindMyBin result, styled by the colours, title and alert text
 * passed to setStyle. onCreateView inflates the header, title, icon and alert views and colours
 * them, falling back to ZIApplication colours when a value is null or empty. onResume installs
 * BinListAdapter only when bin data is set and non-empty, so setBinData must run before the
 * fragment resumes for any rows to appear. The adapter draws one row per data entry plus one
 * trailing note row. Item clicks are only logged.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.FindMyBin;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class BinListFragment extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * A colour string in a form Color.parseColor accepts. Null or empty means
     * ZIApplication.headerColor is used instead.
     */
    private String backgroundColor;
    /**
     * Its P_DATA list drives the adapter's rows. While this is null, onResume sets no adapter at
     * all.
     */
    private FindMyBin binData;
    private String alertText;
    private GridView gridView;
    /**
     * Captured in onAttach. BinListAdapter builds its inflater from it when constructed, so the
     * adapter must only be created after attach, as onResume does.
     */
    private FragmentActivity host;
    private ArrayList<String> items = new ArrayList<>();
    private String title;
    private String textColor;

    public void setBinData(FindMyBin result) {
        this.binData = result;
    }

    /**
     * All four values are read in onCreateView. Empty colours fall back to application colours
     * there, and onResume and the adapter use the same background fallback.
     */
    public void setStyle(String backgroundColor, String textColor, String title, String clientMessage) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.title = title;
        this.alertText = clientMessage;
    }

    /**
     * Same fallback as the background branch of onCreateView. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse, whether that string came from
     * setStyle or from ZIApplication.
     */
    private int parsedBackgroundColor() {
        if (this.backgroundColor == null || this.backgroundColor.isEmpty()) {
            return Color.parseColor(ZIApplication.headerColor);
        }
        return Color.parseColor(this.backgroundColor);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a FragmentActivity.
        this.host = (FragmentActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nested_tabs_layout, container, false);
        TypefaceUtils.applyTypeface((RelativeLayout) rootView.findViewById(R.id.home_fragment_layout));
        TextView homeTitle = (TextView) rootView.findViewById(R.id.home_frag_title);
        ImageView headerIcon = (ImageView) rootView.findViewById(R.id.header_icon);
        EditText editText = (EditText) rootView.findViewById(R.id.searchField);
        this.gridView = (GridView) rootView.findViewById(R.id.gridview);
        LinearLayout nestedTabsHeaderContainer = (LinearLayout) rootView.findViewById(R.id.nestedtabs_header);
        TextView infoTv = (TextView) rootView.findViewById(R.id.waste_bin_alert);
        // The same alertText is shown again in the adapter's trailing note row.
        infoTv.setText(this.alertText);
        infoTv.setTextColor(Color.WHITE);
        headerIcon.setVisibility(View.VISIBLE);
        nestedTabsHeaderContainer.setVisibility(View.VISIBLE);
        // One colour is applied to the root layout, the grid and the header so they read as a
        // single surface.
        if (this.backgroundColor == null || this.backgroundColor.isEmpty()) {
            this.gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            nestedTabsHeaderContainer.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        } else {
            rootView.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(this.backgroundColor));
            this.gridView.setBackgroundColor(Color.parseColor(this.backgroundColor));
            nestedTabsHeaderContainer.setBackgroundColor(Color.parseColor(this.backgroundColor));
        }
        homeTitle.setText(this.title);
        homeTitle.setGravity(Gravity.CENTER);
        // The title text and the header icon share one colour. SRC_ATOP tints only the icon's
        // non-transparent pixels.
        if (this.textColor == null || this.textColor.isEmpty()) {
            homeTitle.setTextColor(Color.parseColor(ZIApplication.textColor));
            headerIcon.setColorFilter(Color.parseColor(ZIApplication.textColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            homeTitle.setTextColor(Color.parseColor(this.textColor));
            headerIcon.setColorFilter(Color.parseColor(this.textColor), PorterDuff.Mode.SRC_ATOP);
        }
        // The header height is 10% of the screen height. For example, 1920 px gives 192.0,
        // truncated by the cast to 192 px. The 1 px bottom margin leaves a thin gap under the
        // header.
        int titleViewHeight = (int) (((double) getResources().getDisplayMetrics().heightPixels) * 0.1d);
        RelativeLayout.LayoutParams titleViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleViewHeight);
        titleViewLayoutParams.setMargins(0, 0, 0, 1);
        nestedTabsHeaderContainer.setLayoutParams(titleViewLayoutParams);
        return rootView;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks only log the position. Nothing is opened or selected.
        AppLog.logError(BinListFragment.class, "===onItemClicked====" + position);
    }

    public void onResume() {
        super.onResume();
        // With no data or an empty P_DATA list, no adapter is set and the list view is left
        // unstyled.
        if (this.binData != null && this.binData.getP_DATA().size() > 0) {
            setListAdapter(new BinListAdapter());
            // A null or empty backgroundColor falls back to ZIApplication.headerColor here too.
            getListView().setBackgroundColor(parsedBackgroundColor());
            getListView().setOnItemClickListener(this);
            // Dividers are drawn in the background colour at 2 px, so the rows look separated by a
            // band of the background rather than by a contrasting line.
            getListView().setDivider(new ColorDrawable(parsedBackgroundColor()));
            getListView().setDividerHeight(2);
        }
    }

    /**
     * Caches a row's child views. It is stored as the row view's tag so that recycled rows skip
     * the findViewById calls.
     */
    static class BinItemViewHolder {
        ImageView icon;
        LinearLayout itemParent;
        LinearLayout rootLayout;
        TextView contentView;
        TextView dateView;
        TextView noteView;
        TextView titleView;

        BinItemViewHolder() {
        }
    }

    class BinListAdapter extends BaseAdapter {
        /**
         * Reassigned on every getView call, so it only refers to the row currently being bound.
         */
        BinItemViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(BinListFragment.this.host);

        BinListAdapter() {
        }

        /**
         * For example, 3 entries give a count of 4. Positions 0 to 2 are data rows and position 3
         * is the note row.
         */
        public int getCount() {
            // One extra row for the trailing note
            return BinListFragment.this.binData.getP_DATA().size() + 1;
        }

        /**
         * No caller in this class reads items or ids; onItemClick only logs the position.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                this.holder = new BinItemViewHolder();
                convertView = this.inflater.inflate(R.layout.login_options_item_layout, parent, false);
                this.holder.titleView = (TextView) convertView.findViewById(R.id.textTitleHomeListItem);
                this.holder.contentView = (TextView) convertView.findViewById(R.id.textContentHomeListItem);
                this.holder.icon = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
                this.holder.dateView = (TextView) convertView.findViewById(R.id.textDate);
                this.holder.noteView = (TextView) convertView.findViewById(R.id.note_text);
                this.holder.itemParent = (LinearLayout) convertView.findViewById(R.id.list_item_parent);
                this.holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
                convertView.setTag(this.holder);
            } else {
                this.holder = (BinItemViewHolder) convertView.getTag();
            }
            // Recycled rows keep the settings from their previous position, except visibility:
            // the date view is shown for every row, and a data row shows its other views again.
            this.holder.dateView.setVisibility(View.VISIBLE);
            TypefaceUtils.applyTypeface(this.holder.rootLayout);
            // Data rows first re-show every view that a recycled note row may have hidden.
            if (position < BinListFragment.this.binData.getP_DATA().size()) {
                this.holder.noteView.setVisibility(View.GONE);
                this.holder.titleView.setVisibility(View.VISIBLE);
                this.holder.icon.setVisibility(View.VISIBLE);
                this.holder.contentView.setVisibility(View.VISIBLE);
                this.holder.itemParent.setVisibility(View.VISIBLE);
                // Picasso loads the icon asynchronously. It shows the loading drawable meanwhile,
                // shows the launcher icon on failure, and resizes to the list item dimensions with
                // a centre crop.
                RequestCreator pm = Picasso.get().load(BinListFragment.this.binData.getP_DATA().get(position).getIconURL());
                pm.placeholder(BinListFragment.this.getResources().getDrawable(R.drawable.loading));
                pm.error(BinListFragment.this.getResources().getDrawable(R.drawable.ic_launcher));
                pm.centerCrop();
                pm.resize((int) BinListFragment.this.getResources().getDimension(R.dimen.list_item_image_width), (int) BinListFragment.this.getResources().getDimension(R.dimen.list_item_image_height));
                pm.into(this.holder.icon);
                this.holder.titleView.setTextSize(17.0f);
                this.holder.contentView.setTextSize(15.0f);
                this.holder.dateView.setTextSize(15.0f);
                // The entry title uses the background colour, so it contrasts with the row rather
                // than blending into it.
                this.holder.titleView.setTextColor(BinListFragment.this.parsedBackgroundColor());
                this.holder.titleView.setText(BinListFragment.this.binData.getP_DATA().get(position).getTitle());
                this.holder.dateView.setText(BinListFragment.this.binData.getP_DATA().get(position).getDateTime());
                // Passing the view's current typeface keeps its font family and adds bold. A
                // recycled row that is already bold stays bold.
                this.holder.dateView.setTypeface(this.holder.dateView.getTypeface(), Typeface.BOLD);
                this.holder.contentView.setText(BinListFragment.this.binData.getP_DATA().get(position).getMessage());
            } else if (position == BinListFragment.this.binData.getP_DATA().size()) {
                this.holder.noteView.setTextSize(17.0f);
                this.holder.noteView.setVisibility(View.VISIBLE);
                this.holder.titleView.setVisibility(View.GONE);
                this.holder.icon.setVisibility(View.GONE);
                this.holder.contentView.setVisibility(View.GONE);
                this.holder.noteView.setText(BinListFragment.this.alertText);
                this.holder.noteView.setTextColor(Color.WHITE);
                this.holder.itemParent.setBackgroundColor(BinListFragment.this.parsedBackgroundColor());
                // The item parent is hidden on this row. A data row that later reuses this view
                // makes it visible again but keeps this background colour.
                this.holder.itemParent.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}

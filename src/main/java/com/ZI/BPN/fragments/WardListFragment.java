/*
 * List screen showing the places that belong to one ward. onCreateView loads the stored LOCATIONS
 * object and styles a header from the tab and background colours. onResume keeps the entries whose
 * ward ID matches and whose type is SUBURB, and binds them through WardAdapter. Tapping an entry
 * with details opens them in an HtmlTextFragment. onStop logs the time between onResume and onStop
 * as a usage record, and setTab, setBgColor and setWardArgs must be called before the view is
 * created.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.LOCATIONS;
import com.ZI.BPN.pojos.Location;
import com.ZI.BPN.pojos.MEMBER;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WardListFragment extends ListFragment implements android.widget.AdapterView.OnItemClickListener {
    /**
     * Host activity captured in onAttach, used for loading stored objects, the adapter's inflater,
     * fragment transactions and usage logging.
     */
    private FragmentActivity activity;
    /**
     * Optional background colour string; when it is null or empty, ZIApplication.headerColor is
     * used instead.
     */
    private String bgColor;
    private HashMap<String, MEMBER> membersById = new HashMap<>();

    private GridView gridView;
    /**
     * Stored location list loaded in onCreateView; onResume skips all list setup when it is null
     * or empty.
     */
    private LOCATIONS locations;
    /**
     * Wall-clock time in milliseconds of the last onResume, the start of the interval that onStop
     * logs.
     */
    private long resumeTime;
    private Tab tab;
    private String headerFontColor, tabBgColor;
    /**
     * Filled in onCreateView from the tab's comma-separated colour array; "#111111,#222222" adds
     * two entries.
     */
    private ArrayList<String> tabColors = new ArrayList<>();
    /**
     * The empty defaults match only locations whose ward ID is also empty.
     */
    private String wardId = "", title = "";
    /**
     * Filtered locations shown in the list; rebuilt in each onResume and indexed by position in
     * both the adapter and onItemClick.
     */
    private ArrayList<Location> wardLocations = new ArrayList<Location>();

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public void setBgColor(String color) {
        bgColor = color;
    }

    /**
     * Must be called before the view is created and resumed, since onCreateView shows title and
     * onResume filters by wardId.
     */
    public void setWardArgs(String wardId, String title) {
        this.wardId = wardId;
        this.title = title;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reloaded each time the view is created, using the simple class name "LOCATIONS" as the
        // key.
        locations = (LOCATIONS) SerializedObjectStore.loadObject(LOCATIONS.class.getSimpleName(), activity, null);
        RelativeLayout home_frag_layout;
        TextView home_frag_title;
        ImageView header_icon;
        EditText searchField;
        LinearLayout nestedTabsHeader;
        // Without a tab, headerFontColor stays unset, so the title and icon fall back to
        // ZIApplication.textColor.
        if (tab != null) {
            headerFontColor = tab.getHEADER_FONT_IMAGE_COLOR();
            tabBgColor = tab.getTAB_BG_COLOR();
            if (tab.getTAB_ARRAY_COLOR() != null) {
                // "#111111,#222222" splits into two colour strings; a space after a comma stays
                // part of the next entry.
                ArrayList<String> clr = new ArrayList<String>(Arrays.asList(tab.getTAB_ARRAY_COLOR().split(",")));
                tabColors.addAll(clr);
                String val = tab.getTAB_ARRAY_COLOR();
                AppLog.logError(WardListFragment.class, "Array of Colors:" + val);
                AppLog.logError(WardListFragment.class, "size of Colors array:" + tabColors.size());
            }
        }
        View v = inflater.inflate(R.layout.nested_tabs_layout, container, false);
        home_frag_layout = (RelativeLayout) v.findViewById(R.id.home_fragment_layout);
        TypefaceUtils.applyTypeface(home_frag_layout);

        // Layout params exist here only because a container is passed to inflate; the height is
        // only logged.
        int viewHeight = v.getLayoutParams().height;
        AppLog.logError(WardListFragment.class, "===========view height====" + viewHeight);

        home_frag_title = (TextView) v.findViewById(R.id.home_frag_title);
        header_icon = (ImageView) v.findViewById(R.id.header_icon);
        searchField = (EditText) v.findViewById(R.id.searchField);
        gridView = (GridView) v.findViewById(R.id.gridview);
        nestedTabsHeader = (LinearLayout) v.findViewById(R.id.nestedtabs_header);

        // Holds the screen height in pixels, which sets the header height below.
        float density = getResources().getDisplayMetrics().heightPixels;

        header_icon.setVisibility(View.VISIBLE);
        nestedTabsHeader.setVisibility(View.VISIBLE);

        // bgColor wins when set, and otherwise the app header colour fills the layout, grid and
        // header strip; Color.parseColor throws for an invalid string.
        if (bgColor != null && !bgColor.isEmpty()) {
            v.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(bgColor));
            gridView.setBackgroundColor(Color.parseColor(bgColor));
            nestedTabsHeader.setBackgroundColor(Color.parseColor(bgColor));

        } else {
            gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            v.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            nestedTabsHeader.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

        }

        // The same colour tints the title and the icon; SRC_ATOP keeps the icon's shape and
        // replaces its colour.
        if (headerFontColor != null && !headerFontColor.isEmpty()) {
            home_frag_title.setTextColor(Color.parseColor(headerFontColor));
            header_icon.setColorFilter(Color.parseColor(headerFontColor), PorterDuff.Mode.SRC_ATOP);

        } else {
            home_frag_title.setTextColor(Color.parseColor(ZIApplication.textColor));
            header_icon.setColorFilter(Color.parseColor(ZIApplication.textColor), PorterDuff.Mode.SRC_ATOP);

        }
        home_frag_title.setText(title);
        final int headerHeight;

        // header takes a tenth of the screen height
        headerHeight = (int) (density * 0.10);

        // A screen 1920 pixels high gives 192.0, truncated to a 192-pixel header; the one-pixel
        // bottom margin leaves a thin line below it.
        RelativeLayout.LayoutParams hdrLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
        hdrLayoutParams.setMargins(0, 0, 0, 1);
        nestedTabsHeader.setLayoutParams(hdrLayoutParams);

        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        AppLog.logError(WardListFragment.class, "===onItemClicked====" + position);

        // Position indexes wardLocations directly; an entry with null or empty details ignores the
        // tap.
        if (wardLocations.get(position).getDETAILS() != null && !wardLocations.get(position).getDETAILS().isEmpty()) {
            // Overwrites the Tab's HTML content with the details, which then reach the new
            // fragment through setTab.
            tab.setHTML_CONTENT(wardLocations.get(position).getDETAILS());
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            Fragment f = Fragment.instantiate(activity, HtmlTextFragment.class.getName());
            HtmlTextFragment myPage = (HtmlTextFragment) f;

            myPage.setTab(tab);
            myPage.setBackgroundColorOverride(bgColor);
            myPage.setTitleOverride(wardLocations.get(position).getLOCATION());
            transaction.replace(R.id.realtabcontent, f);
            // Adding to the back stack lets Back return to this list.
            transaction.addToBackStack(null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing first stops entries from repeating when the fragment resumes again.
        wardLocations.clear();
        if (locations != null && locations.getLOCATIONS().size() > 0) {
            for (int i = 0; i < locations.getLOCATIONS().size(); i++) {

                // Both an equal ward ID and a location type of SUBURB, in any case, are needed;
                // for ward "12", a ward-12 row typed "suburb" is kept and one typed "WARD" is
                // dropped.
                if (wardId != null && wardId.equals(locations.getLOCATIONS().get(i).getWARD_ID()) && locations.getLOCATIONS().get(i).getLOCATION_TYPE() != null && locations.getLOCATIONS().get(i).getLOCATION_TYPE().equalsIgnoreCase("SUBURB")) {
                    wardLocations.add(locations.getLOCATIONS().get(i));
                }
            }

            AppLog.logError(WardListFragment.class, "" + membersById);

            // A new adapter is set on every resume; the list background and divider use the same
            // colour fallback as onCreateView.
            setListAdapter(new WardAdapter());
            // Without a bgColor the header colour is used, as in onCreateView.
            getListView().setBackgroundColor(Color.parseColor(bgColor != null && !bgColor.isEmpty() ? bgColor : ZIApplication.headerColor));
            getListView().setOnItemClickListener(this);
            getListView().setDivider(new ColorDrawable(Color.parseColor(bgColor != null && !bgColor.isEmpty() ? bgColor : ZIApplication.headerColor)));
            // Divider height is in pixels, so rows are separated by 2-pixel bands in the
            // background colour.
            getListView().setDividerHeight(2);
        }

        // Set after the list setup, so it marks the start of the interval that onStop logs.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        ContentValues values = new ContentValues();
        // Resumed at 1000 ms and stopped at 4500 ms gives 3500; end_ts comes from a second clock
        // read, so it can be slightly later than resumeTime plus active_time.
        long totalTime = System.currentTimeMillis() - resumeTime;
        values.put("active_time", totalTime);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", resumeTime);
        values.put("type", "TAB");
        // Without a tab, type_pk is left out of the usage record.
        if (tab != null) {
            values.put("type_pk", tab.getTAB_ID());
        }
        AppUtils.logUsageRecord(activity, values);

    }

    /**
     * Adapter over wardLocations that shows only each location's name; getItem returns null and
     * getItemId returns 0, so callers use position to index wardLocations.
     */
    class WardAdapter extends BaseAdapter {
        /**
         * Holds the row bound most recently, and each getView call reassigns it.
         */
        WardViewHolder holder;
        /**
         * Created together with the adapter in onResume, so activity must already be set by
         * onAttach.
         */
        LayoutInflater inflater = LayoutInflater.from(activity);


        @Override
        public int getCount() {
            return wardLocations.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and tagged with their holder, and recycled rows take the
            // holder from their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.wards_list_item_layout, parent, false);
                holder = new WardViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.ward_name);
                holder.location = (TextView) convertView.findViewById(R.id.ward_location);
                holder.contactCouncil = (TextView) convertView.findViewById(R.id.ward_contact_council);
                holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);

                convertView.setTag(holder);
            } else {
                holder = (WardViewHolder) convertView.getTag();
            }
            // The typeface is applied on every bind, recycled rows included.
            TypefaceUtils.applyTypeface(holder.parentLayout);
            holder.name.setText(wardLocations.get(position).getLOCATION());
            // The location and contact lines are hidden, leaving only the name visible.
            holder.contactCouncil.setVisibility(View.GONE);
            holder.location.setVisibility(View.GONE);

            return convertView;
        }
    }

    /**
     * View references for one row, stored as that row view's tag.
     */
    static class WardViewHolder {
        TextView name;
        TextView location;
        TextView contactCouncil;
        LinearLayout parentLayout;

    }

}

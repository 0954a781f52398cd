/*
 * Lists the council entries of one category, either as rows in the fragment's own list or as
 * two-column tiles in a grid. onCreate reads the stored NEARBYDATA and keeps only the entries
 * whose TYPE matches the tab's LOCAL_VIEW, collecting the tab's color list along the way.
 * onCreateView builds a header styled from the tab, and onResume picks the adapter from
 * DISPLAY_VIEW. The adapters share councilInfos, colors and tab with the fragment, and a tap in
 * either view opens MapActivity with the position and the tab id. setTab must be called before
 * onResume, since onResume and the adapters read tab directly.
 */
package com.ZI.BPN.safetyapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.COUNCIL_INFO;
import com.ZI.BPN.pojos.NEARBYDATA;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class TabListFragment extends ListFragment {

    /**
     * Set in onAttach; onCreate uses it to load stored data, so attaching must come first, as in
     * the normal lifecycle order.
     */
    FragmentActivity activity;
    /**
     * Supplied through setTab; package-visible so CouncilItemClickListener can read its TAB_ID.
     */
    Tab tab;
    private NEARBYDATA nearbyData;
    private GridView gridView;
    /**
     * Written by GridItemAdapter.getView on each call and reused there to size the icon.
     */
    private int rowHeight;
    /**
     * The entries of nearbyData whose TYPE equals the tab's LOCAL_VIEW, in stored order; both
     * adapters and the click position index into this list.
     */
    private ArrayList<COUNCIL_INFO> councilInfos = new ArrayList<COUNCIL_INFO>();
    /**
     * Background colors that both adapters cycle through by position; filled from TAB_ARRAY_COLOR
     * in onCreate.
     */
    private ArrayList<String>colors= new ArrayList<String>();

    /**
     * Besides styling the header, this finds the grid view that onResume later fills. Colors start
     * from the app defaults, but a non-null tab replaces both with its own values even when those
     * are null or empty. In that case the fallbacks below apply: ZIApplication.headerColor for the
     * background and white for the text and icon tint.
     */
    private void setupHeader(View view){
        RelativeLayout header = (RelativeLayout) view.findViewById(R.id.nestedtabs_header);
        TextView headerText = (TextView) view.findViewById(R.id.home_frag_title);
        ImageView headerImage = (ImageView) view.findViewById(R.id.header_icon);
        gridView=(GridView)view.findViewById(R.id.grid_view);
        String imageUrl ;
        String backgroundColor;
        String textColor ;

        backgroundColor = ZIApplication.headerColor;
        textColor=ZIApplication.textColor;
        if (tab != null) {
            imageUrl = tab.getICON_URL();
            backgroundColor = tab.getTAB_BG_COLOR();
            textColor = tab.getTAB_TEXT_COLOR();
            // A tab background color also paints the whole fragment root, not only the header.
            if (backgroundColor != null && !backgroundColor.isEmpty()) {
                view.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            }
        }

        // The header is a tenth of the screen height, e.g. 192 px on a 1920 px display; the 1 px
        // bottom margin leaves a line under it.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.1);

        headerText.setText(tab != null ? tab.getTAB_NAME() : "");
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);

        headerParams.setMargins(0,0,0,1);
        header.setLayoutParams(headerParams);
        if(backgroundColor!=null && !backgroundColor.isEmpty()){
            header.setBackgroundColor(Color.parseColor(backgroundColor));
        }else {
            header.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        }

        if(textColor!=null && !textColor.isEmpty()) {
            headerText.setTextColor(Color.parseColor(textColor));
            headerImage.setColorFilter(Color.parseColor(textColor),PorterDuff.Mode.SRC_ATOP);
        }else {
            headerText.setTextColor(Color.WHITE);
            headerImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        int tag_icon ;
        String imageText;
        // An icon name like "fa-map" becomes "fa_map" for the resource lookup; no tab, a null
        // name, or a name without the "fa-" prefix uses the info-circle name.
        if(tab!=null && tab.getICON_URL()!=null && tab.getICON_URL().startsWith("fa-")) {
            imageText=tab.getICON_URL().replace("-", "_");
            tag_icon = AppUtils.getStringResourceId(activity,imageText);
        }else {
            imageText="fa_info_circle_o";
            tag_icon = AppUtils.getStringResourceId(activity,imageText);
        }
        Drawable myIcon = AppUtils.createIconView(activity, tag_icon);
        headerImage.setImageDrawable(myIcon);
    }

    /**
     * Fires only in list mode. Position counts within the filtered councilInfos, not the full
     * COUNCILINFO list, and Integer.parseInt throws NumberFormatException if TAB_ID is not a
     * number.
     */
    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {
        Intent intent = new Intent(this.activity,MapActivity.class);
        intent.putExtra("index",position);
        intent.putExtra("tab_id",Integer.parseInt(tab.getTAB_ID()));
        startActivity(intent);
    }

    public void setTab(Tab t) {
        tab = t;
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        activity = (FragmentActivity) a;

    }

    /**
     * Needs activity from onAttach and a tab set beforehand; with no tab, or a tab without
     * LOCAL_VIEW, nothing is kept and both adapters report zero items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored NEARBYDATA must exist at this point, because getCOUNCILINFO is called on the
        // result straight away.
        nearbyData = (NEARBYDATA) SerializedObjectStore.loadObject(NEARBYDATA.class.getSimpleName(), activity, null);
        int size = nearbyData.getCOUNCILINFO().size();
        AppLog.logError(TabListFragment.class, "" + size);
        for (int i = 0; i < nearbyData.getCOUNCILINFO().size(); i++) {
            // TYPE is compared ignoring case, so "hospital" matches a LOCAL_VIEW of "HOSPITAL".
            if (tab != null && tab.getLOCAL_VIEW() != null && nearbyData.getCOUNCILINFO().get(i).getTYPE().equalsIgnoreCase(tab.getLOCAL_VIEW())) {
                councilInfos.add(nearbyData.getCOUNCILINFO().get(i));

                // The comma-separated colors are trimmed and appended once per matching entry.
                // With two matches and "red, blue" the list holds four entries, and position
                // modulo four still alternates red and blue.
                if(tab.getTAB_ARRAY_COLOR()!=null){
                    for(String colour : tab.getTAB_ARRAY_COLOR().split(",")){
                        colors.add(colour.trim());
                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_messages_list, container, false);
        LinearLayout parentlayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        TypefaceUtils.applyTypeface(parentlayout);
        setupHeader(view);
        return view;
    }

    /**
     * A new adapter is built on each resume, so it reflects councilInfos and tab as they stand
     * then. "LIST_VIEW", in any letter case, uses the fragment's own list; any other value,
     * including null, shows the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        String disp = tab.getDISPLAY_VIEW();
        AppLog.logError(TabListFragment.class, "Display View:" + disp);
        if (tab.getDISPLAY_VIEW() != null && tab.getDISPLAY_VIEW().equalsIgnoreCase("LIST_VIEW")) {
            final ListItemAdapter listAdapter = new ListItemAdapter();
            setListAdapter(listAdapter);
        }else {

            final GridItemAdapter gridAdapter = new GridItemAdapter();
            gridView.setAdapter(gridAdapter);
            gridView.setVisibility(View.VISIBLE);
            // The grid takes the tab's background color, or ZIApplication.headerColor when the tab
            // has none.
            if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty())
                gridView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            else
                gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            // Grid taps go through CouncilItemClickListener, which sends the same extras as
            // onListItemClick.
            gridView.setOnItemClickListener(new CouncilItemClickListener(this));
        }
    }

    /**
     * Caches a row's or tile's child views on the view's tag so that recycled views skip
     * findViewById. titleParams and titleMaxLines hold the title settings as first inflated; the
     * grid restores them when a recycled tile shows an icon again, and the list adapter leaves
     * them unset.
     */
    static class ViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView iconView;
        LinearLayout parentLayout;
        ViewGroup.LayoutParams titleParams;
        int titleMaxLines;
    }

    /**
     * Row adapter for list mode, with one row per councilInfos entry; only the title shows,
     * because the content line is hidden.
     */
    class ListItemAdapter extends BaseAdapter {

        LayoutInflater inflater = activity.getLayoutInflater();
         /**
          * Holds the holder of the row being bound; it is reassigned on every getView call and
          * carries nothing between calls.
          */
         ViewHolder holder;

        @Override
        public int getCount() {
            return councilInfos.size();
        }

        /**
         * getItem returns null, so callers must read entries from councilInfos by position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Row views are inflated once and then recycled, and their holder is found again
            // through the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.login_options_item_layout, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.textTitleHomeListItem);
                holder.contentView = (TextView) convertView.findViewById(R.id.textContentHomeListItem);
                holder.iconView = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
                holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.list_item_parent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TypefaceUtils.applyTypeface(holder.parentLayout);

            // Color precedence comes first here. With a color list and a text color, the row
            // background cycles through the list by position, e.g. three colors at position 4 give
            // index 1. Failing that, a tab text and background pair paints every row alike.
            // Otherwise only the text and icon take ZIApplication.primaryColor, and the row
            // background stays as inflated.
            if(colors.size()>0 && tab.getTAB_TEXT_COLOR()!=null && !tab.getTAB_TEXT_COLOR().isEmpty()){
                int colorCount = colors.size();
                int temp= position%colorCount;
                holder.parentLayout.setBackgroundColor(Color.parseColor(colors.get(temp)));
                holder.iconView.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()),PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                holder.contentView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            }else if(tab.getTAB_TEXT_COLOR() != null && tab.getTAB_BG_COLOR()!=null && !tab.getTAB_TEXT_COLOR().isEmpty() && !tab.getTAB_BG_COLOR().isEmpty()){
                holder.parentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                holder.iconView.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()),PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                holder.contentView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            }else {
                holder.iconView.setColorFilter(Color.parseColor(ZIApplication.primaryColor),PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                holder.contentView.setTextColor(Color.parseColor(ZIApplication.primaryColor));
            }

            holder.titleView.setText(councilInfos.get(position).getNAME());
            holder.contentView.setVisibility(View.GONE);

            // The icon shows only when SHOW_ICON is "1" and the entry's ICON is a URL that URLUtil
            // accepts. Picasso shows the loading drawable meanwhile and the launcher icon on
            // failure, and crops the image to the list item dimensions.
            if (tab.getSHOW_ICON() != null && !tab.getSHOW_ICON().isEmpty() && tab.getSHOW_ICON().equalsIgnoreCase("1") && URLUtil.isValidUrl(councilInfos.get(position).getICON())) {
                holder.iconView.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(councilInfos.get(position).getICON());
                request.placeholder(getResources().getDrawable(R.drawable.loading));
                request.error(getResources().getDrawable(R.drawable.ic_launcher));
                request.centerCrop();
                int width = (int) getResources().getDimension(R.dimen.list_item_image_width);
                int height = (int) getResources().getDimension(R.dimen.list_item_image_height);
                request.resize(width, height);
                request.into(holder.iconView);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }



            return convertView;
        }
    }

    /**
     * Tile adapter for grid mode: each tile is half the screen wide, and five rows fit in the
     * screen height left after removing 20 percent of it, the status bar and the tab bar.
     */
    class GridItemAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(activity);
         ViewHolder holder;

        @Override
        public int getCount() {
            return councilInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every item id is 0; CouncilItemClickListener uses only the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_layout, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.textTitleHomeListItem);
                holder.iconView = (ImageView) convertView.findViewById(R.id.imageHomeListItem);
                holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.grid_layout_parent);
                // These are saved only on first inflation, so they record the layout's own title
                // settings before any branch below changes them.
                holder.titleParams = holder.titleView.getLayoutParams();
                holder.titleMaxLines = holder.titleView.getMaxLines();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TypefaceUtils.applyTypeface(holder.parentLayout);

            //To apply dynamic width in grid layout
            Resources resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int width = metrics.widthPixels;
            int deviceHeight = metrics.heightPixels;
            int height = deviceHeight;
            // For example, on a 1080 x 1920 screen with a 63 px status bar and a 150 px tab bar,
            // 1920 - 384 - 213 = 1323, so rowHeight is 264 and the tile is 538 by 262 px. The 1 px
            // margins on each side bring that back to 540 by 264, giving two columns and five
            // rows.
            height = (int)(height - (deviceHeight * 0.2) - (AppUtils.getStatusBarHeight(activity)  + AppUtils.getTabBarHeight(activity)));
            rowHeight = (height / 5);
            width = (width / 2);
            width=width-2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, rowHeight-2);
            layoutParams.setMargins(1,1,1,1);
            holder.parentLayout.setLayoutParams(layoutParams);


            holder.iconView.setVisibility(View.VISIBLE);
            // The first rule matches the list adapter: a color list plus a text color cycles the
            // tile backgrounds by position.
            if(colors.size()>0 && tab.getTAB_TEXT_COLOR()!=null && !tab.getTAB_TEXT_COLOR().isEmpty()){
                int colorCount = colors.size();
                int temp= position%colorCount;
                holder.parentLayout.setBackgroundColor(Color.parseColor(colors.get(temp)));
                holder.iconView.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()),PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            }else if(tab.getTAB_BG_COLOR()!=null && !tab.getTAB_BG_COLOR().isEmpty()) {
                if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                    holder.parentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                    holder.iconView.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
                    holder.titleView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
                }else if(tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty()) {
                    holder.parentLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                    holder.iconView.setColorFilter(Color.parseColor(tab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
                    holder.titleView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                }
            }
            else {
                holder.iconView.setColorFilter(Color.parseColor(ZIApplication.primaryColor),PorterDuff.Mode.SRC_ATOP);
                holder.titleView.setTextColor(Color.parseColor(ZIApplication.primaryColor));
            }
            holder.titleView.setText(councilInfos.get(position).getNAME());

            if (tab.getSHOW_ICON() != null && !tab.getSHOW_ICON().isEmpty() && tab.getSHOW_ICON().equalsIgnoreCase("1") && URLUtil.isValidUrl(councilInfos.get(position).getICON())) {
                holder.iconView.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(councilInfos.get(position).getICON());
                request.placeholder(getResources().getDrawable(R.drawable.loading));
                request.error(getResources().getDrawable(R.drawable.ic_launcher));
                // The image is cropped to a third of the tile width and half the row height, which
                // is 179 by 132 px in the example above.
                request.resize(width/3,rowHeight/2);
                request.centerCrop();
                request.into(holder.iconView);
                holder.titleView.setSingleLine(holder.titleMaxLines == 1);
                holder.titleView.setMaxLines(holder.titleMaxLines);
                holder.titleView.setLayoutParams(holder.titleParams);

                // Title size follows the name's length, in sp, the unit of single-argument
                // setTextSize; at TV density it is set to 20 regardless of length.
                int length = councilInfos.get(position).getNAME().length();
                int screenDensity = activity.getResources().getDisplayMetrics().densityDpi;

                    AppLog.logError(GridItemAdapter.class,"Screen Density:"+screenDensity);

                    if(screenDensity != DisplayMetrics.DENSITY_TV){
                        // Names of 21 to 39 characters get 14 sp on one line, cut with an ellipsis
                        // at the end.
                        if(length>20){
                            if(length<40){
                                float pixel = 14;
                                holder.titleView.setTextSize(pixel);
                                holder.titleView.setSingleLine(true);
                                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                            }else{
                                // For 40 characters or more the view is returned here without a
                                // size being set, so it keeps whatever size it already had.
                                return convertView;
                            }
                        }
                        else{
                            // Names of 15 to 19 characters get 16 sp; a name of exactly 20 passes
                            // neither check and its size is left unchanged.
                            if(length>14){
                                if(length<20){
                                    float pixel = 16;
                                    holder.titleView.setTextSize(pixel);
                                }
                            }
                            else if(length<=14){
                                float pixel = 18;
                                holder.titleView.setTextSize(pixel);
                            }
                        }
                    }else{
                        float pixel = 20;
                        holder.titleView.setTextSize(pixel);
                    }

            } else {
                // The icon branch puts the title's layout back when this view is reused for a
                // cell with an icon.
                holder.titleView.setSingleLine(false);
                holder.iconView.setVisibility(View.GONE);
                // Without an icon, the title takes up the whole tile.
                holder.titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            }

            return convertView;
        }
    }
}

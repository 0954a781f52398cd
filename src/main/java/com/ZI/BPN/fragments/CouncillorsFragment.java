/*
 * Lists the members of one ward in a themed list and opens a detail fragment for a tapped member.
 * Callers set the tab, header color and ward info before the fragment is shown. onAttach keeps the
 * activity, onCreateView loads the stored client params and members and builds the colored header,
 * and onResume filters members by ward into wardMembers and installs MemberAdapter. Taps go
 * through onItemClick to openMemberFragment, and the time between onResume and onStop is logged as
 * a usage record.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.MEMBER;
import com.ZI.BPN.pojos.Members;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class CouncillorsFragment extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * Members of the selected ward, rebuilt in onResume; list positions index into it both for
     * rows and for opening details.
     */
    ArrayList<MEMBER> wardMembers = new ArrayList<MEMBER>();
    private Tab tab;
    private CLIENT_PARAMS clientParams;
    private FragmentActivity activity;
    private TEXT_MESSAGES textMessages;
    private GridView gridView;
    private String headerFontColor;
    private String headerColor;
    private Members members;
    /**
     * Edge length in pixels of the square member photos, 15% of screen height; it is computed in
     * onCreateView before the adapter uses it.
     */
    private int imageSize;
    private String wardId;
    private String subtitle;
    /**
     * Time of the last onResume, which onStop uses to measure how long the tab was visible.
     */
    private long startTime;

    /**
     * Replaces the tab content container with a CouncillorDetailsFragment for the member at index
     * in wardMembers, passing along the tab and header tint. The back stack entry lets Back return
     * to this list.
     */
    private void openMemberFragment(int index) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment memberDetails = Fragment.instantiate(activity, CouncillorDetailsFragment.class.getName());

        ((CouncillorDetailsFragment) memberDetails).setTab(tab);
        ((CouncillorDetailsFragment) memberDetails).setMember(wardMembers.get(index));
        ((CouncillorDetailsFragment) memberDetails).setTintColor(headerColor);

        ft.replace(R.id.realtabcontent, memberDetails);

        ft.addToBackStack(null);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public void setHeaderColor(String color) {
        this.headerColor = color;
    }

    /**
     * The first argument is matched, ignoring case, against each member's WARD_ID in onResume; the
     * second is shown as the header subtitle.
     */
    public void setWardInfo(String city, String wardNo) {
        this.wardId = city;
        this.subtitle = wardNo;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Client params and members are reloaded from the serialized store each time the view is
        // built; if members comes back null, onResume shows no list.
        this.clientParams = (CLIENT_PARAMS) com.ZI.BPN.utils.SerializedObjectStore.loadObject(CLIENT_PARAMS.class.getSimpleName(), activity, null);
        this.members = (Members) SerializedObjectStore.loadObject(Members.class.getSimpleName(), activity, null);
        this.textMessages = AppUtils.getTextMessages(activity);
        if (tab != null) {
            headerFontColor = tab.getHEADER_FONT_IMAGE_COLOR();
        }
        View vi = inflater.inflate(R.layout.councillors_layout, container, false);
        RelativeLayout rl = (RelativeLayout) vi.findViewById(R.id.home_fragment_layout);
        TypefaceUtils.applyTypeface(rl);
        Integer height = vi.getLayoutParams().height;
        AppLog.logError(CouncillorsFragment.class, "===========view height====" + height);
        TextView title = (TextView) vi.findViewById(R.id.home_frag_title);
        TextView sub_title = (TextView) vi.findViewById(R.id.sub_title);
        ImageView img_view = (ImageView) vi.findViewById(R.id.header_icon);
        gridView = (GridView) vi.findViewById(R.id.gridview);

        LinearLayout parent_layout = (LinearLayout) vi.findViewById(R.id.nestedtabs_header);
        img_view.setVisibility(View.VISIBLE);
        parent_layout.setVisibility(View.VISIBLE);
        String backgroundColor;
        // A non-empty headerColor set by the caller colors the layout and the grid; otherwise the
        // application-wide header color is used. The chosen color also paints the header strip.
        if (headerColor != null && !headerColor.isEmpty()) {
            vi.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(headerColor));
            gridView.setBackgroundColor(Color.parseColor(headerColor));
            backgroundColor = headerColor;
        } else {
            gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            vi.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            backgroundColor = ZIApplication.headerColor;
        }

        parent_layout.setBackgroundColor(Color.parseColor(backgroundColor));
        String fontColor;
        // The font color comes from the tab's HEADER_FONT_IMAGE_COLOR when present, else from the
        // application text color, and it also tints the header icon.
        if (headerFontColor != null && !headerFontColor.isEmpty()) {
            title.setTextColor(Color.parseColor(headerFontColor));
            sub_title.setTextColor(Color.parseColor(headerFontColor));
            fontColor = headerFontColor;

        } else {
            title.setTextColor(Color.parseColor(ZIApplication.textColor));
            sub_title.setTextColor(Color.parseColor(ZIApplication.textColor));
            fontColor = ZIApplication.textColor;

        }
        img_view.setColorFilter(Color.parseColor(fontColor), PorterDuff.Mode.SRC_ATOP);
        if (tab != null)
            title.setText(tab.getTAB_NAME());
        if (subtitle != null)
            sub_title.setText(subtitle);

        // Sizes derive from screen height. For example, 1920 px gives a 230 px header and 288 px
        // photos, and the header icon is resized to 115 px.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int headerHeight = (int) (0.12 * screenHeight);
        imageSize = (int) (0.15 * screenHeight);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
        // The one-pixel bottom margin leaves a gap under the header strip.
        params.setMargins(0, 0, 0, 1);


        parent_layout.setLayoutParams(params);
        // The icon is fetched from the tab's URL only when a network is available and the URL is
        // valid; otherwise a font icon is drawn.
        if (tab != null && AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(tab.getICON_URL())) {
            com.squareup.picasso.RequestCreator picassoRequest = Picasso.get()
                    .load(tab.getICON_URL());
            picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
            picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
            picassoRequest.resize((int) (headerHeight * .5), (int) (headerHeight * .5));
            picassoRequest.centerCrop();
            picassoRequest.into(img_view);
        } else {
            int id;
            // Icon names starting with fa- map to string resources by swapping every hyphen for an
            // underscore, so fa-info-circle becomes fa_info_circle; any other name gets
            // fa_info_circle_o.
            if (tab != null && tab.getICON_URL() != null && !tab.getICON_URL().isEmpty() && tab.getICON_URL().startsWith("fa-"))
                id = AppUtils.getStringResourceId(activity, tab.getICON_URL().replace("-", "_"));
            else
                id = AppUtils.getStringResourceId(activity, "fa_info_circle_o");

            img_view.setImageDrawable(AppUtils.createIconView(activity, id));
        }
        return vi;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openMemberFragment(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that repeated resumes do not append the same members again.
        wardMembers.clear();
        if (this.members != null && this.members.getMEMBERS().size() > 0) {
            for (int i = 0; i < this.members.getMEMBERS().size(); i++) {
                // A null wardId matches no member, which leaves the list empty.
                if (wardId != null && wardId.equalsIgnoreCase(this.members.getMEMBERS().get(i).getWARD_ID())) {
                    wardMembers.add(this.members.getMEMBERS().get(i));
                }
            }
            // The adapter and list styling are applied only when stored members exist; the click
            // listener set here routes taps to onItemClick.
            setListAdapter(new MemberAdapter());
            getListView().setBackgroundColor(Color.parseColor(headerColor != null && !headerColor.isEmpty() ? headerColor : ZIApplication.headerColor));
            getListView().setOnItemClickListener(this);
            getListView().setDivider(new ColorDrawable(Color.WHITE));
            getListView().setDividerHeight(2);
        }
        // Set on every resume, even when no list was built, so each onStop measures from the
        // latest resume.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records active_time in milliseconds plus start and end timestamps. For example, resuming
        // at 1000 and stopping at 6000 gives active_time 5000. type_pk is the tab id and is added
        // only when a tab was set.
        ContentValues contentValues = new ContentValues();
        contentValues.put("active_time", System.currentTimeMillis() - startTime);
        contentValues.put("end_ts", System.currentTimeMillis());
        contentValues.put("start_ts", startTime);
        contentValues.put("type", "TAB");
        if (tab != null)
            contentValues.put("type_pk", tab.getTAB_ID());
        AppUtils.logUsageRecord(activity, contentValues);
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class MemberViewHolder {
        TextView name;
        TextView address;
        LinearLayout parentLayout;
        ImageView photo;
        ImageView callButton;
        ImageView emailButton;
        ImageView arrowButton;
    }

    /**
     * Adapter over wardMembers; rows are tied to positions only, since getItem returns null and
     * getItemId returns 0.
     */
    class MemberAdapter extends BaseAdapter {
        final CouncillorsFragment outer = CouncillorsFragment.this;
        /**
         * Holds the holder of the row bound most recently; getView reassigns it on each call.
         */
        MemberViewHolder holder;
        LayoutInflater inflater;
        public MemberAdapter() {
            super();
            AppLog.logError(MemberAdapter.class, "===More MoreListAdapter==");
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return wardMembers.size();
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
        public View getView(final int pos, View view, ViewGroup parent) {
            // A new row is inflated and its holder stored as the tag only when no recycled view is
            // offered; otherwise the cached holder is reused.
            if (view == null) {
                view = inflater.inflate(R.layout.councillors_row_layout,
                        parent, false);
                holder = new MemberViewHolder();


                holder.name = (TextView) view
                        .findViewById(R.id.councillor_name);
                holder.address = (TextView) view
                        .findViewById(R.id.councillor_address);
                holder.photo = (ImageView) view
                        .findViewById(R.id.councillor_imgvw);
                holder.callButton = (ImageView) view.findViewById(R.id.call_btn);
                holder.emailButton = (ImageView) view.findViewById(R.id.email_btn);
                holder.arrowButton = (ImageView) view.findViewById(R.id.arrow_btn);
                holder.parentLayout = (LinearLayout) view
                        .findViewById(R.id.parent_layout);


                view.setTag(holder);

            } else {
                holder = (MemberViewHolder) view.getTag();
            }
            // The typeface is reapplied on every bind, including recycled rows.
            TypefaceUtils.applyTypeface(holder.parentLayout);
            // The row position is written into each button's view id, so the clicked view carries
            // it; new listeners are created on every bind.
            holder.callButton.setId(pos);
            holder.callButton.setOnClickListener(new DialMemberClickListener(this));
            holder.emailButton.setId(pos);
            holder.emailButton.setOnClickListener(new EmailMemberClickListener(this));

            holder.name.setText(wardMembers.get(pos).getNAME());
            holder.photo.setVisibility(View.VISIBLE);
            // Stays empty if encoding throws; a null PHOTO_URL encodes to null.
            String img_url = "";
            try {
                // Characters in the list stay as they are and others, such as spaces, are
                // percent-encoded. If encoding throws, no photo is loaded.
                img_url = Uri.encode(wardMembers.get(pos).getPHOTO_URL(), "@#&=*+-_.,:!?()/~'%");
            } catch (Exception e) {

            }
            AppLog.logError(MemberAdapter.class, img_url + "");
            com.squareup.picasso.RequestCreator picassoRequest = Picasso.get()
                    .load(img_url == null || img_url.isEmpty() ? null : img_url);
            picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
            picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
            // Photos are scaled and center-cropped to an imageSize square.
            picassoRequest.resize(imageSize, imageSize);
            picassoRequest.centerCrop();
            picassoRequest.into(holder.photo);
            return view;

        }
    }
}

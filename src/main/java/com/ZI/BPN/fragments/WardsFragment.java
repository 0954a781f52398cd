/*
 * Lists the wards held in the serialized object store, with header and row colours drawn from the
 * assigned Tab or from app-wide defaults. onCreateView reloads the wards and styles the header.
 * onResume attaches a WardsAdapter and registers the fragment as the list's item click listener.
 * Each row's location and contact views get their own click listeners. openWardFragment and
 * openDetailFragment replace the realtabcontent container with a CouncillorsFragment or a
 * WardListFragment, adding a back-stack entry so Back returns to this list.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.MEMBER;
import com.ZI.BPN.pojos.WARDS;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WardsFragment extends ListFragment implements AdapterView.OnItemClickListener {
	private long lastResumeTime;
	private HashMap<String, MEMBER> members = new HashMap();
	WARDS wards;
	private FragmentActivity activity;
	private Tab tab;
	private String headerFontColor;
	private String backgroundColor;
	/**
	 * Filled from the tab's comma-separated TAB_ARRAY_COLOR in onCreateView. When non-empty, it
	 * takes priority over the tab's single colours, both for row backgrounds and for the detail
	 * fragment's background.
	 */
	private ArrayList<String> colors = new ArrayList();
	private GridView gridView;

	/**
	 * position indexes the loaded wards list and must be in range. The tab's background colour, or
	 * "#FFFFFF" when there is no tab or colour, is passed to the councillors fragment as its
	 * header colour.
	 */
	final void openWardFragment(String fragmentTag, int position) {
		FragmentTransaction xactions = this.activity.getSupportFragmentManager().beginTransaction();
		CouncillorsFragment fragment = new CouncillorsFragment();
		fragment.setTab(this.tab);
		fragment.setWardInfo(fragmentTag, this.wards.getWARDS().get(position).getWARD_NAME());
		String headerTextColor = (this.tab != null) && (this.tab.getTAB_BG_COLOR() != null) ? this.tab.getTAB_BG_COLOR() : "#FFFFFF";
		fragment.setHeaderColor(headerTextColor);
		// The transaction is tagged with the tab's name, or null without a tab.
		xactions.replace(R.id.realtabcontent, fragment, this.tab != null ? this.tab.getTAB_NAME() : null);
		xactions.addToBackStack(null);
		xactions.commit();
	}

	/**
	 * The background colour comes from colors at the same position when the list is non-empty,
	 * otherwise from the tab's background colour. With neither available, no colour is set.
	 */
	final void openDetailFragment(String wardCode, String wardName, int position) {
		FragmentTransaction xactions = this.activity.getSupportFragmentManager().beginTransaction();
		WardListFragment fragment = new WardListFragment();
		fragment.setTab(this.tab);
		fragment.setWardArgs(wardCode, wardName);
		if (this.colors.size() > 0) {
			fragment.setBgColor(this.colors.get(position));

		} else if ((this.tab != null) && (this.tab.getTAB_BG_COLOR() != null)) {
			fragment.setBgColor(this.tab.getTAB_BG_COLOR());
		}
		xactions.replace(R.id.realtabcontent, fragment, "");
		xactions.addToBackStack(null);
		xactions.commit();
	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = ((FragmentActivity) activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DisplayMetrics metrics;
		String bgColorCode;
		String textColorCode;
		int headerHeight;
		// Reloaded each time the view is built. It may be null, which onResume checks before
		// attaching an adapter.
		this.wards = ((WARDS) SerializedObjectStore.loadObject(WARDS.class.getSimpleName(), this.activity, null));

		if (this.tab != null) {
			this.headerFontColor = this.tab.getHEADER_FONT_IMAGE_COLOR();
			this.backgroundColor = this.tab.getTAB_BG_COLOR();
			if (this.tab.getTAB_ARRAY_COLOR() != null) {
				// Entries are trimmed, so "#FF0000, #00FF00" yields "#FF0000" and "#00FF00".
				for (String colour : this.tab.getTAB_ARRAY_COLOR().split(",")) {
					this.colors.add(colour.trim());
				}
				String arrayColor = this.tab.getTAB_ARRAY_COLOR();

				AppLog.logError(WardsFragment.class, "Array of Colors:" + arrayColor);

				int size = this.colors.size();
				AppLog.logError(WardsFragment.class, "size of Colors array:" + size);
			}
		}
		View view = inflater.inflate(R.layout.nested_tabs_layout, container, false);
		TypefaceUtils.applyTypeface((RelativeLayout) view
				.findViewById(R.id.home_fragment_layout));
		int viewHeight = view.getLayoutParams().height;
		AppLog.logError(WardsFragment.class, "===========view height====" + viewHeight);
		TextView headerTextView = (TextView) view.findViewById(R.id.home_frag_title);
		ImageView iconImageView = (ImageView) view.findViewById(R.id.header_icon);
		EditText search = (EditText) view.findViewById(R.id.searchField);
		this.gridView = ((GridView) view.findViewById(R.id.gridview));
		LinearLayout headerLayout = (LinearLayout) view
				.findViewById(R.id.nestedtabs_header);
		iconImageView.setVisibility(View.VISIBLE);
		headerLayout.setVisibility(View.VISIBLE);
		// Falls back to the app-wide header colour. The chosen code is kept in bgColorCode so the
		// header uses the same colour.
		if ((this.backgroundColor != null)
				&& (!this.backgroundColor.isEmpty())) {
			view.findViewById(R.id.home_fragment_layout)
					.setBackgroundColor(Color.parseColor(this.backgroundColor));
			this.gridView.setBackgroundColor(Color.parseColor(this.backgroundColor));
			bgColorCode = this.backgroundColor;
		} else {
			this.gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			view.findViewById(R.id.home_fragment_layout).
					setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
			bgColorCode = ZIApplication.headerColor;
		}
		headerLayout.setBackgroundColor(Color.parseColor(bgColorCode));
		if ((this.headerFontColor != null)
				&& (!this.headerFontColor.isEmpty())) {
			headerTextView.setTextColor(Color.parseColor(this.headerFontColor));
			textColorCode = this.headerFontColor;
		} else {
			headerTextView.setTextColor(Color.parseColor(ZIApplication.textColor));
			textColorCode = ZIApplication.textColor;
		}
		// The icon is tinted with the same colour chosen for the header text.
		iconImageView.setColorFilter(
				Color.parseColor(textColorCode), PorterDuff.Mode.SRC_ATOP);
		if (this.tab != null) {
			headerTextView.setText(this.tab.getTAB_NAME());
		}
		metrics = getResources().getDisplayMetrics();
		// The header is 10% of the screen height, so 1920 px gives 192. The remote icon is resized
		// to half of that, 96 by 96.
		headerHeight = (int) (metrics.heightPixels * 0.1);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
		headerParams.setMargins(0, 0, 0, 1);
		headerLayout.setLayoutParams(headerParams);
		// The remote icon is requested only when there is a tab, the network is available and the
		// icon value is a valid URL. Picasso shows the loading drawable meanwhile and the launcher
		// icon on error.
		if ((this.tab != null) && (AppUtils.isNetworkAvailable(this.activity)) && (URLUtil.isValidUrl(this.tab.getICON_URL()))) {

			RequestCreator pic = Picasso.get().load(this.tab.getICON_URL());
			pic.placeholder(getResources().getDrawable(R.drawable.loading));
			pic.error(getResources().getDrawable(R.drawable.ic_launcher));
			pic.resize(headerHeight / 2, headerHeight / 2);
			pic.centerCrop();
			pic.into(iconImageView);
		}
		// Same icon-name rule as the news header: "fa-" names become underscore resource names,
		// anything else gets "fa_info_circle_o".
		String key = (this.tab != null) && (this.tab.getICON_URL() != null) && (this.tab.getICON_URL().startsWith("fa-")) ? this.tab.getICON_URL()
				.replace("-", "_") : "fa_info_circle_o";

		int iconResourceID = AppUtils.getStringResourceId(this.activity, key);
		iconImageView.setImageDrawable(AppUtils.createIconView(this.activity,
				iconResourceID));

		return view;
	}

	/**
	 * Only logs the position.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppLog.logError(WardsFragment.class, "===onItemClicked====" + position);
	}

	/**
	 * The adapter is rebuilt on every resume, but only when wards loaded and holds at least one
	 * ward. The resume time starts the usage interval that onStop closes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if ((this.wards != null) && (this.wards.getWARDS().size() > 0)) {
			String membersSet = this.members != null ? String
					.valueOf(this.members) : null;
			AppLog.logError(WardsFragment.class, "" + membersSet);
			setListAdapter(new WardsAdapter());
			getListView().setOnItemClickListener(this);
		}
		this.lastResumeTime = System.currentTimeMillis();
	}

	/**
	 * Logs the same usage record shape as NewsFeedFragment: the time since the last resume, both
	 * timestamps, type "TAB" and the tab id when there is a tab.
	 */
	@Override
	public void onStop() {
		super.onStop();
		ContentValues values = new ContentValues();
		long activeTimeSpent = System.currentTimeMillis() - this.lastResumeTime;
		values.put("active_time", Long.valueOf(activeTimeSpent));

		values.put("end_ts", Long.valueOf(System.currentTimeMillis()));
		values.put("start_ts", Long.valueOf(this.lastResumeTime));
		values.put("type", "TAB");
		if (this.tab != null) {
			values.put("type_pk", this.tab.getTAB_ID());
		}
		AppUtils.logUsageRecord(this.activity, values);
	}

	/**
	 * One row per ward. getItem returns null and getItemId returns 0, so rows carry no key beyond
	 * their position. holder is a field, valid only for the getView call that set it.
	 */
	class WardsAdapter extends BaseAdapter {
		final WardsFragment outer = WardsFragment.this;
		LayoutInflater inflater = LayoutInflater
				.from(WardsFragment.this.activity);
		WardsFragment.WardViewHolder holder;

		WardsAdapter() {
		}

		public int getCount() {
			return WardsFragment.this.wards.getWARDS().size();
		}

		public Object getItem(int pos) {
			return null;
		}

		public long getItemId(int pos) {
			return 0L;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.wards_list_item_layout, parent, false);
				this.holder = new WardsFragment.WardViewHolder();

				this.holder.nameView = ((TextView) convertView
						.findViewById(R.id.ward_name));
				this.holder.locationView = ((TextView) convertView
						.findViewById(R.id.ward_location));
				this.holder.contactView = ((TextView) convertView
						.findViewById(R.id.ward_contact_council));
				this.holder.parentLayout = ((LinearLayout) convertView
						.findViewById(R.id.parent_layout));
				convertView.setTag(this.holder);
			} else {
				this.holder = ((WardsFragment.WardViewHolder) convertView
						.getTag());
			}
			// Reset on every bind from the app's shared text messages.
			this.holder.contactView.setText(ZIApplication.textMessages
					.getCONTACT_COUNCILLORS());

			this.holder.locationView.setText(ZIApplication.textMessages
					.getSUBURBS());

			TypefaceUtils.applyTypeface(this.holder.parentLayout);
			// Row colours cycle through the list. With three colours, position 4 uses index 4 % 3
			// = 1, the second colour, and every text is white.
			if (WardsFragment.this.colors.size() > 0) {
				int bgColorIndex = position % WardsFragment.this.colors.size();

				this.holder.parentLayout.setBackgroundColor(Color
						.parseColor(WardsFragment.this.colors
								.get(bgColorIndex)));

				this.holder.nameView.setTextColor(Color.WHITE);
				this.holder.contactView.setTextColor(Color.WHITE);
				this.holder.locationView.setTextColor(Color.WHITE);
			} else if ((WardsFragment.this.tab != null)
					&& (WardsFragment.this.tab.getTAB_BG_COLOR() != null)
					&& (WardsFragment.this.tab.getTAB_TEXT_COLOR() != null)) {
				// Applied only when the tab has both a background and a text colour.
				this.holder.parentLayout
						.setBackgroundColor(Color
								.parseColor(WardsFragment.this.tab
										.getTAB_BG_COLOR()));
				this.holder.nameView.setTextColor(Color
						.parseColor(WardsFragment.this.tab.getTAB_TEXT_COLOR()));

				this.holder.contactView
						.setTextColor(Color
								.parseColor(WardsFragment.this.tab
										.getTAB_TEXT_COLOR()));
				this.holder.locationView.setTextColor(Color
						.parseColor(WardsFragment.this.tab.getTAB_TEXT_COLOR()));
			}

			String item = WardsFragment.this.wards.getWARDS().get(position)
					.getWARD_NAME();
			AppLog.logError(WardsAdapter.class, "" + item);
			this.holder.nameView.setText(WardsFragment.this.wards.getWARDS()
					.get(position).getWARD_NAME());
			// Stores the row position as the views' ids, since getItem and getItemId give none.
			this.holder.contactView.setId(position);
			this.holder.locationView.setId(position);
			// The location view is hidden when the client's time zone equals "Europe/London",
			// ignoring case.
			if ((ZIApplication.client.getCL_TIME_ZONE() != null)
					&& (ZIApplication.client.getCL_TIME_ZONE()
							.equalsIgnoreCase("Europe/London"))) {
				this.holder.locationView.setVisibility(View.GONE);
			}
			// New listeners are created on each bind, each holding this adapter.
			this.holder.locationView.setOnClickListener(new WardClickListener(
					this));

			this.holder.contactView
					.setOnClickListener(new WardClickListener2(this));
			return convertView;

		}
	}

	static class WardViewHolder {
		TextView nameView;
		TextView locationView;
		TextView contactView;
		LinearLayout parentLayout;
	}
}

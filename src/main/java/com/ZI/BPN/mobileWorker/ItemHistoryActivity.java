/*
 * Shows a list of item history entries read from a P_PAYMENT_TRANS_DETAILS_DATA object. Gson
 * parses that object from the JSON in the DATA extra, and a nested BaseAdapter feeds its list to a
 * ListView. The screen reuses the slot management layout, hiding its calendar and delete icon. The
 * header and a font-icon back arrow are coloured from the HEADER_BG and HEADER_TEXT_COLOR extras.
 * onCreate sets the layout before calling setupViews, which looks its views up in that layout.
 */
package com.ZI.BPN.mobileWorker;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.P_PAYMENT_TRANS_DETAILS_DATA;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import org.custom.horizontalcalendar.HorizontalCalendarView;

public class ItemHistoryActivity extends AppCompatActivity {

	private ListView slotsList;

	private void setupViews() {
		getIntent().getStringExtra("TITLE");
		String data = getIntent().getStringExtra("DATA");
		// Both header colours must be strings that Color.parseColor accepts, such as #RRGGBB, or
		// setup throws.
		String headerBg =getIntent().getStringExtra("HEADER_BG");
		String headerTextColor=getIntent().getStringExtra("HEADER_TEXT_COLOR");
		ImageView deleteView = (ImageView) findViewById(R.id.imgDelete);
		ImageView backButton = (ImageView) findViewById(R.id.back_arrow);
		TextView title = (TextView) findViewById(R.id.note_title);
		slotsList = (ListView) findViewById(R.id.slots_list);
		slotsList.setDivider(null);
		TextView emptyView = (TextView) findViewById(R.id.emptyElement);
		emptyView.setText(ZIApplication.textMessages.getMW_NO_DATA());
		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.notes_header_layout);
		headerLayout.setBackgroundColor(Color.parseColor(headerBg));
		// The back arrow is a font icon from the string resource named fa_chevron_left, drawn at
		// 30sp in the header text colour.
		TextAppearanceDrawable textAppearanceDrawable = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_chevron_left"));
		textAppearanceDrawable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		textAppearanceDrawable.setTextColor(Color.parseColor(headerTextColor));
		backButton.setImageDrawable(textAppearanceDrawable);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		title.setText(ZIApplication.textMessages.getHISTORY());
		title.setTextColor(Color.parseColor(headerTextColor));
		P_PAYMENT_TRANS_DETAILS_DATA paymentTransDetailsData = new Gson()
				.fromJson(data, P_PAYMENT_TRANS_DETAILS_DATA.class);
		// The adapter is set only when parsing produced an object with at least one row, and
		// getLIST must not return null. A null or empty DATA string makes Gson return null, so no
		// adapter is set.
		if (paymentTransDetailsData != null && paymentTransDetailsData.getLIST().size() > 0) {

			slotsList.setAdapter(new SlotHistoryAdapter(paymentTransDetailsData));
		}
		deleteView.setVisibility(View.GONE);
		// The list shows the no-data text whenever it has no adapter or its adapter is empty.
		slotsList.setEmptyView(findViewById(R.id.emptyElement));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the slot management layout, so its calendar is hidden before the views are set
		// up.
		setContentView(R.layout.activity_manage_slots);
		HorizontalCalendarView calendarView = (HorizontalCalendarView) findViewById(R.id.calendarView);
		calendarView.setVisibility(View.GONE);
		setupViews();
	}

	/**
	 * Adapter over the list inside the parsed data. getItemId returns the position, so ids follow
	 * row order rather than the entries.
	 */
	class SlotHistoryAdapter extends BaseAdapter {
		LayoutInflater inflater = getLayoutInflater();
		P_PAYMENT_TRANS_DETAILS_DATA data;

		SlotHistoryAdapter(P_PAYMENT_TRANS_DETAILS_DATA data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.getLIST().size();
		}

		@Override
		public Object getItem(int position) {
			return data.getLIST().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder;
			// The row is inflated and its views are cached in the tag only when no recycled view
			// is given; otherwise the cached holder is reused.
			if (convertView == null) {
				holder = new ItemViewHolder();
				// Inflated without a parent, so layout params from the row's root element are not
				// applied.
				convertView = inflater.inflate(R.layout.item_history_layout, null);
				holder.startDate = (TextView) convertView.findViewById(R.id.start_date);
				holder.endDate = (TextView) convertView.findViewById(R.id.end_date);
				holder.createdBy = (TextView) convertView.findViewById(R.id.created_by);
				holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
				holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
				convertView.setTag(holder);
			} else
				holder = (ItemViewHolder) convertView.getTag();
			// The typeface is applied on every bind, recycled rows included.
			TypefaceUtils.applyTypeface(holder.parent);
			// A null date clears the text, so a recycled row does not keep the date it showed before.
			if (data.getLIST().get(position).getEFF_START_DATE() != null) {
				String formattedDate = AppUtils.formatDisplayDate(data.getLIST().get(position).getEFF_START_DATE());
				holder.startDate.setText(formattedDate);
			} else {
				holder.startDate.setText("");
			}
			if (data.getLIST().get(position).getEFF_END_DATE() != null) {
				String formattedDate = AppUtils.formatDisplayDate(data.getLIST().get(position).getEFF_END_DATE());
				holder.endDate.setText(formattedDate);
			} else {
				holder.endDate.setText("");
			}
			holder.itemName.setText(data.getLIST().get(position).getITEM_VALUE());
			// Reads as the creator, then " on ", then the formatted creation date.
			String createdBy = (data.getLIST().get(position).getCREATED_BY()) + " on "
					+ AppUtils.formatDisplayDate(data.getLIST().get(position).getCREATION_DATE());
			holder.createdBy.setText(createdBy);
			return convertView;
		}

	}

	/**
	 * Holds one row's views, stored as that row's tag so recycled rows skip the lookups.
	 */
	static class ItemViewHolder {
		private TextView startDate;
		private TextView endDate;
		private TextView itemName;
		private TextView createdBy;
		LinearLayout parent;
	}
}

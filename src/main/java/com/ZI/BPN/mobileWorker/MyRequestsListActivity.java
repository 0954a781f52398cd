/*
 * Shows the worker's bookings from the local SQLite database, filtered by a radio group into all
 * open bookings, today's sessions or coming sessions. onCreate runs setupViews, which loads UI
 * texts, builds statusMap from the lookup values and wires the header, filter group and swipe
 * refresh. onResume either starts a MobileWorkerSync, when the sync ID is "0" or the sync-required
 * preference is set, or calls initialize. initialize, onSyncComplete and filter changes all go
 * through onFilterChanged, which swaps the shared cursor field for a new query, installs a new
 * BookingsAdapter and then updates the empty-state view. Each row bound by the adapter runs a
 * second query for the user's gender, birth date and photo.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.pojos.BOOKING_STATUS;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.ZI.BPN.TextAppearanceDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MyRequestsListActivity extends AppCompatActivity implements MobileWorkerSync.SyncCallback{

	/**
	 * Read from the "TAB" intent extra in setupViews; its name titles the header and its optional
	 * colours style it, so the activity cannot start without that extra.
	 */
	Tab tab;
	private RecyclerView recyclerView;
	private WebServiceClient dataHelper;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Cursor behind the current adapter, shared by onFilterChanged, updateEmptyState and
	 * onDestroy; a replaced cursor is closed in onFilterChanged and the last one in onDestroy.
	 */
	Cursor cursor;
	RadioGroup filterGroup;
	private ProgressBar progressBar;
	/**
	 * Booking statuses keyed by CODE, filled once in setupViews and read in bindView with the
	 * row's "status" column to pick the row colours.
	 */
	private HashMap<String, BOOKING_STATUS> statusMap = new HashMap<>();
	/**
	 * Loaded first in setupViews and used afterwards for labels, toasts and dialogs, so no method
	 * that reads it may run before setupViews.
	 */
	private TEXT_MESSAGES texts;

	/**
	 * Parses a dd-MM-yyyy string and returns full years; a null or unparseable string returns 0,
	 * which bindView reads as an unknown age. Example: with a year difference of 34, birth month 8
	 * and current month 3, the result is 33.
	 */
	private int calculateAge(String dateOfBirth) {
		int age = 0;

		Calendar today = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		if (null != dateOfBirth) {
			try {
				Date date = sdf.parse(dateOfBirth);
				// create calendar object for birth day
				Calendar dob = Calendar.getInstance();
				dob.setTime(date);

				// Get age based on year
				age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
				// Takes off one year while this year's birthday is still to come, judged by month
				// first and then by day within the same month.
				if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
						|| (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
								&& today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
					age--;
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		return age;
	}

	/**
	 * Returns only what getSessionsSince gives for the passed time; the cursor is kept by
	 * onFilterChanged and closed there on the next swap or in onDestroy.
	 */
	private Cursor getBookingsForDate(long date) {

		Calendar startDate = Calendar.getInstance();
		long eodTimeInMillis = startDate.getTimeInMillis();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		System.out.println(dateFormat.format(startDate.getTime()));

		Cursor data = null;

		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
		data = databaseAccess.getSessionsSince(sqLiteDatabase, date);

		// The count serves only the log line below.
		int bookingsCount = data.getCount();
		AppLog.logInfo(com.ZI.BPN.mobileWorker.MyRequestsListActivity.class, "Bookings count" + "===>"
				+ bookingsCount);

		return data;

	}

	/**
	 * Reached from initialize and as the radio group's callback. The old cursor is saved first and
	 * closed only after the new adapter is set, so the adapter never reads a closed cursor. A
	 * checkedId matching no case, such as -1 with nothing checked, leaves the list and cursor
	 * unchanged.
	 */
	final void onFilterChanged(RadioGroup group, int checkedId) {
		BookingsAdapter bookingsAdapter;
		Cursor oldCursor = cursor;
		switch (checkedId) {
		case R.id.btn_coming:
			System.out.println("Coming button clicked");
			Date now = new Date();

			// End of today at 23:59:59, keeping the current milliseconds, so "coming" lists
			// sessions after today.
			Calendar d = Calendar.getInstance();
			d.setTime(now);
			d.set(java.util.Calendar.HOUR_OF_DAY, 23);
			d.set(java.util.Calendar.MINUTE, 59);
			d.set(java.util.Calendar.SECOND, 59);

			System.out.println("Eod: " + d.getTimeInMillis());

			cursor = getBookingsForDate(d.getTimeInMillis());

			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			// Each filter passes its own click listener class, which the adapter calls with the
			// tapped row's adapter position.
			bookingsAdapter = new BookingsAdapter(cursor, this, new MyRequestItemClickListener(this));

			recyclerView.setAdapter(bookingsAdapter);
			updateEmptyState();
			break;

		case R.id.btn_today:
			System.out.println("Today button clicked");
			cursor = loadTodayBookings();
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			bookingsAdapter = new BookingsAdapter(cursor, this, new BookingRowClickListener(this));

			recyclerView.setAdapter(bookingsAdapter);
			updateEmptyState();
			break;

		case R.id.btn_all:
			cursor = loadAllBookings();
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			bookingsAdapter = new BookingsAdapter(cursor, this, new BookingItemClickListener(this));

			recyclerView.setAdapter(bookingsAdapter);
			updateEmptyState();
			break;
		}
		// The identity check keeps the cursor that the adapter now uses from being closed.
		if (oldCursor != null && oldCursor != cursor) {
			oldCursor.close();
		}
	}

	/**
	 * Looks up one user's details with getBookingCitizen; bindView calls this once per bound row
	 * and closes the result itself.
	 */
	private Cursor loadRequestDetails(String userId) {

		Cursor data = null;

		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
		data = databaseAccess.getBookingCitizen(sqLiteDatabase, userId);

		int bookingsCount = data.getCount();
		AppLog.logInfo(com.ZI.BPN.mobileWorker.MyRequestsListActivity.class, "Request details count" + "===>"
				+ bookingsCount);
		return data;

	}

	/**
	 * Lists open bookings through getOpenBookings, with no date bounds, for the "all" filter.
	 */
	private Cursor loadAllBookings() {
		Cursor data = null;

		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
		data = databaseAccess.getOpenBookings(sqLiteDatabase);

		int bookingsCount = data.getCount();
		AppLog.logInfo(com.ZI.BPN.mobileWorker.MyRequestsListActivity.class, "Bookings count" + "===>"
				+ bookingsCount);
		return data;

	}

	/**
	 * Bounds are today at 23:59:59 and today at 00:00:00 local time, passed to getSessionsBetween
	 * with the end bound first.
	 */
	private Cursor loadTodayBookings() {

		Cursor data = null;

		Date now = new Date();

		Calendar d = Calendar.getInstance();
		d.setTime(now);
		d.set(java.util.Calendar.HOUR_OF_DAY, 23);
		d.set(java.util.Calendar.MINUTE, 59);
		d.set(java.util.Calendar.SECOND, 59);

		System.out.println("Eod: " + d.getTimeInMillis());

		// Start of today with milliseconds zeroed; the end bound above keeps the current
		// milliseconds.
		Calendar s = Calendar.getInstance();
		s.setTime(now);
		s.set(java.util.Calendar.HOUR_OF_DAY, 0);
		s.set(java.util.Calendar.MINUTE, 0);
		s.set(java.util.Calendar.SECOND, 0);
		s.set(java.util.Calendar.MILLISECOND, 0);

		System.out.println("start: " + s.getTimeInMillis());

		Calendar startDate = Calendar.getInstance();
		long eodTimeInMillis = startDate.getTimeInMillis();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		System.out.println(dateFormat.format(startDate.getTime()));

		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
		SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
		data = databaseAccess.getSessionsBetween(sqLiteDatabase, d.getTimeInMillis(), s.getTimeInMillis());

		int bookingsCount = data.getCount();
		AppLog.logInfo(com.ZI.BPN.mobileWorker.MyRequestsListActivity.class, "Bookings count" + "===>"
				+ bookingsCount);

		return data;

	}

	/**
	 * Needs setContentView to have run, since every view comes from findViewById. It ends with
	 * updateEmptyState while cursor is still null, so the empty message shows until onResume loads
	 * a list.
	 */
	private void setupViews() {
		texts = AppUtils.getTextMessages(this);
		LookupValues lookupValues = AppUtils.getLookupValues(this);

		((RadioButton) findViewById(R.id.btn_all)).setText(texts.getFILTER_ALL());
		((RadioButton) findViewById(R.id.btn_today)).setText(texts.getFILTER_TODAY());
		((RadioButton) findViewById(R.id.btn_coming)).setText(texts.getFILTER_COMING().trim());
		for (int ctr = 0; ctr < lookupValues.getLOV_VALUES().getBOOKING_STATUS().size(); ctr++) {

			BOOKING_STATUS bookingStatus = ZIApplication.lookupValues.getLOV_VALUES().getBOOKING_STATUS()
					.get(ctr);
			// Codes that repeat keep only the last status with that code.
			statusMap.put(bookingStatus.getCODE(), bookingStatus);

		}
		RelativeLayout Llayout = (RelativeLayout) findViewById(R.id.parent);

		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.nestedtabs_header);
		filterGroup = (RadioGroup) findViewById(R.id.filter_buttons_layout);
		filterGroup.setVisibility(View.VISIBLE);
		filterGroup.setOnCheckedChangeListener(new RequestsRadioListener(this));

		// Built in code, hidden, and added at a fixed 100 by 100 size centred in the parent layout
		// further down.
		progressBar = new ProgressBar(com.ZI.BPN.mobileWorker.MyRequestsListActivity.this, null,
				android.R.attr.progressBarStyleLarge);
		progressBar.setVisibility(View.GONE);

		recyclerView = (RecyclerView) findViewById(R.id.myAppointmentsRecyclerView);
		tab = (Tab) getIntent().getSerializableExtra("TAB");

		dataHelper = new WebServiceClient(com.ZI.BPN.mobileWorker.MyRequestsListActivity.this);

		headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));

		TextView title = (TextView) findViewById(R.id.home_frag_title);
		title.setText(tab.getTAB_NAME());

		ImageView backArrow = (ImageView) findViewById(R.id.back_arrow);

		TextAppearanceDrawable backArrowDrawable = AppUtils.createIconView(this,
				AppUtils.getStringResourceId(this, "fa_chevron_left"));

		backArrow.setImageDrawable(backArrowDrawable);

		backArrow.setOnClickListener(v -> finish());

		// Colours are applied only when non-empty; Color.parseColor throws
		// IllegalArgumentException on an unparseable string.
		if (tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty()) {
			title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
			backArrowDrawable.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
		}

		if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
			headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		}

		RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(100, 100);

		rel_btn.addRule(RelativeLayout.CENTER_IN_PARENT);
		Llayout.addView(progressBar, rel_btn);

		// Retrieve the SwipeRefreshLayout from the view
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

		// Sets the colors of the progress animation
		swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

		// Listener to SwipeRefreshLayout
		swipeRefreshLayout.setOnRefreshListener(new RequestsRefreshListener(this));

		updateEmptyState();

	}

	// Reloads the list for the currently checked filter
	private void initialize() {
		onFilterChanged(filterGroup, filterGroup.getCheckedRadioButtonId());
		
	}

	/**
	 * The refresh spinner is stopped at once in both branches. Online, a MobileWorkerSync is
	 * started with this activity as its SyncCallback, whose onSyncComplete reloads the list;
	 * offline, a toast is shown and the list stays as it is.
	 */
	final void refreshBookings() {

		if (AppUtils.isNetworkAvailable(this)) {
			swipeRefreshLayout.setRefreshing(false);

			MobileWorkerSync ms = new MobileWorkerSync(null, this);
			ms.setShowProgress(true);
			ms.setSilent(false);
			ms.start();
			
		} else {
			swipeRefreshLayout.setRefreshing(false);
			Toast.makeText(com.ZI.BPN.mobileWorker.MyRequestsListActivity.this,
					texts.getCOMMON_CHECK_YOUR_INTERNET(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Binds booking rows from the cursor handed to CursorRecyclerAdapter; the listener gets the
	 * row's adapter position on a click.
	 */
	public class BookingsAdapter extends CursorRecyclerAdapter<BookingsAdapter.BookingViewHolder> {
		private Context context;
		
		OnIndexSelectedListener listener;

		public BookingsAdapter (Cursor cursor, Context context, OnIndexSelectedListener listener) {
			super(cursor);
			this.context = context;
			this.listener = listener;
		    
		}

		@Override
		public BookingViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doc_facility_list_item,
					parent, false);

			return new BookingViewHolder(view);
		}

		@Override
		public void bindView (BookingViewHolder holder, Cursor cursor) {
			// getColumnIndexOrThrow throws IllegalArgumentException if the query lacks any of
			// these columns.
			String startDateString, endDateString, userName, id, status, isPaid;

			userName = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
			String bookingRef = cursor.getString(cursor.getColumnIndexOrThrow("booking_ref_no"));
			status = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
			startDateString = cursor.getString(cursor.getColumnIndexOrThrow("start_datetime"));
			endDateString = cursor.getString(cursor.getColumnIndexOrThrow("end_datetime"));
			id = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
			String statusCode = cursor.getString(cursor.getColumnIndexOrThrow("status"));
			// A second query per row supplies gender, birth date and photo; it is read and then
			// closed before the rest of the row is filled.
			Cursor newCursor = loadRequestDetails(id);
			newCursor.moveToFirst();
			String gender = newCursor.getString(newCursor.getColumnIndexOrThrow("gender"));
			String dateOfBirth = newCursor.getString(newCursor.getColumnIndexOrThrow("date_of_birth"));

			
			String imageUrl = newCursor.getString(newCursor.getColumnIndexOrThrow("photo_thumb_url"));
			// The photo is loaded only when the thumb URL is present and well-formed; otherwise
			// the view shows the layout's default image.
			Picasso.get().cancelRequest(holder.profilePic);
			// Any pending load for this recycled view is cancelled and the image reset, so a photo
			// from an earlier row cannot appear here.
			holder.profilePic.setImageResource(R.drawable.ic_launcher);
			if (imageUrl != null) {
				if (URLUtil.isValidUrl(imageUrl)) {
					RequestCreator picassoRequest = Picasso.get().load(
							newCursor.getString(newCursor.getColumnIndexOrThrow("photo_thumb_url")));

					picassoRequest
							.placeholder(getResources().getDrawable(R.drawable.loading));
					picassoRequest.centerInside();
					// The thumbnail is resized to a square of headerHeight per side with a corner
					// radius of half that and a 4-pixel margin.
					picassoRequest.transform(new RoundedBitmapTransform(
							ZIApplication.headerHeight / 2, 4));
					picassoRequest.resize(ZIApplication.headerHeight,
							ZIApplication.headerHeight);
					picassoRequest.into(holder.profilePic);

				}
			}
			newCursor.close();
			
			// A value of 1 colours the amount line green and gives "Yes"; any other value gives
			// red and "No". The Yes/No text goes to paidStatusText, which is hidden below.
			int isAmountPaid = cursor.getInt(cursor.getColumnIndexOrThrow("paid"));

			if (isAmountPaid == 1) {
				holder.statusView.setTextColor(Color.GREEN);
				isPaid = "Yes";

			} else {
				holder.statusView.setTextColor(Color.RED);
				isPaid = "No";
			}

			AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.BookingsAdapter.class,
					"============= DATA ================");
			AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.BookingsAdapter.class,
					"=============Jordan DATA ================" + startDateString);
			AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.BookingsAdapter.class,
					startDateString);
			AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.BookingsAdapter.class,
					userName);
			AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.BookingsAdapter.class,
					bookingRef);
			AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.BookingsAdapter.class,
					status);
			AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.BookingsAdapter.class,
					"isAmountPaid:" + isAmountPaid);
			AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.BookingsAdapter.class,
					cursor.getString(cursor.getColumnIndexOrThrow("call_option")));		


			int patientAge = calculateAge(dateOfBirth);
			// An age of 0 covers both an unknown birth date and a child under one year; either way
			// only the name is shown.
			if(gender == null || patientAge == 0) {
				holder.facilityNameText.setText(userName);
			} else {
				holder.facilityNameText.setText(userName + "/" + gender + "/" + patientAge);
			}
			holder.bookingRefText.setText(bookingRef);
			holder.statusInfoText.setText(texts.getAPPOINTMENT_TYPE_LABEL() + " : " + cursor.getString(cursor.getColumnIndexOrThrow("call_option")));

				// Start and end are stored as epoch-millisecond strings; Long.parseLong throws
				// NumberFormatException on null or non-numeric text.
				holder.dateText.setText(AppUtils.formatDateMinutes(AppUtils.formatTimeMillis(
						Long.parseLong(startDateString), "")));
				holder.startDateText.setText(AppUtils.formatTimeFromZoned(AppUtils.formatTimeMillis(
						Long.parseLong(startDateString), "")));
				holder.endDateText.setText(AppUtils.formatTimeFromZoned(AppUtils.formatTimeMillis(
						Long.parseLong(endDateString), "")));
			holder.statusLabel.setText(status);
			holder.paidLabel.setVisibility(View.GONE);
			holder.paidStatusText.setVisibility(View.GONE);
			holder.paidStatusText.setText(isPaid);
			holder.statusLabel.setVisibility(View.VISIBLE);

			 // Status colours apply only when the status has both a background and a font colour.
			 BOOKING_STATUS bs = statusMap.get(statusCode);
			if(bs.getBG_COLOR() != null && bs.getFONT_COLOR() != null) {
				
				holder.dateText.setTextColor(Color.parseColor(bs.getFONT_COLOR()));
				holder.statusLabel.setTextColor(Color.parseColor(bs.getFONT_COLOR()));
				holder.endDateText.setTextColor(Color.parseColor(bs.getFONT_COLOR()));
				holder.startDateText.setTextColor(Color.parseColor(bs.getFONT_COLOR()));
				
				holder.dateTimeLayout.setBackgroundColor(Color.parseColor(bs.getBG_COLOR()));
				
			}
			holder.statusView.setText(texts.getAMOUNT_LABEL() + " : " + cursor.getString(cursor.getColumnIndexOrThrow("cost")));
			// Setting the listener on each bind replaces the one set in the holder's constructor;
			// both report getAdapterPosition.
			holder.parentLayout.setOnClickListener(view -> listener.onIndexSelected(holder.getAdapterPosition()));

		}

		/**
		 * Looks up each child view once per inflated row, so bindView only fills values.
		 */
		public class BookingViewHolder extends RecyclerView.ViewHolder {
			TextView bookingRefText;
			TextView facilityNameText;
			TextView statusInfoText;
			TextView dateText;
			TextView statusView;
			TextView paidStatusText, startDateText, endDateText;
			TextView paidLabel;
			TextView statusLabel;
			LinearLayout parentLayout, dateTimeLayout;
			ImageView profilePic;

			public BookingViewHolder (View view) {
				super(view);
				bookingRefText = (TextView) view.findViewById(R.id.textViewBookingRef);
				facilityNameText = (TextView) view.findViewById(R.id.textViewFacilityName);
				statusInfoText = (TextView) view.findViewById(R.id.textViewStatus);
				dateText = (TextView) view.findViewById(R.id.textViewDate);
				startDateText = (TextView) view.findViewById(R.id.textViewStartDate);
				endDateText = (TextView) view.findViewById(R.id.textViewEndDate);
				statusView = (TextView) view.findViewById(R.id.status);
				paidStatusText = (TextView) view.findViewById(R.id.txtVwPaidStatus);
				paidLabel = (TextView) view.findViewById(R.id.lable_paid);
				profilePic = (ImageView) view.findViewById(R.id.user_profile_pic);
				statusLabel = (TextView) view.findViewById(R.id.tvStatus);
				dateTimeLayout = (LinearLayout) view.findViewById(R.id.datetime_layout);
				parentLayout = (LinearLayout) view.findViewById(R.id.parent);
				 parentLayout.setOnClickListener(view1 -> listener.onIndexSelected(getAdapterPosition()));

			}
		}

	}

	/**
	 * Draws the source through a clamped BitmapShader into a rounded rectangle on a new ARGB_8888
	 * bitmap of the same size, leaving everything outside the rectangle transparent.
	 */
	public class RoundedBitmapTransform implements com.squareup.picasso.Transformation {

		private final int margin;
		private final int radius;

		public RoundedBitmapTransform ( int radius, int margin){
			this.radius = radius;
			this.margin = margin;

		}

		@Override
		public Bitmap transform (Bitmap source) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

			Bitmap output = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			// For a 100x80 source with margin 4, the rectangle spans 4 to 96 across and 4 to 76 down;
			// the area outside it stays transparent.
			RectF rectF = new RectF(margin, margin, source.getWidth() - margin,
					source.getHeight() - margin);

			canvas.drawRoundRect(rectF, radius, radius, paint);

			// Picasso's Transformation contract requires the source to be recycled when a
			// different bitmap is returned.
			if (source != output) {
				source.recycle();
			}

			return output;

		}

		@Override
		public String key () {
			// Picasso uses this key to tell transformed results apart in its cache.
			return "rounded";
		}
	}
	/**
	 * Row-click callback that receives the tapped row's adapter position.
	 */
	interface OnIndexSelectedListener {
		void onIndexSelected(int index);
	}

	/**
	 * Builds an alert dialog with OK and Cancel labels taken from texts, passing each action
	 * through to its button.
	 */
	public void showConfirmDialog (String title, String msg, DialogInterface.OnClickListener OkAction,
			DialogInterface.OnClickListener actionOnCancel){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(title);
		ad.setMessage(msg);
		ad.setPositiveButton(texts.getOK_BUTTON(), OkAction);
		ad.setNegativeButton(texts.getCANCEL_BUTTON(), actionOnCancel);
		ad.show();
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ktmy_appointments);

		setupViews();

	}

	/**
	 * When a sync starts here, the list is loaded only later by onSyncComplete; otherwise
	 * initialize loads it now. Offline, a dialog offers the network settings listener and a no-op
	 * cancel listener, and the list stays empty.
	 */
	@Override
	protected void onResume () {
		super.onResume();

		swipeRefreshLayout.setRefreshing(false);
		SharedPreferences settings = null;;
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// The default of true means that when the preference is absent a sync is started.
		boolean isNewUser = settings.getBoolean("pref_is_sync_required", true);
		String id = AppUtils.getMwSyncId();
		AppLog.logError(com.ZI.BPN.mobileWorker.MyRequestsListActivity.class, "Sync ID: "
				+ id);
		if (AppUtils.getMwSyncId().equalsIgnoreCase("0")
				|| isNewUser == true) {
			if (AppUtils.isNetworkAvailable(MyRequestsListActivity.this)) {
				MobileWorkerSync ms = new MobileWorkerSync(null,
						MyRequestsListActivity.this);
				ms.setSilent(false);
				ms.setShowProgress(true);
				ms.start();
			} else {
				showConfirmDialog(texts.getCOMMON_MESSAGE(),
						texts.getCOMMON_CHECK_YOUR_INTERNET(),
						new MyRequestsNetworkSettingsListener(this),
						new NoOpMyRequestsDialogListener(this));
				
			}
		} else {
			initialize();
		}
	}
	
	/**
	 * A null cursor or one with no rows shows the empty message and hides the list; otherwise the
	 * list is shown.
	 */
	private void updateEmptyState() {
		TextView emptyTextView = (TextView) findViewById(R.id.emptyElement);
		emptyTextView.setText(texts.getNO_BOOKING_MESSAGE());
if (cursor != null && cursor.getCount() > 0) {
AppLog.logError(MyRequestsListActivity.class, " Not empty");
			recyclerView.setVisibility(View.VISIBLE);
			emptyTextView.setVisibility(View.GONE);
		} else {
AppLog.logError(MyRequestsListActivity.class, "  empty");
			recyclerView.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the cursor still held by the last adapter; earlier ones were closed when they
		// were replaced.
		if (cursor != null) {
			cursor.close();
		}
	}

	@Override
	public void onSyncComplete() {
		AppLog.logError(MyRequestsListActivity.class, "Response from Sync Handler");
		initialize();
		}

}

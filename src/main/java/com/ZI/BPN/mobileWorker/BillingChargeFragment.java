/*
 * Builds a read-only billing summary for one record: it reads the billing types from the local
 * database, then reads each type's detail lines, and appends labels and tables to parentLayout
 * while summing tax and a tax-inclusive total. Create it through newInstance so the index, tab and
 * sub-parameter reach onCreate through the arguments bundle. onAttach must run before onCreate and
 * the queries, because they use the stored activity, and onCreateView must set messages and
 * parentLayout before the first build. onSyncComplete clears the layout, rebuilds it from the
 * database, then stops the refresh spinner.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

public class BillingChargeFragment extends Fragment implements MobileWorkerSync.SyncCallback {

	/**
	 * Host activity, cast in onAttach; every database query, inflation and view construction here
	 * uses it as context.
	 */
	FragmentActivity activity;
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Record index from the arguments, passed to both queries as their integer sub-parameter; it
	 * stays 0 when no arguments were set.
	 */
	private int paramIndex;
	private Tab tab;
	private SUB_PARAM subParam;
	private LinearLayout parentLayout;
	private BillingCallback callback;
	/**
	 * Display size in pixels, read in onCreate; screenWidth sizes the table columns.
	 */
	private int screenHeight, screenWidth;
	private TEXT_MESSAGES messages;
	/**
	 * Pull-to-refresh container whose spinner onSyncComplete switches off after the rebuild.
	 */
	SwipeRefreshLayout swipeRefresh;
    /**
     * Returns the detail lines of one billing type for the given index, filtered by
     * QueryStrings.activityRequestCode passed as a string, and logs how many rows matched.
     */
    private Cursor queryBillingDetails(int subParam,String billingType) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getBillingRecords(db,subParam, QueryStrings.activityRequestCode+"",billingType);
        int numberOfRows = cursor.getCount();
        AppLog.logInfo(BillingChargeFragment.class, "Billing rows count===>" + numberOfRows);
        db.close();
        return cursor;
    }

	public BillingChargeFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param paramIndex Parameter 1.
	 * @param tab Parameter 2.
	 * @param subParam Parameter 3.
	 * @return A new instance of fragment BillingChargeFragment.
	 */
	public static BillingChargeFragment newInstance(int paramIndex, Tab tab, SUB_PARAM subParam) {
		// Arguments go in the bundle so they survive re-creation; subParam uses a literal key that
		// onCreate reads back with the same string.
		BillingChargeFragment fragment = new BillingChargeFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, paramIndex);
		args.putSerializable(ARG_PARAM2, tab);
		args.putSerializable("param3", subParam);
		fragment.setArguments(args);
		return fragment;
	}

    /**
     * Returns the billing-type rows for the given index and activity request code;
     * buildBillingView reads only their billing_type column.
     */
    private Cursor queryBillingCharges(int subParam) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getBillingTypes(db,subParam, QueryStrings.activityRequestCode+"");
        int numberOfRows = cursor.getCount();
        AppLog.logInfo(BillingChargeFragment.class, "Billing rows count===>" + numberOfRows);
        db.close();
        return cursor;
    }

	private void loadData(){
		buildBillingView();
	}

	/**
	 * Appends, in order, a Charge label, a bold header row, one labelled table per billing type
	 * and a tax and total footer; with no billing types it appends only the no-data message. Views
	 * are appended and never replaced, so a rebuild needs parentLayout cleared first.
	 */
	private void buildBillingView(){
		ListView list = null;
        Cursor cursor= queryBillingCharges(paramIndex);
		list = new ListView(activity);
       TextView text1=(TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,
               null );

		text1.setText("Charge");
		text1.setGravity(Gravity.LEFT);
		text1.setBackgroundColor(Color.LTGRAY);
		parentLayout.addView(text1);

		TableLayout tableLayout = new TableLayout(activity);
			TableRow tableRow=new TableRow(activity);
		TextView text=(TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,
				null );
		TextView text2=(TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,
				null );
		TextView text3=(TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,
				null );
		TextView text4=(TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,
				null );


		text.setText(messages.getDESCRIPTION());
		text2.setText("Quantity");
		text3.setText("Cost");
		text4.setText("Price");

		TableRow.LayoutParams params,params1;
		// Description takes 40% of the width and the other three columns 20% each; on a 1080-pixel
		// screen that is 432 and 216 pixels.
		params=new TableRow.LayoutParams((int)(screenWidth*0.4),TableLayout.LayoutParams.WRAP_CONTENT);
		params1=new TableRow.LayoutParams((int)(screenWidth*0.2),TableLayout.LayoutParams.WRAP_CONTENT);
		text.setLayoutParams(params);
		text2.setLayoutParams(params1);
		text3.setLayoutParams(params1);
		text4.setLayoutParams(params1);
		text.setTextSize(12);
		text2.setTextSize(12);
		text3.setTextSize(12);
		text4.setTextSize(12);
		text.setTypeface(Typeface.DEFAULT_BOLD);
		text2.setTypeface(Typeface.DEFAULT_BOLD);
		text3.setTypeface(Typeface.DEFAULT_BOLD);
		text4.setTypeface(Typeface.DEFAULT_BOLD);
		tableRow.addView(text);

		tableRow.addView(text2);
		tableRow.addView(text3);
		tableRow.addView(text4);
		tableLayout.addView(tableRow);

		parentLayout.addView(tableLayout);

		// total and tax accumulate across every billing type, so the footer sums the whole bill
		// rather than a single group.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			double total=0;
			double tax=0;
			do {

				String billingType=cursor.getString(cursor.getColumnIndexOrThrow("billing_type"));
				AppLog.logError(BillingChargeFragment.class,""+billingType);
                // Details for each type are fetched with the same index used for the type query.
                Cursor billingCursor=queryBillingDetails(paramIndex,billingType);

				text1=(TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,
						null );
				text1.setText(billingType);
				text1.setBackgroundColor(getResources().getColor(R.color.header_background));
				text1.setGravity(Gravity.LEFT);
			  parentLayout.addView(text1);

				// A new table is made for each type; its label is always added, but the table is
				// attached only when the type has at least one detail line.
				tableLayout = new TableLayout(activity);

				if(billingCursor.getCount()>0){
					billingCursor.moveToFirst();
					do{
						TableRow.LayoutParams params2,params3;
						params3=new TableRow.LayoutParams((int)(screenWidth*0.2),TableLayout.LayoutParams.WRAP_CONTENT);
						params2=new TableRow.LayoutParams((int)(screenWidth*0.4),TableLayout.LayoutParams.WRAP_CONTENT);
						tableRow=new TableRow(activity);
						text=new TextView(activity);
						text2=new TextView(activity);
						text3=new TextView(activity);
						text4=new TextView(activity);
						text.setLayoutParams(params2);
						text2.setLayoutParams(params3);
						text3.setLayoutParams(params3);
						text4.setLayoutParams(params3);
						text.setGravity(Gravity.CENTER);
						text2.setGravity(Gravity.CENTER);
						text3.setGravity(Gravity.CENTER);
						text4.setGravity(Gravity.CENTER);
						text.setText(billingCursor.getString(billingCursor.getColumnIndexOrThrow("details")));
						text2.setText(billingCursor.getString(billingCursor.getColumnIndexOrThrow("charge")));
						text3.setText(billingCursor.getString(billingCursor.getColumnIndexOrThrow("quantity")));

						// The line amount is charge times quantity, and quantity is read as an
						// integer, so a fractional value is truncated. With a zero tax_percentage
						// the whole amount goes to total and tax is unchanged; otherwise tax gains
						// amount×rate/100 and total gains the amount plus that tax. Example:
						// charge 100, quantity 2 and tax 5 add 10 to tax and 210 to total.
						if(0==billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("tax_percentage"))) {
							total = total + (billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("charge"))*billingCursor.getInt(billingCursor.getColumnIndexOrThrow("quantity")));

						}
						else{
							tax=tax+(billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("charge"))*billingCursor.getInt(billingCursor.getColumnIndexOrThrow("quantity")))*(billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("tax_percentage"))/100);
							total=total+(billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("charge"))*billingCursor.getInt(billingCursor.getColumnIndexOrThrow("quantity"))+(billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("charge"))*billingCursor.getInt(billingCursor.getColumnIndexOrThrow("quantity")))*(billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("tax_percentage"))/100));

						}
						// The Price column shows the tax-inclusive line amount, 210.0 in the
						// example above; with no tax it equals charge times quantity.
						text4.setText(billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("charge"))*billingCursor.getInt(billingCursor.getColumnIndexOrThrow("quantity"))+(billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("charge"))*billingCursor.getInt(billingCursor.getColumnIndexOrThrow("quantity")))*(billingCursor.getDouble(billingCursor.getColumnIndexOrThrow("tax_percentage"))/100)+"");
						// Cells are added as details, text3 (quantity), text2 (charge), price, so
						// the columns line up with the Quantity, Cost, Price headers even though
						// text2 and text3 were filled the other way round.
						tableRow.addView(text);

						tableRow.addView(text3);
						tableRow.addView(text2);
						tableRow.addView(text4);
						tableLayout.addView(tableRow);


					} while (billingCursor.moveToNext());
					parentLayout.addView(tableLayout);

				}

			} while (cursor.moveToNext());

			// The footer is built once after all types are processed; the doubles are concatenated
			// unformatted, so they appear in Java's default form, such as 210.0.
			text1= (TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,
					null );
			text1.setText("Total");
			text1.setBackgroundColor(Color.LTGRAY);
			text1.setGravity(Gravity.LEFT);
			parentLayout.addView(text1);
			TableRow.LayoutParams params5;
			params5=new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT);
			TextView empty_text=new TextView(activity);
			TextView Tax = new TextView(activity);
			TextView total_text = new TextView(activity);
			empty_text.setLayoutParams(params5);
			empty_text.setGravity(Gravity.RIGHT);
			Tax.setLayoutParams(params5);
			Tax.setGravity(Gravity.RIGHT);
			total_text.setLayoutParams(params5);
			total_text.setGravity(Gravity.RIGHT);
			total_text.setText(" Total amount " +total);
			Tax.setText(" Tax "+tax);
			total_text.setPadding(5, 5, 5, 5);
			Tax.setPadding(5,5,5,5);
			// The placeholder is added but set to GONE, so it takes no space above the tax and
			// total lines.
			empty_text.setVisibility(View.GONE);
			parentLayout.addView(empty_text);
			parentLayout.addView(Tax);
			parentLayout.addView(total_text);
		}else{
			// Reached when the index has no billing types; only this message is shown below the
			// header row.
			text1=(TextView) activity.getLayoutInflater().inflate(R.layout.textview_layout,
					null );

			text1.setText(messages.getMW_NO_DATA());
			parentLayout.addView(text1);
		}


	}

	/**
	 * Runs when a sync finishes. Clearing parentLayout first keeps the rebuild from appending a
	 * second copy of every section.
	 */
	@Override
	public void onSyncComplete() {
		AppLog.logError(BillingChargeFragment.class, "onresume called from my activity");
		parentLayout.removeAllViews();
		loadData();
		swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires the host to be a FragmentActivity; any other context throws
		// ClassCastException.
		activity = (FragmentActivity) context;
	}

	public interface BillingCallback {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen metrics are read here, before onCreateView builds the tables that size their
		// columns from screenWidth.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		if (getArguments() != null) {
			// These keys must match the ones in newInstance, including the literal param3 key for
			// the sub-parameter.
			paramIndex = getArguments().getInt(ARG_PARAM1);
			tab = (Tab) getArguments().getSerializable(ARG_PARAM2);
			subParam = (SUB_PARAM) getArguments().getSerializable("param3");


		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_srdetails_page_fragment_two, container, false);
		// messages must be set before loadData, because the header and the no-data text come from
		// it.
		messages = ZIApplication.textMessages;
		parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
		ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
		scrollView.setVisibility(View.VISIBLE);
		swipeRefresh=(SwipeRefreshLayout)view.findViewById(R.id.activity_main_swipe_refresh_layout);
		// The refresh listener receives this fragment, which implements the sync callback.
		swipeRefresh.setOnRefreshListener(new ManualRefreshListener(this));

		swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
		// The first build runs while the view is created, so the database is read on the main
		// thread.
		loadData();
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

}

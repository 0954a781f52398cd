/*
 * Shows the user's bookings as a list, each row with optional pharmacy, laboratory and radiology
 * links. setupViews reads the TAB extra for colours and title, then loads the stored list offline
 * or, online, starts SyncBookingsTask, which posts an encrypted sync request. A "success" reply
 * starts ImportReportsTask, which feeds every file in the iMyReports folder to
 * MobileDataSync.parseJsonFile, deletes the folder and then loads the list. loadBookingList joins
 * each stored booking with its stored requests into LIST items for BookingListAdapter. The fields
 * tab, textMessages and historyList are set in setupViews before either task starts, and both
 * tasks use them when they finish.
 */
package com.ZI.BPN.myreports;

import com.google.gson.Gson;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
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

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.mobileWorker.pojos.SURVAY_POJO;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.pojos.LIST;
import com.ZI.BPN.pojos.P_PAYMENT_TRANS_DETAILS_DATA;
import com.ZI.BPN.pojos.TEST;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class MyBookingHistory extends AppCompatActivity {

    private Tab tab;
    private ListView historyList;
    private TEXT_MESSAGES textMessages;

    /**
     * Fetches the stored request rows for one booking from the table named by
     * QueryStrings.bookingRequestCode, passing the booking id as the key to getRecordsByTypePk2.
     * The caller owns the returned cursor and must close it; the row count is read only for the
     * log.
     */
    private Cursor queryBookingRequests(String bookingId) {
        String table_name="" + QueryStrings.bookingRequestCode;
        DatabaseAccess databaseAccess= DatabaseAccess.getInstance(this);
        Cursor c = databaseAccess.getRecordsByTypePk2(databaseAccess.openReadableDatabase(),table_name,  bookingId);
        int noOfRows = c.getCount();
        AppLog.logInfo(MyBookingHistory.class, "Appointment requests count===>" + noOfRows);
        return c;
    }

    /**
     * Returns a cursor over every stored booking from getAllRowsQ; loadBookingList walks it and
     * closes it.
     */
    private Cursor queryBookings() {
        DatabaseAccess databaseAccess= DatabaseAccess.getInstance(this);
        Cursor c = databaseAccess.getAllRowsQ(databaseAccess.openReadableDatabase());
        int noOfRows = c.getCount();
        AppLog.logInfo(MyBookingHistory.class, "Appointment details count===>" + noOfRows);
        return c;
    }

    private void setupViews() {
        // The TAB extra must be present with parseable colour strings, because its colours style
        // both the list and the header and Color.parseColor throws on a malformed value.
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        textMessages = AppUtils.getTextMessages(MyBookingHistory.this);
        historyList = (ListView) findViewById(R.id.history_list);
        historyList.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        TextView emptyView = (TextView) findViewById(R.id.emptyElement);
        emptyView.setText(textMessages.getMW_NO_DATA());
        ImageView backImage = (ImageView) findViewById(R.id.back_arrow);
        TextView noteTitle = (TextView) findViewById(R.id.note_title);
        RelativeLayout headerLayout=(RelativeLayout)findViewById(R.id.notes_header_layout);
        headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        // The back arrow is an icon-font glyph drawn as text, sized to 30sp and tinted with the
        // tab text colour; tapping it only finishes the activity.
        TextAppearanceDrawable tad2 = AppUtils.createIconView(this, AppUtils.getStringResourceId(this,"fa_chevron_left"));
        tad2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        tad2.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        backImage.setImageDrawable(tad2);
        backImage.setOnClickListener(v -> finish());
        noteTitle.setText(tab.getTAB_NAME());
        noteTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        // Online, the list is built from ImportReportsTask.onPostExecute after the sync and the
        // import have run, or at once when the sync reply is null or unmatched. Offline it is
        // built straight from what is already stored.
        if (AppUtils.isNetworkAvailable(this)) {
            SyncBookingsTask task = new SyncBookingsTask();
            task.execute();
        } else {
            loadBookingList();
        }
    }

    /**
     * Builds the list from the database alone, with no network access, which is why it can run on
     * the UI thread offline and after either task finishes. With no stored bookings setLIST is
     * never called, so the adapter gets whatever getLIST returns for a fresh object.
     */
    private void loadBookingList() {
        P_PAYMENT_TRANS_DETAILS_DATA mBookingList=new P_PAYMENT_TRANS_DETAILS_DATA();
        ArrayList<LIST> items=new ArrayList<>();
        Cursor c=queryBookings();
        if(c!=null&&c.getCount()>0) {
            // moveToFirst positions the cursor on the first row before the do-while reads it; the
            // count check above guarantees such a row exists.
            c.moveToFirst();
            do{
                LIST mReport = new LIST();
                mReport.setBOOKING_REF_NO(c.getString(c.getColumnIndexOrThrow("booking_ref_no")));
                mReport.setFACILITY_NAME(c.getString(c.getColumnIndexOrThrow("facility_name")));
                mReport.setSTART_DATETIME(c.getString(c.getColumnIndexOrThrow("created_on")));
                // Each booking opens its own request cursor keyed by its booking_id, so n bookings
                // cost n extra queries.
                Cursor requestCursor=queryBookingRequests(c.getString(c.getColumnIndexOrThrow("booking_id")));
                if(requestCursor!=null&&requestCursor.getCount()>0) {
                    requestCursor.moveToFirst();
                    do {
                        String reqUrl = requestCursor.getString(requestCursor.getColumnIndexOrThrow("request_file_url"));
                        String reqType = requestCursor.getString(requestCursor.getColumnIndexOrThrow("request_type"));
                        String reqDate = requestCursor.getString(requestCursor.getColumnIndexOrThrow("created_on"));
                        // Request types match case-insensitively, so "pharmacy" and "PHARMACY"
                        // both fill the pharmacy slot, and any other type is ignored. Each slot
                        // holds one request: with two PHARMACY rows, the later cursor row
                        // overwrites the earlier one.
                        if (reqType != null && reqType.equalsIgnoreCase("PHARMACY")) {
                            mReport.setPharmaURL(reqUrl);
                            mReport.setPharmaURLDate(reqDate);
                            mReport.setPharmaURLTitle("Pharmacy");
                        } else if (reqType != null && reqType.equalsIgnoreCase("RADIOLOGY")) {
                            mReport.setRadilogyURL(reqUrl);
                            mReport.setRadilogyDate(reqDate);
                            mReport.setRadilogyURLTitle("Radiology");
                        } else if (reqType != null && reqType.equalsIgnoreCase("LABORATORY")) {
                            mReport.setLabURL(reqUrl);
                            mReport.setLabURLDate(reqDate);
                            mReport.setLabURLTitle("Laboratory");
                        }
                    } while (requestCursor.moveToNext());
                }
                // Closed once per booking so request cursors do not pile up across the outer loop.
                if(requestCursor!=null) {
                    requestCursor.close();
                }
                items.add(mReport);
            }while (c.moveToNext());
            mBookingList.setLIST(items);
        }
        if(c!=null) {
            c.close();
        }
        // A new adapter replaces any earlier one, so calling this again after an import redraws
        // the whole list.
        historyList.setAdapter(new BookingListAdapter(mBookingList.getLIST(), MyBookingHistory.this));
    }

    /**
     * Caches the child views of one inflated row in the row's tag, so getView can skip
     * findViewById when a row is reused.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView description;
        LinearLayout parentLayout;
        LinearLayout pharmaParent;
        LinearLayout laboratoryParent;
        LinearLayout radiologyParent;
        public ImageView pharmaImage;
        public ImageView radiologyImage;
        public ImageView laboratoryImage;
        public ImageView arrowDownImage;
        public TextView pharmaTitle;
        public TextView radiologyTitle;
        public TextView laboratoryTitle;
    }

    /**
     * Adapter over the LIST items built by loadBookingList. getItem and getItemId both return the
     * position itself rather than the item.
     */
    public class BookingListAdapter extends BaseAdapter {
        final MyBookingHistory owner = MyBookingHistory.this;

        private LayoutInflater inflater = null;
        private ArrayList<LIST> items;

        public BookingListAdapter(ArrayList<LIST> items, Context c) {
            this.items = items;
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {
            ViewHolder mHolder = null;
            View v = view;
            // A null view means a fresh row, so it is inflated, each child is looked up once and
            // the holder is stored in the tag. A recycled row gets its holder back from that tag.
            if (v == null) {
                v = inflater.inflate(R.layout.user_booking_history_item_layout, null);
                mHolder = new ViewHolder();
                mHolder.title = (TextView) v.findViewById(R.id.news_title);
                mHolder.description = (TextView) v.findViewById(R.id.news_desc);
                mHolder.parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
                mHolder.pharmaParent = (LinearLayout) v.findViewById(R.id.pharma_parent);
                mHolder.laboratoryParent = (LinearLayout) v.findViewById(R.id.laboratory_parent);
                mHolder.radiologyParent = (LinearLayout) v.findViewById(R.id.radiology_parent);
                mHolder.pharmaImage = (ImageView) v.findViewById(R.id.pharma_url);
                mHolder.radiologyImage = (ImageView) v.findViewById(R.id.radiology_url);
                mHolder.laboratoryImage = (ImageView) v.findViewById(R.id.laboratory_url);
                mHolder.pharmaTitle = (TextView) v.findViewById(R.id.pharma_title);
                mHolder.laboratoryTitle = (TextView) v.findViewById(R.id.laboratory_title);
                mHolder.radiologyTitle = (TextView) v.findViewById(R.id.radiology_title);
                mHolder.arrowDownImage = (ImageView) v.findViewById(R.id.arrow_down);
                v.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) v.getTag();
            }
            mHolder.title.setText(items.get(position).getFACILITY_NAME() + " - " + items.get(position).getBOOKING_REF_NO());
            mHolder.description.setText(items.get(position).getSTART_DATETIME());
            // Each section is shown only when its URL is non-null and is set GONE otherwise. The
            // else branches matter because rows are recycled: without them, a row that once showed
            // a pharmacy link would keep showing it for a booking that has none.
            if (items.get(position).getPharmaURL() != null) {
                mHolder.pharmaParent.setVisibility(View.VISIBLE);
                // The section text is the title, then five spaces, then the request's created_on
                // value.
                mHolder.pharmaTitle.setText(items.get(position).getPharmaURLTitle()+"     "+items.get(position).getPharmaURLDate());
                // The URL is set as the tag of both the image and the section layout, and the
                // click listener is attached to the layout, so the URL travels with the clicked
                // view.
                mHolder.pharmaImage.setTag(items.get(position).getPharmaURL());
                mHolder.pharmaParent.setTag(items.get(position).getPharmaURL());
                mHolder.pharmaParent.setOnClickListener(new WebLinkClickListener(this));
            } else {
                mHolder.pharmaParent.setVisibility(View.GONE);
            }
            if (items.get(position).getLabURL() != null) {
                mHolder.laboratoryParent.setVisibility(View.VISIBLE);
                mHolder.laboratoryTitle.setText(items.get(position).getLabURLTitle()+"     "+items.get(position).getLabURLDate());
                mHolder.laboratoryImage.setTag(items.get(position).getLabURL());
                mHolder.laboratoryParent.setTag(items.get(position).getLabURL());
                mHolder.laboratoryParent.setOnClickListener(new UrlOpenClickListener(this));
            } else {
                mHolder.laboratoryParent.setVisibility(View.GONE);
            }
            if (items.get(position).getRadilogyURL() != null) {
                mHolder.radiologyParent.setVisibility(View.VISIBLE);
                mHolder.radiologyTitle.setText(items.get(position).getRadilogyURLTitle()+"     "+items.get(position).getRadilogyDate());
                mHolder.radiologyImage.setTag(items.get(position).getRadilogyURL());
                mHolder.radiologyParent.setTag(items.get(position).getRadilogyURL());
                mHolder.radiologyParent.setOnClickListener(new TagUrlClickListener(this));
            } else {
                mHolder.radiologyParent.setVisibility(View.GONE);
            }
            // Fonts are applied to the whole row on every bind, whether the row is fresh or
            // recycled.
            TypefaceUtils.applyTypeface(mHolder.parentLayout);
            return v;
        }
    }

    /**
     * Runs the incident sync for this user. onPreExecute shows a progress dialog on the UI thread,
     * doInBackground posts the request off it, and onPostExecute closes the dialog and chooses the
     * next step from the reply text.
     */
    class SyncBookingsTask extends AsyncTask<Void, JSONObject, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(Void... params) {
            String resultData = null;
            try {
                WebServiceClient webClient = new WebServiceClient(MyBookingHistory.this);
                // When no keys are stored, fetchClientZip runs before any request field is read,
                // so the values below are taken after it.
                if (!AppUtils.hasStoredKeys(MyBookingHistory.this)) {
                    AppUtils.fetchClientZip(MyBookingHistory.this);
                }
                SYNC_POJO pojo = new SYNC_POJO();
                pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(MyBookingHistory.this));
                pojo.setP_CLIENT_ID(AppUtils.getClientId(MyBookingHistory.this));
                // Integer.parseInt throws on a non-numeric council id. Like every failure in this
                // block, it is caught and the task returns null, which onPostExecute answers by
                // loading the stored list.
                pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(MyBookingHistory.this)));
                pojo.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(MyBookingHistory.this));
                pojo.setP_SYNC_ID(AppUtils.getStoredSyncVersion());
                pojo.setP_USER_ID(AppUtils.getUserId(MyBookingHistory.this));
                pojo.setP_WS_NAME("iSyncIncidents");
                pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(MyBookingHistory.this));
                SURVAY_POJO incident = new SURVAY_POJO();
                pojo.setP_SYNC_DATA(incident);
                TEST ddata = new TEST();
                pojo.setP_DATA(ddata);
                // P_APP_ID is sent only for a non-zero build variant; for 0 it keeps whatever
                // SYNC_POJO holds by default.
                if (AppConfig.buildVariant != 0) {
                    pojo.setP_APP_ID(AppConfig.buildVariant);
                }
                // The type token sets SYNC_POJO as the declared type that Gson serializes against.
                Type type = new SyncPojoTypeToken(this).getType();
                Gson mGson = new Gson();
                String data = mGson.toJson(pojo, type);
                // The JSON is passed through encryptRequest before syncStatus posts it, and the
                // reply string is returned unchanged.
                resultData = webClient.syncStatus(AppUtils.encryptRequest(MyBookingHistory.this, data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultData;
        }

        @Override
        protected void onPostExecute(String result) {
            AppLog.logError(SyncBookingsTask.class, "=========" + result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The match is case-insensitive. Only the server-unreachable and server-issue texts
            // raise an alert; a null reply or any other reply builds the list from what is
            // already stored.
            if (result != null && result.equalsIgnoreCase("success")) {
                ImportReportsTask task = new ImportReportsTask();
                task.execute();
            } else if (result != null && (result.equalsIgnoreCase(textMessages.getSERVER_NOT_REACHABLE())
                    || result.equalsIgnoreCase(textMessages.getSERVER_ISSUE()))) {
                DialogHelper dialogHelper = new DialogHelper(MyBookingHistory.this);
                dialogHelper.showDialog(textMessages.getCOMMON_ALERT(), result, textMessages.getOK_BUTTON(), new DismissDialogListener2(this));
            } else {
                loadBookingList();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MyBookingHistory.this, "", textMessages.getACTIVITY_UPDATING());
        }
    }

    /**
     * Deletes children before their parent, because File.delete fails on a non-empty directory;
     * for a plain file only the final delete runs.
     */
    void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);
        fileOrDirectory.delete();
    }


    /**
     * Imports the report files the sync left on disk, then rebuilds the list. It is started only
     * from SyncBookingsTask after a "success" reply.
     */
    class ImportReportsTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            FileInputStream fis=null;
            try {
                // The folder is iMyReports under the app files directory. listFiles returns null
                // when the folder is missing, and the resulting exception is caught, so the list
                // is still built from stored data.
                File storageDir = new File(AppUtils.getFilesDirectory(MyBookingHistory.this) + "/iMyReports");
                AppLog.logError(getClass(), "" + storageDir.listFiles());
                for (File file : storageDir.listFiles()) {
                    // Each file gets its own stream, closed before the next one opens. The finally
                    // block closes whichever stream an exception left open, and a second close of
                    // the last stream has no effect.
                    fis = new FileInputStream(file);
                    MobileDataSync.parseJsonFile(MyBookingHistory.this, file.getName(), fis, false);
                    fis.close();
                }
                // The folder is deleted only after every file has been parsed; an exception before
                // this point leaves the files in place for the next run.
                deleteRecursively(storageDir);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The list is loaded whether or not the import succeeded.
            loadBookingList();
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MyBookingHistory.this, "", textMessages.getACTIVITY_UPDATING());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, because every findViewById call there depends
        // on it.
        setContentView(R.layout.activity_user_booking_history);
        setupViews();
    }
}

/*
 * Home screen fragment that turns the configured tab list into a list, grid or photo grid and
 * opens whatever screen a tapped tab points to. onCreateView reads the tab set, takes display and
 * colour settings from the first tab whose LOCAL_VIEW is HOME, keeps the top-level tabs in
 * tabList, copies client colour parameters into ZIApplication statics and lays out the header.
 * onResume then picks an adapter from DISPLAY_VIEW, and all three adapters render tabList. A tap
 * reaches openTab with a position into tabList; openTab checks the login requirement and
 * dispatches on URL_TYPE to web, local view, form, feed, group, HTML, mail or dial handlers, and
 * most of these replace the realtabcontent container and push onto the back stack. The fragment
 * also keeps last-known coordinates in public statics, fetches a push token when none is stored,
 * logs time on screen at onStop and may raise a vehicle inspection prompt on each resume.
 */
package com.ZI.BPN.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.WasteManagement.WasteHomeActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.CheckInFragmentActivity;
import com.ZI.BPN.mobileWorker.ExpressWorkerActivity;
import com.ZI.BPN.mobileWorker.KnowledgeListActivity;
import com.ZI.BPN.mobileWorker.LoneWorkerOptions;
import com.ZI.BPN.mobileWorker.MWHomeFragmentActivity;
import com.ZI.BPN.mobileWorker.MobileWorkerSync;
import com.ZI.BPN.mobileWorker.ManageSlotsActivity;
import com.ZI.BPN.mobileWorker.MobileManagerActivity;
import com.ZI.BPN.mobileWorker.MyRequestsListActivity;
import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;
import com.ZI.BPN.myreports.KTMyAppointments;
import com.ZI.BPN.myreports.MyBookingHistory;
import com.ZI.BPN.myreports.MyReportsActivity;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.DraftReportData;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.USER_DETAILS;
import com.ZI.BPN.safetyapp.AlarmFragment;
import com.ZI.BPN.safetyapp.ContactsFragment;
import com.ZI.BPN.safetyapp.ScanQrFragment;
import com.ZI.BPN.safetyapp.SosAlertFragment;
import com.ZI.BPN.safetyapp.TabListFragment;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.RegistrationHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HomeFragment extends ListFragment
        implements
        LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MobileWorkerSync.SyncCallback {

    /**
     * Set in onResume for LIST_VIEW and for the default case; ListTabAdapter.filterTabs notifies
     * through this field, so it must point at the adapter that is filtering.
     */
    ListTabAdapter listAdapter;
    /**
     * Set in onResume only for GRID_VIEW; GridTabAdapter.filterTabs notifies through this field
     * rather than through itself.
     */
    GridTabAdapter gridAdapter;
    CLIENT_PARAMS clientParams;
    /**
     * Assigned only in onAttach(Activity); every helper uses it as the Context and for the support
     * FragmentManager, so these methods assume the fragment is attached.
     */
    FragmentActivity activity;
    private SharedPreferences prefs;
    private EditText searchField;
    private TextWatcher searchWatcher;
    private TEXT_MESSAGES textMessages;
    private long sessionStartTime;
    private static final SparseArray<Double> coordinateCache = new SparseArray<>();
    private GoogleApiClient apiClient;
    private Location lastLocation;
    /**
     * Rows shown by every adapter and indexed by openTab. Each adapter keeps a reference to this
     * same list, so its filterTabs clears and refills it in place, and click positions stay
     * aligned with the rows on screen.
     */
    ArrayList<Tab> tabList = new ArrayList<>();
    private GridView gridView;
    /**
     * Button listener for the login-required dialog that openTab raises when a tab needs a
     * logged-in user.
     */
    DialogInterface.OnClickListener loginListener = new DismissDialogListener7(
            this);
    /**
     * Presentation settings copied in onCreateView from the first tab whose LOCAL_VIEW is HOME.
     * Any of them can stay null when there is no such tab or the tab leaves a value unset, and the
     * places that read them check for null before parsing or comparing.
     */
    private String displayView, showDescription, showIcon, tabTextColor, backgroundColor,
            tabBackgroundColor, homeTabName;

    /**
     * The HOME tab itself; its TAB_ID becomes type_pk in the usage record written by onStop.
     */
    private Tab homeTab;
    /**
     * Palette taken from the HOME tab's TAB_ARRAY_COLOR. When it has entries and tabTextColor is
     * set, list and grid rows pick a background from it by position modulo its size.
     */
    private ArrayList<String> tabColors = new ArrayList<>();
    private List<Tab> allTabs;
    /**
     * Height of the last grid cell computed by GridTabAdapter.getView.
     */
    private int itemHeight;
    private WebServiceClient dataManager;
    /**
     * Process-wide coordinate strings written by refreshLocation and onConnected. They stay null
     * until a location is found and hold the double's text form, for example "51.5".
     */
    public static String latitude;
    public static String longitude;
    private String brandColor;
    private boolean firstLoad = true;
    /**
     * Separate Picasso instance for the header logo only, so onDestroyView can shut it down; the
     * shared Picasso.get() singleton used by the photo adapter cannot be shut down.
     */
    private Picasso logoPicasso;

    // Keeps only categories inside their effective date range, then applies the app's own filter
    private ArrayList<CATEGORY> filterCategories(List<CATEGORY> originalList) {
        ArrayList<CATEGORY> categoryList = new ArrayList<CATEGORY>();
        // A category is kept only when now lies inside its start and end dates, inclusive. A
        // category missing either date is always kept. Example: start one day ago and end tomorrow
        // is kept, and end one hour ago is dropped.
        for (int i = 0; i < originalList.size(); i++) {
            String fromDate = originalList.get(i).getC_EFS_DATE();
            String endDate = originalList.get(i).getC_EFE_DATE();
            if (fromDate != null && endDate != null) {
                if (DateUtils.parseDateTime(fromDate) <= DateUtils.currentTimeMillis()
                        && DateUtils.parseDateTime(endDate) >= DateUtils.currentTimeMillis()) {
                    categoryList.add(originalList.get(i));
                }
            } else {
                categoryList.add(originalList.get(i));
            }
        }
        // The date-filtered list then goes through AppUtils.filterCategories, and that result is
        // what callers get.
        ArrayList<CATEGORY> categories_list = AppUtils.filterCategories(categoryList, activity);
        // The argument list is emptied before returning, so callers must use the return value.
        // Passing a form's category list also empties that in-memory copy of the form.
        originalList.clear();
        return categories_list;
    }

    /**
     * Click handler for the list and grid layouts. It hides the soft keyboard opened by the search
     * field and opens the tab by position. Adapter ids are always 0, so the id argument carries
     * nothing.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long encodedId) {

            AppUtils.hideKeyboard(activity, view);
            openTab(position);
        }
    }


    /**
     * Used for both the list and the grid adapter. Both draw in the same GridView, so the column
     * count for either comes from the layout file.
     */
    private void showGridAdapter(BaseAdapter adapter) {

        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
        // The HOME tab background wins. Otherwise ZIApplication.headerColor is used, and
        // onCreateView may already have replaced it from client parameters. Color.parseColor
        // throws IllegalArgumentException on an unparsable string.
        if (backgroundColor != null) {
            gridView.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        }
        gridView.setOnItemClickListener(new ItemClickListener());

    }

    /**
     * Used only by the photo view. It opens the tab by position like ItemClickListener but does
     * not hide the keyboard.
     */
    class IdItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            AppLog.logError(HomeFragment.class, "** CHECK ********** Clicked Id ********" + position);
            openTab(position);
        }
    }


    /**
     * A single column lets each photo cell span the screen width, matching the width-by-half-width
     * cells that PhotoTabAdapter lays out.
     */
    private void showPhotoAdapter(PhotoTabAdapter adapter) {

        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
        gridView.setNumColumns(1);
        if (backgroundColor != null) {
            gridView.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            gridView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        }
        gridView.setOnItemClickListener(new IdItemClickListener());


    }


    /**
     * Entry point for every tap; pos indexes tabList as currently filtered. A tab with
     * LOGIN_REQUIRED "1" is blocked with a dialog while SessionUtils reports user id 0. Otherwise
     * URL_TYPE, compared ignoring case, picks the handler, and a type that matches no branch does
     * nothing.
     */
    void openTab(int pos) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(activity);

        ArrayList<String> tabTAGs = new ArrayList<String>();

        // The stored "size" and TAB_TAG<i> preferences are read only for the log line. With no
        // "size" entry the count is 0 and the log shows "[]".
        int size = preferences.getInt("size", 0);

        for (int i = 0; i < size; i++) {
            tabTAGs.add(preferences.getString("TAB_TAG" + i, ""));
        }
        String tags = String.valueOf(tabTAGs);
        AppLog.logError(HomeFragment.class, "" + tags);

        Tab tab = tabList.get(pos);
        String formId = tab.getF_ID();
        AppLog.logError(HomeFragment.class, "" + formId);
        String urlType = tab.getURL_TYPE();
        AppLog.logInfo(HomeFragment.class, " Selected Tab URL :: " + urlType);
        boolean isTabGroup = tab.getURL_TYPE() != null && tab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP");
        AppLog.logError(HomeFragment.class, "condition:" + isTabGroup);

        // Only the exact string "1" marks a tab as needing login; any other value, or null, lets
        // every user open it.
        if (tab != null && tab.getLOGIN_REQUIRED() != null && tab.getLOGIN_REQUIRED().equals("1")) {
            int userId = SessionUtils.getLoggedInUserId(activity);
            AppLog.logError(HomeFragment.class, "User ID:" + userId);
            if (userId == 0) {
                new DialogHelper(activity).showDialog(textMessages.getMESSAGES_VIEW_TITLE(),
                        textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(), textMessages.getOK_BUTTON(), loginListener);
                return;
            }
        }

        if (tab != null && tab.getURL_TYPE() != null) {
            boolean isGroup = tab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP");
            AppLog.logError(HomeFragment.class, "condition:" + isGroup);
            // APEX_PAGE and 3RD_PARTY_URL both open in the web fragment. LOCAL_VIEW and PLACES
            // both go to launchLocalView, which then dispatches on the tab's LOCAL_VIEW field
            // instead.
            if (tab.getURL_TYPE().equalsIgnoreCase("APEX_PAGE") || tab.getURL_TYPE().equalsIgnoreCase("3RD_PARTY_URL")) {
                openUrlTab(tab, tab.getTAB_URL());
            } else if (tab.getURL_TYPE().equalsIgnoreCase("LOCAL_VIEW") || tab.getURL_TYPE().equalsIgnoreCase("PLACES")) {
                launchLocalView(tab);
            } else if (tab.getURL_TYPE().equalsIgnoreCase("DYNAMIC_FORM")) {
                launchDynamicForm(tab);
            } else if (tab.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
                showRssFeed(tab);
            } else if (tab.getURL_TYPE().equalsIgnoreCase("TAB_GROUP")) {
                showTabGroup(tab);
            } else if (tab.getURL_TYPE().equalsIgnoreCase("PASTE_HTML")) {
                showPastedHtml(tab);
            } else if (tab.getURL_TYPE().equalsIgnoreCase("MAIL_LINK")) {
                // MAIL_LINK treats TAB_URL as the single recipient address and opens a chooser
                // over the apps that accept the send intent. A null or empty URL makes the tap do
                // nothing.
                String tabUrl = tab.getTAB_URL();
                AppLog.logError(HomeFragment.class, "" + tabUrl);
                if (tab.getTAB_URL() != null && !tab.getTAB_URL().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("vnd.android.cursor.item/email");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{tab.getTAB_URL()});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(intent, "Send mail using..."));
                }
            } else if (tab.getURL_TYPE().equalsIgnoreCase("PHONE_LINK") && tab.getTAB_URL() != null
                    && !tab.getTAB_URL().isEmpty()) {
                try {
                    String phoneUri = "tel:" + tab.getTAB_URL().trim();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(phoneUri));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }


    }

    /**
     * Adds rather than replaces, so the home fragment stays in the container under the web page
     * and reappears on back. The entry is tagged and named "WEB_VIEW". AppUtils.buildTabUrl runs
     * on the tab before the fragment is created.
     */
    private void openUrlTab(Tab tab_bean, String url) {
        AppUtils.buildTabUrl(tab_bean, url, activity);
        // Text messages are reloaded here so the offline dialog below has current strings.
        textMessages = AppUtils.getTextMessages(activity);
        if (AppUtils.isNetworkAvailable(activity)) {
            FragmentTransaction fragmentTransaction;
            fragmentTransaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            WebPageFragment webPageFragment = new WebPageFragment();
            webPageFragment.setTab(tab_bean);
            fragmentTransaction.add(R.id.realtabcontent, webPageFragment,
                    "WEB_VIEW");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack("WEB_VIEW");
            fragmentTransaction.commit();

        } else {

            // Offline, nothing is opened; the user gets a confirm dialog with the two listeners
            // instead.
            showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsDialogListener(this), new DismissClickListener(this));

        }

    }


    /**
     * Message dialog titled with COMMON_MESSAGE; launchLocalView uses it when a council has no
     * feed URL for the chosen feed.
     */
    private void showMessage(CharSequence msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(textMessages.getCOMMON_MESSAGE());
        builder.setMessage(msg);
        builder.setPositiveButton(textMessages.getOK_BUTTON(),
                new CancelAndShowFragmentListener(this));
        builder.show();
    }

    /**
     * True when LOCAL_VIEW is "Home" or "More" in any letter case, false when it is null.
     * onCreateView uses it to keep those two tabs out of the home rows.
     */
    private boolean isHomeOrMoreTab(Tab element) {

        AppLog.logError(HomeFragment.class, "Local View: " + element.getLOCAL_VIEW());

        if ((element.getLOCAL_VIEW() != null && element.getLOCAL_VIEW().equalsIgnoreCase("More")) || (element.getLOCAL_VIEW() != null && element.getLOCAL_VIEW().equalsIgnoreCase("Home")))
            return true;
        else

            return false;


    }


    /**
     * Opens the screen for a DYNAMIC_FORM tab. The form is loaded from SerializedObjectStore under
     * ROOT_COMPONENT with the suffix "_" plus F_ID; for F_ID "42" the suffix is "_42". The method
     * returns silently when the tab has no F_ID or no stored form exists.
     */
    private void launchDynamicForm(Tab tab_bean) {
        if (tab_bean.getF_ID() == null)
            return;

        String form_id = tab_bean.getF_ID();
        AppLog.logError(HomeFragment.class, "launchDyanmicFormView---Selected Form ID------->" + form_id);

        ROOT_COMPONENT rootComponent = (ROOT_COMPONENT) SerializedObjectStore
                .loadObject(ROOT_COMPONENT.class.getSimpleName(), activity,
                        "_" + tab_bean.getF_ID());
        if (rootComponent == null) {
            return;
        }

        CATEGORY selectedCategory = null;
        for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
            // The tab's C_ID is matched against the form's categories ignoring case; the first
            // match wins. A null tab C_ID never matches, which leads to the nested-tabs branch.
            if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_ID().equalsIgnoreCase(tab_bean.getC_ID())) {
                selectedCategory = rootComponent.getFORMS().getCATEGORIES().get(i);
                break;
            }
        }

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity);

        ArrayList<String> tabTAGs = new ArrayList<String>();

        // As in openTab, the stored tab tags are collected only for logging.
        int size = prefs.getInt("size", 0);

        for (int i = 0; i < size; i++) {
            String savedValue = prefs.getString("TAB_TAG" + i, "");
            tabTAGs.add(savedValue);
        }

        String cat = String.valueOf(selectedCategory);
        AppLog.logError(HomeFragment.class, "Selected Category-------->" + cat);
        FragmentTransaction transaction;

        // No matching category: the tab is shown as a NestedTabsFragment. That transaction is the
        // shared one and is committed at the end of the method.
        if (selectedCategory == null) {
            if (tab_bean.getF_ID() == null)
                return;
            NestedTabsFragment nestedTabFragment = new NestedTabsFragment();
            nestedTabFragment.setSelectedTab(tab_bean);
            transaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.realtabcontent, nestedTabFragment, tab_bean.getTAB_NAME());
            transaction.addToBackStack(null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        } else {

            // SETTINGS and ABOUT_US categories open a CategoryPageFragment in their own committed
            // transaction and return, skipping the date and permission check applied to ordinary
            // forms.
            if (selectedCategory.getC_ID() != null && selectedCategory.getC_CODE() != null
                    && (selectedCategory.getC_CODE().equalsIgnoreCase("SETTINGS")
                    || selectedCategory.getC_CODE().equalsIgnoreCase("ABOUT_US"))) {
                String cat_Setting = String.valueOf(selectedCategory);
                AppLog.logError(HomeFragment.class, "Selcted Category for Settings------------------->" + cat_Setting);
                CategoryPageFragment catFragment = new CategoryPageFragment(activity, selectedCategory);

                FragmentTransaction categoryTransaction;
                categoryTransaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                categoryTransaction.replace(R.id.realtabcontent, catFragment, tab_bean.getTAB_NAME());
                categoryTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                categoryTransaction.addToBackStack(null);
                categoryTransaction.commit();
                return;
            } else if ("COUNCIL_DETAILS".equalsIgnoreCase(selectedCategory.getC_CODE())) {
                Fragment councilInfoFragment = new CouncilInfoFragment();
                transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.realtabcontent, councilInfoFragment, tab_bean.getTAB_NAME());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            } else if ("USER_DETAILS_ANON".equalsIgnoreCase(selectedCategory.getC_CODE())) {

                UserDetailsFragment2 mFragment = new UserDetailsFragment2();
                FragmentTransaction transaction_temp = activity.getSupportFragmentManager().beginTransaction();
                transaction_temp.replace(R.id.realtabcontent, mFragment);
                transaction_temp.addToBackStack(null);
                transaction_temp.commit();
                return;
            } else if ("USER_DETAILS".equalsIgnoreCase(selectedCategory.getC_CODE())) {

                Fragment userInfoFragment = new UserDetailsFragment3();
                transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.realtabcontent, userInfoFragment, tab_bean.getTAB_NAME());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            } else {


                AppLog.logError(HomeFragment.class, "Category ID--------------->" + selectedCategory.getC_ID());
                String id = tab_bean.getF_ID();
                AppLog.logError(HomeFragment.class, "form id------------>" + id);
                // The form is loaded again because filterCategories empties the list it is given;
                // the list from this second copy is the one handed over.
                ROOT_COMPONENT root_component = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + tab_bean.getF_ID());
                ArrayList<CATEGORY> categoryArrayList = root_component.getFORMS().getCATEGORIES();

                ArrayList<CATEGORY> filteredCategories = filterCategories(categoryArrayList);

                // The selected category counts as permitted only if it survives the date and
                // AppUtils filters, compared by C_ID ignoring case.
                boolean categoryPermission = false;
                for (int i = 0; i < filteredCategories.size(); i++) {
                    if (filteredCategories.get(i).getC_ID().equalsIgnoreCase(selectedCategory.getC_ID())) {
                        categoryPermission = true;
                        break;
                    }
                }

                // A filtered-out category gets the access-denied alert, and nothing is committed.
                if (!categoryPermission) {
                    showAlert(textMessages.getCATEGORY_ACCESS_DENIED(), textMessages.getCOMMON_ALERT());
                    return;
                }

                // Category id, category name and form id are written with commit, which is
                // synchronous, before the form fragment is created.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putString("category_id", selectedCategory.getC_ID());
                editor.putString("category_name", selectedCategory.getC_NAME());
                editor.putString("form_id", tab_bean.getF_ID());
                editor.commit();


                transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                // The form fragment receives the category, the tab, the tab's colours and a null
                // label map, and replaces the container without a tag.
                ReportFormFragment2 mFormView = new ReportFormFragment2();
                mFormView.setCategory(selectedCategory);
                mFormView.setTab(tab_bean);
                mFormView.setExtras(tab_bean.getTAB_BG_COLOR(), tab_bean.getTAB_TEXT_COLOR());
                mFormView.setLabelMap(null);
                transaction.replace(R.id.realtabcontent, mFormView);
            }
            // Back-stack entry for the COUNCIL_DETAILS, USER_DETAILS and form cases, which all
            // share this transaction.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Shows a PASTE_HTML tab. The fragment is created through Fragment.instantiate, which uses the
     * no-argument constructor, and then given the tab. It uses the close transition, unlike the
     * other screens here.
     */
    private void showPastedHtml(Tab tab_bean) {

        HtmlTextFragment target = null;
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();

        target = (HtmlTextFragment) Fragment.instantiate(activity,
                HtmlTextFragment.class.getName());
        target.setTab(tab_bean);

        transaction.replace(R.id.realtabcontent, target);
        transaction.addToBackStack(null);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.commit();

    }


    // Opens the screen that belongs to the tab's LOCAL_VIEW; the transaction is always committed at the end
    private void launchLocalView(Tab mTabs) {

        // Opened before the branches. Branches that start an activity, show a dialog or use their
        // own transaction leave it empty, and committing an empty transaction changes nothing.
        FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();

        String local_view_name = mTabs.getLOCAL_VIEW();

        AppLog.logError(HomeFragment.class, "LOCAL_VIEW_NAME: " + local_view_name);
        // KNOWLEDGE_DATA loads its list over the network in KnowledgeDataTask, which starts
        // KnowledgeListActivity when the data arrives.
        if (mTabs.getLOCAL_VIEW() != null && mTabs.getLOCAL_VIEW().equalsIgnoreCase("KNOWLEDGE_DATA")) {
            if (AppUtils.isNetworkAvailable(activity)) {
                new KnowledgeDataTask().execute(mTabs);
            } else {
                showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsDialogListener(this), new DismissDialogOnClickListener(this));
            }
        } else if (mTabs.getLOCAL_VIEW() != null
                && (mTabs.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS") || mTabs.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS"))) {

            // NEWS_RSS and EVENTS_RSS read the feed URL from the selected council. With no
            // selected council the tap does nothing.
            COUNCIL selectedCouncil = AppUtils.getSelectedCouncil(activity);

            if (selectedCouncil != null) {

                Fragment newsFeedFragment;
                String url = "";

                if (mTabs.getLOCAL_VIEW().equalsIgnoreCase("NEWS_RSS")) {

                    AppLog.logError(HomeFragment.class, "Council's news feed----------->" + selectedCouncil.getNEWS_FEED());

                    url = selectedCouncil.getNEWS_FEED();


                } else if (mTabs.getLOCAL_VIEW().equalsIgnoreCase("EVENTS_RSS")) {

                    url = selectedCouncil.getEVENTS_FEED();

                }

                // Only a null URL triggers the no-URL message; an empty string is still passed to
                // the feed fragment.
                if (url != null) {
                    newsFeedFragment = NewsFeedFragment.newInstance(mTabs.getTAB_NAME(), url);

                    ((NewsFeedFragment) newsFeedFragment).setTab(mTabs);
                    AppLog.logError(HomeFragment.class, "url===>" + url);
                    transaction.replace(R.id.realtabcontent, newsFeedFragment);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.addToBackStack(null);
                } else {
                    showMessage(textMessages.getNO_URL_FOUND());
                }

            }
        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "MESSAGES")) {

            transaction.replace(R.id.realtabcontent, new MessagesFragment());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
        } else if (mTabs.getURL_TYPE().equalsIgnoreCase("RSS_FEEDS")) {
            showRssFeed(mTabs);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "ATTENDENCE")) {
            Intent intent = new Intent(activity, AttendenceActivity.class);
            intent.putExtra("TAB", mTabs);
            startActivity(intent);


        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "MOBILE_WORKER")) {

            // The static PrefKeys.reportsSynced flag is set to true before the mobile worker home
            // activity starts.
            PrefKeys.reportsSynced = true;

            Intent intent = new Intent(activity, MWHomeFragmentActivity.class);
            intent.putExtra("TAB", mTabs);
            startActivity(intent);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "SUPERVISION")) {

            // The supervision screen gets the tab colours as separate extras in addition to the
            // tab.
            Intent intent = new Intent(activity, MobileManagerActivity.class);
            intent.putExtra("TAB", mTabs);
            intent.putExtra("TAB_BG_COLOR", mTabs.getTAB_BG_COLOR());
            intent.putExtra("TAB_TXT_COLOR", mTabs.getTAB_TEXT_COLOR());
            startActivity(intent);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "EXPRESS_WORKER")) {

            Intent intent = new Intent(activity, ExpressWorkerActivity.class);
            intent.putExtra("TAB", mTabs);
            startActivity(intent);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "LONE_WORKER")) {
            // Lone worker: until "pref_is_checkin_done" is true (it defaults to false) the
            // check-in screen opens with P_TYPE 201 and an empty TYPE_ID. After check-in the
            // options screen opens instead.
            boolean is_checkin_done = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_is_checkin_done", false);

            if (!is_checkin_done) {

                Intent intent = new Intent(activity, CheckInFragmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TAB_BG_COLOR", mTabs.getTAB_BG_COLOR());
                bundle.putString("TAB_TXT_COLOR", mTabs.getTAB_TEXT_COLOR());
                bundle.putSerializable("TAB", mTabs);
                bundle.putInt("P_TYPE", 201);
                bundle.putString("TYPE_ID", "");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, LoneWorkerOptions.class);
                intent.putExtra("TAB", mTabs);
                startActivity(intent);

            }
        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "DRAFT_REPORTS")) {
            AppLog.logError(HomeFragment.class, "Launch Local View");
            // Drafts are stored per user under the suffix "_" plus the user id. The drafts screen
            // opens only when at least one report is stored; otherwise a NO_DRAFTS alert is shown.
            DraftReportData draftReportsData = (DraftReportData) SerializedObjectStore
                    .loadObject(DraftReportData.class.getSimpleName(),
                            activity, "_" + AppUtils.getUserId(activity));

            if (draftReportsData != null && draftReportsData.getListofreports().size() > 0) {
                FragmentTransaction draftsTransaction = activity.getSupportFragmentManager()
                        .beginTransaction();

                draftsTransaction.replace(R.id.realtabcontent, new DraftReportsFragment());
                draftsTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                draftsTransaction.addToBackStack(null);
                draftsTransaction.commit();

            } else {
                showAlert(textMessages.getNO_DRAFTS(), textMessages
                        .getCOMMON_MESSAGE());
            }
        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "COUNCILLORS")) {

            Fragment councillorFragment = new WardsFragment();

            ((WardsFragment) councillorFragment).setTab(mTabs);
            transaction.replace(R.id.realtabcontent, councillorFragment, mTabs.getTAB_NAME());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "FRIENDS_OPTIONS")) {

            Fragment friendsOptionsFragment = new ContactsFragment();

            ((ContactsFragment) friendsOptionsFragment).setTab(mTabs);
            transaction.replace(R.id.realtabcontent, friendsOptionsFragment, mTabs.getTAB_NAME());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "ALARM")) {

            Fragment alarmFragment = new AlarmFragment();

            ((AlarmFragment) alarmFragment).setTab(mTabs);
            transaction.replace(R.id.realtabcontent, alarmFragment, mTabs.getTAB_NAME());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "SOS")) {

            Fragment sosAlertFragment = new SosAlertFragment();

            ((SosAlertFragment) sosAlertFragment).setTab(mTabs);
            transaction.replace(R.id.realtabcontent, sosAlertFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "QR_CODE")) {

            Fragment scanQRFragemnt = new ScanQrFragment();

            ((ScanQrFragment) scanQRFragemnt).setTab(mTabs);
            transaction.replace(R.id.realtabcontent, scanQRFragemnt);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "NEAR_BY")) {


            // NEAR_BY, MY_LOCATION and EMERGENCY all open a TabListFragment, and only the tab
            // passed to it differs.
            Fragment nearbyFragment = new TabListFragment();

            ((TabListFragment) nearbyFragment).setTab(mTabs);
            transaction.replace(R.id.realtabcontent, nearbyFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "MY_LOCATION")) {


            Fragment myLocationFragment = new TabListFragment();

            ((TabListFragment) myLocationFragment).setTab(mTabs);
            transaction.replace(R.id.realtabcontent, myLocationFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "EMERGENCY")) {

            Fragment emergencyFragment = new TabListFragment();

            ((TabListFragment) emergencyFragment).setTab(mTabs);
            transaction.replace(R.id.realtabcontent, emergencyFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);

        } else if (mTabs.getLOCAL_VIEW() != null
                && mTabs.getLOCAL_VIEW().equalsIgnoreCase(
                "MY_REPORTS")) {

            // MY_REPORTS starts its activity without passing the tab.
            Intent intent = new Intent(activity, MyReportsActivity.class);
            startActivity(intent);

        } else if (mTabs.getLOCAL_VIEW()!=null && mTabs.getLOCAL_VIEW().equalsIgnoreCase("MY_BOOKINGS")){

            Intent intent = new Intent(activity, KTMyAppointments.class);
            intent.putExtra("TAB", mTabs);
            startActivity(intent);
        }

        else if (mTabs.getLOCAL_VIEW()!=null && mTabs.getLOCAL_VIEW().equalsIgnoreCase("BOOKING")){

            Intent intent = new Intent(activity, MyRequestsListActivity.class);
            intent.putExtra("TAB", mTabs);

            startActivity(intent);
        }


        else if (mTabs.getLOCAL_VIEW()!=null && mTabs.getLOCAL_VIEW().equalsIgnoreCase("MANAGE_SLOTS")){

            Intent intent = new Intent(activity, ManageSlotsActivity.class);
            intent.putExtra("TAB", mTabs);

            startActivity(intent);
        }
        else if (mTabs.getLOCAL_VIEW()!=null && mTabs.getLOCAL_VIEW().equalsIgnoreCase("MY_REQUESTS")){

            Intent intent = new Intent(activity,MyBookingHistory.class);
            intent.putExtra("TAB", mTabs);

            startActivity(intent);
        }
        else if (mTabs.getLOCAL_VIEW()!=null && mTabs.getLOCAL_VIEW().equalsIgnoreCase("WASTE_WORKER")){

            // Waste worker: stored tasks are looked for in a readable database, which is closed
            // before navigating. With tasks present, the waste home activity opens. Without tasks,
            // the waste data form opens instead.
            DatabaseAccess dba = DatabaseAccess.getInstance(activity);
            SQLiteDatabase db = dba.openReadableDatabase();
            boolean isDataPresent =dba.hasTasks(db);
            AppLog.logError(HomeFragment.class, "isDataPresent: "+isDataPresent);
            db.close();
            if(isDataPresent){
                Intent intent = new Intent(activity,WasteHomeActivity.class);
                intent.putExtra("TAB", mTabs);

                startActivity(intent);
            }
            else{
                CATEGORY selectedCategory = null;
                // The form id comes from the client's MOBILE_WORKER_FORMS. When that form is not
                // stored, an empty list is used, and the result is the access-denied alert.
                String wasteworker_id = AppUtils.getClient(activity).getForms().getMOBILE_WORKER_FORMS();
                ROOT_COMPONENT root_component = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + wasteworker_id);
                ArrayList<CATEGORY> categoryArrayList = root_component != null ? root_component.getFORMS().getCATEGORIES() : new ArrayList<CATEGORY>();

                ArrayList<CATEGORY> filteredCategories = filterCategories(categoryArrayList);

                boolean categoryPermission = false;
                for (int i = 0; i < filteredCategories.size(); i++) {
                    // The first permitted category whose C_CODE is WASTE_DATA, ignoring case, is
                    // the one opened.
                    if (filteredCategories.get(i).getC_CODE().equalsIgnoreCase("WASTE_DATA")) {
                        categoryPermission = true;
                        selectedCategory=filteredCategories.get(i);
                        break;
                    }
                }
                if (!categoryPermission) {
                    showAlert(textMessages.getCATEGORY_ACCESS_DENIED(), textMessages.getCOMMON_ALERT());
                } else {

                    // The form is recorded in preferences the same way launchDynamicForm records
                    // it, before the fragment is created.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    editor.putString("category_id", selectedCategory.getC_ID());
                    editor.putString("category_name", selectedCategory.getC_NAME());
                    editor.putString("form_id", wasteworker_id);
                    editor.commit();


                    ReportFormFragment2 mFormView = new ReportFormFragment2();
                    mFormView.setCategory(selectedCategory);
                    mFormView.setExtras(mTabs.getTAB_BG_COLOR(), mTabs.getTAB_TEXT_COLOR());
                    mFormView.setLabelMap(null);
                    mFormView.setTab(mTabs);
                    // Placed in the shared transaction with no addToBackStack call, so the form
                    // replaces home without a back-stack entry of its own.
                    transaction.replace(R.id.realtabcontent, mFormView);
                }

            }

        }

        transaction.commit();

    }

    /**
     * Package-visible wrapper that ImageLoadTask calls before each download.
     */
    static void initSslContext() {

        installDefaultSslContext();

    }


    /**
     * Builds a new TLS context and sets its socket factory as the default for every
     * HttpsURLConnection created afterwards in the process. If either step throws, the stack trace
     * is printed and the previous default stays in place.
     */
    private static void installDefaultSslContext() {

        SSLContext sc = null;

        try {
            sc = SSLContext.getInstance("TLS");
            // null trust managers select the platform's default certificate validation
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (KeyManagementException e) {
            e.printStackTrace();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }


    }

    /**
     * A TAB_GROUP tab opens a HomeTabsFragment for that group, tagged with the tab name and pushed
     * on the back stack.
     */
    private void showTabGroup(Tab tab_bean) {
        Fragment cityGroupTabFragment = new HomeTabsFragment();
        ((HomeTabsFragment) cityGroupTabFragment).setTab(tab_bean);
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.realtabcontent, cityGroupTabFragment, tab_bean.getTAB_NAME());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * RSS_FEEDS tab: online, a feed fragment for TAB_URL replaces the container. Offline, a
     * confirm dialog is shown instead.
     */
    private void showRssFeed(Tab tab_bean) {
        if (AppUtils.isNetworkAvailable(activity)) {

            Fragment newsFeedFragment = activity.getSupportFragmentManager().findFragmentByTag(tab_bean.getTAB_NAME());

            FragmentTransaction transaction = activity
                    .getSupportFragmentManager().beginTransaction();
            newsFeedFragment = NewsFeedFragment.newInstance(tab_bean.getTAB_NAME(), tab_bean.getTAB_URL());
            ((NewsFeedFragment) newsFeedFragment).setTab(tab_bean);

            transaction.replace(R.id.realtabcontent, newsFeedFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commit();

        } else {
            showConfirmDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsFromHostListener(this), new DialogDismissClickListener(this));

        }

    }

    @Override
    public void onSyncComplete() {

    }

    /**
     * ListFragment's own row-click callback, routed to the same path as grid clicks.
     */
    @Override
    public void onListItemClick(ListView list, View v, int pos, long id) {
        AppUtils.hideKeyboard(this.activity, v);
        openTab(pos);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }


    private void handleNoPermission() {


    }

    /**
     * Only ACCESS_FINE_LOCATION is checked, so a grant of coarse location alone counts as no
     * permission.
     */
    private boolean hasLocationPermission() {
        AppLog.logError(HomeFragment.class, "checkPermission()");
        int locationCoarsePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationCoarsePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;

        }

    }

    /**
     * Only shows a toast when the first result is granted and fine location is held. Location is
     * not read again here; the statics change on the next onConnected or the next onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            int locationCoarsePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationCoarsePermission == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "Permission Granted", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Runs after apiClient.connect in onStart. The fused provider's last location can be null, and
     * then the earlier latitude and longitude values stay as they were.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (hasLocationPermission()) {
            this.lastLocation = LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
            if (this.lastLocation != null) {

                latitude = this.lastLocation.getLatitude() + "";
                longitude = this.lastLocation.getLongitude() + "";

                AppLog.logError(HomeFragment.class, "onConnected: " + latitude);
                AppLog.logError(HomeFragment.class, "onConnected: " + longitude);

            }

        } else {
            handleNoPermission();
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }


    /**
     * Grid layout of tabList. tabs is the same list object as tabList, and allTabs is a copy taken
     * when the adapter is built, so the adapter must be created after onCreateView has filled
     * tabList.
     */
    class GridTabAdapter extends BaseAdapter {

        TabViewHolder holder;
        private List<Tab> tabs = null;
        LayoutInflater inflater;
        private ArrayList<Tab> allTabs;

        public GridTabAdapter() {
            inflater = LayoutInflater.from(activity);
            this.tabs = tabList;
            allTabs = new ArrayList<>();
            this.allTabs.addAll(tabs);

        }

        // Filter Class
        public void filterTabs(String charText) {
            // Case-insensitive substring match on TAB_NAME using the default locale. Empty text
            // restores the full snapshot. Example: "pay" keeps "Pay Bills" and "Repayments".
            // Because tabs is tabList, this changes what openTab indexes.
            charText = charText.toLowerCase();
            tabs.clear();
            if (charText.length() == 0) {
                tabs.addAll(allTabs);
            } else {
                for (Tab wp : allTabs) {
                    if (wp.getTAB_NAME().toLowerCase().contains(charText)) {
                        tabs.add(wp);
                    }
                }
            }
            // Notifies through the fragment's gridAdapter field, which onResume set to this
            // adapter.
            gridAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // tabList is the list that filterTabs edits, so the count follows the current filter.
            return tabList.size();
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
        public View getView(int position, View view, ViewGroup parent) {
            View mView;
            int color = 0, textLength = 0;
            // A new cell is inflated only when there is no recycled view; the holder caches its
            // child views in the view's tag.
            if (view == null) {
                mView = inflater.inflate(R.layout.grid_layout, parent, false);
                holder = new TabViewHolder();
                holder.borderLayout = (LinearLayout) mView.findViewById(R.id.border_layout);
                holder.titleView = (TextView) mView
                        .findViewById(R.id.textTitleHomeListItem);
                holder.iconView = (ImageView) mView
                        .findViewById(R.id.imageHomeListItem);
                holder.parentLayout = (LinearLayout) mView.findViewById(R.id.grid_layout_parent);
                holder.titleParams = holder.titleView.getLayoutParams();
                mView.setTag(holder);

            } else {
                mView = view;
                holder = (TabViewHolder) mView.getTag();
            }
            TypefaceUtils.applyTypeface(holder.parentLayout);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Two columns with a 2-pixel gap: on a 1080-pixel-wide screen each cell is 538 pixels
            // wide.
            int gridWidth = (screenWidth / 2) - 2;

            // A quarter of the screen height that remains after the 20% header, the status bar and
            // the tab bar. Example: 1920 - 384 - (72 + 144) = 1320, so 330; the cell is drawn at
            // 328 to leave room for the 1-pixel margins.
            itemHeight = (int) (screenHeight - screenHeight * .20 - (AppUtils.getStatusBarHeight(activity) + AppUtils.getTabBarHeight(activity))) / 4;
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(gridWidth, itemHeight - 2);
            layout.setMargins(1, 1, 1, 1);
            holder.parentLayout.setLayoutParams(layout);
            holder.iconView.setVisibility(View.VISIBLE);

            // Colour order: the HOME palette with the HOME text colour, then the tab's own
            // background with header-font or text colour, then the global ZIApplication colours.
            // color keeps the chosen text colour for the icon drawn below.
            if (tabColors.size() > 0 && tabTextColor != null) {
                int size = tabColors.size();
                // The palette cycles by position: with 5 colours, position 7 takes index 2, the
                // third colour.
                int c = position % size;

                holder.parentLayout.setBackgroundColor(Color.parseColor(tabColors.get(c)));
                holder.titleView.setTextColor(Color.parseColor(tabTextColor));
                color = Color.parseColor(tabTextColor);


            } else if (tabList.get(position).getTAB_BG_COLOR() != null && !tabList.get(position).getTAB_BG_COLOR().isEmpty()) {

                // HEADER_FONT_IMAGE_COLOR takes precedence over TAB_TEXT_COLOR for the text and
                // icon colour, and this branch applies no tint filter to the icon view.
                if (tabList.get(position).getHEADER_FONT_IMAGE_COLOR() != null && !tabList.get(position).getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                    holder.parentLayout.setBackgroundColor(Color.parseColor(tabList.get(position).getTAB_BG_COLOR()));
                    color = Color.parseColor(tabList.get(position).getHEADER_FONT_IMAGE_COLOR());
                    holder.titleView.setTextColor(Color.parseColor(tabList.get(position).getHEADER_FONT_IMAGE_COLOR()));
                } else if (tabList.get(position).getTAB_TEXT_COLOR() != null && !tabList.get(position).getTAB_TEXT_COLOR().isEmpty()) {
                    holder.parentLayout.setBackgroundColor(Color.parseColor(tabList.get(position).getTAB_BG_COLOR()));
                    holder.iconView.setColorFilter(Color.parseColor(tabList.get(position).getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
                    color = Color.parseColor(tabList.get(position).getTAB_TEXT_COLOR());
                    holder.titleView.setTextColor(Color.parseColor(tabList.get(position).getTAB_TEXT_COLOR()));

                }
            } else {

                holder.iconView.setColorFilter(Color.parseColor(ZIApplication.tabColor), PorterDuff.Mode.SRC_ATOP);
                color = Color.parseColor(ZIApplication.tabColor);
                holder.titleView.setTextColor(Color.parseColor(ZIApplication.tabColor));
                holder.parentLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            }
            String icon_url = tabList.get(position).getICON_URL();
            AppLog.logError(GridTabAdapter.class, "Tab Icon URL:" + icon_url);

            String tabName = tabList.get(position).getTAB_NAME();
            AppLog.logError(GridTabAdapter.class, "Tab Name:" + tabName);

            String urlTypeName = tabList.get(position).getLOCAL_VIEW();
            AppLog.logError(GridTabAdapter.class, "Tab URL TYPE NAME:" + urlTypeName);

            holder.titleView.setText(tabList.get(position).getTAB_NAME());


            // A font icon is drawn only when the HOME tab's SHOW_ICON is "1" and ICON_URL starts
            // with "fa-"; anything else gets the default info icon.
            if (showIcon != null && !showIcon.isEmpty() && showIcon.equalsIgnoreCase("1") && tabList.get(position).getICON_URL() != null && tabList.get(position).getICON_URL().startsWith("fa-")) {
                holder.iconView.setVisibility(View.VISIBLE);
                String icon_url1 = tabList.get(position).getICON_URL();
                AppLog.logError(GridTabAdapter.class, "Tab Icon URL:" + icon_url1);
                // The icon name becomes a string resource name by replacing hyphens with
                // underscores, so "fa-home" is looked up as "fa_home".
                int resId = AppUtils.getStringResourceId(activity, tabList.get(position).getICON_URL().replace("-", "_"));
                TextAppearanceDrawable iconFont = AppUtils.createIconView(activity, resId);
                iconFont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60.0F);
                iconFont.setTextColor(color);
                holder.iconView.setImageDrawable(iconFont);
                // The title's original layout params are restored because a recycled cell may
                // carry the match-parent params set by the fallback branch.
                holder.titleView.setLayoutParams(holder.titleParams);
                if (tabList.get(position).getTAB_NAME() != null) {

                    textLength = tabList.get(position).getTAB_NAME().length();
                }
                // Text size follows the title length, except in test builds or at TV density,
                // where it is always large. Lengths 21 to 39 are small, single-line and marquee;
                // 15 to 19 are medium; up to 14 are large. A length of exactly 20, or 40 and
                // above, leaves the appearance unchanged.
                if (!AppConfig.testEnabled && activity.getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_TV) {
                    if (textLength > 20 && textLength < 40) {
                        holder.titleView.setTextAppearance(activity, android.R.style.TextAppearance_Small);
                        holder.titleView.setSingleLine(true);
                        holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    } else if (textLength > 14 && textLength < 20) {
                        holder.titleView.setTextAppearance(activity, android.R.style.TextAppearance_Medium);

                    } else if (textLength <= 14) {
                        holder.titleView.setTextAppearance(activity, android.R.style.TextAppearance_Large);
                    }
                } else {
                    holder.titleView.setTextAppearance(activity, android.R.style.TextAppearance_Large);

                }
               // setTextAppearance also resets the text colour from the style, so the chosen
               // colour is applied again afterwards.
               holder.titleView.setTextColor(color);
            } else {
                // Fallback cell: the info-circle icon, and a title that fills the cell and may
                // wrap over several lines.
                holder.titleView.setSingleLine(false);
                int resId = AppUtils.getStringResourceId(activity, "fa_info_circle_o");
                TextAppearanceDrawable iconFont = AppUtils.createIconView(activity, resId);
                iconFont.setTextColor(color);
                holder.iconView.setImageDrawable(iconFont);
                LinearLayout.LayoutParams layoutParams_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.titleView.setLayoutParams(layoutParams_title);

            }

            return mView;
        }
    }


    /**
     * List layout of tabList, with the same aliasing as the grid adapter: tabs is tabList, and
     * allTabs is a copy taken at construction that filtering restores from.
     */
    class ListTabAdapter extends BaseAdapter {

        TabViewHolder holder;
        private List<Tab> tabs = null;
        LayoutInflater inflater;
        private ArrayList<Tab> allTabs;

        public ListTabAdapter() {
            inflater = LayoutInflater.from(activity);
            this.tabs = tabList;
            allTabs = new ArrayList<>();
            this.allTabs.addAll(tabs);
        }


        // Filter Class
        public void filterTabs(String charText) {
            charText = charText.toLowerCase();
            tabs.clear();
            if (charText.length() == 0) {
                tabs.addAll(allTabs);
            } else {
                for (Tab wp : allTabs) {
                    if (wp.getTAB_NAME().toLowerCase().contains(charText)) {
                        tabs.add(wp);
                    }
                }
            }
            // Notifies through the fragment's listAdapter field, which onResume set to this
            // adapter.
            listAdapter.notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return tabs.size();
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
        public View getView(int position, View view, ViewGroup parent) {
            View mView;
            if (view == null) {
                // Rows use login_options_item_layout, which has both a title and a description
                // text view.
                mView = inflater.inflate(R.layout.login_options_item_layout,
                        parent, false);
                holder = new TabViewHolder();
                holder.titleView = (TextView) mView
                        .findViewById(R.id.textTitleHomeListItem);
                holder.contentView = (TextView) mView
                        .findViewById(R.id.textContentHomeListItem);
                holder.iconView = (ImageView) mView
                        .findViewById(R.id.imageHomeListItem);
                holder.parentLayout = (LinearLayout) mView.findViewById(R.id.list_item_parent);
                mView.setTag(holder);

            } else {
                mView = view;
                holder = (TabViewHolder) mView.getTag();
            }
            TypefaceUtils.applyTypeface(holder.parentLayout);
            int color;
            // With a palette and a HOME text colour, the title and description share that text
            // colour, and the background cycles by position.
            if (tabColors.size() > 0 && tabTextColor != null) {
                int size = tabColors.size();
                int c = position % size;

                holder.parentLayout.setBackgroundColor(Color.parseColor(tabColors.get(c)));
                color = Color.parseColor(tabTextColor);
                holder.titleView.setTextColor(Color.parseColor(tabTextColor));
                holder.contentView.setTextColor(Color.parseColor(tabTextColor));

            } else {
                // A tab's own colours are used only when both its text and background colours are
                // non-empty; otherwise the global ZIApplication colours apply.
                if (tabList.get(position).getTAB_TEXT_COLOR() != null && tabList.get(position).getTAB_BG_COLOR() != null
                        && !tabList.get(position).getTAB_TEXT_COLOR().isEmpty()
                        && !tabList.get(position).getTAB_BG_COLOR().isEmpty()) {
                    holder.parentLayout.setBackgroundColor(Color.parseColor(tabList.get(position).getTAB_BG_COLOR()));
                    holder.titleView.setTextColor(Color.parseColor(tabList.get(position).getTAB_TEXT_COLOR()));
                    holder.contentView.setTextColor(Color.parseColor(tabList.get(position).getTAB_TEXT_COLOR()));
                    color = Color.parseColor(tabList.get(position).getTAB_TEXT_COLOR());

                } else {

                    color = Color.parseColor(ZIApplication.tabColor);
                    holder.titleView.setTextColor(Color.parseColor(ZIApplication.tabColor));
                    holder.contentView.setTextColor(Color.parseColor(ZIApplication.tabColor));
                    holder.parentLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
                }
            }
            holder.titleView.setText(tabList.get(position).getTAB_NAME());
            // Descriptions appear only when the HOME tab's SHOW_DESC is "1"; a null description is
            // shown as an empty string.
            if (showDescription != null && !showDescription.isEmpty() && showDescription.equalsIgnoreCase("1")) {
                holder.contentView
                        .setText(tabList.get(position).getDESCRIPTION() != null ? tabList.get(position).getDESCRIPTION() : "");

            } else {
                holder.contentView.setVisibility(View.GONE);
            }

            int iconId;
            // Icon resource chosen by the same rule as the grid: a "fa-" ICON_URL when SHOW_ICON
            // is "1", otherwise "fa_info_circle_o".
            if (showIcon != null && !showIcon.isEmpty() && showIcon.equalsIgnoreCase("1") && tabList.get(position).getICON_URL() != null && tabList.get(position).getICON_URL().startsWith("fa-")) {
                iconId = AppUtils.getStringResourceId(activity, tabList.get(position).getICON_URL().replace("-", "_"));
            } else {
                iconId = AppUtils.getStringResourceId(activity, "fa_info_circle_o");
            }

            TextAppearanceDrawable iconFont = AppUtils.createIconView(activity, iconId);
            iconFont.setTextColor(color);
            holder.iconView.setImageDrawable(iconFont);
            return mView;
        }
    }

    /**
     * Full-width photo rows of tabList. Unlike the other two adapters it has no filterTabs.
     */
    class PhotoTabAdapter extends BaseAdapter {

        TabViewHolder holder;
        private List<Tab> tabs = null;
        LayoutInflater inflater;
        private ArrayList<Tab> allTabs;

        public PhotoTabAdapter() {
            inflater = LayoutInflater.from(activity);
            this.tabs = tabList;
            allTabs = new ArrayList<>();
            this.allTabs.addAll(tabs);

        }


        @Override
        public int getCount() {
            return tabList.size();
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
        public View getView(int position, View view, ViewGroup parent) {
            View mView;
            if (view == null) {
                mView = inflater.inflate(R.layout.photo_view_layout, parent, false);
                holder = new TabViewHolder();
                holder.iconView = (ImageView) mView
                        .findViewById(R.id.photo_view);
                holder.titleView = (TextView) mView
                        .findViewById(R.id.title_view);
                holder.relativeParent = (RelativeLayout) mView.findViewById(R.id.relative_parent);
                mView.setTag(holder);

            } else {
                mView = view;
                holder = (TabViewHolder) mView.getTag();
            }

            TypefaceUtils.applyTypeface(holder.relativeParent);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Each row is as wide as the screen and half as tall as it is wide: on a
            // 1080-pixel-wide screen, 1080 by 540.
            int gridHeight = screenWidth / 2;


            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(screenWidth, gridHeight);

            layout.setMargins(1, 1, 1, 1);
            holder.relativeParent.setLayoutParams(layout);

            String title = tabList.get(position).getTAB_NAME();
            holder.titleView.setText(title);
            // Loaded through the shared Picasso singleton with a loading placeholder and the
            // launcher icon on error, resized to the row's exact pixel size.
            RequestCreator picassoRequest = Picasso.get().load(tabList.get(position).getPHOTO_URL());
            picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
            picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
            picassoRequest.resize(screenWidth, gridHeight);
            picassoRequest.into(holder.iconView);
            return mView;
        }
    }

    /**
     * Takes the message first and the title second; the single neutral button uses
     * IdDismissListener.
     */
    public void showAlert(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNeutralButton(textMessages.getOK_BUTTON(),
                new IdDismissListener(this));
        builder.show();
    }

    /**
     * Argument order is title then message, the reverse of showAlert. The positive and negative
     * buttons run the listeners passed in.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener ok_listener, DialogInterface.OnClickListener cancelListener) {

        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(textMessages.getOK_BUTTON(), ok_listener)
                .setNegativeButton(textMessages.getCANCEL_BUTTON(), cancelListener)
                .show();
    }

    /**
     * Downloads one image over HTTPS off the main thread and sets it on the given ImageView.
     */
    class ImageLoadTask extends AsyncTask<String, String, Bitmap> {

        ImageView imageView;

        ImageLoadTask(ImageView imageView) {

            this.imageView = imageView;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Exactly one URL is expected; any other count returns null without a request.
            if (params.length == 1) {
                Log.i("doInBack 1", "length = 1 ");
                try {
                    // The process-wide default TLS socket factory is installed before each
                    // connection.
                    initSslContext();

                    URL url = new URL(params[0]);
                    // The cast needs an https URL: an http URL yields another connection type, the
                    // ClassCastException is caught and null is returned. decodeStream returns null
                    // for data that is not an image.
                    HttpsURLConnection connection = (HttpsURLConnection)
                            url.openConnection();
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();

                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    return bitmap;

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap leaves whatever the ImageView already shows.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);

            }


        }
    }

    /**
     * Clears the search text and pops every back-stack entry. The count is read once and each
     * popBackStack call is queued, so every screen opened over home is removed. onCreateView calls
     * this first.
     */
    private void clearBackStack() {
        if (searchField != null) {
            searchField.setText("");
            searchField.setPadding(5, 5, 5, 5);
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        int backStackEntry = fm.getBackStackEntryCount();
        AppLog.logError(AppUtils.class, "Back Stack size==" + backStackEntry);

        for (int i = 0; i < backStackEntry; i++) {
            fm.popBackStack();
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The only place activity is set. The androidx onAttach(Context) below forwards to this method
     * when the host is an activity, so its super call is what reaches here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as apiClient, tabList and
        // tabColors persist between view creations; the null check keeps a single apiClient.
        setRetainInstance(true);
        AppUtils.clearDatabase(activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (apiClient == null) {
            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(activity);
            apiClientBuilder.addConnectionCallbacks(this);
            apiClientBuilder.addOnConnectionFailedListener(this);
            apiClientBuilder.addApi(LocationServices.API);
            this.apiClient = apiClientBuilder.build();
        }
        // clientParams is dereferenced right away and in onCreateView, so AppUtils.getClientParams
        // must not return null here.
        clientParams = AppUtils.getClientParams(activity);
        if (clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null) {
            brandColor = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
        }
        dataManager = new WebServiceClient(activity,null);

        // Reads a last-known location at creation, when fine location permission is held.
        refreshLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Clearing the back stack first means that rebuilding the home view drops every screen
        // opened on top of it.
        clearBackStack();
        View root = null;
        textMessages = AppUtils.getTextMessages(this.activity);

        Tabs mTabsList = AppUtils.getTabs(this.activity);


        com.ZI.BPN.utils.AppLog.logError(HomeFragment.class, "Total TABS Size " + mTabsList.getTABS().size());

        // tabList is emptied before rebuilding because the retained instance keeps the previous
        // rows.
        tabList.clear();
        allTabs = AppUtils.filterTabs(mTabsList, this.activity);

        com.ZI.BPN.utils.AppLog.logError(HomeFragment.class, "Total TABS Size " + allTabs.size());

        // The HOME settings come from the unfiltered tab set; the first tab with LOCAL_VIEW "HOME"
        // wins because of the break.
        for (int i = 0; i < mTabsList.getTABS().size(); i++) {

            if (mTabsList.getTABS().get(i).getLOCAL_VIEW() != null && mTabsList.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("HOME")) {

                displayView = mTabsList.getTABS().get(i).getDISPLAY_VIEW();
                showDescription = mTabsList.getTABS().get(i).getSHOW_DESC();
                showIcon = mTabsList.getTABS().get(i).getSHOW_ICON();
                tabTextColor = mTabsList.getTABS().get(i).getTAB_TEXT_COLOR();
                tabBackgroundColor = mTabsList.getTABS().get(i).getTAB_BG_COLOR();
                homeTab = mTabsList.getTABS().get(i);
                homeTabName = mTabsList.getTABS().get(i).getTAB_NAME();

                if (mTabsList.getTABS().get(i).getTAB_ARRAY_COLOR() != null) {
                    // The palette is comma-separated, so "#FF0000,#00FF00" gives two entries.
                    // Each entry is trimmed before Color.parseColor.
                    for (String colour : mTabsList.getTABS().get(i).getTAB_ARRAY_COLOR().split(",")) {
                        tabColors.add(colour.trim());
                    }
                    AppLog.logError(HomeFragment.class, "Array of Colors:" + mTabsList.getTABS().get(i).getTAB_ARRAY_COLOR());
                    int length = tabColors.size();
                    AppLog.logError(HomeFragment.class, "size of Colors array:" + length);

                }
                // backgroundColor changes only when the HOME tab has a background colour;
                // otherwise it keeps its previous value, which starts as null.
                if (mTabsList.getTABS().get(i).getTAB_BG_COLOR() != null) {
                    backgroundColor = mTabsList.getTABS().get(i).getTAB_BG_COLOR();
                }
                break;
            }

        }

        // Top-level tabs only; the user details tab is hidden while nobody is logged in
        for (int i = 0; i < allTabs.size(); i++) {

            // Home and More tabs and child tabs with a PARENT_TAB_ID are left out. A USER_DETAILS
            // tab is also dropped when the user id is 0 at the time the view is built.
            if (!isHomeOrMoreTab(allTabs.get(i)) && allTabs.get(i).getPARENT_TAB_ID() == null) {
                Tab tab = allTabs.get(i);
                if (tab != null && tab.getC_CODE() != null && tab.getC_CODE().equals("USER_DETAILS")) {
                    if (SessionUtils.getLoggedInUserId(activity) == 0) {
                        tab = null;
                    }
                }

                if (tab != null) {
                    tabList.add(tab);
                }
            }
        }
        AppLog.logError(HomeFragment.class, "After removing tabs count:" + tabList.size());
        CLIENT_PARAMS appClientParams = ZIApplication.clientParams;
        CLIENT appClient = ZIApplication.client;


        AppLog.logError(HomeFragment.class, "After removing tabs count:" + tabList.size());
        // Each non-blank client parameter replaces a ZIApplication colour static. Blank or missing
        // values leave the earlier static unchanged. The adapters read these statics in onResume,
        // after they are set here.
        if (clientParams.getBACKGROUND_COLOUR() != null && clientParams.getBACKGROUND_COLOUR().getVALUE() != null && !clientParams.getBACKGROUND_COLOUR().getVALUE().equals("")) {
            AppLog.logError(HomeFragment.class, "mClientParams background color---------------->" + clientParams.getBACKGROUND_COLOUR().getVALUE());
            ZIApplication.headerColor = clientParams.getBACKGROUND_COLOUR().getVALUE();

        }
        if (clientParams.getFONT_COLOUR() != null && clientParams.getFONT_COLOUR().getVALUE() != null && !clientParams.getFONT_COLOUR().getVALUE().equals("")) {
            AppLog.logError(HomeFragment.class, "mClientParams font color---------------->" + clientParams.getFONT_COLOUR().getVALUE());
            ZIApplication.textColor = clientParams.getFONT_COLOUR().getVALUE();

        }
        //For iOS theme color
        if (clientParams.getIOS_APP_THEME() != null && clientParams.getIOS_APP_THEME().getVALUE() != null && !clientParams.getIOS_APP_THEME().getVALUE().equals("")) {
            String theme = clientParams.getIOS_APP_THEME().getVALUE();
            AppLog.logError(HomeFragment.class,"mClientParams ios theme color---------------->" + theme);
            ZIApplication.primaryColor = clientParams.getIOS_APP_THEME().getVALUE();
        }
        //For Tab color
        if (clientParams.getTITLE_FONT_COLOR() != null && clientParams.getTITLE_FONT_COLOR().getVALUE() != null && !clientParams.getTITLE_FONT_COLOR().getVALUE().equals("")) {
            ZIApplication.tabColor = clientParams.getTITLE_FONT_COLOR().getVALUE();
        }
        if (clientParams.getTAB_SELECT_BACKGROUND() != null && clientParams.getTAB_SELECT_BACKGROUND().getVALUE() != null && !clientParams.getTAB_SELECT_BACKGROUND().getVALUE().equals("")) {
            AppLog.logError(HomeFragment.class, "mClientParams tab background color---------------->" + clientParams.getTAB_SELECT_BACKGROUND().getVALUE());
            ZIApplication.accentColor = clientParams.getTAB_SELECT_BACKGROUND().getVALUE();

        }
        if (clientParams.getTAB_SELECT_FONT() != null && clientParams.getTAB_SELECT_FONT().getVALUE() != null && !clientParams.getTAB_SELECT_FONT().getVALUE().equals("")) {
            AppLog.logError(HomeFragment.class, "mClientParams font color---------------->" + clientParams.getTAB_SELECT_FONT().getVALUE());
            ZIApplication.linkColor = clientParams.getTAB_SELECT_FONT().getVALUE();

        }
        AppLog.logError(HomeFragment.class, "ZIApplication background color---------------->" + ZIApplication.headerColor);

        root = inflater.inflate(R.layout.layout_home_with_logo, container, false);
        boolean isImageLoaded = false;
        TextView tabLabel = (TextView) root.findViewById(R.id.home_frag_title);
        tabLabel.setVisibility(View.GONE);
        ImageView header_drawable = (ImageView) root.findViewById(R.id.header_drawable);
        // The header takes 20% of the screen height, or 15% in test builds with FIT_XY scaling: on
        // a 1920-pixel-tall screen that is 384 or 288 pixels.
        int height = getResources().getDisplayMetrics().heightPixels;
        int bgHeight = (int) (height * 0.20);
        if (AppConfig.testEnabled) {
            header_drawable.setScaleType(ImageView.ScaleType.FIT_XY);
            bgHeight = (int) (height * .15);
        }
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bgHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                layoutParams2);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.home_frag_title);
        header_drawable.setLayoutParams(layoutParams);
        // The HOME tab background colours both the root and the inner layout; without one, the
        // possibly updated header colour is used.
        if (tabBackgroundColor != null) {
            root.setBackgroundColor(Color.parseColor(tabBackgroundColor));
            root.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(tabBackgroundColor));
        } else {


            root.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            root.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(ZIApplication.headerColor));


        }
        // The remote logo loads only when APP_HEADER_LOGO is a non-empty valid URL; otherwise the
        // bundled home_header drawable is shown on black.
        if (this.clientParams != null && this.clientParams.getAPP_HEADER_LOGO() != null && this.clientParams.getAPP_HEADER_LOGO().getVALUE() != null && !this.clientParams.getAPP_HEADER_LOGO().getVALUE().isEmpty() && URLUtil.isValidUrl(this.clientParams.getAPP_HEADER_LOGO().getVALUE())) {
            isImageLoaded = true;
            com.ZI.BPN.utils.AppLog.logError(HomeFragment.class, "" + this.clientParams.getAPP_HEADER_LOGO().getVALUE());
            Activity hostActivity = activity;
            Picasso.Builder picassoBuilder = new Picasso.Builder(hostActivity);
            picassoBuilder.listener(new LogoLoadCallback(this, header_drawable));
            // The logo gets its own Picasso instance with LogoLoadCallback as listener;
            // onDestroyView shuts that instance down.
            logoPicasso = picassoBuilder.build();
            logoPicasso.load(this.clientParams.getAPP_HEADER_LOGO().getVALUE()).into(header_drawable);

        } else {
            isImageLoaded = false;

            header_drawable.setImageDrawable(getResources().getDrawable(R.drawable.home_header));
            header_drawable.setBackgroundColor(Color.BLACK);
        }
        // The search field is hidden here, although onResume still wires a text watcher to it.
        searchField = (EditText) root.findViewById(R.id.searchField);
        searchField.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layout;
        // HOME_PAGE_THEME decides the header. only_header hides the logo and shows the home tab
        // name at the header height, in the HOME colours or white text on the header colour.
        if (clientParams.getHOME_PAGE_THEME() != null && clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("only_header")) {
            com.ZI.BPN.utils.AppLog.logError(HomeFragment.class, "----Only Header---");


            header_drawable.setVisibility(View.GONE);
            tabLabel.setVisibility(View.VISIBLE);
            tabLabel.setText(homeTabName);
            if (tabTextColor != null && tabBackgroundColor != null) {
                tabLabel.setTextColor(Color.parseColor(tabTextColor));
                tabLabel.setBackgroundColor(Color.parseColor(tabBackgroundColor));
            } else {
                tabLabel.setTextColor(Color.WHITE);
                tabLabel.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            }
            int headerHeight = ZIApplication.headerHeight;
            layout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    headerHeight);

            tabLabel.setLayoutParams(layout);


        } else if (clientParams.getHOME_PAGE_THEME() != null && clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("only_logo")) {
                com.ZI.BPN.utils.AppLog.logError(HomeFragment.class, "----Only Logo---");
                if (!isImageLoaded) {
                    header_drawable.setVisibility(View.VISIBLE);
                    header_drawable.setImageDrawable(getResources().getDrawable(R.drawable.home_header));
                } else {
                    header_drawable.setVisibility(View.VISIBLE);
                    tabLabel.setVisibility(View.GONE);

                }


            } else {
                // logo_with_header sizes the title label and aligns it to the top, but leaves it
                // hidden, so only the logo shows.
                if (clientParams.getHOME_PAGE_THEME() != null && clientParams.getHOME_PAGE_THEME().getVALUE().equalsIgnoreCase("logo_with_header")) {
                    com.ZI.BPN.utils.AppLog.logError(HomeFragment.class, "----Logo with Header---");
                    tabLabel.setVisibility(View.GONE);
                    tabLabel.setText(homeTabName);
                    if (tabTextColor != null && tabBackgroundColor != null) {
                        tabLabel.setTextColor(Color.parseColor(tabTextColor));
                        tabLabel.setBackgroundColor(Color.parseColor(tabBackgroundColor));
                    } else {
                        tabLabel.setTextColor(Color.parseColor(ZIApplication.tabColor));
                        tabLabel.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
                    }
                    int headerHeight = ZIApplication.headerHeight;
                    layout = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            headerHeight);

                    layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    tabLabel.setLayoutParams(layout);

                } else {
                    com.ZI.BPN.utils.AppLog.logError(HomeFragment.class, "----Only Header---");
                    header_drawable.setVisibility(View.GONE);
                    tabLabel.setText(textMessages.getHOME_VIEW_TITLE());
                    int headerHeight = ZIApplication.headerHeight;
                    layout = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            headerHeight);

                    layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    tabLabel.setLayoutParams(layout);
                }

            }


        //Grid View Tabs
        gridView = (GridView) root.findViewById(R.id.grid_view);

        // The app typeface is applied to the whole home layout before the view is returned.
        TypefaceUtils.applyTypeface((RelativeLayout) root.findViewById(R.id.home_fragment_layout));
        return root;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Tries the GPS last-known location, then the network provider. A fix is accepted only when
     * both latitude and longitude are non-zero, so a latitude of exactly 0.0 is ignored. The
     * values also go into ZIApplication.countryCode and languageCode as strings.
     */
    public void refreshLocation() {
        if (hasLocationPermission()) {
            LocationManager myManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            Location myLocation = myManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (myLocation == null) {
                myLocation = myManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (myLocation != null && myLocation.getLatitude() != 0 && myLocation.getLongitude() != 0) {
                latitude = myLocation.getLatitude() + "";
                longitude = myLocation.getLongitude() + "";

                ZIApplication.countryCode = myLocation.getLatitude() + "";
                ZIApplication.languageCode = myLocation.getLongitude() + "";
            }
        } else {
            handleNoPermission();
        }
        AppLog.logError(HomeFragment.class, "Current location in HOme:");
        AppLog.logError(HomeFragment.class, "Lattitude:" + latitude);
        AppLog.logError(HomeFragment.class, "Longitude:" + longitude);


        AppLog.logError(HomeFragment.class, "Current location in MCSApp:");
        AppLog.logError(HomeFragment.class, "Lattitude:" + ZIApplication.countryCode);
        AppLog.logError(HomeFragment.class, "Longitude:" + ZIApplication.languageCode);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The text is cleared while the previous watcher is still attached, before a new adapter
        // copies tabList into its own snapshot.
        if (searchField != null) {
            searchField.setText("");
        }


        boolean isEmptyToken = AppUtils.getZiTokenId(activity).isEmpty();
        AppLog.logError(HomeFragment.class, "Condition: " + isEmptyToken);
        AppLog.logError(HomeFragment.class, "Condition: " + AppUtils.getZiTokenId(activity));
        // A push token is fetched in the background only when no ZI token is stored yet.
        if (AppUtils.getZiTokenId(activity).isEmpty()) {

            new PlayServicesTokenTask().execute();
        }


        // Start of the visible period that onStop turns into a usage record.
        sessionStartTime = System.currentTimeMillis();

        AppLog.logError(HomeFragment.class, "----Display View----" + displayView);
        // The old watcher is removed so that repeated resumes leave exactly one watcher on the
        // search field.
        if (searchWatcher != null) {
            searchField.removeTextChangedListener(searchWatcher);
        }
        // LIST_VIEW, an empty value, null or any unknown value give the list; GRID_VIEW gives the
        // grid and PHOTO_VIEW the photo rows. Each case pairs the adapter with its own watcher.
        if (displayView != null && (displayView.equalsIgnoreCase("LIST_VIEW") || displayView.isEmpty())) {
            listAdapter = new ListTabAdapter();
            showGridAdapter(listAdapter);
            searchWatcher = new ListTabSearchWatcher(this);
            searchField.addTextChangedListener(searchWatcher);
        } else if (displayView != null && displayView.equalsIgnoreCase("GRID_VIEW")) {

            gridAdapter = new GridTabAdapter();
            showGridAdapter(gridAdapter);
            searchWatcher = new GridTabSearchWatcher(this);
            searchField.addTextChangedListener(searchWatcher);

        } else if (displayView != null && displayView.equalsIgnoreCase("PHOTO_VIEW")) {
            PhotoTabAdapter photoTabAdapter = new PhotoTabAdapter();
            showPhotoAdapter(photoTabAdapter);
            searchWatcher = new PhotoTabSearchWatcher(this);
            searchField.addTextChangedListener(searchWatcher);
        } else {
            listAdapter = new ListTabAdapter();
            showGridAdapter(listAdapter);
            searchWatcher = new ListTabSearchWatcher(this);
            searchField.addTextChangedListener(searchWatcher);


        }
        // vehicle inspection
        checkVehicleInspectionPopup();

    }

    @Override
    public void onStart() {
        // The location client connects on start; onConnected then reads the last fused location.
        apiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        // The client is disconnected on stop, to pair with the connect in onStart.
        apiClient.disconnect();
        super.onStop();


        // Usage record for the time since onResume. Example: started at 1,000,000 ms and stopped
        // at 1,090,000 ms gives active_time 90,000 with both timestamps and type "TAB". type_pk is
        // added only when the HOME tab has an id.
        ContentValues values = new ContentValues();
        values.put("active_time",
                (System.currentTimeMillis() - sessionStartTime));
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", sessionStartTime);
        values.put("type", "TAB");
        if (homeTab != null && homeTab.getTAB_ID() != null) {
            values.put("type_pk", homeTab.getTAB_ID());

        }

        AppUtils.logUsageRecord(activity, values);
    }

    @Override
    public void onDestroyView() {
        // Shuts down the logo's own Picasso instance and drops it, so the next onCreateView builds
        // a new one.
        if (logoPicasso != null) {
            logoPicasso.shutdown();
            logoPicasso = null;
        }
        super.onDestroyView();
    }

    /**
     * Cached child views. Each adapter fills only the fields its layout has: the grid uses
     * borderLayout and titleParams, the list uses contentView, and the photo rows use
     * relativeParent.
     */
    static class TabViewHolder {

        TextView titleView, contentView;
        ImageView iconView;
        LinearLayout parentLayout, borderLayout;
        RelativeLayout relativeParent;
        ViewGroup.LayoutParams titleParams;
    }


    /**
     * Fetches or registers the push token off the main thread.
     */
    class PlayServicesTokenTask extends AsyncTask<Void, Void, Void> {

        final HomeFragment homeFragment = HomeFragment.this;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {

            if (RegistrationHelper.isPlayServicesAvailable(activity)) {
                String playServicesToken = RegistrationHelper.getRegistrationId(activity);
                AppLog.logError(PlayServicesTokenTask.class, "Jordan:" + playServicesToken);
                String zitok = AppUtils.getZiTokenId(activity);
                AppLog.logError(PlayServicesTokenTask.class, "Jordan:" + zitok);
                // When Play Services returns an empty registration id, or a ZI token already
                // exists, Firebase is initialised and asked for the instance id, with
                // TokenSaveListener scoped to the activity. Otherwise the token is registered only
                // when a user is logged in.
                if (playServicesToken.isEmpty() || !AppUtils.getZiTokenId(ZIApplication.appContext).isEmpty()) {
                    com.google.firebase.FirebaseApp.initializeApp(ZIApplication.appContext);
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnSuccessListener(activity, new TokenSaveListener(this));
                } else {
                    if (SessionUtils.getLoggedInUserId(activity) != 0) {
                        AppUtils.registerPushToken(activity, playServicesToken);
                    }
                }
            } else {
                AppLog.logError(PlayServicesTokenTask.class, "No valid Google Play Services APK found.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Non-cancelable prompt with Yes, No and Later buttons. Their listeners handle the reminder
     * preferences that checkVehicleInspectionPopup reads.
     */
    public void showInspectionDialog() {
        Calendar.getInstance().getTime();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(textMessages.getCOMMON_ALERT());
        builder.setCancelable(false);
        builder.setMessage(textMessages.getVEHICLE_INSPECTION_POPUP_TEXT());
        builder.setPositiveButton(textMessages.getYES_BUTTON(), new ReminderSnoozeListener(this));
        builder.setNeutralButton(textMessages.getNO_BUTTON(), new ReminderDismissListener(this));
        builder.setNegativeButton(textMessages.getLATER_BUTTON(), new RemindLaterClickListener(this));
        builder.create().show();
    }


    /**
     * Opens the client's waste form at its waste category. It does nothing unless both ids are
     * set, the form is stored, and the category survives filtering. Colours come from the
     * ZIApplication statics instead of a tab.
     */
    final void launchVehicleInspectionForm() {
        AppLog.logError(HomeFragment.class, " Vehicle inspection form is being loaded.");
        CATEGORY inspectionCategory = null;
        boolean categoryFound = false;
        CLIENT client = AppUtils.getClient(activity);
        if (client.getWASTE_FORM_ID() != null && client.getWASTE_CATEGORY_ID() != null) {
            ROOT_COMPONENT root_component = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + client.getWASTE_FORM_ID());
            if (root_component == null) {
                return;
            }
            ArrayList<CATEGORY> categories = root_component.getFORMS().getCATEGORIES();

            ArrayList<CATEGORY> filteredCategories = filterCategories(categories);
            // The filter is applied twice, the second time to the first result; the first call has
            // already emptied categories.
            ArrayList<CATEGORY> permittedCategories = filterCategories(filteredCategories);


            // The waste category is found by C_ID ignoring case, and the first match wins.
            if (permittedCategories.size() > 0) {
                for (int i = 0; i < permittedCategories.size(); i++) {
                    if (permittedCategories.get(i).getC_ID().equalsIgnoreCase(client.getWASTE_CATEGORY_ID())) {
                        inspectionCategory = permittedCategories.get(i);
                        categoryFound = true;
                        break;
                    }
                }
            }

            if (categoryFound) {

                // The form is recorded in preferences before the fragment opens, as the other form
                // paths do.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putString("category_id", inspectionCategory.getC_ID());
                editor.putString("category_name", inspectionCategory.getC_NAME());
                editor.putString("form_id", client.getWASTE_FORM_ID());
                editor.commit();


                FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                ReportFormFragment2 mFormView = new ReportFormFragment2();
                mFormView.setCategory(inspectionCategory);
                mFormView.setExtras(ZIApplication.headerColor, ZIApplication.textColor);
                mFormView.setLabelMap(null);
                transaction.replace(R.id.realtabcontent, mFormView);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }


    // Shows the vehicle inspection prompt when the user needs it and no "later"/"next" reminder is still pending
    private void checkVehicleInspectionPopup() {

        AppLog.logError(HomeFragment.class, " ******** Vehicle Inspection Validation Method is Called ********");

        String json_later_time = ZIApplication.client.getREMIND_LATER();
        AppLog.logError(HomeFragment.class,
                " ******** Client Json Later Time in seconds  ********" + json_later_time);

        String json_next_time = ZIApplication.client.getREMIND_NEXT();
        AppLog.logError(HomeFragment.class,
                " ******** Client Json Next Time in seconds ********" + json_next_time);

        String json_form_id = ZIApplication.client.getWASTE_FORM_ID();
        AppLog.logError(HomeFragment.class,
                " ******** Client Json Waste Form ID ********" + json_form_id);

        String json_category_id = ZIApplication.client.getWASTE_CATEGORY_ID();

        AppLog.logError(HomeFragment.class,
                " ******** Client Json Waste Category ID ********" + json_category_id);

        // Stored reminder state: a "later" flag with its due time, and a "next" flag with its due
        // time, each in epoch milliseconds and 0 when unset.
        boolean sp_later_flag = prefs.getBoolean(PrefKeys.showLaterFlagKey, false);
        AppLog.logError(HomeFragment.class, " *** SP Later boolean***" + sp_later_flag);

        long sp_later_time = prefs.getLong(PrefKeys.showLaterTimeKey, 0);
        AppLog.logError(HomeFragment.class, " *** SP Later time***" + sp_later_time);

        boolean sp_next_flag = prefs.getBoolean(PrefKeys.alertNextFlagKey, false);
        AppLog.logError(HomeFragment.class, " *** SP Next Boolean***" + sp_next_flag);

        long sp_next_time = prefs.getLong(PrefKeys.alertNextTimeKey, 0);
        AppLog.logError(HomeFragment.class, " *** SP Next time***" + sp_next_time);

        String userDetailsJson = SessionUtils.getUserDetailsJson(activity);
        // Gson returns null for a null JSON string, so a missing profile means no prompt.
        USER_DETAILS userProfile = new com.google.gson.Gson().fromJson(userDetailsJson, USER_DETAILS.class);

        // The prompt is considered only for users whose profile has SHOW_INSPECTION_POPUP "1".
        if (userProfile != null && userProfile.getSHOW_INSPECTION_POPUP() != null
                && userProfile.getSHOW_INSPECTION_POPUP().equalsIgnoreCase("1")) {
            // Session flag "1": a "next" reminder is scheduled, the prompt is shown, and the flag
            // is set to "0", so later resumes in the session follow the reminder checks below.
            if (SessionUtils.getInspectionFlag(activity).equalsIgnoreCase("1")) {
                Calendar startTime = Calendar.getInstance();
                // REMIND_NEXT must be an integer count of seconds, or parseInt throws. Example:
                // "3600" puts the next reminder one hour from now.
                startTime.add(Calendar.SECOND, Integer.parseInt(ZIApplication.client.getREMIND_NEXT()));


                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putBoolean(PrefKeys.alertNextFlagKey, true);
                editor.putLong(PrefKeys.alertNextTimeKey, startTime.getTimeInMillis());
                editor.commit();
                showInspectionDialog();
                SessionUtils.setInspectionFlag(activity, "0");
            } else {


                // A pending "later" reminder shows the prompt only after its due time, and clears
                // itself when it does; before that time the method returns and nothing is shown.
                if (sp_later_flag && sp_later_time != 0) {
                    Calendar current_time = Calendar.getInstance();
                    if (current_time.getTimeInMillis() > prefs.getLong(PrefKeys.showLaterTimeKey, 0)) {


                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean(PrefKeys.showLaterFlagKey, false);
                        editor.putLong(PrefKeys.showLaterTimeKey, 0);
                        editor.commit();


                        showInspectionDialog();
                    } else
                        return;
                } else {

                    // The same rule applies to a pending "next" reminder when no "later" reminder
                    // is set.
                    if (sp_next_flag && sp_next_time != 0) {
                        Calendar current_time2 = Calendar.getInstance();
                        if (current_time2.getTimeInMillis() > prefs.getLong(PrefKeys.alertNextTimeKey, 0)) {

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean(PrefKeys.alertNextFlagKey, false);
                            editor.putLong(PrefKeys.alertNextTimeKey, 0);
                            editor.commit();

                            showInspectionDialog();


                        } else
                            return;
                    } else {
                        // With no pending reminder of either kind, the prompt is shown on every
                        // resume.
                        showInspectionDialog();


                    }
                }
            }
        }
    }

    /**
     * Fetches the knowledge list for a tab and opens KnowledgeListActivity with the result.
     */
    class KnowledgeDataTask extends AsyncTask<Object, Void, JSONObject> {

        ProgressDialog pdialog;
        Tab tab;

        private KnowledgeDataTask() {
        }

        @Override
        protected void onPreExecute() {

            // A blocking progress dialog stays up until onPostExecute.
            pdialog = ProgressDialog.show(activity, "",
                    ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        @Override
        protected JSONObject doInBackground(Object... values) {
            JSONObject rootObj = null;
            WebServiceClient dataManager = new WebServiceClient(activity,null);
            // The tab is kept for onPostExecute, which passes it and its name to the next screen.
            tab = (Tab) values[0];

            try {
                JSONObject knowledgeDataJson = new JSONObject();
                knowledgeDataJson.put("P_USER_ID", AppUtils.getUserId(activity));
                knowledgeDataJson.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                knowledgeDataJson.put("P_LANGUAGE_CODE", AppUtils
                        .getLanguageCode(activity));
                knowledgeDataJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                knowledgeDataJson.put("P_WS_NAME", "iGetKnowledgeData");
                knowledgeDataJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));

                // P_APP_ID is sent only when AppConfig.buildVariant is non-zero.
                if (AppConfig.buildVariant != 0) {
                    knowledgeDataJson.put("P_APP_ID", AppConfig.buildVariant);
                }

                // When AppUtils.hasStoredKeys is false, AppUtils.fetchClientZip runs before the
                // encrypted request is built.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);

                }

                // The request body is the encrypted JSON text. Any exception leaves rootObj null,
                // which onPostExecute reports as a connection problem.
                rootObj = dataManager.postJson(AppUtils.encryptRequest(activity, knowledgeDataJson.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootObj;
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            super.onPostExecute(result);
            // The progress dialog is dismissed first, whatever the outcome.
            if (pdialog != null && pdialog.isShowing()) {
                pdialog.dismiss();
                pdialog = null;
            }
            try {

                AppLog.logError(getClass(),"Result:" + result);
                // A null result shows the check-your-internet alert.
                if (result == null) {
                    DialogHelper dialogHelper = new DialogHelper(activity);
                    dialogHelper.showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET(), ZIApplication.textMessages.getOK_BUTTON(), new DismissAdapterListener(this));
                }
                else if(result !=null && (result.has("P_RESULT")) && (result.getInt("P_RESULT")==0)){
                    DialogHelper dialogHelper = new DialogHelper(activity);
                    dialogHelper.showDialog(ZIApplication.textMessages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), ZIApplication.textMessages.getOK_BUTTON(), new DismissAdapterListener(this));
                }
                else {
                    // The whole response is parsed into KNOWLEDGE_DATA through the type token and
                    // passed with the tab and its name as extras. A parse failure is caught and
                    // only printed.
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Type listType = new HomeKnowledgeDataTypeToken(this).getType();
                    KNOWLEDGE_DATA knowledge_data = gson.fromJson(result.toString(), listType);
                    Intent intent = new Intent(activity,KnowledgeListActivity.class);
                    intent.putExtra("TAB", tab);
                    intent.putExtra("TITLE", tab.getTAB_NAME());
                    intent.putExtra("KNOWLEDGE", knowledge_data);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }


        }

    }




}

/*
 * Renders one category's pages. Colours and icon come from the matching ZIApplication.tabs entry,
 * the category comes from the constructor or from a ROOT_COMPONENT restored by
 * SerializedObjectStore, and PageViewBuilder builds the views. SETTINGS content sits inside a
 * SwipeRefreshLayout, while other categories are returned without it or, when opened through
 * arguments, forwarded. onCreateView also sets textMessages and the refresh layout that the
 * dialogs and tasks use later. UsageStatsTask ends by launching UpdateCheckTask, which stops the
 * spinner and reports the outcome. onResume and onStop share startTime and tab to write one usage
 * record per visible stretch.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.SplashScreenActivity;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.WS_PARAMS;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shows one category's pages, or hands non-SETTINGS categories opened from arguments
 * on to ReportFormFragment2. On stop it logs how long it was visible.
 */
public class CategoryPageFragment extends Fragment implements PageViewBuilder.OnButtonClickListener, PageViewBuilder.OnItemPickListener {
    /**
     * Set by the two-argument constructor, or resolved in onCreateView from the F_ID and C_CODE
     * arguments when it is still null.
     */
    private CATEGORY category;
    /**
     * Restored per form under the key suffix "_" + formId; only the argument-driven branches load
     * it.
     */
    private ROOT_COMPONENT rootComponent;
    /**
     * Filled in onCreateView. showConfirmDialog and UsageStatsTask read button and wait texts from
     * it, so the view must be built first.
     */
    TEXT_MESSAGES textMessages;
    FragmentActivity activity;
    private SharedPreferences prefs;
    /**
     * Passed to the dialog that UpdateCheckTask shows when the client data refresh returns true.
     */
    DialogInterface.OnClickListener updateListener = new MainActivityRedirectListener(
            this);
    /**
     * Passed to the dialog that UpdateCheckTask shows when the refresh returns false.
     */
    DialogInterface.OnClickListener noUpdateListener = new PfDismissClickListener(
            this);
    /**
     * Passed to the login-required alert raised in onCreateView.
     */
    DialogInterface.OnClickListener loginListener = new DismissDialogListener5(
            this);
    /**
     * Wall-clock millis stamped in onResume and subtracted in onStop to get active_time.
     */
    private long startTime;
    /**
     * Tab entry matched in onCreateView. It stays null when no tab matches, and onStop then leaves
     * out type_pk.
     */
    private Tab tab;

    /**
     * Stores the category so that onCreateView takes the constructor-supplied branch; the Context
     * argument is not kept.
     */
    public CategoryPageFragment(Context activty, CATEGORY category) {
        this.category = category;
    }

    /**
     * Android recreates fragments through the no-argument constructor, which leaves category null,
     * so onCreateView falls back to the F_ID and C_CODE arguments.
     */
    public CategoryPageFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; the reference is later used for the
        // fragment manager, preferences and dialogs.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Created fresh in each onCreateView and returned as the root view by every branch except the
     * non-SETTINGS constructor case; UpdateCheckTask stops its spinner.
     */
    SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stays null if no page is built.
        View linearView = null;
        PageViewBuilder pageViewBuilder = new PageViewBuilder(this.activity, new CategoryPageFragment());

        swipeRefresh = new SwipeRefreshLayout(activity);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        String categoryCode;
        String formId;
        // Colours and icon stay null when no tab matches and are passed to buildPage as null.
        String bgColor = null;
        String txtColor = null;
        String HContentTabIcon = null;
        textMessages = AppUtils.getTextMessages(this.activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        HashMap<String, String> extras = new HashMap<String, String>();
        // Shared loop index; the SETTINGS tab search relies on it starting at 0.
        int i = 0;

        // When login is required and getLoginStatus returns 0, only an alert is shown; the view
        // building below continues either way.
        if (getArguments() != null && getArguments().getString("IS_LOGIN_REQUIRED") != null) {
            String isLogin = getArguments().getString("IS_LOGIN_REQUIRED");

            if (isLogin != null && !isLogin.isEmpty() && isLogin.equalsIgnoreCase("1")) {

                if (SessionUtils.getLoginStatus(activity) == 0) {
                    TEXT_MESSAGES txtmessages = ZIApplication.textMessages;
                    DialogHelper dialogHelper = new DialogHelper
                            (this.activity);
                    dialogHelper.showDialog(txtmessages.getMESSAGES_VIEW_TITLE(), txtmessages.getCOMMON_ALERT_LOGIN_REQUIRED(), txtmessages.getOK_BUTTON(), loginListener);
                }
            }
        }
        // Argument-driven branch, used when no category was given to the constructor, for example
        // after the system recreated the fragment.
        if (category == null && getArguments() != null) {
            formId = getArguments().getString("F_ID");
            categoryCode = getArguments().getString("C_CODE");
            // C_CODE must be present. SETTINGS (in any case) renders here, and any other code is
            // forwarded to ReportFormFragment2.
            if (categoryCode.equalsIgnoreCase("SETTINGS")) {
                Tabs tabs = ZIApplication.tabs;
                // Picks the first tab whose C_CODE is SETTINGS and uses its header font colour as
                // the text colour.
                for (; i < tabs.getTABS().size(); i++) {
                    if (tabs.getTABS().get(i).getC_CODE() != null && tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase("SETTINGS")) {
                        bgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
                        txtColor = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
                        HContentTabIcon = tabs.getTABS().get(i).getICON_URL();
                        tab = tabs.getTABS().get(i);
                        break;
                    }
                }
                // Loaded under the ROOT_COMPONENT class name with suffix "_" + formId; for an F_ID
                // of "12" the suffix is "_12".
                rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), this.activity, "_" + formId);
                // The first category whose C_CODE matches, ignoring case, wins; category stays
                // null if none matches.
                for (i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
                    if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase(categoryCode)) {
                        category = rootComponent.getFORMS().getCATEGORIES().get(i);
                        break;
                    }
                }
                // Without a matching category nothing is built, and the empty refresh layout is
                // returned.
                if (category != null) {
                    for (i = 0; i < category.getPAGES().size(); i++) {
                        linearView = pageViewBuilder.buildPage(category.getPAGES().get(i), category.getPAGES().get(i).getP_NAME(), extras, bgColor, txtColor, HContentTabIcon);
                    }
                    setupRefreshView(linearView);
                }
            } else {
                Tabs tabs = ZIApplication.tabs;
                // Here the tab must match both C_CODE and F_ID, and its TAB_TEXT_COLOR is used
                // instead of the header font colour.
                for (i = 0; i < tabs.getTABS().size(); i++) {
                    if (tabs.getTABS().get(i).getC_CODE() != null && tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase(categoryCode)) {
                        if (tabs.getTABS().get(i).getF_ID() != null && tabs.getTABS().get(i).getF_ID().equalsIgnoreCase(formId)) {
                            bgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
                            txtColor = tabs.getTABS().get(i).getTAB_TEXT_COLOR();
                            HContentTabIcon = tabs.getTABS().get(i).getICON_URL();
                            tab = tabs.getTABS().get(i);
                            break;
                        }
                    }
                }
                rootComponent = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(), this.activity, "_" + formId);
                // A category must match here, because its id and name are read below.
                for (i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {
                    if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase(categoryCode)) {
                        category = rootComponent.getFORMS().getCATEGORIES().get(i);
                        break;
                    }

                }

                // commit() writes synchronously, so category_id, category_name and form_id are
                // stored before ReportFormFragment2 is created.
                SharedPreferences.Editor editor = prefs.edit();
                AppLog.logError(CategoryPageFragment.class, "Category ID--------------->" + categoryCode);
                AppLog.logError(CategoryPageFragment.class, "form id------------>" + formId);
                editor.putString("category_id", category.getC_ID());

                editor.putString("category_name", category.getC_NAME());
                editor.putString("form_id", formId);

                editor.commit();
                // ReportFormFragment2 takes over R.id.realtabcontent, and this fragment returns an
                // empty refresh layout.
                FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
                ReportFormFragment2 reportFormFragment2 = new ReportFormFragment2();
                // Hands over the category and the colours found above.
                reportFormFragment2.setCategory(category);
                reportFormFragment2.setExtras(bgColor, txtColor);
                fragmentTransaction.replace(R.id.realtabcontent, reportFormFragment2);
                // Adding the transaction to the back stack lets Back return to the previous
                // content.
                fragmentTransaction.addToBackStack(null);
                // 8194 = fragment close transition
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                fragmentTransaction.commit();

            }
        } else if (category != null) {
            // Constructor-supplied branch; the tab is matched on C_CODE only.
            Tabs tabs = ZIApplication.tabs;
            for (i = 0; i < tabs.getTABS().size(); i++) {
                if (tabs.getTABS().get(i).getC_CODE() != null && tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase(category.getC_CODE())) {
                    bgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
                    txtColor = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
                    HContentTabIcon = tabs.getTABS().get(i).getICON_URL();
                    tab = tabs.getTABS().get(i);
                    break;
                }
            }

            for (i = 0; i < category.getPAGES().size(); i++) {
                linearView = pageViewBuilder.buildPage(category.getPAGES().get(i), category.getPAGES().get(i).getP_NAME(), extras, bgColor, txtColor, HContentTabIcon);
            }
            // Non-SETTINGS categories, including one with a null C_CODE, are returned without the
            // pull-to-refresh wrapper.
            if (category.getC_CODE() == null || !category.getC_CODE().equalsIgnoreCase("SETTINGS")) {
                return linearView;
            }
            setupRefreshView(linearView);
        }

        // Reached by SETTINGS views and by the forwarding branch. With neither a category nor
        // arguments, it returns an empty layout.
        return swipeRefresh;
    }

    /**
     * Attaches the refresh listener and the built page to swipeRefresh. swipeRefresh is new on
     * each onCreateView, so it gets one child per call.
     */
    private SwipeRefreshLayout setupRefreshView(View view) {
        swipeRefresh.setOnRefreshListener(new ProductRefreshListener(this));
        swipeRefresh.addView(view);
        return swipeRefresh;
    }

    /**
     * Counts tap-history rows and closes the cursor before returning the count.
     */
    final int getRowCount() {
        Cursor cursor = SplashScreenActivity.queryTapHistory(activity);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Override
    public void onButtonClicked(View caller) {
        // Only WsButton callers are inspected, and only TWEET_ABOUT_US produces a log line; other
        // codes do nothing.
        if (caller instanceof WsButton) {
            WsButton wsButton = (WsButton) caller;
            if (wsButton != null) {
                if (wsButton.getB_CODE().equals("TWEET_ABOUT_US")) {
                    AppLog.logError(CategoryPageFragment.class, "Share button clicked");
                }

            }
        }
    }

    /**
     * The title is message and the body is apiMessage. The button labels come from textMessages,
     * so call this only after onCreateView.
     */
    public void showConfirmDialog(String message, String apiMessage, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(message)
                .setMessage(apiMessage)
                .setPositiveButton(textMessages.getOK_BUTTON(),
                        positive)
                .setNegativeButton(textMessages.getCANCEL_BUTTON(), negative)
                .show();
    }

    @Override
    public void onItemChosen(AdapterView<?> parent, View view, int pos,
                             long arg3) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restamped on each resume, so each onStop measures only the latest visible stretch.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Example: resumed at 10000 ms and stopped at 13500 ms gives active_time 3500, start_ts
        // 10000 and end_ts 13500; end_ts comes from a second clock read.
        ContentValues cv = new ContentValues();
        cv.put("active_time", Long.valueOf(System.currentTimeMillis() - this.startTime));
        cv.put("end_ts", Long.valueOf(System.currentTimeMillis()));
        cv.put("start_ts", Long.valueOf(this.startTime));
        // Every record is typed TAB; type_pk links it to the matched tab when there is one.
        cv.put("type", "TAB");
        if (this.tab != null)
            cv.put("type_pk", this.tab.getTAB_ID());

        AppUtils.logUsageRecord(this.activity, cv);
    }

    /**
     * Uploads the tap history as an iUsageStats request behind a progress dialog, then chains into
     * UpdateCheckTask.
     */
    class UsageStatsTask extends AsyncTask<Void, Void, Boolean> {

        ProgressDialog progressDialog;

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown with an empty title and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(activity, "",
                    textMessages.getCOMMON_PLEASE_WAIT());

        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                WebServiceClient wsClient = new WebServiceClient(activity);
                WS_PARAMS wsParams = new WS_PARAMS();
                wsParams.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                // APP_VERSION must parse as a float. It is reformatted through
                // AppUtils.decimalFormat and sent as a Double.
                wsParams.setP_APP_VERSION(Double.valueOf(AppUtils.decimalFormat.format(Float.parseFloat(ZIApplication.client.getAPP_VERSION()))));
                wsParams.setP_CLIENT_ID(AppUtils.getClientId(activity));
                wsParams.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                wsParams.setP_WS_NAME("iUsageStats");

                wsParams.setP_TAP_HISTORY(SplashScreenActivity.loadTapHistory(activity));

                // P_APP_ID is sent only for a non-zero build variant.
                if (AppConfig.buildVariant != 0) {
                    wsParams.setP_APP_ID(AppConfig.buildVariant);
                }
                // The type token gives Gson the full WS_PARAMS type for serialisation.
                Type wsParamsType = new WsParamsTypeToken(this).getType();
                Gson gson = new Gson();
                String postData = gson.toJson(wsParams, wsParamsType);
                // The client zip is fetched whenever no keys are stored, before the request is
                // encrypted and posted.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                JSONObject JSONResponse = wsClient.postJson(AppUtils.encryptRequest(activity, postData));
                AppLog.logError(getClass(), "=======json response======" + JSONResponse);
                // A P_RESULT of 1 resets the local database and returns true, and any other
                // P_RESULT returns false. A null response, a missing P_RESULT or a JSONException
                // all end in true.
                if (JSONResponse != null && JSONResponse.has("P_RESULT")) {
                    if (JSONResponse.getInt("P_RESULT") == 1) {
                        AppUtils.resetDatabase(activity);
                    } else {
                        return false;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(Boolean result) {
            // After the progress dialog is dismissed, the update check runs whatever the upload
            // result was.
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            (new UpdateCheckTask()).execute();
        }

    }

    /**
     * Refreshes client data off the main thread, then stops the refresh spinner and shows an
     * update or no-update message.
     */
    class UpdateCheckTask extends AsyncTask<Void, Boolean, Boolean> {

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            CLIENT client = AppUtils.getClient(activity);
            // The boolean returned here becomes zipUpdated in onPostExecute and picks the message.
            return AppUtils.refreshClientData(client, activity, false);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(Boolean zipUpdated) {
            super.onPostExecute(zipUpdated);
            // The spinner is stopped before the text check, so it stops even when no messages are
            // loaded.
            swipeRefresh.setRefreshing(false);

            DialogHelper dialogHelper = new DialogHelper(activity);
            // Re-read here and shadowing the fragment field, so this does not depend on
            // onCreateView having set textMessages.
            TEXT_MESSAGES textMessages = AppUtils.getTextMessages(activity);
            CLIENT client = AppUtils.getClient(activity);
            if (zipUpdated) {
                if (textMessages == null) {
                    return;
                }
                String message = textMessages.getZIP_UPDATE_ALERT_BODY();
                // The message is the body text up to its first '#', followed by
                // APP_VERSION.ZIP_VERSION; for example, "Updated to #" with 3.1 and 7 becomes
                // "Updated to 3.1.7". The body must contain '#', or substring(0, -1) throws.
                dialogHelper.showDialog(textMessages.getCOMMON_MESSAGE(),
                        (message.substring(0, message.indexOf("#")) + client.getAPP_VERSION() + "." + client.getZIP_VERSION()),
                        textMessages.getOK_BUTTON(), updateListener);
            } else {
                if (textMessages == null) {
                    return;
                }
                String message = textMessages.getZIP_NO_UPDATE_ALERT_BODY();
                // Same '#' splice as the update case, using the no-update body and
                // noUpdateListener.
                dialogHelper.showDialog(textMessages.getCOMMON_MESSAGE(), (message.substring(0, message.indexOf("#")) + client.getAPP_VERSION() + "." + client.getZIP_VERSION()), textMessages
                        .getOK_BUTTON(), noUpdateListener);
            }
        }
    }

}

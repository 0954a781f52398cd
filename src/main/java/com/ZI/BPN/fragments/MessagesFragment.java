/*
 * Shows the user's message history as a list. onCreateView loads the localized texts and then
 * calls setupHeader. setupHeader finds the tab configured for the MESSAGES view, enforces its
 * login rule, starts FetchMessagesTask and styles the header from that tab. The task posts an
 * encrypted request in the background. On the UI thread it then either installs a MessageAdapter
 * over the returned LIST or shows an alert whose OK button pops the back stack. onResume and
 * onStop bracket the visible time, which is logged as a usage record for the tab.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.zi.KanhaMedicalCentre.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesFragment extends ListFragment {

    /**
     * Wall-clock time of the last onResume; onStop subtracts it from the current time to get the
     * active time it logs.
     */
    private long resumeTime;
    /**
     * Localized UI strings, loaded in onCreateView before setupHeader runs; the login dialog, the
     * progress dialog and the alerts all read them.
     */
    private TEXT_MESSAGES texts;
    /**
     * Brand color setting from the client parameters; it stays null until setupHeader reads it and
     * is passed to isBothFlagsEnabled when message titles are colored.
     */
    private String brandColor;
    /**
     * Button listener for the login-required dialog, created once per fragment with this fragment
     * as its owner.
     */
    DialogInterface.OnClickListener loginListener = new DismissAlertListener(this);
    private CLIENT_PARAMS clientParams;
    /**
     * Scratch values for the row being bound in getView; they are reset to null for each row so
     * that a missing key never shows the previous row's text.
     */
    private String message, sentTime;
    /**
     * Tab entry matched in setupHeader; it stays null when no tab has a MESSAGES local view, and
     * then onStop logs without a type_pk.
     */
    private Tab currentTab;
    DialogInterface.OnClickListener backListener = new DismissBackStackListener(this);
    /**
     * Host activity captured in onAttach; every later step uses it as the Context.
     */
    FragmentActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    /**
     * Builds the header and starts the message fetch; it must run after texts is loaded, because
     * the login dialog and the task's progress dialog read from it.
     */
    private void setupHeader(View view) {
        RelativeLayout headerLayout = (RelativeLayout) view
                .findViewById(R.id.nestedtabs_header);
        TextView headerTitle = (TextView) view
                .findViewById(R.id.home_frag_title);
        ImageView headerIcon = (ImageView) view
                .findViewById(R.id.header_icon);

        Tabs mTabData = (Tabs) SerializedObjectStore
                .loadObject(
                        Tabs.class.getSimpleName(),
                        activity, null);
        // Defaults that apply when no tab matches: no icon, an empty title, a white background,
        // black text and no login requirement.
        String iconUrl = "";
        String titleText = "";
        String headerColor = "#ffffff";
        String headerFontColor = "#000000";
        String loginRequired = "0";

        // Only the first tab whose LOCAL_VIEW equals MESSAGES (case ignored) is used. Its getters
        // may replace the defaults with null, which the checks below handle.
        for (int i = 0; i < mTabData.getTABS().size(); i++) {

            if (mTabData.getTABS().get(i).getLOCAL_VIEW() != null && mTabData.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("MESSAGES")) {

                iconUrl = mTabData.getTABS().get(i).getICON_URL();
                titleText = mTabData.getTABS().get(i).getTAB_NAME();
                headerColor = mTabData.getTABS().get(i).getTAB_BG_COLOR();
                headerFontColor = mTabData.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
                loginRequired = mTabData.getTABS().get(i).getLOGIN_REQUIRED();
                currentTab = mTabData.getTABS().get(i);
                break;
            }
        }

        // When login is required and the session state is 0, a dialog is shown and the method
        // returns early, so neither the fetch nor any header styling happens. Otherwise the fetch
        // is started before the header is styled.
        if (loginRequired != null && !loginRequired.isEmpty()
                && loginRequired.equalsIgnoreCase("1")) {
            if (SessionUtils.getLoginState(activity) == 0) {
                new DialogHelper(activity).
                        showDialog(
                                texts.getMESSAGES_VIEW_TITLE(),
                                texts.getCOMMON_ALERT_LOGIN_REQUIRED(),
                                texts.getOK_BUTTON(),
                                loginListener);
                return;
            } else {
                new FetchMessagesTask().execute();
            }

        } else {
            new FetchMessagesTask().execute();
        }

        // The header is a tenth of the screen height, for example 200 pixels on a 2000-pixel
        // screen. The remote icon is later resized to half of that, 100 by 100.
        int headerHeight = (int) (getResources()
                .getDisplayMetrics().heightPixels * 0.1);
        headerTitle.setText(titleText);

        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                headerHeight);

        // A one-pixel bottom margin sets the header apart from the content below it.
        headerLayoutParams.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(headerLayoutParams);
        // A null or empty tab color falls back to the app-wide header color; parseColor throws
        // IllegalArgumentException on a string it cannot read.
        if (headerColor != null && !headerColor.isEmpty()) {
            headerLayout.setBackgroundColor(Color
                    .parseColor(headerColor));
        } else {
            headerLayout.setBackgroundColor(Color
                    .parseColor(ZIApplication.headerColor));
        }
        // The title and the icon tint share the font color. A matched tab with no font color makes
        // both white; the black default applies only when no tab matched.
        if (headerFontColor != null && !headerFontColor.isEmpty()) {
            headerTitle.setTextColor(Color
                    .parseColor(headerFontColor));
            headerIcon.setColorFilter(
                    Color.parseColor(headerFontColor),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            headerTitle.setTextColor(Color.parseColor("#ffffff"));
            headerIcon.setColorFilter(Color.parseColor("#ffffff"),
                    PorterDuff.Mode.SRC_ATOP);
        }

        // The remote icon is requested only when the device is online and the URL is valid.
        // Picasso loads it asynchronously, showing the loading drawable meanwhile and the launcher
        // icon if the load fails.
        if (AppUtils.isNetworkAvailable(activity)) {
            if (URLUtil.isValidUrl(iconUrl)) {
                Picasso.get()
                        .load(iconUrl)
                        .placeholder(getResources()
                                .getDrawable(
                                        R.drawable.loading))
                        .error(getResources().getDrawable(
                                R.drawable.ic_launcher))
                        .resize(headerHeight / 2,
                                headerHeight / 2).centerCrop()
                        .into(headerIcon);
            }
        }
        // Icon names that start with fa- become string resource names with dashes turned to
        // underscores, so fa-envelope becomes fa_envelope; any other value uses fa_info_circle_o.
        int resIconId;
        if (iconUrl != null && iconUrl.startsWith("fa-")) {
            resIconId = AppUtils.getStringResourceId(
                    activity, iconUrl.replace("-", "_"));
        } else {
            resIconId = AppUtils.getStringResourceId(activity,
                    "fa_info_circle_o");
        }

        headerIcon.setImageDrawable(AppUtils.createIconView(
                activity, resIconId));

        // The brand color is read only after the fetch has started. onPostExecute and getView run
        // later on the UI thread, after this method returns, so the adapter still sees the value
        // set here.
        clientParams = AppUtils
                .getClientParams(activity);
        if (clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null) {
            brandColor = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();

        }

    }

    /**
     * Caches a row's views in its tag so that recycled rows skip the findViewById lookups.
     */
    static class MessageViewHolder {
        private LinearLayout layout;
        private TextView title, desc;
    }


    /**
     * List adapter with one row per element of the JSON array, showing MESSAGE as the title and
     * SENT_ON as the subtitle.
     */
    class MessageAdapter extends BaseAdapter {

        private JSONArray messages;
        private LayoutInflater inflater;


        MessageAdapter(JSONArray messages) {
            this.messages = messages;
            inflater = activity.getLayoutInflater();


        }

        @Override
        public int getCount() {
            return messages.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns the raw element at the position, or null after printing the stack trace when
            // JSONArray.get throws for an index out of range.
            try {
                return messages.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int index, View convertView,
                            ViewGroup parent) {
            MessageViewHolder holder;
            if (convertView == null) {
                holder = new MessageViewHolder();
                // The row is inflated without a parent, so the layout parameters on the item
                // layout's root are not applied.
                convertView = inflater.inflate(
                        R.layout.news_list_item, null);

                holder.title = (TextView) convertView
                        .findViewById(R.id.news_title);
                holder.desc = (TextView) convertView
                        .findViewById(R.id.news_desc);
                holder.layout = (LinearLayout) convertView
                        .findViewById(R.id.parent_layout);

                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }
            // The typeface is applied again on every bind, including for recycled rows.
            TypefaceUtils.applyTypeface(holder.layout);
            message = null;
            sentTime = null;
            // Clearing both views first keeps a recycled row from showing old text when this
            // element lacks a key.
            holder.title.setText("");
            holder.desc.setText("");
            try {
                if (messages.getJSONObject(index).has("MESSAGE")) {
                    message = messages.getJSONObject(index).getString(
                            "MESSAGE");

                }
                if (messages.getJSONObject(index).has("SENT_ON")) {
                    sentTime = messages.getJSONObject(index).getString("SENT_ON");

                }

                if (message != null) {

                    holder.title.setText(message);
                    // The title gets the app primary color only when isBothFlagsEnabled accepts
                    // the brand color and a primary color is set.
                    if (AppUtils.isBothFlagsEnabled(brandColor, null)) {
                        if (ZIApplication.primaryColor != null) {
                            holder.title.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                        }
                    }
                }
                if (sentTime != null) {

                    holder.desc.setText(sentTime);


                }

            } catch (JSONException e) {
                // An element that is not a JSON object throws here; the row stays blank and only
                // the stack trace is printed.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Posts the history request in the background and turns the response into the list or an alert
     * on the UI thread, with a progress dialog shown in between.
     */
    class FetchMessagesTask extends AsyncTask<Void, JSONObject, JSONObject> {

        ProgressDialog progress;

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Any exception while building or sending the request is printed and leaves the result
            // null, which onPostExecute treats as nothing to show.
            JSONObject messagesJSON = null;
            JSONObject request = null;
            try {
                request = new JSONObject();
                request.put("P_CLIENT_ID",
                        AppUtils.getClientId(activity));
                // The council id and the message count are stored as strings but sent as integers;
                // a non-numeric value throws, and the request is never sent.
                request.put("P_COUNCIL_ID",
                        Integer.parseInt(AppUtils.getCouncilId(activity)));
                request.put("P_USER_ID",
                        AppUtils.getUserId(activity));
                request.put(
                        "P_NO_OF_MSG",
                        Integer.parseInt(AppUtils
                                .getMessageDisplayCount(activity)));
                request.put("P_WS_NAME", "iNotificationHistory");
                request.put("P_ACCESS_KEY",
                        AppUtils.getAccessKey(activity));
                request.put("P_LANGUAGE_CODE",
                        AppUtils.getLanguageCode(activity));
                request.put("P_DEVICE_DETAIL",
                        AppUtils.buildDeviceDetailJson(activity));
                // A non-empty token id is sent as a long; otherwise the stored value is sent
                // unchanged as a string.
                if (!AppUtils.getZiTokenId(activity).isEmpty()) {
                    request.put("P_ZI_TOKEN_ID",
                            Long.parseLong(AppUtils.getZiTokenId(activity)));
                } else {
                    request.put("P_ZI_TOKEN_ID",
                            AppUtils.getZiTokenId(activity));
                }
                // The app id is included only when the build variant is non-zero.
                if (AppConfig.buildVariant != 0) {
                    request.put("P_APP_ID", AppConfig.buildVariant);
                }

                WebServiceClient client = new WebServiceClient(
                        activity, null);

                // When no keys are stored, fetchClientZip runs first, before the request is
                // encrypted and posted.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }

                messagesJSON = client.postJson((AppUtils.encryptRequest(activity, request.toString())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppLog.logInfo(FetchMessagesTask.class, "==messagesJSON=="
                    + messagesJSON);
            return messagesJSON;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts; onPostExecute dismisses it.
            progress = ProgressDialog.show(
                    activity, "",
                    texts.getACTIVITY_UPDATING());

        }

        @Override
        protected void onPostExecute(JSONObject messagesJSON) {
            JSONObject jsonResponseData = null;
            try {

                // P_APN_MESSAGES is read as a string and parsed a second time to reach its LIST
                // array.
                if (messagesJSON != null
                        && messagesJSON.has("P_APN_MESSAGES")) {
                    jsonResponseData = new JSONObject(messagesJSON
                            .getString("P_APN_MESSAGES"));

                    if (jsonResponseData.has("LIST")) {
                        JSONArray messages = jsonResponseData
                                .getJSONArray("LIST");

                        // An empty LIST shows the no-messages alert, whose OK button pops the back
                        // stack. A response without LIST leaves the list empty and shows no alert.
                        if (messages.length() > 0) {
                            setListAdapter(new MessageAdapter(messages));
                        } else {
                            showMessage(texts.getNO_MESSAGES());
                        }
                    }
                } else if (messagesJSON != null
                        && messagesJSON.has("P_MESSAGE")) {
                    // Without P_APN_MESSAGES, the server's P_MESSAGE is shown instead; a null
                    // response, or one with neither key, shows nothing.
                    showMessage(messagesJSON.getString("P_MESSAGE"));
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // The progress dialog closes whether or not parsing succeeded, because JSON errors are
            // caught above.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        }

    }

    /**
     * Alert titled with the common message text; its OK button dismisses the alert and pops the
     * back stack immediately.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(activity)
                .setTitle(texts.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(texts.getOK_BUTTON(),
                        new DismissPopBackStackListener(this))
                .show();
    }

    /**
     * texts must be loaded before setupHeader is called, because the login dialog and the fetch
     * task read from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        texts = AppUtils.getTextMessages(activity);
        View rootView = inflater.inflate(
                R.layout.layout_messages_list, container,
                false);
        LinearLayout layout = (LinearLayout) rootView
                .findViewById(R.id.parent_layout);
        TypefaceUtils.applyTypeface(layout);
        setupHeader(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {

        super.onStop();

        // Logs one usage record per resume-to-stop cycle. start_ts is the resume time, end_ts is
        // now, and active_time is their difference; resuming at 10000 ms and stopping at 25000 ms
        // gives 15000.
        ContentValues activeTimeCV = new ContentValues();
        activeTimeCV.put("active_time",
                (System.currentTimeMillis() - resumeTime));
        activeTimeCV.put("end_ts", System.currentTimeMillis());
        activeTimeCV.put("start_ts", resumeTime);
        activeTimeCV.put("type", "TAB");
        // type_pk is left out when setupHeader matched no MESSAGES tab.
        if (currentTab != null) {
            activeTimeCV.put("type_pk", currentTab.getTAB_ID());
        }
        AppUtils.logUsageRecord(activity, activeTimeCV);

    }

}

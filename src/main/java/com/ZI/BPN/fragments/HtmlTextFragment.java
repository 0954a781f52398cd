/*
 * Shows a tab's HTML content in a WebView under a header whose title, colours and icon come from
 * that tab, and logs how long the tab stayed in the foreground. The tab and the optional overrides
 * are set before the view is created. onAttach supplies the activity used for dialogs, resources
 * and the inner client. onCreateView styles the header, loads the content and then colours the
 * backgrounds. The inner client shows a loading dialog for each page, sends phone, mail and PDF
 * links to other apps, and pops the back stack when a finished URL carries a completion marker.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

public class HtmlTextFragment extends Fragment {
    /**
     * Set in onAttach and used by the inner WebViewClient.
     */
    FragmentActivity activity;
    /**
     * This is static so the inner client can read the loading text, and it is refreshed from the
     * application on each onCreateView.
     */
    private static TEXT_MESSAGES textMessages;
    private String backgroundColorOverride;
    DialogInterface.OnClickListener loginRequiredListener = new DismissNcDialogListener(this);
    /**
     * Wall-clock milliseconds of the last onResume, used as the start of the span that onStop
     * logs.
     */
    private long resumeTime;
    private Tab tab;
    private String titleOverride;
    private WebView webView;

    /**
     * Holds at most one loading dialog: each page start closes any dialog still showing before it
     * opens a new one, and each page finish closes it.
     */
    class HtmlWebViewClient extends WebViewClient {
        ProgressDialog progressDialog;

        HtmlWebViewClient() {
        }

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            AppLog.logError(HtmlWebViewClient.class, "==onPageFinished url==" + url);
            try {
                // Waits half a second before closing the loading dialog, and the wait runs on the
                // thread that delivers this callback.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }

            // A URL that ends in one of the three view anchors, or contains the URL-encoded
            // profile or feedback confirmation text, ends the web flow, so the fragment is popped
            // off the back stack at once.
            if (url.trim().endsWith("#DisplaySubmitReportView") || url.trim()
                    .endsWith("#DisplayHomeView") || url.trim().endsWith("#DisplayMoreView") || url.trim()
                    .contains("Profile%20updated") || url.trim()
                    .contains("Thank%20you%20for%20submitting%20feedback")) {
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }

            this.progressDialog = ProgressDialog.show(activity, "", HtmlTextFragment.textMessages.getCOMMON_LOADING());
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Returning true stops the WebView from loading the URL itself. A failure to launch a
         * phone or mail link, such as having no app for it, is ignored. An http or https link is
         * loaded in this view with a wide viewport and returns false, and any other scheme returns
         * true with nothing done.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.logError(HtmlWebViewClient.class, "==shouldOverrideUrlLoading url==" + url);
            if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                try {
                    activity.startActivity(intent);
                } catch (Exception ex) {
                }
            } else if (url.startsWith("mailto:")) {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                try {
                    activity.startActivity(intent);
                } catch (Exception ex) {
                }
            } else if (url.endsWith(".pdf")) {
                // A link ending in .pdf is encoded into the url parameter of the hosted viewer
                // address and handed to whatever app handles the view intent, and unlike the phone
                // and mail branches this launch has no try block.
                url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), "text/html");
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.getSettings()
                        .setUseWideViewPort(true);
                view.loadUrl(url);
                return false;
            }

            return true;
        }
    }

    /**
     * onCreateView and onStop both read the tab, so set it before the view is created. Without a
     * tab the header keeps its layout settings and the info-circle icon is used.
     */
    public void setTab(Tab tab) {
        this.tab = tab;
    }

    /**
     * When non-empty, this takes precedence over the tab and application colours for the content,
     * page and header backgrounds.
     */
    public void setBackgroundColorOverride(String backgroundColorOverride) {
        this.backgroundColorOverride = backgroundColorOverride;
    }

    /**
     * When non-null, this replaces the computed title and hides the subtitle and icon, but it
     * applies only when a tab is set.
     */
    public void setTitleOverride(String titleOverride) {
        this.titleOverride = titleOverride;
    }

    /**
     * Stores the activity for the WebViewClient and the dialogs.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String iconName = "";
        View rootView = inflater.inflate(R.layout.html_text_layout, container, false);

        this.webView = (WebView) rootView.findViewById(R.id.about_us_text);

        LinearLayout tabHeaderLayout = (LinearLayout) rootView.findViewById(R.id.nestedtabs_header);
        TextView tabTitle = (TextView) rootView.findViewById(R.id.home_frag_title);
        TextView tabsubTitle = (TextView) rootView.findViewById(R.id.sub_title);
        ImageView iconImg = (ImageView) rootView.findViewById(R.id.header_icon);
        textMessages = ZIApplication.textMessages;
        int headerIconID;

        Bundle data = getArguments();

        // Login is required when IS_LOGIN_REQUIRED is "1", ignoring case. If the session's council
        // id is then 0, the dialog is shown, yet the view is still built underneath it.
        if (data != null && data.getString("IS_LOGIN_REQUIRED") != null) {
            String isLoginRequired = data.getString("IS_LOGIN_REQUIRED");
            boolean isNCLogin = isLoginRequired != null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase(
                    "1");
            if (isNCLogin && SessionUtils.getCouncilId(activity) == 0) {
                new DialogHelper(activity).showDialog(textMessages.getMESSAGES_VIEW_TITLE(),
                        textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(), ZIApplication.textMessages.getOK_BUTTON(),
                        this.loginRequiredListener);
            }
        }
        int slot = 0;
        // Searches the stored tab list for this tab's parent by id, ignoring case. On a match the
        // parent's name becomes the title; with no parent or no match the title stays empty.
        Tabs tabs = (Tabs) SerializedObjectStore.loadObject(Tabs.class.getSimpleName(), activity, null);
        String subTitle = "";
        String title = "";
        while (slot < tabs.getTABS()
                .size()) {
            if (this.tab != null && this.tab.getPARENT_TAB_ID() != null && this.tab.getPARENT_TAB_ID()
                    .equalsIgnoreCase(
                            tabs.getTABS()
                                    .get(slot).getTAB_ID())) {
                subTitle = tabs.getTABS()
                        .get(slot).getICON_URL();
                title = tabs.getTABS()
                        .get(slot).getTAB_NAME();
                break;
            }
            slot++;
        }

        if (this.tab != null) {

            tabHeaderLayout.setVisibility(View.VISIBLE);
            // The header is 12 percent of the screen height, truncated to whole pixels, so a
            // 2000-pixel-tall display gives 240, and it has a 1-pixel bottom margin.
            int pixels = (int) (getResources().getDisplayMetrics().heightPixels * 0.12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pixels);
            params.setMargins(0, 0, 0, 1);
            tabHeaderLayout.setLayoutParams(params);
            // With no parent title, the tab's own name is the only title line. With a parent
            // title, the parent name is the title and the tab name becomes the subtitle.
            if (title.isEmpty()) {
                tabTitle.setText(this.tab.getTAB_NAME());
                tabTitle.setVisibility(16);
                tabsubTitle.setVisibility(View.GONE);
            } else {
                tabsubTitle.setVisibility(View.VISIBLE);
                tabTitle.setText(title);
                tabsubTitle.setText(this.tab.getTAB_NAME());
            }
            if (this.titleOverride != null) {
                tabsubTitle.setVisibility(View.GONE);
                tabTitle.setVisibility(View.VISIBLE);
                tabTitle.setText(this.titleOverride);
                iconImg.setVisibility(View.GONE);
            }

            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse.
            if (this.tab.getTAB_BG_COLOR() == null || this.tab.getTAB_BG_COLOR()
                    .isEmpty()) {
                tabHeaderLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            } else {
                tabHeaderLayout.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
            }

            // The text colour is the header font colour if set, then the tab text colour, then
            // white, and that one colour tints the title, the subtitle and the icon.
            if (!(this.tab.getHEADER_FONT_IMAGE_COLOR() == null || this.tab.getHEADER_FONT_IMAGE_COLOR()
                    .isEmpty())) {
                tabTitle.setTextColor(Color.parseColor(this.tab.getHEADER_FONT_IMAGE_COLOR()));
                tabsubTitle.setTextColor(Color.parseColor(this.tab.getHEADER_FONT_IMAGE_COLOR()));

                iconImg.setColorFilter(Color.parseColor(this.tab.getHEADER_FONT_IMAGE_COLOR()),
                        PorterDuff.Mode.SRC_ATOP);
            } else if (this.tab.getTAB_TEXT_COLOR() == null || this.tab.getTAB_TEXT_COLOR()
                    .isEmpty()) {
                tabTitle.setTextColor(Color.WHITE);
                tabsubTitle.setTextColor(Color.WHITE);
                iconImg.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else {
                tabTitle.setTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
                tabsubTitle.setTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
                iconImg.setColorFilter(Color.parseColor(this.tab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
            }
            iconName = this.tab.getICON_URL();
        }
        // An icon name starting with "fa-" becomes a resource name by turning hyphens into
        // underscores, so "fa-home" becomes "fa_home". Any other name, or no tab, falls back to
        // the info-circle resource.
        if (iconName == null || !iconName.startsWith("fa-")) {
            headerIconID = AppUtils.getStringResourceId(activity, "fa_info_circle_o");
        } else {
            headerIconID = AppUtils.getStringResourceId(activity, iconName.replace("-", "_"));
        }
        iconImg.setImageDrawable(AppUtils.createIconView(activity, headerIconID));

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebChromeClient(new OpenLinkChromeClient(this));
        this.webView.setWebViewClient(new HtmlWebViewClient());
        // With no tab the content is null. When the custom background flag is set, the content is
        // wrapped in an html page with the shared head style, and a null then appears as the
        // literal text "null".
        String text = this.tab != null ? this.tab.getHTML_CONTENT() : null;
        if (ZIApplication.customTabsBackground) {
            text = "<html>" + ZIApplication.htmlHeadStyle + "<body>" + text + "</body>" + "</html>";
        }
        this.webView.loadDataWithBaseURL("", text, "text/html", "utf-8", null);

        // The background colour is the override, then the tab's colour, then the application
        // header colour. It also repaints the header, replacing the colour set above.
        if (this.backgroundColorOverride == null || this.backgroundColorOverride.isEmpty()) {
            if (this.tab == null || this.tab.getTAB_BG_COLOR() == null || this.tab.getTAB_BG_COLOR()
                    .isEmpty()) {
                this.webView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
                rootView.findViewById(R.id.parent_layout)
                        .setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
                tabHeaderLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
            } else {
                this.webView.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
                rootView.findViewById(R.id.parent_layout)
                        .setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
                tabHeaderLayout.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
            }
        } else {
            this.webView.setBackgroundColor(Color.parseColor(this.backgroundColorOverride));
            rootView.findViewById(R.id.parent_layout)
                    .setBackgroundColor(Color.parseColor(this.backgroundColorOverride));
            tabHeaderLayout.setBackgroundColor(Color.parseColor(this.backgroundColorOverride));
        }
        TypefaceUtils.applyTypeface((LinearLayout) rootView.findViewById(R.id.parent_layout));
        return rootView;
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onResume() {
        super.onResume();
        this.resumeTime = System.currentTimeMillis();
    }

    public void onStop() {
        super.onStop();
        // active_time is the stop time minus the resume time, so resuming at 10000 ms and stopping
        // at 25000 ms gives 15000. end_ts comes from a second clock read and can differ slightly
        // from the time used for active_time.
        ContentValues cv = new ContentValues();
        cv.put("active_time", System.currentTimeMillis() - this.resumeTime);
        cv.put("end_ts", System.currentTimeMillis());
        cv.put("start_ts", this.resumeTime);
        cv.put("type", "TAB");
        // type_pk, the tab id, is added only when a tab was set.
        if (this.tab != null) {
            cv.put("type_pk", this.tab.getTAB_ID());
        }
        AppUtils.logUsageRecord(activity, cv);
    }
}

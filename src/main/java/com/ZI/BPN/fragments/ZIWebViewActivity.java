/*
 * Hosts a full-screen WebView that opens a page URL from the launching intent or built from a
 * serialized Tab, styles an optional header from that tab, and reports usage time when stopped.
 * onCreate fills the static context, messages and URL fields that both inner clients read. The
 * chrome client grants geolocation and media permissions by origin and runs image picking through
 * startActivityForResult. onActivityResult then hands the chosen Uri back to the pending WebView
 * callback. The page client shows a loading dialog per page and routes tel, document and video
 * links to other apps. It can also finish the activity with a result parsed from the URL.
 */
package com.ZI.BPN.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.tabs.Tabs;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ZIWebViewActivity extends FragmentActivity {
    /**
     * Static fields set in onCreate and read by the inner clients; a newer instance overwrites
     * them.
     */
    static Context appContext;
    static String apexPageUrl;
    static TEXT_MESSAGES messages;
    /**
     * "file:" URI of the temp photo given to the camera; it becomes the result when the camera
     * returns no data intent.
     */
    private String cameraImagePath;
    private Tab currentTab;
    /**
     * Single-Uri callback checked only on the KITKAT-or-older path of onActivityResult; nothing
     * shown here assigns it.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending multi-Uri callback from onShowFileChooser; it must be answered once and is set back
     * to null after delivery.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    private ValueCallback<Uri[]> pendingFileCallback;
    FragmentActivity activity;
    private Uri cameraUri;
    DialogInterface.OnClickListener dismissListener;
    /**
     * Set in onResume and used in onStop to compute how long the screen was active.
     */
    long resumeTimeMillis;
    WebSettings webSettings;
    WebView webView;

    /**
     * Handles WebView requests that need the app: JS dialogs are logged and left to the default
     * handling, while permissions, new windows and file choosers are handled below.
     */
    class CustomWebChromeClient extends WebChromeClient {
        CustomWebChromeClient() {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Permission is given only when the requesting origin has the same scheme and host as
            // the loaded page; the false argument means the choice is not remembered.
            callback.invoke(origin, ZIWebViewActivity.this.isPageOrigin(Uri.parse(origin)), false);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AppLog.logError(CustomWebChromeClient.class, "url==>" + url);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            AppLog.logError(CustomWebChromeClient.class, " result url==>" + url);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            AppLog.logError(CustomWebChromeClient.class, "message url==>" + url);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            String permissionRequest = String.valueOf(request.getResources());
            AppLog.logError(CustomWebChromeClient.class, " onPermissionRequest====" + permissionRequest);
            // Every requested resource is granted together when the origin matches the page,
            // otherwise the whole request is denied.
            if (ZIWebViewActivity.this.isPageOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Returning false tells the WebView no child window was created; the link is handed to
            // AppUtils instead.
            AppUtils.openNewWindowLink(ZIWebViewActivity.this.activity, view);
            return false;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // WebView expects each callback to be answered, so an older pending request is
            // completed with null (cancelled) before the new one is stored.
            if (ZIWebViewActivity.this.filePathCallbackLollipop != null) {
                ZIWebViewActivity.this.filePathCallbackLollipop.onReceiveValue(null);
            }
            ZIWebViewActivity.this.filePathCallbackLollipop = filePathCallback;
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            Intent intent = null;
            File photoFile = null;
            // The camera option is offered only if some app can handle image capture and a temp
            // file could be created; otherwise takePictureIntent becomes null.
            if (takePictureIntent.resolveActivity(ZIWebViewActivity.this.activity.getPackageManager()) != null) {
                try {
                    photoFile = ZIWebViewActivity.this.createImageFile();
                    takePictureIntent.putExtra("PhotoPath", ZIWebViewActivity.this.cameraImagePath);
                } catch (IOException e) {
                    String data = String.valueOf(e);
                    AppLog.logError(CustomWebChromeClient.class, "Unable to create Image File" + data);
                }
                if (photoFile != null) {
                    // The camera writes to this file through the "output" extra, and
                    // onActivityResult reads the same path back.
                    ZIWebViewActivity.this.cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra("output", Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }
            // The gallery option accepts only openable image content and is always the chooser's
            // main intent.
            Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
            contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
            contentSelectionIntent.setType("image/*");
            if (takePictureIntent != null) {
                intent = takePictureIntent;
            }
            // The camera intent becomes an extra initial option; with no camera the array is empty
            // and only content selection is shown.
            Intent[] intentArray = intent != null ? new Intent[]{intent} : new Intent[0];
            Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
            chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
            chooserIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);
            // Request code 1 is the value onActivityResult checks to route the result to the
            // stored callback.
            ZIWebViewActivity.this.startActivityForResult(chooserIntent, 1);
            // True tells the WebView the app will deliver the file result later through the
            // callback.
            return true;
        }
    }

    /**
     * Shows a loading dialog while each page loads, routes special links to other apps, and closes
     * the activity when certain result URLs are reached.
     */
    class PageWebViewClient extends WebViewClient {
        ProgressDialog loadingDialog;
        boolean urlOverridden = false;

        PageWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppLog.logError(PageWebViewClient.class, "==onPageFinished url==" + url);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setSupportZoom(true);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The dialog is dismissed and nulled so the next onPageStarted does not find a stale
            // one.
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
            // Pages ending in these view anchors or carrying these encoded confirmation texts pop
            // the fragment back stack of appContext, which onCreate set to this activity.
            if (url.trim().endsWith("#DisplaySubmitReportView") || url.trim().endsWith("#DisplayHomeView") || url.trim().endsWith("#DisplayMoreView") || url.trim().contains("Profile%20updated") || url.trim().contains("Thank%20you%20for%20submitting%20feedback")) {
                ((FragmentActivity) ZIWebViewActivity.appContext).getSupportFragmentManager().popBackStackImmediate();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A redirect can start a new page before the last one finished, so any open dialog is
            // closed first and only one spinner is ever shown.
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
            AppLog.logError(PageWebViewClient.class, "=============onPageStarted============");
            // Relies on messages having been loaded in onCreate; a null messages object would
            // throw here.
            this.loadingDialog = ProgressDialog.show(ZIWebViewActivity.appContext, "", ZIWebViewActivity.messages.getCOMMON_LOADING());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppLog.logError(PageWebViewClient.class, "Error:" + errorCode);
            AppLog.logError(PageWebViewClient.class, "Error:" + description);
            AppLog.logError(PageWebViewClient.class, "Error:" + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages whose certificate failed validation are not loaded
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.logError(PageWebViewClient.class, "==shouldOverrideUrlLoading url==" + url);
            this.urlOverridden = true;
            // tel links open the dialer without calling; a failure to start it is ignored and the
            // page stays put.
            if (url.startsWith("tel:")) {
                Intent callIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                try {
                    ZIWebViewActivity.appContext.startActivity(callIntent);
                } catch (Exception e) {
                }
            } else if (url.endsWith(".pdf")) {
                // PDF links are shown inside the WebView through Google's document viewer, with
                // the original URL encoded as a query parameter; this test comes before the http
                // check, so https PDFs also take this route.
                view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
            } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
                // Video links leave the WebView, and the user picks a player app from a chooser.
                Intent it = new Intent("android.intent.action.VIEW");
                it.setDataAndType(Uri.parse(url), "video/*");
                ZIWebViewActivity.appContext.startActivity(Intent.createChooser(it, "Complete action using"));
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // The "p" query value is split on commas: the third part is the message and the
                // last character of the second part is the result code. For example, "x,ok1,Saved"
                // gives message "Saved" and result 1.
                if (url.contains("P2_RESULT")) {
                    String P_RESULT = Uri.parse(url).getQueryParameter("p");
                    AppLog.logError(PageWebViewClient.class, "" + P_RESULT);
                    String[] data = P_RESULT.split(",");
                    String P_MESSAGE = data[2];
                    String P_RESULT1 = "" + data[1].charAt(data[1].length() - 1);
                    AppLog.logError(PageWebViewClient.class, "=====P_MESSAGE======" + P_MESSAGE);
                    AppLog.logError(PageWebViewClient.class, "=====P_RESULT======" + P_RESULT1);
                    Intent resultIntent = new Intent();
                    // A missing "p" value, fewer than three parts, an empty second part or a
                    // non-digit final character makes this method throw instead of returning.
                    int I_P_RESULT = Integer.parseInt(P_RESULT1);
                    resultIntent.putExtra("P_RESULT", I_P_RESULT);
                    resultIntent.putExtra("P_MESSAGE", P_MESSAGE);
                    ZIWebViewActivity.this.setResult(RESULT_OK, resultIntent);
                    ZIWebViewActivity.this.finish();
                } else if (url.contains("DisplayActivityView")) {
                    // The caller tells this result apart from the P2_RESULT case by the
                    // "DisplayActivityView" extra.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("DisplayActivityView", "DisplayActivityView");
                    ZIWebViewActivity.this.setResult(RESULT_OK, resultIntent);
                    ZIWebViewActivity.this.finish();
                } else {
                    // Other http(s) links are loaded in this same WebView; any other scheme
                    // matches no branch and is not loaded.
                    view.loadUrl(url);
                }
            }
            // Always true, so the WebView never navigates on its own and only the branches above
            // decide what happens.
            return true;
        }
    }

    /**
     * No pending file callback or camera Uri exists at start; the dismiss listener is created here
     * for this activity.
     */
    public ZIWebViewActivity() {
        this.pendingFileCallback = null;
        this.cameraUri = null;
        this.dismissListener = new ActivityDismissClickListener(this);
    }

    /**
     * Compares only scheme and host, both ignoring case; port and path are not checked, so a
     * differing port still matches. It returns false when either URL is missing or the page URL
     * has no host or scheme.
     */
    private boolean isPageOrigin(Uri origin) {
        if (origin == null || apexPageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(apexPageUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(origin.getScheme());
    }

    /**
     * Creates an empty uniquely named file in the public Pictures directory, named "JPEG_" plus a
     * yyyyMMdd_HHmmss stamp, an underscore, a random part and ".jpg". It throws IOException if the
     * file cannot be created.
     */
    private File createImageFile() throws IOException {
        File imageFile = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        return imageFile;
    }

    /**
     * OK and Cancel labels come from the static messages, so they must be loaded before this is
     * called.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(this.activity).setTitle(title).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), positiveListener).setNegativeButton(messages.getCANCEL_BUTTON(), negativeListener).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On Lollipop and newer, only the multi-Uri callback is used; older versions fall to the
        // single-Uri branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;
            // Results from other requests, or arriving with no pending chooser, go to the default
            // handling.
            if (requestCode != 1 || this.filePathCallbackLollipop == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    // The camera writes to the file it was given and returns no data intent, so
                    // the stored path becomes the single result.
                    if (this.cameraImagePath != null) {
                        results = new Uri[]{Uri.parse(this.cameraImagePath)};
                    }
                } else {
                    // A gallery pick returns its content Uri in the intent data; a null data
                    // string leaves the result null.
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Cancelling, a failed pick or any non-OK result delivers null, which the WebView
            // treats as "no file chosen". The callback is then cleared.
            this.filePathCallbackLollipop.onReceiveValue(results);
            this.filePathCallbackLollipop = null;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // On KITKAT or older, the single-Uri callback gets the data Uri, or cameraUri when
            // there is no intent; a failure while reading it shows a toast.
            if (requestCode == 1 && this.filePathCallback != null) {
                if (requestCode == 1) {
                    if (this.filePathCallback == null) {
                        return;
                    }
                    Uri result = null;
                    if (resultCode == RESULT_OK) {
                        try {
                            if (intent == null) {
                                result = this.cameraUri;
                            } else {
                                result = intent.getData();
                            }
                        } catch (Exception e) {
                            Toast.makeText(this.activity, "activity :" + e, Toast.LENGTH_LONG).show();
                        }
                    }
                    this.filePathCallback.onReceiveValue(result);
                    this.filePathCallback = null;
                }
                return;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the activity only when there is no
        // earlier page; webView stays null when onCreate took the offline path.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        // The statics must be set before any page loads, because both inner clients read them.
        appContext = this;
        this.activity = this;
        messages = AppUtils.getTextMessages(appContext);
        Intent intent = getIntent();
        // An explicit URL extra wins; the tab's own URL is built only when this extra is absent.
        apexPageUrl = intent.getStringExtra("APEX_WEBVIEW");
        this.currentTab = (Tab) intent.getSerializableExtra("TAB");
        // Without a network, no WebView is set up and a dialog offering the wireless settings is
        // shown instead.
        if (AppUtils.isNetworkAvailable(this.activity)) {
            LinearLayout homeHeader2 = (LinearLayout) findViewById(R.id.nestedtabs_header);
            TypefaceUtils.applyTypeface(homeHeader2);
            homeHeader2.setVisibility(View.GONE);
            TextView headerTitle = (TextView) findViewById(R.id.home_frag_title);
            TextView subTitle = (TextView) findViewById(R.id.sub_title);
            ImageView headerIcon = (ImageView) findViewById(R.id.header_icon);
            // A Tabs object must already be stored under its class's simple name; the loop below
            // dereferences it without a null check.
            Tabs TABS = (Tabs) SerializedObjectStore.loadObject(Tabs.class.getSimpleName(), this.activity, null);
            String titleName = "";
            int i = 0;
            // Finds the first tab whose ID matches the current tab's parent ID, ignoring case; if
            // none matches, titleName stays empty.
            while (true) {
                if (i >= TABS.getTABS().size()) {
                    break;
                } else if (this.currentTab != null && this.currentTab.getPARENT_TAB_ID() != null && this.currentTab.getPARENT_TAB_ID().equalsIgnoreCase(TABS.getTABS().get(i).getTAB_ID())) {
                    TABS.getTABS().get(i).getICON_URL();
                    titleName = TABS.getTABS().get(i).getTAB_NAME();
                    break;
                } else {
                    i++;
                }
            }
            if (this.currentTab != null) {
                if (apexPageUrl == null) {
                    apexPageUrl = AppUtils.buildTabUrl(this.currentTab, this.currentTab.getTAB_URL(), this.activity);
                }
                homeHeader2.setVisibility(View.VISIBLE);
                // The header takes 12% of the screen height; a 2000-pixel-tall screen gives 240
                // pixels, with a 1-pixel bottom margin.
                int h_height = (int) (getResources().getDisplayMetrics().heightPixels * 0.12);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h_height);
                llp.setMargins(0, 0, 0, 1);
                homeHeader2.setLayoutParams(llp);
                // With a parent tab, the title shows the parent's name and the subtitle shows this
                // tab; without one, this tab's name is the title and the subtitle is hidden.
                if (titleName.isEmpty()) {
                    headerTitle.setText(this.currentTab.getTAB_NAME());
                    subTitle.setVisibility(View.GONE);
                } else {
                    subTitle.setGravity(Gravity.NO_GRAVITY);
                    headerTitle.setText(titleName);
                    subTitle.setText(this.currentTab.getTAB_NAME());
                }
                // An empty or missing tab background colour falls back to the app-wide header
                // colour.
                homeHeader2.setBackgroundColor(Color.parseColor((this.currentTab.getTAB_BG_COLOR() == null || this.currentTab.getTAB_BG_COLOR().isEmpty()) ? ZIApplication.headerColor : this.currentTab.getTAB_BG_COLOR()));
                // Text and icon colour come from HEADER_FONT_IMAGE_COLOR first, then
                // TAB_TEXT_COLOR, and white when both are empty.
                if (this.currentTab.getHEADER_FONT_IMAGE_COLOR() == null || this.currentTab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                    if (this.currentTab.getTAB_TEXT_COLOR() == null || this.currentTab.getTAB_TEXT_COLOR().isEmpty()) {
                        headerTitle.setTextColor(Color.WHITE);
                        subTitle.setTextColor(Color.WHITE);
                        headerIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        headerTitle.setTextColor(Color.parseColor(this.currentTab.getTAB_TEXT_COLOR()));
                        subTitle.setTextColor(Color.parseColor(this.currentTab.getTAB_TEXT_COLOR()));
                        headerIcon.setColorFilter(Color.parseColor(this.currentTab.getTAB_TEXT_COLOR()), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    headerTitle.setTextColor(Color.parseColor(this.currentTab.getHEADER_FONT_IMAGE_COLOR()));
                    subTitle.setTextColor(Color.parseColor(this.currentTab.getHEADER_FONT_IMAGE_COLOR()));
                    headerIcon.setColorFilter(Color.parseColor(this.currentTab.getHEADER_FONT_IMAGE_COLOR()), PorterDuff.Mode.SRC_ATOP);
                }
                // An ICON_URL such as "fa-home" becomes resource name "fa_home"; any value not
                // starting with "fa-" uses "fa_info_circle_o".
                headerIcon.setImageDrawable(AppUtils.createIconView(this.activity, AppUtils.getStringResourceId(this.activity, (this.currentTab.getICON_URL() == null || !this.currentTab.getICON_URL().startsWith("fa-")) ? "fa_info_circle_o" : this.currentTab.getICON_URL().replace("-", "_"))));
            } else {
                homeHeader2.setVisibility(View.GONE);
            }
            if (this.currentTab != null && this.currentTab.getDISP_DEV_HEADER() != null && this.currentTab.getDISP_DEV_HEADER().equals("0")) {
                homeHeader2.setVisibility(View.GONE);
            } else if (this.currentTab == null) {
                homeHeader2.setVisibility(View.GONE);
            } else {
                homeHeader2.setVisibility(View.VISIBLE);
            }
            homeHeader2.setVisibility(View.GONE);
            this.webView = (WebView) findViewById(R.id.webview);
            this.webSettings = this.webView.getSettings();
            // JavaScript, DOM storage and geolocation are on for web pages, while file-URL pages
            // may not read other files or origins.
            this.webSettings.setJavaScriptEnabled(true);
            this.webSettings.setBuiltInZoomControls(true);
            this.webSettings.setLoadWithOverviewMode(true);
            this.webSettings.setPluginState(WebSettings.PluginState.ON);
            this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            this.webView.setScrollbarFadingEnabled(false);
            this.webSettings.setUseWideViewPort(true);
            this.webView.setWebChromeClient(new CustomWebChromeClient());
            this.webView.setWebViewClient(new PageWebViewClient());
            this.webView.clearCache(true);
            this.webView.getSettings().setAllowFileAccess(true);
            WebView webView2 = this.webView;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.webView.getSettings().getUserAgentString());
            // Appends a fixed suffix to the default user agent, which every request from this
            // WebView then carries.
            stringBuilder.append(" x/1.0");
            webView2.getSettings().setUserAgentString(stringBuilder.toString());
            this.webView.getSettings().setAppCacheEnabled(true);
            this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.getSettings().setGeolocationEnabled(true);
            AppLog.logError(ZIWebViewActivity.class, "==apexPageUrl==" + apexPageUrl);
            // Office and PDF documents are opened through the Google document viewer
            this.webView.loadUrl((apexPageUrl == null || !(apexPageUrl.endsWith(".pdf") || apexPageUrl.endsWith(".docx") || apexPageUrl.endsWith(".doc") || apexPageUrl.endsWith(".xls") || apexPageUrl.endsWith(".xlsx") || apexPageUrl.endsWith(".ppt") || apexPageUrl.endsWith(".pptx"))) ? apexPageUrl : "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(apexPageUrl));
        } else {
            // Both dialog buttons get listeners built for this activity; the WebView stays unset
            // in this case.
            showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener4(this), new NoOpWebViewDialogListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the visible period that onStop measures.
        this.resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Elapsed time is taken from the last resume, in milliseconds; resuming at 1000 and
        // stopping at 61000 records active_time 60000, start_ts 1000 and end_ts 61000.
        ContentValues values = new ContentValues();
        values.put("active_time", Long.valueOf(System.currentTimeMillis() - this.resumeTimeMillis));
        values.put("end_ts", Long.valueOf(System.currentTimeMillis()));
        values.put("start_ts", Long.valueOf(this.resumeTimeMillis));
        values.put("type", "TAB");
        // The tab ID is recorded only when a tab was passed in, so a plain URL visit is logged
        // without type_pk.
        if (this.currentTab != null) {
            values.put("type_pk", this.currentTab.getTAB_ID());
        }
        AppUtils.logUsageRecord(this.activity, values);
    }
}

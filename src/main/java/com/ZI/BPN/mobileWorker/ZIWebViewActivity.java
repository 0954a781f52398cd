/*
 * Shows a web page in a WebView, with the URL taken from the APEX_URL extra, and keeps navigation
 * inside the app. If the network is down, onCreate shows a retry-style dialog offering wireless
 * settings and returns before any WebView setup. Otherwise PageWebViewClient routes each link:
 * dial links go to the dialer, PDFs go to an online viewer, videos go to a chooser and web links
 * load in place. It also shows a loading dialog per page and closes the screen on certain result
 * URLs. ChromeClient grants geolocation only to the origin of the loaded URL and passes JavaScript
 * dialogs to the default handling.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.zi.KanhaMedicalCentre.R;

public class ZIWebViewActivity extends FragmentActivity {
    WebView webView;
    WebSettings webSettings;
    private Tab tab;
    /**
     * Button listener kept for dismissing dialogs; onCreate builds its own separate instance for
     * the offline dialog.
     */
    DialogInterface.OnClickListener dialogListener = new ZIWebViewDismissListener(this);
    /**
     * Wall-clock time of the most recent onResume.
     */
    private long resumedAt;
    /**
     * Static, so every instance shares the URL from the latest onCreate, and isApexOrigin compares
     * against that value.
     */
    static String apexUrl;
    /**
     * Static text bundle loaded in onCreate. showConfirmDialog and the loading dialog read their
     * labels from it, so it must be set before either runs.
     */
    static TEXT_MESSAGES messages;

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), okListener).setNegativeButton(messages.getCANCEL_BUTTON(), cancelListener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        Intent intent = getIntent();
        apexUrl = intent.getStringExtra("APEX_URL");
        this.tab = (Tab) intent.getSerializableExtra("TAB");
        messages = AppUtils.getTextMessages(this);
        if (!AppUtils.isNetworkAvailable(this)) {
            // On this path the method returns before the WebView is looked up, so the webView
            // field stays null and no page loads.
            showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new ZIWebViewWirelessSettingsListener(this), new ZIWebViewDismissListener(this));
            return;
        }
        ((LinearLayout) findViewById(R.id.nestedtabs_header)).setVisibility(View.GONE);
        AppLog.logError(ZIWebViewActivity.class, "==apexPageUrl==" + apexUrl);
        this.webView = (WebView) findViewById(R.id.webview);
        this.webSettings = this.webView.getSettings();
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setBuiltInZoomControls(true);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setScrollbarFadingEnabled(false);
        this.webSettings.setUseWideViewPort(true);
        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setWebViewClient(new PageWebViewClient());
        // Clears the WebView cache, including disk files, each time the screen is created, so the
        // page is fetched fresh.
        this.webView.clearCache(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.loadUrl(apexUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumedAt = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    class PageWebViewClient extends WebViewClient {
        ProgressDialog loadingDialog;

        PageWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.logError(PageWebViewClient.class, "==shouldOverrideUrlLoading url==" + url);
            // If no app handles the dial intent, the exception is swallowed.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                try {
                    ZIWebViewActivity.this.startActivity(intent);
                } catch (Exception unused) {
                }
            } else if (url.endsWith(".pdf")) {
                view.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(url));
                return true;
            } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
                Intent videoIntent = new Intent("android.intent.action.VIEW");
                videoIntent.setDataAndType(Uri.parse(url), "video/*");
                ZIWebViewActivity.this.startActivity(Intent.createChooser(videoIntent, "Complete action using"));
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLog.logError(PageWebViewClient.class, "==onPageStarted url==" + url);
            // Any dialog still open from an earlier start, such as a redirect, is closed first so
            // loading dialogs do not stack.
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
            this.loadingDialog = ProgressDialog.show(ZIWebViewActivity.this, "", ZIWebViewActivity.messages.getCOMMON_LOADING());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppLog.logError(PageWebViewClient.class, "==onPageFinished url==" + url);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setSupportZoom(true);
            try {
                // Waits half a second on the calling thread before closing the loading dialog.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
            // Reaching one of these view anchors or confirmation texts, checked after trimming,
            // closes the screen and returns to the caller.
            if (url.trim().endsWith("#DisplaySubmitReportView") || url.trim().endsWith("#DisplayHomeView") || url.trim().endsWith("#DisplayMoreView") || url.trim().contains("Profile%20updated") || url.trim().contains("Thank%20you%20for%20submitting%20feedback")) {
                ZIWebViewActivity.this.finish();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AppLog.logError(PageWebViewClient.class, "Error:" + errorCode);
            AppLog.logError(PageWebViewClient.class, "Error:" + description);
            AppLog.logError(PageWebViewClient.class, "Error:" + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    class ChromeClient extends WebChromeClient {
        ChromeClient() {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The third argument, false, means the decision is not retained, so the prompt
            // callback runs again for later requests.
            callback.invoke(origin, isApexOrigin(origin), false);
        }

        private boolean isApexOrigin(String origin) {
            // With no origin or no loaded URL, location is refused.
            if (origin == null || ZIWebViewActivity.apexUrl == null) {
                return false;
            }
            Uri requested = Uri.parse(origin);
            Uri apex = Uri.parse(ZIWebViewActivity.apexUrl);
            return requested.getHost() != null && requested.getHost().equalsIgnoreCase(apex.getHost())
                    && requested.getScheme() != null && requested.getScheme().equalsIgnoreCase(apex.getScheme())
                    && effectivePort(requested) == effectivePort(apex);
        }

        private int effectivePort(Uri uri) {
            // getPort returns -1 when the URI names no port, so the scheme's default is used: 443
            // for https, and 80 for anything else.
            if (uri.getPort() != -1) {
                return uri.getPort();
            }
            return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AppLog.logError(ChromeClient.class, "url==>" + url);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            AppLog.logError(ChromeClient.class, " result url==>" + url);
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            AppLog.logError(ChromeClient.class, "message url==>" + url);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean z, boolean z2, Message message) {
            // Returning false tells the WebView no new window was created here; the link is handed
            // to AppUtils instead.
            AppUtils.openNewWindowLink(ZIWebViewActivity.this, view);
            return false;
        }
    }

}

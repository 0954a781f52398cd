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

/**
 * Loads the "APEX_URL" extra in a WebView once network is available. Some result URLs close the
 * screen.
 */
public class ZIWebViewActivity extends FragmentActivity {
    WebView webView;
    WebSettings webSettings;
    private Tab tab;
    DialogInterface.OnClickListener dialogListener = new ZIWebViewDismissListener(this);
    private long resumedAt;
    /**
     * These are static so the inner clients can read them. Each new instance overwrites them.
     * Geolocation prompts are checked against apexUrl.
     */
    static String apexUrl;
    static TEXT_MESSAGES messages;

    public void showConfirmDialog(String str, String str2, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        new AlertDialog.Builder(this).setTitle(str).setMessage(str2).setPositiveButton(messages.getOK_BUTTON(), onClickListener).setNegativeButton(messages.getCANCEL_BUTTON(), onClickListener2).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.webview_layout);
        Intent intent = getIntent();
        apexUrl = intent.getStringExtra("APEX_URL");
        this.tab = (Tab) intent.getSerializableExtra("TAB");
        messages = AppUtils.getTextMessages(this);
        // Without a network, only the dialog is shown. webView stays null and nothing is loaded.
        if (!AppUtils.isNetworkAvailable(this)) {
            showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new ZIWebViewWirelessSettingsListener(this), new ZIWebViewDismissListener(this));
            return;
        }
        ((LinearLayout) findViewById(R.id.nestedtabs_header)).setVisibility(View.GONE);
        String str = apexUrl;
        AppLog.logError(ZIWebViewActivity.class, "==apexPageUrl==" + str);
        this.webView = (WebView) findViewById(R.id.webview);
        this.webSettings = this.webView.getSettings();
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setBuiltInZoomControls(true);
        this.webSettings.setLoadWithOverviewMode(true);
        // 33554432 is 0x02000000, View.SCROLLBARS_OUTSIDE_OVERLAY.
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setScrollbarFadingEnabled(false);
        this.webSettings.setUseWideViewPort(true);
        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setWebViewClient(new PageWebViewClient());
        // Passing true also removes disk-cached files, so the page is fetched from the network.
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
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            AppLog.logError(PageWebViewClient.class, "==shouldOverrideUrlLoading url==" + str);
            if (str.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(str));
                try {
                    ZIWebViewActivity.this.startActivity(intent);
                } catch (Exception unused) {
                }
            } else if (str.endsWith(".pdf")) {
                webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(str));
                return true;
            } else if (str.endsWith(".mp4") || str.endsWith(".3gp")) {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setDataAndType(Uri.parse(str), "video/*");
                ZIWebViewActivity.this.startActivity(Intent.createChooser(intent2, "Complete action using"));
            } else if (str.startsWith("http:") || str.startsWith("https:")) {
                webView.loadUrl(str);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            AppLog.logError(PageWebViewClient.class, "==onPageStarted url==" + str);
            // Dismisses the dialog from an earlier page start, so at most one is showing.
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
            this.loadingDialog = ProgressDialog.show(ZIWebViewActivity.this, "", ZIWebViewActivity.messages.getCOMMON_LOADING());
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            AppLog.logError(PageWebViewClient.class, "==onPageFinished url==" + str);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            try {
                // This runs on the UI thread, which is held for 500 ms before the dialog closes.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
            // Reaching any of these views or confirmation texts ends the activity.
            if (str.trim().endsWith("#DisplaySubmitReportView") || str.trim().endsWith("#DisplayHomeView") || str.trim().endsWith("#DisplayMoreView") || str.trim().contains("Profile%20updated") || str.trim().contains("Thank%20you%20for%20submitting%20feedback")) {
                ZIWebViewActivity.this.finish();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String str, String str2) {
            AppLog.logError(PageWebViewClient.class, "Error:" + i);
            AppLog.logError(PageWebViewClient.class, "Error:" + str);
            AppLog.logError(PageWebViewClient.class, "Error:" + str2);
            super.onReceivedError(webView, i, str, str2);
        }
    }

    class ChromeClient extends WebChromeClient {
        ChromeClient() {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
            // Location is granted only to the APEX page's own origin. false means the answer is
            // not retained.
            callback.invoke(str, isApexOrigin(str), false);
        }

        private boolean isApexOrigin(String origin) {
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
            if (uri.getPort() != -1) {
                return uri.getPort();
            }
            return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        }

        @Override
        public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
            AppLog.logError(ChromeClient.class, "url==>" + str);
            return super.onJsAlert(webView, str, str2, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
            AppLog.logError(ChromeClient.class, " result url==>" + str);
            return super.onJsConfirm(webView, str, str2, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
            AppLog.logError(ChromeClient.class, "message url==>" + str);
            return super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
            AppUtils.openNewWindowLink(ZIWebViewActivity.this, webView);
            // Returning false means no new WebView window is created. The link opens through an
            // external VIEW intent.
            return false;
        }
    }

}

package com.ZI.BPN.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OpenLinkChromeClient extends WebChromeClient {
    final HtmlTextFragment owner;

    OpenLinkChromeClient(HtmlTextFragment htmlTextFragment) {
        this.owner = htmlTextFragment;
    }

    /**
     * The link under the last hit test opens in an external VIEW activity. Returning false tells
     * WebView that no new window was created.
     */
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        String url = webView.getHitTestResult().getExtra();
        if (url == null) {
            return false;
        }
        try {
            this.owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app can view this link; no new window is opened.
        }
        return false;
    }
}

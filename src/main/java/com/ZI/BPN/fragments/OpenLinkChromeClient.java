/*
 * WebChromeClient for an HtmlTextFragment web view. When a page asks for a new window, it hands
 * the web view and the fragment's activity to AppUtils.openNewWindowLink. It returns false,
 * telling the WebView that no new window was created.
 */
package com.ZI.BPN.fragments;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ZI.BPN.utils.AppUtils;

class OpenLinkChromeClient extends WebChromeClient {
    final HtmlTextFragment owner;

    OpenLinkChromeClient(HtmlTextFragment htmlTextFragment) {
        this.owner = htmlTextFragment;
    }

    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        AppUtils.openNewWindowLink(this.owner.activity, webView);
        return false;
    }
}

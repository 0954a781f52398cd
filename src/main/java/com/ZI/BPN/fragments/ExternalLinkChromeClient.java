package com.ZI.BPN.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Handles WebView requests to open a new window by sending the touched link to another app rather
 * than opening a window.
 */
class ExternalLinkChromeClient extends WebChromeClient {
    final CouncillorDetailsFragment fragment;

    ExternalLinkChromeClient(CouncillorDetailsFragment councillordetailsfragment)
    {
        fragment = councillordetailsfragment;
    }

    @Override
    public boolean onCreateWindow(WebView webview, boolean flag, boolean flag1,
            Message message) {
            // Opens the link that asked for a new window in an external viewer instead.
            String url = webview.getHitTestResult().getExtra();
            if (url == null) {
                return false;
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                CouncillorDetailsFragment.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can view this link; no new window is opened.
            }
            // Returning false tells WebView no new window was created, so the window message is
            // never sent back.
            return false;
    }
}

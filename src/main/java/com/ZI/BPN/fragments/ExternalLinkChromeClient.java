package com.ZI.BPN.fragments;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ZI.BPN.utils.AppUtils;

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
            AppUtils.openNewWindowLink(CouncillorDetailsFragment.activity, webview);
            // Returning false tells WebView no new window was created, so the window message is
            // never sent back.
            return false;
    }
}

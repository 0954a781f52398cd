package com.ZI.BPN;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

class LogoLoadCallback implements com.squareup.picasso.D.c_2 {
    final UserLoginActivity activity;
    final ImageView imageView;

    LogoLoadCallback(UserLoginActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * Logs the exception, then falls back to LogoDownloadTask, which fetches the APP_HEADER_LOGO
     * value into the same ImageView.
     */
    @Override
    public void a(com.squareup.picasso.D picasso, Uri uri, Exception exception) {
        Log.i(UserLoginActivity.class.getSimpleName(), exception.getMessage());
        exception.printStackTrace();
        this.activity.new LogoDownloadTask(this.imageView).execute(new String[]{this.activity.clientParams.getAPP_HEADER_LOGO().getVALUE()});
    }
}

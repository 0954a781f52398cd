package com.ZI.BPN;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

class LogoLoadCallback implements Picasso.Listener {
    final UserLoginActivity activity;
    final ImageView imageView;

    LogoLoadCallback(UserLoginActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * Logs the exception, then falls back to ImageLoadTask, which fetches the APP_HEADER_LOGO
     * value into the same ImageView.
     */
    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        Log.i(UserLoginActivity.class.getSimpleName(), exception.getMessage());
        exception.printStackTrace();
        this.activity.new ImageLoadTask(this.imageView).execute(new String[]{this.activity.clientParams.getAPP_HEADER_LOGO().getVALUE()});
    }
}

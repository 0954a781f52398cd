package com.ZI.BPN.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Connection check for the screens that hold one per fragment, and decoding of saved image files
 * for the draft list.
 */
public class NetworkChecker {

    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * True when a network is connected or connecting (the check AppUtils.isNetworkAvailable makes).
     */
    public boolean isConnected() {
        return AppUtils.isNetworkAvailable(context);
    }

    /**
     * Null when the file is missing or not an image.
     */
    public static Bitmap decodeBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}

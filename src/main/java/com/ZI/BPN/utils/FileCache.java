package com.ZI.BPN.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder in the app's cache directory that {@link ImageLoader} keeps downloaded images in.
 */
public class FileCache {

    private File cacheDir;

    public FileCache(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}

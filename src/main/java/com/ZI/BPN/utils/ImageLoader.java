/*
 * Sets up state for loading images into views: a bitmap memory cache, a file cache created on the
 * given context, a weak map from views to strings, and a pool of five threads.
 */
package com.ZI.BPN.utils;

import android.content.Context;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    BitmapCache memoryCache = new BitmapCache();
    FileCache fileCache;
    /**
     * Weak keys let a view be garbage-collected while it is still mapped.
     */
    private Map<ImageView, String> imageViews = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    ExecutorService executor;
    Context ctx;
    int imageSize;

    public ImageLoader(Context context, int imageSize) {
        fileCache = new FileCache(context);
        ctx = context;
        executor = Executors.newFixedThreadPool(5);
        this.imageSize = imageSize;

    }
}

package com.ZI.BPN.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes saved image files for the draft list.
 */
public class NetworkChecker {

    /**
     * Null when the file is missing or not an image.
     */
    public static Bitmap decodeBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}

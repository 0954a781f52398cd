/*
 * Keeps bitmaps by string key behind soft references, so the garbage collector can reclaim them
 * under memory pressure.
 */
package com.ZI.BPN.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
	/**
	 * The map is wrapped by synchronizedMap, so individual get and put calls can come from several
	 * threads.
	 */
	private Map<String, SoftReference<Bitmap>> bitmaps = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
}

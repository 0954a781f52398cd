package com.ZI.BPN.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Header icons drawn from the app's icon font.
 */
public class IconUtils {

    /**
     * The font icon whose string resource has this name, e.g. "fa_info_circle_o".
     */
    public static Drawable getIconDrawable(Context context, String iconName) {
        return AppUtils.createIconView(context, AppUtils.getStringResourceId(context, iconName));
    }

    /**
     * A drawable of its own for the header, so the colour filter set on it is not shared with
     * other users of the same icon.
     */
    public static Drawable applyIconStyle(Context context, Drawable drawable) {
        return drawable.mutate();
    }
}

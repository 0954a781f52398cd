/*
 * Walks a view tree and sets the application's shared font on its text-style views, but only while
 * ZIApplication.customTabsBackground is on.
 */
package com.ZI.BPN.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ZI.BPN.ZIApplication;

public class TypefaceUtils {

    public static void applyTypeface(ViewGroup parent) {
        // The flag is read again on each call, recursive ones included, so with it off the whole
        // tree is left unchanged.
        if(ZIApplication.customTabsBackground) {
            int children = parent.getChildCount();
            for (int i = 0; i < children; ++i) {
                View child = parent.getChildAt(i);

                // A child that matches one of these branches gets the font, and the ViewGroup
                // branch is not reached for it.
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(ZIApplication.appFont);
                } else if (child instanceof EditText) {
                    ((EditText) child).setTypeface(ZIApplication.appFont);
                } else if (child instanceof Button) {
                    ((Button) child).setTypeface(ZIApplication.appFont);
                } else if (child instanceof RadioButton) {
                    ((RadioButton) child).setTypeface(ZIApplication.appFont);
                } else if (child instanceof CheckBox) {
                    ((CheckBox) child).setTypeface(ZIApplication.appFont);
                } else if (child instanceof ViewGroup) {
                    // Nested layouts are handled by recursion, so matching children at any depth
                    // get the font.
                    applyTypeface((ViewGroup) child);
                }
            }
        }
    }
}

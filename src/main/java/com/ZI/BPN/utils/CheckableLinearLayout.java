/*
 * A RelativeLayout that implements Checkable by delegating isChecked, setChecked and toggle to a
 * CheckedTextView child found once inflation finishes. Until onFinishInflate finds one, or if none
 * exists, setChecked and toggle do nothing and isChecked returns false.
 */
package com.ZI.BPN.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

/**
 * Layout that forwards its checked state to the {@link CheckedTextView} among its children.
 */
public class CheckableLinearLayout extends RelativeLayout implements Checkable {

    private CheckedTextView checkedView;

    /**
     * @param context context of class
     * @param attrs attrs
     */
    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checkedView != null ? checkedView.isChecked() : false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Scans direct children only; if several are CheckedTextView, the last one found is kept.
        for (int i = 0; i < childCount; ++i) {
            View v = getChildAt(i);
            if (v instanceof CheckedTextView) {
                checkedView = (CheckedTextView) v;
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkedView != null) {
            checkedView.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        if (checkedView != null) {
            checkedView.toggle();
        }
    }
}

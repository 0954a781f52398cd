/*
 * When the checked radio button changes outside help mode, this rebuilds the item views under the
 * radio group's parent layout. It first looks up items by the chosen button's text, its id and the
 * page. If that finds nothing, it tries the group's code as parent. It then removes the old nested
 * LinearLayouts and adds one view per item. Each change replaces the static PageViewBuilder.items
 * list, which other code may share.
 */
package com.ZI.BPN.fragments;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.utils.AppLog;

class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PageViewBuilder pageViewBuilder;

    RadioGroupCheckListener(PageViewBuilder pageViewBuilder, RadioInputGroup radioInputGroup) {
        this.pageViewBuilder = pageViewBuilder;
        customRadioGroup = radioInputGroup;
    }

    RadioInputGroup customRadioGroup;

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // In help mode the change is ignored and the views stay as they were.
        if (!this.pageViewBuilder.showHelp) {
            PageViewBuilder.items.clear();
            LinearLayout parentLayout = (LinearLayout) group.getParent();
            LinearLayout linearLayout;
            RadioButton radiobutton = (RadioButton) group.findViewById(checkedId);
            // The checked view id, as a string, serves as the lookup code, so id 3 becomes "3".
            String lookup = "" + checkedId;
            AppLog.logError(RadioGroupCheckListener.class, "=====customRadioGroup.getI_CODE()===" + customRadioGroup.getI_CODE());
            AppLog.logError(RadioGroupCheckListener.class, "===radiobutton.getText().toString()=" + radiobutton.getText()
                    .toString());
            AppLog.logError(RadioGroupCheckListener.class, "===selectedLookupCode===" + lookup);

            PageViewBuilder.items = ReportFormFragment2.getItemsByLookupCode(radiobutton.getText()
                            .toString(),
                    lookup, customRadioGroup.getPAGE_ID());
            if (PageViewBuilder.items.size() == 0) {
                PageViewBuilder.items = CategoryFragment.getItemsByParent(customRadioGroup.getI_CODE(),
                        radiobutton.getText()
                                .toString(),
                        lookup);
            }
            // With no items, the old child layouts are removed and nothing is added. With no
            // parent, nothing is removed.
            if (PageViewBuilder.items.size() <= 0 || parentLayout == null) {
                linearLayout = (LinearLayout) group.getParent();
                if (linearLayout != null) {
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                        // RadioGroup is itself a LinearLayout, so it is excluded to keep the
                        // group. After a removal the next child moves into index j, and j-- checks
                        // that index again.
                        if (linearLayout.getChildAt(j) instanceof LinearLayout && !(linearLayout.getChildAt(j) instanceof RadioGroup)) {
                            linearLayout.removeViewAt(j);
                            j--;
                        }
                    }
                    return;
                }
                return;
            }
            int i;
            // The same removal rule runs here before the new item views are added.
            for (i = 0; i < parentLayout.getChildCount(); i++) {
                if (parentLayout.getChildAt(i) instanceof LinearLayout && !(parentLayout.getChildAt(i) instanceof RadioGroup)) {
                    parentLayout.removeViewAt(i);
                    i--;
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 5, 0, 5);
            for (ITEM item : PageViewBuilder.items) {
                // Each item gets a full-width view from createItemView, with 5-pixel top and
                // bottom margins.
                parentLayout.addView(this.pageViewBuilder.createItemView(item, item.getI_CODE(), false), layoutParams);
            }
            int childCount = parentLayout.getChildCount();
            AppLog.logError(RadioGroupCheckListener.class, "Number of childs:" + childCount);
        }
    }
}

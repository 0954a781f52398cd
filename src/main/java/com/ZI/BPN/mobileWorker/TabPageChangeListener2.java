/*
 * Pager listener that highlights the page indicator dot of the selected page; scroll callbacks do
 * nothing.
 */
package com.ZI.BPN.mobileWorker;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final AssetSRDetailsActivity activity;

    TabPageChangeListener2(AssetSRDetailsActivity activity) { this.activity = activity; }

    @Override
    public void onPageScrollStateChanged(int sta) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Every dot is reset to dark gray first so only the selected dot stays blue; position must
        // be below dots.length.
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[i].setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
        }
        activity.dots[position].setTextColor(Color.BLUE);
    }
}

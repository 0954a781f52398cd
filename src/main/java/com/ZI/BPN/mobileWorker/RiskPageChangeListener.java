package com.ZI.BPN.mobileWorker;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

class RiskPageChangeListener implements ViewPager.OnPageChangeListener {
    final RiskViewActivity activity;
    RiskPageChangeListener(final RiskViewActivity activity){
        this.activity=activity;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    // Highlights the dot of the selected page.
    @Override
    public void onPageSelected(int position) {
        // Greys every dot first so that only the dot at index position stays blue. position must be a valid
        // index into dots.
        for (int j = 0; j < activity.dots.length; j++) {
            activity.dots[j].setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
        }
        activity.dots[position].setTextColor(Color.BLUE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

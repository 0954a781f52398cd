/*
 * Keeps the slide viewer's page counter in step with the ViewPager. It writes the 1-based position
 * over the size of the activity's image URL list, both while a page scrolls and when a page
 * settles. Scroll state changes need no update.
 */
package com.ZI.BPN.mobileWorker;

import androidx.viewpager.widget.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener  {
	final ImageSlideViewActivity activity;

	ImagePageChangeListener(ImageSlideViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		// The counter is 1-based. Position 0 of 5 images shows "1/5". onPageSelected() writes the same text.
		activity.pageNumberView.setText((position + 1) + "/"
				+ activity.imageUrls.size());

	}

	@Override
	public void onPageSelected(int position) {

		activity.pageNumberView.setText((position + 1) + "/"
				+ activity.imageUrls.size());


	}
}

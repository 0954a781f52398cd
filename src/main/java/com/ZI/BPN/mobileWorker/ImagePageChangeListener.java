package com.ZI.BPN.mobileWorker;

import androidx.viewpager.widget.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener  {
	final ImageSlideViewActivity activity;

	ImagePageChangeListener(ImageSlideViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		// The counter is 1-based. Position 0 of 5 images shows "1/5". b() writes the same text.
		activity.pageNumberView.setText((position + 1) + "/"
				+ activity.imageUrls.size());

	}

	@Override
	public void b(int position) {

		activity.pageNumberView.setText((position + 1) + "/"
				+ activity.imageUrls.size());


	}
}

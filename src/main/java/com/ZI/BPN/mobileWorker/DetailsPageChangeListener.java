/*
 * Keeps the page indicator dots of the details screen in step with the pager: on each page change
 * every dot turns gray, then the selected one turns blue.
 */
package com.ZI.BPN.mobileWorker;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

class DetailsPageChangeListener implements ViewPager.OnPageChangeListener
{

	final DetailsFragmentActivity activity;

	DetailsPageChangeListener(DetailsFragmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{

		for (int i = 0; i < activity.dotViews.length; i++)
		{
			activity.dotViews[i].setTextColor(activity.getResources().getColor(android.R.color.darker_gray));

		}

		// Expects one dot per page; a position at or beyond dotViews.length would throw
		// ArrayIndexOutOfBoundsException.
		activity.dotViews[position].setTextColor(Color.BLUE);
	}
}

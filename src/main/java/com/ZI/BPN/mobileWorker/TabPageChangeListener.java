/*
 * Highlights the page-indicator dot that matches the selected page of the task details pager.
 */
package com.ZI.BPN.mobileWorker;

import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
   final TaskDetailsFragmentActivity activity;

   TabPageChangeListener(TaskDetailsFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrollStateChanged(int i) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      // Greys every dot first, then colours the selected one blue. With three dots and position 1,
      // dots 0, 1 and 2 go grey, then dot 1 turns blue.
      int index = 0;

      while(true) {
         TextView[] dots = this.activity.dots;
         if (index >= dots.length) {
            // A position outside the dots array throws here.
            dots[position].setTextColor(Color.BLUE);
            return;
         }

         dots[index].setTextColor(this.activity.getResources().getColor(android.R.color.darker_gray));
         ++index;
      }
   }
}

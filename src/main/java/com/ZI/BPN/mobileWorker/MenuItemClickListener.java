package com.ZI.BPN.mobileWorker;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
   final TaskDetailsFragmentActivity activity;

   MenuItemClickListener(TaskDetailsFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // The item title selects the section through access$2600. Returning true marks every click
      // as handled.
      String section = TaskDetailsFragmentActivity.access$2600(this.activity, item.getTitle().toString());
      this.activity.openSection(section, item.getTitle().toString());
      return true;
   }
}

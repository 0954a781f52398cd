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
      // The item title selects the section through findSubParamCode. Returning true marks every click
      // as handled.
      String section = this.activity.findSubParamCode(item.getTitle().toString());
      this.activity.openSection(section, item.getTitle().toString());
      return true;
   }
}

/*
 * Dialog confirm handler that joins the labels of every checked entry into one comma-separated
 * string, puts it in the text field and dismisses the dialog. The checked and items arrays are
 * read at the same index, so items must be at least as long as checked.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

class CheckedItemsJoinListener implements DialogInterface.OnClickListener {
   final boolean[] checked;
   final String[] items;
   final CategoryFragment owner;
   final CustomEditText text;

   CheckedItemsJoinListener(CategoryFragment owner, boolean[] checked, String[] items, CustomEditText text) {
      this.owner = owner;
      this.checked = checked;
      this.items = items;
      this.text = text;
   }

   public void onClick(DialogInterface dialog, int which) {
      String joined = "";

      // Example: checked {true,false,true} with items {A,B,C} builds "A,C,", and each checked
      // index is logged.
      for(int index = 0; index < this.checked.length; ++index) {
         if(this.checked[index]) {
            Class logSource = CheckedItemsJoinListener.class;
            StringBuilder message = (new StringBuilder()).append("checked items:");
            String indexText = "" + index;
            AppLog.logError(logSource, message.append(indexText).toString());
            String appended = joined + this.items[index] + ",";
            joined = appended;
         }
      }

      // With nothing checked the string stays empty, and the guard skips substring(0, -1), which
      // would throw.
      if(joined.length() > 0) {
         // drop the trailing comma
         joined = joined.substring(0, -1 + joined.length());
      }

      this.text.setText("");
      this.text.setText(joined);
      dialog.dismiss();
   }
}

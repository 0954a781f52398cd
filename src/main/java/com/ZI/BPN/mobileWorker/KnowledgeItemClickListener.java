/*
 * Opens the knowledge entry at the tapped list position in KnowledgeContentActivity, passing the
 * tab and the entry itself.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class KnowledgeItemClickListener implements AdapterView.OnItemClickListener {
   final KnowledgeListActivity activity;

   KnowledgeItemClickListener(KnowledgeListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // If the list data, its knowledge list or the entry at this position is null, the list
      // screen closes instead of opening an empty detail screen.
      if (this.activity.knowledgeData != null && this.activity.knowledgeData.getKnowledge() != null && this.activity.knowledgeData.getKnowledge().get(position) != null) {
         Intent intent = new Intent(this.activity, KnowledgeContentActivity.class);
         intent.putExtra("TAB", this.activity.tab);
         // The entry travels as a Serializable extra, so its type must implement Serializable or
         // this cast throws.
         intent.putExtra("KNOWLEDGE", (Serializable) this.activity.knowledgeData.getKnowledge().get(position));
         this.activity.startActivity(intent);
      } else {
         this.activity.finish();
      }

   }
}

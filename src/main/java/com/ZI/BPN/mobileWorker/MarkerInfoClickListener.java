/*
 * Turns a tap on a team member's map info window into that member's detail view, matching the
 * marker snippet against user emails.
 */
package com.ZI.BPN.mobileWorker;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoClickListener implements GoogleMap.OnInfoWindowClickListener {
   final MonitorMapFragment.LoadTeamTask owner;

   MarkerInfoClickListener(MonitorMapFragment.LoadTeamTask owner) {
      this.owner = owner;
   }

   @Override
   public void onInfoWindowClick(Marker marker) {
      // The first user whose email matches marker.getSnippet(), ignoring case, wins. With no match, an
      // empty id is passed on.
      String email = marker.getSnippet();
      // Stays empty when no email matches, and also when the snippet is null, since
      // equalsIgnoreCase(null) is false.
      String userId = "";

      int index;
      for(index = 0; index < this.owner.fragment.owners.getUSERS().size(); ++index) {
         // Users with a null email are skipped.
         if (this.owner.fragment.owners.getUSERS().get(index).getEMAIL() != null && this.owner.fragment.owners.getUSERS().get(index).getEMAIL().equalsIgnoreCase(email)) {
            userId = this.owner.fragment.owners.getUSERS().get(index).getUSER_ID();
            break;
         }
      }

      this.owner.fragment.showDetailFragment(userId);
   }
}

/*
 * Map-ready callback that stores the delivered map on the council fragment first, so the field is
 * set before addCouncilMarker runs.
 */
package com.ZI.BPN.fragments;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapReadyListener implements OnMapReadyCallback {
   final CouncilInfoFragment owner;

   MapReadyListener(CouncilInfoFragment owner) {
      this.owner = owner;
   }

   public void onMapReady(GoogleMap map) {
      this.owner.map = map;
      this.owner.addCouncilMarker();
   }
}

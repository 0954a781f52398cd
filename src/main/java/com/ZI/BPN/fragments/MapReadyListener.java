package com.ZI.BPN.fragments;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.f_2;

class MapReadyListener implements f_2 {
   final CouncilInfoFragment owner;

   MapReadyListener(CouncilInfoFragment owner) {
      this.owner = owner;
   }

   /**
    * Stores the map on the owner before addCouncilMarker is called.
    */
   public void a(c_2 map) {
      this.owner.map = map;
      this.owner.addCouncilMarker();
   }
}

/*
 * Recentres the team map on every location fix from the device.
 */
package com.ZI.BPN.mobileWorker;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MyLocationListener implements GoogleMap.OnMyLocationChangeListener {
   final MonitorMapFragment.LoadTeamTask owner;

   MyLocationListener(MonitorMapFragment.LoadTeamTask owner) {
      this.owner = owner;
   }

   @Override
   public void onMyLocationChange(Location location) {
      // Jumps straight to the fix at zoom 15, then the next call animates on to zoom 17, so each
      // fix resets any pan or zoom the user made.
      CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0F);
      this.owner.fragment.map.moveCamera(update);
      this.owner.fragment.map.animateCamera(CameraUpdateFactory.zoomTo(17.0F));
   }
}

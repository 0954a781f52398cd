package com.ZI.BPN.mobileWorker;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MyLocationListener implements GoogleMap.g_2 {
   final LoadTeamTask owner;

   MyLocationListener(LoadTeamTask owner) {
      this.owner = owner;
   }

   @Override
   public void a(Location location) {
      // Centres the team map on the reported location at zoom 15, then applies a second camera
      // update.
      CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0F);
      this.owner.fragment.map.b(update);
      this.owner.fragment.map.a(CameraUpdateFactory.zoomTo(17.0F));
   }
}

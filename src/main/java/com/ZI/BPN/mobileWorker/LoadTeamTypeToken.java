package com.ZI.BPN.mobileWorker;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Binds TypeToken to SYNC_POJO and declares no behaviour of its own.
 */
class LoadTeamTypeToken extends TypeToken<SYNC_POJO> {
   final MonitorMapFragment.LoadTeamTask owner;

   LoadTeamTypeToken(MonitorMapFragment.LoadTeamTask owner) {
      this.owner = owner;
   }
}

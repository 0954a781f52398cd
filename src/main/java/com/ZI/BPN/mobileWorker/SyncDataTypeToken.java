/*
 * Gson type token for SYNC_POJO that also carries a reference to a MobileWorkerSync.SyncDataTask.
 */
package com.ZI.BPN.mobileWorker;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class SyncDataTypeToken extends TypeToken<SYNC_POJO>
{

	final MobileWorkerSync.SyncDataTask listener;

	SyncDataTypeToken(MobileWorkerSync.SyncDataTask listener)
	{
		this.listener = listener;
	}
}

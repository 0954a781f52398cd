/*
 * Gson TypeToken for SYNC_POJO that keeps a reference to a
 * FilterResultListActivity.FilterResultLoadTask.
 */
package com.ZI.BPN.mobileWorker;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken extends TypeToken<SYNC_POJO> {
	final FilterResultListActivity.FilterResultLoadTask owner;

	SyncPojoTypeToken(FilterResultListActivity.FilterResultLoadTask owner) {
		this.owner = owner;
	}

}

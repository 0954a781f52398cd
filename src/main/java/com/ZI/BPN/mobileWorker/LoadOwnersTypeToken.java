/*
 * Gson type token that captures SYNC_POJO for deserialization and also holds a reference to the
 * loading task.
 */
package com.ZI.BPN.mobileWorker;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class LoadOwnersTypeToken extends TypeToken<SYNC_POJO> {
	final AllocateActivity.LoadOwnersTask owner;

	LoadOwnersTypeToken(AllocateActivity.LoadOwnersTask task) {
		this.owner = task;
	}
}

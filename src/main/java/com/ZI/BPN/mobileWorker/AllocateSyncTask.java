package com.ZI.BPN.mobileWorker;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * Adds nothing beyond keeping a reference to the owning task.
 */
class AllocateSyncTask extends a_2<SYNC_POJO> {
	final AllocateActivity.LoadOwnersTask owner;

	AllocateSyncTask(AllocateActivity.LoadOwnersTask task) {
		this.owner = task;
	}
}

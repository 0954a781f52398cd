package com.ZI.BPN.mobileWorker;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

/**
 * The SYNC_POJO type argument is recorded in this subclass's generic superclass, where reflection
 * can read it despite erasure.
 */
class SyncPojoTypeToken extends a_2<SYNC_POJO> {
	final FilterResultListActivity.FilterResultLoadTask owner;

	SyncPojoTypeToken(FilterResultListActivity.FilterResultLoadTask owner) {
		this.owner = owner;
	}

}

/*
 * Gson type token that captures the generic type SYNC_POJO for deserialization and keeps a
 * reference to its AddTaskAsyncTask.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;

class AddTaskTypeToken extends TypeToken<SYNC_POJO> {
    final CategoryFragment.AddTaskAsyncTask callback;

    AddTaskTypeToken(CategoryFragment.AddTaskAsyncTask callback) {
        this.callback = callback;
    }

}

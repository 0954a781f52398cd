/*
 * Gson type token for KNOWLEDGE_DATA that also keeps the TaskDetailsFragmentActivity
 * KnowledgeFetchTask instance that created it.
 */
package com.ZI.BPN.mobileWorker;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;

// Subclass that captures the KNOWLEDGE_DATA type argument.
class KnowledgeFetchTypeToken extends TypeToken<KNOWLEDGE_DATA> {
    final TaskDetailsFragmentActivity.KnowledgeFetchTask owner;

    KnowledgeFetchTypeToken(TaskDetailsFragmentActivity.KnowledgeFetchTask knowledgeFetchTask) {
        this.owner = knowledgeFetchTask;
    }
}

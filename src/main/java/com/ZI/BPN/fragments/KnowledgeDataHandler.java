package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;

/**
 * Parameterised with KNOWLEDGE_DATA; keeps only a reference to the owning task.
 */
class KnowledgeDataHandler extends TypeToken<KNOWLEDGE_DATA> {
    final HomeFragment.KnowledgeDataTask owner;

    KnowledgeDataHandler(final HomeFragment.KnowledgeDataTask owner) {
        this.owner = owner;
    }
}

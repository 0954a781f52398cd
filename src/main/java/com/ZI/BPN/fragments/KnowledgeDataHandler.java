package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;

/**
 * Parameterised with KNOWLEDGE_DATA; keeps only a reference to the owning task.
 */
class KnowledgeDataHandler extends a_2<KNOWLEDGE_DATA> {
    final HomeFragment.KnowledgeDataTask owner;

    KnowledgeDataHandler(final HomeFragment.KnowledgeDataTask owner) {
        this.owner = owner;
    }
}

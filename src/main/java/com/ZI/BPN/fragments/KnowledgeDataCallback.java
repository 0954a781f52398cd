package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;

/**
 * Holds a reference to the knowledge data task that created it.
 */
class KnowledgeDataCallback extends a_2<KNOWLEDGE_DATA>
{

    final HomeTabsFragment.KnowledgeDataTask task;

    KnowledgeDataCallback(HomeTabsFragment.KnowledgeDataTask knowledgeDataTask)
    {
        task = knowledgeDataTask;
    }
}

package com.ZI.BPN.mobileWorker;

import c.g.c.c.a_2;

import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;

// Subclass that captures the KNOWLEDGE_DATA type argument.
class KnowledgeDataHandler extends a_2<KNOWLEDGE_DATA> {
    /**
     * The owning knowledge fetch task is stored but not read in this class.
     */
    final TaskDetailsFragmentActivity.KnowledgeFetchTask owner;

    KnowledgeDataHandler(TaskDetailsFragmentActivity.KnowledgeFetchTask knowledgeFetchTask) {
        this.owner = knowledgeFetchTask;
    }
}

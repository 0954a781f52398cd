/*
 * Gson type token for KNOWLEDGE_DATA, built with the HomeTabsFragment KnowledgeDataTask that it
 * keeps in its single field.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;

class HomeTabsKnowledgeDataTypeToken extends TypeToken<KNOWLEDGE_DATA>
{

    final HomeTabsFragment.KnowledgeDataTask task;

    HomeTabsKnowledgeDataTypeToken(HomeTabsFragment.KnowledgeDataTask knowledgeDataTask)
    {
        task = knowledgeDataTask;
    }
}

/*
 * Gson TypeToken subclass that captures KNOWLEDGE_DATA as a full type so that JSON can be parsed
 * into that class.
 */
package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.mobileWorker.pojos.KNOWLEDGE_DATA;

class HomeKnowledgeDataTypeToken extends TypeToken<KNOWLEDGE_DATA> {
    final HomeFragment.KnowledgeDataTask owner;

    HomeKnowledgeDataTypeToken(final HomeFragment.KnowledgeDataTask owner) {
        this.owner = owner;
    }
}

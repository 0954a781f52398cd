package com.ZI.BPN.fragments;

import com.ZI.BPN.mobileWorker.pojos.QueAns;

import java.util.Comparator;

class QueAnsComparator implements Comparator<QueAns> {
    final NotesFragment owner;

    QueAnsComparator(NotesFragment owner) {
        this.owner = owner;
    }

    /**
     * Orders by qa_id ascending. Entries with a null id sort after all others.
     */
    public int compare(QueAns lhs, QueAns rhs) {
        if (rhs.getQa_id() != null && lhs.getQa_id() != null) {
            return (lhs.getQa_id()).compareTo(rhs.getQa_id());

        }
        if (lhs.getQa_id() == null && rhs.getQa_id() == null) {
            return 0;
        }
        return lhs.getQa_id() == null ? 1 : -1;
    }
}

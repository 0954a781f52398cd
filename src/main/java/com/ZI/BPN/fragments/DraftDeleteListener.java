/*
 * Swipe-dismiss callbacks for the drafts list. Any row may be swiped, and a swipe only asks for
 * confirmation through the fragment instead of deleting right away.
 */
package com.ZI.BPN.fragments;

import android.widget.ListView;

import com.ZI.BPN.utils.SwipeDismissTouchListener;

class DraftDeleteListener implements SwipeDismissTouchListener.DismissCallbacks {
    final DraftReportsFragment draftsOwner;

    DraftDeleteListener(DraftReportsFragment draftsOwner) {
        this.draftsOwner = draftsOwner;
    }

    @Override
    public void onDismiss(ListView listView, int[] positions) {
        // The dismissed positions are handed over unchanged, together with the delete alert text.
        DraftReportsFragment.showConfirmation(draftsOwner, draftsOwner.messages.getDRAFT_DELETE_ALERT(), positions);
    }

    @Override
    public boolean canDismiss(int position) {
        // Returning true for every position lets any row start a swipe.
        return true;
    }
}

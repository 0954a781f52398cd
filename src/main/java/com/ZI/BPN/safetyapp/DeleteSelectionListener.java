/*
 * Swipe-to-dismiss callbacks for the contact list: every row may be swiped, and a swipe removes
 * nothing itself but opens the delete confirmation with the swiped positions.
 */
package com.ZI.BPN.safetyapp;

import android.widget.ListView;

import com.ZI.BPN.utils.SwipeDismissTouchListener;

class DeleteSelectionListener implements SwipeDismissTouchListener.DismissCallbacks {


    final ContactsFragment fragment;

    DeleteSelectionListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        fragment.showConfirmDialog(fragment.texts.getDRAFT_DELETE_ALERT(),reverseSortedPositions);
    }
}

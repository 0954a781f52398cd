/*
 * Callbacks a report row uses to ask its owner to edit, delete or view the item at an adapter
 * position.
 */
package com.ZI.BPN.myreports;

public interface ReportItemActionListener {

    void onEditItem(int position);

    void onDeleteItem(int position);

    void onViewItem(int position);
}

/*
 * RecyclerView adapter backed by a database cursor. Subclasses implement only bindView, and this
 * base moves the cursor to each requested position before binding or reading an id. While no
 * cursor is held the item count is 0, so RecyclerView asks for no positions, and any bind or id
 * lookup throws.
 */
package com.ZI.BPN.mobileWorker;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    private Cursor cursor;
    private boolean dataValid;
    /**
     * getItemId reads each stable id from this column; a null swap sets it to -1.
     */
    private int rowIdColumn;

    public CursorRecyclerAdapter(Cursor cursor) {
        setHasStableIds(true);
        swapCursor(cursor);
    }

    public abstract void bindView(V v, Cursor cursor);

    @Override
    public int getItemCount() {
        if (this.dataValid) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        if (!this.dataValid) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        } else if (this.cursor.moveToPosition(position)) {
            return this.cursor.getLong(this.rowIdColumn);
        } else {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
        }
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        if (!this.dataValid) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        } else if (this.cursor.moveToPosition(position)) {
            bindView(holder, this.cursor);
        } else {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to bind view holder");
        }
    }

    /**
     * Swapping in the cursor already held does nothing. The replaced cursor is not closed here, so
     * whoever opened it must close it.
     */
    public void swapCursor(Cursor cursor) {
        if (cursor != this.cursor) {
            if (cursor != null) {
                this.cursor = cursor;
                this.dataValid = true;
                notifyDataSetChanged();
                return;
            }
            // Removal is announced before the fields are cleared so getItemCount still returns the
            // old size; for example, a 5-row cursor yields a removal of positions 0 to 4.
            notifyItemRangeRemoved(0, getItemCount());
            this.cursor = null;
            this.rowIdColumn = -1;
            this.dataValid = false;
        }
    }
}

/*
 * Shared, stateless dialog click listener whose onClick does nothing; INSTANCE lets callers reuse
 * one object.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

/*
 * Opens the clicked view's tag as a URI through an ACTION_VIEW intent, letting the system choose
 * the app, started from the booking list adapter's owner.
 */
package com.ZI.BPN.myreports;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UrlOpenClickListener implements View.OnClickListener {
    final MyBookingHistory.BookingListAdapter holder;

    UrlOpenClickListener(MyBookingHistory.BookingListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // startActivity throws ActivityNotFoundException when no app handles the URI.
        String url = v.getTag().toString();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        holder.owner.startActivity(browserIntent);
    }
}

/*
 * Click listener that sends the clicked view's tag, parsed as a URI, to an ACTION_VIEW intent
 * started by the booking list adapter's owner.
 */
package com.ZI.BPN.myreports;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebLinkClickListener implements View.OnClickListener {
    final MyBookingHistory.BookingListAdapter holder;

    WebLinkClickListener(MyBookingHistory.BookingListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A tag without a scheme is parsed anyway and may match no app.
        String url = v.getTag().toString();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        holder.owner.startActivity(browserIntent);
    }
}

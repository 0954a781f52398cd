/*
 * Click listener that opens the URL in the clicked view's tag with an ACTION_VIEW intent, started
 * from the booking list adapter's owner.
 */
package com.ZI.BPN.myreports;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TagUrlClickListener implements View.OnClickListener {
    final MyBookingHistory.BookingListAdapter holder;

    TagUrlClickListener(MyBookingHistory.BookingListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view must carry a tag; Uri.parse does not check the string's form.
        String url = v.getTag().toString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        holder.owner.startActivity(intent);
    }
}

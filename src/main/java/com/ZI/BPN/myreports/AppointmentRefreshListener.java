/*
 * Handles pull-to-refresh on the appointments screen. When online, it passes false to the
 * activity's progress flag and runs its SyncTask. When offline, it rebuilds the list from stored
 * bookings, stops the swipe indicator and shows a confirm dialog asking the user to check the
 * connection.
 */
package com.ZI.BPN.myreports;

import android.database.Cursor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppUtils;

public final class AppointmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final KTMyAppointments activity;

    AppointmentRefreshListener(KTMyAppointments activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Returns early, so the local reload and the dialog below run only when no network is
        // available.
        if (AppUtils.isNetworkAvailable(this.activity)) {
            this.activity.setShowProgress(false);
            new KTMyAppointments.SyncTask(this.activity).execute(new Void[0]);
            return;
        }
        KTMyAppointments appointments = this.activity;
        // Offline path: re-query the stored bookings and rebuild the adapter so the list shows
        // local data; the previous cursor is closed once the new adapter holds the new one.
        Cursor previous = appointments.getCursor();
        appointments.setCursor(KTMyAppointments.queryBookingsOf(appointments));
        RecyclerView appointmentsList = this.activity.getAppointmentsList();
        if (appointmentsList != null) {
            // A new vertical, non-reversed layout manager replaces the old one on each offline
            // refresh.
            appointmentsList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        }
        KTMyAppointments.ItemClickListener itemClickListener = new KTMyAppointments.ItemClickListener(this.activity);
        RecyclerView adapterList = this.activity.getAppointmentsList();
        if (adapterList != null) {
            KTMyAppointments adapterOwner = this.activity;
            Cursor cursor = adapterOwner.getCursor();
            // The adapter is built only with a non-null cursor. If queryBookingsOf yields null,
            // throw null raises a NullPointerException before the old cursor is closed.
            if (cursor != null) {
                adapterList.setAdapter(new KTMyAppointments.AppointmentsAdapter(adapterOwner, cursor, itemClickListener));
            } else {
                throw null;
            }
        }
        if (previous != null && !previous.isClosed()) {
            previous.close();
        }
        SwipeRefreshLayout swipeRefresh = this.activity.getSwipeRefresh();
        if (swipeRefresh != null) {
            // Stops the swipe indicator once the local list is in place.
            swipeRefresh.setRefreshing(false);
        }
        KTMyAppointments dialogOwner = this.activity;
        TEXT_MESSAGES textMessages = dialogOwner.getTextMessages();
        String internetMessage = null;
        // Either text is null when the activity has no text messages; both are passed to the
        // dialog unchanged.
        String common_message = textMessages != null ? textMessages.getCOMMON_MESSAGE() : null;
        TEXT_MESSAGES messages = this.activity.getTextMessages();
        if (messages != null) {
            internetMessage = messages.getCOMMON_CHECK_YOUR_INTERNET();
        }
        // The first listener opens the wireless settings screen and the second does nothing.
        dialogOwner.showConfirmDialog(common_message, internetMessage, new WirelessSettingsListener(this), NoOpClickListener.INSTANCE);
    }
}

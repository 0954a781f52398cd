package com.ZI.BPN;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ZI.BPN.mobileWorker.MyRequestDetailsActivity;
import com.ZI.BPN.mobileWorker.MyRequestsListActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** The doctor's clinic bookings: J98, J99, J90, and the history and call from a booking's details. */
@RunWith(RobolectricTestRunner.class)
public class ClinicJobsTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in as the doctor and opens Clinic bookings; returns once the first sync has filled the list. */
    static MyRequestsListActivity bookings() {
        WorkerJobsTest.openTab(WorkerJobsTest.home("doctor@example.org", "doctor123"), "Clinic bookings");
        MyRequestsListActivity list = AppDriver.nextScreen(MyRequestsListActivity.class);
        AppDriver.waitUntil("the bookings", () -> rows(list).contains("BK-"));
        return list;
    }

    /** What each row of the bookings list shows, one line a row (each row fills the list, so it is scrolled to). */
    static String rows(MyRequestsListActivity list) {
        RecyclerView recycler = list.findViewById(R.id.myAppointmentsRecyclerView);
        if (recycler.getVisibility() != View.VISIBLE || recycler.getAdapter() == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            out.append(AppDriver.texts(row(recycler, i))).append('\n');
        }
        return out.toString();
    }

    static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static void filter(MyRequestsListActivity list, int button) {
        ((RadioButton) list.findViewById(button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j98BookingsListShowsThePatientsUnderItsFilters() {
        MyRequestsListActivity list = bookings();
        String all = rows(list);
        assertTrue(all, all.contains("BK-9001") && all.contains("BK-9002") && all.contains("Jane Citizen/F/"));
        filter(list, R.id.btn_today);
        String today = rows(list);
        assertTrue(today, today.contains("BK-9002") && !today.contains("BK-9001"));
        filter(list, R.id.btn_coming);
        String coming = rows(list);
        assertTrue(coming, coming.contains("BK-9001") && !coming.contains("BK-9002"));
    }
}

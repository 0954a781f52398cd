/*
 * Robolectric test in which a mobile worker opens a service request from their work list and sets
 * its status from the toolbar's picker. It then waits until the back end's reports table holds the
 * new status code and name.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import com.ZI.BPN.mobileWorker.DetailsFragmentActivity;
import com.ZI.BPN.mobileWorker.MWHomeFragmentActivity;
import com.zi.KanhaMedicalCentre.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The worker updates the status of a service request. */
@RunWith(RobolectricTestRunner.class)
public class StatusJobsTest extends BackendJobs {

    @Test
    public void updatedStatusReachesTheServer() {
        MWHomeFragmentActivity work = WorkerJobsTest.myWork();
        ListView requests = WorkerJobsTest.list(work);
        // The report id is read before the tap, so the details page and the stored row can be
        // matched to it.
        String id = WorkerJobsTest.reportIdOfRow(requests, 1);
        AppDriver.tapRow(requests, 1);
        DetailsFragmentActivity details = AppDriver.nextScreen(DetailsFragmentActivity.class);
        // The page is ready once it shows the request's "SR-" reference.
        AppDriver.waitUntil("the request page", () -> AppDriver.texts(details).contains("SR-" + id));
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Update status");
        Dialog picker = AppDriver.dialog();
        ListView statuses = picker.findViewById(R.id.listview);
        // Stays -1 when the picker lists no "On hold" entry; if there are several, the loop keeps
        // the last match.
        int onHold = -1;
        for (int i = 0; i < statuses.getAdapter().getCount(); i++) {
            if ("On hold".equals(statuses.getAdapter().getItem(i))) {
                onHold = i;
            }
        }
        AppDriver.tapRow(statuses, onHold);
        AppDriver.press(AppDriver.dialog());
        // The stored status changes to code "3", and the next line checks that its name reads "On
        // hold".
        AppDriver.waitUntil("the new status", () -> "3".equals(server.getStore().byField("reports", "report_id", id).get("status").getAsString()));
        assertEquals("On hold", server.getStore().byField("reports", "report_id", id).get("status_name").getAsString());
    }
}

package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.zi.KanhaMedicalCentre.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J17 the Home tab list and its search; J6 a signed-in relaunch opens the same Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void homeListsTheConfiguredTabsAndSearchFiltersThem() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        GridView tabs = home.findViewById(R.id.grid_view);
        int all = tabs.getAdapter().getCount();
        assertTrue(all > 1);

        ((EditText) home.findViewById(R.id.searchField)).setText("report");
        int found = tabs.getAdapter().getCount();
        assertTrue(found >= 1 && found < all);
        ((EditText) home.findViewById(R.id.searchField)).setText("");
        assertEquals(all, tabs.getAdapter().getCount());
    }

    @Test
    public void aSignedInWorkerSeesTheSameHomeTabsAfterARelaunch() {
        int afterLogin = WorkerJobsTest.home("worker@example.org", "worker123")
                .<GridView>findViewById(R.id.grid_view).getAdapter().getCount();
        assertTrue(afterLogin > 1);

        AppDriver.launchApp();
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        assertEquals(afterLogin, ((GridView) home.findViewById(R.id.grid_view)).getAdapter().getCount());
    }
}

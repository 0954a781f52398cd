package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import app.ui.residemenu.ResideMenu;

import com.ZI.BPN.mobileWorker.MWHomeFragmentActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import server.BackendServer;

/** D. the mobile worker: J61-J80. */
@RunWith(RobolectricTestRunner.class)
public class WorkerJobsTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in and opens the Home tab of that name (found with the Home search, then tapped). */
    static MainActivity home(String email, String password) {
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), email, password);
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        return home;
    }

    static void openTab(MainActivity home, String name) {
        ((EditText) home.findViewById(R.id.searchField)).setText(name);
        GridView tabs = home.findViewById(R.id.grid_view);
        assertEquals(1, tabs.getAdapter().getCount());
        tabs.measure(0, 0);
        tabs.layout(0, 0, 480, 4000);
        tabs.performItemClick(tabs.getAdapter().getView(0, null, tabs), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MWHomeFragmentActivity myWork() {
        MainActivity home = home("worker@example.org", "worker123");
        openTab(home, "My work");
        return AppDriver.nextScreen(MWHomeFragmentActivity.class);
    }

    /** The list of the section in front, once it has rows. */
    static ListView list(MWHomeFragmentActivity work) {
        AppDriver.waitUntil("the work list", () -> {
            ListView l = work.findViewById(R.id.home_page_listview);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 1;
        });
        return work.findViewById(R.id.home_page_listview);
    }

    /** What every row of a list shows. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(AppDriver.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    @Test
    public void j61MyWorkShowsTheSideMenu() {
        MWHomeFragmentActivity work = myWork();
        MWHomeFragmentActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
        String shown = AppDriver.texts(MWHomeFragmentActivity.resideMenu);
        assertTrue(shown, shown.contains("Tasks") && shown.contains("Service requests") && shown.contains("Chris"));
    }

    @Test
    public void j63FirstOpenSyncsTheWorkersRequests() {
        MWHomeFragmentActivity work = myWork();
        String shown = rows(list(work));
        assertTrue(shown, shown.contains("Pothole") && shown.contains("Street light") && !shown.contains("Fly-tipping"));
    }
}

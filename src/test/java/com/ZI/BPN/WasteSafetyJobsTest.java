package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ZI.BPN.WasteManagement.WasteHomeActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** F: J109-J112 waste rounds; G: J113-J118 safety features. */
@RunWith(RobolectricTestRunner.class)
public class WasteSafetyJobsTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The waste worker gets today's round from the Waste rounds tab and lands on the collections. */
    static WasteHomeActivity wasteHome() {
        MainActivity home = CitizenJobsTest.home("waste@example.org", "waste123");
        CitizenJobsTest.openTab(home, "Waste rounds");
        View form = home.findViewById(R.id.realtabcontent);
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "ROUND"), "Round 1 - North");
        RegistrationJobsTest.field(form, "VEHICLE").setText("NT-21");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Get round"));
        return AppDriver.nextScreen(WasteHomeActivity.class);
    }

    /** The collections list of the waste home, once shown. */
    static ListView collections(WasteHomeActivity waste) {
        AppDriver.waitUntil("the collections", () -> waste.findViewById(R.id.home_page_listview) != null);
        return waste.findViewById(R.id.home_page_listview);
    }

    @Test
    public void wasteWorkerGetsTodaysRoundAndSeesItsCollections() {
        WasteHomeActivity waste = wasteHome();
        ListView list = collections(waste);
        assertEquals(1 + 3, list.getAdapter().getCount());
        String shown = AppDriver.texts(list.getAdapter().getView(1, null, list));
        assertTrue(shown, shown.contains("8001 - Open") && shown.contains("1 High Street, Northtown"));
    }
}

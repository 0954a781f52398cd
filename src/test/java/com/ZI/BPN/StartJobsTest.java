/*
 * Robolectric tests of the app's first start. They check the configuration file and keys written
 * on launch, the language chosen in the startup dialog, and the features list that follows. They
 * also check a call push tapped while the app is not running. Each test launches through AppDriver
 * and checks files, preferences, shared static state or the next screen.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.ZI.BPN.appointment.VideoAppointmentActivity;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.utils.AppUtils;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** First start, language choice and config load, the features list, a start from a tapped call. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends BackendJobs {

    @Test
    public void firstStartUnpacksTheConfigurationAndExchangesKeys() {
        AppDriver.launchApp();
        AppDriver.nextScreen(StartupActivity.class);
        // The configuration is unpacked into the app's files directory, under the folder and file
        // names PrefKeys gives.
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(files, PrefKeys.fingerprintP + "/" + PrefKeys.fingerprintI).isFile());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The client's access key is also saved in the default preferences under ACCESS_KEY.
        assertEquals(AppUtils.getClient(RuntimeEnvironment.getApplication()).getACCESS_KEY(), prefs.getString("ACCESS_KEY", null));
        assertTrue(AppUtils.hasStoredKeys(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void chosenLanguageLoadsItsConfigurationAndOpensTheFeatures() {
        AppDriver.launchApp();
        AppDriver.nextScreen(StartupActivity.class);
        Dialog languages = AppDriver.dialog();
        ListView list = languages.findViewById(R.id.lang_list);
        // Picks the second language in the dialog's list; performItemClick runs the list's item
        // listener for position 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppDriver.press(languages);

        FeaturesListActivity features = AppDriver.nextScreen(FeaturesListActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(features);
        // The chosen row stores the language code CY.
        assertEquals("CY", prefs.getString("Language_code", null));
        // Loading the language's configuration fills the shared static text messages.
        assertNotNull(ZIApplication.textMessages);
        String shown = AppDriver.texts(features);
        // The features screen shows the loaded configuration's entries.
        assertTrue(shown, shown.contains("Report a problem"));

        features.onStartButtonClick(features.findViewById(R.id.start_btn));
        AppDriver.nextScreen(LoginOptionsActivity.class);
    }

    @Test
    public void tappedCallFromADoctorWithNoPictureJoinsTheMeeting() {
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), "citizen@example.org", "citizen123");
        AppDriver.nextScreen(MainActivity.class);
        ZIApplication.client = null; // the app is not running: the tap starts a new process
        // the call push as tapped in the tray; the doctor has no picture, so it carries no userAvatar
        SessionJobsTest.launchWith(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("meetingRoomID", "room-bk-9001").putExtra("bookingID", "9001")
                .putExtra("displayName", "Dr Rao").putExtra("callOption", "VIDEO")
                .putExtra("subject", "Video consultation").putExtra("tokenType", "VOIP")
                .putExtra("alert", "Incoming call").putExtra("badge", "1").putExtra("sound", "default"));
        VideoAppointmentActivity conference = AppDriver.nextScreen(VideoAppointmentActivity.class);
        // The conference must still be set up for booking 9001 when the push has no avatar extra.
        CitizenJobsTest.assertConference(server, conference.getIntent(), 9001);
    }
}

/*
 * Robolectric tests of citizen and anonymous registration, which fill forms by the item codes of
 * their fields and the visible text of buttons and page titles, then check the server store,
 * shared preferences and the SessionUtils user id. field and button walk the view tree
 * depth-first, page finds a pager page by the title in its first child, choose opens a list
 * field's dialog and taps an entry, and tap clicks then idles the main looper. register chains
 * these through the About you, Where you live and Terms pages. One test replaces the inherited
 * server with a fresh one on an edited config and starts a fresh one again in finally.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Anonymous registration, citizen registration. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest extends BackendJobs {

    /** The form field the page built for the item code. */
    static CustomEditText field(View page, String code) {
        // The view itself is checked before its children, and children in index order; the first
        // match wins, and null comes back when nothing in the subtree matches, so a wrong code
        // makes the caller's setText throw a NullPointerException.
        if (page instanceof CustomEditText && code.equals(((CustomEditText) page).getI_CODE())) {
            return (CustomEditText) page;
        }
        if (page instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                CustomEditText found = field(((ViewGroup) page).getChildAt(i), code);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page button with the text a person reads on it. */
    static View button(View page, String text) {
        // Only WsButton instances count, so a plain TextView with the same words is skipped;
        // contentEquals needs the whole text to match exactly.
        if (page instanceof WsButton && text.contentEquals(((WsButton) page).getText())) {
            return page;
        }
        if (page instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                View found = button(((ViewGroup) page).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a list field and picks the entry with the given text from the list it shows. */
    static void choose(CustomEditText field, String entry) {
        field.performClick();
        // The field's click raises a list dialog, and AppDriver.dialog returns the one in front.
        Dialog list = AppDriver.dialog();
        ListView rows = list.findViewById(R.id.listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(rows.getAdapter().getItem(i)))) {
                AppDriver.tapRow(rows, i);
                return;
            }
        }
        // The message names the field's item code, which tells which list lacked the entry.
        throw new AssertionError(entry + " not offered for " + field.getI_CODE());
    }

    /** The form page with the given title, as the pager shows it. */
    static View page(Activity screen, String title) {
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.myfivepanelpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The first child of each page is taken as its title bar; only pages the pager has
            // already built as views are searched.
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            ViewGroup bar = (ViewGroup) page.getChildAt(0);
            for (int j = 0; j < bar.getChildCount(); j++) {
                // WsButton is excluded so that a button bearing the same words is not taken for
                // the page title.
                if (!(bar.getChildAt(j) instanceof WsButton) && bar.getChildAt(j) instanceof TextView
                        && title.contentEquals(((TextView) bar.getChildAt(j)).getText())) {
                    return page;
                }
            }
        }
        throw new AssertionError("no page " + title);
    }

    static void tap(View button) {
        button.performClick();
        // Idling the main looper runs what the click posted, such as page changes and dialogs,
        // before the caller looks for them.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** From the login options through the registration pages to I agree. */
    static CitizenRegistrationActivity register(String title, String first, String last, String email) {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        // Row 1 of the login options leads to citizen registration in these tests; row 2 leads to
        // anonymous registration.
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 1);
        CitizenRegistrationActivity reg = AppDriver.nextScreen(CitizenRegistrationActivity.class);
        View about = page(reg, "About you");
        choose(field(about, "USER_TITLE"), title);
        field(about, "FIRST_NAME").setText(first);
        field(about, "LAST_NAME").setText(last);
        field(about, "EMAIL").setText(email);
        field(about, "PASSWORD").setText("secret77");
        tap(button(about, "Next"));
        // The next page is looked up only after Next has been tapped and idled, once the pager has
        // moved on.
        View where = page(reg, "Where you live");
        choose(field(where, "USER_COUNTRY"), "United Kingdom");
        choose(field(where, "REGION_ID"), "North");
        choose(field(where, "COUNCIL_ID"), "Northtown Council");
        tap(button(where, "Next"));
        tap(button(page(reg, "Terms"), "I agree"));
        return reg;
    }

    @Test
    public void citizenRegisters() {
        CitizenRegistrationActivity reg = register("Ms", "Nia", "Rhys", "nia.rhys@example.org");
        // Waits until the newest dialog is showing and carries the thank-you text, which means the
        // server has answered.
        AppDriver.waitUntil("the server's answer", () -> ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thank you for registering"));
        com.google.gson.JsonObject kept = server.getStore().byField("users", "EMAIL", "nia.rhys@example.org");
        assertEquals("Nia", kept.get("FIRST_NAME").getAsString());
        assertEquals("101", kept.get("COUNCIL_ID").getAsString());
        // The session's user id must equal the P_USER_ID the server stored for the new user.
        assertEquals(kept.get("P_USER_ID").getAsInt(), SessionUtils.getUserId(reg));
    }

    @Test
    public void guestWithoutClientDefaultsChoosesTheirCouncil() throws Exception {
        // a server of its own whose operator drops the client's guest defaults and publishes them;
        // the class's server comes back untouched afterwards
        server.stop();
        // A fresh server replaces the inherited one; the finally block stops it and starts
        // another, so later tests get an unedited config.
        server = AppDriver.startServer();
        try {
            server.editConfig("client.json", client -> {
                client.remove("DEF_COUNCIL_ID");
                client.remove("DEF_REGION_ID");
                client.remove("DEF_COUNTRY_CODE");
                return client;
            });
            server.publishConfig();
            AppDriver.launchApp();
            AppDriver.press(AppDriver.dialog()); // "content updated" after the first-start refresh
            AppDriver.nextScreen(StartupActivity.class);
            AppDriver.press(AppDriver.dialog());
            FeaturesListActivity features = AppDriver.nextScreen(FeaturesListActivity.class);
            // The start handler is called directly with the start button as its view.
            features.onStartButtonClick(features.findViewById(R.id.start_btn));
            LoginOptionsActivity options = AppDriver.nextScreen(LoginOptionsActivity.class);
            AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
            AnonymousRegistrationActivity anon = AppDriver.nextScreen(AnonymousRegistrationActivity.class);
            View form = anon.getWindow().getDecorView();
            choose(field(form, "USER_COUNTRY"), "Ireland");
            choose(field(form, "REGION_ID"), "Leinster");
            tap(button(form, "Continue")); // no council yet: the app's own refusal, nothing kept
            String shown = FormJobsTest.dialogSaying("Please answer these required questions:");
            // Only Council is listed as missing, because country and region were already chosen.
            org.junit.Assert.assertTrue(shown, shown.contains("Council") && !shown.contains("Region"));
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(anon);
            org.junit.Assert.assertFalse(prefs.contains("guest_user_council"));
            // A user id of 0 shows no guest session was created by the refused attempt.
            assertEquals(0, SessionUtils.getUserId(anon));
            // Dismisses the refusal before the council is chosen.
            AppDriver.press(AppDriver.dialog());
            choose(field(form, "COUNCIL_ID"), "Riverside County Council");
            tap(button(form, "Continue"));
            MainActivity home = AppDriver.nextScreen(MainActivity.class);
            assertEquals("IE", prefs.getString("guest_user_country", null));
            assertEquals("31", prefs.getString("guest_user_region", null));
            assertEquals("301", prefs.getString("guest_user_council", null));
            assertEquals("GUEST", prefs.getString("User_Role", null));
            // After the guest continues, SessionUtils reports 9999 as the user id.
            assertEquals(9999, SessionUtils.getUserId(home));
        } finally {
            server.stop();
            server = AppDriver.startServer();
        }
    }

    @Test
    public void turningThePhoneOnRegistrationKeepsOneForm() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 1);
        // The activity is built directly from the start intent of SessionJobsTest.startOf, and
        // setup runs it through its lifecycle so that recreate can be called on it.
        org.robolectric.android.controller.ActivityController<CitizenRegistrationActivity> reg = org.robolectric.Robolectric
                .buildActivity(CitizenRegistrationActivity.class, SessionJobsTest.startOf(CitizenRegistrationActivity.class)).setup();
        // Adding the land qualifier and recreating stands in for turning the phone; a single child
        // in citizen_reg_layout shows the form was not added twice.
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        reg.recreate();
        assertEquals(1, ((ViewGroup) reg.get().findViewById(R.id.citizen_reg_layout)).getChildCount());
    }

    @Test
    public void registrationWithoutAFirstNameNamesTheMissingField() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 1);
        CitizenRegistrationActivity reg = AppDriver.nextScreen(CitizenRegistrationActivity.class);
        View about = page(reg, "About you");
        field(about, "LAST_NAME").setText("Rhys");
        field(about, "EMAIL").setText("rhys@example.org");
        field(about, "PASSWORD").setText("secret77");
        tap(button(about, "Next"));
        String shown = FormJobsTest.dialogSaying("Please answer these required questions:");
        // Only the first name may be named, because the last name, email and password were filled.
        org.junit.Assert.assertTrue(shown, shown.contains("First name") && !shown.contains("Last name"));
    }

    @Test
    public void registeringATakenEmailShowsTheServersRefusal() {
        // This email already belongs to a user in the server store; that user's first name,
        // "Jane", must survive the attempt, and no session is started.
        CitizenRegistrationActivity reg = register("Mr", "Tom", "Twice", "citizen@example.org");
        FormJobsTest.dialogSaying("An account with citizen@example.org is already registered");
        assertEquals("Jane", server.getStore().byField("users", "EMAIL", "citizen@example.org").get("FIRST_NAME").getAsString());
        assertEquals(0, SessionUtils.getUserId(reg));
    }
}

/*
 * Robolectric tests that drive the Home screen as a guest or a signed-in user, tap its tabs by
 * label and check the outcome: which fragment fills the realtabcontent container, what a web view
 * loaded, which intents were started and what the test server stored. guestHome and shownHome
 * bring Home up with its tab grid ready. tapTab, with the recursive search tabsShowing, clicks a
 * tab in whatever visible list holds it. shown then waits for the expected fragment. The tests
 * share the server inherited from BackendJobs and the application's record of started activities,
 * which nextIntent drains one intent at a time.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ZI.BPN.fragments.CategoryPageFragment;
import com.ZI.BPN.fragments.CouncilInfoFragment;
import com.ZI.BPN.fragments.CouncillorDetailsFragment;
import com.ZI.BPN.fragments.CouncillorsFragment;
import com.ZI.BPN.fragments.HomeTabsFragment;
import com.ZI.BPN.fragments.MessagesFragment;
import com.ZI.BPN.fragments.ReportFormFragment2;
import com.ZI.BPN.fragments.UserDetailsFragment2;
import com.ZI.BPN.fragments.WardsFragment;
import com.ZI.BPN.mobileWorker.KnowledgeContentActivity;
import com.ZI.BPN.mobileWorker.KnowledgeListActivity;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.fragments.HtmlTextFragment;
import com.ZI.BPN.fragments.NewsFeedFragment;
import com.ZI.BPN.fragments.WebPageFragment;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Home tabs and the citizen content they open. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest extends BackendJobs {

    /** Home as a guest, once its tabs are listed. */
    static MainActivity guestHome() {
        // Login options come first on the way in; the row at position 2 (the third row) is the one
        // this helper taps to reach Home without signing in.
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
        return shownHome(AppDriver.nextScreen(MainActivity.class));
    }

    private static MainActivity shownHome(MainActivity home) {
        // Both the grid and its adapter are required, because tapTab reads the tabs through the
        // adapter; a grid without one would offer nothing to tap.
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        return home;
    }

    /** Taps the tab with this name in the tab list or grid on screen. */
    static void tapTab(MainActivity home, String name) {
        // The search starts at the window's decor view, so the tab is found in Home's own grid as
        // well as in a child list shown by a tab group.
        AdapterView<?> list = tabsShowing(home.getWindow().getDecorView(), name);
        assertNotNull("no tab " + name + " in " + AppDriver.texts(home), list);
        // With no real window in the test, nothing else sizes the list; a fixed 480 by 4000 pixel
        // frame is set before any row is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            // A row matches only when its texts begin with the name directly followed by " |", so
            // "News" does not match a row that begins "News feed |".
            if (AppDriver.texts(row).startsWith(name + " |")) {
                // Position and id are both passed as the row index i.
                list.performItemClick(row, i, i);
                // Draining the main looper lets the work the click posted (fragment transactions,
                // activity starts) run before the caller looks at the screen.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    private static AdapterView<?> tabsShowing(View view, String name) {
        // Hidden subtrees are skipped, so tabs belonging to a screen that is not visible are never
        // matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is built fresh from the adapter with a null convertView and checked
                // with the same prefix rule that tapTab uses.
                if (AppDriver.texts(list.getAdapter().getView(i, null, (ViewGroup) list)).startsWith(name + " |")) {
                    return list;
                }
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited from last to first, so a view drawn on top (a child list
            // stacked over Home's grid) wins over one beneath it that holds a tab with the same
            // name.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                AdapterView<?> found = tabsShowing(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen shown in Home's content area, once it is of the given kind. */
    static <T extends Fragment> T shown(MainActivity home, Class<T> kind) {
        // A one-element array lets the lambda hand the fragment it found back out of the wait.
        final Fragment[] front = new Fragment[1];
        AppDriver.waitUntil(kind.getSimpleName(), () -> {
            // Pending fragment transactions are run first, so a replace committed by the last
            // click is visible to findFragmentById.
            home.getSupportFragmentManager().executePendingTransactions();
            front[0] = home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            // The fragment must also have its view, so callers can use getView() straight away; an
            // earlier fragment of a different kind keeps the wait going.
            return kind.isInstance(front[0]) && front[0].getView() != null;
        });
        return kind.cast(front[0]);
    }

    /** The texts of every row of a list. */
    static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row contributes one line, so the result for a two-row list has exactly two
            // newline-terminated lines.
            out.append(AppDriver.texts(list.getAdapter().getView(i, null, (ViewGroup) list))).append('\n');
        }
        return out.toString();
    }

    /** The first view of the given kind, in layout order. */
    static <T extends View> T find(View view, Class<T> kind) {
        // The search is depth-first and pre-order: the view itself is checked before its children,
        // and an earlier child's subtree before a later sibling.
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view showing exactly this text. */
    static TextView withText(View view, String text) {
        // contentEquals compares against the shown CharSequence, so styled text still matches, but
        // only when the whole text is equal and not merely contained.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets pass the further screens a login asks for (a second Home, the location permission). */
    static void passOverLoginScreens() {
        while (nextIntent() != null) {
            // each is replaced by the next
        }
    }

    static Intent nextIntent() {
        // Takes one recorded started-activity intent off the application's record, or returns null
        // once none is left; every call consumes what it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tabGroupListsItsChildTabs() {
        MainActivity home = guestHome();
        tapTab(home, "Your council");
        HomeTabsFragment group = shown(home, HomeTabsFragment.class);
        // The group's child list is located by one of its own rows, then all of its rows are read.
        String seen = rows(tabsShowing(group.getView(), "Council information"));
        assertTrue(seen, seen.contains("Councillors") && seen.contains("Council news feed"));
        // A top-level Home tab must not be repeated among the group's children.
        assertTrue(seen, !seen.contains("Report a problem"));
    }

    @Test
    public void webPageTabLoadsTheTabUrl() throws Exception {
        MainActivity home = guestHome();
        tapTab(home, "Council website");
        WebPageFragment page = shown(home, WebPageFragment.class);
        WebView web = page.getView().findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The web view is expected to load a page served by the test server under pages/services
        // with a request parameter.
        assertTrue(url, url.startsWith(server.getUrl() + "pages/services?request="));
        // Fetching the same address confirms that the URL the tab built really serves the services
        // page.
        assertTrue(fetch(url).contains("<h1>Council services</h1>"));
    }

    /** The page a web view would load from the address. */
    static String fetch(String url) throws java.io.IOException {
        // A plain HTTP request to the test server; a status other than 200 fails the test before
        // any body is read.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        try (java.io.InputStream in = http.getInputStream()) {
            // The whole body is read at once and decoded as UTF-8.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pastedHtmlTabShowsItsHtml() {
        MainActivity home = guestHome();
        tapTab(home, "Opening hours");
        HtmlTextFragment page = shown(home, HtmlTextFragment.class);
        WebView web = page.getView().findViewById(R.id.about_us_text);
        // Pasted HTML reaches the web view through loadDataWithBaseURL rather than loadUrl, so the
        // shadow's last load data holds the markup.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Monday to Friday 9:00 - 17:00"));
    }

    @Test
    public void rssTabListsTheFeedsItems() {
        MainActivity home = guestHome();
        tapTab(home, "Council news");
        NewsFeedFragment feed = shown(home, NewsFeedFragment.class);
        ListView items = feed.getView().findViewById(android.R.id.list);
        // The feed is expected to hold exactly two items; the wait continues until the adapter
        // reports both.
        AppDriver.waitUntil("the news", () -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        String seen = AppDriver.texts(items.getAdapter().getView(0, null, items));
        assertTrue(seen, seen.contains("New recycling centre opens"));
        AppDriver.tapRow(items, 0);
        // Tapping a news item hands its link to another app as an ACTION_VIEW intent.
        Intent opened = nextIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.org/news/recycling", opened.getDataString());
    }

    @Test
    public void mailAndPhoneTabsHandTheAddressToOtherApps() {
        MainActivity home = guestHome();
        tapTab(home, "Email us");
        // The email tab wraps its intent in a chooser; the real mail intent travels as the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tapTab(home, "Call us");
        // The phone tab starts ACTION_DIAL directly, with no chooser in between.
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234567890", dial.getDataString());
    }

    @Test
    public void newsAndEventsTabsOfTheGroupListTheCouncilsFeeds() {
        MainActivity home = guestHome();
        tapTab(home, "Your council");
        shown(home, HomeTabsFragment.class);
        // With the group shown, "News" is found in the group's child list because tabsShowing
        // prefers the topmost visible list.
        tapTab(home, "News");
        NewsFeedFragment feed = shown(home, NewsFeedFragment.class);
        ListView items = feed.getView().findViewById(android.R.id.list);
        AppDriver.waitUntil("the news", () -> items.getAdapter() != null);
        assertTrue(rows(items), rows(items).contains("Road resurfacing on High Street"));
        // the events feed holds a single item
        tapTab(home, "Events");
        AppDriver.waitUntil("the events", () -> {
            // Both feeds use NewsFeedFragment, so shown would return at once with the news
            // fragment; re-reading the fragment inside the wait keeps polling until the list holds
            // the events feed's item.
            ListView events = shown(home, NewsFeedFragment.class).getView().findViewById(android.R.id.list);
            return events.getAdapter() != null && rows(events).contains("Spring fair");
        });
    }

    @Test
    public void messagesListTheUsersNotifications() {
        // AppDriver.home signs the citizen in, because messages belong to a user.
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        tapTab(home, "Messages");
        MessagesFragment messages = shown(home, MessagesFragment.class);
        ListView list = messages.getView().findViewById(android.R.id.list);
        AppDriver.waitUntil("the messages", () -> list.getAdapter() != null);
        assertTrue(rows(list), rows(list).contains("Your report SR-5001 is now being looked at."));
    }

    @Test
    public void helpTabListsTheArticlesAndOpensOne() {
        MainActivity home = guestHome();
        tapTab(home, "Help and advice");
        // The help tab opens a separate activity, not a fragment inside Home.
        KnowledgeListActivity articles = AppDriver.nextScreen(KnowledgeListActivity.class);
        ListView list = articles.findViewById(R.id.listview);
        assertTrue(rows(list), rows(list).contains("How we fix potholes"));
        AppDriver.tapRow(list, 0);
        KnowledgeContentActivity article = AppDriver.nextScreen(KnowledgeContentActivity.class);
        assertTrue(AppDriver.texts(article), AppDriver.texts(article).contains("How we fix potholes"));
    }

    @Test
    public void councilInformationShowsTheSelectedCouncil() throws Exception {
        MainActivity home = guestHome();
        tapTab(home, "Your council");
        shown(home, HomeTabsFragment.class);
        tapTab(home, "Council information");
        CouncilInfoFragment info = shown(home, CouncilInfoFragment.class);
        String seen = AppDriver.texts(info.getView());
        assertTrue(seen, seen.contains("Northtown Council") && seen.contains("1 Town Hall Square, Northtown")
                && seen.contains("01234567890"));
        // The council's website is shown as its URL text; clicking that text opens the page in a
        // WebPageFragment.
        withText(info.getView(), server.getUrl() + "pages/council-101").performClick();
        WebPageFragment website = shown(home, WebPageFragment.class);
        String url = shadowOf((WebView) website.getView().findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("<h1>Northtown Council</h1>"));
    }

    @Test
    public void councillorsOfAWardCanBeCalled() {
        MainActivity home = guestHome();
        tapTab(home, "Your council");
        shown(home, HomeTabsFragment.class);
        tapTab(home, "Councillors");
        WardsFragment wards = shown(home, WardsFragment.class);
        ListView wardList = wards.getListView();
        assertTrue(rows(wardList), rows(wardList).contains("Castle ward"));
        View firstWard = wardList.getAdapter().getView(0, null, wardList);
        // The ward row's button is found by its label, which comes from the app's text messages,
        // so it matches whatever wording the server supplied.
        withText(firstWard, AppUtils.getTextMessages(home).getCONTACT_COUNCILLORS()).performClick();
        CouncillorsFragment councillors = shown(home, CouncillorsFragment.class);
        ListView members = councillors.getListView();
        assertTrue(rows(members), rows(members).contains("Alex Morgan") && rows(members).contains("Sam Patel"));
        // Councillors of other wards must not be listed for this ward.
        assertTrue(rows(members), !rows(members).contains("Jo Evans"));
        AppDriver.tapRow(members, 0);
        CouncillorDetailsFragment details = shown(home, CouncillorDetailsFragment.class);
        details.getView().findViewById(R.id.call_btn).performClick();
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel: scheme is checked, not the number itself.
        assertTrue(dial.getDataString(), dial.getDataString().startsWith("tel:"));
    }

    @Test
    public void turningThePhoneOnTheCouncillorsShowsHomeAgain() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
        // Building Home through Robolectric.buildActivity, with the intent that
        // SessionJobsTest.startOf supplies, yields an ActivityController that can be handed to
        // turnThePhone.
        org.robolectric.android.controller.ActivityController<MainActivity> home = org.robolectric.Robolectric
                .buildActivity(MainActivity.class, SessionJobsTest.startOf(MainActivity.class)).setup();
        shownHome(home.get());
        tapTab(home.get(), "Your council");
        shown(home.get(), HomeTabsFragment.class);
        tapTab(home.get(), "Councillors");
        ListView wardList = shown(home.get(), WardsFragment.class).getListView();
        withText(wardList.getAdapter().getView(0, null, wardList), AppUtils.getTextMessages(home.get()).getCONTACT_COUNCILLORS()).performClick();
        shown(home.get(), CouncillorsFragment.class);
        // The rotation and its checks are left to WasteSafetyJobsTest.turnThePhone, applied while
        // the councillors list is on screen.
        WasteSafetyJobsTest.turnThePhone(home);
    }

    @Test
    public void settingsPageSwitchesTheLanguageAndRestartsHome() {
        MainActivity home = guestHome();
        tapTab(home, "Settings");
        CategoryPageFragment settings = shown(home, CategoryPageFragment.class);
        Spinner languages = find(settings.getView(), Spinner.class);
        assertEquals("English", languages.getSelectedItem());
        // Picking the second language restarts Home; the new choice is then read back from the
        // default shared preferences under "Language_code".
        languages.setSelection(1);
        MainActivity restarted = AppDriver.nextScreen(MainActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(restarted);
        assertEquals("CY", prefs.getString("Language_code", null));
    }

    @Test
    public void aboutUsPageShowsTheText() {
        MainActivity home = guestHome();
        tapTab(home, "About us");
        CategoryPageFragment about = shown(home, CategoryPageFragment.class);
        String seen = AppDriver.texts(about.getView());
        WebView text = find(about.getView(), WebView.class);
        String html = shadowOf(text).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("This app lets you report problems to your council"));
    }

    @Test
    public void aboutMeLetsAGuestLogIn() {
        MainActivity home = guestHome();
        tapTab(home, "About me");
        UserDetailsFragment2 page = shown(home, UserDetailsFragment2.class);
        // A guest's profile page offers a "Log in" text, which leads to the login screen.
        withText(page.getView(), "Log in").performClick();
        AppDriver.nextScreen(UserLoginActivity.class);
    }

    @Test
    public void vehicleInspectionPromptOpensTheInspectionForm() {
        // The driver signs in, the extra screens that follow the login are drained, and the app is
        // launched again so Home opens with the inspection prompt.
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), "driver@example.org", "driver123");
        AppDriver.nextScreen(MainActivity.class);
        passOverLoginScreens();
        AppDriver.launchApp();
        AppDriver.nextScreen(MainActivity.class);
        android.app.AlertDialog prompt = (android.app.AlertDialog) AppDriver.dialog();
        android.content.Context shownIn = prompt.getContext();
        // The dialog's context can be a wrapper around the activity, so base contexts are
        // unwrapped until Home itself is reached.
        while (!(shownIn instanceof MainActivity)) {
            shownIn = ((android.content.ContextWrapper) shownIn).getBaseContext();
        }
        MainActivity home = (MainActivity) shownIn;
        assertTrue(AppDriver.texts(prompt.getWindow().getDecorView()),
                AppDriver.texts(prompt.getWindow().getDecorView()).contains(AppUtils.getTextMessages(home).getVEHICLE_INSPECTION_POPUP_TEXT()));
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shown(home, ReportFormFragment2.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // Accepting the prompt opens the report form and records category "603" and the alert-next
        // flag in the default preferences.
        assertEquals("603", prefs.getString("category_id", null));
        assertTrue(prefs.getBoolean(PrefKeys.alertNextFlagKey, false));
    }

    @Test
    public void testUserSwitchesTheServerAndIsSignedOut() {
        // The stored user gets a first name, last name and mobile before the login, so the session
        // the app builds holds these values.
        com.google.gson.JsonObject user = server.getStore().byField("users", "EMAIL", "resident@example.org");
        user.addProperty("FIRST_NAME", "Test");
        user.addProperty("LAST_NAME", "Operator");
        user.addProperty("MOBILE", "07700900000");
        MainActivity home = AppDriver.home("resident@example.org", "resident123");
        passOverLoginScreens();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        android.app.AlertDialog servers = (android.app.AlertDialog) AppDriver.dialog();
        // The settings menu offers two servers; the second row is chosen.
        assertEquals(2, servers.getListView().getAdapter().getCount());
        AppDriver.tapRow(servers.getListView(), 1);
        AppDriver.nextScreen(LoginOptionsActivity.class);
        // Switching signs the user out: login status 0 and an empty first name, while
        // ZIApplication.sessionKey now points at the server's training/ path.
        assertEquals(0, com.ZI.BPN.utils.SessionUtils.getLoginStatus(home));
        assertEquals("", com.ZI.BPN.utils.SessionUtils.getUserFirstName(home));
        assertEquals(server.getUrl() + "training/", ZIApplication.sessionKey);
        AppDriver.launchApp();
        AppDriver.nextScreen(StartupActivity.class);
        // The training path must survive a fresh launch through StartupActivity.
        assertEquals(server.getUrl() + "training/", ZIApplication.sessionKey);
    }

    @Test
    public void callNotificationOpensTheVideoAppointment() {
        AppDriver.home("citizen@example.org", "citizen123");
        // The intent carries a BOOKING_ID extra, standing for the tap on a call notification.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        tapped.putExtra("BOOKING_ID", "9001");
        AppDriver.start(tapped);
        final Intent[] call = new Intent[1];
        AppDriver.waitUntil("the call screen", () -> {
            // Every intent polled here is consumed; unrelated ones are dropped until one with the
            // conference action appears.
            call[0] = nextIntent();
            return call[0] != null && "org.jitsi.meet.CONFERENCE".equals(call[0].getAction());
        });
        assertEquals("9001", call[0].getStringExtra("BOOKING_ID"));
        // Exactly one CONNECT entry for booking 9001 must be in the server's call_logs.
        assertEquals(1, server.getStore().find("call_logs",
                l -> "9001".equals(l.get("BOOKING_ID").getAsString()) && "CONNECT".equals(l.get("ACTION").getAsString())).size());
    }
}

/*
 * Robolectric tests of the sign-in paths. Helpers reach the login screen through row 0 of the
 * login options and submit an email and password by calling the activity's click handler directly.
 * The tests check the stored user id and role after a good login, and that no second Home starts
 * once the login's background tasks finish. They also check that a relaunch copies a role changed
 * on the test server into preferences, that a wrong password is refused, the forgot-password
 * answer, and guest entry through row 2 with the GUEST role.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.concurrent.ThreadPoolExecutor;

import com.ZI.BPN.fragments.ForgotPasswordActivity;
import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Refresh of a signed-in user, login options, guest entry, login, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends BackendJobs {

    static UserLoginActivity toLogin() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        ListView list = options.findViewById(R.id.login_options_list);
        AppDriver.tapRow(list, 0);
        return AppDriver.nextScreen(UserLoginActivity.class);
    }

    /**
     * Calls onLoginButtonClicked with the button view instead of performing a click, so only the
     * handler's own code runs.
     */
    static void logIn(UserLoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_username_edittxt)).setText(email);
        ((EditText) login.findViewById(R.id.login_pwd_edittxt)).setText(password);
        login.onLoginButtonClicked(login.findViewById(R.id.login_main_btn));
    }

    @Test
    public void loginWithTheStoredPasswordOpensHome() {
        UserLoginActivity login = toLogin();
        logIn(login, "citizen@example.org", "citizen123");
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        // A nonzero id shows the session was stored; the wrong-password test expects 0 instead.
        assertTrue(SessionUtils.getUserId(home) != 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        assertEquals("CITIZEN", prefs.getString("User_Role", null));
        // both tasks that end the login have run, and home was opened once
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The pool is idle only when no task runs and none is queued. The main looper is then
        // drained so that the tasks' completion callbacks, which may start activities, have run.
        AppDriver.waitUntil("the login's tasks", () -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Every remaining started intent is drained, and none may target MainActivity again.
        for (Intent again; (again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(home, MainActivity.class), again.getComponent());
        }
    }

    @Test
    public void launchRefreshesTheSignedInUsersDetails() {
        logIn(toLogin(), "resident@example.org", "resident123");
        AppDriver.nextScreen(MainActivity.class);
        // The server-side user gets ACCESS_ROLES "7" after the login, so the value can reach
        // preferences only through the refresh done on the next launch.
        server.getStore().byField("users", "EMAIL", "resident@example.org").addProperty("ACCESS_ROLES", "7");

        AppDriver.launchApp();
        StartupActivity startup = AppDriver.nextScreen(StartupActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(startup);
        // pref_access_role_ids must hold the new value once StartupActivity is up.
        assertEquals("7", prefs.getString("pref_access_role_ids", null));
    }

    @Test
    public void wrongPasswordIsRefused() {
        UserLoginActivity login = toLogin();
        logIn(login, "citizen@example.org", "wrong");
        Dialog alert = AppDriver.dialog();
        // The user id stays 0, so no session was stored, and the alert must carry some text.
        assertEquals(0, SessionUtils.getUserId(login));
        assertTrue(AppDriver.texts(alert.getWindow().getDecorView()).length() > 0);
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        UserLoginActivity login = toLogin();
        // The handlers are called directly with their buttons, as in logIn.
        login.onForgotPwdButtonClicked(login.findViewById(R.id.frgtpwd_butn));
        ForgotPasswordActivity forgot = AppDriver.nextScreen(ForgotPasswordActivity.class);
        ((EditText) forgot.findViewById(R.id.username_for_forgotpwd)).setText("citizen@example.org");
        forgot.onForgotPwdButtonClicked(forgot.findViewById(R.id.submit_btn));
        String shown = AppDriver.texts(AppDriver.dialog().getWindow().getDecorView());
        // The shown message must echo the submitted email, and the whole text is reported if it
        // does not.
        assertTrue(shown, shown.contains("citizen@example.org"));
    }

    @Test
    public void guestEntersHomeWithTheClientDefaults() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        // Row 2 is the guest entry, so Home opens with no credentials entered.
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        assertEquals("GUEST", prefs.getString("User_Role", null));
    }
}

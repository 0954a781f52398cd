package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zi.KanhaMedicalCentre.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** J11 anonymous registration, J14 citizen registration. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void dump(View v, String indent) {
        String s = indent + v.getClass().getSimpleName() + " vis=" + v.getVisibility();
        if (v instanceof android.widget.TextView) s += " text=" + ((android.widget.TextView) v).getText() + " hint=" + ((android.widget.TextView) v).getHint();
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** The form field the page built for the item code. */
    static CustomEditText field(View page, String code) {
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
        Dialog list = AppDriver.dialog();
        ListView rows = list.findViewById(R.id.listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(rows.getAdapter().getItem(i)))) {
                AppDriver.tapRow(rows, i);
                return;
            }
        }
        throw new AssertionError(entry + " not offered for " + field.getI_CODE());
    }

    static void tap(View button) {
        button.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void citizenRegisters() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 1);
        CitizenRegistrationActivity reg = AppDriver.nextScreen(CitizenRegistrationActivity.class);
        View form = reg.findViewById(R.id.citizen_reg_layout);
        choose(field(form, "USER_TITLE"), "Ms");
        field(form, "FIRST_NAME").setText("Nia");
        field(form, "LAST_NAME").setText("Rhys");
        field(form, "EMAIL").setText("nia.rhys@example.org");
        field(form, "PASSWORD").setText("secret77");
        tap(button(form, "Next"));
        choose(field(form, "USER_COUNTRY"), "United Kingdom");
        dump(form, "");
    }
}

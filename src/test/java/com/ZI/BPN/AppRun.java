package com.ZI.BPN;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * Starts the program: the back-end stand-in, then the app from its launcher in Robolectric. It
 * prints each screen and dialog the app reaches with what it shows, presses a dialog's first
 * button, and stops where the app waits for its user. Run it with the command in the README (its
 * name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        BackendServer server = AppDriver.startServer();
        try {
            Activity screen = AppDriver.launchApp();
            System.out.println("[app] screen " + screen.getClass().getSimpleName() + ": " + AppDriver.texts(screen));
            Dialog pressed = null;
            long quiet = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < quiet) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (started != null) {
                    screen = AppDriver.start(started);
                    System.out.println("[app] screen " + screen.getClass().getSimpleName() + ": " + AppDriver.texts(screen));
                } else if (dialog != null && dialog.isShowing() && dialog != pressed) {
                    System.out.println("[app] dialog: " + AppDriver.texts(dialog.getWindow().getDecorView()));
                    pressed = dialog;
                    AppDriver.press(dialog);
                } else {
                    Thread.sleep(50);
                    continue;
                }
                quiet = System.currentTimeMillis() + 10000;
            }
            System.out.println("[app] " + screen.getClass().getSimpleName() + " waits for its user");
        } finally {
            server.stop();
        }
    }
}

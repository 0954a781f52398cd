package com.ZI.BPN;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.ArchivePacker;
import server.BackendServer;

/**
 * Runs the app as its users do: the back-end stand-in on the port of the settings file (the port
 * the packed client configuration names), the launcher, and each screen the app starts.
 */
public final class AppDriver {

    static final Path SETTINGS = Paths.get("src/main/assets/backend.properties");
    static final Path SEED = Paths.get("stubs/server/seed");

    private AppDriver() {
    }

    public static BackendServer startServer() throws Exception {
        BackendServer server = new BackendServer(SETTINGS, SEED);
        int port = Integer.parseInt(ArchivePacker.loadSettings(SETTINGS).getProperty("server.port").trim());
        return server.start(port);
    }

    /** Lets the main looper and the app's background tasks run until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the launcher screen as Android starts the app's process: its manifest providers
     * created first (Robolectric creates them only on first use), on a device that, like every
     * real one, has an ANDROID_ID and Android's SAX parsers.
     */
    public static Activity launchApp() {
        // Robolectric keeps static state from test to test, where Android starts a new process:
        // the location tracker has no instance yet, and FileProvider has kept no paths of another
        // run's storage, as in a new process.
        try {
            java.lang.reflect.Field tracker = com.ZI.BPN.utils.LocationTracker.class.getDeclaredField("instance");
            tracker.setAccessible(true);
            tracker.set(null, null);
            ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                    androidx.core.content.FileProvider.class, "sCache")).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.zi.KanhaMedicalCentre.com.squareup.picasso");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSaxParsers.class.getName());
        return launch(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** From the launcher through the language dialog and the features list to the login options. */
    public static LoginOptionsActivity toLoginOptions() {
        launchApp();
        nextScreen(StartupActivity.class);
        press(dialog());
        FeaturesListActivity features = nextScreen(FeaturesListActivity.class);
        features.onStartButtonClick(features.findViewById(com.zi.KanhaMedicalCentre.R.id.start_btn));
        return nextScreen(LoginOptionsActivity.class);
    }

    /** Logs in from the launcher and waits for the Home tabs. */
    public static MainActivity home(String email, String password) {
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), email, password);
        MainActivity home = nextScreen(MainActivity.class);
        waitUntil("the tabs", () -> home.findViewById(com.zi.KanhaMedicalCentre.R.id.grid_view) != null
                && ((android.widget.GridView) home.findViewById(com.zi.KanhaMedicalCentre.R.id.grid_view)).getAdapter() != null);
        return home;
    }

    /** Taps the Home tab of the given name as a person does. */
    public static void tapTab(MainActivity home, String name) {
        android.widget.GridView tabs = home.findViewById(com.zi.KanhaMedicalCentre.R.id.grid_view);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 480, 4000);
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            View cell = tabs.getAdapter().getView(i, null, tabs);
            if (texts(cell).startsWith(name + " |")) {
                tabs.performItemClick(cell, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /**
     * The device's camera app, allowed to the app: it writes the picture where the capture intent
     * asked (as on a device, DCIM sits in the external storage the FileProvider shares; Robolectric
     * keeps them apart) and answers the screen that started it. Returns the picture's file name.
     */
    public static String takePhoto(Activity caller) throws java.io.IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File dcim = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        if (caller == null) {
            return null;
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(caller).getNextStartedActivityForResult();
        android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        dcim.mkdirs();
        java.nio.file.Files.write(new java.io.File(dcim, output.getLastPathSegment()).toPath(), new byte[2048]);
        shadowOf(caller).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return output.getLastPathSegment();
    }

    /** Clicks the row of a list as a person taps it. */
    public static void tapRow(android.widget.ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the app to start a screen, then starts it as Android would. */
    public static Activity next() {
        final Intent[] started = new Intent[1];
        waitUntil("a screen to start", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && started[0].getComponent() != null;
        });
        return start(started[0]);
    }

    /** The dialog in front, once the app shows one that asks its user (not a "please wait"). */
    public static Dialog dialog() {
        final Dialog[] shown = new Dialog[1];
        waitUntil("a dialog", () -> {
            shown[0] = ShadowDialog.getLatestDialog();
            return shown[0] != null && shown[0].isShowing() && !(shown[0] instanceof android.app.ProgressDialog);
        });
        return shown[0];
    }

    /** Presses the dialog's positive button, or the first button its layout holds. */
    public static void press(Dialog dialog) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            firstButton(dialog.getWindow().getDecorView()).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View firstButton(View view) {
        if (view instanceof android.widget.Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity start(Intent started) {
        try {
            Class<? extends Activity> screen =
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(screen, started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start the given screen, starting the ones it passes through. */
    public static <T extends Activity> T nextScreen(Class<T> screen) {
        Activity activity;
        do {
            activity = next();
        } while (!screen.isInstance(activity));
        return screen.cast(activity);
    }

    /** The texts a person sees on the screen, in layout order. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The SAX parsers of an Android device: its default factory hands out readers that process
     * namespaces (so handlers get local names), where the JVM's default factory does not.
     */
    public static class AndroidSaxParsers extends javax.xml.parsers.SAXParserFactory {

        private final javax.xml.parsers.SAXParserFactory jvm = javax.xml.parsers.SAXParserFactory.newDefaultInstance();

        public AndroidSaxParsers() {
            jvm.setNamespaceAware(true);
        }

        @Override
        public javax.xml.parsers.SAXParser newSAXParser()
                throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException {
            return jvm.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value)
                throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXNotRecognizedException,
                org.xml.sax.SAXNotSupportedException {
            jvm.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name)
                throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXNotRecognizedException,
                org.xml.sax.SAXNotSupportedException {
            return jvm.getFeature(name);
        }
    }
}

package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's resources and assets reach the app under Robolectric on SDK 35. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void fontsAndResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(35, Build.VERSION.SDK_INT);
        assertEquals("com.zi.KanhaMedicalCentre", app.getPackageName());
        assertNotNull(Typeface.createFromAsset(app.getAssets(), "fonts/lte50331.ttf"));
        assertNotNull(Typeface.createFromAsset(app.getAssets(), "zifontfile.ttf"));
    }
}

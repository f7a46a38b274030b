/*
 * Starts the launcher entry declared in the merged manifest under Robolectric and checks that it
 * runs inside App and is the menu screen. The launcher class is read from the launch intent rather
 * than named, so the test follows whatever the manifest declares.
 */
package com.galrilia.szhrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does from the manifest: App, then the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMenuInsideApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null when no activity is declared as MAIN/LAUNCHER, which the next assert
        // catches.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // App.onCreate sets INSTANCE, so sameness proves that the running application is this
        // app's App.
        assertSame(App.INSTANCE, activity.getApplication());
        assertEquals("com.galrilia.szhrd.activity.MenuActivity", activity.getClass().getName());
        assertNotNull(activity.findViewById(R.id.ivStartGame));
        System.out.println(activity.getClass().getSimpleName() + " is up inside "
                + activity.getApplication().getClass().getSimpleName());
    }
}

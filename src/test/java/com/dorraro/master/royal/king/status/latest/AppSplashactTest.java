/*
 * Robolectric tests of launching the app. launch finds the activity named by the launch intent and
 * runs it through create, start and resume, so the tests follow the manifest. Online, that
 * activity must be App_splashact, store 180 under two keys in the MyPref preferences, then start
 * App_startact and finish. Offline, it must show a dialog whose OK button does nothing until a
 * network is present again.
 */
package com.dorraro.master.royal.king.status.latest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as its launcher does: the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppSplashactTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runSplashDelayOnTestThread() {
        // AsyncTask work then runs inline on the calling thread instead of on an executor pool, so
        // it is done by the time the test checks results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Activity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(main, launcher).setup().get();
    }

    private void assertWentToStartScreen(Activity splash) {
        // Idling the main looper runs work posted to it before the started activity is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(App_startact.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineSavesHalfTheWidthThenOpensStartScreen() throws Exception {
        Activity splash = launch();
        assertEquals(App_splashact.class, splash.getClass());
        SharedPreferences prefs = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // 180 is half the 360dp width from the Config qualifiers; at mdpi one dp is one pixel.
        assertEquals(180, prefs.getInt("Size_Imagew", 0));
        assertEquals(180, prefs.getInt("Size_Imagewexit", 0));
        assertWentToStartScreen(splash);
    }

    @Test
    public void offlineDialogHoldsUntilNetworkIsActive() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network means offline; the previous value is kept so it can be put back
        // later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Check Your Connection And Try Again", ((TextView) dialog.findViewById(R.id.TEXT)).getText().toString());

        dialog.findViewById(R.id.BUTTON_OK).performClick();
        shadowOf(getMainLooper()).idle();
        // OK while still offline leaves the dialog up and starts nothing.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.BUTTON_OK).performClick();
        assertFalse(dialog.isShowing());
        assertWentToStartScreen(splash);
    }
}

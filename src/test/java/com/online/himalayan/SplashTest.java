/*
 * Robolectric tests of the launcher screen. startApp resolves the MAIN/LAUNCHER activity of the
 * merged manifest and builds it through setup; StartApp reuses it. The tests then advance the main
 * looper's clock to see which screen the splash starts with and without a saved login, and what
 * its alert button does when there is no network.
 */
package com.online.himalayan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashTest extends AppTest {

    /** The launcher activity of the merged manifest, created as the system would start it. */
    static Activity startApp() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving the launcher from the manifest, instead of naming SplashActivity, lets the
        // first test check which screen the manifest actually launches.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // asSubclass throws if the declared launcher class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, as a real launch
        // would.
        return Robolectric.buildActivity(screen, main).setup().get();
    }

    @Test
    public void withoutSavedLoginTheLauncherOpensLoginAfterItsDelay() throws Exception {
        Activity splash = startApp();
        assertEquals(SplashActivity.class, splash.getClass());
        // After 700 ms nothing has started yet, and after 200 ms more, 900 ms in all, the login
        // screen has: the splash delay lies between these two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        follow(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withSavedLoginTheLauncherOpensTheHomeScreen() throws Exception {
        loggedIn();
        Activity splash = startApp();
        // One second is past the delay, which the first test bounds at 900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow(splash, DrawerActivity.class);
    }

    @Test
    public void withoutNetworkTheSplashAsksToConnectAndItsButtonClosesIt() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared before the launch, so the splash finds no network while it is being created.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity splash = startApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("internet connection is off"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling a full second after the button press shows that the delay never starts a next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }
}

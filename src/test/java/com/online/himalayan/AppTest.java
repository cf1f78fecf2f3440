package com.online.himalayan;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apistandin.ApiStandIn;

import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;

import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Credentials;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What every screen test shares: the API stand-in, started fresh for each test, and ways to wait
 * for its replies and follow the screens that an activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiStandIn api;

    @Before
    public void startApi() {
        api = ApiStandIn.start();
    }

    /**
     * Each test starts the app afresh but Robolectric keeps static fields, so the app-wide Volley
     * queue, whose replies the reset main looper may have dropped, ends with the test.
     */
    @After
    public void stopApi() throws Exception {
        api.stop();
        Field queue = AppRequestQueue.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).stop();
            queue.set(null, null);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher) {
                thread.join(5_000);
            }
        }
    }

    /** Runs the main looper until the condition holds; Volley answers from its own threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Saves the seeded student "1" as LoginActivity does after a successful login. */
    protected static void loggedIn() {
        Credentials.SaveUserID("1", RuntimeEnvironment.getApplication());
        Credentials.SaveUserName("Asha Verma", RuntimeEnvironment.getApplication());
        Credentials.SaveCenterId("1", RuntimeEnvironment.getApplication());
        Credentials.SaveuserLogin(true, RuntimeEnvironment.getApplication());
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent of the next screen that the activity started, or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Creates the screen that the activity started, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = started(from);
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return launch(expected, intent);
    }

    /** The app's requests share one Volley queue, so no more than its four network threads run. */
    protected static void assertOneRequestQueue() {
        long dispatchers = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher).count();
        assertTrue(dispatchers + " Volley network threads", dispatchers <= 4);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the home screen, taps its card and creates the screen that the card starts. */
    protected static <T extends Activity> T fromHome(int card, Class<T> expected) {
        Activity home = launch(DrawerActivity.class);
        click(home.findViewById(card));
        return follow(home, expected);
    }
}

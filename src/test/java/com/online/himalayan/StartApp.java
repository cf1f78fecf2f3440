/*
 * A runnable test that walks the app's first screens and prints them rather than asserting
 * anything. It builds the launcher with SplashTest.startApp and idles the main looper one second
 * so the splash delay passes. next then rebuilds whatever screen was started from the intent's
 * component class, and print lists the visible texts of its view tree. When the email property is
 * set and a screen was reached, it fills the login fields, clicks btn_login and waits for a toast
 * as the sign of a reply. It then prints the toast and the screen started after it.
 */
package com.online.himalayan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: starts the API stand-in, then the manifest's launcher activity,
 * and prints each screen it reaches. With -Demail=... -Dpassword=... it also logs in through the
 * login screen.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = SplashTest.startApp();
        print(screen);
        // One second covers the splash delay, which SplashTest bounds at 900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen = next(screen);
        print(screen);
        String email = System.getProperty("email");
        // A null screen means nothing was started; a missing password property is entered as an
        // empty string.
        if (screen != null && email != null) {
            ((EditText) screen.findViewById(R.id.input_email)).setText(email);
            ((EditText) screen.findViewById(R.id.input_password)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.btn_login).performClick();
            waitFor("the login reply", () -> ShadowToast.getLatestToast() != null);
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            print(next(screen));
        }
    }

    private static Activity next(Activity from) {
        Intent intent = started(from);
        if (intent == null) {
            return null;
        }
        try {
            // The started intent's component names the class, and launch is given that same
            // intent, extras included.
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // An unknown class fails the run as an assertion error instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void print(Activity screen) {
        if (screen == null) {
            System.out.println("== no further screen was started");
            return;
        }
        // Runs pending main-thread work first, so the printed texts include what the screen posted
        // after it was created.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, so blank inputs still show what they are
            // for; Buttons and EditTexts are TextViews, so they are printed too.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * First screen of the app, which decides where the user goes next. onCreate checks the network; if
 * a connection is present, exitSplash waits 800 ms and then opens DrawerActivity when the saved
 * login flag from Credentials is set, or LoginActivity otherwise, and finishes the splash. Without
 * a connection a dialog is shown instead, and its button closes the splash without retrying.
 */
package com.online.himalayan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.login.LoginActivity;
import com.online.himalayan.untils.CheckConnection;
import com.online.himalayan.untils.Credentials;

public class SplashActivity extends AppCompatActivity {
    /**
     * The handler, runnable and intent are kept as fields so the pending redirect outlives
     * exitSplash.
     */
    private Runnable runnable;
    private Handler handler;
    private Intent intent;
    CheckConnection connectionCheck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        connectionCheck = new CheckConnection(SplashActivity.this);
        if (connectionCheck.isConnected()) {
            exitSplash();

        } else {
            getDialog();
        }
    }

    /**
     * The Handler is created on the thread that calls this, which is the main thread here, so the
     * runnable later runs on the main thread too.
     */
    public void exitSplash() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Log.i("run", "run: ");
                // A true saved-login flag skips the login screen; in both branches the splash is
                // finished so back does not return to it.
                if (Credentials.getSaveUserLogin(SplashActivity.this)) {
                    intent = new Intent(SplashActivity.this, DrawerActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        // The redirect fires 800 ms after this call, so the splash layout is visible for at least
        // that long.
        handler.postDelayed(runnable, 800);
    }

    private void getDialog() {
        AlertDialog.Builder builder;
        // On API 21 and above the dialog uses the device-default light dialog theme; older
        // versions use the builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(SplashActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(SplashActivity.this);
        }
        builder.setMessage("It looks like your internet connection is off. Please turn it on and again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing the dialog also finishes the splash, and nothing else is
                        // started, so leaving it this way reaches neither the login nor the drawer
                        // screen.
                        finish();
                    }
                })

                .show();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
}

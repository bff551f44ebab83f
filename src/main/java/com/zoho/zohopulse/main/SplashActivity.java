/*
 * Shows a splash layout and runs a device security check against the app's private preferences.
 * About half a second later it opens the login screen from a worker thread and finishes. When the
 * launch intent says it carries shared content, its action, data, type and extras are forwarded;
 * otherwise the launch extras are copied. Destroying the screen interrupts the worker, and back
 * simply finishes.
 */
package com.zoho.zohopulse.main;

import app.util.StringResolver;
import app.util.ExceptionLogger;
import app.util.DeviceSecurityCheck;

import app.config.PrefKeys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.zohopulse.main.login.LoginActivity;
import com.zoho.zohopulse.volley.AppController;

import app.res.ResIdsMain;

public class SplashActivity extends AppCompatActivity {

    /**
     * Worker that waits and then launches login; the field is kept so onDestroy can interrupt it.
     */
    Thread splashThread;
    Intent launchIntent;

    private void initPreferences() {
        try {
            SharedPreferences preferences = getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE);
            new DeviceSecurityCheck().checkDeviceSecurity(SplashActivity.this, preferences);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Runs on splashThread. An interrupt that arrives before the wait opens login at once. An
     * interrupt during the 500 ms sleep throws, is logged, and login is not opened.
     */
    private void waitAndProceed() {
        if (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(500);
                openLogin();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } else {
            openLogin();
        }
    }

    /**
     * Copies the incoming share action, data, MIME type and extras onto the login intent and flags
     * it as shared content. A failure is logged and the intent is returned as built so far.
     */
    private Intent addShareExtras(Intent intent) {
        try {
            if (getIntent().getAction() != null) {
                intent.setAction(getIntent().getAction());
            }
            intent.putExtra("isFromShareContent", true);
            intent.setDataAndType(getIntent().getData(), getIntent().getType());
            intent.putExtras(getIntent().getExtras());
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
        return intent;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIdsMain.splash);
        initPreferences();
        readIntent();
        startWaitThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashThread != null) {
            splashThread.interrupt();
        }
    }

    @Override
    protected void onResume() {
        // Night mode is reapplied on every resume, not only at creation.
        super.onResume();
        initSession();
        AppController.getInstance().setCurrentActivity(this);
    }

    void initSession() {
        AppController.getInstance().applyNightMode();
        StringResolver.applyNightMode(this);
    }

    void readIntent() {
        try {
            launchIntent = getIntent();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    void startWaitThread() {
        try {
            splashThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    waitAndProceed();
                }
            });
            splashThread.start();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Starts login and then finishes, so pressing back from login does not return to the splash.
     */
    void openLogin() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        if (getIntent().hasExtra("isFromShareContent") && getIntent().getBooleanExtra("isFromShareContent", false)) {
            intent = addShareExtras(intent);
        } else {
            intent.putExtras(launchIntent);
        }
        startActivity(intent);
        finish();
    }
}

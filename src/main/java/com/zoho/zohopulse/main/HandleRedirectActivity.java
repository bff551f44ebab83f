/*
 * On creation, asks AuthManager to prompt the user to log out. On every resume, applies the
 * app-wide night mode chosen in the app's settings.
 */
package com.zoho.zohopulse.main;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import auth.AuthManager;

import app.dashboard2.DarkModeOption;

public class HandleRedirectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AuthManager manager = new AuthManager(HandleRedirectActivity.this);
            manager.promptLogout();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // ENABLE forces night mode and DISABLE forces day mode; any other value follows the
        // system. Running this in onResume picks up a setting changed while the activity was in
        // the background.
        if (AppUtils.getSyncMode() == DarkModeOption.ENABLE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (AppUtils.getSyncMode() == DarkModeOption.DISABLE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}

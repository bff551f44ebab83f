package com.zoho.zohopulse.main;

import app.util.ExceptionLogger;

import android.widget.ProgressBar;

import org.json.JSONObject;

// Posts the poll option progress update to the UI thread.
class ProgressUpdateRunner implements Runnable {
    final IntentLauncher launcher;
    final ProgressBar progressBar;
    final JSONObject option;
    final boolean selected;

    ProgressUpdateRunner(IntentLauncher intentLauncher, ProgressBar progressBar, JSONObject jSONObject, boolean z) {
        this.launcher = intentLauncher;
        this.progressBar = progressBar;
        this.option = jSONObject;
        this.selected = z;
    }

    public void run() {
        try {
            this.launcher.activity.runOnUiThread(new ProgressUiUpdater(this));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}

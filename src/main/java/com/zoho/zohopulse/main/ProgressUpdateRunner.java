/*
 * Carries a poll option row's progress bar, option JSON and selected flag from createOptionView to
 * ProgressUiUpdater, which reads these fields.
 */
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

    ProgressUpdateRunner(IntentLauncher launcher, ProgressBar progressBar, JSONObject option, boolean selected) {
        this.launcher = launcher;
        this.progressBar = progressBar;
        this.option = option;
        this.selected = selected;
    }

    public void run() {
        try {
            // Passing itself gives the updater those fields; any exception is logged rather than
            // thrown.
            this.launcher.activity.runOnUiThread(new ProgressUiUpdater(this));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}

/*
 * Runnable that calls refreshStatus on the StatusActivity it holds and logs any exception thrown,
 * so none escapes run().
 */
package com.zoho.zohopulse.main;

import app.util.ExceptionLogger;

class StatusRefreshRunnable implements Runnable {
    final StatusActivity statusActivity;

    StatusRefreshRunnable(StatusActivity statusActivity) {
        this.statusActivity = statusActivity;
    }

    @Override
    public void run() {
        try {
            statusActivity.refreshStatus();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }
}

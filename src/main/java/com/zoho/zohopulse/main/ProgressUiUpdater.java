/*
 * Sets a poll option's progress bar from the runner's option percentage and selected flag, on the
 * UI thread.
 */
package com.zoho.zohopulse.main;

import app.res.DrawableIds;

class ProgressUiUpdater implements Runnable {
    final ProgressUpdateRunner runner;

    ProgressUiUpdater(ProgressUpdateRunner progressUpdateRunner) {
        this.runner = progressUpdateRunner;
    }

    public void run() {
        this.runner.progressBar.setMax(0);
        this.runner.progressBar.setProgress(0);
        this.runner.progressBar.setMax(100);
        // The cast truncates, so a percentage of 66.7 fills 66 of 100.
        this.runner.progressBar.setProgress((int) this.runner.option.optDouble("percentage", 0.0d));
        this.runner.progressBar.setProgressDrawable(this.runner.launcher.activity.getResources().getDrawable(this.runner.selected ? DrawableIds.poll_progress_selected : DrawableIds.poll_progress_default, null).mutate());
    }
}

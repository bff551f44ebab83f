/*
 * Animates a ProgressBar from its current value to a target over a time proportional to the
 * distance. The constructor fixes a per-unit duration from the total duration and the bar's
 * maximum. animateToProgress then clamps the target, sets the duration and starts the animation,
 * and applyTransformation sets the interpolated value on each frame.
 */
package app.decor;

import app.util.ExceptionLogger;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private int startProgress;
    private int targetProgress;
    private long durationPerUnit;

    public ProgressBarAnimation(ProgressBar progressBar, long totalDuration) {
        try {
            this.progressBar = progressBar;
            // Integer division: 1000 ms with a maximum of 300 gives 3 ms per unit, so a full sweep
            // takes 900 ms.
            this.durationPerUnit = totalDuration / progressBar.getMax();
        }catch(Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void animateToProgress(int progress) {
        try {
            targetProgress = progress < 0 ? 0 : progress;
            targetProgress = targetProgress > progressBar.getMax() ? progressBar.getMax() : targetProgress;
            startProgress = progressBar.getProgress();
            // Example: at 3 ms per unit, 20 to 70 takes 150 ms; a target equal to the current
            // value gives 0 ms.
            long duration = durationPerUnit * Math.abs(targetProgress - startProgress);
            setDuration(duration);
            progressBar.startAnimation(this);
        } catch (Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        try {
            // The cast truncates: halfway from 20 to 70 gives 20 + 50 × 0.5 = 45.
            float newProgress = startProgress + (targetProgress - startProgress) * interpolatedTime;
            progressBar.setProgress((int) newProgress);
        }catch(Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}

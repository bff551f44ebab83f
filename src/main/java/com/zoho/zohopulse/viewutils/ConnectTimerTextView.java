package com.zoho.zohopulse.viewutils;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Text view that shows a running task timer as H:MM:SS. baseTime is the elapsed time (ms) the
 * timer starts from; start() ticks once a second until stop() or reset(). Used by the task screen
 * and the board cards (which keep the tick's Disposable to drop it when a card is recycled).
 */
public class ConnectTimerTextView extends CustomTextView {

    private long baseTime = 0L;
    private long startedAt = 0L;
    private boolean running = false;
    private Disposable disposable;

    public ConnectTimerTextView(Context context) {
        super(context);
    }

    public ConnectTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
        showElapsed();
    }

    /** Same as setBaseTime: the time already spent, in milliseconds. */
    public void setElapsedTime(long elapsed) {
        setBaseTime(elapsed);
    }

    public boolean isRunning() {
        return running;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        startedAt = System.currentTimeMillis();
        showElapsed();
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> showElapsed());
    }

    public void startTimer() {
        start();
    }

    /** Stops ticking and keeps the time reached as the new base. */
    public void stop() {
        if (running) {
            baseTime = currentElapsed();
        }
        running = false;
        if (disposable != null) {
            disposable.dispose();
        }
        showElapsed();
    }

    public void stopTimer() {
        stop();
    }

    /** Stops ticking and clears the time. */
    public void reset() {
        running = false;
        if (disposable != null) {
            disposable.dispose();
        }
        baseTime = 0L;
        showElapsed();
    }

    private long currentElapsed() {
        return running ? baseTime + (System.currentTimeMillis() - startedAt) : baseTime;
    }

    private void showElapsed() {
        long seconds = Math.max(0L, currentElapsed() / 1000L);
        setText(String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && (disposable == null || disposable.isDisposed())) {
            showElapsed();
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> showElapsed());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }
}

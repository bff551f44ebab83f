package app.analytics2;

import java.util.Timer;
import java.util.TimerTask;

import app.ui2.Listener;
import pex.client.PexRegistry;

@SuppressWarnings("ALL")
public class ScopeReporter extends ScopeBase {

    /**
     * Process-wide single instance; getInstance() and destroy() are the only code that changes it.
     */
    private static ScopeReporter instance = null;

    private Timer timer;
    private ReportTask task;
    private long interval;
    private Listener sessionSource;

    private ScopeReporter(String scopeId, Listener sessionSource) {
        super(scopeId, 9);
        this.sessionSource = sessionSource;
    }

    /**
     * Only the first call uses sessionSource. Later calls keep the original source and only
     * replace the scope id.
     */
    public static synchronized ScopeReporter getInstance(String scopeId, Listener sessionSource) {

        if (instance == null) {
            instance = new ScopeReporter(scopeId, sessionSource);
        } else {
            instance.setScopeId(scopeId);
        }

        return instance;
    }

    /**
     * Clears the shared instance, so a ReportTask that still runs sees null and skips reporting,
     * and the next getInstance() builds a new reporter.
     */
    public void destroy() {
        cancelTimer();
        instance = null;
    }

    public long getInterval() {
        return interval;
    }

    public synchronized void start(long interval) {
        scheduleReports(interval, false);
    }

    /**
     * immediate forces a 10 ms delay and period. A non-positive interval falls back to 20 000 ms
     * (20 s). The interval the timer runs with is stored, so getInterval() reports it.
     */
    public synchronized void scheduleReports(long interval, boolean immediate) {
        if (immediate) {
            interval = 10;
        } else if (interval <= 0) {
            interval = 20 * 1000;
        }
        this.interval = interval;

        // A cancelled Timer cannot be scheduled again, so the old one is stopped and a new Timer
        // is created each time. This leaves only one timer running.
        cancelTimer();

        //Schedule a new timer
        timer = new Timer();

        //Create a new instance of ReportTask
        task = new ReportTask();

        //Schedule task for repeated executions after every 'interval'
        timer.schedule(task, interval, interval);
    }

    /**
     * Sets the operational scope parameter ("oprscope").
     */
    public void setOprScope(String scope) {
        setParam("oprscope", scope);
    }

    /**
     * Sets the organisational scope parameter ("orgscope").
     */
    public void setOrgScope(String scope) {
        setParam("orgscope", scope);
    }

    /**
     * Sets the user scope parameter ("userscope").
     */
    public void setUserScope(String scope) {
        setParam("userscope", scope);
    }

    public synchronized void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
        }

        if (task != null) {
            task.cancel();
        }
    }

    /**
     * This constructor does not set the shared instance, and sessionSource stays null.
     */
    public ScopeReporter(String sessionId, long interval) {
        super(sessionId, 9);
        this.interval = interval;
    }

    private class ReportTask extends TimerTask {
        @Override
        public void run() {

            // Skips the report once destroy() has cleared the shared instance.
            if (instance != null && sessionSource != null) {
                sessionSource.onUpdate(new Listener.ResultCallback() {
                    @Override
                    public void onResult(String eventData, ScopeReporter entityData) {

                        // A missing result or scope id restarts reporting through start(0), which
                        // uses the 20 s default.
                        if (entityData == null || entityData.getScopeId() == null) {
                            start(0);
                        } else {
                            PexRegistry.putLong(eventData, entityData.getScopeId(), entityData.getInterval());
                        }
                    }
                });
            }
        }
    }

}

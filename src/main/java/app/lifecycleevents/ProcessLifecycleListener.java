package app.lifecycleevents;

import app.lifecycle.ActivityStateEvent;

/**
 * Callback for process-wide start and stop (the app entering or leaving the foreground).
 */
public interface ProcessLifecycleListener {
    void onProcessLifecycleEvent(ActivityStateEvent event);
}

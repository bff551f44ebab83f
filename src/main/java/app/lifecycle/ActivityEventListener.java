package app.lifecycle;

import android.app.Activity;

/**
 * Callback interface for activity start/stop events.
 */
public interface ActivityEventListener {
    /**
     * Called once per start or stop, with the activity concerned.
     */
    void onActivityEvent(ActivityEvent event, Activity activity);
}

/*
 * Turns activity lifecycle events into the shared foreground flag. ON_START sets it true and
 * ON_STOP sets it false; any other event leaves it unchanged.
 */
package app.crash;

import android.app.Activity;

import app.lifecycle.ActivityEvent;
import app.lifecycle.ActivityEventListener;

public final class AppVisibilityObserver implements ActivityEventListener {
    @Override
    public void onActivityEvent(ActivityEvent event, Activity activity) {
        switch (event) {
            case ON_START:
                AppForegroundState.instance.setInForeground(true);
                break;
            case ON_STOP:
                AppForegroundState.instance.setInForeground(false);
                break;
        }
    }
}

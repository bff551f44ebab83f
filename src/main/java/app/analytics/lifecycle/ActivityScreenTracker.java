/*
 * Times how long each activity stays visible. On start it asks ScreenTracker to start a screen
 * under the activity's canonical class name and keeps the timestamp that call returns. On stop it
 * passes that timestamp back to stopScreen. Other lifecycle events are ignored.
 */
package app.analytics.lifecycle;

import android.app.Activity;

import app.screens.ScreenTracker;
import app.lifecycle.ActivityEvent;
import app.lifecycle.ActivityEventListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ActivityScreenTracker implements ActivityEventListener {

    private final ScreenTracker screenTracker;
    // canonical class name -> timestamp returned when the screen started
    private final HashMap startTimes = new HashMap();

    public ActivityScreenTracker(ScreenTracker screenTracker) {
        // Throws at construction if no tracker is given.
        Intrinsics.checkNotNullParameter(screenTracker, "screenTracker");
        this.screenTracker = screenTracker;
    }

    @Override
    public void onActivityEvent(ActivityEvent event, Activity activity) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(activity, "activity");
        switch (event) {
            case ON_START:
                String s = activity.getClass().getCanonicalName();
                // Anonymous and local classes have no canonical name, so they are not timed.
                if (s != null) {
                    startTimes.put(s, screenTracker.startScreen(s));
                }
                break;
            case ON_STOP:
                String s2 = activity.getClass().getCanonicalName();
                if (s2 == null) return;
                // Entries are keyed by class, so two live instances of one activity share one
                // entry, and the later start replaces the earlier timestamp. A stop with no prior
                // start does nothing, and the entry stays in the map after the stop.
                Long timeStamp = (Long) startTimes.get(s2);
                if (timeStamp != null) {
                    ScreenTracker tracker = screenTracker;
                    Intrinsics.checkNotNullExpressionValue(timeStamp, "timeStamp");
                    tracker.stopScreen(timeStamp);
                }
                break;
        }
    }
}

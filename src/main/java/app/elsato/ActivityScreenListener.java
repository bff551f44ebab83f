/*
 * Reports each activity that reaches ON_START to the in-app ratings library as a visited screen,
 * keyed by its canonical class name, after logging a debug line.
 */
package app.elsato;

import android.app.Activity;

import app.lifecycle.ActivityEvent;
import app.lifecycle.ActivityEventListener;

import com.zoho.apptics.rateus.AppticsInAppRatings;

import kotlin.jvm.internal.Intrinsics;

import app.logging.DebugLogger;

public final class ActivityScreenListener implements ActivityEventListener {

    @Override
    public void onActivityEvent(ActivityEvent event, Activity activity) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (event == ActivityEvent.ON_START) {
            String className = activity.getClass().getCanonicalName();
            // getCanonicalName returns null for anonymous and local classes, so such activities
            // are skipped rather than reported.
            if (className != null) {
                DebugLogger.logDebug$default(DebugLogger.instance, "ZennonixRatings- The " + className + "  screen has been added to the in-app rating listener.", null, 2, null);
                AppticsInAppRatings.INSTANCE.onScreenVisited(className);
            }
        }

    }
}

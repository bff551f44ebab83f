/*
 * Forwards each analytics event to the in-app ratings library as an EventGroupInfo, then logs it
 * for debugging.
 */
package app.elsato;

import analytics.EventListener;

import com.zoho.apptics.rateus.AppticsInAppRatings;

import kotlin.jvm.internal.Intrinsics;

import app.logging.DebugLogger;

public final class InAppEventListener implements EventListener {

    @Override
    public void onEvent(String event, String group) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(group, "group");
        // The EventGroupInfo constructor takes the group first, so the two arguments appear in the
        // reverse order of onEvent's parameters.
        AppticsInAppRatings.INSTANCE.onEventTriggered(new EventGroupInfo(group, event));
        DebugLogger.logDebug$default(DebugLogger.instance, "ZennonixRatings- The " + event + " has been added to the in-app rating listener.", null, 2, null);
    }
}

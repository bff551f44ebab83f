/*
 * Validates custom event names, notifies registered listeners, then hands each accepted event to
 * the EventRecorder singleton. trackEvent goes through the defaults helper with mask 4, which
 * drops the properties, so it follows the same checks as trackEventWithProperties. Non-empty
 * properties are enriched by the engagement config from ConsentManager before dispatch.
 */
package analytics;

import app.logging.DebugLogger;

import kotlin.jvm.internal.Intrinsics;

import events.EventRecorder;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Object manages tracking of various events and notifies registered event listeners when events are logged.
 */
public final class EventTracker {

    public static final EventTracker INSTANCE = new EventTracker();

    private static ArrayList listeners = new ArrayList();

    private EventTracker() {}

    /**
     * Tracks an event with the provided [eventName] and [eventGroup] without custom properties.
     *
     * @param eventName The name of the event to track.
     * @param eventGroup The group to which the event should be categorized.
     */
    public final void trackEvent(String eventName, String eventGroup) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventGroup, "eventGroup");
        trackEventWithPropertiesDefault(this, eventName, eventGroup, null, 4, null);
    }

    private final boolean isValidName(String eventName, String eventGroup) {
        // Example: "purchase_done" passes. "1click" fails because it does not start with a letter,
        // and a 101-character name fails because only one letter plus up to 99 more characters are
        // allowed.
        Regex pattern = new Regex("^[a-zA-Z][a-zA-Z0-9_]{0,99}$");
        return pattern.matches(eventName) && pattern.matches(eventGroup);
    }

    private final boolean isReservedName(String eventName, String eventGroup) {
        // Case-insensitive prefix check, so "AP_login" is rejected as reserved just like
        // "ap_login"; this runs before the format check.
        return StringsKt.startsWith(eventName, "ap_", true) ||
                StringsKt.startsWith(eventGroup, "ap_", true);
    }

    private final void notifyListeners(String eventName, String group) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((EventListener) it.next()).onEvent(eventName, group);
        }
    }

    private final void dispatchEvent(String eventName, String group, JSONObject properties) {
        // Listeners are notified before the event is recorded, and they receive only the name and
        // group, not the properties.
        notifyListeners(eventName, group);
        EventRecorder.Companion.getInstance().addEvent(eventName, group, properties);
    }

    public static void trackEventWithPropertiesDefault(EventTracker tracker, String eventName, String eventGroup, JSONObject map, int mask, Object marker) {
        // Bit 4 set means no properties were given; trackEvent always passes 4, so its events are
        // recorded with null properties.
        if ((mask & 4) != 0) {
            map = null;
        }
        tracker.trackEventWithProperties(eventName, eventGroup, map);
    }

    public final void trackEventWithProperties(String eventName, String eventGroup, JSONObject eventProperties) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventGroup, "eventGroup");
        if (isReservedName(eventName, eventGroup)) {
            DebugLogger.logError$default(DebugLogger.instance, "Event and group names are reserved in Zennonix; they cannot be used as custom events.", null, 2, null);
            return;
        }
        if (!isValidName(eventName, eventGroup)) {
            DebugLogger.logError$default(DebugLogger.instance, "Invalid event or group name. Please provide a valid one.", null, 2, null);
            return;
        }
        JSONObject jsonObject = null;
        // Null or empty properties are dispatched as null rather than as an empty object, and they
        // skip enrich.
        if (eventProperties != null && eventProperties.length() != 0) {
            jsonObject = ConsentManager.INSTANCE.getEngagementConfig().enrich(eventProperties);
            DebugLogger.logDebug$default(DebugLogger.instance, "Event Custom Property JSON: " + jsonObject, null, 2, null);
        }
        dispatchEvent(eventName, eventGroup, jsonObject);
    }

    public final void addListener(EventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.add(listener);
    }
}

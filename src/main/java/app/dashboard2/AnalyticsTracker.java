/*
 * Gates analytics events, crash reports and log messages behind AppController's isFeatureEnabled
 * flag and the tracking state held by TrackingManager. setTrackingLevel maps the public
 * TrackingLevel enum onto a TrackingState and stores it. The is...Enabled predicates read that
 * state back on every call, so any later event or non-fatal call follows the new level. Events go
 * to EventTracker, non-fatals to ZennonixNonFatals, and plain messages to TrackingLogger. The
 * event methods catch any Exception and pass it to ExceptionLogger instead of throwing.
 */
package app.dashboard2;

import app.util.ExceptionLogger;
import app.util.TextUtils2;

import analytics.EventTracker;
import analytics.UserLifecycleEvent;

import meetings.tracking.TrackingManager;
import meetings.tracking.TrackingState;
import meetings.tracking.TrackingLogger;

import com.zoho.zennonix.crash.ZennonixNonFatals;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

public abstract class AnalyticsTracker {
    /**
     * Maps each TrackingLevel to the TrackingState of the same name. Anything unmatched, including
     * NO_TRACKING and a null level, falls through to NO_TRACKING; for example,
     * ONLY_CRASH_TRACKING_WITH_PII fails four comparisons and matches the fifth.
     */
    static TrackingState toTrackingPolicy(TrackingLevel trackingLevel) {
        return trackingLevel == TrackingLevel.USAGE_AND_CRASH_TRACKING_WITH_PII
                ? TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                : trackingLevel == TrackingLevel.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                ? TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                : trackingLevel == TrackingLevel.ONLY_USAGE_TRACKING_WITH_PII
                  ? TrackingState.ONLY_USAGE_TRACKING_WITH_PII
                  : trackingLevel == TrackingLevel.ONLY_USAGE_TRACKING_WITHOUT_PII
                    ? TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
                    : trackingLevel == TrackingLevel.ONLY_CRASH_TRACKING_WITH_PII
                      ? TrackingState.ONLY_CRASH_TRACKING_WITH_PII
                      : trackingLevel == TrackingLevel.ONLY_CRASH_TRACKING_WITHOUT_PII
                        ? TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
                        : TrackingState.NO_TRACKING;
    }

    /**
     * True only for the three WITH_PII states, whether or not usage or crash tracking is on;
     * ONLY_USAGE_TRACKING_WITHOUT_PII gives false. Unlike the logging methods, it ignores the
     * feature flag.
     */
    public static boolean isPiiTrackingEnabled() {
        return TrackingManager.INSTANCE.getTrackingState() == TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.ONLY_USAGE_TRACKING_WITH_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.ONLY_CRASH_TRACKING_WITH_PII;
    }

    /**
     * True for the two combined states and the two crash-only states; NO_TRACKING and both
     * usage-only states give false.
     */
    public static boolean isCrashTrackingEnabled() {
        return TrackingManager.INSTANCE.getTrackingState() == TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.ONLY_CRASH_TRACKING_WITH_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII;
    }

    /**
     * True for the two combined states and the two usage-only states; crash-only states and
     * NO_TRACKING give false.
     */
    public static boolean isUsageTrackingEnabled() {
        return TrackingManager.INSTANCE.getTrackingState() == TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.ONLY_USAGE_TRACKING_WITH_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII;
    }

    /**
     * Checks the same four states as isUsageTrackingEnabled. It gates event, screen and signup
     * logging.
     */
    public static boolean isUsageEventTrackingEnabled() {
        return TrackingManager.INSTANCE.getTrackingState() == TrackingState.ONLY_USAGE_TRACKING_WITH_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                || TrackingManager.INSTANCE.getTrackingState() == TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII;
    }

    /**
     * Builds {"ApiName", "Error"} and sends it as event "Api_Error" in group "Error_Details", so
     * the usage-event gate in logEventWithDetails also applies. A JSONException from put is logged
     * here.
     */
    public static void logApiError(String apiName, String error) {
        try {
            if (AppController.getInstance().isFeatureEnabled) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ApiName", apiName);
                jsonObject.put("Error", error);
                AnalyticsTracker.logEventWithDetails("Api_Error", "Error_Details", jsonObject);
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Checks only the feature flag, not the tracking state. Messages that TextUtils2.isBlank
     * rejects are dropped.
     */
    public static void logErrorMessage(String message) {
        if (AppController.getInstance().isFeatureEnabled && !TextUtils2.isBlank(message)) {
            TrackingLogger.INSTANCE.logError(message);
        }
    }

    /**
     * A null or empty properties object, such as a fresh JSONObject with length 0, takes the plain
     * trackEvent path. Any other object is sent with its properties.
     */
    public static void logEventWithDetails(String eventName, String groupName, JSONObject properties) {
        try {
            if (AppController.getInstance().isFeatureEnabled && AnalyticsTracker.isUsageEventTrackingEnabled()) {
                if (properties == null || properties.length() == 0) {
                    EventTracker.INSTANCE.trackEvent(eventName, groupName);
                } else {
                    EventTracker.INSTANCE.trackEventWithProperties(eventName, groupName, properties);
                }
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * Needs crash tracking rather than usage tracking. Null or empty extras use the one-argument
     * send. There is no try/catch here, so an exception from the sender reaches the caller.
     */
    public static void logNonFatal(Throwable throwable, JSONObject extras) {
        if (AppController.getInstance().isFeatureEnabled && AnalyticsTracker.isCrashTrackingEnabled()) {
            if (extras != null && extras.length() > 0) {
                ZennonixNonFatals.INSTANCE.sendNonFatalException(throwable, extras);
            } else {
                ZennonixNonFatals.INSTANCE.sendNonFatalException(throwable);
            }
        }
    }

    /** Records a usage event (event, group), the same gate as logScreenView. */
    public static void trackEvent(String eventName, String groupName) {
        logScreenView(eventName, groupName);
    }

    /**
     * Uses the same gate as logEventWithDetails but never attaches properties.
     */
    public static void logScreenView(String eventName, String groupName) {
        try {
            if (AppController.getInstance().isFeatureEnabled && AnalyticsTracker.isUsageEventTrackingEnabled()) {
                EventTracker.INSTANCE.trackEvent(eventName, groupName);
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /** Usage events are being recorded. */
    public static boolean isActive() {
        // Does not check the feature flag, so it can return true while the logging methods do
        // nothing.
        return isUsageEventTrackingEnabled();
    }

    /**
     * Same rules as logErrorMessage but sends to logUsage. It is not tied to the tracking state.
     */
    public static void logUsageEvent(String message) {
        if (AppController.getInstance().isFeatureEnabled && !TextUtils2.isBlank(message)) {
            TrackingLogger.INSTANCE.logUsage(message);
        }
    }

    /** Records that the user chose to join an organisation network on the onboarding screen. */
    public static void trackNetworkJoin() {
        // Goes through trackEvent and so through logScreenView's feature-flag and usage-event
        // gate.
        trackEvent("NETWORK_JOIN", "ONBOARDING");
    }

    public static void logUserSignup() {
        try {
            if (AppController.getInstance().isFeatureEnabled && AnalyticsTracker.isUsageEventTrackingEnabled()) {
                // Takes the event name and group from the AP_USER_SIGNUP constant rather than from
                // literals.
                EventTracker.INSTANCE.trackEvent(UserLifecycleEvent.AP_USER_SIGNUP.getName(), UserLifecycleEvent.AP_USER_SIGNUP.getGroup());
            }
        } catch (Exception exception) {
            ExceptionLogger.logThrowable(exception);
        }
    }

    /**
     * With the feature flag off, the call is ignored and TrackingManager keeps its previous state,
     * which every predicate keeps reading.
     */
    public static void setTrackingLevel(TrackingLevel trackingLevel) {
        if (AppController.getInstance().isFeatureEnabled) {
            TrackingManager.INSTANCE.setTrackingState(AnalyticsTracker.toTrackingPolicy(trackingLevel));
        }
    }

    /**
     * Public counterpart of TrackingState. A new constant needs a branch in toTrackingPolicy, or
     * it maps to NO_TRACKING.
     */
    public static enum TrackingLevel {
        USAGE_AND_CRASH_TRACKING_WITH_PII,
        USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
        ONLY_USAGE_TRACKING_WITH_PII,
        ONLY_USAGE_TRACKING_WITHOUT_PII,
        ONLY_CRASH_TRACKING_WITH_PII,
        ONLY_CRASH_TRACKING_WITHOUT_PII,
        NO_TRACKING;

    }

}

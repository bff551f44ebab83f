/*
 * Singleton that keeps the user's tracking choice as an integer code in AppServices.Domain
 * preferences, converting between that code and TrackingState, and passes locale and tracking-mode
 * changes on to AppState.Settings.
 */
package meetings.tracking;

import meetings.app.AppState;
import meetings.services.AppServices;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class TrackingManager {
    public static final TrackingManager INSTANCE = new TrackingManager();

    private TrackingManager() {
    }

    public final TrackingState getTrackingState() {
        int trackingCode = AppServices.Domain.getPreferences().getTrackingCode();
        TrackingState trackingState = null;
        // values() runs in declaration order and the first match wins, so a stored -1 returns
        // NO_TRACKING, which is declared before UNKNOWN.
        for (TrackingState state : TrackingState.values()) {
            if (state.getCode() == trackingCode) {
                trackingState = state;
                break;
            }
        }
        // Codes that match no state map to UNKNOWN
        return trackingState == null ? TrackingState.UNKNOWN : trackingState;
    }

    public final void setLocale(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        AppState.Settings.setAppLocale(locale);
    }

    public final void setTrackingMode(int i) {
        AppState.Settings.setAppTrackingMode(i);
    }

    public final void setTrackingState(TrackingState trackingState) {
        Intrinsics.checkNotNullParameter(trackingState, "trackingState");
        // Writing UNKNOWN stores -1, which getTrackingState then reads back as NO_TRACKING.
        AppServices.Domain.getPreferences().setTrackingCode(trackingState.getCode());
    }
}

package meetings.services;

import android.content.Context;
import android.content.SharedPreferences;

import app.media.AppEnvironmentManager;

/**
 * Services of the app's domain layer. Domain.getPreferences() keeps the tracking choice as an int
 * code (TrackingManager reads and writes it); it is saved in shared preferences once the
 * application context is known (AppEnvironmentManager), and held in memory before that.
 */
public final class AppServices {

    private AppServices() {
    }

    public static final class Domain {

        private static final Preferences preferences = new Preferences();

        private Domain() {
        }

        public static Preferences getPreferences() {
            return preferences;
        }
    }

    public static final class Preferences {

        private static final String PREFS_NAME = "meetings_app_preferences";
        private static final String KEY_TRACKING_CODE = "tracking_code";

        /** 0 matches no TrackingState, so a choice never made reads as UNKNOWN. */
        private int trackingCode = 0;

        Preferences() {
        }

        private SharedPreferences sharedPreferences() {
            try {
                return AppEnvironmentManager.INSTANCE.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            } catch (IllegalStateException e) {
                return null;
            }
        }

        public int getTrackingCode() {
            SharedPreferences prefs = sharedPreferences();
            return prefs != null ? prefs.getInt(KEY_TRACKING_CODE, trackingCode) : trackingCode;
        }

        public void setTrackingCode(int code) {
            trackingCode = code;
            SharedPreferences prefs = sharedPreferences();
            if (prefs != null) {
                prefs.edit().putInt(KEY_TRACKING_CODE, code).apply();
            }
        }
    }
}

package meetings.app;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * App-wide state the tracking settings write to: the locale the app runs in and the tracking mode
 * (TrackingManager.setLocale / setTrackingMode).
 */
public final class AppState {

    private AppState() {
    }

    public static final class Settings {

        private static Locale appLocale;
        private static int appTrackingMode;

        private Settings() {
        }

        public static Locale getAppLocale() {
            return appLocale;
        }

        public static void setAppLocale(Locale locale) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            appLocale = locale;
        }

        public static int getAppTrackingMode() {
            return appTrackingMode;
        }

        public static void setAppTrackingMode(int mode) {
            appTrackingMode = mode;
        }
    }
}

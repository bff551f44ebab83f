/*
 * Singleton that routes analytics calls to one static AnalyticsModule and shows a consent dialog
 * with three choices. Each dialog button passes a different TrackingState to TrackingManager and
 * then runs the optional callback. With showOnlyOnce, a preferences flag makes later calls skip
 * the dialog and run the callback at once. That flag is written right after the dialog is shown,
 * not when a choice is made.
 */
package analytics;

import meetings.tracking.TrackingManager;
import meetings.tracking.TrackingState;

import consent.ConsentStrings;
import consent.ThemeHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

import com.zoho.apptics.analytics.AnalyticsModuleImpl;

import kotlin.jvm.internal.Intrinsics;

import engagement.EngagementManager;
import engagement.TrackedItem;

/**
 * Class manages user consent for tracking various engagement and analytics data.
 */
public final class ConsentManager {

    public static final ConsentManager INSTANCE = new ConsentManager();

    /**
     * Every forwarding method reads this field, which is bound to AnalyticsModuleImpl.INSTANCE
     * when the class loads.
     */
    private static AnalyticsModule analytics = AnalyticsModuleImpl.INSTANCE;

    /**
     * These three flags are private and never reassigned here, so their getters always return
     * true.
     */
    private static boolean usageTracking = true;
    private static boolean crashTracking = true;
    private static boolean piiTracking = true;

    private ConsentManager() {}

    public final void logEngagement(TrackedItem engagement) {
        Intrinsics.checkNotNullParameter(engagement, "engagement");
        analytics.trackEngagement(engagement);
    }

    public final SharedPreferences getSharedPreferences() {
        return analytics.getSharedPreferences();
    }

    public final boolean isCrashTracking() {
        return crashTracking;
    }

    public final boolean isPiiTracking() {
        return piiTracking;
    }

    public final boolean isUsageTracking() {
        return usageTracking;
    }

    public final Context getContext() {
        return analytics.getContext();
    }

    public final EngagementManager getEngagementConfig() {
         return analytics.getConfig();
    }

    public final void showConsentDialog(Activity activity, boolean showOnlyOnce, Function0 callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Skip path: if an earlier showOnlyOnce call set the flag, the callback still runs, so
        // callers continue their flow without the dialog.
        if (showOnlyOnce) {
            // Check if the consent dialog has already been shown before
            boolean alreadyShown = getSharedPreferences()
                    .getBoolean("dontShowConsentAgain", false);
            if (alreadyShown) {
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }

        ThemeHelper themeHelper = ThemeHelper.INSTANCE;
        // The wrapped context only supplies the title, message and button strings; the builder
        // itself is still attached to the raw activity.
        ContextWrapper wrapper = themeHelper.wrapContext(activity);

        AlertDialog.Builder builder;
        // MaterialAlertDialogBuilder is used when its class loads; if it is missing at runtime,
        // the AppCompat builder is used with the same theme from getSource().
        try {
            builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, analytics.getSource());
        } catch (NoClassDefFoundError e) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(activity, analytics.getSource());
        }

        builder.setTitle(wrapper.getResources().getString(ConsentStrings.title));
        builder.setMessage(wrapper.getResources().getString(ConsentStrings.message));

        // Positive button (Accept all)
        builder.setPositiveButton(wrapper.getResources().getString(ConsentStrings.positive), (dialog, which) -> {
            TrackingManager.INSTANCE.setTrackingState(TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII);
            if (callback != null) {
                callback.invoke();
            }
        });

        // Negative button (Decline PII)
        builder.setNegativeButton(wrapper.getResources().getString(ConsentStrings.negative), (dialog, which) -> {
            TrackingManager.INSTANCE.setTrackingState(TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
            if (callback != null) {
                callback.invoke();
            }
        });

        // Neutral button (No tracking)
        builder.setNeutralButton(wrapper.getResources().getString(ConsentStrings.neutral), (dialog, which) -> {
            TrackingManager.INSTANCE.setTrackingState(TrackingState.NO_TRACKING);
            if (callback != null) {
                callback.invoke();
            }
        });

        // Set dialog to not cancelable
        AlertDialog dialog = builder.setCancelable(false).create();
        dialog.show();

        // The flag is saved as soon as the dialog is shown, so a later showOnlyOnce call skips it
        // even if no button was pressed. apply() writes asynchronously.
        if (showOnlyOnce) {
            // Store the fact that the dialog has been shown
            SharedPreferences prefs = getSharedPreferences();
            prefs.edit().putBoolean("dontShowConsentAgain", true).apply();
        }
    }
}

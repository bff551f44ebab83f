/*
 * Declares the accessors ConsentManager forwards to: preferences, context, engagement config,
 * event tracking, and a source value that the consent dialog uses as its theme.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import engagement.EngagementManager;
import engagement.TrackedItem;

/**
 * interface to get various component for Analytics
 */
public interface AnalyticsModule {
    SharedPreferences getSharedPreferences();
    Context getContext();
    void trackEngagement(TrackedItem trackedItem);
    EngagementManager getConfig();
    int getSource();
}

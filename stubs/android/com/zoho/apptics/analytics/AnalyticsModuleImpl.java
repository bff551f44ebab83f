// Stand-in for the Apptics (Zennonix) analytics module (Zoho SDK, not served). Nothing is sent anywhere:
// engagements are kept in memory, enrich returns the properties unchanged, the preferences are the
// app's "apptics_analytics" file, and the dialog theme is the default (0).
package com.zoho.apptics.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsModule;
import engagement.EngagementManager;
import engagement.TrackedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public final class AnalyticsModuleImpl implements AnalyticsModule {
    public static final AnalyticsModuleImpl INSTANCE = new AnalyticsModuleImpl();

    /** Engagements handed to the module, oldest first. */
    public final List<TrackedItem> tracked = new ArrayList<>();

    private final EngagementManager config = new EngagementManager() {
        @Override
        public JSONObject enrich(JSONObject json) {
            return json;
        }

        @Override
        public Object fetchStats(Continuation continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object flush(Continuation continuation) {
            tracked.clear();
            return Unit.INSTANCE;
        }

        @Override
        public void track(TrackedItem trackedItem) {
            tracked.add(trackedItem);
        }

        @Override
        public Object syncEngagements(boolean force, Continuation continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public void reset() {
            tracked.clear();
        }
    };

    private AnalyticsModuleImpl() {
    }

    @Override
    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return getContext().getSharedPreferences("apptics_analytics", Context.MODE_PRIVATE);
    }

    @Override
    public void trackEngagement(TrackedItem trackedItem) {
        config.track(trackedItem);
    }

    @Override
    public EngagementManager getConfig() {
        return config;
    }

    @Override
    public int getSource() {
        return 0;
    }
}

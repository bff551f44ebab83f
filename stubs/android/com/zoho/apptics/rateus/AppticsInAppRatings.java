// Stand-in for the Apptics (Zennonix) in-app ratings module (Zoho SDK, not served). No rating prompt is
// ever shown: the module only remembers what its listeners report (screens visited, events triggered),
// in memory, so the app's listeners can run.
package com.zoho.apptics.rateus;

import app.elsato.EventGroupInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppticsInAppRatings {
    public static final AppticsInAppRatings INSTANCE = new AppticsInAppRatings();

    /** Screen (class) names reported as visited, oldest first. */
    public final List<String> visitedScreens = new ArrayList<>();

    /** Events reported as triggered, oldest first. */
    public final List<EventGroupInfo> triggeredEvents = new ArrayList<>();

    private AppticsInAppRatings() {
    }

    /** A screen (activity or fragment class name) was shown. */
    public synchronized void onScreenVisited(String screenName) {
        visitedScreens.add(screenName);
    }

    /** An analytics event of a group was triggered. */
    public synchronized void onEventTriggered(EventGroupInfo event) {
        triggeredEvents.add(event);
    }
}

/*
 * Times how long each fragment is visible. ON_START stores the timestamp that
 * ScreenTracker.startScreen returns for the fragment's canonical class name, and ON_STOP hands
 * that stored timestamp to stopScreen. Every other event is ignored.
 */
package app.analytics.lifecycle;

import androidx.fragment.app.Fragment;

import app.screens.ScreenTracker;
import app.lifecycle.FragmentEvent;
import app.lifecycle.FragmentEventListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class FragmentScreenTracker implements FragmentEventListener {

    private final ScreenTracker screenTracker;
    // canonical class name -> timestamp returned when the screen started
    private final HashMap startTimes = new HashMap();

    public FragmentScreenTracker(ScreenTracker screenTracker) {
        Intrinsics.checkNotNullParameter(screenTracker, "screenTracker");
        this.screenTracker = screenTracker;
    }

    @Override 
    public void onFragmentEvent(FragmentEvent event, Fragment fragment) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        switch (event) {
            case ON_START:
                String canonicalName = fragment.getClass().getCanonicalName();
                // Anonymous and local fragment classes have no canonical name and are skipped.
                if (canonicalName != null) {
                    startTimes.put(canonicalName, screenTracker.startScreen(canonicalName));
                }
                break;
            case ON_STOP:
                String canonicalName2 = fragment.getClass().getCanonicalName();
                // Here return and break end the method alike.
                if (canonicalName2 == null) return;
                // One entry per class: instances of the same fragment class overwrite each other's
                // start timestamp. A stop before any start finds nothing and does not call the
                // tracker.
                Long timeStamp = (Long) startTimes.get(canonicalName2);
                if (timeStamp != null) {
                    ScreenTracker tracker = screenTracker;
                    Intrinsics.checkNotNullExpressionValue(timeStamp, "timeStamp");
                    tracker.stopScreen(timeStamp);
                }
                break;
        }
    }
}

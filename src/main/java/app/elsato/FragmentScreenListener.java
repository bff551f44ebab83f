/*
 * Reports fragments to the in-app ratings library as visited screens by canonical class name,
 * logging a debug line before each report.
 */
package app.elsato;

import androidx.fragment.app.Fragment;

import app.lifecycle.FragmentEvent;
import app.lifecycle.FragmentEventListener;

import com.zoho.apptics.rateus.AppticsInAppRatings;

import kotlin.jvm.internal.Intrinsics;

import app.logging.DebugLogger;

public final class FragmentScreenListener implements FragmentEventListener {

    @Override
    public void onFragmentEvent(FragmentEvent event, Fragment fragment) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Unlike the activity listener, every fragment event is reported, not only a start event.
        // Anonymous or local fragment classes have no canonical name and are skipped.
        String className = fragment.getClass().getCanonicalName();
        if (className != null) {
            DebugLogger.logDebug$default(DebugLogger.instance, "ZennonixRatings- The " + className + "  screen has been added to the in-app rating listener.", null, 2, null);
            AppticsInAppRatings.INSTANCE.onScreenVisited(className);
        }
    }
}

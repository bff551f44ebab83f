/*
 * On ON_STOP, works out the session length in whole seconds and reports it to the in-app ratings
 * library: it calls T with the seconds, then calls t0. Other state events are ignored.
 */
package app.elsato;

import core.AppState;
import core.TimeUtils;

import app.lifecycle.ActivityStateEvent;
import app.lifecycle.ActivityStateEventListener;

import com.zoho.apptics.rateus.AppticsInAppRatings;

import kotlin.jvm.internal.Intrinsics;

import app.logging.DebugLogger;

public final class SessionListener implements ActivityStateEventListener {

    @Override
    public void onActivityStateEvent(ActivityStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == ActivityStateEvent.ON_STOP) {
            DebugLogger.logDebug$default(DebugLogger.INSTANCE, "ZennonixRatings- The session has been added to the in-app rating listener.", null, 2, null);
            // Integer division truncates, so 125900 ms elapsed gives 125 seconds before the cast
            // to int.
            int in_session_sec = (int) ((TimeUtils.now() - AppState.sessionTracker.getStartTime()) / 1000);
            AppticsInAppRatings.INSTANCE.T(in_session_sec);
            AppticsInAppRatings.INSTANCE.t0();
        }
    }
}

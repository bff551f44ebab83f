/*
 * Runs a callback supplied at construction whenever a broadcast arrives whose "state" extra equals
 * the telephony off-hook state, which means a call is now active.
 */
package app.call.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import kotlin.jvm.internal.Intrinsics;

public final class CallOffHookReceiver extends BroadcastReceiver {
    private final kotlin.jvm.functions.Function0 disconnectMeeting;

    public CallOffHookReceiver(kotlin.jvm.functions.Function0 disconnectMeeting) {
        Intrinsics.checkNotNullParameter(disconnectMeeting, "disconnectMeeting");
        this.disconnectMeeting = disconnectMeeting;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null intent or a missing extra gives null, which never matches, so ringing, idle and
        // empty broadcasts are ignored.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("state") : null, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            this.disconnectMeeting.invoke();
        }
    }
}

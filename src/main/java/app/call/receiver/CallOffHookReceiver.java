package app.call.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import dd.t_2;

public final class CallOffHookReceiver extends BroadcastReceiver {
    private final cd.a_2 disconnectMeeting;

    public CallOffHookReceiver(cd.a_2 disconnectMeeting) {
        t_2.f(disconnectMeeting, "disconnectMeeting");
        this.disconnectMeeting = disconnectMeeting;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Only the off-hook state, when a call is dialled or answered, ends the meeting. A null
        // intent or a missing state extra does nothing.
        if (t_2.a(intent != null ? intent.getStringExtra("state") : null, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            this.disconnectMeeting.invoke();
        }
    }
}

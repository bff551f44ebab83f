/*
 * Wraps Android debug and error logging with a fixed default tag, and adds static helpers that
 * fill in the default tag or clear the throwable according to a bit mask.
 */
package rtcp.logging;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class RtcpLog {

    public static final RtcpLog INSTANCE = new RtcpLog();

    private RtcpLog() {
    }

    public final void debug(String tag, String message, Throwable th) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Log.d(tag, message, th);
    }

    /**
     * Bit 1 replaces the tag with the default and bit 4 clears the throwable, while obj is
     * ignored. For example, i = 5 does both, and i = 4 keeps the caller's tag.
     */
    public static void debugWithDefaults(RtcpLog rtcpLog, String tag, String message, Throwable th, int i, Object obj) {
        if ((i & 1) != 0) {
            tag = "RTCP_Meetings_Client";
        }
        if ((i & 4) != 0) {
            th = null;
        }
        rtcpLog.debug(tag, message, th);
    }

    public final void error(String tag, String message, Throwable th) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Log.e(tag, message, th);
    }

    public static void errorWithDefaults(RtcpLog rtcpLog, String tag, String message, Throwable th, int i, Object obj) {
        if ((i & 1) != 0) {
            tag = "RTCP_Meetings_Client";
        }
        if ((i & 4) != 0) {
            th = null;
        }
        rtcpLog.error(tag, message, th);
    }
}

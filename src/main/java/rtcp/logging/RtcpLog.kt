package rtcp.logging

import android.util.Log

/**
 * Kotlin form of RtcpLog.java (the same members): its Kotlin callers name the arguments and leave
 * out tag and throwable, which the Java file cannot offer.
 */
object RtcpLog {

    private const val DEFAULT_TAG = "RTCP_Meetings_Client"

    fun debug(tag: String = DEFAULT_TAG, message: String?, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    fun error(tag: String = DEFAULT_TAG, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    /**
     * Bit 1 replaces tag with the default tag and bit 4 forces th to null; obj is ignored.
     * Example: mask 5 uses the default tag with no throwable.
     */
    @JvmStatic
    fun debugWithDefaults(rtcpLog: RtcpLog, tag: String, message: String?, th: Throwable?, i: Int, obj: Any?) {
        rtcpLog.debug(if (i and 1 != 0) DEFAULT_TAG else tag, message, if (i and 4 != 0) null else th)
    }

    /**
     * Same mask rules as debugWithDefaults, logging at error level.
     */
    @JvmStatic
    fun errorWithDefaults(rtcpLog: RtcpLog, tag: String, message: String?, th: Throwable?, i: Int, obj: Any?) {
        rtcpLog.error(if (i and 1 != 0) DEFAULT_TAG else tag, message, if (i and 4 != 0) null else th)
    }
}

/*
 * Forwards Ktor WMS client log messages to RtcpLog at debug level under the tag
 * "HttpWMSClientRTCP".
 */
package rtcp.logging;

import io.ktor.client.plugins.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class WmsClientRtcpLogger implements Logger {

    public static final WmsClientRtcpLogger INSTANCE = new WmsClientRtcpLogger();

    private WmsClientRtcpLogger() {
    }

    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        RtcpLog.debugWithDefaults(RtcpLog.INSTANCE, "HttpWMSClientRTCP", message, null, 4, null);
    }
}

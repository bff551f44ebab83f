/*
 * Forwards Ktor HTTP client log messages to RtcpLog at debug level under the tag "HttpClientRTCP".
 */
package rtcp.logging;

import io.ktor.client.plugins.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class HttpClientRtcpLogger implements Logger {

    public static final HttpClientRtcpLogger INSTANCE = new HttpClientRtcpLogger();

    private HttpClientRtcpLogger() {
    }

    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Mask 4 clears the throwable, while the tag passed here is kept.
        RtcpLog.debugWithDefaults(RtcpLog.INSTANCE, "HttpClientRTCP", message, null, 4, null);
    }
}

package telviren.api;

import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Parses RTCP user IDs made of RT_ followed by the user part, and fails with RTCPTelviRenException
 * for any other prefix.
 */
public abstract class UserIdKt {
    /**
     * Extracts the user portion from a RTCP user ID: the part after the separator underscore.
     */
    public static final String extractUserId(String rtcpUserId) {
        try {
            Intrinsics.checkNotNullParameter(rtcpUserId, "<this>");
            // The prefix check is case-sensitive, so "rt_x" is rejected.
            if (!StringsKt.startsWith(rtcpUserId, "RT_", false)) {
                throw new RTCPTelviRenException("Invalid RTCP user id", null, 2, null);
            }
            // After the prefix check, the first underscore is at index 2, so the result starts at
            // index 3. Example: "RT_ab_c" gives "ab_c", and "RT_" gives an empty string.
            int separatorIndex = StringsKt.indexOf(rtcpUserId, "_", 0, false);
            String substringAfter = rtcpUserId.substring(separatorIndex + 1);
            Intrinsics.checkNotNullExpressionValue(substringAfter, "substring(...)");
            return substringAfter;
        } catch (Throwable undeclared) {
            // Every throwable, including the failures raised above, is rethrown unchanged rather
            // than wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

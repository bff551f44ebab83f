/*
 * Immutable request record for one meeting member, keyed by user id, with an optional display
 * name, a request type and a guest flag. The masked constructor fills in defaults for omitted
 * arguments before delegating to the full constructor. The full constructor rejects null for the
 * id and request type but accepts a null name.
 */
package app.meeting2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RTCPMeetingRequest {

    private final String rtcpUserId;

    private final String name;
    private final RequestType requestType;
    private final boolean guest;

    public RTCPMeetingRequest(String rtcpUserId, String name, RequestType requestType, boolean guest, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // In the defaults mask, bit 4 replaces requestType with NONE, and bit 8 derives guest from
        // rtcpUserId via StringsKt.startsWith with "RT_2_". For example, i = 12 applies both defaults, while i = 4
        // keeps the guest value passed in.
        this(rtcpUserId, name, (i & 4) != 0 ? RequestType.NONE : requestType, (i & 8) != 0 ? kotlin.text.StringsKt.startsWith(rtcpUserId, "RT_2_", false) : guest);
    }

    public RTCPMeetingRequest(String rtcpUserId, String name, RequestType requestType, boolean guest) {
        Intrinsics.checkNotNullParameter(rtcpUserId, "rtcpUserId");
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        this.rtcpUserId = rtcpUserId;
        this.name = name;
        this.requestType = requestType;
        this.guest = guest;
    }

    public final String getRtcpUserId() {
        return this.rtcpUserId;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isGuest() {
        return this.guest;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RTCPMeetingRequest)) {
            return false;
        }
        RTCPMeetingRequest rTCPMeetingRequest = (RTCPMeetingRequest) obj;
        if (!Intrinsics.areEqual(this.rtcpUserId, rTCPMeetingRequest.rtcpUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, rTCPMeetingRequest.name)) {
            return false;
        }
        // RequestType values are compared by reference, since enum constants are singletons.
        if (this.requestType != rTCPMeetingRequest.requestType) {
            return false;
        }
        return this.guest == rTCPMeetingRequest.guest;
    }

    @Override
    public int hashCode() {
        // Hashes the fields in order. A null name contributes 0, while rtcpUserId and requestType
        // are non-null because of the constructor checks. For example, a null name, a requestType
        // with hash h and guest false give ((idHash * 31) * 31 + h) * 31 + 1237.
        int hashCode = this.rtcpUserId.hashCode() * 31;
        String str = this.name;
        return ((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.requestType.hashCode()) * 31) + Boolean.hashCode(this.guest);
    }

    @Override
    public String toString() {
        // name is cast to Object so a null name prints as the text null, and the guest flag
        // appears under the label isGuest.
        return "RTCPMeetingRequest(rtcpUserId=" + this.rtcpUserId + ", name=" + ((Object) this.name) + ", requestType=" + this.requestType + ", isGuest=" + this.guest + ')';
    }
}

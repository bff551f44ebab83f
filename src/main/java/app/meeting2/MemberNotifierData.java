package app.meeting2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberNotifierData {

    private final String rtcpUserId;

    private final String name;
    private final boolean guest;

    /**
     * This is a defaults-mask constructor. When bit 4 of i is set, guest was omitted and is
     * instead derived from rtcpUserId by StringsKt.startsWith with "RT_2_". Otherwise the guest value passed
     * in is kept.
     */
    public MemberNotifierData(String rtcpUserId, String name, boolean guest, int i, DefaultConstructorMarker marker) {
        this(rtcpUserId, name, (i & 4) > 0 ? kotlin.text.StringsKt.startsWith(rtcpUserId, "RT_2_", false) : guest);
    }

    /**
     * Both strings are required, and a null makes checkNotNullParameter throw before any field is
     * set.
     */
    /** guest derived from rtcpUserId, the form Kotlin callers write as MemberNotifierData(title, message). */
    public MemberNotifierData(String rtcpUserId, String name) {
        this(rtcpUserId, name, false, 4, null);
    }

    public MemberNotifierData(String rtcpUserId, String name, boolean guest) {
        Intrinsics.checkNotNullParameter(rtcpUserId, "rtcpUserId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.rtcpUserId = rtcpUserId;
        this.name = name;
        this.guest = guest;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberNotifierData)) {
            return false;
        }
        MemberNotifierData memberNotifierData = (MemberNotifierData) obj;
        if (!Intrinsics.areEqual(this.rtcpUserId, memberNotifierData.rtcpUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, memberNotifierData.name)) {
            return false;
        }
        return this.guest == memberNotifierData.guest;
    }

    @Override
    public int hashCode() {
        // Neither string can be null after construction, so no null guard is needed here.
        return (((this.rtcpUserId.hashCode() * 31) + this.name.hashCode()) * 31) + Boolean.hashCode(this.guest);
    }

    @Override
    public String toString() {
        // The guest flag is labelled isGuest in the output.
        return "MemberNotifierData(rtcpUserId=" + this.rtcpUserId + ", name=" + this.name + ", isGuest=" + this.guest + ')';
    }
}

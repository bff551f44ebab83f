/*
 * Holds the settings needed to start or join a meeting: server base URL, app name, start-or-join
 * action, optional IP version, and the custom-domain and polling flags. It is an immutable value
 * type with field-based equality. MeetingConfigMappingKt turns it, together with a Context, into
 * the library's config type.
 */
package rtcp.meetings.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingRemoteConfigs {

    /**
     * Whether the meeting is started or joined.
     */
    @NonNull
    private final MeetingAction meetingAction;

    /**
     * IP version to be used for the meeting.
     */
    @Nullable
    private final String ipVersion;

    /**
     * Server base address, passed unchanged into the library config by MeetingConfigMappingKt.
     */
    @NonNull
    private final String baseUrl;

    @NonNull
    private final String appName;

    /**
     * Indicates whether a custom domain is being used.
     */
    private final boolean isCustomDomain;

    /**
     * Whether polling is used.
     */
    private final boolean usePolling;

    /**
     * MeetingConfigMappingKt maps each constant onto the library's MeetingAction of the same name.
     */
    public enum MeetingAction {
        START,
        JOIN
    }

    // The branding argument is not retained; getBranding() always returns null.
    public MeetingRemoteConfigs(@NonNull String baseUrl, @NonNull String appName, @NonNull MeetingAction meetingAction, @Nullable Analytics branding, @Nullable String ipVersion, boolean isCustomDomain, boolean usePolling) {
        this.baseUrl = baseUrl;
        this.appName = appName;
        this.meetingAction = meetingAction;
        this.ipVersion = ipVersion;
        this.isCustomDomain = isCustomDomain;
        this.usePolling = usePolling;
    }

    /**
     * Bits 8, 16, 32 and 64 default branding and ipVersion to null and the two flags to false;
     * baseUrl, appName and meetingAction must always be given. For example, mask 48 (16 plus 32)
     * passes a null ipVersion and a false isCustomDomain but keeps usePolling from the arguments.
     */
    public MeetingRemoteConfigs(String baseUrl, String appName, MeetingAction meetingAction, Analytics branding, String ipVersion, boolean isCustomDomain, boolean usePolling, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(baseUrl, appName, meetingAction, (mask & 8) != 0 ? null : branding, (mask & 16) != 0 ? null : ipVersion, (mask & 32) != 0 ? false : isCustomDomain, (mask & 64) != 0 ? false : usePolling);
    }

    @NonNull
    public final String getAppName() {
        return this.appName;
    }

    @NonNull
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @Nullable
    public final Analytics getBranding() {
        return null;
    }

    @Nullable
    public final String getIpVersion() {
        return this.ipVersion;
    }

    @NonNull
    public final MeetingAction getMeetingAction() {
        return this.meetingAction;
    }

    /**
     * Compares the six stored fields; branding plays no part because it is not stored.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeetingRemoteConfigs)) {
            return false;
        }
        MeetingRemoteConfigs meetingRemoteConfigs = (MeetingRemoteConfigs) other;
        if (!Intrinsics.areEqual(this.baseUrl, meetingRemoteConfigs.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, meetingRemoteConfigs.appName)) {
            return false;
        }
        if (this.meetingAction != meetingRemoteConfigs.meetingAction) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ipVersion, meetingRemoteConfigs.ipVersion) || this.isCustomDomain != meetingRemoteConfigs.isCustomDomain) {
            return false;
        }
        return this.usePolling == meetingRemoteConfigs.usePolling;
    }

    public final boolean isCustomDomain() {
        return this.isCustomDomain;
    }

    public final boolean isUsePolling() {
        return this.usePolling;
    }

    public int hashCode() {
        // Multiplying by 961 (31 × 31) is the same as folding in one extra field that hashes to 0
        // between meetingAction and ipVersion, the position branding holds in the constructor.
        int result = ((((this.baseUrl.hashCode() * 31) + this.appName.hashCode()) * 31) + this.meetingAction.hashCode()) * 961;
        String ipVersion = this.ipVersion;
        return ((((result + (ipVersion == null ? 0 : ipVersion.hashCode())) * 31) + Boolean.hashCode(this.isCustomDomain)) * 31) + Boolean.hashCode(this.usePolling);
    }

    @NonNull
    public String toString() {
        return "RTCPMeetingsRemoteConfigs(baseUrl=" + this.baseUrl + ", appName=" + this.appName + ", meetingAction=" + this.meetingAction + ", branding=" + null + ", ipVersion=" + this.ipVersion + ", isCustomDomain=" + this.isCustomDomain + ", usePolling=" + this.usePolling + ")";
    }
}

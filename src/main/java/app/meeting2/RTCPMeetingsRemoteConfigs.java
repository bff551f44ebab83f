/*
 * Holds the settings for one meeting connection as an immutable value: base URL, app name, bundle
 * id, whether to start or join, an optional IP version string, and custom-domain and polling
 * flags. equals, hashCode and toString each cover all seven fields in the same order, so two
 * instances built from the same values compare equal and hash alike.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public final class RTCPMeetingsRemoteConfigs {
    private final String baseUrl;
    private final String appName;
    private final String bundleId;
    private final MeetingAction meetingAction;
    private final String ipVersion;
    private final boolean isCustomDomain;
    private final boolean usePolling;

    /**
     * The two actions a configs object can carry; equals compares them by identity.
     */
    public enum MeetingAction {
        START,
        JOIN
    }

    /**
     * baseUrl, appName, bundleId and meetingAction go through Intrinsics.checkNotNullParameter. ipVersion does not, and
     * hashCode maps a null ipVersion to 0.
     */
    public RTCPMeetingsRemoteConfigs(String baseUrl, String appName, String bundleId, MeetingAction meetingAction, String ipVersion, boolean isCustomDomain, boolean usePolling) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(bundleId, "bundleId");
        Intrinsics.checkNotNullParameter(meetingAction, "meetingAction");
        this.baseUrl = baseUrl;
        this.appName = appName;
        this.bundleId = bundleId;
        this.meetingAction = meetingAction;
        this.ipVersion = ipVersion;
        this.isCustomDomain = isCustomDomain;
        this.usePolling = usePolling;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final String getBundleId() {
        return this.bundleId;
    }

    public final String getIpVersion() {
        return this.ipVersion;
    }

    public final MeetingAction getMeetingAction() {
        return this.meetingAction;
    }

    /**
     * Returns false at the first differing field, checking in declaration order. ipVersion is the
     * only field that may be null, and Intrinsics.areEqual treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RTCPMeetingsRemoteConfigs)) {
            return false;
        }
        RTCPMeetingsRemoteConfigs other = (RTCPMeetingsRemoteConfigs) obj;
        if (!Intrinsics.areEqual(this.baseUrl, other.baseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, other.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bundleId, other.bundleId)) {
            return false;
        }
        if (this.meetingAction != other.meetingAction) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ipVersion, other.ipVersion)) {
            return false;
        }
        if (this.isCustomDomain != other.isCustomDomain) {
            return false;
        }
        if (this.usePolling != other.usePolling) {
            return false;
        }
        return true;
    }

    public final boolean getUsePolling() {
        return this.usePolling;
    }

    public int hashCode() {
        // A multiplier-31 fold over the four required fields; their non-null checks in the
        // constructor keep these direct calls from throwing. meetingAction's enum hash is
        // identity-based, so the result differs between JVM runs.
        int result = ((((((this.baseUrl.hashCode() * 31) + this.appName.hashCode()) * 31) + this.bundleId.hashCode()) * 31) + this.meetingAction.hashCode()) * 31;
        String ipVersion = this.ipVersion;
        int ipVersionHash = 0;
        if (ipVersion != null) {
            ipVersionHash = ipVersion.hashCode();
        }
        // A null ipVersion adds 0, then each flag adds 1231 for true or 1237 for false.
        return ((((result + ipVersionHash) * 31) + Boolean.hashCode(this.isCustomDomain)) * 31) + Boolean.hashCode(this.usePolling);
    }

    public final boolean isCustomDomain() {
        return this.isCustomDomain;
    }

    public String toString() {
        // Prints every field, with a null ipVersion shown as "null".
        return "RTCPMeetingsRemoteConfigs(baseUrl=" + this.baseUrl + ", appName=" + this.appName + ", bundleId=" + this.bundleId + ", meetingAction=" + this.meetingAction + ", ipVersion=" + this.ipVersion + ", isCustomDomain=" + this.isCustomDomain + ", usePolling=" + this.usePolling + ')';
    }
}

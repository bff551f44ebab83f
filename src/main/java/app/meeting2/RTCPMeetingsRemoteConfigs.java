package app.meeting2;

import dd.t_2;

/**
 * Immutable value holder. ipVersion is the only reference field that may be null.
 */
public final class RTCPMeetingsRemoteConfigs {
    private final String baseUrl;
    private final String appName;
    private final String bundleId;
    private final MeetingAction meetingAction;
    private final String ipVersion;
    private final boolean isCustomDomain;
    private final boolean usePolling;

    /**
     * Selects whether the meeting is started or joined.
     */
    public enum MeetingAction {
        START,
        JOIN
    }

    /**
     * baseUrl, appName, bundleId and meetingAction go through t_2.f. ipVersion does not, and
     * hashCode maps a null ipVersion to 0.
     */
    public RTCPMeetingsRemoteConfigs(String baseUrl, String appName, String bundleId, MeetingAction meetingAction, String ipVersion, boolean isCustomDomain, boolean usePolling) {
        t_2.f(baseUrl, "baseUrl");
        t_2.f(appName, "appName");
        t_2.f(bundleId, "bundleId");
        t_2.f(meetingAction, "meetingAction");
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
     * Compares all seven fields. Keep this list in step with hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RTCPMeetingsRemoteConfigs)) {
            return false;
        }
        RTCPMeetingsRemoteConfigs other = (RTCPMeetingsRemoteConfigs) obj;
        if (!t_2.a(this.baseUrl, other.baseUrl)) {
            return false;
        }
        if (!t_2.a(this.appName, other.appName)) {
            return false;
        }
        if (!t_2.a(this.bundleId, other.bundleId)) {
            return false;
        }
        if (this.meetingAction != other.meetingAction) {
            return false;
        }
        if (!t_2.a(this.ipVersion, other.ipVersion)) {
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
        // These four fields are dereferenced without a null check.
        int result = ((((((this.baseUrl.hashCode() * 31) + this.appName.hashCode()) * 31) + this.bundleId.hashCode()) * 31) + this.meetingAction.hashCode()) * 31;
        String ipVersion = this.ipVersion;
        int ipVersionHash = 0;
        if (ipVersion != null) {
            ipVersionHash = ipVersion.hashCode();
        }
        return ((((result + ipVersionHash) * 31) + Boolean.hashCode(this.isCustomDomain)) * 31) + Boolean.hashCode(this.usePolling);
    }

    public final boolean isCustomDomain() {
        return this.isCustomDomain;
    }

    public String toString() {
        return "RTCPMeetingsRemoteConfigs(baseUrl=" + this.baseUrl + ", appName=" + this.appName + ", bundleId=" + this.bundleId + ", meetingAction=" + this.meetingAction + ", ipVersion=" + this.ipVersion + ", isCustomDomain=" + this.isCustomDomain + ", usePolling=" + this.usePolling + ')';
    }
}

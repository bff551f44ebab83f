/*
 * Holds one meeting participant as a value: an id, an optional display name, view type, activity
 * state, role, audio, video and speaking flags, two optional stream ids, an optional MeetingVideo,
 * and ringing, spotlight and guest flags. Every field is final except meetingVideo, which
 * setMeetingVideo may replace after construction. The mask constructor and copy$default serve
 * Kotlin default arguments, and each of the fifteen low mask bits stands for one parameter in
 * declaration order. equals, hashCode and toString all cover the same fifteen fields, so two
 * members are equal only when every field matches.
 */
package app.meeting2;

import app.call.connection.MeetingVideo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RTCPMeetingsMember {
    private final String rtcpUserId;
    private final String name;
    private final ShareType viewType;
    private final MemberActivityState memberType;
    private final AdminRole role;
    private final boolean audioEnabled;
    private final boolean enableAudioRestricted;
    private final boolean videoEnabled;
    private final boolean speaking;
    private final String stageStreamId;
    private final String gridStreamId;
    /**
     * This is the one mutable field. Because equals and hashCode read it, replacing it on a member
     * stored in a HashSet or used as a HashMap key leaves that entry under its old hash, where
     * lookups no longer find it.
     */
    private MeetingVideo meetingVideo;
    private final boolean ringing;
    private final boolean isInSpotlight;
    /**
     * Stored as passed. Only the mask constructor derives it from rtcpUserId, so the primary
     * constructor and copy never recompute it when the id changes.
     */
    private final boolean isGuest;

    public RTCPMeetingsMember(
            String rtcpUserId,
            String name,
            ShareType viewType,
            MemberActivityState memberType,
            AdminRole role,
            boolean audioEnabled,
            boolean enableAudioRestricted,
            boolean videoEnabled,
            boolean speaking,
            String stageStreamId,
            String gridStreamId,
            MeetingVideo meetingVideo,
            boolean ringing,
            boolean isInSpotlight,
            boolean isGuest
    ) {
        // rtcpUserId, viewType, memberType and role go through Intrinsics.checkNotNullParameter. name, the two stream ids and
        // meetingVideo do not, and hashCode treats those four as possibly null.
        Intrinsics.checkNotNullParameter(rtcpUserId, "rtcpUserId");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(role, "role");
        this.rtcpUserId = rtcpUserId;
        this.name = name;
        this.viewType = viewType;
        this.memberType = memberType;
        this.role = role;
        this.audioEnabled = audioEnabled;
        this.enableAudioRestricted = enableAudioRestricted;
        this.videoEnabled = videoEnabled;
        this.speaking = speaking;
        this.stageStreamId = stageStreamId;
        this.gridStreamId = gridStreamId;
        this.meetingVideo = meetingVideo;
        this.ringing = ringing;
        this.isInSpotlight = isInSpotlight;
        this.isGuest = isGuest;
    }

    // Each bit set in mask replaces the matching argument with its default; guests are ids starting with "RT_2_".
    public RTCPMeetingsMember(String rtcpUserId, String name, ShareType viewType, MemberActivityState memberType, AdminRole role, boolean audioEnabled, boolean enableAudioRestricted, boolean videoEnabled, boolean speaking, String stageStreamId, String gridStreamId, MeetingVideo meetingVideo, boolean ringing, boolean isInSpotlight, boolean isGuest, int mask, DefaultConstructorMarker marker) {
        // Bit values run from 1 (rtcpUserId) to 16384 (isGuest). The defaults are "RT_", a null
        // name, ShareType.USER, MemberActivityState.SILENT and AdminRole.NONE, with audio and
        // video on, every other flag false and every other reference null. The guest test reads
        // the same id the first argument gets: mask 16385 yields id "RT_" and isGuest false, while
        // mask 16384 with id "RT_2_7" keeps that id and sets isGuest true.
        this((mask & 1) != 0 ? "RT_" : rtcpUserId, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? ShareType.USER : viewType, (mask & 8) != 0 ? MemberActivityState.SILENT : memberType, (mask & 16) != 0 ? AdminRole.NONE : role, (mask & 32) != 0 ? true : audioEnabled, (mask & 64) != 0 ? false : enableAudioRestricted, (mask & 128) != 0 ? true : videoEnabled, (mask & 256) != 0 ? false : speaking, (mask & 512) != 0 ? null : stageStreamId, (mask & 1024) != 0 ? null : gridStreamId, (mask & 2048) != 0 ? null : meetingVideo, (mask & 4096) != 0 ? false : ringing, (mask & 8192) != 0 ? false : isInSpotlight, (mask & 16384) != 0 ? StringsKt.startsWith((mask & 1) != 0 ? "RT_" : rtcpUserId, "RT_2_", false) : isGuest);
    }

    /**
     * Here a set bit keeps the member's current value instead of a default. So mask 0 uses every
     * argument, and mask 32767 (all fifteen bits) returns an equal member. isGuest has its own
     * bit, so changing only rtcpUserId with mask 32766 carries the old guest flag over. The
     * trailing Object is not read.
     */
    public static /* synthetic */ RTCPMeetingsMember copy$default(RTCPMeetingsMember member, String rtcpUserId, String name, ShareType viewType, MemberActivityState memberType, AdminRole role, boolean audioEnabled, boolean enableAudioRestricted, boolean videoEnabled, boolean speaking, String stageStreamId, String gridStreamId, MeetingVideo meetingVideo, boolean ringing, boolean isInSpotlight, boolean isGuest, int mask, Object obj) {
        return member.copy((mask & 1) != 0 ? member.rtcpUserId : rtcpUserId, (mask & 2) != 0 ? member.name : name, (mask & 4) != 0 ? member.viewType : viewType, (mask & 8) != 0 ? member.memberType : memberType, (mask & 16) != 0 ? member.role : role, (mask & 32) != 0 ? member.audioEnabled : audioEnabled, (mask & 64) != 0 ? member.enableAudioRestricted : enableAudioRestricted, (mask & 128) != 0 ? member.videoEnabled : videoEnabled, (mask & 256) != 0 ? member.speaking : speaking, (mask & 512) != 0 ? member.stageStreamId : stageStreamId, (mask & 1024) != 0 ? member.gridStreamId : gridStreamId, (mask & 2048) != 0 ? member.meetingVideo : meetingVideo, (mask & 4096) != 0 ? member.ringing : ringing, (mask & 8192) != 0 ? member.isInSpotlight : isInSpotlight, (mask & 16384) != 0 ? member.isGuest : isGuest);
    }

    public final RTCPMeetingsMember copy(
            String rtcpUserId,
            String name,
            ShareType viewType,
            MemberActivityState memberType,
            AdminRole role,
            boolean audioEnabled,
            boolean enableAudioRestricted,
            boolean videoEnabled,
            boolean speaking,
            String stageStreamId,
            String gridStreamId,
            MeetingVideo meetingVideo,
            boolean ringing,
            boolean isInSpotlight,
            boolean isGuest) {
        // Checks the same four non-null parameters as the primary constructor before building the
        // new instance; the original member is left unchanged.
        Intrinsics.checkNotNullParameter(rtcpUserId, "rtcpUserId");
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(role, "role");
        return new RTCPMeetingsMember(rtcpUserId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, stageStreamId, gridStreamId, meetingVideo, ringing, isInSpotlight, isGuest);
    }

    public final boolean getAudioEnabled() {
        return this.audioEnabled;
    }

    public final boolean getEnableAudioRestricted() {
        return this.enableAudioRestricted;
    }

    public final String getGridStreamId() {
        return this.gridStreamId;
    }

    /**
     * Compares all fifteen fields in declaration order and returns false at the first mismatch.
     * Enums are compared by identity, and nullable references go through Intrinsics.areEqual,
     * which treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RTCPMeetingsMember)) {
            return false;
        }
        RTCPMeetingsMember other = (RTCPMeetingsMember) obj;
        if (!Intrinsics.areEqual(this.rtcpUserId, other.rtcpUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.viewType != other.viewType) {
            return false;
        }
        if (this.memberType != other.memberType) {
            return false;
        }
        if (this.role != other.role) {
            return false;
        }
        if (this.audioEnabled != other.audioEnabled) {
            return false;
        }
        if (this.enableAudioRestricted != other.enableAudioRestricted) {
            return false;
        }
        if (this.videoEnabled != other.videoEnabled) {
            return false;
        }
        if (this.speaking != other.speaking) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stageStreamId, other.stageStreamId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gridStreamId, other.gridStreamId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meetingVideo, other.meetingVideo)) {
            return false;
        }
        if (this.ringing != other.ringing) {
            return false;
        }
        if (this.isInSpotlight != other.isInSpotlight) {
            return false;
        }
        if (this.isGuest != other.isGuest) {
            return false;
        }
        return true;
    }

    public final MeetingVideo getMeetingVideo() {
        return this.meetingVideo;
    }

    public final MemberActivityState getMemberType() {
        return this.memberType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRtcpUserId() {
        return this.rtcpUserId;
    }

    public final ShareType getViewType() {
        return this.viewType;
    }

    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, so equal members give
        // equal hashes. rtcpUserId and the enums are read directly, while name, the stream ids and
        // meetingVideo add 0 when null.
        int result = this.rtcpUserId.hashCode() * 31;
        String name = this.name;
        // Enum hashCode is Object's identity hash, so this value changes between JVM runs and
        // should not be persisted.
        int withFlags = (((((((((((((((result + (name == null ? 0 : name.hashCode())) * 31) + this.viewType.hashCode()) * 31) + this.memberType.hashCode()) * 31) + this.role.hashCode()) * 31) + Boolean.hashCode(this.audioEnabled)) * 31) + Boolean.hashCode(this.enableAudioRestricted)) * 31) + Boolean.hashCode(this.videoEnabled)) * 31) + Boolean.hashCode(this.speaking)) * 31;
        String stageStreamId = this.stageStreamId;
        int withStage = (withFlags + (stageStreamId == null ? 0 : stageStreamId.hashCode())) * 31;
        String gridStreamId = this.gridStreamId;
        int withGrid = (withStage + (gridStreamId == null ? 0 : gridStreamId.hashCode())) * 31;
        MeetingVideo meetingVideo = this.meetingVideo;
        int meetingVideoHash = 0;
        if (meetingVideo != null) {
            meetingVideoHash = meetingVideo.hashCode();
        }
        // Adds meetingVideo's hash and then the last three flags; Boolean.hashCode gives 1231 for
        // true and 1237 for false.
        return ((((((withGrid + meetingVideoHash) * 31) + Boolean.hashCode(this.ringing)) * 31) + Boolean.hashCode(this.isInSpotlight)) * 31) + Boolean.hashCode(this.isGuest);
    }

    public final boolean isGuest() {
        return this.isGuest;
    }

    public final boolean isInSpotlight() {
        return this.isInSpotlight;
    }

    public final boolean getRinging() {
        return this.ringing;
    }

    public final AdminRole getRole() {
        return this.role;
    }

    public final boolean getSpeaking() {
        return this.speaking;
    }

    public final String getStageStreamId() {
        return this.stageStreamId;
    }

    public final boolean getVideoEnabled() {
        return this.videoEnabled;
    }

    /**
     * Accepts null, which then counts as 0 in hashCode and prints as "null" in toString.
     */
    public final void setMeetingVideo(MeetingVideo meetingVideo) {
        this.meetingVideo = meetingVideo;
    }

    public String toString() {
        // Lists every field by name in declaration order; null references print as "null", and
        // meetingVideo uses its own toString.
        return "RTCPMeetingsMember(rtcpUserId=" + this.rtcpUserId + ", name=" + this.name + ", viewType=" + this.viewType + ", memberType=" + this.memberType + ", role=" + this.role + ", audioEnabled=" + this.audioEnabled + ", enableAudioRestricted=" + this.enableAudioRestricted + ", videoEnabled=" + this.videoEnabled + ", speaking=" + this.speaking + ", stageStreamId=" + this.stageStreamId + ", gridStreamId=" + this.gridStreamId + ", meetingVideo=" + this.meetingVideo + ", ringing=" + this.ringing + ", isInSpotlight=" + this.isInSpotlight + ", isGuest=" + this.isGuest + ')';
    }
}

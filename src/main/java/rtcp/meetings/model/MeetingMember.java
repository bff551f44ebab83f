/*
 * Immutable snapshot of one meeting participant: two identifiers, display name, audio and video
 * flags, activity state, admin role, and spotlight and guest status. Equality covers all ten
 * fields, so two snapshots that differ only in, say, audio state are unequal.
 * MeetingMemberMappingKt produces instances from the library's member type and derives userId from
 * rtcpUserId.
 */
package rtcp.meetings.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingMember {

    /**
     * Identifier as given by the meeting library; when mapping, userId is extracted from it.
     */
    @NonNull
    private final String rtcpUserId;

    @NonNull
    private final String userId;

    /**
     * May be null; equals treats two null names as equal, and hashCode counts a null name as 0.
     */
    @Nullable
    private final String name;

    private final boolean videoEnabled;

    private final boolean enableAudioRestricted;

    /**
     * Defaults to SILENT when it is omitted through the masked constructor.
     */
    @NonNull
    private final MemberActivity memberType;

    /**
     * Defaults to MeetingRole.NONE when it is omitted through the masked constructor.
     */
    @NonNull
    private final MeetingRole role;

    private final boolean isGuest;

    private final boolean isInSpotlight;

    private final boolean audioEnabled;

    public MeetingMember(@NonNull String userId, @NonNull String rtcpUserId, @Nullable String name, boolean audioEnabled, boolean enableAudioRestricted, boolean videoEnabled, @NonNull MemberActivity memberType, @NonNull MeetingRole role, boolean isInSpotlight, boolean isGuest) {
        this.userId = userId;
        this.rtcpUserId = rtcpUserId;
        this.name = name;
        this.audioEnabled = audioEnabled;
        this.enableAudioRestricted = enableAudioRestricted;
        this.videoEnabled = videoEnabled;
        this.memberType = memberType;
        this.role = role;
        this.isInSpotlight = isInSpotlight;
        this.isGuest = isGuest;
    }

    /**
     * Mask bits 8, 16, 32, 64, 128, 256 and 512 default, in order, audioEnabled,
     * enableAudioRestricted, videoEnabled, memberType, role, isInSpotlight and isGuest, giving
     * false for the flags, SILENT for memberType and NONE for role. userId, rtcpUserId and name
     * have no bit. For example, mask 40 (8 plus 32) forces audio and video off and keeps the other
     * arguments.
     */
    public MeetingMember(String userId, String rtcpUserId, String name, boolean audioEnabled, boolean enableAudioRestricted, boolean videoEnabled, MemberActivity memberType, MeetingRole meetingRole, boolean isInSpotlight, boolean isGuest, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(userId, rtcpUserId, name, (mask & 8) != 0 ? false : audioEnabled, (mask & 16) != 0 ? false : enableAudioRestricted, (mask & 32) != 0 ? false : videoEnabled, (mask & 64) != 0 ? MemberActivity.SILENT : memberType, (mask & 128) != 0 ? MeetingRole.NONE : meetingRole, (mask & 256) != 0 ? false : isInSpotlight, (mask & 512) != 0 ? false : isGuest);
    }

    public final boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    public final boolean isEnableAudioRestricted() {
        return this.enableAudioRestricted;
    }

    @NonNull
    public final MemberActivity getMemberType() {
        return this.memberType;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @NonNull
    public final MeetingRole getRole() {
        return this.role;
    }

    @NonNull
    public final String getRtcpUserId() {
        return this.rtcpUserId;
    }

    @NonNull
    public final String getUserId() {
        return this.userId;
    }

    /**
     * Compares every field, identifiers first; the order only affects how soon a mismatch returns
     * false.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeetingMember)) {
            return false;
        }
        MeetingMember meetingMember = (MeetingMember) other;
        if (!Intrinsics.areEqual(this.userId, meetingMember.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rtcpUserId, meetingMember.rtcpUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, meetingMember.name) || this.audioEnabled != meetingMember.audioEnabled || this.enableAudioRestricted != meetingMember.enableAudioRestricted || this.videoEnabled != meetingMember.videoEnabled || this.memberType != meetingMember.memberType || this.role != meetingMember.role) {
            return false;
        }
        if (this.isInSpotlight != meetingMember.isInSpotlight) {
            return false;
        }
        return this.isGuest == meetingMember.isGuest;
    }

    public final boolean isGuest() {
        return this.isGuest;
    }

    public final boolean isInSpotlight() {
        return this.isInSpotlight;
    }

    /**
     * Folds the same fields that equals compares, in the same order, multiplying by 31 at each
     * step, so members that are equal always hash alike.
     */
    public int hashCode() {
        int result = ((this.userId.hashCode() * 31) + this.rtcpUserId.hashCode()) * 31;
        String name = this.name;
        return ((((((((((((((result + (name == null ? 0 : name.hashCode())) * 31) + Boolean.hashCode(this.audioEnabled)) * 31) + Boolean.hashCode(this.enableAudioRestricted)) * 31) + Boolean.hashCode(this.videoEnabled)) * 31) + this.memberType.hashCode()) * 31) + this.role.hashCode()) * 31) + Boolean.hashCode(this.isInSpotlight)) * 31) + Boolean.hashCode(this.isGuest);
    }

    @NonNull
    public String toString() {
        return "RTCPMeetingsMember(userId=" + this.userId + ", rtcpUserId=" + this.rtcpUserId + ", name=" + this.name + ", audioEnabled=" + this.audioEnabled + ", enableAudioRestricted=" + this.enableAudioRestricted + ", videoEnabled=" + this.videoEnabled + ", memberType=" + this.memberType + ", role=" + this.role + ", isInSpotlight=" + this.isInSpotlight + ", isGuest=" + this.isGuest + ")";
    }
}

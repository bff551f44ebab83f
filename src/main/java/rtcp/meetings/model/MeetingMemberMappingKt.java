/*
 * Turns the meeting library's RTCPMeetingsMember into the app's MeetingMember, converting member
 * type and role through their mapping helpers.
 */
package rtcp.meetings.model;

import androidx.annotation.NonNull;

import app.meeting2.RTCPMeetingsMember;

import telviren.api.UserIdKt;

public abstract class MeetingMemberMappingKt {

    @NonNull
    public static final MeetingMember toMeetingMember(@NonNull RTCPMeetingsMember rtcpMeetingsMember) {
        // userId is extracted from rtcpUserId, so both fields come from the same source value;
        // name and the flags are copied directly.
        return new MeetingMember(UserIdKt.extractUserId(rtcpMeetingsMember.getRtcpUserId()), rtcpMeetingsMember.getRtcpUserId(), rtcpMeetingsMember.getName(), rtcpMeetingsMember.getAudioEnabled(), rtcpMeetingsMember.getEnableAudioRestricted(), rtcpMeetingsMember.getVideoEnabled(), MemberActivityMappingKt.toMemberActivity(rtcpMeetingsMember.getMemberType()), MeetingRoleMappingKt.toMeetingRole(rtcpMeetingsMember.getRole()), rtcpMeetingsMember.isInSpotlight(), rtcpMeetingsMember.isGuest());
    }
}

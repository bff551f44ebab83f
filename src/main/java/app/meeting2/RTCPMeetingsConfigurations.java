package app.meeting2;

import app.date.GmtDateFactory;
import kotlin.jvm.internal.Intrinsics;
import meetings.remote.entities.FeatureFlags;
import meetings.remote.entities.PeopleListAdapter;
import app.mapping.ConfigMapperKt;
import app.mapping.SubtitleMapperKt;
import td.B_2;
import td.D_2;
import td.L_2;
import td.N_2;
import td.h_2;
import td.w_2;
import td.x_2;

/**
 * The plain commonAcl, userAclName and userAclValue fields keep the constructor values, while the
 * live values sit in the flows. equals, hashCode and toString use only the constructor snapshot,
 * so the setters and emitCommonAcl never change equality.
 */
public final class RTCPMeetingsConfigurations {

    private final String userId;

    private final String username;
    private final Integer commonAcl;
    private final String userAclName;
    private final Integer userAclValue;
    private boolean userSkipWaitingRoom;
    private final boolean recordingEnabled;

     private final w_2 commonAclEvents;

    private final B_2 commonAclFlow;


    private final x_2 userAclNameState;

    private final L_2 userAclNameFlow;

    private final x_2 userAclValueState;

    private final L_2 userAclValueFlow;

    /**
     * This holds an offset from the local clock, not an absolute time. It stays null until
     * setJoinTime receives a non-null value.
     */
    private Long joinTime;

    private SessionConfig hostInfo;

    private SessionFlags userInfo;

    public final void emitCommonAcl(final int n) {
        this.commonAclEvents.g(n);
    }

    public final void setHostInfo(final PeopleListAdapter peopleListAdapter) {
        // A null adapter clears hostInfo.
        this.hostInfo = ((peopleListAdapter != null) ? ConfigMapperKt.toConfig(peopleListAdapter) : null);
    }

    public final void setJoinTime(final Long n) {
        if (n != null) {
            // Only the difference from the current time is stored, so getJoinTime keeps advancing
            // with the clock. If it is set to 10000 when now is 9000, the offset is 1000, and at
            // 9500 it returns 10500. A null argument leaves any earlier offset in place.
            this.joinTime = n - GmtDateFactory.nowMillis();
        }
    }

    public final void setUserInfo(final FeatureFlags featureFlags) {
        // A null argument clears userInfo.
        this.userInfo = ((featureFlags != null) ? SubtitleMapperKt.toSessionFlags(featureFlags) : null);
    }

    public final void setUserAclName(final String s) {
        Intrinsics.checkNotNullParameter((Object)s, "userACLName");
        // A null name throws. Only the state is updated, while the userAclName field keeps its
        // constructor value.
        this.userAclNameState.setValue(s);
    }

    public final void setUserAclValue(final int i) {
        this.userAclValueState.setValue(i);
    }


    public RTCPMeetingsConfigurations(final String s, final String s2, final Integer commonAcl, final String userAclName, final Integer userAclValue, final boolean userSkipWaitingRoom, final boolean recordingEnabled) {
        super();
        this.userId = s;
        this.username = s2;
        this.commonAcl = commonAcl;
        this.userAclName = userAclName;
        this.userAclValue = userAclValue;
        this.userSkipWaitingRoom = userSkipWaitingRoom;
        this.recordingEnabled = recordingEnabled;
        // commonAclEvents has to exist before commonAclFlow wraps it on the next line, and before
        // the initial value is emitted at the end of this constructor.
        this.commonAclEvents = D_2.b(1, 0, rd.d_2.DROP_OLDEST, 2, null);
        this.commonAclFlow = h_2.b(this.commonAclEvents);
        // Each state starts from its constructor value, and the exposed flow is derived from that
        // state.
        this.userAclNameState = N_2.a(userAclName);
        this.userAclNameFlow = h_2.c(this.userAclNameState);
        this.userAclValueState = N_2.a(userAclValue);
        this.userAclValueFlow = h_2.c(this.userAclValueState);
        // The initial commonAcl is emitted last, after every flow is built. It may be null.
        this.commonAclEvents.g(commonAcl);
    }

    public final B_2 getCommonAclFlow() {
        return this.commonAclFlow;
    }

    public final boolean isCommonAclAudio() {
        // Audio, chat and polling depend only on the common ACL value read from commonAclFlow, and
        // they ignore the user ACL.
        return HostControl.Companion.hasAudio((Integer) Pc.s_2.j0(getCommonAclFlow().c()));
    }

    public final boolean isCommonAclVideo() {
        // Video is reported only while the user ACL does not grant screen share.
        return HostControl.Companion.hasVideo((Integer) Pc.s_2.j0(getCommonAclFlow().c())) && !this.isUserAclScreenShare();
    }

    public final boolean isCommonAclScreenShare() {
        // Screen share follows the same rule as video: it is false whenever the user ACL grants
        // screen share.
        return HostControl.Companion.hasScreenShare((Integer) Pc.s_2.j0(getCommonAclFlow().c())) && !this.isUserAclScreenShare();
    }

    public final boolean isCommonAclRecording() {
        // Recording needs the user ACL to grant neither screen share nor recording.
        return HostControl.Companion.hasRecording((Integer) Pc.s_2.j0(getCommonAclFlow().c())) && !this.isUserAclScreenShare() && !this.isUserAclRecording();
    }

    public final boolean isCommonAclChat() {
        return HostControl.Companion.hasChat((Integer) Pc.s_2.j0(getCommonAclFlow().c()));
    }

    public final boolean isCommonAclPolling() {
        return HostControl.Companion.hasPolling((Integer) Pc.s_2.j0(getCommonAclFlow().c()));
    }

    public final SessionConfig getHostInfo() {
        return this.hostInfo;
    }

    /**
     * Without a stored offset this returns the current time.
     */
    public final long getJoinTime() {
        final Long joinTime = this.joinTime;
        if (joinTime != null) {
            return joinTime + GmtDateFactory.nowMillis();
        }
        return GmtDateFactory.nowMillis();
    }

    public final SessionFlags getUserInfo() {
        return this.userInfo;
    }

    public final L_2 getUserAclValueFlow() {
        return this.userAclValueFlow;
    }

    public final boolean isUserAclAudio() {
        // The user checks read the current value of userAclValueFlow, so they reflect
        // setUserAclValue and not the userAclValue field.
        return MeetingPermission.Companion.hasAudio((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclPolling() {
        return MeetingPermission.Companion.hasPolling((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclChat() {
        return MeetingPermission.Companion.hasChat((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclScreenShare() {
        return MeetingPermission.Companion.hasScreenShare((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclVideo() {
        return MeetingPermission.Companion.hasVideo((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclFileTransfer() {
        return MeetingPermission.Companion.hasFileTransfer((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclRecording() {
        return MeetingPermission.Companion.hasRecording((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclBreakout() {
        return MeetingPermission.Companion.hasBreakout((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclAnnotation() {
        return MeetingPermission.Companion.hasAnnotation((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclRemoteControl() {
        return MeetingPermission.Companion.hasRemoteControl((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclReactions() {
        return MeetingPermission.Companion.hasReactions((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclRaiseHand() {
        return MeetingPermission.Companion.hasRaiseHand((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclLockMeeting() {
        return MeetingPermission.Companion.hasLockMeeting((Integer) this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclLayoutChange() {
        return MeetingPermission.Companion.hasLayoutChange((Integer) this.userAclValueFlow.getValue());
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isUserSkipWaitingRoom() {
        return this.userSkipWaitingRoom;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RTCPMeetingsConfigurations)) {
            return false;
        }

        RTCPMeetingsConfigurations that = (RTCPMeetingsConfigurations) o;

        if (!Intrinsics.areEqual(userId, that.userId)) return false;
        if (!Intrinsics.areEqual(username, that.username)) return false;
        if (!Intrinsics.areEqual(commonAcl, that.commonAcl)) return false;
        if (!Intrinsics.areEqual(userAclName, that.userAclName)) return false;
        if (!Intrinsics.areEqual(userAclValue, that.userAclValue)) return false;
        if (userSkipWaitingRoom != that.userSkipWaitingRoom) return false;
        return recordingEnabled == that.recordingEnabled;
    }

    @Override
    public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (commonAcl != null ? commonAcl.hashCode() : 0);
        result = 31 * result + (userAclName != null ? userAclName.hashCode() : 0);
        result = 31 * result + (userAclValue != null ? userAclValue.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(userSkipWaitingRoom);
        result = 31 * result + Boolean.hashCode(recordingEnabled);
        return result;
    }

    @Override
    public String toString() {
        // Prints constructor values under abbreviated labels: cACL, uACLName, uACLValue.
        return "RTCPMeetingsConfigurations(" +
                "userId=" + userId +
                ", username=" + username +
                ", cACL=" + commonAcl +
                ", uACLName=" + userAclName +
                ", uACLValue=" + userAclValue +
                ", userSkipWaitingRoom=" + userSkipWaitingRoom +
                ", recordingEnabled=" + recordingEnabled +
                ')';
    }
}

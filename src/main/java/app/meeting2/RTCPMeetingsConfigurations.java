/*
 * Holds one user's meeting configuration and answers permission questions from two access-control
 * integers. The common ACL travels through a shared flow that replays its latest value, and the
 * user ACL name and value live in state flows. Collectors can therefore react to changes, while
 * the boolean checks read the current value at call time. Join time is kept as an offset from the
 * clock, so getJoinTime moves forward with elapsed time. Host info and user flags start null and
 * are filled in through their setters after construction.
 */
package app.meeting2;

import app.date.GmtDateFactory;
import kotlin.jvm.internal.Intrinsics;
import meetings.remote.entities.FeatureFlags;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The conference checks read HostControl's checks of the common ACL, and the user checks
 * MeetingPermission's checks of the user ACL, each in the order the checkers declare them.
 *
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

     /**
      * Replay 1, no extra buffer and DROP_OLDEST mean tryEmit never fails. Each emission replaces
      * the single cached value, which the common ACL checks read.
      */
     private final MutableSharedFlow<Integer> commonAclEvents;

    private final SharedFlow<Integer> commonAclFlow;


    /**
     * StateFlow drops a setValue equal to the current value, so collectors see a change only when
     * the name actually differs.
     */
    private final MutableStateFlow<String> userAclNameState;

    private final StateFlow<String> userAclNameFlow;

    private final MutableStateFlow<Integer> userAclValueState;

    private final StateFlow<Integer> userAclValueFlow;

    /**
     * The offset between the given join time and the clock when it was set; null means no join
     * time yet.
     */
    private Long joinTime;

    /**
     * Null until setHostInfo is called.
     */
    private SessionConfig hostInfo;

    private SessionFlags userInfo;

    public final void emitCommonAcl(final int n) {
        // Succeeds without suspending because of the overflow policy, and the new value is what
        // the common checks see from the next call on.
        this.commonAclEvents.tryEmit(n);
    }

    public final void setHostInfo(final SessionConfig sessionConfig) {
        // A null config clears hostInfo.
        this.hostInfo = sessionConfig;
    }

    public final void setJoinTime(final Long n) {
        // A null argument is ignored and keeps any earlier offset. Example: setting 1000 when the
        // clock reads 400 stores 600, and reading at 700 returns 1300.
        if (n != null) {
            this.joinTime = n - GmtDateFactory.nowMillis();
        }
    }

    public final void setUserInfo(final FeatureFlags featureFlags) {
        // Each call wraps the flags in a new SessionFlags, and null clears the previous value.
        this.userInfo = ((featureFlags != null) ? new SessionFlags(featureFlags) : null);
    }

    public final void setUserAclName(final String s) {
        // A null name is rejected with an exception before the state changes.
        Intrinsics.checkNotNullParameter((Object)s, "userACLName");
        this.userAclNameState.setValue(s);
    }

    public final void setUserAclValue(final int i) {
        this.userAclValueState.setValue(i);
    }


    /**
     * userAclName and userAclValue may be null and seed the state flows as they are.
     */
    public RTCPMeetingsConfigurations(final String s, final String s2, final Integer commonAcl, final String userAclName, final Integer userAclValue, final boolean userSkipWaitingRoom, final boolean recordingEnabled) {
        super();
        this.userId = s;
        this.username = s2;
        this.commonAcl = commonAcl;
        this.userAclName = userAclName;
        this.userAclValue = userAclValue;
        this.userSkipWaitingRoom = userSkipWaitingRoom;
        this.recordingEnabled = recordingEnabled;
        // The flows are built before the emit at the end of the constructor; emitting earlier
        // would fail on an unset field.
        this.commonAclEvents = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
        this.commonAclFlow = FlowKt.asSharedFlow(this.commonAclEvents);
        this.userAclNameState = StateFlowKt.MutableStateFlow(userAclName);
        this.userAclNameFlow = FlowKt.asStateFlow(this.userAclNameState);
        this.userAclValueState = StateFlowKt.MutableStateFlow(userAclValue);
        this.userAclValueFlow = FlowKt.asStateFlow(this.userAclValueState);
        // Seeds the replay cache with the constructor value, possibly null, so the common checks
        // have a value before any emitCommonAcl call.
        this.commonAclEvents.tryEmit(commonAcl);
    }

    public final SharedFlow<Integer> getCommonAclFlow() {
        return this.commonAclFlow;
    }

    public final boolean isCommonAclAudio() {
        // firstOrNull on the replay cache yields the latest common ACL, or null when the cache is
        // empty or holds a null seed.
        return HostControl.Companion.isEnableWaitingRoom(CollectionsKt.firstOrNull(getCommonAclFlow().getReplayCache()));
    }

    public final boolean isCommonAclVideo() {
        // The common restriction counts only while the user ACL lacks the bit isUserAclScreenShare
        // reads. For example, if MeetingPermission.isRing is true for the user ACL, this returns
        // false whatever the common ACL says.
        return HostControl.Companion.isDisallowScreenShare(CollectionsKt.firstOrNull(getCommonAclFlow().getReplayCache())) && !this.isUserAclScreenShare();
    }

    public final boolean isCommonAclScreenShare() {
        return HostControl.Companion.isRestrictAssignCoHost(CollectionsKt.firstOrNull(getCommonAclFlow().getReplayCache())) && !this.isUserAclScreenShare();
    }

    public final boolean isCommonAclRecording() {
        // Needs the HostControl check to be true, and both user checks, isUserAclScreenShare and
        // isUserAclRecording, to be false.
        return HostControl.Companion.isRestrictVideo(CollectionsKt.firstOrNull(getCommonAclFlow().getReplayCache())) && !this.isUserAclScreenShare() && !this.isUserAclRecording();
    }

    public final boolean isCommonAclChat() {
        return HostControl.Companion.isRestrictScreenShare(CollectionsKt.firstOrNull(getCommonAclFlow().getReplayCache()));
    }

    public final boolean isCommonAclPolling() {
        return HostControl.Companion.isRestrictUnmuteVideo(CollectionsKt.firstOrNull(getCommonAclFlow().getReplayCache()));
    }

    public final SessionConfig getHostInfo() {
        return this.hostInfo;
    }

    /**
     * With no offset set, returns the current clock time.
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

    public final StateFlow<Integer> getUserAclValueFlow() {
        return this.userAclValueFlow;
    }

    public final boolean isUserAclAudio() {
        // Reads the user ACL value current at call time; a null value from the constructor is
        // passed to the checker unchanged.
        return MeetingPermission.Companion.isStart(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclPolling() {
        return MeetingPermission.Companion.isEndMeeting(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclChat() {
        return MeetingPermission.Companion.isMuteUnmuteAll(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclScreenShare() {
        // Uses the same MeetingPermission bit as isRingAllowed, so both always agree.
        return MeetingPermission.Companion.isRing(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclVideo() {
        return MeetingPermission.Companion.isSwitchMemberMode(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclFileTransfer() {
        return MeetingPermission.Companion.isRingAll(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclRecording() {
        return MeetingPermission.Companion.isScreenShare(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclBreakout() {
        return MeetingPermission.Companion.isSilentParticipant(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclAnnotation() {
        return MeetingPermission.Companion.isJoinApproved(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclRemoteControl() {
        return MeetingPermission.Companion.isSpotlight(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclReactions() {
        return MeetingPermission.Companion.isEndParticipantScreenShare(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclRaiseHand() {
        return MeetingPermission.Companion.isApproveRejectJoinRequest(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclLockMeeting() {
        return MeetingPermission.Companion.isExcludeConferenceAcl(this.userAclValueFlow.getValue());
    }

    public final boolean isUserAclLayoutChange() {
        return MeetingPermission.Companion.isOverrideRestrictShare(this.userAclValueFlow.getValue());
    }

    // The user's meeting permissions the participant list reads, each a MeetingPermission bit of
    // the user ACL.
    public final boolean isRingAllowed() {
        return MeetingPermission.Companion.isRing(this.userAclValueFlow.getValue());
    }

    public final boolean isRingAllAllowed() {
        return MeetingPermission.Companion.isRingAll(this.userAclValueFlow.getValue());
    }

    public final boolean isMuteAllAllowed() {
        return MeetingPermission.Companion.isMuteUnmuteAll(this.userAclValueFlow.getValue());
    }

    public final boolean isWaitingRoomAllowed() {
        return MeetingPermission.Companion.isApproveRejectJoinRequest(this.userAclValueFlow.getValue());
    }

    public final boolean isSpotlightAllowed() {
        return MeetingPermission.Companion.isSpotlight(this.userAclValueFlow.getValue());
    }

    // The user's call role, as the group-call view model reads it: the ACL name is the role's code
    // (CALL_PRIMARY_ADMIN for the host, CALL_SECONDARY_ADMIN for a co-host).
    public final boolean isHost() {
        // An exact match on the current ACL name. Calling equals on the constant means a null name
        // gives false rather than an exception.
        return AdminRole.PRIMARY_ADMIN.getCode().equals(this.userAclNameState.getValue());
    }

    public final boolean isCoHost() {
        return AdminRole.SECONDARY_ADMIN.getCode().equals(this.userAclNameState.getValue());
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

        // Fields compare in declaration order, and Intrinsics.areEqual treats two nulls as equal.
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
        // Hashes the same seven fields equals compares, in the same order and with null as 0, so
        // equal objects hash alike.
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
        // The labels shorten the ACL fields to cACL, uACLName and uACLValue; userId and username
        // print as given, with null as the text null.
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

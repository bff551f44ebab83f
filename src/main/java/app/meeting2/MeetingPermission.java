/*
 * Decodes meeting permissions packed into one integer mask, with one bit per enum constant at its
 * ordinal, from START at bit 0 to APPROVE_REJECT_SHARE_REQUEST at bit 23. The shared Companion
 * checker answers one question per permission. Each check shifts the Integer right by the
 * permission's ordinal and grants the permission only when the lowest remaining bit is 1. All 24
 * bits fit in an int, so no shift here reaches past bit 31.
 */
package app.meeting2;

/**
 * Ordinals are the bit positions, so constants must stay in this order; a new constant added at
 * the end takes the next free bit, 24.
 */
public enum MeetingPermission {
    START,
    END,
    RECORDING,
    APPROVE_REJECT_SPEAKER,
    MUTE_UN_MUTE_ALL,
    RING,
    RING_ALL,
    KICK_OUT,
    SCREEN_SHARE,
    END_PARTICIPANT_SCREEN_SHARE,
    VIEW_CHAT,
    SEND_CHAT_MSG,
    VIEW_EMOTIONS,
    SEND_EMOTIONS,
    SILENT_PARTICIPANT,
    LIVESTREAM_STUDIO,
    SKIP_WAITING_ROOM,
    APPROVE_REJECT_JOIN_REQUEST,
    JOIN_APPROVED,
    SWITCH_MEMBER_MODE,
    SPOTLIGHT,
    EXCLUDE_CONFERENCE_ACL,
    OVERRIDE_RESTRICT_SHARE,
    APPROVE_REJECT_SHARE_REQUEST;

    /**
     * Sole instance of the checker, whose constructor is private.
     */
    public static final MeetingPermissionChecker Companion = new MeetingPermissionChecker();

    // Each check tests the bit at the permission's ordinal in the given mask; a null mask grants nothing.
    public static final class MeetingPermissionChecker {
        private MeetingPermissionChecker() {
        }

        public final boolean isStart(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 0; for example, mask 257 (binary 100000001) gives 257 & 1 = 1, so starting
                // is granted.
                i = ((integer >> START.ordinal()) & 1);
            } else {
                i = 0;
            }
            // After masking with 1 only 0 or 1 can occur, and 0 leaves granted false.
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isEndMeeting(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 1: mask 257 shifted by 1 is 128, which is even, so ending is not granted.
                i = ((integer >> END.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isMuteUnmuteAll(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 4, so mask 16 on its own grants mute and unmute all.
                i = ((integer >> MUTE_UN_MUTE_ALL.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isRing(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 5; mask 32 on its own grants ringing.
                i = ((integer >> RING.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isSwitchMemberMode(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 19, whose value on its own is 524288 (1 << 19).
                i = ((integer >> SWITCH_MEMBER_MODE.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isRingAll(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 6; mask 96 sets bits 5 and 6, granting both ring and ring all.
                i = ((integer >> RING_ALL.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isScreenShare(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 8: mask 257 gives 257 >> 8 = 1, so screen share is granted.
                i = ((integer >> SCREEN_SHARE.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isSilentParticipant(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 14, value 16384 on its own.
                i = ((integer >> SILENT_PARTICIPANT.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isJoinApproved(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 18, value 262144 on its own.
                i = ((integer >> JOIN_APPROVED.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isSpotlight(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 20, value 1048576 on its own.
                i = ((integer >> SPOTLIGHT.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isEndParticipantScreenShare(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 9, directly above SCREEN_SHARE, so mask 768 grants both.
                i = ((integer >> END_PARTICIPANT_SCREEN_SHARE.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isApproveRejectJoinRequest(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 17, value 131072 on its own.
                i = ((integer >> APPROVE_REJECT_JOIN_REQUEST.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isExcludeConferenceAcl(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 21, value 2097152 on its own.
                i = ((integer >> EXCLUDE_CONFERENCE_ACL.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }

        public final boolean isOverrideRestrictShare(final Integer integer) {
            boolean granted = true;
            int i;

            if (integer != null) {
                // Bit 22, the highest bit any check here reads; value 4194304 on its own.
                i = ((integer >> OVERRIDE_RESTRICT_SHARE.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                granted = false;
            }
            return granted;
        }
    }
}

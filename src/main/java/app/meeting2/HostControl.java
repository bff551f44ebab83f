/*
 * Decodes host-control flags packed into one integer mask, with one bit per enum constant at its
 * ordinal: ENABLE_WAITING_ROOM is bit 0 and RESTRICT_VIDEO is bit 7. The shared Companion checker
 * turns an Integer mask into one boolean per control by shifting right by the constant's ordinal
 * and keeping the lowest bit.
 */
package app.meeting2;

/**
 * Constant order fixes the bit layout: inserting or reordering constants moves every later bit and
 * changes what existing masks mean.
 */
public enum HostControl {
    ENABLE_WAITING_ROOM,
    MUTE_ALL_PARTICIPANTS,
    RESTRICT_UN_MUTE_AUDIO,
    RESTRICT_UN_MUTE_VIDEO,
    RESTRICT_SCREEN_SHARE,
    RESTRICT_ASSIGN_CO_HOST,
    DISALLOW_SCREEN_SHARE,
    RESTRICT_VIDEO;

    /**
     * Single checker instance; its constructor is private, so this field is the only way to reach
     * the checks.
     */
    public static final HostControlChecker Companion = new HostControlChecker();

    // Each check tests the bit at the control's ordinal in the given mask; a null mask enables nothing.
    public static final class HostControlChecker {
        private HostControlChecker() {
        }

        public final boolean isEnableWaitingRoom(final Integer integer) {
            boolean enabled = true;
            int i;

            if (integer != null) {
                // Example: mask 132 (binary 10000100) shifted by ordinal 0 is still even, so bit 0
                // is 0 and the waiting room is reported off.
                i = ((integer >> ENABLE_WAITING_ROOM.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                enabled = false;
            }
            return enabled;
        }

        public final boolean isDisallowScreenShare(final Integer integer) {
            boolean enabled = true;
            int i;

            if (integer != null) {
                i = ((integer >> DISALLOW_SCREEN_SHARE.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                enabled = false;
            }
            return enabled;
        }

        public final boolean isRestrictAssignCoHost(final Integer integer) {
            boolean enabled = true;
            int i;

            if (integer != null) {
                i = ((integer >> RESTRICT_ASSIGN_CO_HOST.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                enabled = false;
            }
            return enabled;
        }

        public final boolean isRestrictVideo(final Integer integer) {
            boolean enabled = true;
            int i;

            if (integer != null) {
                // Ordinal 7: for mask 132, 132 >> 7 is 1, so this returns true.
                i = ((integer >> RESTRICT_VIDEO.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                enabled = false;
            }
            return enabled;
        }

        public final boolean isRestrictScreenShare(final Integer integer) {
            boolean enabled = true;
            int i;

            if (integer != null) {
                i = ((integer >> RESTRICT_SCREEN_SHARE.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                enabled = false;
            }
            return enabled;
        }

        public final boolean isRestrictUnmuteAudio(final Integer integer) {
            // Same test as the other checks, written as one expression; mask 132 gives (132 >> 2)
            // & 1 = 1, so the result is true.
            return integer != null && ((integer >> RESTRICT_UN_MUTE_AUDIO.ordinal()) & 1) == 1;
        }

        public final boolean isRestrictUnmuteVideo(final Integer integer) {
            boolean enabled = true;
            int i;

            if (integer != null) {
                i = ((integer >> RESTRICT_UN_MUTE_VIDEO.ordinal()) & 1);
            } else {
                i = 0;
            }
            if (i != 1){
                enabled = false;
            }
            return enabled;
        }
    }
}

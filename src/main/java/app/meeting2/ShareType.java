/*
 * Enum of share kinds with their string values, plus a companion that maps a string back to a
 * constant.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public enum ShareType {
    USER("user"),
    SCREEN_SHARE("screen_share");

    public static final ShareTypeCompanion Companion = new ShareTypeCompanion();
    private final String value;

    ShareType(final String value) {


        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class ShareTypeCompanion {
        private ShareTypeCompanion() {
        }

        // Unknown values fall back to USER.
        public final ShareType fromValue(final String value) {
            // Comparisons go through null-safe Intrinsics.areEqual, so a null value matches
            // neither constant and yields USER. "screen" also yields USER, because only the exact
            // string "screen_share" selects SCREEN_SHARE.
            final ShareType userShare = USER;
            if (Intrinsics.areEqual(value, userShare.getValue())) {
                return userShare;
            }
            final ShareType screenShare = SCREEN_SHARE;
            if (Intrinsics.areEqual(value, screenShare.getValue())) {
                return screenShare;
            }
            return userShare;
        }
    }
}

/*
 * Two member activity states, each with a lowercase code, plus a lookup from a code string back to
 * a state.
 */
package app.meeting2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum MemberActivityState {
    ACTIVE("active"),
    SILENT("silent"),
    ;

    private final String code;

    MemberActivityState(final String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    private static final EnumEntries<MemberActivityState> entries = EnumEntriesKt.enumEntries(values());


    public static final MemberActivityState.Companion Companion = new MemberActivityState.Companion(null);

    /** Kotlin callers write MemberActivityState.fromCode(...); same as Companion.fromCode. */
    public static MemberActivityState fromCode(final String value) {
        return Companion.fromCode(value);
    }

    public static final class Companion{
        private Companion() {
        }

        /**
         * Only an exact, case-sensitive "active" yields ACTIVE. Every other string, including
         * "ACTIVE", "silent" and an empty string, yields SILENT, and a null value is rejected by
         * the parameter check before the comparison.
         */
        public final MemberActivityState fromCode(final String value) {
            Intrinsics.checkNotNullParameter((Object)value, "value");
            return Intrinsics.areEqual((Object)value, (Object)MemberActivityState.ACTIVE.getCode()) ? MemberActivityState.ACTIVE : MemberActivityState.SILENT;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

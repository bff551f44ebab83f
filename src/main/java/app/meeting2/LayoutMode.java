/*
 * Two layout modes, stage and grid, each holding a lowercase label. The static block creates the
 * companion and the entries list of constants in declaration order, and the companion has no
 * members beyond its constructors.
 */
package app.meeting2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LayoutMode {
    STAGE("stage"),
    GRID("grid");

    private static final EnumEntries<LayoutMode> entries;

    private final String label;

    public static final LayoutMode.Companion Companion;

    static {
        Companion = new LayoutMode.Companion(null);
        entries = EnumEntriesKt.enumEntries(values());
    }

    private LayoutMode(String label)  {
        this.label = label;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

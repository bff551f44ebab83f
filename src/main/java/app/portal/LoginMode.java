/*
 * Two login modes, with a private Kotlin entries list built from values().
 */
package app.portal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginMode {
    SSO,
    CLIENT;
    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}

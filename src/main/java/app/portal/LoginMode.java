package app.portal;

import enums.EnumEntries;
import enums.EnumEntries2;

public enum LoginMode {
    SSO,
    CLIENT;
    /**
     * Entries list built once from values(), in declaration order.
     */
    private static final EnumEntries lookup = EnumEntries2.enumEntries(values());
}

package app.portal;

import enums.EnumEntries;
import enums.EnumEntries2;

public enum AccountScope {
    PORTAL,
    ACCOUNT,
    ACCOUNT_REMOVE;
    /**
     * Entries list built once from values(), in declaration order.
     */
    private static final EnumEntries lookup = EnumEntries2.enumEntries(values());
}

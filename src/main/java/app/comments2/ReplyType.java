/*
 * Three reply kinds, comment, answer and private comment, with entries held as a Kotlin
 * EnumEntries list.
 */
package app.comments2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReplyType {
    COMMENT,
    ANSWER,
    PRIVATE_COMMENT;

    private static final EnumEntries ALL_TYPES = EnumEntriesKt.enumEntries(values());
}

/*
 * The user actions on a comment, from posting and replying through reactions, pinning, deleting
 * and voting, with their entries also held as a Kotlin EnumEntries list.
 */
package app.comments2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommentAction {
    COMMENT,
    REPLY,
    EDIT,
    LIKE,
    UNLIKE,
    REACTION_START,
    REACTION_CANCELLED,
    REACTION_CLICKED,
    COPY_URL,
    COPY_TEXT,
    PIN,
    UNPIN,
    DELETE,
    BEST_COMMENT,
    GOTO_COMMENT,
    SCROLL_BY,
    ADD_PRIVATE_USER,
    UPVOTE,
    DOWNVOTE;

    private static final EnumEntries ALL_ACTIONS = EnumEntriesKt.enumEntries(values());
}

/*
 * Lists the actions a user can take on a stream post, from reactions and voting to bookmarking,
 * notifications and scheduling. StreamActionListener.ActionDispatcher maps each constant to a
 * listener call, and getOpposite pairs the toggle actions.
 */
package app.stream;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamAction
{
    /**
     * Does nothing when dispatched, and getOpposite returns it for every action that has no
     * counterpart.
     */
    NONE,


    /** Like. */
    LIKE,


    REACTION,

    /** Unlike. */
    UNLIKE,


    COMMENT,


    SHARE,


    /** Edit. */
    EDIT,


    /** Delete. */
    DELETE,


    COPY_POST,


    COPY_URL,


    REPORT,


    ENABLE_ANONYMOUS_COMMENT,


    DISABLE_ANONYMOUS_COMMENT,


    ENABLE_COMMENT,


    DISABLE_COMMENT,


    ADD_TASK,


    TURN_OFF_NOTIFICATIONS,


    TURN_ON_NOTIFICATIONS,


    FOLLOW,


    UNFOLLOW,


    BOOKMARK,


    REMOVE_BOOKMARK,

    READ_LATER,

    REMOVE_READ_LATER,


    MOVE,


    VIEWED_USERS,


    LIKED_USERS,


    MANDATORY_READ,


    STREAM_OPTIONS,

    STREAM_OPTIONS_EXTENDED,


    RESCHEDULE_POST,


    POST_NOW,


    REMINDER_READ_LATER,


    ENABLE_POLL,

    DISABLE_POLL,


    UPVOTE,

    DOWNVOTE,


    APPROVE,

    UPVOTED_USERS,

    DOWNVOTED_USERS;




    // Backing list for the enum's entries
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Pairs each toggleable stream action with its reverse, so a UI can flip a state with one lookup.
 * Any action without a reverse maps to NONE.
 */
package app.stream;

public abstract class StreamActionUtilsKt
{
    /**
     * Symmetric for the eight pairs below: getOpposite(getOpposite(FOLLOW)) is FOLLOW again. A
     * null action fails in the switch with a NullPointerException.
     */
    public static final StreamAction getOpposite(StreamAction action)
    {
        switch (action) {
            case LIKE:
                return StreamAction.UNLIKE;
            case UNLIKE:
               return StreamAction.LIKE;

            case FOLLOW:
                return StreamAction.UNFOLLOW;
            case UNFOLLOW:
                return StreamAction.FOLLOW;

            case BOOKMARK:
                return StreamAction.REMOVE_BOOKMARK;
            case REMOVE_BOOKMARK:
                return StreamAction.BOOKMARK;

            case READ_LATER:
                return StreamAction.REMOVE_READ_LATER;
            case REMOVE_READ_LATER:
                return StreamAction.READ_LATER;

            case ENABLE_COMMENT:
                return StreamAction.DISABLE_COMMENT;
            case DISABLE_COMMENT:
                return StreamAction.ENABLE_COMMENT;

            case ENABLE_ANONYMOUS_COMMENT:
                return StreamAction.DISABLE_ANONYMOUS_COMMENT;
            case DISABLE_ANONYMOUS_COMMENT:
                return StreamAction.ENABLE_ANONYMOUS_COMMENT;

            case TURN_OFF_NOTIFICATIONS:
                return StreamAction.TURN_ON_NOTIFICATIONS;
            case TURN_ON_NOTIFICATIONS:
                return StreamAction.TURN_OFF_NOTIFICATIONS;

            case ENABLE_POLL:
                return StreamAction.DISABLE_POLL;
            case DISABLE_POLL:
                return StreamAction.ENABLE_POLL;
            // Covers one-way actions such as SHARE, REACTION or UPVOTE, and NONE itself;
            // dispatching the NONE result does nothing.
            default:
                return StreamAction.NONE;
        }
    }
}

/*
 * Receives post actions as one callback per action and routes an incoming StreamAction to the
 * matching callback. dispatchAction checks the action, logs it, then switches over it. Every
 * constant except NONE calls exactly one listener method, and NONE does nothing. REACTION alone
 * goes through the onReaction$default bridge, which supplies a null anchor view, so
 * implementations of onReaction must accept null.
 */
package app.stream;

import app.util.LogUtils;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public interface StreamActionListener
{
    public void onLike();

    /**
     * May receive null, because the dispatcher has no view to pass; any positioning against the
     * anchor must handle its absence.
     */
    public void onReaction(View anchor_);

    public void onUnlike();

    public void onComment();

    public void onShare();

    public void onEdit();

    public void onDelete();

    public void onCopyPost();

    public void onCopyUrl();

    public void onReport();

    public void onEnableAnonymousComment();

    public void onDisableAnonymousComment();

    public void onEnableComment();

    public void onDisableComment();

    public void onAddTask();

    public void onTurnOffNotifications();

    public void onTurnOnNotifications();

    public void onFollow();

    public void onUnfollow();

    public void onBookmark();

    public void onRemoveBookmark();

    public void onReadLater();

    public void onRemoveReadLater();

    public void onMove();

    public void onViewedUsers();

    public void onLikedUsers();

    public void onMandatoryRead();

    public void onStreamOptions();

    public void onStreamOptionsExtended();

    public void onReschedulePost();

    public void onPostNow();

    public void onReminderReadLater();

    public void onEnablePoll();

    public void onDisablePoll();

    public void onUpvote();

    public void onDownvote();

    public void onApprove();

    public void onUpvotedUsers();

    public void onDownvotedUsers();


    /**
     * Static helpers for StreamActionListener, since the interface itself holds only abstract
     * callbacks.
     */
    public static abstract class ActionDispatcher
    {
        // Default-argument bridge: bit 0 of mask means the anchor defaults to null
        public static void onReaction$default(StreamActionListener listener, View anchor, int mask, Object marker)
        {
            // Only a null marker is accepted. A non-null marker signals a super call with
            // defaults, which this bridge refuses with UnsupportedOperationException.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onReaction");
            }
            // With mask 1 the anchor argument is ignored and null is passed. With mask 0 the given
            // anchor goes through unchanged, so (listener, v, 0, null) calls onReaction(v).
            listener.onReaction((mask & 1) != 0 ? null : anchor);
        }

        /**
         * The listener is not null-checked. A null listener fails at the first callback, while
         * NONE returns without touching it.
         */
        public static void dispatchAction(StreamActionListener listener, StreamAction value)
        {
            // Rejects a null action before logging, so the switch below never sees null.
            Intrinsics.checkNotNullParameter(value, "value");

            // The enum's name is appended, for example "selectedAction = BOOKMARK".
            LogUtils.logLong("OnStreamActionListener", "selectedAction = " + value);


            // Every enum constant has its own case; a constant added without a case would be
            // silently ignored here.
            switch (value) {
                case NONE: {
                    break;
                }
                case LIKE: {
                    listener.onLike();
                    break;
                }
                case UNLIKE: {
                    listener.onUnlike();
                    break;
                }
                case REACTION: {
                    // Mask 1 selects the default anchor, so the listener receives null here.
                    onReaction$default(listener, (View) null, 1, null);
                    break;
                }

                case FOLLOW: {
                    listener.onFollow();
                    break;
                }
                case UNFOLLOW: {
                    listener.onUnfollow();
                    break;
                }

                case BOOKMARK: {
                    listener.onBookmark();
                    break;
                }
                case REMOVE_BOOKMARK: {
                    listener.onRemoveBookmark();
                    break;
                }

                case COMMENT: {
                    listener.onComment();
                    break;
                }

                case EDIT: {
                    listener.onEdit();
                    break;
                }

                case DELETE: {
                    listener.onDelete();
                    break;
                }
                case UPVOTE: {
                    listener.onUpvote();
                    break;
                }
                case DOWNVOTE: {
                    listener.onDownvote();
                    break;
                }

                case SHARE: {
                    listener.onShare();
                    break;
                }
                case COPY_POST: {
                    listener.onCopyPost();
                    break;
                }
                case COPY_URL: {
                    listener.onCopyUrl();
                    break;
                }

                // Enable and disable variants go to separate callbacks; getOpposite flips between
                // the members of each pair.
                case ENABLE_COMMENT:
                    listener.onEnableComment();
                    break;
                case DISABLE_COMMENT:
                    listener.onDisableComment();
                    break;

                case ENABLE_ANONYMOUS_COMMENT:
                    listener.onEnableAnonymousComment();
                    break;
                case DISABLE_ANONYMOUS_COMMENT:
                    listener.onDisableAnonymousComment();
                    break;

                case ENABLE_POLL:
                    listener.onEnablePoll();
                    break;
                case DISABLE_POLL:
                    listener.onDisablePoll();
                    break;

                case ADD_TASK: {
                    listener.onAddTask();
                    break;
                }
                case READ_LATER: {
                    listener.onReadLater();
                    break;
                }
                // The reminder variant has its own callback, separate from onReadLater.
                case REMINDER_READ_LATER: {
                    listener.onReminderReadLater();
                    break;
                }

                case REMOVE_READ_LATER: {
                    listener.onRemoveReadLater();
                    break;
                }
                case TURN_OFF_NOTIFICATIONS: {
                    listener.onTurnOffNotifications();
                    break;
                }
                case TURN_ON_NOTIFICATIONS: {
                    listener.onTurnOnNotifications();
                    break;
                }

                case REPORT: {
                    listener.onReport();
                    break;
                }

                case MOVE:
                    listener.onMove();
                    break;

                case VIEWED_USERS: {
                    listener.onViewedUsers();
                    break;
                }
                case LIKED_USERS: {
                    listener.onLikedUsers();
                    break;
                }
                case UPVOTED_USERS: {
                    listener.onUpvotedUsers();
                    break;
                }
                case DOWNVOTED_USERS: {
                    listener.onDownvotedUsers();
                    break;
                }
                case APPROVE:
                    listener.onApprove();
                    break;

                case MANDATORY_READ: {
                    listener.onMandatoryRead();
                    break;
                }
                case STREAM_OPTIONS: {
                    listener.onStreamOptions();
                    break;
                }
                case STREAM_OPTIONS_EXTENDED: {
                    listener.onStreamOptionsExtended();
                    break;
                }
                case RESCHEDULE_POST: {
                    listener.onReschedulePost();
                    break;
                }
                case POST_NOW: {
                    listener.onPostNow();
                    break;
                }
            }
        }
    }
}

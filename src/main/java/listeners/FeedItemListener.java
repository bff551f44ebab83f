package listeners;

import org.json.JSONObject;

/**
 * Told by FeedAdapter when a row of the post-detail list (the post at 0, pinned comments, then
 * comments) changes, so the screen can keep its own copies of the lists in step.
 */
public interface FeedItemListener {
    default void onPinnedCommentChanged(JSONObject comment, int pos) {
    }

    default void onCommentChanged(JSONObject comment, int pos) {
    }

    default void onPinnedCommentRemoved(int pos) {
    }

    default void onMenuAction(JSONObject obj, int pos, String label) {
    }
}

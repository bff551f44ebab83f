package listeners;

import org.json.JSONObject;

/**
 * Row events of a stream or comment list: an action picked from a row's menu, a tap, a long
 * press, and a changed (pinned or regular) row.
 */
public interface StreamActionListener {
    default void onActionSelected(JSONObject selectedObj, int position, String actionType) {
    }

    default void onItemClick(JSONObject jsonObject, int position) {
    }

    default void onItemLongClick(JSONObject jsonObject, int position) {
    }

    default void onPinnedItemUpdated(JSONObject obj, int position) {
    }

    default void onPinnedItemRemoved(int position) {
    }

    default void onItemUpdated(JSONObject obj, int position) {
    }

    /** The list scrolled to position (the badge feed reports it). */
    default void onPositionChanged(int position) {
    }
}

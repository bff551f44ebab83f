package callback;

import org.json.JSONObject;

/**
 * Row events of a FeedAdapter list: tap, long press, deletion, and an action picked from the
 * row's menu (given by its localized label).
 */
public interface StreamActionListener {
    default void onItemClicked(JSONObject node, int position) {
    }

    default void onItemLongClicked(JSONObject node, int position) {
    }

    default void onItemDeleted(int position) {
    }

    default void onItemAction(JSONObject node, int position, String action) {
    }
}

package app.listener;

import org.json.JSONObject;

/**
 * Told by the blog/post adapters when a row of their list changes, so the owner can refresh its copy.
 */
public interface StreamActionListener {
    default void onItemUpdated(JSONObject item, int position) {
    }

    default void onItemReset(JSONObject item, int position) {
    }

    default void onItemChanged(JSONObject item, int position) {
    }

    default void onItemRemoved(int position) {
    }
}

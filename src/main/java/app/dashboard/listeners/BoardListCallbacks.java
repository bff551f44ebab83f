package app.dashboard.listeners;

import app.config.ContentPatterns;

import java.util.ArrayList;

public interface BoardListCallbacks {
    /**
     * Hands over the loaded groups for one list type; the list is untyped.
     */
    void loadGroups(ArrayList groups, ContentPatterns.ListType type);

    /** A filtered list now shows these items; handled like freshly loaded groups. */
    default void onItemsUpdated(ArrayList items, ContentPatterns.ListType type) {
        loadGroups(items, type);
    }
}

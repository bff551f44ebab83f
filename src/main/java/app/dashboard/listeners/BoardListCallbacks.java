package app.dashboard.listeners;

import app.config.ContentPatterns;

import java.util.ArrayList;

public interface BoardListCallbacks {
    /**
     * Hands over the loaded groups for one list type; the list is untyped.
     */
    void loadGroups(ArrayList groups, ContentPatterns.ListType type);
}

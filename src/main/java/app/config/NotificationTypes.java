/*
 * Groups notification type codes by feature area as constant lists; interface fields are
 * implicitly public static final. Each list comes from Arrays.asList, so it is fixed-size: set
 * works, but add and remove throw UnsupportedOperationException.
 */
package app.config;

import java.util.Arrays;
import java.util.List;

public interface NotificationTypes {
    /**
     * Seven task codes; no code appears in more than one of these lists, so each type belongs to
     * exactly one area.
     */
    List taskTypes = Arrays.asList(new String[]{"NEW_TASK_COMMENT", "TASK_ASSIGNED", "TASK_COMPLETED", "TASK_REOPEN", "ADDED_MEMBER_TO_BOARD", "ADDED_CHECK_LIST", "TASK_REMINDER"});
    List partitionTypes = Arrays.asList(new String[]{"FOLLOW_PARTITION"});
    List groupTypes = Arrays.asList(new String[]{"ADD_MEMBER_TO_GROUP"});
    List channelTypes = Arrays.asList(new String[]{"ADDED_MEMBER_TO_CHANNEL"});
    List messageTypes = Arrays.asList(new String[]{"NEW_PRIVATE_MESSAGE", "NEW_PRIVATE_MESSAGE_COMMENT"});
    List manualTypes = Arrays.asList(new String[]{"ADDED_CONTRIBUTOR_TO_MANUAL", "ADDED_MEMBER_TO_MANUAL", "PUBLISHED_ARTICLE", "PUBLISHED_MANUAL", "EDITED_ARTICLE"});
    List configTypes = Arrays.asList(new String[]{"CONFIGURATION_ADDED", "CONFIGURATION_REMOVED", "CONFIGURATION_DISABLED", "CONFIGURATION_ENABLED"});
    List townhallTypes = Arrays.asList(new String[]{"NEW_TOWNHALL", "ADD_PANEL_MEMBER_TO_TOWNHALL"});
}

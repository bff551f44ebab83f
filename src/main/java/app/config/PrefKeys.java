/*
 * Names of SharedPreferences files and of the entries inside them, kept in one place so that every
 * caller reads and writes the same strings. Each name is AppController.appPackageName with a fixed
 * suffix appended directly, so builds with different package names keep separate files and keys.
 * The values are computed once, when the interface is first initialised, from whatever
 * appPackageName holds at that moment. If it is still null then, the prefix becomes the text
 * "null" and stays so for the life of the process. The last block mostly adds aliases, so several
 * names can lead to one stored value.
 */
package app.config;

import com.zoho.zohopulse.volley.AppController;

public interface PrefKeys {

    /**
     * File names. The suffix follows the package name with no separator, so changing either the
     * package name or a suffix opens a different, empty preferences file and leaves the earlier
     * data in the old one.
     */
    public static final String zPulsePrefsName = AppController.appPackageName + "ZPulsePrefs";
    public static final String connectAccountPrefsName = AppController.appPackageName + "connectAccountPrefs";
    public static final String connectSingleAccountPrefsName = AppController.appPackageName + "connectSingleAccountPrefs";
    public static final String connectStaticPrefsName = AppController.appPackageName + "connectStaticPrefs";
    public static final String connectDefaultPrefsName = AppController.appPackageName + "connectDefaultPrefs";


    /**
     * Entry keys. A stored value is found only by this exact text, so a suffix must not change
     * once data has been written under it. With package "com.a.b", draftContentKey is
     * "com.a.bdraftContent".
     */
    public static final String mentionUsersKey = AppController.appPackageName + "mentionUsers";
    public static final String orgUsersKey = AppController.appPackageName + "orgUsers";
    /**
     * This key and the next differ only by "Pref" in the suffix, so they name two separate
     * entries.
     */
    public static final String draftContentPrefKey = AppController.appPackageName + "draftContentPref";
    public static final String draftContentKey = AppController.appPackageName + "draftContent";
    public static final String isClientUserKey = AppController.appPackageName + "isClientUser";
    public static final String notificationIdKey = AppController.appPackageName + "notificationId";
    public static final String showPrivacyPolicyKey = AppController.appPackageName + "showPrivacyPolicy";
    public static final String isPrivacyPolicyAcceptedKey = AppController.appPackageName + "isPrivacyPolicyAccepted";
    public static final String userPartitionsKey = AppController.appPackageName + "userPartitions";
    public static final String moduleNamesKey = AppController.appPackageName + "moduleNames";
    public static final String groupsObjectKey = AppController.appPackageName + "groupsObject";
    public static final String scheduledEntitiesCountKey = AppController.appPackageName + "scheduledEntitiesCount";
    /**
     * Some keys here carry an extra fixed infix before the name, so the stored text differs from
     * the field name. The literal, not the field name, decides which entry is read.
     */
    public static final String isRegisteredInChatKey = AppController.appPackageName + "ZPulseIsRegisteredInChat";
    public static final String userNameKey = AppController.appPackageName + "ZPulseUserName";
    public static final String userIdKey = AppController.appPackageName + "ZPulseUserID";
    public static final String userEmailIdKey = AppController.appPackageName + "ZPulseUserEmailID";
    public static final String isLanguageChangedKey = AppController.appPackageName + "isLanguageChanged";
    public static final String insIdKey = AppController.appPackageName + "insId";
    public static final String peopleArrayKey = AppController.appPackageName + "ZPulsePeopleArray";
    public static final String peopleUpdatedJsonKey = AppController.appPackageName + "ZPulsePeopleUpdatedJson";
    public static final String mentionArrayKey = AppController.appPackageName + "ZPulseMentionArray";
    public static final String boardsListKey = AppController.appPackageName + "ZPulseBoardsList";
    public static final String taskItemsKey = AppController.appPackageName + "ZPulseTaskItems";
    public static final String canCreateTownhallKey = AppController.appPackageName + "canCreateTownhall";
    public static final String canShowAnonymousKey = AppController.appPackageName + "canShowAnonymous";
    public static final String notificationsArrayKey = AppController.appPackageName + "NotificationsArray";
    public static final String notificationsReadAllKey = AppController.appPackageName + "NotificationsReadAll";
    public static final String notificationCountDotKey = AppController.appPackageName + "notificationCountDot";
    public static final String boardsArrayKey = AppController.appPackageName + "ZPulseBoardsArray";
    public static final String notificationListKey = AppController.appPackageName + "notificationList";
    public static final String notificationsCountKey = AppController.appPackageName + "notificationsCount";
    public static final String directoryUsersCountKey = AppController.appPackageName + "directoryUsersCount";
    public static final String blogCategoriesListKey = AppController.appPackageName + "blogCategoriesList";
    public static final String eventTypesListKey = AppController.appPackageName + "eventTypesList";
    /**
     * Keys are case-sensitive, so this upper-case suffix and a mixed-case spelling of it would
     * name different entries.
     */
    public static final String messageIdKey = AppController.appPackageName + "MESSAGEID";
    public static final String remindLaterKey = AppController.appPackageName + "remindLater";
    public static final String isRemindLaterKey = AppController.appPackageName + "isRemindLater";
    public static final String userAgreedKey = AppController.appPackageName + "userAgreed";
    public static final String presentScopeKey = AppController.appPackageName + "presentScope";
    public static final String scopeArrayKey = AppController.appPackageName + "ZPulseScopeArray";
    public static final String hasCreaterScopeKey = AppController.appPackageName + "hasCreaterScope";
    public static final String hasDiscussionScopeKey = AppController.appPackageName + "hasDiscussionScope";
    public static final String hasSearchScopeKey = AppController.appPackageName + "hasSearchScope";
    /**
     * A snake-case suffix, like the permission and app-lock attempt keys further down. These must
     * be kept exactly as written.
     */
    public static final String showTimeAlertKey = AppController.appPackageName + "showtime_alert";
    public static final String canShowChatOptionKey = AppController.appPackageName + "canShowChatOption";
    public static final String canViewEmailKey = AppController.appPackageName + "canViewEmail";
    public static final String needUserWallKey = AppController.appPackageName + "needUserWall";
    public static final String canCreatePvtPostKey = AppController.appPackageName + "canCreatePvtPost";
    public static final String canCreateManualKey = AppController.appPackageName + "canCreateManual";
    public static final String canCreateBoardKey = AppController.appPackageName + "canCreateBoard";
    public static final String canCreatePrivateChannelKey = AppController.appPackageName + "canCreatePrivateChannel";
    public static final String canCreatePrivateGroupKey = AppController.appPackageName + "canCreatePrivateGroup";
    public static final String canCreatePublicGroupKey = AppController.appPackageName + "canCreatePublicGroup";
    /**
     * Time zone, date format, the 12-hour setting and language are each stored under their own
     * entry.
     */
    public static final String timeZoneKey = AppController.appPackageName + "timeZone";
    public static final String dateFormatKey = AppController.appPackageName + "dateFormat";
    public static final String isTwelveHoursKey = AppController.appPackageName + "isTwelveHours";
    public static final String languageKey = AppController.appPackageName + "language";
    public static final String leftMenuAppsKey = AppController.appPackageName + "leftMenuApps";
    public static final String bottomMenuMoreAppsKey = AppController.appPackageName + "bottomMenuMoreApps";
    public static final String bottomNavAppsKey = AppController.appPackageName + "bottomNavApps";
    public static final String landingScreenKey = AppController.appPackageName + "landingScreen";
    public static final String setupTypeKey = AppController.appPackageName + "setupType";
    public static final String csezScopeKey = AppController.appPackageName + "csezScope";
    public static final String isCommentDetailThreadViewKey = AppController.appPackageName + "isCommentDetailThreadView";
    public static final String isCommentDetailRecentViewKey = AppController.appPackageName + "isCommentDetailRecentView";
    public static final String isPreLiveSetupKey = AppController.appPackageName + "isPreLiveSetup";
    public static final String clientPortalIdKey = AppController.appPackageName + "clientPortalId";
    public static final String canShowTaskKey = AppController.appPackageName + "canShowTask";
    public static final String canShowEventKey = AppController.appPackageName + "canShowEvent";
    public static final String clientHasGroupsKey = AppController.appPackageName + "clientHasGroups";
    public static final String notifSwipeShownKey = AppController.appPackageName + "notifSwipeShown";
    public static final String scopeEnhancedVersionKey = AppController.appPackageName + "scopeEnhancedVersion";
    public static final String openCustomAppInAppKey = AppController.appPackageName + "openCustomAppInApp";
    public static final String baseDomainKey = AppController.appPackageName + "baseDomain";
    public static final String csezUserNameKey = AppController.appPackageName + "csezUserName";
    public static final String isPulseLabKey = AppController.appPackageName + "isPulseLab";
    public static final String pulseLabUrlKey = AppController.appPackageName + "pulseLabUrl";
    public static final String textCopyEnabledKey = AppController.appPackageName + "textCopyEnabled";
    /**
     * App-lock settings: the lock type, an enabled flag, the PIN and a fingerprint switch, all
     * under separate entries.
     */
    public static final String appLockTypeKey = AppController.appPackageName + "appLockType";
    public static final String isAppLockEnabledKey = AppController.appPackageName + "isAppLockEnabled";
    public static final String appLockPinKey = AppController.appPackageName + "appLockPin";
    public static final String enableFingerPrintKey = AppController.appPackageName + "enableFingerPrint";
    /**
     * Named as a key, but it is also exposed below under the file-style alias
     * APPLOCK_SHARED_PREFS.
     */
    public static final String appLockPrefsKey = AppController.appPackageName + "appLockPrefs";
    public static final String isGroupRequestCompletedKey = AppController.appPackageName + "isGroupRequestCompleted";
    public static final String canShowRequestToJoinKey = AppController.appPackageName + "canShowRequestToJoin";
    public static final String manualLeftMenuKey = AppController.appPackageName + "manualLeftMenu";
    public static final String tasksLeftMenuKey = AppController.appPackageName + "tasksLeftMenu";
    public static final String groupsLeftMenuKey = AppController.appPackageName + "groupsLeftMenu";
    public static final String canReportSpamKey = AppController.appPackageName + "canReportSpam";
    public static final String darkModeKey = AppController.appPackageName + "darkMode";
    public static final String permissionNotificationKey = AppController.appPackageName + "permission_notification";
    public static final String applockAttemptKey = AppController.appPackageName + "applock_attempt";
    public static final String isFreshLoginKey = AppController.appPackageName + "isFreshLogin";
    public static final String isTOSAcceptedKey = AppController.appPackageName + "isTOSAccepted";
    /**
     * Stored current-user and all-users entries. They are also reachable as PREFS_CURRENT_USER and
     * PREFS_ALL_USERS.
     */
    public static final String currentUserKey = AppController.appPackageName + "currentUser";
    public static final String allUsersKey = AppController.appPackageName + "allUsers";

    /**
     * The same files and entries under the names other callers use.
     */
    public static final String PREFS_FILE_NAME = zPulsePrefsName;
    /**
     * These six names, from PREFS_FILE_NAME to sharedPrefsName, all hold the same string, so each
     * of them opens the same file. Renaming one alias is harmless, but changing zPulsePrefsName
     * moves all six together.
     */
    public static final String MAIN_PREF = zPulsePrefsName;
    public static final String preferencesFileName = zPulsePrefsName;
    public static final String preferencesName = zPulsePrefsName;
    public static final String prefsName = zPulsePrefsName;
    public static final String sharedPrefsName = zPulsePrefsName;
    /**
     * Aliases for the four other file names declared above, one each.
     */
    public static final String PREFS_ACCOUNT_FILE = connectAccountPrefsName;
    public static final String PREFS_SINGLE_ACCOUNT_FILE = connectSingleAccountPrefsName;
    public static final String PREFS_STATIC_FILE = connectStaticPrefsName;
    public static final String PREFS_DEFAULT_FILE = connectDefaultPrefsName;
    /**
     * The app-lock entry name, offered under a file-style alias.
     */
    public static final String APPLOCK_SHARED_PREFS = appLockPrefsKey;
    /**
     * Not an alias: a new name with its own suffix, defined only here.
     */
    public static final String SHARED_PREFS_PEOPLE_LIST = AppController.appPackageName + "connectPeopleListPrefs";
    /**
     * Both of the next two names equal blogCategoriesListKey, so they reach one entry.
     */
    public static final String BLOG_CATEGORIES_LIST_KEY = blogCategoriesListKey;
    public static final String blogCategoriesKey = blogCategoriesListKey;
    /**
     * Also a new name. Its suffix differs from blogCategoriesListKey, so it stores a separate
     * value.
     */
    public static final String BLOG_CATEGORIES_WORK_FLOW_LIST = AppController.appPackageName + "blogCategoriesWorkFlowList";
    /**
     * Two aliases for the event-types entry.
     */
    public static final String EVENT_TYPES_LIST_KEY = eventTypesListKey;
    public static final String customEventTypesKey = eventTypesListKey;
    public static final String GROUPS_LEFT_MENU = groupsLeftMenuKey;
    public static final String MANUAL_LEFT_MENU = manualLeftMenuKey;
    public static final String IS_LANG_CHANGED = isLanguageChangedKey;
    public static final String MENTION_USERS_KEY = mentionUsersKey;
    /**
     * Has the same text as orgUsersKey, so the cache read under this name is the one stored as
     * orgUsersKey.
     */
    public static final String orgMembersCacheKey = orgUsersKey;
    public static final String NOTIFICATIONS_COUNT_KEY = notificationsCountKey;
    public static final String NOTIFICATIONS_READ_ALL_KEY = notificationsReadAllKey;
    /**
     * Despite the permission-style name, this is the same text as notificationsReadAllKey, so both
     * names read and write one entry.
     */
    public static final String canReadAllKey = notificationsReadAllKey;
    /**
     * Two names for the notification-dot entry.
     */
    public static final String NOTIFICATION_COUNT_DOT_KEY = notificationCountDotKey;
    public static final String SHARED_PREFS_SHOW_NOTIFICATION_DOT = notificationCountDotKey;
    public static final String PREFS_ALL_USERS = allUsersKey;
    public static final String PREFS_CURRENT_USER = currentUserKey;
    public static final String PREFS_DARK_MODE = darkModeKey;
    /**
     * App-lock aliases: the attempt counter, the PIN and the lock type.
     */
    public static final String PREFS_APPLOCK_ATTEMPT = applockAttemptKey;
    public static final String SHARED_PREFS_APPLOCK_PIN = appLockPinKey;
    public static final String SHARED_PREFS_APPLOCK_TYPE = appLockTypeKey;
    /**
     * Comment-detail view settings: the recent view and the thread view.
     */
    public static final String SHARED_PREFS_IS_COMMENT_DETAIL_RECENT_VIEW = isCommentDetailRecentViewKey;
    public static final String SHARED_PREFS_IS_COMMENT_DETAIL_THREAD_VIEW = isCommentDetailThreadViewKey;
    public static final String SHARED_PREFS_LANDING_SCREEN = landingScreenKey;
    /**
     * Same text as scheduledEntitiesCountKey.
     */
    public static final String SHARED_PREFS_SCHEDULED_ENTITIES_COUNT_OBJECT = scheduledEntitiesCountKey;
    /**
     * A new key. Its text differs from scopeArrayKey, so the two hold separate values.
     */
    public static final String SHARED_PREFS_SCOPE_LIST = AppController.appPackageName + "scopeList";
    /**
     * Aliases for the show-event, show-task and user e-mail entries.
     */
    public static final String SHARED_PREFS_SHOWEVENT = canShowEventKey;
    public static final String SHARED_PREFS_SHOWTASK = canShowTaskKey;
    public static final String SHARED_PREFS_USEREMAILID = userEmailIdKey;
    /**
     * Equals canCreatePrivateChannelKey, so this short name reaches the private-channel permission
     * entry.
     */
    public static final String createChannel = canCreatePrivateChannelKey;
}

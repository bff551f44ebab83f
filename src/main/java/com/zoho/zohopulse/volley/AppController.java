/*
 * Holds the process-wide state of the app and sets it up when the process starts. onCreate stores
 * the singleton, adds a screen-capture rule for each new activity, registers as a process
 * lifecycle observer, and sets up authentication. It then copies the current account and its
 * preferences into many static and instance fields, and registers the auth client with credentials
 * chosen by the stored setup type. Other code reads these fields through getInstance or the static
 * fields. resetSessionState clears most of them and initialize reloads them. Network requests go
 * through addRequest to one lazily built Volley queue, or to a second queue for a fixed set of
 * request identifiers. Process start and stop events switch the app-lock flags.
 */
package com.zoho.zohopulse.volley;

import app.portal.LoginMode;
import app.portal.PortalScopeStore;
import app.portal.UserAccount;

import app.util.AppPrefsStore;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.FeatureFlags;
import app.util.PreferenceManager;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.PortalUrls;
import app.config.EditionChecks;
import app.config.PrefKeys;

import app.restrictions.AppRestrictions;

import auth.AuthManager;
import app.auth.BaseApplication;
import app.auth.ConfigRefresher;

import app.dashboard2.AccountSyncHelper;
import app.dashboard2.DarkModeOption;

import app.res.ResourceIds;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import applock.AppLockPrefs;

import app.security.SearchService;

import com.zoho.zohopulse.main.login.AccountStore;
import com.zoho.zohopulse.main.login.PortalModel;
import com.zoho.zohopulse.main.login.PushRegistrar;

import android.app.Activity;
import android.app.UiModeManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * It is registered with ProcessLifecycleOwner in onCreate, so onStart and onStop fire when the
 * whole app enters or leaves the foreground, not for each activity.
 */
public class AppController extends BaseApplication implements DefaultLifecycleObserver {

    /**
     * Raw map. resetSessionState sets it to null, so any reader must handle null.
     */
    public HashMap extraParams;
    /**
     * Built on first use by getRequestQueue. cancelRequests and clearRequestCache act only on this
     * queue.
     */
    private RequestQueue requestQueue;
    /**
     * Built once by getSeparateRequestQueue for the identifiers listed in addRequest. It has its
     * own disk cache and dispatcher.
     */
    private RequestQueue separateRequestQueue;
    /**
     * Changed only by setCurrentActivity, and holds that activity until it is replaced.
     */
    private Activity currentActivity = null;
    /**
     * Assigned at the start of onCreate. Until then getInstance returns null.
     */
    public static AppController instance;
    public static final String logTag = "AppController";
    public String sessionId;
    public String deviceId;
    public static String defaultToken = "";
    /**
     * Copied from the current account by loadUserPreferences and reset to 0 by resetSessionState.
     */
    public static long lastSyncTime;
    public static boolean needsFeedSync;
    public static boolean hasEmptyFeed;
    /**
     * initApiEndpoints sets it to true only for setup type 1. loadUserPreferences sets it back to
     * false at its end.
     */
    public static boolean isRefreshing;
    public boolean isInForeground;
    public boolean isFeatureEnabled;
    public static boolean hasLocalFeed;
    public static boolean hasGroupFeed;
    public static boolean canShowAnonymous;
    public UserAccount currentSession;
    public static boolean isDataPolicyAccepted;
    public static boolean isOffline;
    public String userRole = "";
    public Boolean isDebugMode = false;
    public String localServerHost = "";
    /**
     * Set from the account's login mode in loadUserPreferences, and only when an account exists.
     */
    public static LoginMode currentUser;
    public static String userEmail = "";

    /**
     * track the current navigation page
     */
    public NavigationPage currentPage = NavigationPage.FEED;
    public int selectedTabIndex = -1;

    public enum NavigationPage {
        FEED, PEOPLE, NETWORK_WALL, GROUPS_LIST, FORUMS_LIST, EVENTS_LIST, NOTIFICATIONS_LIST,
        CHANNELS_LIST,MANUALS_LIST,TASKS_LIST,CUSTOM_APPS_LIST, FILES_LIST, FEEDBACK, PUSH_NOTIFICATION, DATA_POLICY, SIGN_OUT, MORE_NAVIGATION,DASH_BOARD,DASH_BOARD_HOME,TOWNHALL,SURVEY_LIST,WEB_TAB,DOWNLOADED_FILE,LOGS_FILE
    }

    public String loginUserId = "";
    public String cachedUserId="";
    public String currentZuid="";
    public String loginUserName = "";
    public String userPhotoUrl = "";
    public String orgId = "";
    public boolean isNavigating = false;
    public boolean isFirstLoad = true;
    public boolean isSyncing = false;
    /**
     * loadUserPreferences only ever sets these to true, from the scope's app list. Only
     * resetSessionState sets them back to false, so reloading without a reset keeps earlier true
     * values.
     */
    public static boolean hasTasksApp, hasEventsApp, hasBlogsApp;
    /**
     * showTour is read from a stored preference in loadUserPreferences. showWelcome is only reset
     * to true here and in resetSessionState.
     */
    public static boolean showWelcome = true, showTour = false;
    public static String propertyId = null;
    public String pendingAuthToken = null;
    public static String userDisplayName = "";
    public static String currentSearch = "";
    public String selectedOrgName = "";
    public JSONObject cachedProfile = null;
    /**
     * Filled by loadUserPreferences for the current user and set to null by resetSessionState.
     */
    public static JSONArray portalList;
    public static int pendingCount;
    public static boolean isPremium = false;
    public static boolean showNotifications = false;
    public static boolean showBadges = false;
    public static boolean showBanner = true;
    public static boolean canShowModerationTab;
    public static boolean canReportSpam;
    public static boolean canPostAnonymously;
    public static String accountId;
    public static long userId;
    /**
     * Both counters are zeroed by resetCounters. decrementModerationCount lowers moderationCount
     * without any bound.
     */
    public static int pendingRequestCount = 0;
    public static int retryCount = 0;
    public static int maxRetries = 0;
    public static int moderationCount = 0;
    public static int unreadCount = 0;
    public static int pageSize;
    public static int maxImageSize = 0;
    public static int maxUploadSize;
    /**
     * Both lists are null until initTagLists runs. addPendingRequestTag and addIgnoredTag need
     * that call first, or the add throws.
     */
    public static ArrayList pendingRequestTags;
    public static ArrayList ignoredTags;
    /**
     * Created in onCreate after initFeatureFlags and before initApiEndpoints. initApiEndpoints
     * calls it, so that method can only register the account after onCreate has set this field.
     */
    AuthManager pulseSession;
    public static String appPackageName = "";
    /**
     * Both are recomputed by loadUserPreferences from restrictions, edition and stored
     * preferences. resetSessionState does not touch them.
     */
    public static boolean allowCopy = true;
    public static boolean allowScreenshot = true;
    public static boolean featuresInitialized = false;
    public static boolean hasThirdParty = false;

    // Session and feature fields read across the app (kept beside the ones above)
    public String currentScopeId = "";
    /**
     * Set to the account's scope id by loadUserPreferences when an account exists.
     * resetSessionState does not clear it.
     */
    public String scopeId = "";

    public String getScopeId() {
        return scopeId;
    }
    public String defaultScopeId = "";
    public String cachedScopeId = "";
    public String cacheUserId = "";
    public String clientZaid = "";
    public String scopeName = "";
    public String portalId = "";
    public String portalName = "";
    public String selectedNetworkId = "";
    public String currentModule = "";
    public String timeZoneId = "";
    public boolean isSyncEnabled = true;
    public UserAccount loginAccount;
    /**
     * ScreenType has only FEED, so this field always holds FEED.
     */
    public ScreenType currentScreen = ScreenType.FEED;

    public enum ScreenType {
        FEED
    }

    /**
     * Set at the end of onCreate and of initialize. If onCreate throws before its last step, this
     * stays false.
     */
    public static boolean isInitialized = false;
    public static boolean isCommentDetailThreadView = false;
    /**
     * Copied from showBanner in loadUserPreferences. isCommentDetailThreadView is copied from
     * showBadges.
     */
    public static boolean isCommentDetailRecentView = true;
    public static boolean isReactionsEnabled = true;
    public static boolean dataPolicyAccepted = false;
    public static boolean hasAltFeed = false;
    public static boolean tasksEnabled = true;
    public static boolean snippetCopyEnabled = true;
    public static boolean copyCodeEnabled = true;
    public static boolean useReactionListActivity = false;
    public static boolean openStreamInNewScreen = false;
    public static boolean mentionUsersLoaded = false;
    public static boolean mentionUsersFailed = false;
    /**
     * Static defaults that stay in place unless other code assigns them.
     */
    public static int maxAttachmentCount = 10;
    public static JSONArray networksList = new JSONArray();
    public static ArrayList<String> removedItemIds = new ArrayList<>();
    public static String trustedServerUrl = "";
    public static String currentLogoutAvatar = "";
    public static String usageEvent = "";
    public static String userZuid = "";
    public static String currentDomainUrl = "";

    /**
     * The scope (network) the screens work in: the one chosen in this session, else the current
     * account's scope.
     */
    public String getCurrentScopeId() {
        // A scope chosen in this session wins over the account. For example, with currentScopeId
        // blank, cachedUserId blank and an account whose scope id is "42", the result is "42", and
        // cachedUserId now holds it.
        if (!TextUtils2.isBlank(currentScopeId)) {
            return currentScopeId;
        }
        return getCurrentUserId();
    }

    /**
     * The current account's entry in the cached portal list, or null when it is not there.
     */
    public PortalModel getCurrentScope() {
        // Any failure in the lookup is logged and gives null, the same as a scope that is not
        // found.
        try {
            return PortalScopeStore.instance.getPortalById(getCurrentScopeId());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    public boolean isDefaultGroupTitleEnabled() {
        // It depends on cachedUserId, not on currentScopeId, so a scope chosen in the session does
        // not change the result.
        return isDefaultPortal();
    }

    public void clearImageCacheOnly() {
        // Glide requires clearMemory on the main thread, so call this from UI code. The disk cache
        // is cleared separately by clearImageCacheAsync.
        Glide.get(this).clearMemory();
    }

    /**
     * Runs the start-up steps of onCreate again for a process whose session was reset (sign-in
     * after sign-out, account switch).
     */
    public void initialize() {
        // Preferences load first, and then the auth client is registered again from the current
        // account. Unlike onCreate, this does not create a new AuthManager or reset the counters,
        // so pulseSession from onCreate must already exist.
        loadUserPreferences();
        initApiEndpoints();
        isInitialized = true;
    }



    /**
     * The rule is applied once, when each activity is created. Changing a restriction or role does
     * not affect activities that are already open.
     */
    private void registerScreenSecurityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Cleared for each newly created activity.
                screenCaptureHandled = false;
                // The checks run in order. In that edition, a user who is not a scope admin gets
                // FLAG_SECURE, and an admin's window is left as it is. In other editions, the
                // screen-capture restriction sets the flag. Without the restriction, a flag
                // already on the window is cleared.
                if (EditionChecks.isPkEdition()) {
                    if (!AppUtils.isCurrentUserScopeAdmin()) {
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE);
                    }
                } else if(AppRestrictions.instance.readBooleanRestriction(activity, "restrict.screen-capture")) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                } else if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
            // Only creation matters. The other callbacks are required by the interface and do
            // nothing.
            @Override public void onActivityDestroyed(Activity activity){}
            @Override public void onActivityPaused(Activity activity){}
            @Override public void onActivityResumed(Activity activity){}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle){}
            @Override public void onActivityStarted(Activity activity){}
            @Override public void onActivityStopped(Activity activity){}
        });
    }

    /**
     * Returns the field assigned in onCreate, or null if called before onCreate.
     */
    public static synchronized AppController getInstance() {
        try {
            return instance;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    private void initFirebase() {
        try {
            // A Firebase start-up failure is logged and onCreate carries on.
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Replaces both lists with new empty ones, so any tags recorded before are dropped.
     */
    public static void initTagLists() {
        pendingRequestTags = new ArrayList();
        ignoredTags = new ArrayList();
    }

    /**
     * Registers the current account with the auth client. The stored setup type picks which
     * resource set supplies the client id, secret, fallback app token and the two values passed to
     * AuthManager.ignore.
     */
    private void initApiEndpoints() {
        try {
            String clientId;
            String clientSecret;
            String subText;
            String appToken;
            String portalDomain;
            String fullDeviceResource = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.full_device_resource_new);
            // A missing or null setup type counts as 0. Types 0 and 1 use the standard set, 2 uses
            // the alt set, and any other value uses the corp set.
            int accountState = PreferenceManager.INSTANCE.getStaticInteger(PrefKeys.setupTypeKey, 0) != null ? PreferenceManager.INSTANCE.getStaticInteger(PrefKeys.setupTypeKey, 0) : 0;

            UserAccount currentAccount = AccountStore.SHARED.getCurrentAccount();
            isRefreshing = accountState == 1;
            if (currentAccount != null) {
                // Runs even when this was called after loadUserPreferences, so the current
                // account's zuid wins here too.
                currentZuid=currentAccount.getZuid();
            }
            // With no account the registration gets a null zuid.
            String zUid = currentAccount != null ? currentAccount.getZuid() : null;
            String serverUrl;
            String accountServer;
            if (currentAccount != null) {
                serverUrl = currentAccount.getServerUrl();
                accountServer = currentAccount.getAccountServer();
            }
            else{
                // Fallback server used only when no account is stored. The account server is then
                // empty.
                serverUrl = "service.example";
                accountServer = "";
            }
            if (accountState == 0 || accountState == 1) {
                clientId = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.client_id);
                clientSecret = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.client_secret_key);
                // A non-blank app token on the account wins. Otherwise the resource for this setup
                // type is used. The two branches below apply the same rule with their own
                // resources.
                subText =  (currentAccount != null)
                        ? ((!TextUtils2.isBlank(currentAccount.getAppToken()))
                        ? currentAccount.getAppToken()
                        : (new AppUtils().localizeModuleNames(AppController.this, ResourceIds.app_token)))
                        : (new AppUtils().localizeModuleNames(AppController.this, ResourceIds.app_token));
                appToken = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.signal_key);
                portalDomain = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.signal_iv);
            } else if (accountState == 2) {
                clientId = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.client_id_alt);
                clientSecret = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.client_secret_key_alt);
                subText =  (currentAccount != null)
                        ? ((!TextUtils2.isBlank(currentAccount.getAppToken()))
                        ? currentAccount.getAppToken()
                        : (new AppUtils().localizeModuleNames(AppController.this, ResourceIds.app_token_alt)))
                        : (new AppUtils().localizeModuleNames(AppController.this, ResourceIds.app_token_alt));
                appToken = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.signal_key_alt);
                portalDomain = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.signal_iv_alt);
            } else {
                clientId = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.client_id_corp);
                clientSecret = new AppUtils().localizeModuleNames(AppController.this, ResourceIds.client_secret_key_corp);
                subText =  (currentAccount != null)
                        ? ((!TextUtils2.isBlank(currentAccount.getAppToken()))
                        ? currentAccount.getAppToken()
                        : (new AppUtils().localizeModuleNames(AppController.this, ResourceIds.app_token_corp)))
                        : (new AppUtils().localizeModuleNames(AppController.this, ResourceIds.app_token_corp));
                // The corp set has no such values, so both stay null and the ignore step below is
                // skipped.
                appToken = null;
                portalDomain = null;
            }
            // Topic settings are saved with the same server values before registration.
            new PushRegistrar().saveTopicSettings(serverUrl, accountServer);
            // The comma-joined scope list is sent together with the client id, secret, app token,
            // device resource and zuid chosen above.
            pulseSession.registerAccount("AAAServer.profile.READ," +
                            "ZohoProfile.userphoto.READ," +
                            "ZohoProfile.userphoto.UPDATE," +
                            "ZohoSheet.clientAPI.READ," +
                            "ZohoPulse.files.ALL," +
                            "ZohoWriter.documenteditor.ALL," +
                            "ZohoPC.files.ALL," +
                            "ZohoPulse.networklist.ALL," +
                            "ZohoPulse.grouplist.ALL," +
                            "ZohoPulse.feedList.ALL," +
                            "ZohoPulse.attachments.ALL," +
                            "ZohoPulse.userDetail.ALL," +
                            "ZohoContacts.userphoto.READ," +
                            "ZohoPulse.connectNotifications.ALL," +
                            "ZohoPulse.pagelist.ALL," +
                            "ZohoPulse.chatrooms.ALL," +
                            "ZohoPulse.blogs.ALL," +
                            "ZohoPulse.tasks.ALL," +
                            "ZohoCliq.Channels.ALL," +
                            "ZohoChat.Chats.ALL," +
                            "ZohoCreator.meta.READ," +
                            "ZohoPulse.customapps.ALL," +
                            "ZohoCreator.meta.CREATE," +
                            "ZohoPulse.events.ALL," +
                            "ZohoPulse.forums.ALL," +
                            "ZohoPulse.wikis.ALL," +
                            "ZohoPulse.gamification.ALL," +
                            "zohosearch.securesearch.READ," +
                            "ZohoCliq.Channels.READ," +
                            "ZohoPulse.survey.All," +
                            "ZohoSurvey.surveybuilder.All," +
                            "ZohoFiles.files.READ,WorkDrive.files.READ," +
                            "ZohoPeople.employee.ALL," +
                            "TeamDrive.Files.READ," +
                            "ZohoPeople.attendance.all," +
                            "ZohoCreator.data.READ," +
                            "ZohoCreator.data.CREATE," +
                            "ZohoContacts.contactapi.READ,"+
                            "zohopulse.networkAdmin.UPDATE," +
                            "ZohoCreator.meta.UPDATE," +
                            "ZohoCreator.meta.DELETE," +
                            "ZohoCreator.data.UPDATE," +
                            "ZohoCreator.data.DELETE," +
                            "Stratus.stratusop.READ," +
                            "ZohoCalendar.event.READ," +
                            "Stratus.fileop.READ," +
                            "quartz.feedback.READ," +
                            "zohopulse.attachments.CREATE,"+
                            "zohopulse.attachments.READ,"+
                            "ZohoFiles.files.CREATE",

                    clientId,
                    clientSecret,
                    subText,
                    fullDeviceResource,
                    zUid);




            // Runs only for these editions, and only when both values were resolved and are not
            // blank. So it never runs for the corp setup type.
            if (EditionChecks.isBbOrCbEdition() || EditionChecks.isTfOrUfEdition() || EditionChecks.isYbEdition() || EditionChecks.isI3Edition()) {
                if (!TextUtils2.isBlank(appToken) && !TextUtils2.isBlank(portalDomain)) {
                    AuthManager.ignore(appToken, portalDomain);
                }
            }
        } catch (Exception e) {
            // A failure at any step skips all later steps, including registration, and is only
            // logged.
            ExceptionLogger.logThrowable(e);
        }
    }

    private static void clearGlideCache() {
        // clearDiskCache blocks and must not run on the main thread, so it is called through
        // clearImageCacheAsync.
        Glide.get(AppController.getInstance()).clearDiskCache();
    }

    public void initFeatureFlags() {
        // Stale accounts are always pruned. The flag is set before the sync steps run, so it is
        // true even if one of them throws.
        AccountSyncHelper accountSyncHelper = AccountSyncHelper.INSTANCE;
        accountSyncHelper.pruneStaleAccounts();
        featuresInitialized = true;
        // The migration and sync steps run only when this feature flag is on, in the order shown.
        if (FeatureFlags.instance.getHideLegacy()) {
            accountSyncHelper.syncAccountFromServer();
            accountSyncHelper.restoreScopeList();
            accountSyncHelper.clearAccountCache();
            accountSyncHelper.refreshScopesIfEmpty();
            accountSyncHelper.loadUserScopeMetaDetails();
            accountSyncHelper.migratePrivacyPolicyFlag();
            accountSyncHelper.updateAccountTokens();
            accountSyncHelper.syncNotificationList();
            accountSyncHelper.migrateLanguagePref();
            accountSyncHelper.clearSessionPrefs();
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * The two checks are independent, and the second can override needsFeedSync. For example, if
     * the mention preference is set and there are no cached scopes, needsFeedSync becomes true. If
     * groups then exist, it becomes false again. Neither check clears hasEmptyFeed.
     */
    public void updateFeedFlags() {
        if (!TextUtils2.isBlank(PreferenceManager.INSTANCE.getAppPreferences().getString(PrefKeys.mentionArrayKey, ""))) {
            org.json.JSONArray accounts = AppUtils.getCachedScopes();
            if (accounts != null && accounts.length() > 0) {
                hasLocalFeed = true;
                needsFeedSync = false;
            } else {
                hasLocalFeed = false;
                needsFeedSync = true;
            }
        }
        // Empty groups set hasEmptyFeed but leave needsFeedSync as the first check set it.
        if (AppPrefsStore.instance.getGroups() != null) {
            JSONArray groups = AppUtils.getMergedGroupsJson(false);
            if (groups != null && groups.length() > 0) {
                hasGroupFeed = true;
                needsFeedSync = false;
            } else {
                hasGroupFeed = false;
                hasEmptyFeed = true;
            }
        }
    }

    /**
     * The token is saved on the current account when there is one. pendingAuthToken gets the token
     * even when there is no account.
     */
    public void updateAuthToken(String token) {
        try {
            UserAccount currentAccount = AccountStore.SHARED.getCurrentAccount();
            if (currentAccount != null) {
                currentAccount.setAuthToken(token);
                AccountStore.SHARED.saveAccount(currentAccount);
            }
            pendingAuthToken = token;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void decrementModerationCount(String tag) {
        // Only the "userModerationItems" tag counts, in any letter case. A null or other tag has
        // no effect.
        if (tag != null) {
            if (tag.equalsIgnoreCase("userModerationItems")) {
                moderationCount--;
            }
        }
    }

    public void addPendingRequestTag(String tag) {
        // Needs initTagLists to have run first.
        pendingRequestTags.add(tag);
    }

    /**
     * A null or empty tag becomes logTag. Requests whose identifier is in the list below go to a
     * separate queue built once, so they do not wait behind the shared one, and cancelRequests cannot
     * reach them. If the shared queue cannot be built, other requests are dropped without notice.
     */
    public void addRequest(Request request, String tag) {
        // The routing identifier is the request's own tag, read before the tag argument overwrites
        // it.
        String identifier;
        if (request.getTag() != null) {
            identifier = request.getTag().toString();
        } else {
            identifier = null;
        }
        // For example, a request already tagged "notificationCount" and added with tag "feed" goes
        // to the separate queue and is re-tagged "feed". cancelRequests("feed") will not reach it.
        request.setTag(TextUtils.isEmpty(tag) ? logTag : tag);
        if (identifier != null && (identifier.equals("mentionUsers") || identifier.equals("userGroups") || identifier.equals("publicGroups") ||
                identifier.equals("notificationCount") || identifier.equals("userScopesBadgeCount") || identifier.equals("blogCategories") ||
                identifier.equals("myBoards") || identifier.equals("orgMembers"))) {
            getSeparateRequestQueue().add(request);
        } else if (getRequestQueue() != null) {
            getRequestQueue().add(request);
        }
    }



    /**
     * onCreate, onResume, onPause and onDestroy only call the interface defaults. Only onStart and
     * onStop act on app-lock state.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    public void addIgnoredTag(String tag) {
        ignoredTags.add(tag);
    }

    /**
     * Synchronized so that callers racing on first use share one queue. If getNewRequestQueue
     * returns null, the next call tries again.
     */
    private synchronized RequestQueue getSeparateRequestQueue() {
        if (separateRequestQueue == null) {
            separateRequestQueue = getNewRequestQueue();
        }
        return separateRequestQueue;
    }

    public void cancelRequests(Object obj) {
        // It does not build the queue. If no request has used the shared queue yet, there is
        // nothing to cancel. The separate queue is never touched.
        RequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            requestQueue.cancelAll(obj);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    public boolean isDefaultPortal() {
        try {
            // It reads cachedUserId as it is and does not fill it from the account the way
            // getCurrentUserId does.
            PortalModel portalModel = PortalScopeStore.instance.getPortalById(AppController.getInstance().cachedUserId);
            if (portalModel != null) {
                return portalModel.isDefault();
            }
            // No matching portal or any failure gives false.
            return false;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return false;
        }
    }

    /**
     * Clears the signed-in user's session data. It does not reset currentZuid, scopeId,
     * currentScopeId, the copy and screenshot flags, the tag lists or the request queues.
     * initialize loads the values again.
     */
    public void resetSessionState() {
        hasLocalFeed = false;
        needsFeedSync = false;
        hasEmptyFeed = false;
        hasGroupFeed = false;
        loginUserId = "";
        cachedUserId="";
        loginUserName = "";
        this.extraParams = null;
        userPhotoUrl = "";
        orgId = "";
        hasTasksApp = false;
        hasEventsApp = false;
        hasBlogsApp = false;
        showWelcome = true;
        showTour = false;
        propertyId = null;
        pendingAuthToken = null;
        currentSearch = "";
        // Readers of portalList must handle null until loadUserPreferences runs again.
        portalList = null;
        selectedOrgName = "";
        pendingCount = 0;
        cachedProfile = null;
        isPremium = false;
        showNotifications = false;
        showBadges = false;
        showBanner = true;
        isDataPolicyAccepted = false;
        canShowAnonymous = false;
        lastSyncTime = 0;
        accountId = "";
        userId = 0;
        resetCounters();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    public void clearImageCacheAsync() {
        // Each call starts a new thread, because Glide requires the disk cache to be cleared off
        // the main thread.
        new Thread(() -> clearGlideCache()).start();
    }

    public void resetCounters() {
        // Only these two counters are reset. unreadCount and retryCount keep their values.
        pendingRequestCount = 0;
        moderationCount = 0;
    }

    public void clearRequestCache() {
        try {
            // This may build the shared queue only to clear its cache. If the queue is null, the
            // failure is caught and logged.
            getRequestQueue().getCache().clear();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Set first, so the steps below and anything they call can reach the app through
            // getInstance.
            instance = this;

            // The lock is required at process start. onStart lifts it only when an unlock is
            // pending.
            AppLockPrefs.lockRequired = true;
            registerScreenSecurityCallbacks();
            // Two editions get a fixed package name, and all others get an empty string.
            if (EditionChecks.isR9OrS9Edition()) {
                appPackageName = "com.zoho.community";
            } else {
                appPackageName = "";
            }
            ConfigRefresher.INSTANCE.refresh();

            // After this call, process start and stop reach onStart and onStop.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            initFeatureFlags();
            pulseSession = new AuthManager(this);
            // AuthManager is initialized when the privacy policy was accepted, or for the listed
            // editions even without acceptance. Otherwise it is not initialized here.
            boolean isPrivacyPolicyAccepted = PreferenceManager.INSTANCE.getStaticBoolean(PrefKeys.isPrivacyPolicyAcceptedKey, Boolean.FALSE) == Boolean.TRUE;
            isFeatureEnabled = isPrivacyPolicyAccepted;
            if (isPrivacyPolicyAccepted) {
                new AuthManager(this).initialize(this);
            }else if (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) {
                new AuthManager(this).initialize(this);
            }
            // Preferences load before initApiEndpoints, and pulseSession already exists, which
            // registration needs.
            loadUserPreferences();
            com.android.volley.VolleyLog.DEBUG = false;
            SearchService.getInstance().initialize(new AppUtils().localizeModuleNames(this, ResourceIds.search_service_id));
            UiHelper.initialize(this);
            UiHelper.loadPaletteColors(this);
            initFirebase();
            initApiEndpoints();
            if (EditionChecks.isHaOrIaEdition()) {
                // Runs after registration, for these editions only.
                pulseSession.configureEdition(this);
            }
            resetCounters();
            // These values are read after preferences and endpoints are loaded. Any exception
            // above skips them and leaves isInitialized false.
            isDataPolicyAccepted = AppUtils.canShowReactions();
            maxUploadSize = AppUtils.getAllowedFileSizeMb();
            maxImageSize = AppUtils.getPostAttachmentLimit();
            isInitialized = true;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // A pending unlock is used once: it lifts the lock for this return to the foreground and
        // marks the app active.
        if (AppLockPrefs.unlockPending) {
            AppLockPrefs.unlockPending = false;
            AppLockPrefs.lockRequired = false;
            AppLockPrefs.appActive = true;
        }
        isInForeground = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Leaving the foreground makes the lock required for the next return.
        isInForeground = false;
        AppLockPrefs.lockRequired = true;
        AppLockPrefs.appActive = false;
    }

    public String pendingAction;
    boolean screenCaptureHandled = false;
    public void applyNightMode() {
        // Only Android 12 and newer can set the app's night mode this way. Older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            // A valid user's sync setting chooses yes, no or auto. Any other value, or no valid
            // user, falls back to auto.
            if(new AuthManager(this).isCurrentUserValid()) {
                DarkModeOption syncMode = AppUtils.getSyncMode();
                if (syncMode == DarkModeOption.ENABLE) {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
                }else if (syncMode == DarkModeOption.DISABLE) {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
                } else {
                    uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO);
                }
            } else {
                uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO);
            }
        }
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public String getCurrentUserId() {
        // Filled lazily from the current account. With a blank cache and no account, the blank
        // value is returned.
        if (TextUtils2.isBlank(this.cachedUserId)) {
            UserAccount currentAccount = AccountStore.SHARED.getCurrentAccount();
            if (currentAccount != null) {
                this.cachedUserId = currentAccount.getScopeId();
            }
        }
        return this.cachedUserId;
    }

    public RequestQueue getRequestQueue() {
        try {
            if (this.requestQueue == null) {
                // 1048576 bytes is a 1 MB disk cache. The single network thread means requests on
                // this queue run one at a time.
                DiskBasedCache diskCache = new DiskBasedCache(getCacheDir(), 1048576);
                BasicNetwork network = new BasicNetwork(new HurlStack());
                this.requestQueue = new RequestQueue(diskCache, network, 1);
                this.requestQueue.start();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Returns null if building the queue failed. addRequest checks for that.
        return this.requestQueue;
    }

    /**
     * Each call builds and starts a new queue with its own dispatcher. Each queue uses the same
     * cache directory and a 1 MB limit.
     */
    public RequestQueue getNewRequestQueue() {
        try {
            DiskBasedCache diskCache = new DiskBasedCache(getCacheDir(), 1048576);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            RequestQueue requestQueue = new RequestQueue(diskCache, network, 1);
            requestQueue.start();
            return requestQueue;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    /**
     * Copies the current account, its scope metadata and stored preferences into the shared
     * fields. When there is no account, the account-based fields keep their previous values.
     */
    public void loadUserPreferences() {
        try {
            AccountStore accountStore = AccountStore.SHARED;
            UserAccount currentAccount = accountStore.getCurrentAccount();
            UserScopeMetaDetailsModel userScopeMetaDetails = AppPrefsStore.instance.getUserScopeMetaDetails();
            // The copy restriction wins, then two editions that always disallow copying, and then
            // the stored preference, which defaults to true.
            if (AppRestrictions.instance.readBooleanRestriction(this, "restrict.copy")) {
                allowCopy = false;
            } else if (EditionChecks.isBbOrCbEdition() || EditionChecks.isPkEdition()) {
                allowCopy = false;
            } else {
                allowCopy = PreferenceManager.INSTANCE.getStaticPreferences().getBoolean(PrefKeys.textCopyEnabledKey, true);
            }
            portalList = PortalScopeStore.instance.getPortalJsonForScope(accountStore.getCurrentUserId());
            allowScreenshot = PreferenceManager.INSTANCE.getStaticPreferences().getBoolean(PrefKeys.openCustomAppInAppKey, true);
            PortalUrls.supportUrl = AppUtils.getUploadUrl();
            PortalUrls.extraUrl = AppUtils.getDownloadServerUrl();
            propertyId = PreferenceManager.INSTANCE.getStaticPreferences().getString("property_id", "");
            // Account fields are copied only when an account is stored.
            if (currentAccount != null) {
                currentUser = currentAccount.getLoginMode();
                userDisplayName = currentAccount.getDisplayName();
                userEmail = currentAccount.getEmail();
                userId = currentAccount.getTokenExpiry() != null ? currentAccount.getTokenExpiry() : 0;
                accountId = currentAccount.getAccountId();
                lastSyncTime = currentAccount.getLastSyncTime();
                pendingAuthToken = currentAccount.getAuthToken();
                loginUserId = currentAccount.getScopeId();
                cachedUserId =currentAccount.getScopeId();
                userPhotoUrl = currentAccount.getPhotoUrl();
                currentZuid = currentAccount.getZuid();
            }
            if (userScopeMetaDetails != null) {
                if (userScopeMetaDetails.getApps() != null) {
                    // App types are matched without regard to case. An unknown or null type
                    // changes nothing.
                    for (int i = 0; i < userScopeMetaDetails.getApps().size(); i++) {
                        if (userScopeMetaDetails.getApps().get(i).getType() != null && userScopeMetaDetails.getApps().get(i).getType().equalsIgnoreCase("EVENTS")) {
                            hasEventsApp = true;
                        } else if (userScopeMetaDetails.getApps().get(i).getType() != null && userScopeMetaDetails.getApps().get(i).getType().equalsIgnoreCase("TASKS")) {
                            hasTasksApp = true;
                        } else if (userScopeMetaDetails.getApps().get(i).getType() != null && userScopeMetaDetails.getApps().get(i).getType().equalsIgnoreCase("BLOGS")) {
                            hasBlogsApp = true;
                        }
                    }
                }
                if (userScopeMetaDetails.getNetworkPreferences() != null) {
                    if (userScopeMetaDetails.getNetworkPreferences().getPolicies() != null) {
                        // Each nested value is checked for null, so a missing policy keeps the
                        // flag's previous value.
                        if (userScopeMetaDetails.getNetworkPreferences().getPolicies().getCanShowAnonymous() != null) {
                            canShowAnonymous = userScopeMetaDetails.getNetworkPreferences().getPolicies().getCanShowAnonymous();

                        }
                        if (userScopeMetaDetails.getNetworkPreferences().getPolicies().getCanReportSpam() != null) {
                            canReportSpam = userScopeMetaDetails.getNetworkPreferences().getPolicies().getCanReportSpam();
                        }
                    }

                    if (userScopeMetaDetails.getNetworkPreferences().getDateTimeFormat() != null) {
                        if (userScopeMetaDetails.getNetworkPreferences().getDateTimeFormat().isTwelveHours() != null) {
                            // The scope's twelve-hour setting is copied into the shared
                            // EditionChecks flag when present.
                            EditionChecks.isEnabledFlag = userScopeMetaDetails.getNetworkPreferences().getDateTimeFormat().isTwelveHours();
                        }
                    }

                }

                if (userScopeMetaDetails.getCanShowModerationTab() != null) {
                    canShowModerationTab = userScopeMetaDetails.getCanShowModerationTab();
                }
            }




            showTour = PreferenceManager.INSTANCE.getStaticPreferences().getBoolean(PrefKeys.notifSwipeShownKey, false);
            showNotifications = PreferenceManager.INSTANCE.getAppPreferences().getBoolean(PrefKeys.clientHasGroupsKey, false);
            showBadges = PreferenceManager.INSTANCE.getAppPreferences().getBoolean(PrefKeys.isCommentDetailThreadViewKey, false);
            showBanner = PreferenceManager.INSTANCE.getAppPreferences().getBoolean(PrefKeys.isCommentDetailRecentViewKey, true);
            // The comment detail view flags mirror the two preferences read just above.
            isCommentDetailThreadView = showBadges;
            isCommentDetailRecentView = showBanner;
            if (currentAccount != null) {
                scopeId = currentAccount.getScopeId();
                userZuid = currentAccount.getZuid();
            }

            userRole = PreferenceManager.INSTANCE.getStaticPreferences().getString(PrefKeys.csezUserNameKey, "");
            isDebugMode = PreferenceManager.INSTANCE.getStaticPreferences().getBoolean(PrefKeys.isPulseLabKey, false);
            // Falls back to the built-in host when the preference is absent.
            localServerHost = PreferenceManager.INSTANCE.getStaticPreferences().getString(PrefKeys.pulseLabUrlKey, "test-server.example");
            // Cleared here, so in onCreate and initialize the value comes from the
            // initApiEndpoints call that runs after this method.
            isRefreshing = false;
        } catch (Exception e2) {
            // An exception stops the remaining assignments. Fields set before it keep their new
            // values.
            ExceptionLogger.logThrowable(e2);
        }
    }
}

/*
 * Puts an SSO account manager and a separate IAM client SDK behind one set of calls, and picks
 * between them by the account's LoginMode: SSO accounts use the SSO manager, and other accounts
 * use the client SDK keyed by their client zuid. Token flows such as fetchAuthToken, refreshToken,
 * refreshSsoToken, signOut and startSignup write each fetched token into static AppController
 * fields and AccountStore before they call the AuthCallback, so a callback always sees the stored
 * values. startSession registers push handlers and sets accountsState and tokenCache; once its
 * token arrives, onTokenReady and subscribeToNotifications subscribe to push with that state, so
 * startSession has to run first. hasValidSession and fetchTokenSync turn the SDKs' callbacks into
 * blocking answers by waiting on a private monitor. Many methods catch and log exceptions instead
 * of passing them to the caller.
 */
package auth;

import app.callback.AuthCallback;
import callbacks.DialogCallback;
import callbacks.FilterOption;
import callbacks.IntentLauncher;
import callbacks.LogoutCallback;
import callbacks.SsoCallback;

import app.portal.LoginMode;
import app.portal.UserAccount;

import app.dashboard2.AnalyticsTracker;

import app.config.EditionChecks;
import app.config.PrefKeys;

import app.network3.AuthErrorHandler;

import push.IntentCallback;
import push.IntentListener;

import app.res.ResIdsExtra;
import app.res.ResIdsGroupC;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.PrefsMigrator;
import app.util.StringUtils;



import com.zoho.wms.push.PushAccountsState;
import com.zoho.wms.push.PushCredentials;
import com.zoho.wms.push.PushSubscribeException;
import com.zoho.wms.push.PushSubscriber;
import com.zoho.wms.push.PushTokenCache;



import com.zoho.accounts.clientframework.CheckAndLogoutCallBack;
import com.zoho.accounts.clientframework.IAMClientConfig;
import com.zoho.accounts.clientframework.IAMClientSDK;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;
import com.zoho.accounts.clientframework.LogoutListener;
import com.zoho.accounts.zohoaccounts.SsoAccountChooserCallback;
import com.zoho.accounts.zohoaccounts.SsoAccountManager;
import com.zoho.accounts.zohoaccounts.SsoDomainInfo;
import com.zoho.accounts.zohoaccounts.SsoError;
import com.zoho.accounts.zohoaccounts.SsoForcedTokenCallback;
import com.zoho.accounts.zohoaccounts.SsoRevokeCallback;
import com.zoho.accounts.zohoaccounts.SsoSdk;
import com.zoho.accounts.zohoaccounts.SsoToken;
import com.zoho.accounts.zohoaccounts.SsoTokenCallback;
import com.zoho.accounts.zohoaccounts.SsoUser;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.zohopulse.main.login.AccountStore;
import com.zoho.zohopulse.volley.AppController;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Instance methods work through the context given to the constructor. The static methods reach the
 * SDKs through AppController.getInstance() or through a context passed in, so they work without an
 * instance.
 */
public class AuthManager {

    public String scope = SsoError.scope_already_enhanced.name();
    /**
     * Set by startSession and read by subscribeToNotifications. It stays null until startSession
     * has run for an account with a non-blank SSO zuid.
     */
    PushAccountsState accountsState;
    /**
     * Both SDKs are looked up through this context. The SSO branch of signOut casts it to Activity
     * without a check, and promptLogout does nothing unless it is one.
     */
    Context context;
    /**
     * Replaced with a new, empty cache on each startSession call, and then handed to
     * PushSubscriber.subscribe for that session.
     */
    PushTokenCache tokenCache;

    /**
     * Only stores the context. The SDKs are set up later, by initialize and registerAccount.
     */
    public AuthManager(Context context) {
        this.context = context;
    }

    /**
     * Sets isFeatureEnabled, which showAuthScreen checks first, so showAuthScreen shows nothing
     * until this has run. It then applies the app theme and the user's locale to the SSO SDK.
     */
    public void initialize(Application application) {
        SsoSdk.init(application);
        AppController.getInstance().isFeatureEnabled = true;
        SsoSdk.setTheme(ResIdsExtra.appTheme);
        setLocale(AppUtils.getUserLocale());
    }

    /**
     * Sets up the SSO manager and then the client SDK. Each helper logs its own exceptions and
     * does not rethrow them, so a failure in initSso does not stop initClientSdk from running.
     */
    public void registerAccount(String userId, String postLogoutUri, String accountsServerUrl, String accountsHostPrefix, String clientId, String scope) {
        initSso(userId, postLogoutUri, accountsHostPrefix, clientId);
        initClientSdk(postLogoutUri, accountsHostPrefix, clientId, scope);
    }


    /**
     * Turns on web sessions in the SSO config before it calls init on the manager. Any exception
     * is logged and swallowed, and the caller gets no sign that setup failed.
     */
    void initSso(String userId, String postLogoutUri, String accountsServerUrl, String accountsHostPrefix) {
        try {
            SsoAccountManager authManager = SsoAccountManager.getInstance(this.context);
            SsoSdk.Config.getInstance().setWebSessionEnabled(true);
            // The same comma-separated scope list appears as a literal in initClientSdk,
            // hasValidSession and refreshToken. A scope added or removed here must be changed in
            // all four places to keep the two SDKs asking for the same access.
            authManager.init(postLogoutUri, AppController.getInstance().getString(ResourceIds.ssoInitParam), accountsServerUrl, accountsHostPrefix, "AAAServer.profile.READ,ZohoProfile.userphoto.READ,ZohoProfile.userphoto.UPDATE,ZohoSheet.clientAPI.READ,ConnectCommunity.files.ALL,ZohoWriter.documenteditor.ALL,ZohoPC.files.ALL,ConnectCommunity.networklist.ALL,ConnectCommunity.grouplist.ALL,ConnectCommunity.feedList.ALL,ConnectCommunity.attachments.ALL,ConnectCommunity.userDetail.ALL,ZohoContacts.userphoto.READ,ConnectCommunity.connectNotifications.ALL,ConnectCommunity.pagelist.ALL,ConnectCommunity.chatrooms.ALL,ConnectCommunity.blogs.ALL,ConnectCommunity.tasks.ALL,ZohoCliq.Channels.ALL,ZohoChat.Chats.ALL,ZohoCreator.meta.READ,ConnectCommunity.customapps.ALL,ZohoCreator.meta.CREATE,ConnectCommunity.events.ALL,ConnectCommunity.forums.ALL,ConnectCommunity.wikis.ALL,ConnectCommunity.gamification.ALL,zohosearch.securesearch.READ,ZohoCliq.Channels.READ,ConnectCommunity.survey.All,ZohoSurvey.surveybuilder.All,ZohoFiles.files.READ,WorkDrive.files.READ,ZohoPeople.employee.ALL,TeamDrive.Files.READ,ZohoPeople.attendance.all,ZohoCreator.data.READ,ZohoCreator.data.CREATE,ZohoContacts.contactapi.READ,ConnectCommunity.networkAdmin.UPDATE,ZohoCreator.meta.UPDATE,ZohoCreator.meta.DELETE,ZohoCreator.data.UPDATE,ZohoCreator.data.DELETE,Stratus.stratusop.READ,ZohoCRM.modules.READ,ZohoCRM.users.READ,ZohoCalendar.event.READ,ZohoFiles.files.CREATE", false);
            authManager.setOptions(true, true);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Switches the client SDK to WebView sign-in before init. removeUser calls this again with a
     * client key and domain it has chosen for the account. Exceptions are logged and not rethrown.
     */
    void initClientSdk(String postLogoutUri, String accountsServerUrl, String accountsHostPrefix, String oauthClientId) {
        try {
            IAMClientConfig.Companion.setUseWebView(true);
            IAMClientSDK.getInstance(this.context).init(accountsServerUrl, accountsHostPrefix, postLogoutUri, oauthClientId, "AAAServer.profile.READ,ZohoProfile.userphoto.READ,ZohoProfile.userphoto.UPDATE,ZohoSheet.clientAPI.READ,ConnectCommunity.files.ALL,ZohoWriter.documenteditor.ALL,ZohoPC.files.ALL,ConnectCommunity.networklist.ALL,ConnectCommunity.grouplist.ALL,ConnectCommunity.feedList.ALL,ConnectCommunity.attachments.ALL,ConnectCommunity.userDetail.ALL,ZohoContacts.userphoto.READ,ConnectCommunity.connectNotifications.ALL,ConnectCommunity.pagelist.ALL,ConnectCommunity.chatrooms.ALL,ConnectCommunity.blogs.ALL,ConnectCommunity.tasks.ALL,ZohoCliq.Channels.ALL,ZohoChat.Chats.ALL,ZohoCreator.meta.READ,ConnectCommunity.customapps.ALL,ZohoCreator.meta.CREATE,ConnectCommunity.events.ALL,ConnectCommunity.forums.ALL,ConnectCommunity.wikis.ALL,ConnectCommunity.gamification.ALL,zohosearch.securesearch.READ,ZohoCliq.Channels.READ,ConnectCommunity.survey.All,ZohoSurvey.surveybuilder.All,ZohoFiles.files.READ,WorkDrive.files.READ,ZohoPeople.employee.ALL,TeamDrive.Files.READ,ZohoPeople.attendance.all,ZohoCreator.data.READ,ZohoCreator.data.CREATE,ZohoContacts.contactapi.READ,ConnectCommunity.networkAdmin.UPDATE,ZohoCreator.meta.UPDATE,ZohoCreator.meta.DELETE,ZohoCreator.data.UPDATE,ZohoCreator.data.DELETE,Stratus.stratusop.READ,ZohoCRM.modules.READ,ZohoCRM.users.READ,ZohoCalendar.event.READ,ZohoFiles.files.CREATE");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns false at once for a null mode. SSO mode answers synchronously from the SSO manager's
     * current user. Any other mode asks the client SDK to check the session of
     * AppController.currentZuid, then blocks with no timeout until notifyResult runs or the thread
     * is interrupted. If checkSession delivered its result on the waiting thread itself, the wait
     * would never end.
     */
    public static boolean hasValidSession(String userAccountId, LoginMode userLoginMode, String accessToken) {
        // This thread is never started. It only serves as the monitor shared with notifyResult.
        Thread thread = new Thread();
        // One-element arrays let the lambda write values that this method reads after the wait,
        // because a lambda can only capture effectively final locals.
        boolean[] result = {false};
        final boolean[] done = {false};
        if (userLoginMode == null) {
            return false;
        }
        if (userLoginMode == LoginMode.SSO) {
            AppController.getInstance().getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE);
            // With no current SSO user, the answer is false and no token check is made.
            if (SsoAccountManager.getInstance(AppController.getInstance()).getCurrentUser() != null) {
                return SsoAccountManager.getInstance(AppController.getInstance()).hasValidToken(SsoAccountManager.getInstance(AppController.getInstance()).getCurrentUser());
            }
            return false;
        }
        String zuid = AppController.getInstance().currentZuid;
        // A blank zuid returns false without calling the SDK, so nothing is waited on.
        if (StringUtils.isBlank(zuid)) {
            return result[0];
        }
        IAMClientSDK.getInstance(AppController.getInstance()).checkSession(zuid, "AAAServer.profile.READ,ZohoProfile.userphoto.READ,ZohoProfile.userphoto.UPDATE,ZohoSheet.clientAPI.READ,ConnectCommunity.files.ALL,ZohoWriter.documenteditor.ALL,ZohoPC.files.ALL,ConnectCommunity.networklist.ALL,ConnectCommunity.grouplist.ALL,ConnectCommunity.feedList.ALL,ConnectCommunity.attachments.ALL,ConnectCommunity.userDetail.ALL,ZohoContacts.userphoto.READ,ConnectCommunity.connectNotifications.ALL,ConnectCommunity.pagelist.ALL,ConnectCommunity.chatrooms.ALL,ConnectCommunity.blogs.ALL,ConnectCommunity.tasks.ALL,ZohoCliq.Channels.ALL,ZohoChat.Chats.ALL,ZohoCreator.meta.READ,ConnectCommunity.customapps.ALL,ZohoCreator.meta.CREATE,ConnectCommunity.events.ALL,ConnectCommunity.forums.ALL,ConnectCommunity.wikis.ALL,ConnectCommunity.gamification.ALL,zohosearch.securesearch.READ,ZohoCliq.Channels.READ,ConnectCommunity.survey.All,ZohoSurvey.surveybuilder.All,ZohoFiles.files.READ,WorkDrive.files.READ,ZohoPeople.employee.ALL,TeamDrive.Files.READ,ZohoPeople.attendance.all,ZohoCreator.data.READ,ZohoCreator.data.CREATE,ZohoContacts.contactapi.READ,ConnectCommunity.networkAdmin.UPDATE,ZohoCreator.meta.UPDATE,ZohoCreator.meta.DELETE,ZohoCreator.data.UPDATE,ZohoCreator.data.DELETE,Stratus.stratusop.READ,ZohoCRM.modules.READ,ZohoCRM.users.READ,ZohoCalendar.event.READ,ZohoFiles.files.CREATE", (isValid, errorCodes) -> notifyResult(result, thread, done, isValid, errorCodes));

        synchronized (thread) {
            // done is re-tested in a loop inside the same monitor. This covers spurious wakeups,
            // and it also covers a callback that finished before the wait began, so that signal is
            // not lost.
            while (!done[0]) {
                try {
                    thread.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops waiting. The method then returns
                    // result[0], which is false unless the callback had already written it.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return result[0];
    }

    // Stores the session check result and signals the lock object
    private static void notifyResult(boolean[] result, Thread lock, boolean[] done, Boolean isValid, IAMErrorCodes errorCodes) {
        // A null isValid counts as false. result is written before the synchronized block, and the
        // waiter reads it only after it sees done under the same lock, so the waiter sees the
        // written value.
        result[0] = isValid != null ? isValid.booleanValue() : false;
        synchronized (lock) {
            done[0] = true;
            lock.notify();
        }
    }

    /**
     * Opens the realtime push session of an account (the current one when none is given) for a
     * push listener: pushed screens are started from the application context, and the listener is
     * told once the session is set up.
     */
    public void connect(callbacks.MessageListener listener, UserAccount userAccount) {
        try {
            // A null argument falls back to the current account. If that is null too, startSession
            // returns without doing anything.
            UserAccount account = userAccount != null ? userAccount : AccountStore.SHARED.getCurrentAccount();
            startSession(intent -> {
                // Starting an activity from a non-Activity context such as the application context
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }, account);
            // onConnected runs right after startSession returns. This happens even when
            // startSession skipped the account or its token fetch has not completed.
            if (listener != null) {
                listener.onConnected();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns early for a null account or a blank SSO zuid, because push handlers and the
     * subscription are keyed by the SSO zuid, even for client-mode accounts. It registers both
     * handlers, then fetches a token from the SDK that matches the account's mode. A successful
     * fetch leads through onTokenReady to subscribeToNotifications. A client-mode account with a
     * blank client zuid gets handlers but no token fetch and no subscription.
     */
    public void startSession(IntentLauncher intentLauncher, UserAccount userAccount) {
        try {
            if (userAccount == null) {
                return;
            }
            if (StringUtils.isBlank(userAccount.getSsoZuid())) {
                return;
            }
            // The state is SSO for every account that reaches this point, whatever its login mode.
            this.accountsState = PushAccountsState.SSO;
            this.tokenCache = new PushTokenCache();
            // The listener and the callback both wrap the same intentLauncher, so screens started
            // by push go through the caller's launcher.
            PushSubscriber.registerListener(userAccount.getSsoZuid(), new IntentListener(intentLauncher));
            PushSubscriber.registerCallback(userAccount.getSsoZuid(), new IntentCallback(intentLauncher));
            if (userAccount.getLoginMode() == LoginMode.SSO) {
                SsoAccountManager.getInstance(AppController.getInstance()).getToken(new SsoTokenCallback() {
                    @Override
                    protected void onTokenFetchComplete(SsoToken token) {
                        AuthManager.onTokenReady(AuthManager.this, userAccount, token.getToken(), token.getExpiresIn());
                    }

                    @Override
                    protected void onTokenFetchFailed(SsoError error) {
                    }

                    @Override
                    protected void onTokenFetchInitiated() {
                    }
                });
            } else if (!StringUtils.isBlank(userAccount.getClientZuid())) {
                IAMClientSDK.getInstance(AppController.getInstance()).getTokenForUser(userAccount.getClientZuid(), new IAMTokenCallback() {
                    @Override
                    public void onTokenFetchStarted() {
                    }

                    @Override
                    public void onTokenFetchFailed(IAMErrorCodes error) {
                    }

                    @Override
                    public void onTokenFetched(IAMToken iAMToken) {
                        AuthManager.onTokenReady(AuthManager.this, userAccount, iAMToken.getToken(), iAMToken.getExpiresIn());
                    }
                });
            }
            // Runs whether or not a token fetch was started, and without waiting for one.
            EditionChecks.resolveServerType();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Handler for the dialog's retry button. It reruns refreshToken for the dialog's account; the
     * button index is not used. The AlertDialog closes itself when a button is clicked, so there
     * is no dismiss call here.
     */
    private static void retryLogin(Context context, AuthCallback authCallback, UserAccount userAccount, DialogInterface dialogInterface, int i) {
        try {
            refreshToken(context, authCallback, userAccount);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Calls onCancel first and dismiss second. An exception from either one is logged, not
     * rethrown.
     */
    private static void dismissAndCancel(DialogCallback dialogCallback, DialogInterface dialogInterface, int i) {
        try {
            dialogCallback.onCancel();
            dialogInterface.dismiss();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * context must be able to show a dialog, which means an Activity context. setCancelable(false)
     * stops back presses and outside touches from closing the dialog, so the user has to choose
     * retry or cancel. Retry calls refreshToken, which needs a non-null authCallback; cancel needs
     * a non-null dialogCallback.
     */
    public static void showConfirmDialog(final Context context, final AuthCallback authCallback, DialogCallback dialogCallback, final UserAccount userAccount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, ResIdsExtra.dialogTheme);
        builder.setMessage(new AppUtils().localizeModuleNames(context, ResourceIds.retryDialogMessage));

        builder.setPositiveButton(new AppUtils().localizeModuleNames(context, ResourceIds.retryLabel), (dialogInterface, i) -> retryLogin(context, authCallback, userAccount, dialogInterface, i));

        builder.setNegativeButton(new AppUtils().localizeModuleNames(context, ResourceIds.cancelLabel), (dialogInterface, i) -> dismissAndCancel(dialogCallback, dialogInterface, i));

        builder.setCancelable(false);
        builder.show();
    }


    /**
     * Completion action for SsoSdk.showAuthScreen. It logs AppController.usageEvent only while
     * AnalyticsTracker reports itself active.
     */
    private static kotlin.Unit resetIfNeeded() {
        if (AnalyticsTracker.isActive()) {
            AnalyticsTracker.logUsageEvent(AppController.usageEvent);
        }
        return null;
    }


    public void onAppCreate(AppController appController) {
    }


    /**
     * The editions that call this sign client-portal users in through the SDK's in-app WebView
     * instead of a browser tab.
     */
    public void configureEdition(Context context2) {
        IAMClientConfig.Companion.setUseWebView(true);
    }

    public static void ignore(String str, String str2) {
    }

    /**
     * Does nothing unless the context is an Activity and AppController has a current session. An
     * SSO session goes to the SSO manager's logout redirect, and any other mode launches the
     * client SDK's sign-in.
     */
    public void promptLogout() {
        if (this.context instanceof Activity) {
            if (AppController.getInstance().currentSession != null) {
                if (AppController.getInstance().currentSession.getLoginMode() == LoginMode.SSO) {
                    SsoAccountManager.getInstance(this.context).handleLogoutRedirect((Activity) this.context);
                } else {
                    IAMClientSDK.getInstance(this.context).launchSignIn((Activity) this.context);
                }
            }
        }
    }

    /**
     * Opens the chooser only for a non-null activity in SSO mode. A chosen account calls
     * onSuccess, and a chooser failure calls onFailure. A dismissed chooser calls neither, so the
     * caller hears nothing when the user backs out.
     */
    public void launchSsoPicker(AppCompatActivity appCompatActivity, SsoCallback ssoCallback, LoginMode userLoginMode) {
        try {
            if (appCompatActivity != null && userLoginMode != null && userLoginMode == LoginMode.SSO) {
                SsoAccountManager.getInstance(appCompatActivity).showAccountChooser(new SsoAccountChooserCallback() {
                    @Override
                    public void onAccountChosen() {
                        SsoCallback callback = ssoCallback;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onChooserFailed() {
                        SsoCallback callback = ssoCallback;
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onChooserDismissed() {
                    }
                }, appCompatActivity.getSupportFragmentManager(), false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * z picks between two paths. For SSO, true revokes the SSO manager's current user, and false
     * runs checkAndLogout. For client accounts, true runs the client SDK's checkAndLogout, and
     * false logs out the account's client zuid. Revoke failure and the client checkAndLogout error
     * do not call logoutCallback. A null account, or a non-SSO account with a blank client zuid,
     * does nothing and calls no callback.
     */
    public void logoutWithCallback(UserAccount userAccount, final LogoutCallback logoutCallback, boolean z) {
        if (userAccount != null) {
            if (userAccount.getLoginMode() == LoginMode.SSO) {
                if (z) {
                    SsoAccountManager.getInstance(AppController.getInstance()).revokeUser(SsoAccountManager.getInstance(AppController.getInstance()).getCurrentUser(), new SsoRevokeCallback() {
                        @Override
                        public void onRevoked() {
                            // logoutCallback is used without a null check in every handler, so it
                            // must be non-null whenever a branch can complete.
                            logoutCallback.onSuccess();
                        }

                        @Override
                        public void onRevokeFailed(SsoToken token) {

                        }
                    });
                } else {
                    SsoAccountManager.getInstance(AppController.getInstance()).checkAndLogout(new SsoAccountManager.CheckLogoutCallback() {
                        @Override
                        public void onLoggedOut() {
                            logoutCallback.onSuccess();
                        }

                        @Override
                        public void onLogoutFailed() {
                            logoutCallback.onFailure();
                        }
                    });
                }
            } else if (!StringUtils.isBlank(userAccount.getClientZuid())) {
                if (z) {
                    // This branch passes getCurrentUser() rather than the account's client zuid.
                    IAMClientSDK.getInstance(AppController.getInstance()).checkAndLogout(IAMClientSDK.getInstance(AppController.getInstance()).getCurrentUser(), new CheckAndLogoutCallBack() {
                        @Override
                        public void onLoggedOut() {
                            logoutCallback.onSuccess();
                        }

                        @Override
                        public void onError(IAMErrorCodes error) {
                        }
                    });
                } else {
                    IAMClientSDK.getInstance(AppController.getInstance()).logout(userAccount.getClientZuid(), new LogoutListener() {
                        @Override
                        public void onLogoutSuccess() {
                            logoutCallback.onSuccess();
                        }

                        @Override
                        public void onLogoutFailed() {
                            logoutCallback.onFailure();
                        }
                    });
                }
            }
        }
    }

    /**
     * Acts only for an account whose mode is exactly LoginMode.CLIENT and whose base URL is not
     * blank; in every other case the callback is never called. The sign-up page is the base URL
     * with "/signup" appended, so a base URL B gives B/signup, opened with the signup colour and
     * the parameters below.
     */
    public void startSignup(final AuthCallback authCallback, UserAccount userAccount, boolean addAccount) {
        HashMap hashMap = new HashMap();

        if (userAccount != null && LoginMode.CLIENT == userAccount.getLoginMode()) {
            HashMap signupParams = new HashMap();
            signupParams.put("hide_signup", "false");
            signupParams.put("flogout", "true");
            signupParams.put("servicename", "ConnectCommunity");
            // darkmode is the string "true" or "false", read from a boolean resource for the
            // current configuration.
            signupParams.put("darkmode", this.context.getResources().getBoolean(ResIdsGroupC.darkMode) ? "true" : "false");
            if (!StringUtils.isBlank(userAccount.getBaseUrl())) {
                IAMClientSDK.getInstance(this.context).requestAuthToken(this.context, new IAMTokenCallback() {
                    @Override
                    public void onTokenFetchStarted() {
                    }

                    @Override
                    public void onTokenFetchFailed(IAMErrorCodes error) {
                        // Failures reach the caller with a null exception, the error constant's
                        // name, and its message.
                        authCallback.onError(null, error.name(), error.getMessage());
                    }

                    @Override
                    public void onTokenFetched(IAMToken iAMToken) {
                        // The token is stored before the callback runs, so the callback sees fresh
                        // values. accountId receives the token string, userId the current time in
                        // milliseconds, and lastSyncTime the token's getExpiresIn() value, which is also put
                        // as "expires_in". The other token handlers in this class follow the same
                        // order.
                        Bundle bundle = new Bundle();
                        bundle.putString("authtoken", iAMToken.getToken());
                        bundle.putLong("expires_in", iAMToken.getExpiresIn());
                        AppController.accountId = iAMToken.getToken();
                        AppController.userId = System.currentTimeMillis();
                        AppController.lastSyncTime = iAMToken.getExpiresIn();
                        AccountStore.SHARED.updateToken(iAMToken.getToken(), AppController.userId, iAMToken.getExpiresIn());
                        authCallback.onSuccess(bundle);
                    }
                }, userAccount.getBaseUrl() + "/signup", androidx.core.content.ContextCompat.getColor(this.context, ResIdsGroupD.signupColor), signupParams);
            }
        }
    }

    /**
     * SSO accounts get the SSO login screen, with logout set to "true", on the context cast to
     * Activity. Any other account gets the client SDK's auth-token flow with its own parameter
     * map, but only when its base URL is not blank. A null account, or a blank base URL, does
     * nothing and calls no callback.
     */
    public void signOut(final AuthCallback authCallback, UserAccount userAccount, boolean addAccount) {
        HashMap hashMap = new HashMap();
        if (userAccount != null) {
            if (userAccount.getLoginMode() == LoginMode.SSO) {
                hashMap.put("logout", "true");
                hashMap.put("servicename", "ConnectCommunity");
                hashMap.put("darkmode", this.context.getResources().getBoolean(ResIdsGroupC.darkMode) ? "true" : "false");
                SsoAccountManager.getInstance(this.context).presentLoginScreen((Activity) this.context, new SsoTokenCallback() {
                    @Override
                    public void onTokenFetchComplete(SsoToken token) {
                        // The prefs upgrade runs before the token is stored and before the
                        // callback runs. Only this SSO login path does it.
                        PrefsMigrator.instance.upgradePrefs();
                        Bundle bundle = new Bundle();
                        bundle.putString("authtoken", token.getToken());
                        bundle.putLong("expires_in", token.getExpiresIn());
                        AppController.accountId = token.getToken();
                        AppController.userId = System.currentTimeMillis();
                        AppController.lastSyncTime = token.getExpiresIn();
                        // Only bundles from the SSO SDK carry "status". Client SDK bundles hold
                        // just authtoken and expires_in.
                        bundle.putString("status", token.getStatus().getName());
                        AccountStore.SHARED.updateToken(token.getToken(), AppController.userId, token.getExpiresIn());
                        authCallback.onSuccess(bundle);
                    }

                    @Override
                    public void onTokenFetchFailed(SsoError error) {
                        authCallback.onError(null, error.name(), error.getDescription());
                    }

                    @Override
                    public void onTokenFetchInitiated() {
                    }
                }, hashMap);
                // Keeps SSO accounts out of the client flow below.
                return;
            }
            HashMap clientParams = new HashMap();
            clientParams.put("hide_signup", "false");
            clientParams.put("flogout", "true");
            clientParams.put("servicename", "ConnectCommunity");
            clientParams.put("darkmode", this.context.getResources().getBoolean(ResIdsGroupC.darkMode) ? "true" : "false");
            if (!StringUtils.isBlank(userAccount.getBaseUrl())) {
                IAMClientSDK.getInstance(this.context).getAuthToken(this.context, new IAMTokenCallback() {
                    @Override
                    public void onTokenFetchStarted() {
                    }

                    @Override
                    public void onTokenFetchFailed(IAMErrorCodes error) {
                        authCallback.onError(null, error.name(), error.getMessage());
                    }

                    @Override
                    public void onTokenFetched(IAMToken iAMToken) {
                        Bundle bundle = new Bundle();
                        bundle.putString("authtoken", iAMToken.getToken());
                        bundle.putLong("expires_in", iAMToken.getExpiresIn());
                        AppController.accountId = iAMToken.getToken();
                        AppController.userId = System.currentTimeMillis();
                        AppController.lastSyncTime = iAMToken.getExpiresIn();
                        AccountStore.SHARED.updateToken(iAMToken.getToken(), AppController.userId, iAMToken.getExpiresIn());
                        authCallback.onSuccess(bundle);
                    }
                }, clientParams);
            }
        }
    }

    /**
     * Shows nothing until initialize has set isFeatureEnabled. When the screen completes,
     * resetIfNeeded records a usage event.
     */
    public void showAuthScreen(Activity activity) {
        if (AppController.getInstance().isFeatureEnabled) {
            SsoSdk.showAuthScreen(activity, true, () -> resetIfNeeded());
        }
    }

    /**
     * Acts only when the current account is in SSO mode, and refreshes the token of the SSO
     * manager's current user. Unlike refreshToken, authCallback may be null here, because each
     * handler checks it.
     */
    public void refreshSsoToken(final AuthCallback authCallback) {
        UserAccount currentAccount = AccountStore.SHARED.getCurrentAccount();
        if (currentAccount != null && currentAccount.getLoginMode() == LoginMode.SSO) {
            SsoAccountManager.getInstance(AppController.getInstance()).refreshToken(this.context, SsoAccountManager.getInstance(AppController.getInstance()).getCurrentUser(), new SsoTokenCallback() {
                @Override
                protected void onTokenFetchComplete(SsoToken token) {
                    // Storing the token sits inside this null check too, so a refresh with a null
                    // callback does not update AppController or AccountStore.
                    if (authCallback != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("authtoken", token.getToken());
                        bundle.putLong("expires_in", token.getExpiresIn());
                        bundle.putString("status", token.getStatus().getName());
                        AppController.accountId = token.getToken();
                        AppController.userId = System.currentTimeMillis();
                        AppController.lastSyncTime = token.getExpiresIn();
                        AccountStore.SHARED.updateToken(token.getToken(), AppController.userId, token.getExpiresIn());
                        authCallback.onSuccess(bundle);
                    }
                }

                @Override
                protected void onTokenFetchFailed(SsoError error) {
                    if (authCallback != null) {
                        // The SSO error's getTrace() becomes the exception message, unlike other failure
                        // paths that pass null or an empty Exception.
                        authCallback.onError(new Exception(error.getTrace()), error.name(), error.getDescription());
                    }
                }

                @Override
                protected void onTokenFetchInitiated() {
                    if (authCallback != null) {
                        // onStart comes from the SDK's fetch-initiated event, so a caller may see
                        // onStart before onSuccess or onError.
                        authCallback.onStart();
                    }
                }
            });
        }
    }

    public boolean isCurrentUserValid() {
        UserAccount currentAccount = AccountStore.SHARED.getCurrentAccount();
        if (currentAccount != null) {
            // The id is chosen by mode, so an SSO account is checked by its SSO zuid and any other
            // account by its client zuid. With no current account the answer is false.
            return isTokenValid(currentAccount.getLoginMode() == LoginMode.SSO ? currentAccount.getSsoZuid() : currentAccount.getClientZuid(), currentAccount.getLoginMode());
        }
        return false;
    }

    /**
     * Whether the account with this id (SSO zuid or client zuid, by mode) holds a valid session.
     */
    public boolean isLoggedIn(String id, LoginMode userLoginMode) {
        return isTokenValid(id, userLoginMode);
    }

    /**
     * Makes the account the current one and stores it. A null account changes nothing.
     */
    public void saveCurrentAccount(UserAccount userAccount) {
        if (userAccount == null) {
            return;
        }
        String id = !StringUtils.isBlank(userAccount.getUserId()) ? userAccount.getUserId() : userAccount.getAccountId();
        AccountStore.SHARED.saveAccount(userAccount);
        if (!StringUtils.isBlank(id)) {
            AccountStore.SHARED.setCurrentUserId(id);
        }
    }

    /**
     * True once the onboarding pages have been shown on this install (static prefs).
     */
    public boolean isOnboardingShown() {
        return AppController.getInstance().getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE).getBoolean("isOnboardingShown", false);
    }

    /**
     * Blocks like fetchTokenSync and returns the token stored in AppController.accountId, which
     * may be null or left from an earlier fetch.
     */
    public String getToken(Context context) {
        return fetchTokenSync(context);
    }

    public static UserAccount ssoUser() {
        return getSsoUser();
    }

    /**
     * A null mode or a blank id gives false without asking either SDK. SSO mode asks whether that
     * zuid is signed in, and any other mode asks the client SDK whether it is authenticated.
     */
    public boolean isTokenValid(String str, LoginMode userLoginMode) {
        if (userLoginMode == null || StringUtils.isBlank(str)) {
            return false;
        }
        if (userLoginMode == LoginMode.SSO) {
            return SsoAccountManager.getInstance(this.context).isUserSignedIn(str);
        }
        return IAMClientSDK.getInstance(this.context).isAuthenticated(str);
    }


    /**
     * Hands a token from startSession's anonymous callbacks to this instance's subscription step,
     * together with the account that started it.
     */
    static void onTokenReady(AuthManager authManager, UserAccount userAccount, String str, Long l) {
        authManager.subscribeToNotifications(userAccount, str, l);
    }

    /**
     * Answers every credential request with the same token and expiry that were fetched when the
     * credentials were built; no fresh token is fetched here.
     */
    private static void deliverNotification(String token, Long expiresIn, PushCredentials.TokenResult resultCallback) {
        resultCallback.onToken(token, new PushCredentials(token, expiresIn));
    }

    /**
     * If fromToken returns null, nothing is subscribed. The credentials are tagged with a fixed
     * service, scope and operation, and the subscription goes under the account's SSO zuid, using
     * the accountsState and tokenCache set by startSession.
     */
    private void subscribeToNotifications(UserAccount userAccount, String token, Long expiresIn) {
        try {
            PushCredentials credentials = PushCredentials.fromToken(token, resultCallback -> deliverNotification(token, expiresIn, resultCallback));
            if (credentials != null) {
                credentials.setService("ZohoPulse");
                credentials.setScopeName("connectNotifications");
                credentials.setOperation("ALL");
                // getSsoExtras looks at the current account, not userAccount. Headers are added
                // only while the current account is SSO; otherwise the table stays empty.
                HashMap ssoExtras = getSsoExtras();
                Hashtable hashtable = new Hashtable();
                // A null or empty header map skips the copy and leaves the Hashtable empty.
                // Hashtable.put throws NullPointerException on a null key or value; the outer
                // catch logs it, and no subscription is made.
                if (!(ssoExtras == null || ssoExtras.size() <= 0)) {
                    for (Object key : ssoExtras.keySet()) {
                        hashtable.put(key, ssoExtras.get(key));
                    }
                }
                try {
                    try {
                        // PushSubscribeException and WMSCommunicationException are caught separately but both only
                        // logged; the caller is not told the subscription failed.
                        PushSubscriber.subscribe(userAccount.getSsoZuid(), null, credentials, this.accountsState, this.tokenCache, hashtable);
                    } catch (PushSubscribeException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                } catch (WMSCommunicationException e2) {
                    ExceptionLogger.logThrowable(e2);
                }
            }
        } catch (Exception e3) {
            ExceptionLogger.logThrowable(e3);
        }
    }

    /**
     * Both SsoForcedTokenCallback handlers store and deliver the token the same way. Keep them in step if either
     * changes. authCallback must be non-null. A blank zuid for the account's mode does nothing.
     */
    public static void refreshToken(Context context, AuthCallback authCallback, UserAccount userAccount) {
        // In SSO mode it forces a token fetch for the stored user whose zuid matches the account,
        // under AppController.propertyId. In client mode it requests a scoped token for the client
        // zuid with the shared scope list. A null account does nothing.
        UserAccount currentAccount = userAccount;
        if (currentAccount != null) {
            if (currentAccount.getLoginMode() == LoginMode.SSO) {
                if (!StringUtils.isBlank(currentAccount.getSsoZuid())) {
                    // The user is looked up by the account's own SSO zuid, not taken from the SSO
                    // manager's current user.
                    SsoAccountManager.getInstance(context).getForcedToken(AppController.propertyId, SsoAccountManager.getInstance(AppController.getInstance()).getUser(currentAccount.getSsoZuid()), new SsoForcedTokenCallback() {
                        @Override
                        public void onTokenRefreshed(SsoToken token) {
                            Bundle bundle = new Bundle();
                            bundle.putString("authtoken", token.getToken());
                            bundle.putLong("expires_in", token.getExpiresIn());
                            AppController.accountId = token.getToken();
                            AppController.userId = System.currentTimeMillis();
                            AppController.lastSyncTime = token.getExpiresIn();
                            bundle.putString("status", token.getStatus().getName());
                            AccountStore.SHARED.updateToken(token.getToken(), AppController.userId, token.getExpiresIn());
                            authCallback.onSuccess(bundle);
                        }

                        @Override
                        protected void onTokenUnchanged(SsoToken token) {
                            Bundle bundle = new Bundle();
                            bundle.putString("authtoken", token.getToken());
                            bundle.putLong("expires_in", token.getExpiresIn());
                            AppController.accountId = token.getToken();
                            AppController.userId = System.currentTimeMillis();
                            AppController.lastSyncTime = token.getExpiresIn();
                            bundle.putString("status", token.getStatus().getName());
                            AccountStore.SHARED.updateToken(token.getToken(), AppController.userId, token.getExpiresIn());
                            authCallback.onSuccess(bundle);
                        }
                    });
                }
            } else if (!StringUtils.isBlank(currentAccount.getClientZuid())) {
                // Only the client path wires up onStart and onError. The SSO path above reports
                // only success.
                IAMClientSDK.getInstance(context).requestScopeToken(currentAccount.getClientZuid(), "AAAServer.profile.READ,ZohoProfile.userphoto.READ,ZohoProfile.userphoto.UPDATE,ZohoSheet.clientAPI.READ,ConnectCommunity.files.ALL,ZohoWriter.documenteditor.ALL,ZohoPC.files.ALL,ConnectCommunity.networklist.ALL,ConnectCommunity.grouplist.ALL,ConnectCommunity.feedList.ALL,ConnectCommunity.attachments.ALL,ConnectCommunity.userDetail.ALL,ZohoContacts.userphoto.READ,ConnectCommunity.connectNotifications.ALL,ConnectCommunity.pagelist.ALL,ConnectCommunity.chatrooms.ALL,ConnectCommunity.blogs.ALL,ConnectCommunity.tasks.ALL,ZohoCliq.Channels.ALL,ZohoChat.Chats.ALL,ZohoCreator.meta.READ,ConnectCommunity.customapps.ALL,ZohoCreator.meta.CREATE,ConnectCommunity.events.ALL,ConnectCommunity.forums.ALL,ConnectCommunity.wikis.ALL,ConnectCommunity.gamification.ALL,zohosearch.securesearch.READ,ZohoCliq.Channels.READ,ConnectCommunity.survey.All,ZohoSurvey.surveybuilder.All,ZohoFiles.files.READ,WorkDrive.files.READ,ZohoPeople.employee.ALL,TeamDrive.Files.READ,ZohoPeople.attendance.all,ZohoCreator.data.READ,ZohoCreator.data.CREATE,ZohoContacts.contactapi.READ,ConnectCommunity.networkAdmin.UPDATE,ZohoCreator.meta.UPDATE,ZohoCreator.meta.DELETE,ZohoCreator.data.UPDATE,ZohoCreator.data.DELETE,Stratus.stratusop.READ,ZohoCRM.modules.READ,ZohoCRM.users.READ,ZohoCalendar.event.READ,ZohoFiles.files.CREATE", null, new IAMTokenCallback() {
                    @Override
                    public void onTokenFetchStarted() {
                        authCallback.onStart();
                    }

                    @Override
                    public void onTokenFetchFailed(IAMErrorCodes iAMErrorCodes) {
                        authCallback.onError(null, iAMErrorCodes.name(), iAMErrorCodes.getMessage());
                    }

                    @Override
                    public void onTokenFetched(IAMToken iAMToken) {
                        Bundle bundle = new Bundle();
                        bundle.putString("authtoken", iAMToken.getToken());
                        bundle.putLong("expires_in", iAMToken.getExpiresIn());
                        AppController.accountId = iAMToken.getToken();
                        AppController.userId = System.currentTimeMillis();
                        AppController.lastSyncTime = iAMToken.getExpiresIn();
                        AccountStore.SHARED.updateToken(iAMToken.getToken(), AppController.userId, iAMToken.getExpiresIn());
                        authCallback.onSuccess(bundle);
                    }
                });
            }
        }
    }

    /**
     * Always returns null: the token reaches the caller only through authCallback, and through the
     * stored fields written before onSuccess. A null current account, or a non-SSO account with a
     * blank client zuid, produces no callback at all. Exceptions thrown while the request is being
     * set up are logged, and the callback is not told.
     */
    public static String fetchAuthToken(final Context context, final AuthCallback authCallback) {
        try {
            UserAccount currentAccount = AccountStore.SHARED.getCurrentAccount();
            if (currentAccount != null) {
                if (currentAccount.getLoginMode() == LoginMode.SSO) {
                    SsoAccountManager.getInstance(AppController.getInstance()).getToken(new SsoTokenCallback() {
                        @Override
                        public void onTokenFetchComplete(SsoToken token) {
                            Bundle bundle = new Bundle();
                            bundle.putString("authtoken", token.getToken());
                            bundle.putLong("expires_in", token.getExpiresIn());
                            AppController.accountId = token.getToken();
                            AppController.userId = System.currentTimeMillis();
                            AppController.lastSyncTime = token.getExpiresIn();
                            bundle.putString("status", token.getStatus().getName());
                            AccountStore.SHARED.updateToken(token.getToken(), AppController.userId, token.getExpiresIn());
                            authCallback.onSuccess(bundle);
                        }

                        @Override
                        public void onTokenFetchFailed(SsoError error) {
                            // The error goes to AuthErrorHandler as a JSON object first. An SSO
                            // error named E with description D becomes
                            // {"result":"failure","reason":D,"errorCode":E}. onError fires only
                            // when the handler did not claim it, so a handled error calls neither
                            // onSuccess nor onError.
                            boolean handled;
                            try {
                                JSONObject errorResponse = new JSONObject();
                                errorResponse.put("result", "failure");
                                errorResponse.put("reason", error.getDescription());
                                errorResponse.put("errorCode", error.name());
                                handled = new AuthErrorHandler(context).handleErrorResponse(errorResponse);
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                                // If building or handling the JSON throws, the error counts as
                                // unhandled, so the caller still gets onError.
                                handled = false;
                            }
                            if (!handled) {
                                authCallback.onError(new Exception(), error.name(), error.getDescription());
                            }
                        }

                        @Override
                        public void onTokenFetchInitiated() {
                            authCallback.onStart();
                        }
                    });
                } else if (!StringUtils.isBlank(currentAccount.getClientZuid())) {
                    IAMClientSDK.getInstance(AppController.getInstance()).getTokenForUser(currentAccount.getClientZuid(), new IAMTokenCallback() {
                        @Override
                        public void onTokenFetchStarted() {
                            authCallback.onStart();
                        }

                        @Override
                        public void onTokenFetchFailed(IAMErrorCodes iAMErrorCodes) {
                            // Same handling as the SSO path, with the IAM error's message as the
                            // reason.
                            boolean handled;
                            try {
                                JSONObject errorResponse = new JSONObject();
                                errorResponse.put("result", "failure");
                                errorResponse.put("reason", iAMErrorCodes.getMessage());
                                errorResponse.put("errorCode", iAMErrorCodes.name());
                                handled = new AuthErrorHandler(context).handleErrorResponse(errorResponse);
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                                handled = false;
                            }
                            if (!handled) {
                                authCallback.onError(new Exception(), iAMErrorCodes.name(), iAMErrorCodes.getMessage());
                            }
                        }

                        @Override
                        public void onTokenFetched(IAMToken iAMToken) {
                            Bundle bundle = new Bundle();
                            bundle.putString("authtoken", iAMToken.getToken());
                            bundle.putLong("expires_in", iAMToken.getExpiresIn());
                            AppController.accountId = iAMToken.getToken();
                            AppController.userId = System.currentTimeMillis();
                            AppController.lastSyncTime = iAMToken.getExpiresIn();
                            AccountStore.SHARED.updateToken(iAMToken.getToken(), AppController.userId, iAMToken.getExpiresIn());
                            authCallback.onSuccess(bundle);
                        }
                    });
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Turns an error constant's name back into its text, using the enum that matches the current
     * account's mode; with no current account it uses SsoError. Enum.valueOf throws
     * IllegalArgumentException for a name that enum does not have, for example an IAMErrorCodes
     * name while the current account is SSO.
     */
    public String getErrorMessage(String errorName) {
        UserAccount currentAccount = AccountStore.SHARED.getCurrentAccount();
        if (currentAccount != null) {
            if (currentAccount.getLoginMode() == LoginMode.SSO) {
                return SsoError.valueOf(errorName).getDescription();
            }
            return IAMErrorCodes.valueOf(errorName).getMessage();
        }
        return SsoError.valueOf(errorName).getDescription();
    }

    /**
     * The callback only signals the wait. The token itself is read from AppController.accountId,
     * which the success handlers of fetchAuthToken write before calling onSuccess. After a
     * timeout, an error, or a call on the main thread, the method returns whatever accountId held
     * before, which may be null or an older token.
     */
    public String fetchTokenSync(Context context) {
        // This thread is never started. It is only the monitor between the callback and the wait
        // below, as in hasValidSession.
        Thread thread = new Thread();
        boolean[] received = {false};
        final AuthCallback callback = new AuthCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Exception exc, String index, String message) {
                synchronized (thread) {
                    received[0] = true;
                    thread.notify();
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                synchronized (thread) {
                    received[0] = true;
                    thread.notify();
                }
            }
        };
        UserAccount account = AccountStore.SHARED.getCurrentAccount();
        // A token failure that AuthErrorHandler handles calls back neither way, and a callback
        // posted to the main thread cannot arrive while it waits: the main thread does not wait,
        // and others wait at most 30 s.
        boolean requested = account != null && (account.getLoginMode() == LoginMode.SSO || !StringUtils.isBlank(account.getClientZuid()))
                && Looper.myLooper() != Looper.getMainLooper();
        // The fetch is started even when requested is false, so a call on the main thread returns
        // at once while the token is stored later if the fetch succeeds.
        fetchAuthToken(context, callback);
        // Sets a 30,000 ms deadline. Each wait uses the time still left, with a minimum of 1 ms,
        // because Object.wait(0) would wait with no limit. When the remaining time reaches 0,
        // max(1, 0) = 1.
        long deadline = System.currentTimeMillis() + 30000;
        synchronized (thread) {
            while (requested && !received[0] && System.currentTimeMillis() < deadline) {
                try {
                    thread.wait(Math.max(1, deadline - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops waiting, then returns the current
                    // accountId.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return AppController.accountId;
    }

    /**
     * A blank id does nothing. SSO mode removes the stored SSO user with that zuid. Every other
     * mode, null included, removes the id through the client SDK.
     */
    public void removeAccount(LoginMode userLoginMode, String str) {
        if (!StringUtils.isBlank(str)) {
            if (userLoginMode == LoginMode.SSO) {
                SsoAccountManager.getInstance(AppController.getInstance()).removeUser(SsoAccountManager.getInstance(AppController.getInstance()).getUser(str));
            } else {
                IAMClientSDK.getInstance(AppController.getInstance()).removeUser(str);
            }
        }
    }

    /**
     * SSO accounts have the stored user for their SSO zuid cleared from the SSO manager. Other
     * accounts with a non-null client zuid instead re-run initClientSdk with a client key chosen
     * by the saved user id, using the custom domain URL when it is not blank and otherwise the
     * base URL.
     */
    public void removeUser(UserAccount userAccount) {
        if (userAccount != null) {
            if (userAccount.getLoginMode() == LoginMode.SSO) {
                SsoUser user = SsoAccountManager.getInstance(this.context).getUser(userAccount.getSsoZuid());
                SsoAccountManager.getInstance(this.context).clearUserSession(user);
            } else if (userAccount.getClientZuid() != null) {
                String clientKey = "";
                int savedUserId = AppUtils.getSavedUserId();
                // The saved user id chooses the key resource: 0 or 1 gives the Mode01 keys, 2
                // gives the Mode2 keys, and any other value, such as 3 or -1, gives the Other
                // keys. Each one has an Im variant, used when EditionChecks.isImEdition() is true
                // and the mode is CLIENT.
                if (savedUserId == 0 || savedUserId == 1) {
                    if (EditionChecks.isImEdition() && userAccount.getLoginMode() == LoginMode.CLIENT) {
                        clientKey = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientKeyMode01Im);
                    } else {
                        clientKey = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientKeyMode01);
                    }
                } else if (savedUserId != 2) {
                    if (EditionChecks.isImEdition() && userAccount.getLoginMode() == LoginMode.CLIENT) {
                        clientKey = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientKeyOtherIm);
                    } else {
                        clientKey = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientKeyOther);
                    }
                } else if (EditionChecks.isImEdition() && userAccount.getLoginMode() == LoginMode.CLIENT) {
                    clientKey = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientKeyMode2Im);
                } else {
                    clientKey = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientKeyMode2);
                }
                initClientSdk(clientKey, !StringUtils.isBlank(userAccount.getCustomDomainUrl()) ? userAccount.getCustomDomainUrl() : userAccount.getBaseUrl(), new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.clientSetupKey), userAccount.getClientZuid());
            }
        }
    }

    /**
     * A null locale is ignored, and the SSO SDK keeps the locale it had.
     */
    public void setLocale(Locale locale) {
        if (locale != null) {
            SsoSdk.setLocale(locale);
        }
    }

    /**
     * Loads the photo of the SSO manager's current user. If there is no current SSO user, the call
     * throws inside the try and is logged, and neither photoCallback method runs.
     */
    public void loadProfilePhoto(Context context, final FilterOption photoCallback) {
        try {
            SsoAccountManager.getInstance(AppController.getInstance()).getCurrentUser().loadPhoto(context, new SsoUser.PhotoCallback() {
                @Override
                public void onPhotoFetched(Bitmap bitmap) {
                    photoCallback.onPhotoLoaded(bitmap);
                }

                @Override
                public void onPhotoFailed(SsoUser.PhotoError error) {
                    // The failure reaches the caller as the PhotoError constant's name only.
                    photoCallback.onPhotoFailed(error.name());
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds an SSO-mode UserAccount from the SSO manager's current user, filling in the accounts
     * server URL, zuid, email, display name and photo URL. Base domain and location come from the
     * domain info and are null when it is missing; the remaining fields are null or false. With no
     * current user it returns null.
     */
    public static UserAccount getSsoUser() {
        SsoUser user = SsoAccountManager.getInstance(AppController.getInstance()).getCurrentUser();
        if (user != null) {
            SsoDomainInfo info = user.getDomainInfo();
            return new UserAccount(LoginMode.SSO, null, user.getAccountsServerUrl(), user.getZuid(), user.getEmail(), false, user.getDisplayName(), null, null, null, info != null ? info.getBaseDomain() : null, null, null, null, null, info != null ? info.getLocation() : null, user.getPhotoUrl(), null, null, null, null, null, false, false, null, false);
        }
        return null;
    }

    /**
     * Returns the SSO manager's headers only while the current account is in SSO mode; otherwise
     * it returns null, so callers must allow for null.
     */
    public static HashMap getSsoExtras() {
        UserAccount currentAccount = AccountStore.SHARED.getCurrentAccount();
        if (currentAccount != null && currentAccount.getLoginMode() == LoginMode.SSO) {
            return SsoAccountManager.getInstance(AppController.getInstance()).getSsoHeaders();
        }
        return null;
    }

    /**
     * Never returns null. With no current SSO user, or a user without domain info, the bundle is
     * empty. Otherwise it holds isPrefixed, location, baseDomain and accountsUrl.
     */
    public static Bundle getDomainInfo() {
        if (SsoAccountManager.getInstance(AppController.getInstance()).getCurrentUser() != null) {
            SsoDomainInfo info = SsoAccountManager.getInstance(AppController.getInstance()).getCurrentUser().getDomainInfo();
            Bundle bundle = new Bundle();
            if (info != null) {
                bundle.putBoolean("isPrefixed", info.isPrefixed());
                bundle.putString("location", info.getLocation());
                bundle.putString("baseDomain", info.getBaseDomain());
                bundle.putString("accountsUrl", info.getAccountsUrl());
            }
            return bundle;
        }
        return new Bundle();
    }
}

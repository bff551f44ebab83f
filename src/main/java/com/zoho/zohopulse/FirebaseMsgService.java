/*
 * Turns push messages into launcher badge counts, in-app refreshes, cached ShowTime alerts, quick
 * actions and system notifications. It also registers push tokens and relays real-time messages to
 * a handler. onMessageReceived clears per-message fields, then parseMessageData, parseAddInfo and
 * parseIdentifiers fill shared instance fields such as message, addInfo, uid, currentUser,
 * scopeId, rfid and numericScopeId. Later steps read these fields rather than parameters, so call
 * order matters: the badge logic needs message and addInfo, and showNotification needs what
 * parseIdentifiers sets. Most steps catch and log their own exceptions, so a bad payload only cuts
 * that step short.
 */
package com.zoho.zohopulse;

import callbacks.MessageListener;
import callbacks.ResponseCallback2;

import app.util.TextUtils2;
import app.util.NetworkUtils;
import app.util.PreferenceManager;
import app.util.ExceptionLogger;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import auth.AuthManager;
import app.config.PrefKeys;
import app.dashboard2.NotificationsListFragment;
import filters.UserIdFilter;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.ScopeRepository;
import app.notification.NotificationHelper;
import app.notification.PushNotificationModel;
import app.portal.UserAccount;
import app.res.ResourceIds2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.login.AccountStore;
import com.zoho.zohopulse.main.login.PushRegistrar;
import com.zoho.zohopulse.volley.AppController;

import java.util.Iterator;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pulse.notify.WmsResponseHandler;

/**
 * Handles incoming push messages: badge counts, ShowTime events, broadcasts and regular notifications.
 */

public class FirebaseMsgService extends FirebaseMessagingService implements MessageListener {

    /**
     * Fetched again at the start of each push; showNotification posts through it.
     */
    NotificationManager notificationManager = null;
    Context cont;
    int notificationId;
    UserAccount user,currentUser;
    /**
     * Captured once when the service object is created and never refreshed, so handleIncoming and
     * updateBadge see that activity, not necessarily the one showing now. notifyStatusActivity and
     * onMessage ask AppController each time instead.
     */
    Activity currentActivity = AppController.getInstance().getCurrentActivity();
    JSONObject addInfo = new JSONObject();
    /**
     * streamHistory starts null and is only built inside cacheStreamNotification.
     */
    JSONArray streamHistory,pendingItems = new JSONArray();
    String streamTypeId="0",scopeId="",rfid="",pendingAction="",uid="";
    /**
     * Static and mutable: parseIdentifiers overwrites summaryKeyName with the current scope id,
     * and the value is shared by every instance.
     */
    public static String likeKeyName = "like_key",summaryKeyName = "summary_key";
    /**
     * Used as the summary notification id. It is not reset per push, so a push without a scope id
     * reuses the previous scope's value, or 0 if none was parsed yet.
     */
    private int numericScopeId =0;
    String message = "";
    int messageCount = 0,notificationLimit = 100;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
         try {
             notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
             // From API 33, the release after S_V2, nothing at all is processed when the user has
             // turned notifications off, badges included.
             if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && !notificationManager.areNotificationsEnabled())
                 return;
             // The same service object handles many pushes, so these fields are cleared here. uid,
             // currentUser, numericScopeId and pendingAction are not cleared and carry over.
             messageCount = 0;
             user = AccountStore.SHARED.getCurrentAccount();
             message = "";
             rfid = "";
             addInfo = new JSONObject();
             scopeId = "";
             streamTypeId = "";
             cont = getBaseContext();
             // Stored counter for notification ids, 1 when none is saved; showNotification
             // advances it and saves it again.
             notificationId = PreferenceManager.INSTANCE.getStaticInteger(PrefKeys.notificationIdKey, 1);
             // Also sets message, addInfo, uid and currentUser as side effects. A null data map
             // returns null, and the has call below then throws into the catch.
             JSONObject notificationData = parseMessageData(remoteMessage.getData(),null);
             onPreProcess(notificationData);
             // Re-parses addInfo from the JSON copy without the brace check; if that parse fails,
             // the value set by parseMessageData stays.
             parseAddInfo(notificationData);
             // Runs for every push that gets past the check above, before the badge and message
             // handling.
             notifyStatusActivity();
             if(notificationData.has("badge")){
                 // The in-app badge is refreshed only when the payload's uid belongs to the
                 // account now signed in.
                 if(currentUser != null && currentUser.getUserId() != null &&  currentUser.getUserId().equalsIgnoreCase(user.getUserId()))
                     updateBadge(notificationData.getInt("badge"));
                 if(addInfo != null && !TextUtils2.isBlank(addInfo.optString("scopeId", "")))
                       scopeId = addInfo.optString("scopeId", "");
                 // Example: badge 3 sets pendingCount to 3 and shows 3 on the launcher icon; badge
                 // 0 or below sets 0 and removes the count.
                 if(notificationData.getInt("badge") > 0){
                     AppController.pendingCount = notificationData.getInt("badge");
                     ShortcutBadger.applyCount(getApplicationContext(), notificationData.getInt("badge"));
                 }else {
                     AppController.pendingCount = 0;
                     ShortcutBadger.removeCount(getApplicationContext());
                  }
                 // A badge push with no text stores pendingItems as the notification list.
                 if(TextUtils2.isBlank(message)) {
                     if (addInfo != null && !TextUtils2.isBlank(addInfo.optString("scopeId", "")))
                         scopeId = addInfo.optString("scopeId", "");
                     PreferenceManager.INSTANCE.putStatic(PrefKeys.notificationListKey, pendingItems.toString());
                 }
             }
             // A text containing "logged out" resets the id counter to 1, clears the stored list
             // and the chat-registration flag, and shows nothing.
             if (!TextUtils2.isBlank(message) && message.contains("logged out")) {
                 notificationId = 1;
                 PreferenceManager.INSTANCE.putStatic(PrefKeys.notificationIdKey, notificationId);
                 PreferenceManager.INSTANCE.putStatic(PrefKeys.notificationListKey, "");
                 PreferenceManager.INSTANCE.putStatic(PrefKeys.isRegisteredInChatKey, false);
             }else {
                 // Must come before handleIncoming, because it sets scopeId, rfid and
                 // numericScopeId for the display step. The scope it sets overrides the one taken
                 // from addInfo above.
                 parseIdentifiers(notificationData);
                 if(pendingAction.equals(FirebaseMsgService.likeKeyName)) {
                     handleAction(notificationData);
                 }
                 handleIncoming(notificationData);
             }
         } catch (Exception e) {
           ExceptionLogger.logThrowable(e);
       }
    }
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // cont is only set once a push has been handled, so a token that arrives first falls back
        // to the application object. Registration runs only for a valid signed-in user.
        if(cont == null)
            cont = AppController.getInstance();
        if(cont != null && new AuthManager(cont).isCurrentUserValid()){
            PushRegistrar.savePropertyId(cont, token);
            PushRegistrar.init(cont);
        }
    }
    /**
     * Registers the stored device token for the signed-in user (LoginActivity at start); a blank
     * token waits for onNewToken.
     */
    public void registerToken(String token) {
        if (token == null || token.isEmpty()) {
            return;
        }
        // Unlike onNewToken, this registers without checking that the current user is valid.
        if (cont == null)
            cont = AppController.getInstance();
        if (cont != null) {
            PushRegistrar.savePropertyId(cont, token);
            PushRegistrar.init(cont);
        }
    }

    public void connectForUser(String userId) {
        // Connects only for a non-blank id that is not excluded and matches a stored account,
        // passing this service to connect.
        if (!TextUtils2.isBlank(userId) && !UserIdFilter.isExcluded(userId) && AccountStore.SHARED.findAccountById(userId) != null) {
            new AuthManager(AppController.getInstance()).connect(this, null);
        }
    }
    void handleAction(JSONObject jsonObj){
        try {
            // Missing keys become null, and a missing action becomes an empty string, which
            // buildActionRequest turns into an empty object. postRequest then gets empty strings,
            // since optString returns "" for absent keys.
            JSONObject actionReq = buildActionRequest((jsonObj.has("scopeID") ? jsonObj.getString("scopeID") : null),(jsonObj.has("streamId")? jsonObj.getString("streamId") : null),(jsonObj.has("zuid")? jsonObj.getString("zuid") : null),(jsonObj.has("action")? jsonObj.getString("action") : ""));
            postRequest(actionReq.optString("tag"),actionReq.optString("url"));
        }catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    private void notifyStatusActivity(){
        try{
            // Forwards the raw addInfo text only when the screen in front is a StatusActivity.
            if(addInfo != null && AppController.getInstance().getCurrentActivity() != null) {
                if (AppController.getInstance().getCurrentActivity() instanceof StatusActivity) {
                    ((StatusActivity) AppController.getInstance().getCurrentActivity()).updateFromNotification(addInfo.toString());

                }
            }
        }catch (Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }
    /**
     * rfid is split on "/": part 0 is the type checked in showNotification, part 1 goes to
     * streamTypeId, and part 2 is the scope. Example: "sid/12/345" gives streamTypeId 12, scopeId
     * 345 and numericScopeId 345. An rfid scope wins over the addInfo one because it is read
     * second.
     */
    void parseIdentifiers(JSONObject jsonObj){
        try{
            if(jsonObj != null) {
                if(jsonObj.has("uid")){
                    uid = jsonObj.getString("uid");
                }
                if (jsonObj.has("addInfo")) {
                    JSONObject addInfoFields = new JSONObject(jsonObj.getString("addInfo"));
                    if (!TextUtils2.isBlank(addInfoFields.optString("scopeId", ""))) {
                        scopeId = addInfoFields.optString("scopeId", "");
                        summaryKeyName = scopeId;
                        // The int cast keeps the low 32 bits, so a scope id above
                        // Integer.MAX_VALUE yields a different, possibly negative id. A
                        // non-numeric scope throws after scopeId and summaryKeyName are already
                        // updated, leaving numericScopeId as before.
                        numericScopeId = (int)Long.parseLong(scopeId);
                     }
                }
                if (jsonObj.has("rfid") && !TextUtils2.isBlank(jsonObj.getString("rfid"))) {
                    rfid = jsonObj.getString("rfid");
                    // An rfid with fewer than three parts throws here after rfid is set, leaving
                    // scopeId and streamTypeId unchanged.
                    scopeId = rfid.split("/")[2];
                    summaryKeyName = scopeId;
                    numericScopeId = (int)Long.parseLong(scopeId);
                    streamTypeId = rfid.split("/")[1];
                }
            }
        }catch (Exception e) {
            try{
                ExceptionLogger.logThrowable(e);
            }catch (Exception ex){
                ExceptionLogger.logThrowable(ex);
            }
        }
    }
    /**
     * Copies every entry of the push data into a JSONObject. On the way it sets message from msg,
     * addInfo from addInfo, and uid plus currentUser from uid, matching these keys ignoring case.
     * msgObj is returned only when the map is null or the copy failed before the object was made.
     */
    JSONObject parseMessageData(Map object,JSONObject msgObj){
        if(object != null){
            JSONObject obj = null;
            try {
                Iterator<String> itr = object.keySet().iterator();
                obj = new JSONObject();
                while (itr.hasNext()) {
                    String key = itr.next();
                    // Values are cast to String; any other type throws, which ends the loop and
                    // returns the entries copied so far.
                    String value = (String) object.get(key);
                    if (key.equalsIgnoreCase("msg")) {
                        if (value != null) {
                            message = value;
                        }
                    }else if (key.equalsIgnoreCase("addInfo")) {
                        // addInfo is parsed only when the text looks like a JSON object; any other
                        // text leaves the empty object set at the start of the push.
                        if (value != null && value.startsWith("{") && value.endsWith("}")) {
                            addInfo = new JSONObject(value);
                        }
                    }
                    if (key.equalsIgnoreCase("uid")) {
                        uid = value;
                        currentUser = AccountStore.SHARED.findAccountById(this.uid);
                    }
                    try {
                        // The key keeps its original case, so a key such as ADDINFO sets addInfo
                        // here but is missed by the exact-case has checks in parseAddInfo and
                        // parseIdentifiers. A null value leaves the key out of the object.
                        obj.put(key, value);
                    }catch (Exception ex){
                        ExceptionLogger.logThrowable(ex);
                    }
                }
                return obj;
            }catch (Exception ex){
                ExceptionLogger.logThrowable(ex);
                // keep whatever was parsed before the failure
                if (obj != null)
                    return obj;
            }
        }
        return msgObj;
    }
    void handleIncoming(JSONObject jsonObj){
        try{
            if(!TextUtils2.isBlank(message)){
                // Reloads the notifications list in place when the push is for the cached user's
                // scope and that list fragment is showing in the captured activity.
                if(scopeId != null && scopeId.equals(AppController.getInstance().cachedUserId) && currentActivity instanceof BaseActivity && ((BaseActivity)currentActivity).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer) instanceof NotificationsListFragment){
                    ((NotificationsListFragment)((BaseActivity)currentActivity).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer)).reloadWithoutScroll();
                }
                // A system notification is raised only for non-blank text and a valid signed-in
                // user.
                if(new AuthManager(AppController.getInstance()).isCurrentUserValid()) {
                    showNotification(message, jsonObj);
                }
            }
        }catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    void postRequest(String tag,String url){
        try{
            // Fire-and-forget: nothing is sent while offline, and both callbacks ignore the
            // outcome.
            if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ApiClient client = new ApiClient();
                ResponseCallback2 callback = new ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                };
                client.requestWithTag(cont, tag, url, callback);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Empty hook called with the parsed data before addInfo is re-parsed. It is package-private,
     * so only a subclass in this package can override it.
     */
    void onPreProcess(JSONObject jsonObj){

    }
    void showNotification(String tickerText,JSONObject jsonObj) {
        try{
            // Each of these must hold: a non-blank rfid whose first part is sid, the app in the
            // foreground, addInfo st equal to SHOWTIME_EVENT ignoring case, and that phrase in the
            // ticker text. rfid parts 1 and 2 are then passed on.
            if(!TextUtils2.isBlank(rfid) && AppController.getInstance().isInForeground && rfid.split("/")[0].equalsIgnoreCase("sid") && addInfo != null && addInfo.optString("st","").equalsIgnoreCase("SHOWTIME_EVENT") && tickerText.contains("started a ShowTime event")) {
                // ShowTime event started while the app is in the foreground: cache the stream details instead of notifying
                cacheStreamNotification(rfid.split("/")[1],rfid.split("/")[2]);
            }else {
                NotificationHelper.Companion helper = NotificationHelper.Companion;
                PushNotificationModel pushModel = helper.parseNotification(cont, jsonObj);
                // parseNotification may return null, in which case nothing is posted and the id
                // counter is not saved.
                if (pushModel != null) {
                    if (pushModel.getAdditionalInfo() != null && pushModel.getAdditionalInfo().startsWith("{") && pushModel.getAdditionalInfo().endsWith("}")) {
                        JSONObject additionalInfo = new JSONObject(pushModel.getAdditionalInfo());
                        // Broadcast pushes return before any channel, notification or id update.
                        if (additionalInfo.optString("st", "").equalsIgnoreCase("BROADCAST"))
                            return;
                    }
                    int versioncode = Build.VERSION.SDK_INT;
                    // Channels exist from API 26; creating an existing channel id again updates
                    // that channel rather than adding another.
                    if (versioncode >= 26) {
                        NotificationChannel channel = helper.createChannel(pushModel.getChannelId(), pushModel.getChannelName());
                        notificationManager.createNotificationChannel(channel);
                    }
                    Notification notification = helper.buildNotification(cont, pushModel, currentUser);
                    // A non-negative id from the payload is used and stored. Otherwise the id
                    // loaded at the start of onMessageReceived is advanced, used and stored.
                    if (pushModel.getNotifyId() >= 0) {
                        notificationId = pushModel.getNotifyId();
                        notificationManager.notify(pushModel.getNotifyId(), notification);
                     } else {
                        notificationId++;
                        notificationManager.notify(notificationId, notification);
                    }
                    // Example: a stored 7 with payload id -1 posts and saves 8. Payload id 20
                    // posts and saves 20, so the next automatic id is 21.
                    PreferenceManager.INSTANCE.putStatic(PrefKeys.notificationIdKey, notificationId);
                    if (versioncode >= 24) { //SUMMARY NOTIFICATION
                        notification = helper.buildSimpleNotification(cont, pushModel);
                        // The summary is posted from API 24 under numericScopeId, so each scope
                        // keeps one summary that later pushes for the same scope replace.
                        notificationManager.notify(numericScopeId, notification);
                    }
                }
            }
        }catch (Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }
    /**
     * Fetches the stream by id for the current user's scope. If a BaseActivity2 is in front, it
     * appends the stream's details to the JSON array kept in app preferences under
     * showTimeAlertKey, then asks that activity to rebuild its meeting list.
     */
    void cacheStreamNotification(String streamId,String streamKey) {
        Bundle bundle = new Bundle();
        bundle.putString("scopeID",AppController.getInstance().getCurrentUserId());
        bundle.putInt("version",2);
        bundle.putString("streamId",streamId);

        String url = ApiUrls.instance.singleStreamUrl(bundle);
        ResponseCallback2 stream = new ResponseCallback2() {

            @Override
            public void onSuccess(JSONObject response) {
                try{
                    JSONObject jsonObj = new JSONObject();
                    if(response.has("singleStream")){
                        if(response.getJSONObject("singleStream").has("stream")){
                             if(AppController.getInstance().getCurrentActivity() != null && AppController.getInstance().getCurrentActivity() instanceof BaseActivity2) {
                                    String title = "";
                                    // The title comes from the stream, or else from its event; a
                                    // blank title, presenter or joinUrl is left out of the entry.
                                    if(response.getJSONObject("singleStream").getJSONObject("stream").has("title")){
                                        title = response.getJSONObject("singleStream").getJSONObject("stream").optString("title", "");
                                    }else if(response.getJSONObject("singleStream").getJSONObject("stream").has("event") && response.getJSONObject("singleStream").getJSONObject("stream").getJSONObject("event").has("title")){
                                        title = response.getJSONObject("singleStream").getJSONObject("stream").getJSONObject("event").getString("title");
                                    }
                                    if(!TextUtils2.isBlank(title)){
                                        jsonObj.put("title",title);
                                    }
                                    String presenter = "";
                                    if(response.getJSONObject("singleStream").getJSONObject("stream").has("userDetails") && response.getJSONObject("singleStream").getJSONObject("stream").getJSONObject("userDetails").has("name")){
                                        presenter = response.getJSONObject("singleStream").getJSONObject("stream").getJSONObject("userDetails").optString("name");
                                    }else if(response.getJSONObject("singleStream").getJSONObject("stream").has("event") && response.getJSONObject("singleStream").getJSONObject("stream").getJSONObject("event").has("userDetails") && response.getJSONObject("singleStream").getJSONObject("stream").getJSONObject("event").getJSONObject("userDetails").has("name")){
                                        presenter = response.getJSONObject("singleStream").getJSONObject("stream").getJSONObject("event").getJSONObject("userDetails").optString("name","");
                                    }
                                    if(!TextUtils2.isBlank(presenter)){
                                        jsonObj.put("presenter",presenter);
                                    }
                                    if(response.getJSONObject("singleStream").getJSONObject("stream").has("event")){
                                        String joinUrl = response.getJSONObject("singleStream").getJSONObject("stream").getJSONObject("event").optString("joinURL","");
                                        if(!TextUtils2.isBlank(joinUrl)){
                                            jsonObj.put("joinUrl",joinUrl);
                                        }
                                    }
                                    // Appends to the stored history, so each cached event adds one
                                    // entry and earlier entries stay.
                                    streamHistory = new JSONArray();
                                    String history = PreferenceManager.INSTANCE.getAppString(PrefKeys.showTimeAlertKey,"");
                                    if(!TextUtils2.isBlank(history)){
                                        streamHistory = new JSONArray(history);
                                    }
                                    streamHistory.put(jsonObj);
                                    if(streamHistory != null && streamHistory.length() > 0){
                                        PreferenceManager.INSTANCE.putApp(PrefKeys.showTimeAlertKey, streamHistory.toString());
                                    }
                                    ((BaseActivity2)AppController.getInstance().getCurrentActivity()).buildMeetingList();

                            }
                        }
                    }

                }catch (Exception ex){
                    ExceptionLogger.logThrowable(ex);
                }
            }

            // Failures are dropped, so nothing is cached.
            @Override
            public void onFailure(String error) {

            }
        };
        new ApiClient().get(cont,url,stream);
    }
    /**
     * Maps like, unlike, follow and reply to codes 0 to 3 and builds that code's URL and tag.
     * follow puts followId under userId; the others put opId under streamId. Any other action
     * keeps -1 and returns an empty object, as does a failure.
     */
    JSONObject buildActionRequest(String scopeId,String opId,String followId,String action) {
        try {

            JSONObject actionData = new JSONObject();
            int actionEvent = -1;
            switch (action){
                case "like":
                    actionEvent = 0;
                    break;
                case "unlike":
                    actionEvent = 1;
                    break;
                case "follow":
                    actionEvent = 2;
                    break;
                case "reply":
                    actionEvent = 3;
                    break;
            }
            if(actionEvent == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", scopeId);
                bundle.putString("streamId", opId);
                actionData.put("url", ApiUrls.instance.likeStreamUrl(bundle));
                actionData.put("tag", "likeStream");
            }else if(actionEvent == 1){
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", scopeId);
                bundle.putString("streamId", opId);
                actionData.put("url", ApiUrls.instance.unlikeStreamUrl(bundle));
                actionData.put("tag", "unlikeStream");

            }else if(actionEvent == 2){
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", scopeId);
                bundle.putString("userId", followId);
                    actionData.put("url", ApiUrls.instance.followUserUrl(bundle));
                    actionData.put("tag", "followUser");

            }else if(actionEvent == 3){
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", scopeId);
                bundle.putString("streamId", opId);
                actionData.put("url", ApiUrls.instance.addCommentV2Url(bundle));
                actionData.put("tag", "addComment");
            }
            return actionData;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return new JSONObject();
    }
    void parseAddInfo(JSONObject object){
        try {
            // Reads only an exact-case addInfo key; a parse failure is logged and keeps the
            // current addInfo.
            if (object != null && object.has("addInfo")) {
                try {
                    addInfo = new JSONObject(object.getString("addInfo"));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }catch (Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }
    /**
     * With a captured activity, badges are refetched for the payload uid. If that activity is a
     * BaseActivity, the scope matches the cached user id, and uid is the current account, both
     * stored flags become pendingCount > 0 before the dot is rechecked. Example: 0 sets both
     * false. Without a captured activity, only the refetch runs, on the application context.
     */
    void updateBadge(int pendingCount){
        try {
            if (currentActivity != null) {
                ScopeRepository scopeRepository = new ScopeRepository(currentActivity);
                scopeRepository.fetchUserScopesBadge(uid);
                String scopeID = null;
                if(addInfo != null && !TextUtils2.isBlank(addInfo.optString("scopeId", "")))
                    scopeID = addInfo.optString("scopeId", "");
                if (currentActivity instanceof BaseActivity) {
                    if(scopeID != null && AppController.getInstance().cachedUserId.equals(scopeID)) {
                        if(uid != null && uid.equalsIgnoreCase(AccountStore.SHARED.getCurrentAccount().getUserId())) {
                            PreferenceManager.INSTANCE.putApp(PrefKeys.notificationCountDotKey, pendingCount > 0);
                            PreferenceManager.INSTANCE.putApp(PrefKeys.notificationsReadAllKey, pendingCount > 0);
                            ((BaseActivity) currentActivity).checkNotificationDot();
                        }
                    }
                }
            }else{
                ScopeRepository scopeRepository = new ScopeRepository(AppController.getInstance());
                scopeRepository.fetchUserScopesBadge(uid);
            }
        }catch (Exception ex){
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Empty: a connection needs no handling here.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onMessage(String jsonObj) throws JSONException {
        // Hands each real-time message text to WmsResponseHandler, using the activity in front as
        // context or else the application. Nothing happens when AppController has no instance.
        // JSON errors are not caught here and reach the caller.
        AppController appController = AppController.getInstance();
        if(appController != null)
            if(appController.getCurrentActivity() != null)
                WmsResponseHandler.INSTANCE.handleWmsResponse(appController.getCurrentActivity(),jsonObj);
            else
                WmsResponseHandler.INSTANCE.handleWmsResponse(appController,jsonObj);
    }

}

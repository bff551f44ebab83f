/*
 * Binds a JSON array of notifications to a RecyclerView, one row per entry plus an optional
 * loading footer after the last entry. bindNotification turns each message's user placeholders
 * into styled names while loading the matching avatars. It also fills a reaction strip or poll
 * preview, the content, title and board lines, a type icon, the time, a badge and a follow button,
 * then wires the row and follow taps. A row tap marks the entry read in place, tells the server,
 * lowers the launcher badge and then opens a screen chosen from type, ptype and streamType.
 * setNotifications swaps in a new array after DiffUtil compares notificationId and a set of
 * display fields. The binding, click and list-update methods catch any exception and log it, so a
 * bad entry leaves its row partly bound instead of failing the list.
 */
package adapter;

import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.AppUtils;
import app.util.UiHelper;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;

import app.config.PortalUrls;
import app.config.EditionChecks;
import app.config.NotificationTypes;
import app.config.PrefKeys;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.BoardSectionsActivity;
import com.zoho.zohopulse.main.ManualDetailActivity;
import com.zoho.zohopulse.main.blog.ForumDetailActivity;
import com.zoho.zohopulse.main.channels.ChannelChatActivity;
import com.zoho.zohopulse.main.event.BroadcastRedirectActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.main.privatecomments.PrivateCommentsActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.streamquestion.StreamQuestionActivity;
import com.zoho.zohopulse.main.survey.TakeSurveyWebView;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.main.townhall.TownhallDetailActivity;
import com.zoho.zohopulse.main.townhall.TownhallQuestionActivity;
import com.zoho.zohopulse.viewutils.CircleLinearLayout;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import calrivan.DeepLinkHandler;

import app.dashboard2.AnalyticsTracker;
import app.dashboard2.NotificationsListFragment;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.DownloadCallback;
import app.network3.DownloadHelper;
import app.network3.PulseApi;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder and onViewRecycled cast every holder
 * to NotificationViewHolder. Footer rows and item rows share that one holder class and are told
 * apart by view type.
 */
public class NotificationAdapter extends RecyclerView.Adapter {


    /**
     * Used for inflating, resources, preferences, toasts and starting activities. Several routes
     * cast it to BaseActivity or Activity; with any other context those casts throw, and the
     * exception is only logged, so nothing opens.
     */
    Context context;
    /**
     * autoMarkRead, set through setAutoMarkRead, gates the one-time swipe hint on the first row.
     * showUnread is written into each row's itemView tag during binding; nothing in this class
     * assigns it after its initial true.
     */
    private boolean autoMarkRead = false, showUnread = true;
    /**
     * Replaced as a whole by setNotifications and changed in place when a row tap clears an
     * entry's isUnread flag, so the fragment and later binds see the same objects.
     */
    private JSONArray notifications = null;
    /**
     * Set to the holder being bound at the start of every bindNotification call and then used in
     * that same call for the swipe hint and the footer's progress bar; no other method reads it.
     */
    private NotificationViewHolder currentHolder = null;
    /**
     * Cap on poll rows. With more options than this, only maxVoterAvatars - 1 option rows are
     * drawn and a "+N" line stands in for the rest.
     */
    private int maxVoterAvatars = 5;
    /**
     * First key of the most recently bound entry's usersDetails. It is written only when that
     * entry has usersDetails, so an entry without it leaves the previous entry's key in place; the
     * FOLLOW_PARTITION branch reads it.
     */
    private String firstUserKey = "";
    /**
     * footerViewType and itemViewType are the only values getItemViewType returns, and
     * onCreateViewHolder and NotificationViewHolder compare against them. requestCode is passed to
     * every startActivityForResult in onNotificationClick.
     */
    private int footerViewType = 0, itemViewType = 1, requestCode = 8;
    /**
     * A row shows its postTitle in the title strip only when its type is in this list,
     * commentTypes or likeTypes. Some types appear in more than one list, which makes no
     * difference to the contains checks.
     */
    private ArrayList taskCommentTypes = new ArrayList<>(Arrays.asList("NEW_TASK_COMMENT", "MENTION_COMMENT", "COMMENT_AFTER_YOURS", "CHECKLIST_ASSIGNED", "TASK_FOLLOW", "NEW_TASK_FOLLOW_COMMENT", "TASK_ASSIGNED_OTHERS", "CHECKLIST_ASSIGNED_OTHERS", "CHECKLIST_DUEDATE_CHANGED", "CHECKLIST_ASSIGNEE_REMOVED", "MENTION_GROUP_COMMENT"));
    /**
     * When streamType is TASK, these types switch the type icon from the task icon to the
     * checklist icon.
     */
    private ArrayList checklistTypes = new ArrayList<>(Arrays.asList("REOPENED_CHECK_LIST", "ADDED_CHECK_LIST", "COMPLETED_CHECK_LIST"));
    private ArrayList commentTypes = new ArrayList<>(Arrays.asList("NEW_COMMENT", "NEW_COMMENT_IN_GROUP", "NEW_COMMENT_IN_GROUP_PUSH", "LIKE_COMMENT", "MENTION_COMMENT", "MENTION_GROUP_COMMENT", "COMMENT_AFTER_YOURS", "NEW_REPLY", "MODERATION_COMMENT", "BEST_COMMENT", "NEW_PRIVATE_MESSAGE_COMMENT"));
    private ArrayList likeTypes = new ArrayList<>(Arrays.asList("LIKE_STREAM", "LIKE_COMMENT"));
    /**
     * Only types in this list show the board line under a row.
     */
    private ArrayList reminderTypes = new ArrayList<>(Arrays.asList("TASK_REMINDER"));
    /**
     * Kept only so getListener can return it; no method in this class calls it.
     */
    private NotificationsListFragment.NotificationFilter listener;
    /**
     * When true, getItemCount reports one extra row and the index equal to notifications.length()
     * becomes the footer.
     */
    private boolean hasFooter;

    /** The notification rows shown (the row callbacks update them in place). */
    public JSONArray getNotifications() {
        return notifications;
    }

    /** The filter the list was loaded with. */
    public NotificationsListFragment.NotificationFilter getListener() {
        return listener;
    }

    /**
     * Starts with an empty list; entries arrive later through setNotifications.
     */
    public NotificationAdapter(Context context) {
        this(context, new JSONArray());
    }

    /**
     * Toggles following for the first user in the tapped row's usersDetails. The follow button's
     * tag holds its NotificationViewHolder, set in bindNotification, and that holder's adapter
     * position selects the entry. An isFollowing of true builds the unfollow URL, anything else
     * the follow URL. The request goes out only when the network is available; an offline tap does
     * nothing visible. A missing usersDetails, user or id throws and is logged, and the tap is
     * ignored.
     */
    private void onFollowClick(View view) {
        try {
            if (view.getTag() instanceof NotificationViewHolder) {
                NotificationViewHolder viewHolder = (NotificationViewHolder) view.getTag();
                String eventType = "";
                String url = "";
                int pos = ((NotificationViewHolder) view.getTag()).getAdapterPosition();
                // usersDetails is parsed again from its string form only to read its first key;
                // the id and isFollowing are then read from the stored object. An empty object
                // yields the key "", whose lookup below throws.
                JSONObject object = new JSONObject(notifications.getJSONObject(pos).getString("usersDetails"));
                Iterator iterator = object.keys();
                String userKey = iterator.hasNext() ? (String) iterator.next() : "";

                Bundle eventBundle = new Bundle();
                // scopeID here comes from the cached user id, while the mark-read path in
                // onNotificationClick uses getCurrentUserId.
                eventBundle.putString("scopeID", AppController.getInstance().cachedUserId);
                eventBundle.putString("userId", notifications.getJSONObject(pos).getJSONObject("usersDetails").getJSONObject(userKey).getString("id"));
                if (notifications.getJSONObject(pos).getJSONObject("usersDetails").getJSONObject(userKey).optBoolean("isFollowing", false)) {
                    eventType = "unfollowUser";
                    url = ApiUrls.instance.unfollowUserUrl(eventBundle);
                } else {
                    eventType = "followUser";
                    url = ApiUrls.instance.followUserUrl(eventBundle);
                }
                ApiClient requestManager = new ApiClient();
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The action name doubles as the request tag. The callback receives this
                    // adapter, that action name, the row position, the user key and the holder.
                    FollowResponseCallback callback = new FollowResponseCallback(this, eventType, pos, userKey, viewHolder);
                    requestManager.requestWithTag(context, eventType, url, callback);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Row tap handler. For an unread row it clears the unread state locally, asks the fragment to
     * redisplay, reports the read to the server and lowers the launcher badge. Only then does it
     * route to a screen by type, ptype and streamType. Any exception is logged and ends the
     * handler, which also skips keepSelectedVisible at the end.
     */
    private void onNotificationClick(String streamId, String parentCommentId, String commentId, String id, View v) {
        try {
            NotificationViewHolder viewHolder = (NotificationViewHolder) v.getTag();
            int pos = viewHolder.getAdapterPosition();
            JSONObject object = notifications.getJSONObject(pos);
            // The tapped row is repainted with the itemBackground colour before the unread check,
            // so even a row that was already read is repainted.
            v.setBackgroundColor(android.graphics.Color.parseColor(AppUtils.getColorHex(context, ColorIds.itemBackground)));
            if (object.optBoolean("isUnread", false)) {
                // The flag is cleared on the shared entry object before the fragment redisplays,
                // so that redisplay and every later bind draw the row as read.
                object.put("isUnread", false);
                if (context instanceof BaseActivity) {
                    // The fragment is looked up in the activity's fragment container. If another
                    // kind of fragment is there, or the context is not a BaseActivity, no
                    // redisplay happens, but the rest of the read handling still runs.
                    Fragment fragment = ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
                    if (fragment instanceof NotificationsListFragment) {
                        ((NotificationsListFragment) fragment).displayNotifications(notifications, false);
                    }
                }
                // The server is told only when the entry has a non-blank notificationId. This
                // request is sent without the network check that guards the routing below.
                if (!TextUtils2.isBlank(object.optString("notificationId", ""))) {
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    eventBundle.putString("notificationId", object.optString("notificationId", ""));
                    String url = ApiUrls.instance.actionUrl("markNotificationAsRead", eventBundle);
                    ApiClient requestManager = new ApiClient();
                    MarkReadResponseCallback callback = new MarkReadResponseCallback(this, object);
                    requestManager.requestWithTag(context, "markNotificationAsRead", url, callback);
                }
                // The app-wide pending count drops by one for every unread tap, even when no
                // notificationId was sent. Example: 3 becomes 2 and the launcher badge shows 2; 1
                // becomes 0 and the badge is removed. A count already at 0 becomes -1 and also
                // removes the badge.
                AppController.pendingCount -= 1;
                if (AppController.pendingCount > 0) {
                    ShortcutBadger.applyCount(context, AppController.pendingCount);
                } else {
                    ShortcutBadger.removeCount(context);
                }
            }
            // type is required. A missing key throws here, after the read handling has run, so the
            // tap opens nothing and keepSelectedVisible is skipped.
            String type = object.getString("type");
            String ptype, streamType, curCommentId;
            ptype = object.optString("ptype", "");
            streamType = object.optString("streamType", "");
            // curCommentId only decides whether comment extras are added. In the townhall routes
            // the value actually sent is the commentId argument, which bindNotification read from
            // the same key at bind time.
            curCommentId = object.optString("commentId", "");
            // Without a network only a no-connection toast is shown; the read marking above has
            // already happened.
            if (NetworkUtils.isNetworkAvailable(context)) {
                // The check uses contains, so any type holding this text starts a PDF download
                // keyed by the entry id. The file name is the board plus ".pdf", e.g. board
                // "Plans" gives "Plans.pdf"; a missing board gives just ".pdf".
                if (type.contains("ARTICLE_EXPORT")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("exportId", object.optString("id"));
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    String url = ApiUrls.instance.articleExportFileUrl(bundle);
                    DownloadHelper helper = new DownloadHelper();
                    helper.downloadFile(object.optString("id"), url, context, object.optString("board") + ".pdf");
                } else if (type.contains("NEW_PRIVATE_COMMENT") ||
                        type.contains("NEW_PRIVATE_REPLY") ||
                        type.contains("LIKE_PRIVATE_COMMENT") ||
                        type.contains("MENTION_PRIVATE_COMMENT") ||
                        type.contains("PRIVATE_COMMENT_MEMBER_ADDED")) {
                    Intent commentIntent = new Intent(context, PrivateCommentsActivity.class);
                    commentIntent.putExtra("activity_type", "PRIVATE_COMMENT");
                    commentIntent.putExtra("fromDeepLink", true);
                    commentIntent.putExtra("linkUrl", object.optString("linkUrl"));
                    commentIntent.putExtra("streamType", object.optString("streamType"));
                    commentIntent.putExtra("streamId", object.optString("stream_Id"));
                    if (object.has("userDetails")) {
                        commentIntent.putExtra("userDetails", object.optJSONObject("userDetails").toString());
                    }
                    if (!TextUtils2.isBlank(curCommentId)) {
                        commentIntent.putExtra("loadRecentlyCommentedItem", true);
                        commentIntent.putExtra("singleStreamId", curCommentId);
                    }
                    context.startActivity(commentIntent);
                } else {
                    // Channel rows are those in the shared channel type list or any type
                    // containing CHANNEL. Both id and chatId must be present, or getString throws
                    // and nothing opens.
                    if (NotificationTypes.channelTypes.contains(type) || type.contains("CHANNEL")) {
                        Intent intent = new Intent(context, ChannelChatActivity.class);
                        JSONObject channelObj = new JSONObject();
                        channelObj.put("id", object.getString("id"));
                        channelObj.put("chatId", object.getString("chatId"));
                        intent.putExtra("channelObj", channelObj.toString());
                        context.startActivity(intent);
                    } else if (type.equals("BADGE_AWARDED")) {
                        if (object.has("stream_Id")) {
                            Intent intent = new Intent(context, ConversationActivity.class);
                            intent.putExtra("streamId", object.getString("stream_Id"));
                            intent.putExtra("from", "Notifications");
                            intent.putExtra("singleStreamType", object.optString("badgeType", ""));
                            intent.putExtra("viewType", "Details");
                            context.startActivity(intent);
                        }
                    } else {
                        // A blank ptype, or a ptype not listed in this switch, opens nothing.
                        if (!TextUtils2.isBlank(ptype)) {
                            switch (ptype) {
                                case "TOWNHALL":
                                    // Townhall creation, start and panel-member types open the
                                    // townhall itself, with streamId as its id when non-blank.
                                    // Every other townhall type opens the question screen; both
                                    // remaining branches add the same extras, including commentId
                                    // only when curCommentId is non-blank.
                                    if (type.equals("NEW_TOWNHALL") || type.equals("TOWNHALL_STARTED") || type.equals("ADD_PANEL_MEMBER_TO_TOWNHALL")) {
                                        Intent intent = new Intent(context, TownhallDetailActivity.class);
                                        if (!TextUtils2.isBlank(streamId))
                                            intent.putExtra("id", streamId);
                                        context.startActivity(intent);
                                    } else if (streamType.equals("QUESTION") || type.contains("COMMENT")) {
                                        Intent intent = new Intent(context, TownhallQuestionActivity.class);
                                        intent.putExtra("streamId", streamId);
                                        intent.putExtra("from", "Notifications");
                                        if (!TextUtils2.isBlank(curCommentId))
                                            intent.putExtra("commentId", commentId);
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, TownhallQuestionActivity.class);
                                        intent.putExtra("streamId", streamId);
                                        intent.putExtra("from", "Notifications");
                                        if (!TextUtils2.isBlank(curCommentId))
                                            intent.putExtra("commentId", commentId);
                                        context.startActivity(intent);
                                    }
                                    break;
                                case "PAGE":
                                    // Under a PAGE ptype, a PAGE stream with a comment opens the
                                    // conversation for a result, and one without a comment opens a
                                    // web view if nativeUrl is present. Any other non-blank
                                    // streamType opens nothing. A blank streamType opens the
                                    // manual detail when partitionId is present.
                                    if (!TextUtils2.isBlank(streamType)) {
                                        if (streamType.equals("PAGE")) {
                                            if (!TextUtils2.isBlank(curCommentId)) {
                                                Intent intent = new Intent(context, ConversationActivity.class);
                                                intent.putExtra("streamId", streamId);
                                                intent.putExtra("from", "Notifications");
                                                intent.putExtra("singleStreamType", object.getString("streamType"));
                                                // A present but empty commentId falls to the Details
                                                // view; a non-empty one loads that comment in
                                                // comment-detail view.
                                                if (object.has("commentId") && !object.getString("commentId").equalsIgnoreCase("")) {
                                                    intent.putExtra("loadRecentlyCommentedItem", true);
                                                    intent.putExtra("singleStreamId", object.getString("commentId"));
                                                    intent.putExtra("viewType", "commentDetails");
                                                } else
                                                    intent.putExtra("viewType", "Details");
                                                ((BaseActivity) context).startActivityForResult(intent, requestCode);
                                            } else {
                                                if (object.has("nativeUrl")) {
                                                    Intent intent = new Intent(context, WebViewActivity.class);
                                                    // substring(1) drops the first character of
                                                    // nativeUrl before it is appended to the base URL,
                                                    // e.g. "/page/1" becomes the base followed by
                                                    // "page/1". An empty nativeUrl throws here and the
                                                    // tap is only logged.
                                                    intent.putExtra("nativeUrl", PortalUrls.nativeApiUrl + object.getString("nativeUrl").substring(1));
                                                    intent.putExtra("activity_type", "pages");
                                                    intent.putExtra("from", "Notifications");
                                                    intent.putExtra("openBrowser", true);
                                                    context.startActivity(intent);
                                                }
                                            }
                                        }
                                    } else {
                                        if (object.has("partitionId")) {
                                            Intent intent = new Intent(context, ManualDetailActivity.class);
                                            JSONObject obj = new JSONObject();
                                            obj.put("id", object.getString("partitionId"));
                                            obj.put("type", object.getString("ptype"));
                                            intent.putExtra("manualObject", obj.toString());
                                            context.startActivity(intent);
                                        }
                                    }
                                    break;
                                case "MEMBER":
                                    if (!TextUtils2.isBlank(streamType)) {
                                        Intent intent;
                                        // Only the screen class depends on streamType. Afterwards
                                        // every target receives createMode false, the stream type,
                                        // streamId, either the comment extras or the Details view
                                        // type, parentId when present and from. BLOG also carries
                                        // the stream id as blogId.
                                        switch (streamType) {
                                            case "EVENT":
                                                intent = new Intent(context, ConnectEventSingleViewActivity.class);
                                                intent.putExtra("createMode", false);
                                                break;
                                            case "BROADCAST":
                                            case "MSMEETING":
                                            case "ZOOM_MEETING":
                                                intent = new Intent(context, BroadcastRedirectActivity.class);
                                                break;
                                            case "SHOWTIME_EVENT":
                                                intent = new Intent(context, ConnectShowtimeEventActivity.class);
                                                intent.putExtra("createMode", false);
                                                break;
                                            case "MEETING_EVENT":
                                                intent = new Intent(context, ConnectMeetingEventActivity.class);
                                                intent.putExtra("createMode", false);
                                                break;
                                            case "QUESTION":
                                                intent = new Intent(context, StreamQuestionActivity.class);
                                                break;
                                            case "TASK":
                                                intent = new Intent(context, ConnectSingleTaskActivity.class);
                                                break;
                                            case "BLOG":
                                                intent = new Intent(context, ForumDetailActivity.class);
                                                intent.putExtra("blogId", streamId);
                                                break;
                                            default:
                                                intent = new Intent(context, ConversationActivity.class);
                                                break;
                                        }
                                        // Added to every MEMBER target, including the event
                                        // screens that already set it above.
                                        intent.putExtra("createMode", false);
                                        intent.putExtra("singleStreamType", streamType);
                                        intent.putExtra("streamId", streamId);
                                        if (!TextUtils2.isBlank(curCommentId)) {
                                            intent.putExtra("loadRecentlyCommentedItem", true);
                                            intent.putExtra("singleStreamId", curCommentId);
                                        } else
                                            intent.putExtra("viewType", "Details");
                                        if (!TextUtils2.isBlank(parentCommentId))
                                            intent.putExtra("parentId", parentCommentId);
                                        intent.putExtra("from", "Notifications");
                                        // TASK starts with startActivity; every other MEMBER
                                        // target starts for a result with requestCode, which
                                        // requires the context to be a BaseActivity.
                                        if (streamType.equals("TASK"))
                                            context.startActivity(intent);
                                        else
                                            ((BaseActivity) context).startActivityForResult(intent, requestCode);
                                    } else {
                                        // With no streamType the notifier's profile opens. An
                                        // empty or "-1" notifier returns at once, which also skips
                                        // the keepSelectedVisible call at the end.
                                        String notifierId = object.optString("notifier", "");
                                        if (!TextUtils.isEmpty(notifierId) && !notifierId.equals("-1")) {
                                            Intent intent = new Intent(context, ProfileDetailActivity.class);
                                            intent.putExtra("user_id", notifierId);
                                            context.startActivity(intent);
                                        } else {
                                            return;
                                        }
                                    }
                                    break;
                                case "DEFAULT":
                                case "GROUP":
                                    // Same stream mapping as MEMBER except that the survey stream
                                    // type, matched ignoring case, opens a survey web view with
                                    // the survey's publishUrl when it is non-blank, blogs get no
                                    // special screen, and every target is started for a result.
                                    if (!TextUtils2.isBlank(streamType)) {
                                        Intent intent;
                                        if (streamType.equals("EVENT")) {
                                            intent = new Intent(context, ConnectEventSingleViewActivity.class);
                                            intent.putExtra("createMode", false);
                                        } else if (streamType.equals("BROADCAST") || streamType.equals("MSMEETING") || streamType.equals("ZOOM_MEETING")) {
                                            intent = new Intent(context, BroadcastRedirectActivity.class);
                                        } else if (streamType.equals("SHOWTIME_EVENT")) {
                                            intent = new Intent(context, ConnectShowtimeEventActivity.class);
                                            intent.putExtra("createMode", false);
                                        } else if (streamType.equals("MEETING_EVENT")) {
                                            intent = new Intent(context, ConnectMeetingEventActivity.class);
                                            intent.putExtra("createMode", false);
                                        } else if (streamType.equals("QUESTION")) {
                                            intent = new Intent(context, StreamQuestionActivity.class);
                                        } else if (streamType.equalsIgnoreCase("ZOHOSURVEY")) {
                                            intent = new Intent(context, TakeSurveyWebView.class);
                                            if (object.has("survey") && !TextUtils2.isBlank(object.getJSONObject("survey").optString("publishUrl", ""))) {
                                                intent.putExtra("link_url", object.getJSONObject("survey").optString("publishUrl", ""));
                                            }
                                        } else {
                                            intent = new Intent(context, ConversationActivity.class);
                                        }
                                        intent.putExtra("singleStreamType", streamType);
                                        intent.putExtra("streamId", streamId);
                                        // viewType is first set to Details and then overwritten
                                        // with commentDetails when a comment id is present.
                                        intent.putExtra("viewType", "Details");
                                        if (!TextUtils2.isBlank(curCommentId)) {
                                            intent.putExtra("loadRecentlyCommentedItem", true);
                                            intent.putExtra("singleStreamId", curCommentId);
                                            intent.putExtra("viewType", "commentDetails");
                                        } else
                                            intent.putExtra("viewType", "Details");
                                        if (!TextUtils2.isBlank(parentCommentId))
                                            intent.putExtra("parentId", parentCommentId);
                                        intent.putExtra("from", "Notifications");
                                        ((BaseActivity) context).startActivityForResult(intent, requestCode);
                                    } else {
                                        // With no streamType, a partitionId opens the group
                                        // detail; otherwise a type containing CONFIGURATION passes
                                        // the entry's url to the deep-link handler, which needs an
                                        // Activity context. Anything else opens nothing.
                                        if (object.has("partitionId")) {
                                            Intent intent = new Intent(context, GroupDetailTabActivity.class);
                                            intent.putExtra("activity_type", "group");
                                            intent.putExtra("partitionstreamId", object.optString("partitionId", id));
                                            context.startActivity(intent);
                                        } else if (type.contains("CONFIGURATION")) {
                                            DeepLinkHandler.instance.handleDeepLink(object.getString("url"), (Activity) context, false);
                                        }
                                    }
                                    break;
                                case "FORUMS":
                                    // Forum rows always open the forum detail with streamId as the
                                    // blog id, whatever streamType holds.
                                    Intent intent = new Intent(context, ForumDetailActivity.class);
                                    intent.putExtra("blogId", streamId);
                                    intent.putExtra("from", "Notifications");
                                    context.startActivity(intent);
                                    break;
                                case "PROJECT":
                                    // Only TASK streams open, as a task, with the comment loaded
                                    // when commentId is non-empty. A blank streamType opens the
                                    // board sections for partitionId, which throws and is logged
                                    // when that key is absent.
                                    if (!TextUtils2.isBlank(streamType)) {
                                        if (streamType.equals("TASK")) {
                                            Intent projectIntent = new Intent(context, ConnectSingleTaskActivity.class);
                                            projectIntent.putExtra("createMode", false);
                                            projectIntent.putExtra("streamId", streamId);
                                            if (object.has("commentId") && !object.getString("commentId").equalsIgnoreCase("")) {
                                                projectIntent.putExtra("loadRecentlyCommentedItem", true);
                                                projectIntent.putExtra("singleStreamId", object.getString("commentId"));
                                            }
                                            context.startActivity(projectIntent);
                                        }
                                    } else {
                                        Intent manualIntent = new Intent(context, BoardSectionsActivity.class);
                                        manualIntent.putExtra("id", object.getString("partitionId"));
                                        context.startActivity(manualIntent);
                                    }
                                    break;
                            }
                        }
                    }
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, StringIds.noNetworkConnection));
            }
            // Runs after every route that did not return early, including the offline toast path,
            // so the fragment can keep the tapped row in view.
            if (context instanceof BaseActivity) {
                Fragment fragment = ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
                if (fragment instanceof NotificationsListFragment) {
                    ((NotificationsListFragment) fragment).keepSelectedVisible();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the profile of the entry at pos in the reaction array. userId must be non-empty and
     * not "-1". A null view starts without a transition; otherwise the tapped image becomes the
     * shared element named profileImage, which needs an Activity context.
     */
    private void onProfileClick(JSONArray voters, int pos, View v) {
        try {
            String notifierId = voters.getJSONObject(pos).optString("userId", "");
            if (!TextUtils.isEmpty(notifierId) && !voters.getJSONObject(pos).optString("userId", "").equals("-1")) {
                Intent intent = new Intent(context, ProfileDetailActivity.class);
                intent.putExtra("user_id", notifierId);
                if (v == null) {
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, "profileImage").toBundle());
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Reads the user id that addPollOptions stored under the userIdTag key; "-1" is ignored. A
     * view without that tag throws on toString, and the tap is only logged.
     */
    private void onAvatarClick(View v) {
        try {
            if (!v.getTag(ViewIds.userIdTag).toString().equals("-1")) {
                Intent intent = new Intent(context, ProfileDetailActivity.class);
                intent.putExtra("user_id", v.getTag(ViewIds.userIdTag).toString());
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, "profileImage").toBundle());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Behaves the same as onAvatarClick. addPollOptions attaches this one to single-voter options
     * and onAvatarClick to the avatars of two-voter options.
     */
    private void onVoteAvatarClick(View v) {
        try {
            if (!v.getTag(ViewIds.userIdTag).toString().equals("-1")) {
                Intent intent = new Intent(context, ProfileDetailActivity.class);
                intent.putExtra("user_id", v.getTag(ViewIds.userIdTag).toString());
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, "profileImage").toBundle());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Always makes the button visible first; bindNotification may hide it again afterwards
     * depending on edition. Following shows the upper-cased following label with the contrast text
     * colour and the following background; not following shows the follow label with the follow
     * colour and background.
     */
    void setFollowState(NotificationViewHolder viewHolder, boolean isFollowing) {
        try {
            viewHolder.followButton.setVisibility(View.VISIBLE);
            if (isFollowing) {
                viewHolder.followButton.setText(new AppUtils().localizeModuleNames(context, StringIds.following).toUpperCase());
                viewHolder.followButton.setTextColor(ContextCompat.getColor(context, ColorIds.contrastText));
                viewHolder.followButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.followingButtonBackground));
            } else {
                viewHolder.followButton.setText(new AppUtils().localizeModuleNames(context, StringIds.follow));
                viewHolder.followButton.setTextColor(ContextCompat.getColor(context, ColorIds.followText));
                viewHolder.followButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.followButtonBackground));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fills votersContainer with one circular avatar per reaction entry, each overlaid by a small
     * reaction badge when the entry has a value, and a "+N" bubble when not all entries fit on one
     * line. The container is cleared first, so binding a reused row again does not stack views. A
     * null holder does nothing; a null or empty array hides the container.
     */
    private void addReactionIcons(NotificationViewHolder holder, JSONArray array, int likeCount) {
        if (holder != null) {
            try {
                ImageView reactionIcon = null;
                if (array != null && array.length() > 0) {
                    // All sizes are dp converted to pixels: a 6 gap, a 25 avatar, 64 and 16 of row
                    // insets, a 15 badge and a 12 badge offset. The two emoji-named values hold
                    // the badge size and offset, not margins.
                    int margin = SnackbarHelper.dpToPx(context.getResources(), 6);
                    int imageSize = SnackbarHelper.dpToPx(context.getResources(), 25);
                    int padding = SnackbarHelper.dpToPx(context.getResources(), 64);
                    int endMargin = SnackbarHelper.dpToPx(context.getResources(), 16);
                    int emojiMarginTop = SnackbarHelper.dpToPx(context.getResources(), 15);
                    int emojiMarginStart = SnackbarHelper.dpToPx(context.getResources(), 12);
                    // |(25 - 15) - 12| = 2 dp, added to each slot so the badge's overhang past the
                    // avatar is counted; one slot is 25 + 6 + 2 = 33 dp.
                    int imageOffset = Math.abs((imageSize - emojiMarginTop) - emojiMarginStart);


                    holder.votersContainer.setVisibility(View.VISIBLE);
                    // Usable width is the screen width less 64 + 16. At one pixel per dp on a 360
                    // wide screen, 280 / 33 = 8 slots. The leftover test then takes 280 % 33 = 16,
                    // which is under 25, so 8 stays.
                    int numberOfImages = (AppUtils.getScreenWidth(context) - padding - endMargin) / (imageSize + margin + imageOffset);
                    // A leftover at least as wide as one avatar adds one more slot. Example at one
                    // pixel per dp on a 405 wide screen: 325 / 33 = 9 with 28 left over, and 28 is
                    // at least 25, so 10 slots.
                    if (((AppUtils.getScreenWidth(context) - padding - endMargin) % (imageSize + margin + imageOffset)) >= imageSize)
                        numberOfImages += 1;
                    holder.votersContainer.removeAllViews();
                    // When the array is exactly one entry short of likeCount, an entry with userId
                    // taken from AppUtils.getCurrentUserDisplayName() and no value is appended to
                    // the array passed in, so it gets an avatar but no reaction badge. Example: 4
                    // entries and likeCount 5 give 5 entries.
                    if (array.length() + 1 == likeCount) {
                        JSONObject user = new JSONObject();
                        user.put("userId", AppUtils.getCurrentUserDisplayName());
                        array.put(user);
                    }
                    // The condition reduces to i < array.length(), because whenever the first part
                    // holds so does the last; with more entries than slots, the break below ends
                    // the loop earlier. Example: 8 slots and 12 entries draw avatars 0 to 6 and
                    // then the "+N" bubble as the eighth view.
                    for (int i = 0; array.length() > numberOfImages && i < numberOfImages - 1 || i < array.length(); i++) {
                        RelativeLayout layout = new RelativeLayout(context);
                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        lparams.setMarginEnd(margin);
                        layout.setLayoutParams(lparams);

                        CircularImageView image = new CircularImageView(context);
                        image.setId(ViewIds.reactionUserImage);
                        // Copied to an effectively final local so each avatar's click lambda opens
                        // its own entry.
                        int position = i;
                        image.setOnClickListener((View v) -> {
                            onProfileClick(array, position, v);
                        });
                        image.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
                        // Entries without a userId still get an empty avatar view, with no image
                        // request.
                        if (array.getJSONObject(i).has("userId")) {
                            // hasCustomImg selects the stored URL for the user id; otherwise the
                            // generated thumbnail URL is used. Either way a failed load falls back
                            // to the default user image.
                            if (array.getJSONObject(i).optBoolean("hasCustomImg", false)) {
                                String url = AppUtils.getStoredValue(array.getJSONObject(i).getString("userId"));
                                PulseApi.loadImageWithFallback(url, image, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, true, new DownloadCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure() {
                                        image.setImageResource(DrawableIds.defaultUserImage);
                                    }
                                }, false);
                            } else {
                                String url = AppUtils.getThumbnailUrl2(array.getJSONObject(i).getString("userId"));
                                PulseApi.loadImageWithFallback(url, image, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, true, new DownloadCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure() {
                                        image.setImageResource(DrawableIds.defaultUserImage);
                                    }
                                }, false);
                            }
                        }
                        reactionIcon = new ImageView(context);
                        // The badge is a circle filled with the row background colour, and the 1
                        // dp padding leaves a ring of that colour around the reaction image.
                        reactionIcon.setBackground(AppUtils.createShapeDrawable("circle", 50, AppUtils.getColorHex(context, ColorIds.itemBackground), "", Color.WHITE));
                        reactionIcon.setPaddingRelative(SnackbarHelper.dpToPx(context.getResources(), 1), SnackbarHelper.dpToPx(context.getResources(), 1), SnackbarHelper.dpToPx(context.getResources(), 1), SnackbarHelper.dpToPx(context.getResources(), 1));
                        // The badge is 15 dp square and sits 12 dp from the avatar's top and
                        // start, so it reaches 27 dp, 2 dp past the 25 dp avatar; that overhang is
                        // the imageOffset counted per slot.
                        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(emojiMarginTop, emojiMarginTop);
                        imgParams.topMargin = emojiMarginStart;
                        imgParams.setMarginStart(emojiMarginStart);
                        reactionIcon.setLayoutParams(imgParams);

                        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                        textLayout.addRule(RelativeLayout.RIGHT_OF, image.getId());
                        textLayout.addRule(RelativeLayout.CENTER_VERTICAL);
                        layout.addView(image);

                        // The badge is added only for entries with a value. Values are matched
                        // ignoring case, and any value not listed shows the like icon.
                        if (!TextUtils2.isBlank(array.getJSONObject(i).optString("value", ""))) {
                            layout.addView(reactionIcon);
                            if (array.getJSONObject(i).optString("value", "").equalsIgnoreCase("LOVE"))
                                reactionIcon.setImageResource(DrawableIds.reactionLove);
                            else if (array.getJSONObject(i).optString("value", "").equalsIgnoreCase("WOW")) {
                                reactionIcon.setImageResource(DrawableIds.reactionWow);
                            } else if (array.getJSONObject(i).optString("value", "").equalsIgnoreCase("HAHA")) {
                                reactionIcon.setImageResource(DrawableIds.reactionHaha);
                            } else if (array.getJSONObject(i).optString("value", "").equalsIgnoreCase("SAD")) {
                                reactionIcon.setImageResource(DrawableIds.reactionSad);
                            } else if (array.getJSONObject(i).optString("value", "").equalsIgnoreCase("ANGRY")) {
                                reactionIcon.setImageResource(DrawableIds.reactionAngry);
                            } else if (array.getJSONObject(i).optString("value", "").equalsIgnoreCase("DISLIKE")) {
                                reactionIcon.setImageResource(DrawableIds.reactionDislike);
                            } else if (array.getJSONObject(i).optString("value", "").equalsIgnoreCase("UPVOTE")) {
                                reactionIcon.setImageResource(DrawableIds.reactionUpvote);
                            } else if (array.getJSONObject(i).optString("value", "").equalsIgnoreCase("DOWNVOTE")) {
                                reactionIcon.setImageResource(DrawableIds.reactionDownvote);
                            } else {
                                reactionIcon.setImageResource(DrawableIds.reactionLike);
                            }
                        }

                        holder.votersContainer.addView(layout);
                        layout.setGravity(Gravity.CENTER_VERTICAL);
                        //show remaining likes count
                        if (array.length() > numberOfImages && i == numberOfImages - 2) {
                            CustomTextView view = new CustomTextView(context);
                            view.setBackground(AppUtils.createShapeDrawable("circle", 50, AppUtils.getColorHex(context, ColorIds.moreCountBackground), AppUtils.getColorHex(context, ColorIds.itemBackground), 1));
                            view.setTextColor(context.getResources().getColor(ColorIds.contrastText));
                            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            view.setGravity(Gravity.CENTER);
                            view.setFontByName(context, new AppUtils().localizeModuleNames(context, StringIds.moreCountFont));
                            view.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
                            holder.votersContainer.setOrientation(LinearLayout.HORIZONTAL);
                            view.setText("+" + (likeCount - (numberOfImages - 1)));
                            holder.votersContainer.addView(view);
                            break;
                        }
                    }
                } else
                    holder.votersContainer.setVisibility(View.GONE);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Draws poll options into votersContainer, one row per option: a fixed-width column with up to
     * two voter avatars, then a bordered bar with the option text at the start, the vote count at
     * the end and a progress bar behind both, filled to the option's percentage. With more than
     * maxVoterAvatars options, maxVoterAvatars - 1 rows are drawn followed by a "+N" line. A null
     * or empty array hides the container, and any error is logged.
     */
    private void addPollOptions(NotificationViewHolder holder, JSONArray pollOptions) {
        LinearLayout voterListLayout, optionLayout;
        ProgressBar progressBar;
        RelativeLayout progressParentLayout;
        LinearLayout.LayoutParams parentLayoutParams, prgoressBarLayoutParams, voterLayoutContainerParams;
        RelativeLayout.LayoutParams progressLayoutParams, textParams, countParams;
        int votersContainerSize = SnackbarHelper.dpToPx(context.getResources(), 22);
        try {
            if (pollOptions != null) {
                if (pollOptions.length() > 0) {
                    holder.votersContainer.setVisibility(View.VISIBLE);
                    holder.votersContainer.removeAllViews();
                    LinearLayout mainLayout = new LinearLayout(context);
                    mainLayout.setOrientation(LinearLayout.VERTICAL);
                    mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The avatar column fits two 22 dp avatars that overlap by 5 dp: 44 - 5 = 39
                    // dp.
                    int voteOptionWidth = votersContainerSize * 2 - SnackbarHelper.dpToPx(context.getResources(), 5);
                    for (int i = 0; i < pollOptions.length(); i++) {
                        // With the cap of 5: five options draw all five rows, while seven options
                        // draw rows 0 to 3 and then the "+N" line with N = 7 - 5 + 1 = 3, the
                        // number of options not drawn.
                        if (pollOptions.length() <= maxVoterAvatars || i < maxVoterAvatars - 1) {
                            optionLayout = new LinearLayout(context);
                            voterListLayout = new LinearLayout(context);
                            voterListLayout.setLayoutParams(voterLayoutContainerParams = new LinearLayout.LayoutParams(voteOptionWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                            voterLayoutContainerParams.gravity = Gravity.CENTER_VERTICAL;
                            voterLayoutContainerParams.setMarginEnd(SnackbarHelper.dpToPx(context.getResources(), 8));
                            if (pollOptions.getJSONObject(i).optJSONArray("answers") != null && pollOptions.getJSONObject(i).optJSONArray("answers").length() <= 1) {
                                // A single voter, or none, is pushed 22 - 5 = 17 dp toward the
                                // column end so it lines up with the second avatar of a pair. An
                                // option with no answers array gets no padding.
                                voterListLayout.setPaddingRelative(votersContainerSize - SnackbarHelper.dpToPx(context.getResources(), 5), 0, 0, 0);
                            } else voterListLayout.setPaddingRelative(0, 0, 0, 0);
                            optionLayout.addView(voterListLayout);
                            progressParentLayout = new RelativeLayout(context);
                            progressParentLayout.setLayoutParams(parentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            CustomTextView optionTextView = new CustomTextView(context);
                            CustomTextView optionCountTextView = new CustomTextView(context);
                            optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            optionCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            optionTextView.setTextColor(context.getResources().getColor(ColorIds.pollText));
                            optionCountTextView.setTextColor(context.getResources().getColor(ColorIds.pollText));
                            optionTextView.setId(ViewIds.pollOptionText);
                            optionCountTextView.setId(ViewIds.pollVoteCount);
                            optionTextView.setPaddingRelative(SnackbarHelper.dpToPx(context.getResources(), 5), SnackbarHelper.dpToPx(context.getResources(), 5), SnackbarHelper.dpToPx(context.getResources(), 5), SnackbarHelper.dpToPx(context.getResources(), 5));
                            optionCountTextView.setPaddingRelative(SnackbarHelper.dpToPx(context.getResources(), 5), SnackbarHelper.dpToPx(context.getResources(), 5), SnackbarHelper.dpToPx(context.getResources(), 8), SnackbarHelper.dpToPx(context.getResources(), 5));
                            progressBar = new ProgressBar(context, null, android.R.style.Widget_DeviceDefault_Light_ProgressBar_Horizontal);
                            progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.pollProgress));
                            progressBar.setPaddingRelative(SnackbarHelper.dpToPx(context.getResources(), 0.5f), SnackbarHelper.dpToPx(context.getResources(), 0.5f), SnackbarHelper.dpToPx(context.getResources(), 0.5f), SnackbarHelper.dpToPx(context.getResources(), 0.5f));
                            progressLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The bar is bounded by the option text's start and top and the
                            // count's end and bottom, so it spans the whole row. It is added to
                            // the layout before both texts, so they draw over it.
                            progressLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, optionTextView.getId());
                            progressLayoutParams.addRule(RelativeLayout.ALIGN_TOP, optionTextView.getId());
                            progressLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, optionCountTextView.getId());
                            progressLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, optionCountTextView.getId());
                            progressBar.setLayoutParams(progressLayoutParams);
                            textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textParams.addRule(RelativeLayout.LEFT_OF, optionCountTextView.getId());
                            optionTextView.setLayoutParams(textParams);
                            countParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // -1 is RelativeLayout.TRUE, which pins the count to the parent's
                            // right edge; the option text then fills the space to its left.
                            countParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                            optionCountTextView.setLayoutParams(countParams);
                            // Options with no votes hide the bar. Voted options fill it to
                            // percentage, 0 if absent, using the top-result drawable when
                            // isTopResult is set; mutate gives each bar its own drawable state.
                            if (pollOptions.getJSONObject(i).optInt("voteCount", 0) > 0) {
                                progressBar.setVisibility(View.VISIBLE);
                                if (pollOptions.getJSONObject(i).optBoolean("isTopResult", false)) {
                                    progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.pollProgressTopResult, null).mutate());
                                } else progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.pollProgress, null).mutate());
                                progressBar.setProgress(pollOptions.getJSONObject(i).optInt("percentage", 0));
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (pollOptions.getJSONObject(i).optJSONArray("answers") != null && pollOptions.getJSONObject(i).optJSONArray("answers").length() > 0) {
                                if (pollOptions.getJSONObject(i).getJSONArray("answers").length() >= 2) {
                                    // Only the first two answers are shown, added in reverse
                                    // (index 1, then 0). Index 0 gets a -5 dp start margin, so the
                                    // two avatars overlap.
                                    for (int itemCount = 1; itemCount >= 0; itemCount--) {
                                        CircularImageView imageView = new CircularImageView(context);
                                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(votersContainerSize, votersContainerSize);
                                        imageView.setBorderColor(context.getResources().getColor(ColorIds.itemBackground));
                                        imageView.setBorderWidth(SnackbarHelper.dpToPx(context.getResources(), 2));
                                        // The user id is stored as a view tag so the click handler
                                        // can open that voter's profile without looking up the
                                        // option again.
                                        imageView.setTag(ViewIds.userIdTag, pollOptions.getJSONObject(i).getJSONArray("answers").getJSONObject(itemCount).optString("userId", ""));
                                        if (itemCount == 0) {
                                            imageParams.setMarginStart(SnackbarHelper.dpToPx(context.getResources(), -5));
                                        }
                                        imageView.setLayoutParams(imageParams);
                                        if (pollOptions.getJSONObject(i).getJSONArray("answers").getJSONObject(itemCount).optBoolean("hasCustomImg", false)) {
                                            String userImgPath = AppUtils.getStoredValue(pollOptions.getJSONObject(i).getJSONArray("answers").getJSONObject(itemCount).optString("userId", ""));
                                            PulseApi.loadImageOrResourceNoRetry(userImgPath, imageView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, true, new DownloadCallback() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onFailure() {
                                                    imageView.setImageResource(DrawableIds.defaultUserImage);
                                                }
                                            });
                                        } else {
                                            String userImgPath = AppUtils.getThumbnailUrl2(pollOptions.getJSONObject(i).getJSONArray("answers").getJSONObject(itemCount).optString("userId", ""));
                                            PulseApi.loadImageOrResourceNoRetry(userImgPath, imageView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, true, new DownloadCallback() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onFailure() {
                                                    imageView.setImageResource(DrawableIds.defaultUserImage);
                                                }
                                            });
                                        }
                                        imageView.setOnClickListener((View v) -> {
                                            onAvatarClick(v);
                                        });
                                        voterListLayout.addView(imageView);
                                    }
                                } else {
                                    CircularImageView imageView = new CircularImageView(context);
                                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(votersContainerSize, votersContainerSize);
                                    imageView.setBorderColor(context.getResources().getColor(ColorIds.itemBackground));
                                    imageView.setBorderWidth(SnackbarHelper.dpToPx(context.getResources(), 2));
                                    imageView.setTag(ViewIds.userIdTag, pollOptions.getJSONObject(i).getJSONArray("answers").getJSONObject(0).optString("userId", ""));
                                    imageView.setLayoutParams(imageParams);
                                    if (pollOptions.getJSONObject(i).getJSONArray("answers").getJSONObject(0).optBoolean("hasCustomImg", false)) {
                                        String userImgPath = AppUtils.getStoredValue(pollOptions.getJSONObject(i).getJSONArray("answers").getJSONObject(0).optString("userId", ""));
                                        PulseApi.loadImageOrResourceNoRetry(userImgPath, imageView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, true, new DownloadCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailure() {
                                                imageView.setImageResource(DrawableIds.defaultUserImage);
                                            }
                                        });
                                    } else {
                                        String userImgPath = AppUtils.getThumbnailUrl2(pollOptions.getJSONObject(i).getJSONArray("answers").getJSONObject(0).optString("userId", ""));
                                        PulseApi.loadImageOrResourceNoRetry(userImgPath, imageView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, true, new DownloadCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailure() {
                                                imageView.setImageResource(DrawableIds.defaultUserImage);
                                            }
                                        });
                                    }
                                    imageView.setOnClickListener((View v) -> {
                                        onVoteAvatarClick(v);
                                    });
                                    voterListLayout.addView(imageView);
                                }
                                voterListLayout.setVisibility(View.VISIBLE);
                            } else {
                                // With no voters, an invisible empty avatar keeps the column's
                                // width so this option's bar lines up with the others.
                                CircularImageView imageView = new CircularImageView(context);
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(votersContainerSize, votersContainerSize));
                                voterListLayout.addView(imageView);
                                voterListLayout.setVisibility(View.INVISIBLE);
                            }
                            optionTextView.setText(pollOptions.getJSONObject(i).optString("option", ""));
                            // Read as a string, so a missing voteCount shows "0".
                            optionCountTextView.setText(pollOptions.getJSONObject(i).optString("voteCount", "0"));
                            progressParentLayout.setBackground(AppUtils.createShapeDrawable("rectangle", 3, AppUtils.getColorHex(context, ColorIds.itemBackground), AppUtils.getColorHex(context, ColorIds.pollOptionBorder), 1));
                            progressParentLayout.addView(progressBar);
                            progressParentLayout.addView(optionTextView);
                            progressParentLayout.addView(optionCountTextView);
                            optionLayout.addView(progressParentLayout);
                            mainLayout.addView(optionLayout);
                            prgoressBarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Option rows are 12 dp apart, with no gap above the first.
                            if (i > 0)
                                prgoressBarLayoutParams.topMargin = SnackbarHelper.dpToPx(context.getResources(), 12);
                            else
                                prgoressBarLayoutParams.topMargin = 0;
                            optionLayout.setLayoutParams(prgoressBarLayoutParams);
                        } else {
                            CustomTextView seeAllTextView = new CustomTextView(context);
                            seeAllTextView.setText("+" + (pollOptions.length() - maxVoterAvatars + 1) + new AppUtils().localizeModuleNames(context, StringIds.moreOptions));
                            seeAllTextView.setTextColor(context.getResources().getColor(ColorIds.moreOptionsText));
                            seeAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            seeAllTextView.setPaddingRelative(SnackbarHelper.dpToPx(context.getResources(), 5), SnackbarHelper.dpToPx(context.getResources(), 5), SnackbarHelper.dpToPx(context.getResources(), 5), SnackbarHelper.dpToPx(context.getResources(), 5));
                            LinearLayout.LayoutParams seeAllParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            seeAllParams.topMargin = SnackbarHelper.dpToPx(context.getResources(), 8);
                            // Indented by the avatar column width plus 3 dp so the line starts
                            // under the option bars.
                            seeAllParams.setMarginStart(voteOptionWidth + SnackbarHelper.dpToPx(context.getResources(), 3));
                            seeAllTextView.setLayoutParams(seeAllParams);
                            mainLayout.addView(seeAllTextView);
                            break;
                        }
                    }
                    holder.votersContainer.addView(mainLayout);
                } else {
                    holder.votersContainer.setVisibility(View.GONE);
                }
            } else holder.votersContainer.setVisibility(View.GONE);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Only the slot just past the last entry is the footer, and only while hasFooter is set; e.g.
     * 20 entries with a footer make position 20 the footer. Every other position, including -1, is
     * an item.
     */
    @Override public int getItemViewType(int position) {
        if (hasFooter && position == notifications.length()) {
            return footerViewType;
        }
        return itemViewType;
    }

    /**
     * DiffUtil compares the current array with buffer and dispatches the resulting changes, and
     * only then is the field replaced by a copy of buffer made through its string form. A null
     * buffer makes the diff throw, which is logged and leaves the list unchanged; an empty buffer
     * clears it.
     */
    public void setNotifications(JSONArray buffer) {
        try {
            NotificationDiffCallback diffCallback = new NotificationDiffCallback(notifications, buffer);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            diffResult.dispatchUpdatesTo(this);
            if (buffer != null && buffer.length() > 0) {
                notifications = new JSONArray(buffer.toString());
            } else
                notifications = new JSONArray();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Footer rows also come through here; bindNotification only starts their progress bar.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotification((NotificationViewHolder) holder, position);
    }

    /**
     * Delegates to releaseHolder, which also performs the base class call.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseHolder((NotificationViewHolder) holder);
    }

    /**
     * Binds one position. A footer row only gets its progress bar set to indeterminate. An item
     * row has its avatar and icon overlays reset, message placeholders turned into names while
     * avatars load, a reaction strip or poll drawn, names styled, and its content, title, board,
     * type icon, time, badge and follow button filled before the follow and row click handlers are
     * set. Views are set on every bind because holders are reused; an exception part way leaves
     * the rest of the row as it was.
     */
    public void bindNotification(final NotificationViewHolder holder, int position) {
        try {
            currentHolder = holder;
            // itemView is tagged with showUnread; itemContainer and followButton are tagged with
            // the holder further down.
            holder.itemView.setTag(showUnread);
            if (getItemViewType(position) == itemViewType) {
                SharedPreferences preferences = context.getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE);
                // The hint runs only on position 0, only while AppController.showTour is false and
                // autoMarkRead is set, and it sets showTour and a stored preference so later binds
                // skip it. Other positions, and position 0 once the tour flag is set, hide the
                // hint container.
                if (position == 0 && !AppController.showTour) {
                    if (autoMarkRead) {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putBoolean(PrefKeys.notifSwipeShownKey, true);
                        edit.apply();
                        AppController.showTour = true;
                        currentHolder.swipeContainer.setVisibility(View.VISIBLE);
                        // Swipe hint: the row moves right, back, left and back again, each step starting the next
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(holder.itemContainer, "translationX", 0);
                        animator1.setDuration(500);
                        animator1.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });

                        // Example: on a 1080 px wide screen, animator4 moves the row to 216 px,
                        // animator3 back to 0, animator2 to -216 px and animator1 back to 0, each
                        // over 500 ms, for two seconds in all.
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(holder.itemContainer, "translationX", (float) (AppUtils.getScreenWidth(context) * -0.2));
                        animator2.setDuration(500);
                        animator2.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                animator1.start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });

                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(holder.itemContainer, "translationX", 0);
                        animator3.setDuration(500);
                        animator3.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                animator2.start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });

                        ObjectAnimator animator4 = ObjectAnimator.ofFloat(holder.itemContainer, "translationX", (float) (AppUtils.getScreenWidth(context) * 0.2));
                        animator4.setDuration(500);
                        animator4.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                animator3.start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });

                        animator4.start();
                    }
                } else {
                    currentHolder.swipeContainer.setVisibility(View.GONE);
                }
                // Stays "" when the entry has no id; it is only handed to the click handler.
                String id = "";
                JSONObject jsonObject = notifications.getJSONObject(position);
                if (jsonObject.has("id")) {
                    id = jsonObject.getString("id");
                }
                String notificationType = jsonObject.getString("type");
                // Records the first key of usersDetails in the shared firstUserKey field for the
                // follow button further down.
                if (notifications.getJSONObject(position).has("usersDetails")) {
                    JSONObject usersDetails = new JSONObject(notifications.getJSONObject(position).optString("usersDetails", ""));
                    Iterator iterator = usersDetails.keys();
                    if (iterator.hasNext()) {
                        firstUserKey = (String) iterator.next();
                    }
                }
                String title = jsonObject.optString("msg", "");
                HashMap<String, String> userNames = new HashMap<>();
                // user placeholders in the message are replaced by the users' names
                Pattern r = Pattern.compile("(\\*\\^\\$@_USERNAME_\\*\\^\\$@_)[0-9]+");
                Matcher m = r.matcher(title);
                // Resets the avatar and hides both icon overlays so a reused holder shows none of
                // the previous entry's state.
                holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                holder.primaryIcon.setVisibility(View.GONE);
                holder.secondaryIcon.setVisibility(View.GONE);
                // Reminder rows show only the reminder icon, and no avatar is loaded for them.
                if (!TextUtils2.isBlank(notificationType) && notificationType.equalsIgnoreCase("EVENT_REMINDER")) {
                    holder.secondaryIcon.setVisibility(View.VISIBLE);
                    holder.primaryIcon.setVisibility(View.GONE);
                    holder.avatarView.setVisibility(View.GONE);
                } else if (jsonObject.has("usersDetails") && jsonObject.getJSONObject("usersDetails").length() > 0) {
                    holder.secondaryIcon.setVisibility(View.GONE);
                    if (jsonObject.getJSONObject("usersDetails").length() == 1) {
                        holder.avatarView.setVisibility(View.VISIBLE);
                        holder.avatarGroupOne.setVisibility(View.GONE);
                        holder.avatarGroupTwo.setVisibility(View.GONE);
                    } else if (jsonObject.getJSONObject("usersDetails").length() == 2) {
                        holder.avatarView.setVisibility(View.GONE);
                        holder.avatarGroupOne.setVisibility(View.VISIBLE);
                        holder.avatarGroupTwo.setVisibility(View.GONE);
                    } else if ((jsonObject.getJSONObject("usersDetails").length() == 3)) {
                        holder.avatarView.setVisibility(View.GONE);
                        holder.avatarGroupOne.setVisibility(View.GONE);
                        holder.avatarGroupTwo.setVisibility(View.VISIBLE);
                    }
                    int groupAvatarCount = 0;
                    // Each pass handles one numbered placeholder. The pass that finds none handles
                    // the "-1" placeholders and the single-user fallback and then leaves the loop.
                    while (true) {
                        if (!m.find()) {
                            Pattern pattern = Pattern.compile("(\\*\\^\\$@_USERNAME_\\*\\^\\$@_-1)");
                            Matcher matcher = pattern.matcher(title);
                            while (matcher.find()) {
                                // A count of 0 becomes 1, so the avatar load below runs whenever
                                // the count is exactly 1: for a "-1" user that is the first
                                // placeholder, or that follows a single numbered one. It is
                                // skipped after two or more numbered placeholders.
                                if (groupAvatarCount == 0)
                                    groupAvatarCount++;
                                if (groupAvatarCount == 1) {
                                    // The full placeholder text is the key into usersDetails; zuid
                                    // is taken, else id, else "-1".
                                    String uid = jsonObject.getJSONObject("usersDetails").getJSONObject(matcher.group()).optString("zuid", jsonObject.getJSONObject("usersDetails").getJSONObject(matcher.group()).optString("id", "-1"));
                                    boolean hasCustomImg = jsonObject.getJSONObject("usersDetails").getJSONObject(matcher.group()).optBoolean("hasCustomImg", false);
                                    // A blank or "-1" uid keeps the default image instead of
                                    // loading one.
                                    if (!TextUtils2.isBlank(uid) && !uid.equalsIgnoreCase("-1")) {
                                        String imageUrl;
                                        if (hasCustomImg) {
                                            imageUrl = AppUtils.getStoredValue(uid);
                                        } else
                                            imageUrl = AppUtils.getThumbnailUrl2(uid);
                                        PulseApi.loadImageOrResourceNoRetry(imageUrl, holder.avatarView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailure() {
                                                holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                                            }
                                        });

                                    } else {
                                        holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                                    }
                                }
                                // replace swaps every copy of this placeholder for the name, and
                                // the name is recorded for styling in the same way as the numbered
                                // ones.
                                title = title.replace(matcher.group(), jsonObject.getJSONObject("usersDetails").getJSONObject(matcher.group()).getString("name"));
                                userNames.put(jsonObject.getJSONObject("usersDetails").getJSONObject(matcher.group()).getString("name") + "$username", jsonObject.getJSONObject("usersDetails").getJSONObject(matcher.group()).optString("zuid", jsonObject.getJSONObject("usersDetails").getJSONObject(matcher.group()).optString("id", "-1")));
                            }
                            // Applies to a single-user entry whose message held no placeholder at
                            // all. A "-1" uid shows the unknown-user icon on its background colour
                            // in place of the avatar; any other uid just keeps the default image,
                            // without loading one.
                            if (jsonObject.getJSONObject("usersDetails").length() == 1 && groupAvatarCount == 0) {
                                String uid = jsonObject.getJSONObject("usersDetails").getJSONObject(jsonObject.getJSONObject("usersDetails").names().getString(0)).optString("zuid", jsonObject.getJSONObject("usersDetails").getJSONObject(jsonObject.getJSONObject("usersDetails").names().getString(0)).optString("id", "-1"));
                                if (uid != null && uid.equalsIgnoreCase("-1")) {
                                    holder.primaryIcon.setVisibility(View.VISIBLE);
                                    holder.primaryIcon.setBackgroundColor(android.graphics.Color.parseColor(AppUtils.getColorHex(context, ColorIds.unknownUserBackground)));
                                    holder.avatarView.setVisibility(View.GONE);
                                    holder.secondaryIcon.setVisibility(View.GONE);
                                } else {
                                    holder.avatarView.setImageResource(DrawableIds.defaultUserImage);

                                }
                            }
                            break;
                        } else {
                            // Bot users get a " [BOT]" marker after the placeholder, or after its
                            // "'s" when possessive, before the placeholder becomes the name.
                            // Example: "P's post" becomes "P's [BOT] post" and then "Name's [BOT]
                            // post".
                            if (!jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).has("isBot") || !jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).getBoolean("isBot")) {

                            } else {
                                if (title.contains(m.group() + "'s"))
                                    title = title.replace(m.group() + "'s", m.group() + "'s [BOT]");
                                else title = title.replace(m.group(), m.group() + " [BOT]");
                            }
                            String uid = jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).optString("zuid", jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).optString("id", "-1"));
                            boolean hasCustomImg = jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).optBoolean("hasCustomImg", false);
                            String path = "";
                            int botService = 0;
                            // Any entry with an isBot key, true or false, must also carry imageId
                            // and botService; without them getString or getInt throws and the rest
                            // of the row stays unbound.
                            if (jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).has("isBot")) {
                                path = jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).getString("imageId");
                                botService = jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).getInt("botService");
                            }
                            // The unknown-user icon is loaded up front so it is in place whenever
                            // the primary icon is shown below.
                            holder.primaryIcon.setImageResource(DrawableIds.unknownUserIcon);
                            if (!TextUtils2.isBlank(notificationType) && notificationType.equalsIgnoreCase("EVENT_REMINDER")) {
                                holder.secondaryIcon.setVisibility(View.VISIBLE);
                                holder.primaryIcon.setVisibility(View.GONE);
                                holder.avatarView.setVisibility(View.GONE);
                            } else if (jsonObject.getJSONObject("usersDetails").length() == 1 && groupAvatarCount == 0) {
                                if (!TextUtils2.isBlank(uid) && !uid.equalsIgnoreCase("-1")) {
                                    String imageUrl;
                                    if (hasCustomImg) {
                                        imageUrl = AppUtils.getStoredValue(uid);
                                    } else
                                        imageUrl = AppUtils.getThumbnailUrl2(uid);
                                    PulseApi.loadImageOrResourceNoRetry(imageUrl, holder.avatarView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailure() {
                                            holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                                        }
                                    });
                                } else if (!path.equalsIgnoreCase("")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                    bundle.putString("imageId", path);
                                    bundle.putInt("botService", botService);

                                    String url = ApiUrls.instance.viewTpImageUrl(bundle);

                                    PulseApi.loadImageOrResourceNoRetry(url, holder.avatarView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailure() {
                                            holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                                        }
                                    });
                                } else {
                                    if (uid != null && uid.equalsIgnoreCase("-1")) {
                                        holder.primaryIcon.setVisibility(View.VISIBLE);
                                        holder.secondaryIcon.setVisibility(View.GONE);
                                        holder.avatarView.setVisibility(View.GONE);
                                    } else {
                                        holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                                    }
                                }

                            } else {
                                //groupAvatar
                                if (jsonObject.getJSONObject("usersDetails").length() == 2) {
                                    ImageView imageView = ((ImageView) holder.avatarGroupOne.getChildAt(groupAvatarCount));
                                    String imageUrl;
                                    if (hasCustomImg) {
                                        imageUrl = AppUtils.getStoredValue(uid);
                                    } else
                                        imageUrl = AppUtils.getThumbnailUrl2(uid);
                                    PulseApi.loadImageOrResourceNoRetry(imageUrl, imageView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailure() {
                                            imageView.setImageResource(DrawableIds.defaultUserImage);
                                        }
                                    });

                                } else if (jsonObject.getJSONObject("usersDetails").length() == 3) {
                                    // Three users: the first image goes into child 0 of the second
                                    // group layout, and the next two into the children of its
                                    // nested layout at child 1, at indices 0 and 1.
                                    if (groupAvatarCount == 0) {
                                        final ImageView imageView = ((ImageView) holder.avatarGroupTwo.getChildAt(groupAvatarCount));
                                        String imageUrl;
                                        if (hasCustomImg) {
                                            imageUrl = AppUtils.getStoredValue(uid);
                                        } else
                                            imageUrl = AppUtils.getThumbnailUrl2(uid);
                                        PulseApi.loadImageOrResourceNoRetry(imageUrl, imageView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailure() {
                                                imageView.setImageResource(DrawableIds.defaultUserImage);
                                            }
                                        });

                                    } else {
                                        final ImageView imageView = (ImageView) (((LinearLayout) holder.avatarGroupTwo.getChildAt(1)).getChildAt(groupAvatarCount - 1));
                                        String imageUrl;
                                        if (hasCustomImg) {
                                            imageUrl = AppUtils.getStoredValue(uid);
                                        } else
                                            imageUrl = AppUtils.getThumbnailUrl2(uid);
                                        PulseApi.loadImageOrResourceNoRetry(imageUrl, imageView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailure() {
                                                imageView.setImageResource(DrawableIds.defaultUserImage);
                                            }
                                        });

                                    }

                                } else {
                                    // Covers four or more users, and later placeholders of a
                                    // one-user entry. Each such placeholder loads into the main
                                    // avatar in turn, using the same uid, bot image and default
                                    // fallbacks as the single-user case.
                                    if (!TextUtils2.isBlank(uid) && !uid.equalsIgnoreCase("-1")) {
                                        String imageUrl;
                                        if (hasCustomImg) {
                                            imageUrl = AppUtils.getStoredValue(uid);
                                        } else
                                            imageUrl = AppUtils.getThumbnailUrl2(uid);
                                        PulseApi.loadImageOrResourceNoRetry(imageUrl, holder.avatarView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailure() {
                                                holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                                            }
                                        });
                                    } else if (!path.equalsIgnoreCase("")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                        bundle.putString("imageId", path);
                                        bundle.putInt("botService", botService);

                                        String url = ApiUrls.instance.viewTpImageUrl(bundle);

                                        PulseApi.loadImageOrResourceNoRetry(url, holder.avatarView, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onFailure() {
                                                holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                                            }
                                        });
                                    } else {
                                        holder.avatarView.setImageResource(DrawableIds.defaultUserImage);
                                    }
                                }
                            }
                            // The name replaces the placeholder, and "name$username" is mapped to
                            // the zuid (or id) for the styling pass below.
                            title = title.replace(m.group(), jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).getString("name"));
                            // uid here is the zuid, else id, else "-1"; the styling pass uses only
                            // the name part of the key.
                            userNames.put(jsonObject.getJSONObject("usersDetails").getJSONObject(m.group()).getString("name") + "$username", uid);

                            groupAvatarCount++;
                        }
                    }
                }
                // Reactions take priority over a poll. The container is made visible here, and
                // each helper hides it again for empty input.
                if (jsonObject.has("usersOptedValues") && jsonObject.getJSONArray("usersOptedValues").length() > 0) {
                    holder.votersContainer.setVisibility(View.VISIBLE);
                    addReactionIcons(holder, jsonObject.optJSONArray("usersOptedValues"), jsonObject.optInt("likeCount", 0));
                } else if (jsonObject.has("pollOptions")) {
                    holder.votersContainer.setVisibility(View.VISIBLE);
                    addPollOptions(holder, jsonObject.getJSONArray("pollOptions"));
                } else {
                    holder.votersContainer.setVisibility(View.GONE);
                }
                // Built from the final title, after every placeholder has become a name and any
                // bot markers are in place.
                SpannableString spannableString = new SpannableString(title);

                for (Map.Entry<String, String> entry : userNames.entrySet()) {
                    // Keys are "name$username"; splitting on "$" gives the name and the kind. A
                    // name containing "$" splits into more parts, so its second part is not
                    // "username" and it gets no styling.
                    String[] splitText = entry.getKey().split("\\$");
                    String key = splitText[0];
                    String type = splitText[1];

                    String searchText = key;
                    {
                        // Pattern.quote makes names with regex characters match literally. Every
                        // occurrence of the name in the message is styled, including the same text
                        // appearing elsewhere in the message.
                        Pattern pattern = Pattern.compile(Pattern.quote(searchText));
                        Matcher matcher = pattern.matcher(spannableString);
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            switch (type) {
                                case "username":
                                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + new AppUtils().localizeModuleNames(context, StringIds.userNameFont));
                                    // Only the style (bold or italic) of the font loaded from
                                    // assets is applied, together with a 0.95 size and the
                                    // user-name colour.
                                    spannableString.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new RelativeSizeSpan(0.95f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorIds.userNameText, null)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    break;

                            }
                        }
                    }
                }

                // A blank title hides the message line, and the content padding below uses the
                // same test.
                if (TextUtils2.isBlank(title)) {
                    holder.messageText.setVisibility(View.GONE);
                } else {
                    holder.messageText.setText(spannableString);
                    holder.messageText.setVisibility(View.VISIBLE);
                }
                holder.followButton.setVisibility(View.GONE);
                // Entries without isUnread are drawn with the read background.
                if (notifications.getJSONObject(position).has("isUnread")) {
                    if (notifications.getJSONObject(position).getBoolean("isUnread"))
                        holder.itemContainer.setBackgroundColor(android.graphics.Color.parseColor(AppUtils.getColorHex(context, ColorIds.unreadBackground)));
                    else holder.itemContainer.setBackgroundColor(android.graphics.Color.parseColor(AppUtils.getColorHex(context, ColorIds.itemBackground)));
                } else {
                    holder.itemContainer.setBackgroundColor(android.graphics.Color.parseColor(AppUtils.getColorHex(context, ColorIds.itemBackground)));
                }

                // Prefers stream_Id, then id, otherwise null; the click handler uses it as the
                // stream to open.
                String streamId = jsonObject.optString("stream_Id", jsonObject.optString("id", null));

                if (!TextUtils2.isBlank(title))
                    holder.contentText.setPaddingRelative(0, SnackbarHelper.dpToPx(context, 10), 0, 0);
                else
                    holder.contentText.setPaddingRelative(0, 0, 0, 0);

                // A title key wins over content; when neither is present the content line is
                // hidden.
                if (jsonObject.has("title")) {
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(PulseApi.formatContent(jsonObject.getString("title")));
                } else if (!jsonObject.has("content")) {
                    holder.contentText.setVisibility(View.GONE);
                } else {
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(PulseApi.formatContent(jsonObject.getString("content")));
                }

                // Title strip priority: postTitle for comment, task-comment and like types, then
                // badgePraiseMessage, then eventTypeName on EVENT streams. Example: a LIKE_STREAM
                // entry with a postTitle shows the localized label in bold followed by the post
                // title.
                if (jsonObject.has("postTitle") && (taskCommentTypes.contains(jsonObject.optString("type", "")) || commentTypes.contains(jsonObject.optString("type", "")) || likeTypes.contains(jsonObject.optString("type", "")))) {
                    holder.titleContainer.setVisibility(View.VISIBLE);
                    holder.titleText.setText(Html.fromHtml("<b>" + new AppUtils().localizeModuleNames(context, StringIds.postTitleLabel) + ": </b>" + jsonObject.getString("postTitle")));
                } else if (jsonObject.has("badgePraiseMessage")) {
                    holder.titleContainer.setVisibility(View.VISIBLE);
                    holder.titleText.setText(PulseApi.formatContent(jsonObject.getString("badgePraiseMessage")));
                } else if (jsonObject.has("eventTypeName") && jsonObject.optString("streamType", "").equals("EVENT")) {
                    holder.titleContainer.setVisibility(View.VISIBLE);
                    holder.titleText.setText(Html.fromHtml("<b>" + new AppUtils().localizeModuleNames(context, StringIds.eventTypeLabel) + ": </b>" + jsonObject.getString("eventTypeName")));
                } else {
                    holder.titleContainer.setVisibility(View.GONE);
                }

                // The board line appears only for reminder types with a non-blank board. When the
                // default language is English, the lower-cased prefix label is shown and the board
                // text gets a leading space; other languages show the board alone.
                if (!TextUtils2.isBlank(jsonObject.optString("board", ""))) {
                    if (reminderTypes.contains(jsonObject.optString("type","")))
                    {

                        String boardText = jsonObject.getString("board");
                        if(AppUtils.getDefaultLanguage() != null && AppUtils.getDefaultLanguage().equals(Locale.ENGLISH.getLanguage())){
                            holder.boardPrefixText.setText(new AppUtils().localizeModuleNames(context, StringIds.boardPrefix).toLowerCase());
                            holder.boardPrefixText.setVisibility(View.VISIBLE);
                            boardText = " " + jsonObject.getString("board");
                        } else {
                            holder.boardPrefixText.setVisibility(View.GONE);
                        }
                        holder.boardContainer.setVisibility(View.VISIBLE);
                        holder.boardText.setText(boardText);
                    } else {
                        holder.boardContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.boardContainer.setVisibility(View.GONE);
                }

                String ptype = notifications.getJSONObject(position).optString("ptype", "");
                String streamType = notifications.getJSONObject(position).optString("streamType", "");
                String type = notifications.getJSONObject(position).optString("type", "");
                String commentId = notifications.getJSONObject(position).optString("commentId", "");
                String parentCommentId = jsonObject.optString("parentCommentId", "");
                // The default icon and background are set first so branches that change only one
                // of them, such as the one stream type below that sets only the image, keep the
                // default for the other.
                holder.typeIcon.setImageResource(DrawableIds.typeDefault);
                holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                // Branch order decides the icon: a type containing MENTION wins over LIKE, then
                // MUST_READ_POST, a non-blank commentId, PRIVATE_MESSAGE, and only then
                // streamType. Example: MENTION_COMMENT with a commentId shows the mention icon;
                // LIKE_COMMENT shows the like icon, or the townhall icon under a TOWNHALL ptype.
                if (notificationType.contains("MENTION")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeMention);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#e063a3", "", Color.WHITE));
                } else if (notificationType.contains("LIKE")) {
                    if (!TextUtils2.isBlank(ptype) && ptype.equals("TOWNHALL")) {
                        holder.typeIcon.setImageResource(DrawableIds.typeTownhall);
                        holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#4DC9CA", "", Color.WHITE));
                    } else {
                        holder.typeIcon.setImageResource(DrawableIds.typeLike);
                        holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#e25a5a", "", Color.WHITE));
                    }
                } else if (notificationType.equals("MUST_READ_POST")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeMustRead);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#febb2c", "", Color.WHITE));
                } else if (!TextUtils2.isBlank(commentId)) {
                    holder.typeIcon.setImageResource(DrawableIds.typeComment);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#df7457", "", Color.WHITE));
                } else if (notificationType.contains("PRIVATE_MESSAGE")) {
                    holder.typeIcon.setImageResource(DrawableIds.typePrivateMessage);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#E17452", "", Color.WHITE));
                } else if (TextUtils2.isBlank(streamType)) {
                    if (TextUtils2.isBlank(ptype)) {
                        holder.typeIcon.setImageResource(DrawableIds.typeDefault);
                        holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                    } else {
                        switch (ptype) {
                            case "TOWNHALL":
                                holder.typeIcon.setImageResource(DrawableIds.typeTownhall);
                                holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#4DC9CA", "", Color.WHITE));
                                break;
                            case "PROJECT":
                                holder.typeIcon.setImageResource(DrawableIds.typeTask);
                                holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#bb84e5", "", Color.WHITE));
                                break;
                            case "PAGE":
                                holder.typeIcon.setImageResource(DrawableIds.typeDefault);
                                holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                                break;
                            case "FORUMS":
                                holder.typeIcon.setImageResource(DrawableIds.typeDefault);
                                holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#4DC9CA", "", Color.WHITE));
                                break;
                            case "MEMBER":
                                holder.typeIcon.setImageResource(DrawableIds.typeMember);
                                holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#e6bc4c", "", Color.WHITE));
                                break;
                            case "DEFAULT":
                            case "GROUP":
                                if (notificationType.contains("CONFIGURATION")) {
                                    holder.typeIcon.setImageResource(DrawableIds.typeDefault);
                                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                                } else {
                                    holder.typeIcon.setImageResource(DrawableIds.typeGroup);
                                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#e063a3", "", Color.WHITE));
                                }
                                break;
                        }

                        // An exact ARTICLE_EXPORT type also replaces the avatar with the export
                        // image and sets the export icon on the default background.
                        if (!TextUtils.isEmpty(type)) {
                            if (type.equals("ARTICLE_EXPORT")) {
                                holder.avatarView.setImageResource(DrawableIds.articleExportImage);
                                holder.typeIcon.setImageResource(DrawableIds.typeArticleExport);
                                holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                            }
                        }
                    }
                } else if (streamType.equals("TASK")) {
                    // Checklist types on a task stream get the checklist icon; every other task
                    // type gets the task icon.
                    if (checklistTypes.contains(type)) {
                        holder.typeIcon.setImageResource(DrawableIds.typeChecklist);
                        holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#97d465", "", Color.WHITE));
                    } else {
                        holder.typeIcon.setImageResource(DrawableIds.typeTask);
                        holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#bb84e5", "", Color.WHITE));
                    }
                } else if (streamType.equals("ANNOUNCEMENT")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeAnnouncement);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                } else if (streamType.equals("BROADCAST")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeBroadcast);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#ea6656", "", Color.WHITE));
                } else if (streamType.equals("MSMEETING")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeMsMeeting);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, AppUtils.getColorHex(context, ColorIds.msMeetingBackground), "", Color.WHITE));
                } else if (streamType.equals("ZOOM_MEETING")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeZoomMeeting);
                } else if (streamType.equals("POLL")) {
                    holder.typeIcon.setImageResource(DrawableIds.typePoll);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#bb84e5", "", Color.WHITE));
                } else if (streamType.equals("PAGE")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeDefault);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                } else if (streamType.equals("TOWNHALL")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeTownhall);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#4DC9CA", "", Color.WHITE));
                } else if (streamType.equals("ZOHOSURVEY")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeSurvey);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#4DC9CA", "", Color.WHITE));
                } else if (streamType.equals("QUESTION")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeQuestion);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#97d465", "", Color.WHITE));
                } else if (streamType.equals("IDEA")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeIdea);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#ff824c", "", Color.WHITE));
                } else if (!notificationType.contains("REMINDER") && (streamType.equals("EVENT") || streamType.equals("SHOWTIME_EVENT"))) {
                    holder.typeIcon.setImageResource(DrawableIds.typeEvent);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                } else if (!notificationType.contains("REMINDER") && streamType.equals("MEETING_EVENT")) {
                    holder.typeIcon.setImageResource(DrawableIds.typeMeetingEvent);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#F19358", "", Color.WHITE));
                } else {
                    holder.typeIcon.setImageResource(DrawableIds.typeDefault);
                    holder.typeIcon.setBackground(AppUtils.createShapeDrawable("circle", 0, "#45c6db", "", Color.WHITE));
                }

                // Colons become dots, e.g. "10:30 AM" shows as "10.30 AM". A missing formatedTime
                // throws here and leaves the badge, follow button and click handlers unbound.
                holder.timeText.setText(jsonObject.getString("formatedTime").replace(":", "."));
                // Read at the holder's adapter position rather than the position argument.
                if (notifications.getJSONObject(holder.getAdapterPosition()).optBoolean("isNotifDisabled", false))
                    holder.notifDisabledContainer.setVisibility(View.VISIBLE);
                else holder.notifDisabledContainer.setVisibility(View.GONE);

                // Badge rows show the badge title in quotes and load the badge logo from a URL
                // built from the entry id, falling back to the default user image on failure.
                if (type.equals("BADGE_AWARDED")) {
                    holder.badgeContainer.setVisibility(View.VISIBLE);
                    holder.badgeTitleText.setText("\"" + jsonObject.optString("badgeTitle", "") + "\"");
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().cachedUserId);
                    bundle.putString("badgeId", jsonObject.optString("id", ""));
                    String url = ApiUrls.instance.badgeLogoUrl(bundle);
                    PulseApi.loadImageWithFallback(url, holder.badgeImage, DrawableIds.defaultUserImage, DrawableIds.defaultUserImage, false, new DownloadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {
                            holder.badgeImage.setImageResource(DrawableIds.defaultUserImage);
                        }
                    }, true);
                } else {
                    holder.badgeContainer.setVisibility(View.GONE);
                }
                // Follow state comes from the user stored under firstUserKey. The button is then
                // hidden again for the editions EditionChecks.isMmOrNmEdition reports; every other
                // type keeps the button hidden from earlier in this bind.
                if (type.equals("FOLLOW_PARTITION")) {
                    setFollowState(holder, notifications.getJSONObject(position).getJSONObject("usersDetails").getJSONObject(firstUserKey).optBoolean("isFollowing", false));
                    if (!EditionChecks.isMmOrNmEdition()) {
                        holder.followButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.followButton.setVisibility(View.GONE);
                    }
                }
                // The tag lets onFollowClick recover this holder and its current adapter position.
                holder.followButton.setTag(holder);
                holder.followButton.setOnClickListener((View view) -> {
                    onFollowClick(view);
                });

                // Local copies fixed at bind time and captured by the row click lambda.
                String finalStreamId = streamId;
                String finalParentCommentId = parentCommentId;
                String finalCommentId = commentId;
                String finalId = id;
                // The row tag is the holder, which onNotificationClick reads to find the entry at
                // the current position.
                holder.itemContainer.setTag(holder);
                holder.itemContainer.setOnClickListener((View v) -> {
                    onNotificationClick(finalStreamId, finalParentCommentId, finalCommentId, finalId, v);
                });
            } else {
                // Footer rows only start the indeterminate progress bar; their holder has no other
                // views.
                currentHolder.indeterminateBar.setIndeterminate(true);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The int argument named position receives the view type from RecyclerView, so it is compared
     * with footerViewType to choose the footer layout. An inflation error is logged and null is
     * returned.
     */
    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(LayoutIds.notificationItem, parent, false);
            View viewFooter = inflater.inflate(LayoutIds.loadingFooter, parent, false);
            if (position == footerViewType) {
                return new NotificationViewHolder(viewFooter, position);
            }
            return new NotificationViewHolder(view, position);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Runs from onViewRecycled. For item rows it cancels any pending Glide load into the main
     * avatar, so a late image does not land in a reused row. Null holders and footer holders,
     * which have no avatarView, return after the base call.
     */
    public void releaseHolder(NotificationViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder == null || holder.itemView == null || getItemViewType(holder.getAdapterPosition()) != itemViewType || holder.avatarView == null)
            return;
        Glide.with(holder.itemView.getContext())
                .clear(holder.avatarView);
    }

    public void setListener(NotificationsListFragment.NotificationFilter listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next count and view-type queries; this method sends no change
     * notification itself.
     */
    public void setFooterVisible(boolean isFooterVisible) {
        this.hasFooter = isFooterVisible;
    }

    /**
     * The footer adds one slot after the entries, and a null array counts as zero rows.
     */
    @Override public int getItemCount() {
        try {
            if (notifications != null) {
                if (hasFooter)
                    return notifications.length() + 1;
                return notifications.length();
            }
            return 0;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    /**
     * Uses notificationId as a long when present; a non-numeric value gives optLong's 0. Otherwise
     * the base adapter's id is returned. Errors here go to the analytics tracker instead of the
     * exception logger.
     */
    @Override
    public long getItemId(int position) {
        try {
            if (notifications != null && notifications.length() > position && notifications.getJSONObject(position).has("notificationId")) {
                return notifications.getJSONObject(position).optLong("notificationId");
            }
        } catch (Exception e) {
            AnalyticsTracker.logNonFatal(new Throwable(e.getMessage()), null);
        }
        return (super.getItemId(position));
    }

    /**
     * Enables the first-row swipe hint in bindNotification.
     */
    public void setAutoMarkRead(boolean autoMarkRead) {
        this.autoMarkRead = autoMarkRead;
    }

    /**
     * Copies the given array through its string form, so the adapter holds its own entries; a null
     * or empty array gives an empty list.
     */
    private NotificationAdapter(Context context, JSONArray array) {
        try {
            this.context = context;
            if (array != null && array.length() > 0) {
                notifications = new JSONArray(array.toString());
            } else {
                notifications = new JSONArray();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Feeds DiffUtil from two notification arrays. Item identity is notificationId compared as
     * strings, and content equality covers nine display fields. Entries that lack notificationId
     * all read as "" and so count as the same item.
     */
    class NotificationDiffCallback extends DiffUtil.Callback {

        JSONArray oldList, newList;

        NotificationDiffCallback(JSONArray mOld, JSONArray mNew) {
            oldList = mOld;
            newList = mNew;
        }

        @Override public int getOldListSize() {
            return oldList.length();
        }

        @Override public int getNewListSize() {
            return newList.length();
        }

        @Override public boolean areItemsTheSame(int oldPosition, int newPosition) {
            try {
                return oldList.getJSONObject(oldPosition).optString("notificationId").equals(newList.getJSONObject(newPosition).optString("notificationId"));
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
                return false;
            }
        }

        @Override public boolean areContentsTheSame(int oldPosition, int newPosition) {
            try {
                // A difference in unread state, disabled state, canTurnOffNotification, content,
                // postTitle, formatedTime, eventTypeName, board or msg marks the row changed;
                // other fields such as usersDetails or pollOptions are not compared.
                if (oldList.getJSONObject(oldPosition).optBoolean("isUnread", false) != newList.getJSONObject(newPosition).optBoolean("isUnread", false)) {
                    return false;
                }
                if (oldList.getJSONObject(oldPosition).optBoolean("isNotifDisabled", false) != newList.getJSONObject(newPosition).optBoolean("isNotifDisabled", false)) {
                    return false;
                }
                if (oldList.getJSONObject(oldPosition).optBoolean("canTurnOffNotification", false) != newList.getJSONObject(newPosition).optBoolean("canTurnOffNotification", false)) {
                    return false;
                }
                if (!oldList.getJSONObject(oldPosition).optString("content", "").equals(newList.getJSONObject(newPosition).optString("content", ""))) {
                    return false;
                }
                if (!oldList.getJSONObject(oldPosition).optString("postTitle", "").equals(newList.getJSONObject(newPosition).optString("postTitle", ""))) {
                    return false;
                }
                if (!oldList.getJSONObject(oldPosition).optString("formatedTime", "").equals(newList.getJSONObject(newPosition).optString("formatedTime", ""))) {
                    return false;
                }
                if (!oldList.getJSONObject(oldPosition).optString("eventTypeName", "").equals(newList.getJSONObject(newPosition).optString("eventTypeName", ""))) {
                    return false;
                }
                if (!oldList.getJSONObject(oldPosition).optString("board", "").equals(newList.getJSONObject(newPosition).optString("board", ""))) {
                    return false;
                }
                if (!oldList.getJSONObject(oldPosition).optString("msg", "").equals(newList.getJSONObject(newPosition).optString("msg", ""))) {
                    return false;
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
                return false;
            }
            return true;
        }
    }

    /**
     * Holds the views for either row kind. For footer rows only indeterminateBar is set, and every
     * other field stays null, which releaseHolder relies on.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {

        CircularImageView avatarView, badgeImage;
        LinearLayout titleContainer,boardContainer, votersContainer, notifDisabledContainer, swipeContainer,badgeContainer;
        ImageView typeIcon;
        RelativeLayout itemContainer;
        CustomTextView followButton, messageText, contentText, timeText, boardText,boardPrefixText, titleText,badgeTitleText;
        ProgressBar indeterminateBar,loadingBar;
        ShapeableImageView primaryIcon, secondaryIcon;
        CircleLinearLayout avatarGroupOne, avatarGroupTwo;

        /**
         * The second argument is the view type, not a position: itemViewType looks up every item
         * view, and any other value looks up only the footer progress bar.
         */
        NotificationViewHolder(View itemView, int position) {

            super(itemView);
            try {
                if (position == itemViewType) {
                    avatarView = itemView.findViewById(ViewIds.userImage);
                    primaryIcon = itemView.findViewById(ViewIds.unknownUserImage);
                    secondaryIcon = itemView.findViewById(ViewIds.reminderImage);
                    avatarGroupOne = itemView.findViewById(ViewIds.twoUserImages);
                    avatarGroupTwo = itemView.findViewById(ViewIds.threeUserImages);
                    typeIcon = itemView.findViewById(ViewIds.typeIcon);
                    messageText = itemView.findViewById(ViewIds.messageText);
                    contentText = itemView.findViewById(ViewIds.contentText);
                    timeText = itemView.findViewById(ViewIds.timeText);
                    followButton = itemView.findViewById(ViewIds.followButton);
                    itemContainer = itemView.findViewById(ViewIds.itemLayout);
                    loadingBar = itemView.findViewById(ViewIds.loadingProgress);
                    votersContainer = itemView.findViewById(ViewIds.votersLayout);
                    notifDisabledContainer = itemView.findViewById(ViewIds.notificationDisabledLayout);
                    swipeContainer = itemView.findViewById(ViewIds.swipeHintLayout);
                    titleContainer = itemView.findViewById(ViewIds.titleLayout);
                    boardContainer = itemView.findViewById(ViewIds.boardLayout);
                    boardText = itemView.findViewById(ViewIds.boardText);
                    boardPrefixText = itemView.findViewById(ViewIds.boardPrefixText);
                    titleText = itemView.findViewById(ViewIds.titleText);
                    badgeContainer =  itemView.findViewById(ViewIds.badgeLayout);
                    badgeImage =  itemView.findViewById(ViewIds.badgeImage);
                    badgeTitleText =  itemView.findViewById(ViewIds.badgeTitle);
                } else {
                    indeterminateBar = itemView.findViewById(ViewIds.footerProgress);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
}

package com.zoho.zohopulse.main.blog;

import app.callback.ResponseCallback2;
import app.callback.StreamActionListener;

import app.deeplink.DeepLinkOpener;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.pinpost.PinPostActivity;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;

import app.translate.DetectLanguageCallback;
import app.translate.TranslateController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.DimenIds;

import adapter.MixedItemAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;

/**
 * Adapter over a JSONArray of stream items (posts, and comments with viewType 16 or 17). The row
 * options menu is built from each item's permission flags, and the chosen label is dispatched in
 * handleOptionClick.
 */
public class BlogPostAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Positions stored in row view tags index straight into this array, so a removal shifts every
     * later position.
     */
    JSONArray items;
    private String copyUrl;
    StreamActionListener adapterListener;
    PopupWindow popupWindow;
    RecyclerView recyclerView;
    private final ApiClient mediaHelper = new ApiClient();
    boolean stateFlag = false;

    /**
     * Reads the row position from the view's tag. The menu button gets buildMenuOptions; any other
     * view gets buildOptions. A null option list shows nothing. An empty list still inflates the
     * popup, but never calls showAtLocation, so nothing appears.
     */
    public void showOptionsPopup(View v) {
        try {
            // Going through toString() accepts the tag whether it was stored as an Integer or as a
            // String.
            int index = Integer.parseInt(v.getTag(ResourceIds2.positionTag).toString());
            List<String> items;
            if (v.getId() == ResourceIds2.menuOptionsButton) {
                items = buildMenuOptions(this.items.getJSONObject(index), index);
            } else {
                items = buildOptions(this.items.getJSONObject(index), index);
            }
            if (items != null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(ResIdsMain.optionsPopup, null, false);
                // The popup is full-window and focusable, so it takes every touch until it is
                // dismissed.
                popupWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true);
                recyclerView = view.findViewById(ResourceIds2.optionsRecyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                RelativeLayout ruleBackground = view.findViewById(ResourceIds2.popupBackground);
                if (items.size() > 0) {
                    MixedItemAdapter adapter = new MixedItemAdapter(context, items, true);
                    adapter.setHeaderView(v);
                    adapter.setItemClickListener(createItemClickListener(v, items));
                    recyclerView.setAdapter(adapter);
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    Point p = new Point();
                    p.x = location[0];
                    p.y = location[1];
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    // Anchored at 0,0 with MATCH_PARENT size, the popup covers the whole window.
                    // The clicked row view is passed to the adapter as a header, so the row stays
                    // in view above the list.
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                    Animation blinkAnimation = AnimationUtils.loadAnimation(context, DimenIds.popupAnimation);
                    blinkAnimation.setDuration(200);
                    ruleBackground.setAnimation(blinkAnimation);
                }
                // The full-window background closes the popup when tapped outside the option rows.
                ruleBackground.setVisibility(View.VISIBLE);
                ruleBackground.setOnClickListener(this::dismissPopup);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Matches the action against the same localized labels that buildOptions adds. A label must
     * come from the identical ResourceIds entry on both sides, or the click falls through every
     * branch. For most actions the item is changed locally and the toast is shown before the
     * request is sent. The response is ignored, so a failed request never reverts the local
     * change.
     */
    public void handleOptionClick(String action, View v) {
        try {
            // A direct cast, unlike the toString() parse in showOptionsPopup. A String tag here
            // throws ClassCastException, which the outer catch logs, and the click does nothing.
            int position = (int) v.getTag(ResourceIds2.positionTag);
            String id = "";
            JSONObject item = null;
            // If the lookup fails, id stays "" and item stays null. Each later branch that touches
            // item then throws, and that branch's own catch or the outer catch logs it.
            try {
                item = (JSONObject) items.get(position);
                id = item.getString("id");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            String apiName = null;
            String url = null;
            if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.copyPostLink)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.copyCommentLink))) {
                try {
                    // Reset on every copy, so an item without copy_url puts an empty string on the
                    // clipboard instead of the previous link.
                    copyUrl = "";
                    if (item.has("copy_url")) {
                        copyUrl = item.getString("copy_url");
                    }
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("copy", copyUrl);
                    clipboard.setPrimaryClip(clip);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.linkCopied);
                    openLink(message);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.editComment)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.editPost))) {
                // Edit opens the editor only. url stays null, so postAction below sends nothing.
                openForumItem(item, position);
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.copyContent))) {
                try {
                    JSONArray htmlContent = item.getJSONArray("htmlContent");
                    String htmlContents = extractText(htmlContent);
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("copy", htmlContents);
                    clipboard.setPrimaryClip(clip);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.contentCopied);
                    openLink(message);
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.enableNotifications))) {
                try {
                    item.put("isNotifDisabled", false);
                    items.put(position, item);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                // The row is redrawn before the request is sent, so the new notification state
                // shows even if the call later fails.
                notifyCommentChanged(position);
                String message = new AppUtils().localizeModuleNames(context, ResourceIds.notificationsEnabled);
                openLink(message);
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                url = ApiUrls.INSTANCE.enableStreamNotificationUrl(args);
                apiName = "enableStreamNotification";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.disableNotifications))) {
                try {
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    url = ApiUrls.INSTANCE.disableStreamNotificationUrl(args);
                    item.put("isNotifDisabled", true);
                    items.put(position, item);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.notificationsDisabled);
                    openLink(message);
                    apiName = "disableStreamNotification";
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unfollow))) {
                try {
                    item.put("isFollowing", false);
                    items.put(position, item);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                notifyCommentChanged(position);
                String message = new AppUtils().localizeModuleNames(context, ResourceIds.unfollowed);
                openLink(message);
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                apiName = "unfollowStream";
                url = ApiUrls.INSTANCE.unfollowStreamUrl(args);
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.follow))) {
                try {
                    item.put("isFollowing", true);
                    items.put(position, item);
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    url = ApiUrls.INSTANCE.followStreamUrl(args);
                    notifyCommentChanged(position);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.followed);
                    openLink(message);
                    apiName = "followStream";
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.bookmark))) {
                try {
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    url = ApiUrls.INSTANCE.bookmarkStreamUrl(args);
                    item.put("isBookmarked", true);
                    items.put(position, item);
                    notifyCommentChanged(position);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.bookmarked);
                    openLink(message);
                    apiName = "bookmarkStream";
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.removeBookmark))) {
                try {
                    item.put("isBookmarked", false);
                    items.put(position, item);
                    // Removing a bookmark behaves differently depending on the fragment shown in
                    // fragmentContainer.
                    if (context instanceof BaseActivity && ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer) instanceof MainFragment) {
                        // in the bookmarks list the item is dropped, elsewhere only refreshed
                        if (((MainFragment) ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer)).getActivityType().equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.bookmarksType))) {
                            items.remove(position);
                            refreshCommentAt(position);
                        } else {
                            notifyCommentChanged(position);
                        }
                    } else {
                        // Without a recognizable host fragment, the whole list is redrawn.
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                // Built outside the try, so the unbookmark request is still sent when the local
                // update throws.
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                url = ApiUrls.INSTANCE.unbookmarkStreamUrl(args);
                apiName = "unbookmarkStream";
                String message = new AppUtils().localizeModuleNames(context, ResourceIds.bookmarkRemoved);
                openLink(message);
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.pinPost))) {
                try {
                    ((Activity) context).startActivityForResult(new Intent(context, PinPostActivity.class).putExtra("id", id), 39);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.pinComment))) {
                try {
                    ((Activity) context).startActivityForResult(new Intent(context, PinPostActivity.class).putExtra("id", id).putExtra("isComment", true).putExtra("position", position), 49);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unpinComment))) {
                // The args live outside the try so the unpin URL is still formed if reading the
                // item fails. The comment id comes from item.optString, not from the id read
                // above.
                Bundle args = new Bundle();
                try {
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("commentId", item.optString("id", ""));
                    removePinnedComment(item, position);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.commentUnpinned);
                    openLink(message);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                url = ApiUrls.INSTANCE.unPinCommentUrl(args);
                apiName = "unPinComment";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unpinPost))) {
                try {
                    ((Activity) context).getIntent().putExtra("isPinnedPost", false);
                    item.put("isPinnedPost", false);
                    items.put(position, item);
                    notifyCommentChanged(position);
                    if (context instanceof ForumDetailActivity)
                        ((ForumDetailActivity) context).showToast(new AppUtils().localizeModuleNames(context, ResourceIds.postUnpinned));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                url = ApiUrls.INSTANCE.unPinPostUrl(args);
                apiName = "unPinPost";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.lockStream)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.lockComments))) {
                try {
                    item.put("isLocked", true);
                    item.put("canComment", false);
                    items.put(position, item);
                    notifyCommentChanged(position);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                url = ApiUrls.INSTANCE.lockStreamUrl(args);
                apiName = "lockStream";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unlockStream)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unlockComments))) {
                try {
                    item.put("isLocked", false);
                    item.put("canComment", true);
                    items.put(position, item);
                    notifyCommentChanged(position);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                apiName = "unlockStream";
                url = ApiUrls.INSTANCE.unlockStreamUrl(args);
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.disableAnonymousComments))) {
                Bundle args = new Bundle();
                try {
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    item.put("isAnonymousEnabled", false);
                    item.put("canAnonymousComment", false);
                    items.put(position, item);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.anonymousCommentsDisabled);
                    openLink(message);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                url = ApiUrls.INSTANCE.disableAnonymousCommentsUrl(args);
                apiName = "disableAnonymousComments";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.enableAnonymousComments))) {
                Bundle args = new Bundle();
                try {
                    item.put("isAnonymousEnabled", true);
                    item.put("canAnonymousComment", true);
                    items.put(position, item);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.anonymousCommentsEnabled);
                    openLink(message);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                url = ApiUrls.INSTANCE.enableAnonymousCommentsUrl(args);
                apiName = "enableAnonymousComments";
            } else if (action.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.delete))) {
                try {
                    if (item.has("viewType") && (item.getInt("viewType") == 16 || item.getInt("viewType") == 17)) {
                        confirmDeleteComment(position, item);
                    } else {
                        deleteItem(action, position, id);
                    }

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.reportPost)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.reportComment))) {
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.remove("streamId");
                String type;
                if (item.has("viewType") && (item.getInt("viewType") == 16 || item.getInt("viewType") == 17)) {
                    id = item.getString("id");
                    type = "Comment".toUpperCase();
                } else {
                    id = item.getString("id");
                    type = "post".toUpperCase();
                }
                new DeepLinkOpener().open(id, type, context);
                return;
            }
            // Branches that never set url (copy, edit, pin, delete) reach this call with url null,
            // and postAction drops them.
            postAction(apiName, url, new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response) {
                    String result = response.toString();
                }

                @Override
                public void onFailure(String failureMessage) {

                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sends only when a URL exists and the network is available. Otherwise the request is skipped
     * without a retry, and the callback is never invoked.
     */
    public void postAction(String apiName, String url, ResponseCallback2 callback) {
        try {
            if (url != null && NetworkUtils.isNetworkAvailable(context)) {
                mediaHelper.requestWithTag(context, apiName, url, callback);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Builds the menu labels for one item; the order of the adds is the order shown. Returns null
     * for a null item or on a JSON error. Each label must match a branch in handleOptionClick.
     */
    public List<String> buildOptions(JSONObject item, int position) {
        if (item != null) {
            try {
                List<String> options = new ArrayList<>();
                String permission = "";
                // view types 16 and 17 are comments
                if (item.has("viewType") && (item.getInt("viewType") == 16 || item.getInt("viewType") == 17)) {
                    if (item.optBoolean("canEdit")) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.editComment);
                        options.add(permission);
                    }
                    // Comments always offer copy link, whatever their permission flags.
                    permission = new AppUtils().localizeModuleNames(context, ResourceIds.copyCommentLink);
                    options.add(permission);
                    // Copy content also requires the app-wide AppController.allowCopy switch.
                    if (item.has("htmlContent") && item.getString("htmlContent").length() > 0 && AppController.allowCopy) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.copyContent);
                        options.add(permission);
                    }
                    if (item.optBoolean("canPinComment", false)) {
                        if (item.optBoolean("isPinnedComment", false)) {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.unpinComment);
                        } else {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.pinComment);
                        }
                        options.add(permission);
                    }
                    if (item.has("canReportSpam") && item.getBoolean("canReportSpam")) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.reportComment);
                        options.add(permission);
                    }
                    if (item.optBoolean("canDelete", false)) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.delete);
                        options.add(permission);
                    }
                } else {
                    // Posts always offer copy link and a bookmark toggle. Follow, pin and lock
                    // depend on the item's permission flags.
                    permission = new AppUtils().localizeModuleNames(context, ResourceIds.copyPostLink);
                    options.add(permission);
                    if (item.optBoolean("canFollow", false)) {
                        if (item.optBoolean("isFollowing", false)) {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.unfollow);
                        } else {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.follow);
                        }
                        options.add(permission);
                    }
                    if (item.optBoolean("isBookmarked", false)) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.removeBookmark);
                    } else {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.bookmark);
                    }
                    options.add(permission);
                    if (item.has("canPinPost") && item.getBoolean("canPinPost")) {
                        if (item.has("isPinnedPost") && item.getBoolean("isPinnedPost")) {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.unpinPost);
                        } else {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.pinPost);
                        }
                        options.add(permission);
                    }
                    if (item.optBoolean("canLock", false)) {
                        if (item.optBoolean("isLocked", false)) {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.unlockComments);
                        } else {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.lockComments);
                        }
                        options.add(permission);
                        // The guest-comment toggle appears only for items that can be locked and
                        // that do not set hideDisableGuestComments. Its label follows
                        // canAnonymousComment, which the anonymous-comment branches of
                        // handleOptionClick also update.
                        if (item.optBoolean("hideDisableGuestComments", false) == false) {
                            if (item.optBoolean("canAnonymousComment", false)) {
                                permission = new AppUtils().localizeModuleNames(context, ResourceIds.disableAnonymousComments);
                            } else {
                                permission = new AppUtils().localizeModuleNames(context, ResourceIds.enableAnonymousComments);
                            }
                            options.add(permission);
                        }
                    }

                    if (item.optBoolean("canDelete", false)) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.delete);
                        options.add(permission);
                    }
                    if (item.has("canReportSpam") && item.getBoolean("canReportSpam")) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.reportPost);
                        options.add(permission);
                    }
                }
                return options;
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
        return null;
    }

    /**
     * Runs language detection at most once per item. canTranslate false or missing starts it, and
     * the callback sets it true. A position of -1 is ignored.
     */
    public void translateItem(int pos) {
        if (pos != -1) {
            try {
                if (items != null && items.get(pos) instanceof JSONObject && items.getJSONObject(pos).optBoolean("canTranslate") == false) {
                    new TranslateController().detectItemLanguage(context, items.getJSONObject(pos), new DetectLanguageCallback() {
                        @Override
                        public void onLanguageDetected(String langCode, String feedId) {
                            try {
                                // Looks the item up again by feedId because the list can shift
                                // while detection runs asynchronously. Reusing the old position
                                // could mark the wrong row.
                                int pos = findPositionById(feedId);
                                if (pos != -1) {
                                    items.getJSONObject(pos).put("canTranslate", true);
                                    // An empty code or the literal text "null" counts as
                                    // undetected. The item is still marked canTranslate, so
                                    // detection is not repeated.
                                    if (TextUtils.isEmpty(langCode) == false && langCode.equalsIgnoreCase("null") == false) {
                                        items.getJSONObject(pos).put("isTranslateDetected", true);
                                        items.getJSONObject(pos).put("translateLangCode", langCode);
                                        // Only items in a language other than the app default are
                                        // redrawn, since only those change how the row is shown.
                                        if (langCode.equalsIgnoreCase(AppUtils.getDefaultLanguage()) == false) {
                                            notifyItemChanged(pos);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }

                        @Override
                        public void onDetectionFailed(String errorMessage) {
                        }
                    });
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view holder this adapter creates must be a BlogStreamHolder, or the cast throws.
        bindItem(((BlogStreamHolder) holder), position);
    }

}

package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;

import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feed list: one card per stream JSON object of {@link #items} (the objects StreamJsonParser
 * builds from recentStreams, partitionStreams, bookmarkedStreams ... replies), plus an optional
 * loading row at the end. The post detail screen uses it too, with the post at row 0 and its
 * comments after it ({@link #itemList} is the same array).
 *
 * Tapping a card opens the post (ConversationActivity, request 108, which MainFragment handles);
 * the like row toggles the like state in place, sends likeStream / unlikeStream and tells the
 * listeners.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int VIEW_TYPE_POST = 0;
    static final int VIEW_TYPE_LOADER = 1;
    static final int VIEW_TYPE_HIDDEN = 2;
    /** Request code the feed screens read back in onActivityResult (108/109). */
    static final int REQUEST_OPEN_POST = 108;

    private final Context context;
    public JSONArray items;
    /** Same array as items; the post-detail screen reads it back after each change. */
    public JSONArray itemList;
    public LinearLayoutManager layoutManager;
    public boolean isClickable = true;
    public boolean allowsMenu;
    public boolean resumed;
    public boolean userScrolled;
    public boolean showLoadingFooter;
    private boolean loading;
    private boolean editable;
    private boolean preloaded;
    /** Mode 1: show only the loading row until the first posts arrive. */
    private int mode;
    private String searchQuery;
    private String searchQuery2;
    private String highlightedCommentId;
    private callback.StreamActionListener actionListener;
    private listeners.StreamActionListener streamActionListener;
    private listeners.FeedItemListener feedItemListener;
    /** Callback of the request a row action (hide, delete, must read) starts through getApiHelper. */
    private ResponseCallback2 adapterListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FeedAdapter(Context context) {
        this.context = context;
        setPosts(new JSONArray());
    }

    public FeedAdapter(Context context, int mode) {
        this(context);
        this.mode = mode;
        this.loading = mode == 1;
    }

    public FeedAdapter(JSONArray items, Context context, LinearLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
        setPosts(items);
    }

    public FeedAdapter(boolean preloaded, JSONArray items, Context context, LinearLayoutManager layoutManager) {
        this(items, context, layoutManager);
        this.preloaded = preloaded;
    }

    public static Context getContext(FeedAdapter adapter) {
        return adapter.context;
    }

    // ---------------------------------------------------------------- list content

    public void setPosts(JSONArray posts) {
        this.items = posts != null ? posts : new JSONArray();
        this.itemList = this.items;
    }

    public void setItems(JSONArray posts) {
        setPosts(posts);
    }

    public void setStreams(JSONArray posts) {
        setPosts(posts);
        notifyDataSetChanged();
    }

    public JSONObject getItem(int position) {
        return items != null ? items.optJSONObject(position) : null;
    }

    /**
     * The names the article comments screen uses (added by P1CORE): same as setPosts (no notify; the
     * caller swaps the list on the main thread and notifies afterwards), items and getItem.
     */
    public void updateList(JSONArray posts) {
        setPosts(posts);
    }

    public JSONArray getPulseJsonArray() {
        return items;
    }

    public JSONObject getItemAt(int position) {
        return getItem(position);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setShowLoader(boolean show) {
        this.loading = show;
        notifyDataSetChanged();
    }

    public void setShowLoadingFooter(boolean show) {
        this.showLoadingFooter = show;
    }

    public void setLoadingFooterVisible(boolean visible) {
        this.showLoadingFooter = visible;
        notifyDataSetChanged();
    }

    /** Rows may be acted on (menus, likes) only while editable is false, i.e. no request runs. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    /** Names the list (e.g. moderationItems) whose rows the adapter draws. */
    public void setSearchQuery2(String listName) {
        this.searchQuery2 = listName;
    }

    /** Drops the rows and listeners, before the list is refilled for another source. */
    public void release() {
        setPosts(new JSONArray());
        actionListener = null;
        streamActionListener = null;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyListChanged() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Redraws a row from its post after one of its attachments was deleted (AttachmentDeleteListener);
     * the container's view was already removed, so the row is bound again from the shortened post.
     */
    public void rebindAttachments(FeedViewHolder holder, JSONObject post, int position, LinearLayout container) {
        holder.bind(this, post, position);
    }

    public void notifyItemUpdated(int position) {
        refreshItem(position);
    }

    /** Rebinds a row from any thread. */
    public void notifyItemChangedOnMain(int position) {
        mainHandler.post(() -> refreshItem(position));
    }

    public static void refreshRow(FeedAdapter adapter, int position) {
        adapter.notifyItemChangedOnMain(position);
    }

    /** Rebinds a row that scrolled into view (the detail screen calls it after a scroll). */
    public void bindVisibleItem(int position) {
        if (userScrolled) {
            refreshItem(position);
        }
    }

    /** Asks for a translation of a visible row: marks it so the next bind shows the translated text. */
    public void translateComment(int position) {
        JSONObject item = getItem(position);
        if (item != null && item.optBoolean("isTranslateDetected") && !item.optBoolean("showTranslated")) {
            try {
                item.put("showTranslated", true);
            } catch (JSONException e) {
                return;
            }
            refreshItem(position);
        }
    }

    public void highlightComment(String commentId, int position) {
        this.highlightedCommentId = commentId;
        refreshItem(position);
    }

    public void setActionListener(callback.StreamActionListener listener) {
        this.actionListener = listener;
    }

    public void setStreamActionListener(listeners.StreamActionListener listener) {
        this.streamActionListener = listener;
    }

    public void setFeedItemListener(listeners.FeedItemListener listener) {
        this.feedItemListener = listener;
    }

    public static void setAdapterListener(FeedAdapter adapter, ResponseCallback2 listener) {
        adapter.adapterListener = listener;
    }

    public static ResponseCallback2 getResponseCallback(FeedAdapter adapter) {
        return adapter.adapterListener;
    }

    /** The client the row actions send their requests with. */
    public static ApiClient getApiHelper(FeedAdapter adapter) {
        return new ApiClient();
    }

    /** Sends a row action's request (tag = the endpoint, e.g. unMarkAsMustRead, deleteStream). */
    public void loadBitmap(String tag, String url, ResponseCallback2 callback) {
        new ApiClient().requestWithTag(context, tag, url, callback);
    }

    /** Position of the stream whose id matches (ignoring case), or -1. */
    public int findPosition(String streamId) {
        if (streamId == null || items == null) {
            return -1;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && streamId.equalsIgnoreCase(item.optString("id"))) {
                return i;
            }
        }
        return -1;
    }

    public int findIndexById(String streamId) {
        return findPosition(streamId);
    }

    /** Writes the like and comment counts a detail screen sends back into the row. */
    public void updateCounts(int position, JSONObject counts) {
        JSONObject item = getItem(position);
        if (item == null || counts == null) {
            return;
        }
        try {
            JSONArray names = counts.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                item.put(names.getString(i), counts.get(names.getString(i)));
            }
        } catch (JSONException e) {
            return;
        }
        refreshItem(position);
    }

    /** Clears the read-later mark of the stream with this id. */
    public void removeReadLater(String streamId) {
        int position = findPosition(streamId);
        JSONObject item = getItem(position);
        if (item != null) {
            try {
                item.put("isReadLater", false);
            } catch (JSONException e) {
                return;
            }
            refreshItem(position);
        }
    }

    /** Marks the stream as must-read with the given prompt, button text and colour (markAsMustRead); the row follows a success. */
    public void markPostMustRead(String streamId, String description, String buttonText, int color) {
        Bundle args = new Bundle();
        args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
        args.putString("streamId", streamId);
        try {
            args.putString("buttonText", java.net.URLEncoder.encode(buttonText.trim(), "utf-8"));
            args.putString("description", java.net.URLEncoder.encode(description.trim(), "utf-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return;
        }
        args.putInt("color", color);
        loadBitmap("markAsMustRead", ApiUrls.instance.markAsMustReadUrl(args), new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject reply = response != null ? response.optJSONObject("markAsMustRead") : null;
                int position = findPosition(streamId);
                JSONObject item = getItem(position);
                if (reply == null || !"success".equalsIgnoreCase(reply.optString("result")) || item == null) {
                    return;
                }
                try {
                    JSONObject mustRead = new JSONObject();
                    mustRead.put("description", description);
                    mustRead.put("buttonText", buttonText);
                    mustRead.put("color", color);
                    item.put("isMustRead", true);
                    item.put("mustRead", reply.optJSONObject("mustRead") != null ? reply.optJSONObject("mustRead") : mustRead);
                } catch (JSONException e) {
                    return;
                }
                app.util.UiHelper.showShortToast(new app.util.StringResolver().localizeModuleNames(context, app.res.ResourceIds.markedAsMustRead));
                notifyItemChangedOnMain(position);
            }

            @Override
            public void onFailure(String error) {
                app.util.UiHelper.showShortToast(TextUtils.isEmpty(error) ? context.getString(app.res.ResourceIds.requestFailed) : error);
            }
        });
    }

    public boolean isVoiceNote(JSONObject attachment) {
        return attachment != null && (attachment.optBoolean("isVoiceNote")
                || attachment.optString("contentType").startsWith("audio"));
    }

    /** Splits ids into the positions they hold and the first/last such position. */
    public static Pair<ArrayList<Integer>, Pair<Integer, Integer>> buildPair(FeedAdapter adapter, ArrayList<String> ids) {
        ArrayList<Integer> positions = new ArrayList<>();
        int first = -1;
        int last = -1;
        for (String id : ids) {
            int position = adapter.findPosition(id);
            if (position >= 0) {
                positions.add(position);
                first = first < 0 ? position : Math.min(first, position);
                last = Math.max(last, position);
            }
        }
        return new Pair<>(positions, new Pair<>(first, last));
    }

    /**
     * The rows a deleted comment takes with it: its own row and, for a comment (viewType 16), the
     * rows of its replies; second = (row of the reply's parent comment or -1, replies removed).
     */
    public static Pair<ArrayList<Integer>, Pair<Integer, Integer>> buildPair(FeedAdapter adapter, String commentId, String parentCommentId, boolean isComment, boolean isReply) {
        ArrayList<Integer> positions = new ArrayList<>();
        int parent = -1;
        int replies = 0;
        for (int i = 0; adapter.items != null && i < adapter.items.length(); i++) {
            JSONObject row = adapter.items.optJSONObject(i);
            if (row == null) {
                continue;
            }
            String id = row.optString("id");
            if (id.equals(commentId)) {
                positions.add(i);
            } else if (isComment && commentId.equals(row.optString("parentCommentId"))) {
                positions.add(i);
                replies++;
            } else if (isReply && id.equals(parentCommentId)) {
                parent = i;
            }
        }
        return new Pair<>(positions, new Pair<>(parent, replies));
    }

    /** Opens a post (or a link given in place of a stream id) in the post-detail screen. */
    public static void openUrl(FeedAdapter adapter, String streamId, String title) {
        int position = adapter.findPosition(streamId);
        Intent intent = new Intent();
        intent.setClassName(adapter.context, "com.zoho.zohopulse.main.feedconversation.ConversationActivity");
        intent.putExtra("streamId", streamId);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        adapter.startForResult(intent);
    }

    /**
     * Downloads one attachment of a post or comment (the voice-note options and the attachment
     * click of adapter.AttachmentClickListener): third-party files by their downloadUrl, the
     * others through downloadFile with their fileId, as BlogPostAdapter.downloadAttachment does.
     */
    public void downloadAttachment(JSONObject attachment, boolean isComment) {
        try {
            String name = attachment.optString("name");
            String fileId = "";
            String src;
            if (attachment.has("tpUrl")) {
                src = attachment.optString("downloadUrl");
            } else {
                fileId = attachment.getString("fileId");
                Bundle bundle = new Bundle();
                bundle.putString("fileId", fileId);
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                bundle.putBoolean("isComment", isComment);
                src = ApiUrls.instance.downloadFileUrl(bundle);
            }
            new app.network3.DownloadHelper().downloadFile(fileId, src, context, name);
        } catch (Exception e) {
            app.util.ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The share action of a voice note: asks for the file name (the current one offered) and
     * renames the file to it; the callback hears the new name or the failure.
     */
    public void openShareTarget(JSONObject attachment, boolean isComment, app.rename.RenameCallback callback) {
        try {
            app.rename.RenameDialog.showRenameDialog(context, attachment.optString("name"), (value) -> {
                if (!TextUtils.isEmpty(value)) {
                    new app.rename.AudioFileRenamer().renameFile(callback, AppController.getInstance().getCurrentUserId(),
                            attachment.optString("fileId"), value, attachment.optBoolean("isTemp", false), isComment);
                }
            });
        } catch (Exception e) {
            app.util.ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the attachments in the image/file viewer at position (each file gets its contentType
     * from its name first), as StreamAdapter.openFiles does. Added by P1CORE for RichTextBuilder.
     */
    public void openAttachments(JSONArray files, int position, View view, boolean isComment) {
        try {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < files.length(); i++) {
                JSONObject obj = files.getJSONObject(i);
                obj.put("contentType", app.util.AppUtils.getMimeType(obj.optString("name", ""), context));
                arr.put(obj);
            }
            new app.network3.ImageGridBinder((Activity) context, isComment).openImageViewer(arr, position, view, false);
        } catch (Exception e) {
            app.util.ExceptionLogger.logThrowable(e);
        }
    }

    public void openHashtag(String tag) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.zoho.zohopulse.main.BaseActivity");
        intent.putExtra("tagName", tag);
        intent.putExtra("fragmentToOpen", "FEED");
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- RecyclerView

    @Override
    public int getItemCount() {
        int count = items != null ? items.length() : 0;
        if (loading || showLoadingFooter) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || position >= items.length()) {
            return VIEW_TYPE_LOADER;
        }
        JSONObject item = items.optJSONObject(position);
        if (item != null && "HIDDEN".equals(item.optString("viewType"))) {
            return VIEW_TYPE_HIDDEN;
        }
        return VIEW_TYPE_POST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        if (viewType == VIEW_TYPE_LOADER) {
            LinearLayout row = new LinearLayout(ctx);
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ctx, 56)));
            row.addView(new ProgressBar(ctx));
            return new LoaderViewHolder(row);
        }
        return new FeedViewHolder(ctx);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof FeedViewHolder)) {
            return;
        }
        FeedViewHolder holder = (FeedViewHolder) viewHolder;
        JSONObject item = getItem(position);
        if (item == null) {
            return;
        }
        holder.bind(this, item, position);
    }

    void onCardClicked(JSONObject item, int position) {
        if (!isClickable) {
            return;
        }
        if (actionListener != null) {
            actionListener.onItemClicked(item, position);
        }
        if (streamActionListener != null) {
            streamActionListener.onItemClick(item, position);
        }
        // A showtime or broadcast post of the home feed opens the screen its fragment routes it to
        // (MainFragment.openStreamDetail: the event page, or the broadcast's meeting screen).
        if (actionListener == null && streamActionListener == null && feedItemListener == null
                && item.optString("type").matches("(?i)SHOWTIME_EVENT|BROADCAST|MSMEETING|ZOOM_MEETING")
                && context instanceof com.zoho.zohopulse.main.BaseActivity
                && ((com.zoho.zohopulse.main.BaseActivity) context).getCurrentFragment() instanceof com.zoho.zohopulse.main.MainFragment) {
            ((com.zoho.zohopulse.main.MainFragment) ((com.zoho.zohopulse.main.BaseActivity) context).getCurrentFragment()).openStreamDetail("", position, false);
            return;
        }
        // The post-detail list (it has a feedItemListener) is already the post's screen.
        if (actionListener == null && streamActionListener == null && feedItemListener == null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.zoho.zohopulse.main.feedconversation.ConversationActivity");
            intent.putExtra("streamId", item.optString("id"));
            intent.putExtra("singleStreamType", item.optString("type"));
            intent.putExtra("selectedObj", item.toString());
            intent.putExtra("position", position);
            startForResult(intent);
        }
    }

    void onLikeClicked(JSONObject item, int position) {
        if (editable) {
            return;
        }
        try {
            boolean liked = item.optBoolean("isLiked", item.optBoolean("liketv"));
            int count = item.optInt("likeCount", item.optInt("thumbtvNo"));
            item.put("isLiked", !liked);
            item.put("likeCount", Math.max(0, liked ? count - 1 : count + 1));
        } catch (JSONException e) {
            return;
        }
        refreshItem(position);
        String action = item.optBoolean("isLiked") ? "likeStream" : "unlikeStream";
        sendLike(item, position, action);
        if (actionListener != null) {
            actionListener.onItemAction(item, position, action);
        }
        if (streamActionListener != null) {
            streamActionListener.onActionSelected(item, position, action);
        }
        if (feedItemListener != null) {
            if (position == 0) {
                feedItemListener.onMenuAction(item, position, action);
            } else {
                feedItemListener.onCommentChanged(item, position);
            }
        }
    }

    /**
     * Sends likeStream / unlikeStream for the row; the reply's likeCount is written back, and a
     * failed request puts the row back as it was.
     */
    void sendLike(JSONObject item, int position, String action) {
        sendLike(item, position, action, -1);
    }

    /** likeType: the picked reaction (ReactionPopup's index), or -1 for a plain like. */
    void sendLike(JSONObject item, int position, String action, int likeType) {
        Bundle args = new Bundle();
        args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
        // Comment rows (viewType 16 / 17 on the post screen) are liked with likeComment / unlikeComment.
        boolean comment = item.optInt("viewType") == 16 || item.optInt("viewType") == 17;
        args.putString(comment ? "commentId" : "streamId", item.optString("id"));
        if (likeType >= 0) {
            args.putInt("likeType", likeType);
        }
        String url = comment ? (action.equals("likeStream") ? ApiUrls.instance.likeCommentUrl(args) : ApiUrls.instance.unlikeCommentUrl(args))
                : action.equals("likeStream") ? ApiUrls.instance.likeStreamUrl(args) : ApiUrls.instance.unlikeStreamUrl(args);
        String tag = comment ? action.replace("Stream", "Comment") : action;
        new ApiClient().requestWithTag(context, tag, url, new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject reply = successReply(response, tag, this);
                if (reply == null) {
                    return;
                }
                try {
                    if (reply.has("likeCount")) {
                        item.put("likeCount", reply.optInt("likeCount"));
                    }
                } catch (JSONException e) {
                    return;
                }
                notifyItemChangedOnMain(findPosition(item.optString("id")));
            }

            @Override
            public void onFailure(String error) {
                try {
                    boolean liked = item.optBoolean("isLiked");
                    int count = item.optInt("likeCount");
                    item.put("isLiked", !liked);
                    item.put("likeCount", Math.max(0, liked ? count - 1 : count + 1));
                } catch (JSONException e) {
                    return;
                }
                notifyItemChangedOnMain(findPosition(item.optString("id")));
            }
        });
    }

    /**
     * A reaction picked in a row's reaction popup (index as ReactionPopup numbers them): the row
     * counts as liked with that reaction, and likeStream is sent with it as likeType.
     */
    static void bindMedia(FeedAdapter adapter, View view, FeedViewHolder holder, JSONObject item, int position, int reaction) {
        try {
            if (!item.optBoolean("isLiked")) {
                item.put("likeCount", item.optInt("likeCount") + 1);
            }
            item.put("isLiked", true);
            item.put("reactionType", holder.contentTracker.getReactionText(reaction, adapter.context).toUpperCase());
        } catch (JSONException e) {
            return;
        }
        adapter.refreshItem(position);
        adapter.sendLike(item, position, "likeStream", reaction);
    }

    /**
     * The post menu of a card (its More label): bookmark / remove bookmark and follow / unfollow for a post, then the
     * post's entries of postActions, edit (post screen only) where canEdit allows it, and delete where the row's canDelete allows it, confirmed
     * first and then sent by DeleteStreamConfirmCallback (DeleteCommentConfirmCallback for a comment row).
     */
    void showPostMenu(View anchor, JSONObject item, int position) {
        boolean comment = item.optInt("viewType") == 16 || item.optInt("viewType") == 17;
        String bookmark = context.getString(item.optBoolean("isBookmarked") ? app.res.ResourceIds.removeBookmark : app.res.ResourceIds.bookmark);
        String delete = new app.util.StringResolver().localizeModuleNames(context, app.res.ResourceIds.deleteAction);
        android.widget.PopupMenu menu = new android.widget.PopupMenu(context, anchor);
        String follow = context.getString(item.optBoolean("isFollowing") ? app.res.ResourceIds.unfollow : app.res.ResourceIds.follow);
        if (!comment) {
            menu.getMenu().add(bookmark);
            menu.getMenu().add(follow);
        }
        java.util.Map<String, String> actions = comment ? new java.util.LinkedHashMap<>() : postActions(item);
        for (String label : actions.keySet()) {
            menu.getMenu().add(label);
        }
        // Edit is handled by the post screen (its FeedItemListener opens the editor).
        String edit = new app.util.StringResolver().localizeModuleNames(context, app.res.ResourceIds.editLabel);
        if (feedItemListener != null && item.optBoolean("canEdit")) {
            menu.getMenu().add(edit);
        }
        if (item.optBoolean("canDelete")) {
            menu.getMenu().add(delete);
        }
        menu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getTitle().toString().equals(edit)) {
                feedItemListener.onMenuAction(item, position, edit);
            } else if (menuItem.getTitle().toString().equals(delete)) {
                new android.app.AlertDialog.Builder(context).setMessage(delete + "?")
                        .setPositiveButton(delete, (dialog, which) -> {
                            if (comment) {
                                new DeleteCommentConfirmCallback(this, item, position).onConfirm();
                            } else {
                                new DeleteStreamConfirmCallback(this, delete, position, item.optString("id")).onConfirm();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
            } else if (actions.containsKey(menuItem.getTitle().toString())) {
                onPostAction(item, actions.get(menuItem.getTitle().toString()));
            } else if (menuItem.getTitle().toString().equals(follow)) {
                sendToggle(item, "isFollowing", "followStream", "unfollowStream");
            } else {
                sendToggle(item, "isBookmarked", "bookmarkStream", "unbookmarkStream");
            }
            return true;
        });
        menu.show();
    }

    /**
     * Flips the row's flag (isBookmarked, isFollowing) with the matching request (bookmarkStream /
     * unbookmarkStream, followStream / unfollowStream); on success the row's flag follows.
     */
    void sendToggle(JSONObject item, String key, String onAction, String offAction) {
        boolean on = !item.optBoolean(key);
        Bundle args = new Bundle();
        args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
        args.putString("streamId", item.optString("id"));
        String action = on ? onAction : offAction;
        String url = urlFor(action, args);
        new ApiClient().requestWithTag(context, action, url, new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject reply = successReply(response, action, this);
                if (reply == null) {
                    return;
                }
                try {
                    item.put(key, on);
                } catch (JSONException e) {
                    return;
                }
                notifyItemChangedOnMain(findPosition(item.optString("id")));
            }

            @Override
            public void onFailure(String error) {
                app.util.UiHelper.showShortToast(TextUtils.isEmpty(error) ? context.getString(app.res.ResourceIds.requestFailed) : error);
            }
        });
    }

    /**
     * A post's other menu entries (label -> request), each where the row's flags allow it, as BlogPostAdapter.buildOptions
     * offers them for a stream: notifications, read later (and its reminder), rescheduling a scheduled post, must read, pin,
     * lock and anonymous comments, closing / reopening a poll, share, move and hide.
     */
    java.util.Map<String, String> postActions(JSONObject item) {
        java.util.Map<String, String> actions = new java.util.LinkedHashMap<>();
        app.util.StringResolver labels = new app.util.StringResolver();
        boolean muted = item.optBoolean("isNotifDisabled");
        actions.put(labels.localizeModuleNames(context, muted ? app.res.ResourceIds.enableNotifications : app.res.ResourceIds.disableNotifications),
                muted ? "enableStreamNotification" : "disableStreamNotification");
        if (item.optBoolean("canMarkAsReadLater")) {
            boolean later = item.optBoolean("isReadLater");
            actions.put(labels.localizeModuleNames(context, later ? app.res.ResourceIds.removeFromReadLater : app.res.ResourceIds.markAsReadLater),
                    later ? "unMarkAsReadLater" : "markAsReadLater");
            if (later) {
                actions.put(labels.localizeModuleNames(context, app.res.ResourceIds.remindMe), "setPostReminder");
            }
        }
        if (item.optBoolean("canChangeScheduledTime")) {
            actions.put(labels.localizeModuleNames(context, app.res.ResourceIds.reschedule), "updateScheduledPostTime");
        }
        if (item.optBoolean("canMarkAsMustRead")) {
            actions.put(labels.localizeModuleNames(context, app.res.ResourceIds.markAsMustRead), "markAsMustRead");
        }
        if (item.optBoolean("canPinPost")) {
            boolean pinned = item.optBoolean("isPinnedPost");
            actions.put(labels.localizeModuleNames(context, pinned ? app.res.ResourceIds.unpinPost : app.res.ResourceIds.pinPost), pinned ? "unPinPost" : "pinPost");
        }
        if (item.optBoolean("canLock")) {
            boolean locked = item.optBoolean("isLocked");
            actions.put(labels.localizeModuleNames(context, locked ? app.res.ResourceIds.unlockComments : app.res.ResourceIds.lockComments), locked ? "unlockStream" : "lockStream");
            boolean anonymous = item.optBoolean("canAnonymousComment");
            actions.put(labels.localizeModuleNames(context, anonymous ? app.res.ResourceIds.disableAnonymousComments : app.res.ResourceIds.enableAnonymousComments),
                    anonymous ? "disableAnonymousComments" : "enableAnonymousComments");
        }
        if (item.optBoolean("canDisablePoll")) {
            boolean closed = item.optBoolean("isPollDisabled");
            actions.put(labels.localizeModuleNames(context, closed ? app.res.ResourceIds.enablePoll : app.res.ResourceIds.disablePoll), closed ? "enablePoll" : "disablePoll");
        }
        if (item.optBoolean("canShare")) {
            actions.put(labels.localizeModuleNames(context, app.res.ResourceIds.share), "shareStream");
        }
        if (item.optBoolean("canMove")) {
            actions.put(labels.localizeModuleNames(context, app.res.ResourceIds.move), "moveStream");
        }
        if (item.optBoolean("canHide")) {
            actions.put("Hide", "hideStream");
        }
        return actions;
    }

    /** Runs a post menu entry of postActions: a screen or dialog for some, else the request that flips the row's flag. */
    void onPostAction(JSONObject item, String action) {
        String id = item.optString("id");
        Bundle args = new Bundle();
        args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
        args.putString("streamId", id);
        switch (action) {
            case "markAsReadLater":
                loadBitmap(action, ApiUrls.instance.markAsReadLaterUrl(args), new MarkReadLaterCallback(this, id));
                break;
            case "setPostReminder":
            case "updateScheduledPostTime":
                showTimePicker(item, args, action);
                break;
            case "markAsMustRead": {
                // The must-read panel: saving marks the post (markPostMustRead), switching it off un-marks it.
                app.util.ButtonSettingsFragment panel = new app.util.ButtonSettingsFragment();
                panel.setEnabledFlag(true);
                panel.setConfig(item.optJSONObject("mustRead"));
                panel.setListener(new MustReadConfirmCallback(this, new String[1], new String[1], new int[1], id, item.optJSONObject("mustRead")));
                ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, panel).addToBackStack("mandatory_read").commit();
                break;
            }
            case "pinPost":
                ((Activity) context).startActivityForResult(new Intent(context, com.zoho.zohopulse.pinpost.PinPostActivity.class).putExtra("id", id), 39);
                break;
            case "shareStream":
            case "moveStream": {
                boolean move = action.equals("moveStream");
                androidx.fragment.app.Fragment shown = context instanceof androidx.fragment.app.FragmentActivity
                        ? ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().findFragmentById(app.res.ResourceIds2.mainContainer) : null;
                if (context instanceof com.zoho.zohopulse.main.feedconversation.ConversationActivity) {
                    ((com.zoho.zohopulse.main.feedconversation.ConversationActivity) context).openSharePost(move, item);
                } else if (shown instanceof com.zoho.zohopulse.main.MainFragment) {
                    ((com.zoho.zohopulse.main.MainFragment) shown).openSharePost(move, item);
                }
                break;
            }
            case "hideStream":
                // The row stays as a hidden note with Undo (HideStreamClickListener) until the list reloads without it.
                loadBitmap(action, urlFor(action, args), new ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject reply = successReply(response, action, this);
                        if (reply == null) {
                            return;
                        }
                        try {
                            item.put("viewType", "HIDDEN");
                        } catch (JSONException e) {
                            return;
                        }
                        notifyItemChangedOnMain(findPosition(id));
                    }

                    @Override
                    public void onFailure(String error) {
                        app.util.UiHelper.showShortToast(TextUtils.isEmpty(error) ? context.getString(app.res.ResourceIds.requestFailed) : error);
                    }
                });
                break;
            default: {
                // The flag each request sets, and its value once the request succeeded.
                String key = action.contains("Notification") ? "isNotifDisabled" : action.contains("ReadLater") ? "isReadLater"
                        : action.contains("PinPost") ? "isPinnedPost" : action.contains("lock") ? "isLocked"
                        : action.contains("Anonymous") ? "canAnonymousComment" : "isPollDisabled";
                boolean on = key.equals("isNotifDisabled") || key.equals("isPollDisabled") ? action.startsWith("disable") : !action.startsWith("un") && !action.startsWith("disable");
                sendToggle(item, key, on ? action : "", on ? "" : action);
            }
        }
    }

    /**
     * Remind me (setPostReminder) or Reschedule (updateScheduledPostTime): a date, then a time; the row keeps the reminder
     * time / the new scheduled time the server answers.
     */
    void showTimePicker(JSONObject item, Bundle args, String action) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        new android.app.DatePickerDialog(context, (datePicker, year, month, day) -> new android.app.TimePickerDialog(context, (timePicker, hour, minute) -> {
            args.putString("createdYear", String.valueOf(year));
            args.putString("createdMonth", String.valueOf(month + 1));
            args.putString("createdDate", String.valueOf(day));
            args.putString("createdHour", String.valueOf(hour));
            args.putString("createdMin", String.valueOf(minute));
            boolean reminder = action.equals("setPostReminder");
            loadBitmap(action, reminder ? ApiUrls.instance.setPostReminderUrl(args) : ApiUrls.instance.updateScheduledPostTimeUrl(args), new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONObject reply = response != null ? response.optJSONObject(action) : null;
                    if (reply != null && "success".equalsIgnoreCase(reply.optString("result"))) {
                        try {
                            item.put(reminder ? "readLaterReminderTime" : "formatedTime", reply.optString(reminder ? "reminderTime" : "formatedTime"));
                        } catch (JSONException e) {
                            return;
                        }
                        app.util.UiHelper.showShortToast(new app.util.StringResolver().localizeModuleNames(context,
                                reminder ? app.res.ResourceIds.reminderSet : app.res.ResourceIds.postRescheduled));
                        notifyItemChangedOnMain(findPosition(item.optString("id")));
                    }
                }

                @Override
                public void onFailure(String error) {
                    app.util.UiHelper.showShortToast(TextUtils.isEmpty(error) ? context.getString(app.res.ResourceIds.requestFailed) : error);
                }
            });
        }, now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE), false).show(),
                now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Approve on a pending row of the moderation queue, as BlogPostAdapter's approve button sends it: approveComment with
     * commentId for a comment (viewType 16 / 17), approveStream with streamId otherwise. On success the row stays,
     * approved, without its moderation buttons.
     */
    void approvePending(JSONObject item) {
        boolean comment = item.optInt("viewType") == 16 || item.optInt("viewType") == 17;
        Bundle args = new Bundle();
        args.putString("scopeID", AppController.getInstance().getCurrentUserId());
        args.putString(comment ? "commentId" : "streamId", item.optString("id"));
        moderatePending(item, comment ? "approveComment" : "approveStream",
                comment ? ApiUrls.instance.approveCommentUrl(args) : ApiUrls.instance.approveStreamUrl(args));
    }

    /**
     * Reject on a pending row: confirmed first (BlogPostAdapter.onConfirmActionClick's texts), then
     * deleteUnapprovedComment with commentId / deleteUnapprovedStream with streamId. On success the row goes.
     */
    void rejectPending(JSONObject item) {
        boolean comment = item.optInt("viewType") == 16 || item.optInt("viewType") == 17;
        app.util.AppUtils texts = new app.util.AppUtils();
        String title = texts.getString(context, comment ? app.res.StringIds.appConfirmTitle : app.res.StringIds.confirmTitle);
        String message = comment ? texts.getString(context, app.res.StringIds.appConfirmMessage).replace("*^$@_APPTYPE_*^$@",
                texts.getString(context, app.res.StringIds.appTypeName)) : texts.getString(context, app.res.StringIds.confirmMessage);
        app.util.AppUtils.showAlertDialog(context, title, message, texts.localizeModuleNames(context, app.res.ResourceIds.confirmLabel),
                texts.localizeModuleNames(context, app.res.ResourceIds.cancelLabel), false, new callbacks.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        Bundle args = new Bundle();
                        args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        args.putString(comment ? "commentId" : "streamId", item.optString("id"));
                        moderatePending(item, comment ? "deleteUnapprovedComment" : "deleteUnapprovedStream",
                                comment ? ApiUrls.instance.deleteUnapprovedCommentUrl(args) : ApiUrls.instance.deleteUnapprovedStreamUrl(args));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** Sends one moderation request for a pending row and applies its success to the row (approved, or removed). */
    void moderatePending(JSONObject item, String action, String url) {
        new ApiClient().requestWithTag(context, action, url, new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                if (successReply(response, action, this) == null) {
                    return;
                }
                mainHandler.post(() -> {
                    int position = findPosition(item.optString("id"));
                    if (position < 0) {
                        return;
                    }
                    if (action.startsWith("approve")) {
                        try {
                            item.put("isApproved", true);
                            item.put("canModerate", false);
                        } catch (JSONException e) {
                            return;
                        }
                        notifyItemChanged(position);
                    } else {
                        items.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                app.util.UiHelper.showShortToast(TextUtils.isEmpty(error) ? context.getString(app.res.ResourceIds.requestFailed) : error);
            }
        });
    }

    /** The request URL of a row action by its endpoint name. */
    static String urlFor(String action, Bundle args) {
        switch (action) {
            case "followStream": return ApiUrls.instance.followStreamUrl(args);
            case "unfollowStream": return ApiUrls.instance.unfollowStreamUrl(args);
            case "bookmarkStream": return ApiUrls.instance.bookmarkStreamUrl(args);
            case "unbookmarkStream": return ApiUrls.instance.unbookmarkStreamUrl(args);
            case "enableStreamNotification": return ApiUrls.instance.enableStreamNotificationUrl(args);
            case "disableStreamNotification": return ApiUrls.instance.disableStreamNotificationUrl(args);
            case "unMarkAsReadLater": return ApiUrls.instance.unMarkAsReadLaterUrl(args);
            case "unPinPost": return ApiUrls.instance.unPinPostUrl(args);
            case "lockStream": return ApiUrls.instance.lockStreamUrl(args);
            case "unlockStream": return ApiUrls.instance.unlockStreamUrl(args);
            case "enableAnonymousComments": return ApiUrls.instance.enableAnonymousCommentsUrl(args);
            case "disableAnonymousComments": return ApiUrls.instance.disableAnonymousCommentsUrl(args);
            case "enablePoll": return ApiUrls.instance.enablePollUrl(args);
            case "disablePoll": return ApiUrls.instance.disablePollUrl(args);
            case "hideStream": return ApiUrls.instance.hideStreamUrl(args);
            default: return ApiUrls.instance.unhideStreamUrl(args);
        }
    }

    private void startForResult(Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_OPEN_POST);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    static int dp(Context ctx, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, ctx.getResources().getDisplayMetrics());
    }

    static CharSequence html(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
    }

    static class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One post card: header (author, time, group), title, content, attachments, counts, and the like / comment
     * row.
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout headerContainer;
        public final TextView authorLabel;
        public final TextView timeLabel;
        public final TextView titleLabel;
        public final TextView contentLabel;
        public final TextView infoLabel;
        public final TextView likeIcon;
        public final TextView commentIcon;
        /** Opens the post menu (bookmark, follow, the post's actions, edit, delete); Undo on a hidden post. */
        public final TextView menuIcon;
        /** One row per attachment of the post or comment (its name); AttachmentClickListener downloads a tapped one (voice notes: download or share). */
        public final LinearLayout attachmentsContainer;
        /** Reaction popups of the row: one opened by a long press, one that follows the touches on the like / comment labels. */
        public final app.decor.ReactionPopup tagView = new app.decor.ReactionPopup();
        public final app.decor.ReactionPopup contentTracker = new app.decor.ReactionPopup();
        /**
         * A pending row of the moderation queue (isApproved false): Approve (where canModerate allows it) and Reject, as
         * BlogPostAdapter.bindModerationButtons offers them.
         */
        public final LinearLayout moderationBar;
        public final TextView approveButton;
        public final TextView rejectButton;

        FeedViewHolder(Context ctx) {
            super(new LinearLayout(ctx));
            LinearLayout card = (LinearLayout) itemView;
            card.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(ctx, 12);
            card.setPadding(pad, pad, pad, pad);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = dp(ctx, 8);
            card.setLayoutParams(params);
            card.setBackgroundColor(Color.WHITE);

            headerContainer = new LinearLayout(ctx);
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            authorLabel = new TextView(ctx);
            authorLabel.setTypeface(Typeface.DEFAULT_BOLD);
            authorLabel.setTextColor(Color.BLACK);
            timeLabel = new TextView(ctx);
            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            headerContainer.addView(authorLabel);
            headerContainer.addView(timeLabel);
            card.addView(headerContainer);

            titleLabel = new TextView(ctx);
            titleLabel.setTypeface(Typeface.DEFAULT_BOLD);
            titleLabel.setTextColor(Color.BLACK);
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            card.addView(titleLabel);

            contentLabel = new TextView(ctx);
            contentLabel.setTextColor(Color.DKGRAY);
            contentLabel.setPadding(0, dp(ctx, 6), 0, dp(ctx, 6));
            card.addView(contentLabel);

            attachmentsContainer = new LinearLayout(ctx);
            attachmentsContainer.setOrientation(LinearLayout.VERTICAL);
            card.addView(attachmentsContainer);

            infoLabel = new TextView(ctx);
            infoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            card.addView(infoLabel);

            LinearLayout actions = new LinearLayout(ctx);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            likeIcon = new TextView(ctx);
            likeIcon.setPadding(0, dp(ctx, 8), dp(ctx, 24), 0);
            commentIcon = new TextView(ctx);
            commentIcon.setPadding(0, dp(ctx, 8), 0, 0);
            commentIcon.setText("Comment");
            menuIcon = new TextView(ctx);
            menuIcon.setPadding(dp(ctx, 24), dp(ctx, 8), 0, 0);
            menuIcon.setText("More");
            actions.addView(likeIcon);
            actions.addView(commentIcon);
            actions.addView(menuIcon);
            card.addView(actions);

            moderationBar = new LinearLayout(ctx);
            moderationBar.setOrientation(LinearLayout.HORIZONTAL);
            approveButton = new TextView(ctx);
            approveButton.setPadding(0, dp(ctx, 8), dp(ctx, 24), 0);
            approveButton.setText("Approve");
            rejectButton = new TextView(ctx);
            rejectButton.setPadding(0, dp(ctx, 8), 0, 0);
            rejectButton.setText("Reject");
            moderationBar.addView(approveButton);
            moderationBar.addView(rejectButton);
            card.addView(moderationBar);
        }

        void bind(FeedAdapter adapter, JSONObject item, int position) {
            JSONObject user = item.optJSONObject("userDetails");
            String author = user != null ? user.optString("name") : item.optString("name");
            String partition = item.optJSONObject("partition") != null
                    ? item.optJSONObject("partition").optString("name") : item.optString("partitionName");
            authorLabel.setText(author);
            String time = item.optString("formattedTime", item.optString("formatedTime", ""));
            timeLabel.setText(TextUtils.isEmpty(partition) ? time : time + " \u00b7 " + partition);
            timeLabel.setVisibility(TextUtils.isEmpty(timeLabel.getText()) ? View.GONE : View.VISIBLE);

            // article search results (type PAGE) carry their title as link_title
            String title = item.optString("title", "PAGE".equals(item.optString("type")) ? item.optString("link_title", "") : "");
            titleLabel.setText(html(title));
            titleLabel.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

            String content = item.optBoolean("showTranslated") && item.has("translatedContent")
                    ? item.optString("translatedContent") : item.optString("content", "");
            // StreamJsonParser hands the text over as htmlContent parts ([{"text": ...}]).
            JSONArray parts = content.isEmpty() ? item.optJSONArray("htmlContent") : null;
            for (int i = 0; parts != null && i < parts.length(); i++) {
                content += parts.optJSONObject(i) != null ? parts.optJSONObject(i).optString("text") : "";
            }
            contentLabel.setText(html(content));
            contentLabel.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            // AttachmentClickListener reads the tapped attachment from the view's tag (JSON text) and its index from attachmentIndexKey.
            attachmentsContainer.removeAllViews();
            JSONArray[] attachments = {item.optJSONArray("attachments")};
            for (int i = 0; attachments[0] != null && i < attachments[0].length(); i++) {
                TextView file = new TextView(itemView.getContext());
                file.setText(attachments[0].optJSONObject(i).optString("name"));
                file.setPadding(0, dp(itemView.getContext(), 4), 0, dp(itemView.getContext(), 4));
                file.setTag(attachments[0].optJSONObject(i).toString());
                file.setTag(app.res.ViewIds.attachmentIndexKey, i);
                boolean comment = item.optInt("viewType") == 16 || item.optInt("viewType") == 17;
                file.setOnClickListener(new AttachmentClickListener(adapter, attachments[0].optJSONObject(i), comment, attachments, item, position));
                attachmentsContainer.addView(file);
            }
            boolean highlighted = adapter.highlightedCommentId != null
                    && adapter.highlightedCommentId.equals(item.optString("id"));
            itemView.setBackgroundColor(highlighted ? Color.rgb(255, 249, 219) : Color.WHITE);

            // Rows from StreamJsonParser carry the counts as thumbtvNo / commenttvNo and the like state as liketv.
            int likes = item.optInt("likeCount", item.optInt("thumbtvNo"));
            int comments = item.optInt("commentCount", item.optInt("commenttvNo", item.optJSONArray("comments") != null ? item.optJSONArray("comments").length() : 0));
            infoLabel.setText(likes + (likes == 1 ? " like" : " likes") + " \u00b7 " + comments + (comments == 1 ? " comment" : " comments"));
            likeIcon.setText(item.optBoolean("isLiked", item.optBoolean("liketv")) ? "Unlike" : "Like");
            likeIcon.setVisibility(item.optBoolean("canLike", true) ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener(v -> adapter.onCardClicked(item, getAdapterPosition()));
            commentIcon.setOnClickListener(v -> adapter.onCardClicked(item, getAdapterPosition()));
            likeIcon.setOnClickListener(v -> adapter.onLikeClicked(item, getAdapterPosition()));
            menuIcon.setOnClickListener(v -> adapter.showPostMenu(v, item, getAdapterPosition()));
            boolean pending = item.has("isApproved") && !item.optBoolean("isApproved");
            moderationBar.setVisibility(pending ? View.VISIBLE : View.GONE);
            menuIcon.setVisibility(pending ? View.GONE : View.VISIBLE);
            approveButton.setVisibility(item.optBoolean("canModerate") ? View.VISIBLE : View.GONE);
            approveButton.setOnClickListener(v -> adapter.approvePending(item));
            rejectButton.setOnClickListener(v -> adapter.rejectPending(item));
            boolean hidden = "HIDDEN".equals(item.optString("viewType"));
            infoLabel.setVisibility(hidden ? View.GONE : View.VISIBLE);
            commentIcon.setVisibility(hidden ? View.GONE : View.VISIBLE);
            menuIcon.setText(hidden ? "Undo" : "More");
            if (hidden) {
                // A post the user hid: a note and Undo, which sends unhideStream.
                titleLabel.setVisibility(View.GONE);
                contentLabel.setText("You hid this post.");
                likeIcon.setVisibility(View.GONE);
                menuIcon.setOnClickListener(new HideStreamClickListener(adapter, this));
            }
            itemView.setOnLongClickListener(v -> {
                if (adapter.actionListener != null) {
                    adapter.actionListener.onItemLongClicked(item, getAdapterPosition());
                }
                if (adapter.streamActionListener != null) {
                    adapter.streamActionListener.onItemLongClick(item, getAdapterPosition());
                }
                return adapter.actionListener != null || adapter.streamActionListener != null;
            });
        }
    }

    /** The reply named {@code name} when it succeeded; else null, after handing its reason to the callback's onFailure. */
    private static JSONObject successReply(JSONObject response, String name, ResponseCallback2 callback) {
        JSONObject reply = response != null ? response.optJSONObject(name) : null;
        if (reply == null || !"success".equalsIgnoreCase(reply.optString("result"))) {
            callback.onFailure(reply != null ? reply.optString("reason") : null);
            return null;
        }
        return reply;
    }
}

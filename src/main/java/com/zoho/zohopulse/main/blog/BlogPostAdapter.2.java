package com.zoho.zohopulse.main.blog;

import app.decor.RichTextBuilder;

import app.util.TextUtils2;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.ReactionLikedListActivity;
import com.zoho.zohopulse.main.privatecomments.PrivateCommentsActivity;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.translate.TranslateController;
import app.translate.TranslateLanguageCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import res.StringIds;
import res.ColorIds;
import app.res.DrawableIds;
import res.DimenIds;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.rename.AudioFileRenamer;
import app.rename.RenameCallback;

import app.dashboard2.AnalyticsTracker;

public class BlogPostAdapter extends RecyclerView.Adapter {

    /**
     * Several methods read items[0] as the post that owns the list: reply permission comes from
     * its "canComment", and private comments open for its type and id.
     */
    JSONArray items;
    private Context context;
    RichTextBuilder actionListener;
    WrapContentLinearLayoutManager layoutManager;
    String emptyText = "";
    boolean isBusy = false;
    PopupWindow popupWindow;
    PulseApi feedHelper;

    /**
     * The view's tag is an index into attachments[0], and the fileId at that index is the one
     * deleted. When the device is offline nothing is sent and nothing is shown to the user.
     */
    private void onDeleteFileClick(JSONArray[] attachments, LinearLayout layout, JSONObject streamObject, int position,
            PostViewHolder holder, View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getScopeId());
            bundle.putString("fileId",
                    attachments[0].getJSONObject(Integer.parseInt(view.getTag().toString())).getString("fileId"));
            String url = ApiUrls.INSTANCE.getDeleteStreamFileUrl(bundle);
            if (NetworkUtils.isConnected(context)) {
                ApiClient apiClient = new ApiClient();
                AttachmentDeleteCallback callback = new AttachmentDeleteCallback(this, layout, view, attachments,
                        streamObject, position, holder);
                apiClient.sendRequest(context, "deleteStreamFile", url, callback);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A value of 0 is View.VISIBLE and 8 is View.GONE, here and in the other bind methods.
     */
    private void bindPinnedState(PostViewHolder holder, JSONObject streamObject, int position) {
        // Items from the pinned list show the pinned layout and an unpin button, and never the
        // pinned-comment icon. Other items show that icon only when "isPinnedComment" is true.
        if (streamObject.optBoolean("isPinnedList", false)) {
            // The unpin handler reads this tag to find the adapter position.
            holder.unpinButton.setTag(Integer.valueOf(position));
            holder.pinnedLayout.setVisibility(0);
            holder.unpinButton.setVisibility(0);
            holder.pinnedCommentIcon.setVisibility(8);
        } else {
            if (streamObject.optBoolean("isPinnedComment", false)) {
                holder.pinnedCommentIcon.setVisibility(0);
            } else {
                holder.pinnedCommentIcon.setVisibility(8);
            }
            holder.pinnedLayout.setVisibility(8);
            holder.unpinButton.setVisibility(8);
        }
        holder.unpinButton.setOnClickListener(view -> onUnpinClick(view));
    }

    /**
     * These static wrappers let other classes in this package call the adapter's private methods.
     */
    static void accessOnItemAction(BlogPostAdapter adapter, int position) {
        adapter.onItemAction(position);
    }

    private void onPopupItemClick(List options, AdapterView parent, View itemView, int position, long id) {
        try {
            // The popup is dismissed before the option runs, even when the option is then skipped.
            popupWindow.dismiss();
            // The row's tag must be the View the popup was opened for. Any other tag ignores the
            // choice. The label is picked from options by the row's position.
            if (itemView != null && itemView.getTag() instanceof View) {
                handleOption((String) options.get(position), (View) itemView.getTag());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindPrivateComments(PostViewHolder holder, JSONObject streamObject, int position) {
        try {
            // A missing, zero or negative "privateCommentCount" hides the layout. The old click
            // listener stays on the view but cannot be reached while the layout is hidden.
            if (streamObject.has("privateCommentCount") && streamObject.optInt("privateCommentCount", 0) > 0) {
                holder.privateCommentLayout.setVisibility(0);
                holder.privateCommentLayout.setOnClickListener(view -> onPrivateCommentsClick(streamObject, view));
            } else {
                holder.privateCommentLayout.setVisibility(8);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    static void accessOnItemEvent(BlogPostAdapter adapter, int position, String first, String second, String third) {
        adapter.onItemEvent(position, first, second, third);
    }

    private void handleFileUrl(RenameCallback callback, JSONObject fileObject, boolean flag, String url) {
        // An empty or null url shows a short toast (0 is Toast.LENGTH_SHORT) instead of starting
        // the rename.
        if (!TextUtils.isEmpty(url)) {
            new AudioFileRenamer()
                    .start(callback, AppController.getInstance().userId, fileObject.optString("fileId"), url,
                            fileObject.optBoolean("isTemp", false), flag);
        } else {
            Toast.makeText(context, new AppUtils().getString(context, StringIds.fileUnavailable), 0).show();
        }
    }

    private void bindReplyButton(PostViewHolder holder, JSONObject streamObject, int position) {
        try {
            // Reply shows only for an item that is not in the pinned list and is not itself a
            // reply. Permission also depends on items[0], not on this item.
            if (!streamObject.optBoolean("isPinnedList", false)
                    && (!streamObject.has("isReply") || !streamObject.getBoolean("isReply"))) {
                if (items.getJSONObject(0).has("canComment") && items.getJSONObject(0).getBoolean("canComment")) {
                    holder.replyButton.setVisibility(0);
                } else {
                    holder.replyButton.setVisibility(8);
                }
            } else {
                holder.replyButton.setVisibility(8);
            }
            // Tags and listeners are set even when the button is hidden, because the shared
            // listener finds the row through the holder tag.
            holder.replyButton.setTag(holder);
            holder.replyLabel.setTag(holder);
            holder.replyButton.setOnClickListener(replyClickListener);
            holder.replyLabel.setOnClickListener(replyClickListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    static Pair accessBuildTextPair(BlogPostAdapter adapter, String first, String second, boolean firstFlag,
            boolean secondFlag) {
        return adapter.buildTextPair(first, second, firstFlag, secondFlag);
    }

    /**
     * Everything is taken from items[0]. An empty list makes getJSONObject throw, and that
     * JSONException is rethrown as a RuntimeException rather than logged. The result comes back
     * with request code 48.
     */
    private void openPrivateComments(View view) {
        try {
            Intent intent = new Intent(context, PrivateCommentsActivity.class);
            intent.putExtra("activity_type", "PRIVATE_COMMENT");
            intent.putExtra("streamType", items.getJSONObject(0).optString("type"));
            intent.putExtra("streamId", items.getJSONObject(0).optString("id"));
            if (items.getJSONObject(0).has("userDetails")) {
                intent.putExtra("userDetails", items.getJSONObject(0).optJSONObject("userDetails").toString());
            }
            ((Activity) context).startActivityForResult(intent, 48);
            AnalyticsTracker.trackEvent("Private_comment_clicked", "PrivateComments");
            return;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    static void accessApplyReaction(BlogPostAdapter adapter, View view, PostViewHolder holder, JSONObject streamObject,
            int position, int reaction) {
        adapter.applyReaction(view, holder, streamObject, position, reaction);
    }

    private void onLikeClick(PostViewHolder holder, JSONObject streamObject, int position, View view) {
        // A reaction of -1 is passed for a plain tap. The popup path passes a specific reaction
        // instead.
        toggleReaction(view, holder, streamObject, position, -1);
    }

    private void onMenuOptionClick(String option) {
        try {
            // Only the forum option label goes to ForumDetailActivity. Every other label, or any
            // other context, goes to UiHelper.
            if (context instanceof ForumDetailActivity
                    && option.equalsIgnoreCase(new AppUtils().getString(context, StringIds.forumOptionLabel))) {
                ((ForumDetailActivity) context).onOptionSelected(option);
            } else {
                UiHelper.performOption(option);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    static void accessToggleReaction(BlogPostAdapter adapter, View view, PostViewHolder holder, JSONObject streamObject,
            int position, int reaction) {
        adapter.toggleReaction(view, holder, streamObject, position, reaction);
    }

    private void openLikedMembers(PostViewHolder holder, View view) {
        try {
            Intent intent = new Intent(context, ReactionLikedListActivity.class);
            // The item is found through holder.l(), not through a captured position.
            intent.putExtra("streamId", items.getJSONObject(holder.l()).getString("id"));
            intent.putExtra("action_type", "streamLikedMembers");
            context.startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindViewCount(PostViewHolder holder, JSONObject streamObject) {
        try {
            // Zero or a missing "viewCount" hides the text. Errors here are dropped without being
            // logged.
            if (streamObject.optInt("viewCount", 0) > 0) {
                holder.viewCountText.setVisibility(0);
                holder.viewCountText.setTag(holder);
                int viewCount = streamObject.optInt("viewCount", 0);
                holder.viewCountText.setText(viewCount + " " + new AppUtils().getString(context, StringIds.viewsLabel));
                holder.viewCountText.setOnClickListener(view -> onViewCountClick(view));
            } else {
                holder.viewCountText.setVisibility(8);
            }
        } catch (Exception e) {}
    }

    static void accessRefreshItem(BlogPostAdapter adapter, int position) {
        adapter.refreshItem(position);
    }

    private static boolean onLikeTouch(PostViewHolder holder, View view, MotionEvent event) {
        holder.reactionPopup.dispatchTouch(event);
        // Returning false lets the touch go on to the button's own handling after the popup has
        // seen it.
        return false;
    }

    /**
     * Returns null if anything below throws, so callers must handle a null result. Failures
     * include a map key without "$", an isQualifying call on a stream that has only
     * "postReasonMap", or a "count" span on a public stream with no "type".
     */
    private SpannableString buildSpannableText(int position, String text, JSONObject stream, boolean isQualifying) {
        try {
            String displayText = text;
            SpannableString spannable;
            // && binds tighter than ||. So "isPrivateEvent" alone adds the icon, even when
            // isQualifying is true. The other path needs !isQualifying, "canEdit" and "isPrivate"
            // together.
            if (!isQualifying && stream.has("canEdit") && stream.getBoolean("canEdit") && stream.has("isPrivate")
                    && stream.getBoolean("isPrivate")
                    || stream.has("isPrivateEvent") && stream.getBoolean("isPrivateEvent")) {
                // Trailing space holds the private icon, which opens the shared members list
                displayText = text + "  ";
                spannable = new SpannableString(displayText);
                ImageSpan privateIconSpan = new ImageSpan(context, DrawableIds.privateLockIcon) {
                    @Override
                    public void draw(Canvas canvas, CharSequence sequence, int start, int end, float x, int top, int y,
                            int bottom, Paint paint) {
                        Drawable drawable = getDrawable();
                        canvas.save();
                        // Moves the icon up from the line bottom by its own height plus half the
                        // font descent. This sits it near the text instead of on the line's bottom
                        // edge.
                        canvas.translate(x, bottom - drawable.getBounds().bottom - paint.getFontMetricsInt().descent / 2);
                        drawable.draw(canvas);
                        canvas.restore();
                    }
                };
                int iconStart = displayText.length() - 1;
                int length = displayText.length();
                spannable.setSpan(privateIconSpan, iconStart, length, 1);
                // The click area is the same single character as the icon.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(BlogPostAdapter.accessContext(BlogPostAdapter.this),
                                    UserPartitionActivity.class);
                            if (stream.has("type") && stream.getString("type").equalsIgnoreCase("EVENT")) {
                                intent.putExtra("usersListType",
                                        UserPartitionActivity.ListType.EVENT_INVITEES.toString());
                            } else {
                                intent.putExtra("usersListType", UserPartitionActivity.ListType.STATUS.toString());
                            }
                            intent.putExtra("isCreateMode", true);
                            intent.putExtra("isEditMode", true);
                            intent.putExtra("isAdmin", true);
                            intent.putExtra("position", position);
                            intent.putExtra("streamId", stream.getString("id"));
                            JSONObject countObject = new JSONObject();
                            if (stream.has("sharedPeople")) {
                                JSONArray users = new JSONArray();
                                JSONArray groups = new JSONArray();
                                // A shared entry without "isGroup" makes getBoolean throw. The
                                // click is then only logged and no screen opens.
                                for (int i = 0; i < stream.getJSONArray("sharedPeople").length(); i++) {
                                    if (stream.getJSONArray("sharedPeople").getJSONObject(i).getBoolean("isGroup")) {
                                        groups.put(stream.getJSONArray("sharedPeople").getJSONObject(i));
                                    } else {
                                        users.put(stream.getJSONArray("sharedPeople").getJSONObject(i));
                                    }
                                }
                                countObject.put("userDetails", users);
                                countObject.put("partitions", groups);
                                countObject.put("userCount", users.length());
                                countObject.put("groupCount", groups.length());
                            }
                            intent.putExtra("countObject", countObject.toString());
                            // "sharedMembers" and "sharedGroups" replace the users and groups
                            // split from "sharedPeople" in countObject before the id list below is
                            // built.
                            if (stream.has("sharedMembers")) {
                                countObject.put("userDetails", stream.getJSONArray("sharedMembers"));
                                countObject.put("userCount", stream.getJSONArray("sharedMembers").length());
                            }
                            if (stream.has("sharedGroups")) {
                                countObject.put("partitions", stream.getJSONArray("sharedGroups"));
                                countObject.put("groupCount", stream.getJSONArray("sharedGroups").length());
                            }
                            ArrayList ids = new ArrayList<>();
                            if (countObject.has("userDetails")) {
                                // Each id falls back to "zuid", then to "", so an entry with
                                // neither adds an empty string to outOfListIds.
                                for (int i = 0; i < countObject.getJSONArray("userDetails").length(); i++) {
                                    ids.add(countObject.getJSONArray("userDetails").getJSONObject(i)
                                            .optString("id",
                                            countObject.getJSONArray("userDetails").getJSONObject(i).optString("zuid", "")));
                                }
                            }
                            if (countObject.has("partitions")) {
                                for (int i = 0; i < countObject.getJSONArray("partitions").length(); i++) {
                                    ids.add(countObject.getJSONArray("partitions").getJSONObject(i)
                                            .optString("id",
                                            countObject.getJSONArray("partitions").getJSONObject(i).optString("zuid", "")));
                                }
                            }
                            intent.putExtra("outOfListIds", ids);
                            // The member list opens only from ForumDetailActivity, with request
                            // code 4. In any other context the tap does nothing.
                            if (BlogPostAdapter.accessContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                                ((ForumDetailActivity) BlogPostAdapter.accessContext(BlogPostAdapter.this))
                                        .startActivityForResult(intent, 4);
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                }, iconStart, length, 1);
            } else {
                spannable = new SpannableString(text);
            }
            if (stream.has("postReasonMap") && stream.get("postReasonMap") != null
                    || stream.has("qualifyingMap") && stream.get("qualifyingMap") != null) {
                HashMap map;
                // Which map is used depends only on isQualifying. The has() check above passes if
                // either map exists, so the other map's get() can still throw.
                if (isQualifying) {
                    if (stream.get("qualifyingMap") instanceof HashMap) {
                        map = (HashMap) stream.get("qualifyingMap");
                    } else {
                        map = AppUtils.parseToHashMap(stream.get("qualifyingMap").toString());
                    }
                } else if (stream.get("postReasonMap") instanceof HashMap) {
                    map = (HashMap) stream.get("postReasonMap");
                } else {
                    map = AppUtils.parseToHashMap(stream.get("postReasonMap").toString());
                }
                // Keys are "label$type"; each occurrence of the label becomes a clickable span
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Splitting on "$" needs a label and a type. A key without "$" throws here and
                    // fails the whole method.
                    String[] keyParts = ((String) entry.getKey()).split("\\$");
                    String label = keyParts[0];
                    String type = keyParts[1];
                    // Pattern.quote matches the label literally, so regex characters in names are
                    // safe to use. Every occurrence gets its own span, trailing spaces included,
                    // because matching runs on displayText.
                    Matcher matcher = Pattern.compile(Pattern.quote(label)).matcher(displayText);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        MentionSpan span = new MentionSpan();
                        span.streamId = (String) map.get(entry.getKey());
                        span.contentId = label;
                        span.type = type;
                        // Username and botname get bold style and mention colour. Only the listed
                        // link types get link colour. A MentionSpan for any other type is never
                        // attached, so its text stays plain.
                        if (!type.equalsIgnoreCase("username") && !type.equalsIgnoreCase("botname")) {
                            if (type.equalsIgnoreCase("group") || type.equalsIgnoreCase("manual")
                                    || type.equalsIgnoreCase("comment") || type.equalsIgnoreCase("status")
                                    || type.equalsIgnoreCase("poll") || type.equalsIgnoreCase("count")) {
                                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                                // edge does not extend the span.
                                spannable.setSpan(span, start, end, 33);
                                spannable.setSpan(new ForegroundColorSpan(
                                        context.getResources().getColor(ColorIds.linkTextColor, null)), start, end, 33);
                                if (type.equalsIgnoreCase("group") && stream.has("groupType")
                                        && !TextUtils2.isBlank(stream.getString("groupType"))) {
                                    span.pageUrl = stream.getString("groupType");
                                } else if (type.equalsIgnoreCase("manual") && stream.has("manualHashValue")
                                        && !stream.getString("manualHashValue").equalsIgnoreCase("")) {
                                    span.streamId = stream.getString("manualHashValue");
                                }
                            }
                        } else {
                            // Only typeface.getStyle() reaches the StyleSpan, so the bold comes
                            // from the style flag, not from the asset's glyphs. The font is loaded
                            // again for every match.
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                                    "fonts/" + new AppUtils().getString(context, StringIds.boldFontName));
                            spannable.setSpan(new StyleSpan(typeface.getStyle()), start, end, 33);
                            spannable.setSpan(span, start, end, 33);
                            spannable.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(ColorIds.mentionTextColor, null)), start, end, 33);
                        }
                        // The "count" span is already attached above by reference, so the streamId
                        // and pageUrl set here still reach the span in the text.
                        if (type.equalsIgnoreCase("count")) {
                            if (stream.has("countHashValue") && !stream.getString("countHashValue").equalsIgnoreCase("")) {
                                span.streamId = stream.getString("countHashValue");
                            }
                            // Private events point to "eventInvitees", and other private posts
                            // with shared members or groups point to "streamMembers". A private
                            // post with neither keeps pageUrl unset. A public post uses its "type"
                            // and throws if there is none.
                            if (stream.has("isPrivate") && stream.getBoolean("isPrivate")) {
                                if (stream.has("type") && stream.getString("type").equalsIgnoreCase("EVENT")) {
                                    span.pageUrl = "eventInvitees";
                                } else if (stream.has("sharedMembers") || stream.has("sharedGroups")) {
                                    span.pageUrl = "streamMembers";
                                }
                            } else {
                                span.pageUrl = stream.getString("type");
                            }
                        }
                    }
                }
                // Only the first "[BOT]" is resized. The 5 is its length, and 17 is
                // SPAN_INCLUSIVE_EXCLUSIVE. The inner catch keeps a failure here from losing the
                // spans already set. This runs only on the reason-map branch.
                if (displayText != null && displayText.contains("[BOT]")) {
                    try {
                        spannable.setSpan(new AbsoluteSizeSpan(
                                context.getResources().getDimensionPixelSize(DimenIds.botLabelTextSize)),
                                displayText.indexOf("[BOT]"), displayText.indexOf("[BOT]") + 5, 17);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            } else {
                // The share maps are read only when neither reason map is present.
                if (stream.has("shareMentionedUserMap") && stream.get("shareMentionedUserMap") != null) {
                    HashMap map;
                    if (stream.get("shareMentionedUserMap") instanceof HashMap) {
                        map = (HashMap) stream.get("shareMentionedUserMap");
                    } else {
                        map = AppUtils.parseToHashMap(stream.get("shareMentionedUserMap").toString());
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Matcher matcher = Pattern.compile(Pattern.quote((String) entry.getKey())).matcher(displayText);
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            MentionSpan span = new MentionSpan();
                            // The matched text equals the map key, so this lookup returns that
                            // entry's value.
                            span.streamId = (String) map.get(displayText.substring(start, end));
                            span.contentId = displayText.substring(start, end);
                            span.type = "shareMentionedUserMap";
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                                    "fonts/" + new AppUtils().getString(context, StringIds.boldFontName));
                            spannable.setSpan(new StyleSpan(typeface.getStyle()), start, end, 33);
                            spannable.setSpan(span, start, end, 33);
                            spannable.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(ColorIds.sharedMentionTextColor, null)), start, end,
                                    33);
                        }
                    }
                }
                if (stream.has("shareMentionedGroupsMap") && stream.get("shareMentionedGroupsMap") != null) {
                    HashMap map;
                    if (stream.get("shareMentionedGroupsMap") instanceof HashMap) {
                        map = (HashMap) stream.get("shareMentionedGroupsMap");
                    } else {
                        map = AppUtils.parseToHashMap(stream.get("shareMentionedGroupsMap").toString());
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Matcher matcher = Pattern.compile(Pattern.quote((String) entry.getKey())).matcher(displayText);
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            MentionSpan span = new MentionSpan();
                            span.shareGroupId = (String) map.get(displayText.substring(start, end));
                            span.contentId = displayText.substring(start, end);
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                                    "fonts/" + new AppUtils().getString(context, StringIds.boldFontName));
                            spannable.setSpan(new StyleSpan(typeface.getStyle()), start, end, 33);
                            span.type = "shareMentionedGroupsMap";
                            spannable.setSpan(span, start, end, 33);
                            spannable.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(ColorIds.sharedMentionTextColor, null)), start, end,
                                    33);
                        }
                    }
                }
            }
            return spannable;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    static void accessOnTextAction(BlogPostAdapter adapter, String value) {
        adapter.onTextAction(value);
    }

    private static void restoreLikeTouchListener(PostViewHolder holder) {
        holder.likeButton.setOnTouchListener((view, event) -> onLikeTouch(holder, view, event));
    }

    private void showTranslateOptions(Context context, ViewGroup group, JSONObject streamObject, int position) {
        try {
            new TranslateController().showTranslation(group, context, streamObject, new TranslateLanguageCallback() {
                @Override
                public void onTranslated(String content, String title, String streamId) {
                    try {
                        // The item is looked up again by streamId rather than the bound position,
                        // so the result lands on the right row even if the list has changed. An id
                        // that is no longer present (-1) is ignored.
                        int itemPosition = BlogPostAdapter.this.getPositionById(streamId);
                        if (itemPosition != -1) {
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("isTranslated", true);
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("translatedContent", content);
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("translatedTitle", title);
                            BlogPostAdapter.this.G(itemPosition);
                        }
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                @Override
                public void onTranslationRemoved(String streamId) {
                    try {
                        int itemPosition = BlogPostAdapter.this.getPositionById(streamId);
                        if (itemPosition != -1) {
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("isTranslated", false);
                            // The translated fields are removed rather than blanked, so a later
                            // has() check sees them as absent.
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).remove("translatedContent");
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).remove("translatedTitle");
                            BlogPostAdapter.this.G(itemPosition);
                        }
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }, position, null, null, null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private boolean onLikeLongClick(PostViewHolder holder, JSONObject streamObject, int position, View view) {
        try {
            WrapContentLinearLayoutManager layoutManager = this.layoutManager;
            if (layoutManager != null) {
                // Scrolling is turned off while the reaction popup is open, so the list does not
                // take the drag meant for the popup.
                layoutManager.setScrollEnabled(false);
            }
            holder.reactionPopup.show(view, true, holder, context,
                    new ImageBindCallback(this, holder, view, streamObject, position));
            // Forward touches to the reaction popup once it is shown
            new Handler().postDelayed(() -> restoreLikeTouchListener(holder), 1000L);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Returning true consumes the long press, so the tap handler does not also toggle the
        // reaction.
        return true;
    }

    private void onLikeIconClick(PostViewHolder holder, JSONObject streamObject, int position, View view) {
        try {
            ((ImageView) view).setImageResource(DrawableIds.likeActiveIcon);
            toggleReaction(view, holder, streamObject, position, -1);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindLinkPreview(PostViewHolder holder, JSONObject streamObject) {
        try {
            holder.linkPreviewLayout.setVisibility(0);
            holder.linkTitle.setText(streamObject.has("link_title") ? streamObject.getString("link_title") : "");
            // Categories start hidden and show only for a BLOG item with a non-empty "categories"
            // array.
            holder.categoriesLayout.setVisibility(8);
            if (streamObject.has("desc") && !TextUtils2.isBlank(streamObject.getString("desc"))) {
                holder.linkDescription.setText(streamObject.getString("desc"));
                holder.linkDescription.setVisibility(0);
            } else {
                holder.linkDescription.setVisibility(8);
            }
            // Posted so adjustLinkTitle runs after the new title has been laid out.
            holder.linkTitle.post(() -> adjustLinkTitle(holder));
            if (streamObject.has("type") && streamObject.getString("type").equalsIgnoreCase("BLOG")) {
                holder.linkIcon.setImageResource(DrawableIds.blogIcon);
                if (streamObject.has("categories") && streamObject.getJSONArray("categories").length() > 0) {
                    holder.categoriesLayout.setVisibility(0);
                    // Recycled holders still hold earlier category views, so they are cleared
                    // before new ones are added.
                    holder.categoriesLayout.removeAllViews();
                    addCategoryViews(streamObject, holder.categoriesLayout);
                } else {
                    holder.categoriesLayout.setVisibility(8);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void onContentClick(JSONObject streamObject, PostViewHolder holder, View view) {
        onStreamClick(streamObject, holder.l());
    }

    private void onConfirmActionClick(PostViewHolder holder, View view) {
        try {
            int position = holder.l();
            int viewType = items.getJSONObject(position).getInt("viewType");
            // viewType 16 and 17 use the app confirm text, with the placeholder token replaced by
            // the app type name. Every other type uses the general confirm text. A missing
            // "viewType" throws and is only logged.
            if (viewType != 16 && viewType != 17) {
                showConfirmDialog(new AppUtils().getString(context, StringIds.confirmTitle), position,
                        new AppUtils().getString(context, StringIds.confirmMessage));
            } else {
                showConfirmDialog(new AppUtils().getString(context, StringIds.appConfirmTitle), position,
                        new AppUtils().getString(context, StringIds.appConfirmMessage).replace("*^$@_APPTYPE_*^$@",
                                new AppUtils().getString(context, StringIds.appTypeName)));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}

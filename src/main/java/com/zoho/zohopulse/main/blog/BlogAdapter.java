/*
 * Shows a blog post and its comments as rows of one JSONArray of JSONObjects, where flags on each
 * row (viewType, isPinnedList, isLastPinComment, liketv, isTranslated, seemorehide) drive both
 * binding and edits. Binding helpers show or hide holder views from those flags. Click handlers
 * find the row through a view tag or the holder, put the current user id and the row id in a
 * Bundle, turn it into a URL through ApiUrls and hand it to a request helper or PulseApi. Row 0 is
 * read as the parent stream, and the same id can sit in two rows: one in the pinned section and
 * one in the main list.
 */
package com.zoho.zohopulse.main.blog;
import app.decor.RichTextBuilder;

import callbacks.DialogCallback;
import callbacks.ResponseCallback2;
import callbacks.StreamActionListener;

import app.util.TextUtils2;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.DebouncedClickListener;
import app.util.ExceptionLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.UniqueViewedListActivity;
import com.zoho.zohopulse.main.privatecomments.PrivateCommentsActivity;
import com.zoho.zohopulse.main.search.SearchResultActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.network3.PulseApi;
import app.network3.ApiUrls;
import app.dashboard2.AnalyticsTracker;

public class BlogAdapter extends RecyclerView.Adapter {
    private Context context;
    JSONArray items;
    /**
     * Static, so shared by every adapter instance; when true, getItemViewType returns 4 for any
     * position at or past items.length().
     */
    public static boolean hasFooter;
    /**
     * Last view type returned by getItemViewType, reused as the fallback for rows it cannot
     * classify; starts at 0.
     */
    private int lastPosition;
    private JSONObject cachedObject;
    String emptyText="";
    boolean isBusy=false;
    /**
     * Static; set by the comment button's click handler to the row being commented on, before the
     * lock check runs.
     */
    public static JSONObject sLastObject;
    StreamActionListener adapterListener;
    RichTextBuilder richTextBuilder;
    PopupWindow popupWindow;
    /**
     * Chooses the branch moderateItem takes after a successful request: relayout only, or the
     * delete/approve handling.
     */
    boolean commentsEnabled = false;
    WrapContentLinearLayoutManager layoutManager;
    PulseApi api;

    /**
     * Unpins one comment whose id sits in two rows. If pinnedItem is the pinned copy,
     * pinnedPosition is the pinned row and the list row is found by id; otherwise the roles swap.
     * Example: pinned copy at 2, list copy at 7: row 7 loses isPinnedComment, the listener hears
     * removal of 2 and change of 7, and row 2 is removed.
     */
    private void removePinnedComment(JSONObject pinnedItem, int pinnedPosition) {
        try {
            int currentPosition = pinnedItem.optBoolean("isPinnedList", false)
                ? pinnedPosition
                : findIndexById(pinnedItem.optString("id", ""), pinnedPosition);
            int listPosition = pinnedItem.optBoolean("isPinnedList", false)
                ? findIndexById(pinnedItem.optString("id", ""), pinnedPosition)
                : pinnedPosition;

            // Both indexes must be at least 1, so row 0 (the parent stream) is never touched, and
            // a -1 from findIndexById stops here.
            if (items.length() > currentPosition && currentPosition >= 1 && items.length() > listPosition && listPosition >= 1) {

                // Remove the pinned comment from the pinned position
                items.getJSONObject(listPosition).put("isPinnedComment", false);
                if (adapterListener != null) {
                    adapterListener.onItemRemoved(currentPosition);
                    adapterListener.onItemChanged(items.getJSONObject(listPosition), listPosition);
                }
                // When the removed pinned row ended the pinned section, the row above it takes
                // over isLastPinComment, but only if that row is at index 1 or later and is itself
                // pinned.
                if (items.getJSONObject(currentPosition).optBoolean("isLastPinComment", false) && (currentPosition-1) > 0) {
                    if (items.length()>(currentPosition-1)) {
                        if (items.getJSONObject((currentPosition - 1)).optBoolean("isPinnedList", false)) {

                            items.getJSONObject((currentPosition - 1)).put("isLastPinComment", true);
                        }
                    }
                }

                items.remove(currentPosition);
                refreshComments();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The tag holds the position given at bind time; the id at that row is looked up again while
     * excluding that row, so the scroll targets the other copy of the comment.
     */
    private void scrollToComment(View view) {
        if (!(view.getTag() instanceof Integer)) return;

        int originalPosition = (int) view.getTag();
        if (layoutManager == null) return;

        try {
            String commentId = items.getJSONObject(originalPosition).optString("id", "");
            int currentPosition = findIndexById(commentId, originalPosition);
            // findIndexById returns -1 when no other row has the id, so nothing scrolls.
            if (currentPosition < 0 || currentPosition >= items.length()) return;

            layoutManager.K1(currentPosition);
            // Runs 100 ms later on the main thread, after the scroll call above has been issued.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredItemLoader(this, currentPosition), 100);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @SuppressWarnings("deprecation")
    private void openPrivateComments(JSONObject jsonObject, View view) {
        // Stream type and userDetails come from row 0, while the stream id comes from the passed
        // object; the activity's result arrives with request code 48.
        try {
            Intent i = new Intent(context, PrivateCommentsActivity.class);
            i.putExtra("streamType",items.getJSONObject(0).optString("type"));
            i.putExtra("streamId", jsonObject.optString("id"));
            if(items.getJSONObject(0).has("userDetails")){
                i.putExtra("userDetails", items.getJSONObject(0).optJSONObject("userDetails").toString());
            }
            ((Activity) context).startActivityForResult(i, 48);
            AnalyticsTracker.logScreenView("Private_comment_clicked", "PrivateComments");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void openUniqueViewers(View view) {
        try {
            // Only a PostViewHolder tag is handled; any other tag does nothing, and rows with no
            // unique views open nothing.
            if (view.getTag() instanceof PostViewHolder) {
                RecyclerView.ViewHolder holder = (PostViewHolder) view.getTag();
                JSONObject item = items.getJSONObject(holder.l());
                if (item.optInt("uniqueViewCount", 0) > 0) {
                    Intent intent = new Intent(context, UniqueViewedListActivity.class);
                    intent.putExtra("streamId", item.getString("id"));
                    intent.putExtra("action_type", "streamViewUniqueUsers");
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e){
            ExceptionLogger.logThrowable(e);
        }
    }

    private void dismissPopup(View view){
        try {

            // A null popupWindow throws here, and the exception is logged and dropped.
            popupWindow.dismiss();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * True only while AppController.allowCopy is false.
     */
    private static boolean isInteractionAllowed(View v) {
        return AppController.allowCopy == false;
    }

    /**
     * Always sends a like, never an unlike, and leaves liketv and thumbtvNo unchanged. A tag name
     * of "common" picks the stream URL, anything else the comment URL. A type of -1 sends no
     * likeType. When offline nothing happens.
     */
    private void likeItem(View view,PostViewHolder postHolder,JSONObject streamObj,int position,int type){
        try {
            JSONObject tagObj = (JSONObject) view.getTag();
            if (NetworkUtils.isOnline(context)) {
                String url = "";
                String id = streamObj.getString("id");
                String action = "";
                if (tagObj.getString("name").equalsIgnoreCase("common")) {
                    action = "likeStream";
                    Bundle bundle=new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    bundle.putString("streamId",id);
                    if(type!=-1){
                        bundle.putInt("likeType", type);
                    }
                    url = ApiUrls.instance.likeStreamUrl(bundle);
                } else {
                    action = "likeComment";
                    Bundle bundle=new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    bundle.putString("commentId",id);
                    if(type!=-1){
                        bundle.putInt("likeType", type);
                    }
                    url= ApiUrls.instance.likeCommentUrl(bundle);
                }
                performLike(action,url,postHolder,streamObj,position,view);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the translation area only when the row can translate, a language was detected, and its
     * code is non-empty and differs from the default language.
     */
    private void updateTranslation(PostViewHolder postHolder,JSONObject stream,int position){
        try {
            if (stream.optBoolean("canTranslate")) {
                if (stream.optBoolean("isTranslateDetected")) {
                    String languageCode = stream.optString("translateLangCode", "");
                    if (!TextUtils.isEmpty(languageCode) && !languageCode.equalsIgnoreCase(AppUtils.getDefaultLanguage())) {
                        postHolder.recentCommentLayout.setVisibility(View.VISIBLE);
                        translateText(context, postHolder.recentCommentLayout, stream, postHolder.j());
                    } else {
                        postHolder.recentCommentLayout.setVisibility(View.GONE);
                    }
                } else {
                    postHolder.recentCommentLayout.setVisibility(View.GONE);
                }
            } else {
                // A row not yet marked canTranslate asks translateItem for this position unless
                // isBusy is set; the area stays hidden meanwhile.
                if(!isBusy){
                    translateItem(position);
                }
                postHolder.recentCommentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Flips the like state on the row before the request is sent. Example: liketv false and
     * thumbtvNo 3 become liketv true and thumbtvNo 4, and a likeStream or likeComment URL is
     * built. The unlike path sets liketv false and builds an unlike URL without changing
     * thumbtvNo.
     */
    private void toggleLike(View view,PostViewHolder postHolder,JSONObject streamObj,int position,int type){
        try {
            // With type -1 the view is disabled until a result comes back, so repeated taps send
            // no second request.
            if(type==-1) {
                view.setEnabled(false);
            }
            JSONObject tagObj = (JSONObject) view.getTag();
            if (NetworkUtils.isOnline(context)) {
                String url = "";
                String id = streamObj.getString("id");
                String action = "";
                if(streamObj.has("liketv") && streamObj.getBoolean("liketv")) {
                    if (tagObj.getString("name").equalsIgnoreCase("common")) {
                        Bundle bundle=new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId",id);
                        url = ApiUrls.instance.unlikeStreamUrl(bundle);
                        action = "unlikeStream";
                    } else {
                        Bundle bundle=new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("commentId",id);
                        url = ApiUrls.instance.unlikeCommentUrl(bundle);
                        action = "unlikeComment";
                    }
                    streamObj.put("liketv", false);
                } else {
                    streamObj.put("liketv", true);
                    streamObj.put("thumbtvNo", (streamObj.optInt("thumbtvNo" , 0) + 1));
                    if (tagObj.getString("name").equalsIgnoreCase("common")) {
                        Bundle bundle=new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId",id);
                        if(type!=-1){
                            bundle.putInt("likeType", type);
                        }
                        url = ApiUrls.instance.likeStreamUrl(bundle);
                        action = "likeStream";
                    } else {
                        Bundle bundle=new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("commentId",id);
                        if(type!=-1){
                            bundle.putInt("likeType", type);
                        }
                        url = ApiUrls.instance.likeCommentUrl(bundle);
                        action = "likeComment";
                    }
                }
                performLike(action,url,postHolder,streamObj,position,view);
            } else {
                // Offline, the view is enabled again and the localized no-network message is
                // passed to openLink, with no change to the row.
                view.setEnabled(true);
                openLink(new AppUtils().localizeModuleNames(context, ResourceIds.noNetworkMessage));
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Rows already marked isTranslated show the translation directly; the rest fall back to
     * updateTranslation, which may request one.
     */
    private void updateTranslatedView(PostViewHolder postHolder,JSONObject stream,int position){
        try {
            if (stream.has("isTranslated") && stream.getBoolean("isTranslated")) {
                postHolder.recentCommentLayout.setVisibility(View.VISIBLE);
                translateText(context, postHolder.recentCommentLayout, stream, postHolder.j());
            } else {
                postHolder.recentCommentLayout.setVisibility(View.GONE);
                updateTranslation(postHolder,stream,position);
            }
        } catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    @SuppressWarnings("deprecation")
    private void confirmDeleteUnapproved(String actionType, int position, String message) {
        String okayLabel = new AppUtils().localizeModuleNames(context, ResourceIds.confirmLabel);
        String cancelLabel = new AppUtils().localizeModuleNames(context, ResourceIds.cancelLabel);
        AppUtils.showAlertDialog(context, actionType, message, okayLabel, cancelLabel, false, new DialogCallback() {
            @Override
            public void onConfirm() {
                try {
                    JSONObject item = items.getJSONObject(position);
                    String metadataUrl = "";
                    // viewType 16 or 17 marks a comment row, so it gets the comment delete URL;
                    // every other row is treated as a stream.
                    if (item.getInt("viewType") == 16 || item.getInt("viewType") == 17) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId", item.getString("id"));
                        metadataUrl = ApiUrls.instance.deleteUnapprovedCommentUrl(bundle);
                        updateItemAt(BlogAdapter.this, position, "deleteUnapprovedComment", metadataUrl, item.getString("id"));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId", item.getString("id"));
                        metadataUrl = ApiUrls.instance.deleteUnapprovedStreamUrl(bundle);
                        updateItemAt(BlogAdapter.this, position, "deleteUnapprovedStream", metadataUrl, item.getString("id"));
                    }
                }catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void updateCommentVisibility(PostViewHolder postHolder) {
        try {
            postHolder.audioLayout.setVisibility(View.VISIBLE);
            // The menu shows for comment rows with canDelete true, or for any row with non-empty
            // htmlContent; otherwise it is hidden.
            if ((items.getJSONObject(postHolder.l()).getInt("viewType") == 16 || items.getJSONObject(postHolder.l()).getInt("viewType") == 17) && (items.getJSONObject(postHolder.l()).has("canDelete") && items.getJSONObject(postHolder.l()).getBoolean("canDelete"))) {
                postHolder.menuIcon.setVisibility(View.VISIBLE);
            } else if (items.getJSONObject(postHolder.l()).has("htmlContent") && items.getJSONObject(postHolder.l()).getString("htmlContent").length() > 0) {
                postHolder.menuIcon.setVisibility(View.VISIBLE);
            } else {
                postHolder.menuIcon.setVisibility(View.GONE);
            }
            postHolder.pollLayout.setVisibility(View.GONE);
            postHolder.eventLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Joins each element's text and then its linkUrl, in array order. Example: [{"text":"Hi
     * "},{"text":"there"}] gives "Hi there". A non-object element or a null array throws, is
     * logged, and whatever was built so far is returned.
     */
    private String extractText(JSONArray textArray){
        String content="";
        try {

            for (int i = 0; i < textArray.length(); i++) {
                JSONObject obj = textArray.optJSONObject(i);
                if(obj.has("text")){
                    content=content+obj.getString("text");
                }
                if(obj.has("linkUrl")){
                    content=content+obj.getString("linkUrl");
                }
            }

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return content;
    }

    /**
     * Removes a row without notifying the adapter. Out-of-range positions and an empty or null
     * list are ignored.
     */
    private void removeItem(int position){
        try {
            if(items!=null && items.length()>0 && position>=0 && position<items.length()){
                if(items.getJSONObject(position).optBoolean("isPinnedList",false)){
                    // When the removed row ended the pinned section, the row above inherits
                    // isLastPinComment, but only if it is also a pinned comment row (viewType 16
                    // or 17).
                    if(items.getJSONObject(position).optBoolean("isLastPinComment",false)){
                        if((position-1) >= 0 && (position-1) < items.length()){
                            if((items.getJSONObject((position-1)).optInt("viewType")==16 || items.getJSONObject((position-1)).optInt("viewType")==17)){
                                if(items.getJSONObject((position-1)).optBoolean("isPinnedList",false)){
                                    items.getJSONObject((position-1)).put("isLastPinComment",true);
                                }
                            }
                        }
                    }
                }
                items.remove(position);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    @SuppressWarnings("deprecation")
    private void confirmDeleteComment(int position, JSONObject item) {
        try {
            String title = new AppUtils().localizeModuleNames(context, ResourceIds.deleteCommentTitle);
            // The placeholder token in the message is replaced with the localized app type name;
            // CommentDeleteAction handles the confirm.
            String message = new AppUtils().localizeModuleNames(context, ResourceIds.deleteCommentMessage).replace("*^$@_APPTYPE_*^$@", new AppUtils().localizeModuleNames(context, ResourceIds.appTypeName));
            String okLabel = new AppUtils().localizeModuleNames(context, ResourceIds.confirmLabel);
            String cancelLabel = new AppUtils().localizeModuleNames(context, ResourceIds.cancelLabel);
            AppUtils.showAlertDialog(context, title, message, okLabel, cancelLabel, false, new CommentDeleteAction(BlogAdapter.this, item, position));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void openForumItem(JSONObject stream,int position){
        try {
            // Only comment rows (viewType 16 or 17) open, and only when the context is the forum
            // detail screen.
            if (stream.has("viewType") && (stream.getInt("viewType") == 16 || stream.getInt("viewType") == 17)) {
                if (context instanceof ForumDetailActivity) {
                    ((ForumDetailActivity) context).openStatusActivity(stream,position);
                }
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sends a moderation request. Success means the response has an object keyed by the action
     * type whose result is "success"; errors are ignored.
     */
    private void moderateItem(int position,String type,String url,String id){
        PulseApi.sendRequest(context, "", url, new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(type)) {
                        JSONObject jsonObject = response.getJSONObject(type);
                        if (jsonObject.has("result") && jsonObject.getString("result").equalsIgnoreCase("success")) {
                            // With comments enabled, the row is laid out again. Otherwise delete
                            // actions relayout the row, approvals refresh the forum screen, and
                            // elsewhere the row is marked approved in place.
                            if (commentsEnabled) {
                                relayoutItem(BlogAdapter.this, position);
                            } else {
                                if (commentsEnabled == false && (type.equalsIgnoreCase("deleteUnapprovedComment") || type.equalsIgnoreCase("deleteUnapprovedStream"))) {
                                    if (getContext(BlogAdapter.this) instanceof ForumDetailActivity) {
                                        handleTextAction(BlogAdapter.this, id);
                                    }
                                    relayoutItem(BlogAdapter.this, position);
                                } else {
                                    if (getContext(BlogAdapter.this) instanceof ForumDetailActivity) {
                                        ((ForumDetailActivity) getContext(BlogAdapter.this)).refreshAll();
                                    } else {
                                        // Outside the forum screen an approved row gets isApproved
                                        // true and canModerate false, then the whole list rebinds.
                                        items.getJSONObject(position).put("isApproved", true);
                                        items.getJSONObject(position).put("canModerate", false);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                            // On the forum screen handleTextAction runs here after every success,
                            // in addition to any call made in the branches above.
                            if(getContext(BlogAdapter.this) instanceof ForumDetailActivity) {
                                handleTextAction(BlogAdapter.this, id);
                            }
                        }
                    }
                }catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Returns a Pair of (matching row indexes, Pair(replyIndex, commentsSize)). A row matches when
     * its id equals currentCommentId, or, with extractRepliesBranch, when its parentCommentId
     * does. commentsSize counts only matching replies outside the pinned list. Example: rows
     * [post, c1, r1 parent c1, r2 parent c1 pinned] with c1 and extraction on give [1,2,3] and
     * size 1.
     */
    private Pair findReplies(String currentCommentId,String replyCommentId,boolean extractRepliesBranch,boolean isReply){
        Pair result = null;
        ArrayList to=new ArrayList<>();
        int replyIndex = -1;
        int commentsSize = 0;

        for (int i = 0; i < items.length(); i++) {

            try {
                if(isReply){
                    // replyIndex stays -1 unless isReply is set and a row's id matches
                    // replyCommentId ignoring case.
                    if(replyIndex ==-1 && !TextUtils2.isBlank(replyCommentId) && replyCommentId.equalsIgnoreCase(items.getJSONObject(i).optString("id",""))){
                        replyIndex=i;
                    }
                }

                // Because && binds tighter than ||, an id match is added whatever
                // extractRepliesBranch is.
                if(extractRepliesBranch && items.getJSONObject(i).optString("parentCommentId","").equalsIgnoreCase(currentCommentId) || items.getJSONObject(i).optString("id","").equalsIgnoreCase(currentCommentId)){
                    if(extractRepliesBranch && items.getJSONObject(i).optString("parentCommentId","").equalsIgnoreCase(currentCommentId) && !items.getJSONObject(i).optBoolean("isPinnedList",false)){
                        commentsSize++;
                        to.add(i);
                    } else {
                        to.add(i);
                    }
                }
            }catch (JSONException e){
                ExceptionLogger.logThrowable(e);
            }
        }
        result=Pair.create(to,Pair.create(replyIndex,commentsSize));
        return result;
    }

    /**
     * Returns the first row other than currentPosition whose id matches ignoring case, so it finds
     * the second copy of a row. It returns -1 for a blank id or no match; rows without an id are
     * logged and skipped.
     */
    private int findIndexById(String idToFind,int currentPosition){
        int index=-1;
        if(!TextUtils2.isBlank(idToFind)) {
            for (int i = 0; i < items.length(); i++) {
                if(i != currentPosition) {
                    try {
                        if (items.getJSONObject(i).getString("id").equalsIgnoreCase(idToFind)) {
                            index = i;
                            break;
                        }
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
        }
        return index;
    }

    private void bindPrivateComments(PostViewHolder postHolder){
        try{
            // Count and label come from row 0. An empty array throws on getJSONObject(0), which is
            // caught and logged.
            if (items != null && items.getJSONObject(0) != null) {
                int privateCommentCount = items.getJSONObject(0).optInt("privateCommentCount", 0);
                if (privateCommentCount > 0) {
                    postHolder.commentLayout.setVisibility(View.VISIBLE);
                    postHolder.actionsDivider.setVisibility(View.VISIBLE);
                    postHolder.commentCountLabel.setVisibility(View.VISIBLE);
                    // Example: a count of 3 gives the localized label followed by " - 3".
                    String label = new AppUtils().localizeModuleNames(context, ResourceIds.privateCommentsLabel)+" - " + privateCommentCount;
                    postHolder.commentCountLabel.setText(label);
                    postHolder.commentCountLabel.setOnClickListener(view -> onPrivateCommentsClick(view));
                } else {
                    // A zero count hides only the label and divider; commentLayout keeps whatever
                    // visibility it had.
                    postHolder.commentCountLabel.setVisibility(View.GONE);
                    postHolder.actionsDivider.setVisibility(View.GONE);
                }
            } else {
                postHolder.commentCountLabel.setVisibility(View.GONE);
                postHolder.actionsDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * No bounds check: an invalid position throws from refreshCommentAt or leaves the list
     * unchanged, depending on the array.
     */
    private void removeAt(int position){
        items.remove(position);
        refreshCommentAt(position);
    }

    private void removeFromModeration(String id){
        // The screen's moderation type decides which AppController list gets the id; any other or
        // empty value records nothing.
        String screenName=((ForumDetailActivity)context).getModerationType();
        if (!TextUtils.isEmpty(screenName)) {
            if (screenName.equalsIgnoreCase("moderationItems")) {
                AppController.getInstance().addPendingRequestTag(id);
            } else if (screenName.equalsIgnoreCase("userModerationItems")) {
                AppController.getInstance().addIgnoredTag(id);
            }
        }
    }

    private void hideSearchViews(PostViewHolder postHolder){
        // Flag and footer are hidden only on search results, and each only if the holder has it.
        if (context instanceof SearchResultActivity) {
            ImageView flagIcon = postHolder.flagIcon;
            if (flagIcon != null) {
                flagIcon.setVisibility(View.GONE);
            }
            View footerLayout = postHolder.footerLayout;
            if (footerLayout != null) {
                footerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A row counts as a comment when its viewType is 16 or 17, its PROF_TYPE is NEW_COMMENT, or it
     * has a commentId key. A viewType that is not an int is logged and gives false.
     */
    private boolean isCommentItem(JSONObject stream){
        try {
            return (stream.has("viewType") && (stream.getInt("viewType") == 16 || stream.getInt("viewType") == 17))
                    || (stream.has("PROF_TYPE") && stream.getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT"))
                    || stream.has("commentId");
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    private static void alignTitle(PostViewHolder postHolder){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) postHolder.replyLayout.getLayoutParams();
        // Centres the reply layout vertically only when the footer label is one line and the
        // comments label is gone; otherwise it aligns to the top.
        if (postHolder.sharedFooterLabel.getLineCount() == 1 && postHolder.commentsLabel.getVisibility() ==
                View.GONE)
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        else
            layoutParams.gravity = Gravity.TOP;
        postHolder.replyLayout.setLayoutParams(layoutParams);
    }

    private void bindCommentButton(PostViewHolder postHolder,JSONObject stream,int position){
        try {
            // The like button is reused as the comment button here; rows without canComment true
            // hide it.
            if (stream.has("canComment") && stream.getBoolean("canComment")) {
                postHolder.likeButton.setVisibility(View.VISIBLE);
                postHolder.likeButton.setTag(position);
                postHolder.likeButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if(getContext(BlogAdapter.this) instanceof ForumDetailActivity) {
                            try {
                                sLastObject = items.getJSONObject(postHolder.l());
                                // Locked rows open nothing, but sLastObject has already been
                                // replaced.
                                if(!sLastObject.has("isLocked") || !sLastObject.getBoolean("isLocked")) {
                                    ((ForumDetailActivity) getContext(BlogAdapter.this)).openCommentScreen("Comment", (sLastObject.has("namestream") ? sLastObject.getString("namestream") : ""), items.getJSONObject(postHolder.l()).getString("id"), postHolder.l());
                                }
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                        // Runs after every click, whether or not the comment screen opened.
                        reEnable();
                    }
                });
            } else {
                postHolder.likeButton.setVisibility(View.GONE);
            }
        } catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    private void openAuthorProfile(View v) {
        try {
            // The position comes from a keyed tag; a missing tag throws on unboxing and is logged.
            int position = (int) v.getTag(ResourceIds2.positionTag);
            // The profile opens only when authorId is present, not "-1" and not blank, and
            // namestream is present and not blank.
            if (items.getJSONObject(position).has("authorId") && !items.getJSONObject(position).getString("authorId").equalsIgnoreCase("-1") && !TextUtils2.isBlank(items.getJSONObject(position).getString("authorId")) && items.getJSONObject(position).has("namestream") && !TextUtils2.isBlank(items.getJSONObject(position).getString("namestream")))
                openUserProfile(items.getJSONObject(position).getString("authorId"), items.getJSONObject(position).getString("namestream"), v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void onItemClick(View v) {
        try {
            showOptionsPopup(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same test as isInteractionAllowed: true only while AppController.allowCopy is false.
     */
    private static boolean isTouchAllowed(View v) {
        return AppController.allowCopy == false;
    }

    /**
     * Expands the tagged text view without a line limit, stores seemorehide as the string "true"
     * on the row, and hides the "see more" view itself. Both the position tag and the text view
     * tag must be set.
     */
    private void expandText(View view) {
        try {
            int position = Integer.parseInt((view.getTag(ResourceIds2.positionTag)).toString());
            ((CustomTextView) view.getTag(ResourceIds2.textViewTag)).setMaxLines(Integer.MAX_VALUE);
            JSONObject obj = items.getJSONObject(position);
            obj.put("seemorehide", "true");
            // Writes the same object back at its index; the flag is already on it after the put
            // above.
            items.put(position, obj);
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void setViewSize(ViewGroup childview, int width, int height) {
        // The view's layout params must be LinearLayout params; any other type throws
        // ClassCastException here.
        LinearLayout.LayoutParams pram = (LinearLayout.LayoutParams) childview.getLayoutParams();
        pram.height = height;
        pram.width = width;
        childview.setLayoutParams(pram);
    }

    /**
     * Maps rows to view types: 4 for the footer, 16 or 17 from viewType, 1 for type BLOG. Any
     * other row reuses the last returned type. Example: called in order over [BLOG, viewType 16,
     * untyped] it returns 1, 16, 16.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            // Footer row past the end of the list
            if(BlogAdapter.hasFooter && position>=items.length()){
                return 4;
            }
            if (items.get(position) != null) {
                cachedObject = (JSONObject) items.get(position);
                if (cachedObject != null) {
                    String type = "";
                    if (cachedObject.has("type"))
                        type = cachedObject.getString("type");
                    // viewType is read with getString and compared as text, so numeric and string
                    // values both match.
                    if (cachedObject.has("viewType") && cachedObject.getString("viewType").equalsIgnoreCase("16")) {
                        return lastPosition = 16;
                    } else if (cachedObject.has("viewType") && cachedObject.getString("viewType").equalsIgnoreCase("17")) {
                        return lastPosition = 17;
                    } else if ("BLOG".equals(type))
                        lastPosition = 1;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return lastPosition;
    }

    public void bindTitle(PostViewHolder postHolder, JSONObject stream, int position) {
        try {
            // A holder without a title view is left untouched.
            if (postHolder.titleInput == null) return;
            // The title is shown as stored, untrimmed, but a title that is blank after trimming
            // hides the view.
            if (stream.has("title") && stream.getString("title").trim().length() > 0) {
                try {
                    postHolder.titleInput.setVisibility(View.VISIBLE);
                    postHolder.titleInput.setText(stream.getString("title"));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else {
                postHolder.titleInput.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}

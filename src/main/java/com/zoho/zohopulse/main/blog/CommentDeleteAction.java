/*
 * Runs after the user confirms a comment delete: it posts a delete request with the current user
 * id as scope and the comment id. On a success reply it asks the adapter which rows the delete
 * touches, how many replies went with it and where the parent sits. It then lowers the total in
 * the header item and the parent's reply count, refreshes the affected rows and shows a toast. Any
 * other reply shows a failure toast.
 */
package com.zoho.zohopulse.main.blog;

import callback.DialogCallback;
import callback.ResponseCallback;

import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.res.ResourceIds;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.UiHelper;

import android.os.Bundle;
import android.util.Pair;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import java.util.ArrayList;

class CommentDeleteAction implements DialogCallback {

    final BlogPostAdapter adapter;

    final JSONObject comment;

    final int position;


    CommentDeleteAction(BlogPostAdapter adapter, JSONObject comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;

    }

    public void onConfirm() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("commentId", comment.optString("id"));
            PulseApi.postForString(adapter.getContext(), "deleteComment", ApiUrls.instance.deleteCommentUrl(bundle), new ResponseCallback() {
                public void onResponse(String response) {
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        if (responseJson.has("deleteComment") && responseJson.getJSONObject("deleteComment").has("result") && responseJson.getJSONObject("deleteComment").getString("result").equalsIgnoreCase("success")) {
                            // Reads the id from the adapter item at this position rather than from
                            // the confirmed comment.
                            String commentId = adapter.items.getJSONObject(position).optString("id");
                            ArrayList positionsToRefresh = new ArrayList();
                            // View types 16 and 17 are passed as two flags. The result pairs the
                            // rows to refresh with a nested pair of parent position and removed
                            // reply count, and may be null.
                            Pair createPair = BlogPostAdapter.accessBuildTextPair(adapter, commentId, adapter.items.getJSONObject(position).optString("parentCommentId"), adapter.items.getJSONObject(position).getInt("viewType") == 16, adapter.items.getJSONObject(position).getInt("viewType") == 17);
                            // If the pair is null these defaults leave no rows to refresh, count
                            // no removed replies, and point the parent at position 0, the header
                            // item.
                            int parentPosition = 0;
                            int removedReplies = 0;
                            if (createPair != null) {
                                positionsToRefresh = (ArrayList) createPair.first;
                                parentPosition = ((Integer) ((Pair) createPair.second).first).intValue();
                                removedReplies = ((Integer) ((Pair) createPair.second).second).intValue();
                            }
                            // The header item holds the total comment count: drop the comment and its replies
                            int commentCount = Integer.parseInt(adapter.items.getJSONObject(0).getString("commenttvNo"));
                            JSONObject header = adapter.items.getJSONObject(0);
                            String countKey = "commenttvNo";
                            // The comment and its removed replies are subtracted. For example, 10
                            // with 2 replies gives 10 - 2 - 1 = 7, while a total already at 0
                            // stays 0.
                            Object newCount = commentCount > 0 ? Integer.valueOf((Integer.parseInt(adapter.items.getJSONObject(0).getString(countKey)) - removedReplies) - 1) : Integer.valueOf(0);
                            header.put(countKey, newCount);
                            // The parent's count drops only if it is above zero. For example, 3
                            // with no removed replies becomes 2.
                            if (parentPosition >= 0 && adapter.items.getJSONObject(parentPosition).optInt("repliesCount", 0) > 0) {
                                JSONObject parent = adapter.items.getJSONObject(parentPosition);
                                String repliesKey = "repliesCount";
                                parent.put(repliesKey, Integer.valueOf((adapter.items.getJSONObject(parentPosition).optInt(repliesKey) - removedReplies) - 1));
                            }
                            if (positionsToRefresh != null) {
                                // Rows are refreshed from the last listed position to the first.
                                for (int size = positionsToRefresh.size() - 1; size >= 0; size--) {
                                    adapter.refreshCommentAt(((Integer) positionsToRefresh.get(size)).intValue());
                                }
                            }
                            // The forum detail screen also reloads, on a delay, when it hosts the
                            // adapter.
                            if (adapter.getContext() instanceof ForumDetailActivity)
                                ((ForumDetailActivity) adapter.getContext()).refreshDelayed();

                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.commentDeletedMessage));
                        } else {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(adapter.getContext(), ResourceIds.commentDeleteFailedMessage));
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);

                    }
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    /**
     * Cancelling does nothing; no request is sent.
     */
    public void onCancel() {

    }
}

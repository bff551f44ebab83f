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

/**
 * Deletes a comment after the user confirms, then updates the counters and list.
 */
class CommentDeleteAction implements DialogCallback {

    final BlogPostAdapter adapter;

    final JSONObject comment;

    final int position;


    CommentDeleteAction(BlogPostAdapter blogPostAdapter, JSONObject jSONObject, int i) {
        this.adapter = blogPostAdapter;
        this.comment = jSONObject;
        this.position = i;

    }

    public void onConfirm() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("commentId", comment.optString("id"));
            PulseApi.postForString(adapter.getContext(), "deleteComment", ApiUrls.instance.deleteCommentUrl(bundle), new ResponseCallback() {
                public void onResponse(String str) {
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (jSONObject.has("deleteComment") && jSONObject.getJSONObject("deleteComment").has("result") && jSONObject.getJSONObject("deleteComment").getString("result").equalsIgnoreCase("success")) {
                            String optString = adapter.items.getJSONObject(position).optString("id");
                            ArrayList arrayList = new ArrayList();
                            // createPair gives the positions to refresh, a position whose
                            // repliesCount drops, and how many replies went with the comment.
                            // Flags come from viewType 16 or 17.
                            Pair createPair = BlogPostAdapter.accessBuildTextPair(adapter, optString, adapter.items.getJSONObject(position).optString("parentCommentId"), adapter.items.getJSONObject(position).getInt("viewType") == 16, adapter.items.getJSONObject(position).getInt("viewType") == 17);
                            int i = 0;
                            int i2 = 0;
                            // Without a pair, nothing is refreshed and both values stay 0.
                            if (createPair != null) {
                                arrayList = (ArrayList) createPair.first;
                                i = ((Integer) ((Pair) createPair.second).first).intValue();
                                i2 = ((Integer) ((Pair) createPair.second).second).intValue();
                            }
                            // The header item holds the total comment count: drop the comment and its replies
                            int parseInt = Integer.parseInt(adapter.items.getJSONObject(0).getString("commenttvNo"));
                            JSONObject jSONObject2 = adapter.items.getJSONObject(0);
                            String str2 = "commenttvNo";
                            // Example: 10 comments, and a deleted comment with 3 replies, gives 10
                            // - 3 - 1 = 6. A count of 0 stays 0.
                            Object valueOf = parseInt > 0 ? Integer.valueOf((Integer.parseInt(adapter.items.getJSONObject(0).getString(str2)) - i2) - 1) : Integer.valueOf(0);
                            jSONObject2.put(str2, valueOf);
                            // A negative position skips the replies counter.
                            if (i >= 0 && adapter.items.getJSONObject(i).optInt("repliesCount", 0) > 0) {
                                JSONObject jSONObject3 = adapter.items.getJSONObject(i);
                                String str3 = "repliesCount";
                                jSONObject3.put(str3, Integer.valueOf((adapter.items.getJSONObject(i).optInt(str3) - i2) - 1));
                            }
                            if (arrayList != null) {
                                // Walks positions from the end, so if refreshing removes items,
                                // positions not yet handled keep their index.
                                for (int size = arrayList.size() - 1; size >= 0; size--) {
                                    adapter.refreshCommentAt(((Integer) arrayList.get(size)).intValue());
                                }
                            }
                            // Only a ForumDetailActivity host is asked to reload.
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

    public void onCancel() {

    }
}

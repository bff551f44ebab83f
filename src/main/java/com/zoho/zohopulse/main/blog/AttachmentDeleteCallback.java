/*
 * Handles the server reply to an attachment delete on a post or comment: on success it removes the
 * attachment's view and its JSON entry, then redraws the attachment list. The view's tag holds the
 * attachment's index, which must match both the child index in the layout and the index in the
 * array. The attachments array is a one-element holder, so every listener built with the same
 * holder sees the shortened list.
 */
package com.zoho.zohopulse.main.blog;

import com.zoho.zohopulse.main.blog.BlogPostAdapter.PostViewHolder;
import callback.ResponseCallback2;

import app.util.ExceptionLogger;

import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

class AttachmentDeleteCallback implements ResponseCallback2 {

    final BlogPostAdapter adapter;

    final LinearLayout layout;

    final View view;

    /**
     * One-element holder whose slot can be replaced and read by other callbacks.
     */
    final JSONArray[] attachments;

    final JSONObject postObject;

    final int position;

    final PostViewHolder holder;


    AttachmentDeleteCallback(BlogPostAdapter adapter, LinearLayout layout, View view, JSONArray[] attachments, JSONObject postObject, int position, PostViewHolder holder) {
        this.adapter = adapter;
        this.layout = layout;
        this.view = view;
        this.attachments = attachments;
        this.postObject = postObject;
        this.position = position;
        this.holder = holder;

    }

    public void onSuccess(JSONObject response) {
        try {
            if (response.has("deleteStreamFile") && response.getJSONObject("deleteStreamFile").has("result") && response.getJSONObject("deleteStreamFile").getString("result").equalsIgnoreCase("success")) {
                // Tag "2" removes the third child view here and the third array entry next, so
                // both stay aligned.
                layout.removeViewAt(Integer.parseInt(view.getTag().toString()));
                attachments[0].remove(Integer.parseInt(view.getTag().toString()));
                // The updated array is written back to the bound post and to the adapter's own
                // item, so a later rebind shows the same list.
                postObject.put("attachments", attachments[0]);
                adapter.items.getJSONObject(position).put("attachments", attachments[0]);
                adapter.addAttachments(holder, postObject, position, layout);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Failures are ignored, so the attachment stays on screen.
     */
    public void onError(String str) {

    }
}

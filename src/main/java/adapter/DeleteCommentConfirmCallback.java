/*
 * Handles the confirm button of a delete-comment dialog by posting a delete request for the
 * comment on behalf of the current user. The reply goes to a DeleteCommentResponseCallback, which
 * keeps this object and reads its adapter and comment. Cancel does nothing.
 */
package adapter;

import callbacks.DialogCallback;

import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.util.ErrorLogger2;

import android.os.Bundle;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

class DeleteCommentConfirmCallback implements DialogCallback {
    final FeedAdapter  feedAdapter;
    final JSONObject   comment;
    /**
     * Row index at the time the dialog was built. The response handler does not read it and finds
     * the comment again by id.
     */
    final int          position;

    DeleteCommentConfirmCallback(FeedAdapter feedAdapter, JSONObject comment, int position) {
        this.feedAdapter = feedAdapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        try {
            Bundle b = new Bundle();
            b.putString("scopeID", AppController.getInstance().getCurrentUserId());
            b.putString("commentId", comment.optString("id"));

            // Any exception while building the URL or sending the request is caught below and only
            // logged, so the user sees no error.
            String url_get_Comments = ApiUrls.instance.deleteCommentUrl(b);
            PulseApi.postForString(
                    FeedAdapter.getContext(feedAdapter),
                    "deleteComment",
                    url_get_Comments,
                    new DeleteCommentResponseCallback(DeleteCommentConfirmCallback.this)
            );

        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }

    @Override
    public void onCancel() { /* no-op */ }
}

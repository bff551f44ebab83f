/*
 * Handles the reply to a feed row delete. On success it dismisses the progress dialog, then either
 * closes a conversation screen or removes the row and refreshes the list. Closing the conversation
 * screen reports isDeleted and the caller's list position. When the removal empties the list, the
 * host may react first. A failure or an unexpected reply shows a request-failed toast and
 * dismisses the dialog.
 */
package adapter;

import callbacks.ResponseCallback2;

import app.util.ActivityUtils;
import app.util.StringResolver;

import android.app.ProgressDialog;
import android.content.Intent;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.ScheduledPost.MyScheduledPostActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;

import org.json.JSONObject;

import app.res.ResourceIds;

class DeleteStreamResponseCallback implements ResponseCallback2 {
    final DeleteStreamConfirmCallback confirmCallback;
    final ProgressDialog progressDialog;

    DeleteStreamResponseCallback(DeleteStreamConfirmCallback confirmCallback, ProgressDialog dialog) {
        this.confirmCallback = confirmCallback;
        this.progressDialog = dialog;
    }

    @Override
    public void onFailure(String errorMessage) {
        ActivityUtils.showShortToast(new StringResolver().localizeModuleNames(FeedAdapter.getContext(confirmCallback.feedAdapter), ResourceIds.requestFailed));
        ActivityUtils.dismissDialog(progressDialog);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Success is detected by finding the exact text "result":"success" anywhere in the
        // serialized reply, whatever key encloses it. Different spacing or letter case in that
        // text counts as failure.
        if (jsonObject.toString().contains("\"result\":\"success\"")) {
            ActivityUtils.dismissDialog(progressDialog);

            if (FeedAdapter.getContext(confirmCallback.feedAdapter) instanceof ConversationActivity) {
                Intent intent = new Intent();
                intent.putExtra("isDeleted", true);
                // The incoming position extra is copied onto the result only when the activity was
                // started with one; -1 is the default used when reading it.
                if (((ConversationActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).getIntent() != null && ((ConversationActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).getIntent().hasExtra("position")) {
                    intent.putExtra("position", ((ConversationActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).getIntent().getIntExtra("position", -1));
                }
                ((ConversationActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).setResult(11, intent);
                ((ConversationActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).finish();
            } else {
                // Removal uses the index saved when the dialog opened. JSONArray.remove shifts
                // every later item down by one.
                confirmCallback.feedAdapter.items.remove(confirmCallback.position);
                // Host-specific handling runs only when the list is now empty. The checks run in
                // order, so a BaseActivity host never reaches the other branches.
                if (confirmCallback.feedAdapter.items.length() == 0) {
                    if (FeedAdapter.getContext(confirmCallback.feedAdapter) instanceof BaseActivity) {
                        ((BaseActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).hideBottomActions();
                        ((BaseActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).expandAppBar();
                    } else if (FeedAdapter.getContext(confirmCallback.feedAdapter) instanceof MyScheduledPostActivity) {
                        ((MyScheduledPostActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).refreshList();
                    } else if (FeedAdapter.getContext(confirmCallback.feedAdapter) instanceof GroupDetailTabActivity) {
                        ((GroupDetailTabActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).sendJsonArrayToFeed(confirmCallback.feedAdapter.items);
                    }
                }
                // The adapter refresh runs after any host handling, for both empty and non-empty
                // lists.
                confirmCallback.feedAdapter.refreshItems();
            }
        } else {
            ActivityUtils.showShortToast(new StringResolver().localizeModuleNames(FeedAdapter.getContext(confirmCallback.feedAdapter), ResourceIds.requestFailed));
            ActivityUtils.dismissDialog(progressDialog);
        }
    }
}

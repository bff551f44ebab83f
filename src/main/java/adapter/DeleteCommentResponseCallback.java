/*
 * Processes the server reply to a comment delete. On success it finds the comment's current row by
 * id and asks the adapter for the rows to refresh and the parent and reply levels. It then lowers
 * the conversation's comment counter and the parent's reply count, refreshes the affected rows in
 * reverse order, asks the hosting activity to reload, and shows a toast. The comment id is
 * captured at construction, so rows that move while the request is in flight do not misdirect the
 * update. Any parse or update failure is logged.
 */
package adapter;

import callbacks.ResponseCallback;

import app.util.ActivityUtils;
import app.util.ErrorLogger2;
import app.util.StringResolver;

import android.util.Pair;

import com.zoho.zohopulse.main.comment.ArticlesCommentListActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.res.ResourceIds;

class DeleteCommentResponseCallback implements ResponseCallback {
    final DeleteCommentConfirmCallback confirmCallback;
    final String commentId;

    DeleteCommentResponseCallback(DeleteCommentConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
        // Captured once from the confirm callback's comment, so the later lookup does not depend
        // on the row index saved when the dialog opened.
        this.commentId = confirmCallback.comment.optString("id");
    }

    /**
     * Linear scan of the adapter's items that returns the first row whose id matches, or -1.
     * Entries that are not objects are skipped.
     */
    private int currentPosition() {
        for (int i = 0; i < confirmCallback.feedAdapter.items.length(); i++) {
            JSONObject item = confirmCallback.feedAdapter.items.optJSONObject(i);
            if (item != null && commentId.equals(item.optString("id"))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            JSONObject obj = new JSONObject(responseString);
            // Success requires deleteComment.result to equal success, ignoring case. Any other
            // shape of reply shows the request-failed toast.
            if (obj.has("deleteComment") &&
                    obj.getJSONObject("deleteComment").has("result") &&
                    obj.getJSONObject("deleteComment").getString("result").equalsIgnoreCase("success")) {

                // Ids and viewType are read at the row that currently holds the deleted comment,
                // before any count changes.
                int position = currentPosition();
                // If the comment is no longer in the list, position is -1 and this lookup throws.
                // The outer catch then logs it, and none of the counts, rows or toasts below are
                // touched.
                String currentCommentId = confirmCallback.feedAdapter.items.getJSONObject(position).optString("id");
                String parentCommentId = confirmCallback.feedAdapter.items.getJSONObject(position).optString("parentCommentId");

                ArrayList<Integer> idsToRemove = null;
                // buildPair receives the row's own id, its parent id, and whether the row's
                // viewType is 16 or 17. A null result leaves nothing to refresh and both levels at
                // 0.
                Pair<ArrayList<Integer>, Pair<Integer, Integer>> result = FeedAdapter.buildPair(
                        confirmCallback.feedAdapter,
                        currentCommentId,
                        parentCommentId,
                        confirmCallback.feedAdapter.items.getJSONObject(position).getInt("viewType") == 16,
                        confirmCallback.feedAdapter.items.getJSONObject(position).getInt("viewType") == 17
                );

                // Defaults used when buildPair returns null: parent row index 0 and zero replies
                // removed.
                int parentLevel = 0;
                int childLevel = 0;

                if (result != null) {
                    idsToRemove = result.first;
                    parentLevel = result.second.first;
                    childLevel = result.second.second;
                }

                if (FeedAdapter.getContext(confirmCallback.feedAdapter) instanceof ConversationActivity) {
                    // In a conversation screen, row 0 holds the comment counter as a string. A
                    // positive value drops by childLevel plus one for the deleted comment itself;
                    // for example, 10 with childLevel 2 becomes 7. A value of 0 or below is stored
                    // as 0. A non-numeric value throws and is logged.
                    confirmCallback.feedAdapter.items.getJSONObject(0)
                            .put("commenttvNo",
                                    (Integer.parseInt(confirmCallback.feedAdapter.items.getJSONObject(0).getString("commenttvNo")) > 0)
                                            ? (Integer.parseInt(confirmCallback.feedAdapter.items.getJSONObject(0).getString("commenttvNo")) - childLevel - 1)
                                            : 0
                            );
                }

                // Only a positive repliesCount is reduced, and only by childLevel; for example, 5
                // with childLevel 2 becomes 3. With a null result parentLevel is 0, so row 0 is
                // the one checked.
                if (parentLevel >= 0 && confirmCallback.feedAdapter.items.getJSONObject(parentLevel).optInt("repliesCount", 0) > 0) {
                    confirmCallback.feedAdapter.items.getJSONObject(parentLevel)
                            .put("repliesCount", confirmCallback.feedAdapter.items.getJSONObject(parentLevel).optInt("repliesCount") - childLevel);
                }

                if (idsToRemove != null) {
                    // Walking from the last entry to the first keeps the remaining lower indices
                    // valid if a refresh removes rows.
                    for (int t = idsToRemove.size() - 1; t >= 0; t--) {
                        FeedAdapter.refreshRow(confirmCallback.feedAdapter, idsToRemove.get(t));
                    }
                }

                // Each known host type gets its own delayed reload. Any other host only gets the
                // row refreshes above.
                if (FeedAdapter.getContext(confirmCallback.feedAdapter) instanceof ConversationActivity) {
                    ((ConversationActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).refreshAfterDelay();
                } else if (FeedAdapter.getContext(confirmCallback.feedAdapter) instanceof ArticlesCommentListActivity) {
                    ((ArticlesCommentListActivity) FeedAdapter.getContext(confirmCallback.feedAdapter)).refreshAdapterDelayed();
                }

                ActivityUtils.showShortToast(new StringResolver().localizeModuleNames(FeedAdapter.getContext(confirmCallback.feedAdapter), ResourceIds.commentDeleted));

            } else {
                ActivityUtils.showShortToast(new StringResolver().localizeModuleNames(FeedAdapter.getContext(confirmCallback.feedAdapter), ResourceIds.requestFailed));
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}

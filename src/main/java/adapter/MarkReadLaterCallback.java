/*
 * Handles the reply to a mark-as-read-later request for one post. On success it finds the post by
 * id, sets isReadLater, and redraws that row. It then shows a snackbar whose link, through
 * MarkReadLaterClickListener, opens the read-later page. Failure replies are ignored.
 */
package adapter;

import callbacks.ResponseCallback2;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.util.ErrorLogger2;
import app.util.SnackbarHelper;
import app.util.StringResolver;

import com.zoho.zohopulse.BaseActivity2;

import org.json.JSONObject;

class MarkReadLaterCallback implements ResponseCallback2 {
    final FeedAdapter feedAdapter;
    /**
     * The post is found again by this id rather than by a saved position, so the update follows
     * the row if it moved while the request was in flight.
     */
    final String postId;

    MarkReadLaterCallback(FeedAdapter feedAdapter, String postId) {
        this.feedAdapter = feedAdapter;
        this.postId = postId;
    }

    @Override
    public void onFailure(String error) {
        // no-op
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            if (jsonObject.has("markAsReadLater")) {
                JSONObject result = jsonObject.getJSONObject("markAsReadLater");
                // The result is compared ignoring case. Any other value leaves the row and the
                // screen unchanged.
                if (result.has("result") && result.getString("result").equalsIgnoreCase("success")) {
                    // If findIndexById gives an index outside the list, getJSONObject throws and
                    // the exception is logged, so no snackbar appears.
                    int index = feedAdapter.findIndexById(postId);
                    feedAdapter.items.getJSONObject(index).put("isReadLater", true);
                    feedAdapter.notifyItemChangedOnMain(index);
                    MarkReadLaterClickListener markReadLaterClickListener = new MarkReadLaterClickListener(MarkReadLaterCallback.this);

                    // The content frame is passed as the view argument only when the host is a
                    // BaseActivity2; other hosts pass null.
                    SnackbarHelper.showLinkSnackbarWithListener(FeedAdapter.getContext(feedAdapter),
                            new StringResolver().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.readLaterAdded),
                            new StringResolver().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.readLaterMessage),
                            new StringResolver().localizeModuleNames(FeedAdapter.getContext(feedAdapter), ResourceIds.readLaterLink),
                            markReadLaterClickListener,
                            FeedAdapter.getContext(feedAdapter) instanceof BaseActivity2 ?
                                    ((BaseActivity2) FeedAdapter.getContext(feedAdapter)).contentFrame : null,
                            ColorIds.snackbarBackground,
                            ColorIds.snackbarText,
                            DrawableIds.snackbarIcon
                    );
                }
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}

/*
 * Long-press handler for a post. It blocks list scrolling and opens the tag view's popup at the
 * pressed view, with a PostLongClickMenuCallback to receive the outcome. One second later it
 * routes touches on the header container to the tag view, so further touches reach the popup.
 */
package adapter;

import adapter.FeedAdapter.FeedViewHolder;

import app.util.ErrorLogger2;

import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

class PostLongClickListener implements View.OnLongClickListener {
    final FeedAdapter feedAdapter;
    final FeedViewHolder holder;
    final JSONObject comment;
    final int position;

    PostLongClickListener(FeedAdapter feedAdapter, FeedViewHolder holder, JSONObject comment, int position) {
        this.feedAdapter = feedAdapter;
        this.holder = holder;
        this.comment = comment;
        this.position = position;
    }

    /**
     * Forwards touches on the header container to the tag view.
     */
    private void attachTouchListener(FeedViewHolder holder) {
        holder.headerContainer.setOnTouchListener(new PostTouchListener(this, holder));
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (feedAdapter.layoutManager instanceof com.zoho.zohopulse.viewutils.CustomLinearLayoutManager) {
                ((com.zoho.zohopulse.viewutils.CustomLinearLayoutManager) feedAdapter.layoutManager).setScrollEnabled(false);
            }
            holder.tagView.show(v, false, holder, FeedAdapter.getContext(feedAdapter),
                    new PostLongClickMenuCallback(PostLongClickListener.this, v));
            // The Handler is bound to the calling thread's looper, the main thread for click
            // events. The 1000 ms delay postpones attaching the touch listener.
            new Handler().postDelayed(() -> attachTouchListener(holder), 1000);
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
        // Returning false reports the long click as not consumed.
        return false;
    }
}

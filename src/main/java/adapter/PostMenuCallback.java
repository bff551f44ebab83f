/*
 * Popup callback bound to one post row. When the popup closes, scrolling is toggled through the
 * custom layout manager if that manager is in use. Picking a reaction forwards its id to the
 * adapter's bindMedia with the captured view, holder, post and position. Unlike the icon-level
 * callback, it changes no icon itself, and any error is logged.
 */
package adapter;

import adapter.FeedAdapter.FeedViewHolder;

import listeners.ItemSelectCallback;

import app.util.ErrorLogger2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

class PostMenuCallback implements ItemSelectCallback {
    final FeedAdapter feedAdapter;
    final View itemView;
    final FeedViewHolder holder;
    final JSONObject comment;
    /**
     * Position captured when the callback was made; it is not read again from the holder.
     */
    final int position;

    PostMenuCallback(FeedAdapter feedAdapter,
                     View itemView,
                     FeedViewHolder holder,
                     JSONObject comment,
                     int position) {
        this.feedAdapter = feedAdapter;
        this.itemView = itemView;
        this.holder = holder;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void setPopupClosed(boolean canScroll) {
        if (feedAdapter.layoutManager instanceof com.zoho.zohopulse.viewutils.CustomLinearLayoutManager) {
            ((com.zoho.zohopulse.viewutils.CustomLinearLayoutManager) feedAdapter.layoutManager).setScrollEnabled(canScroll);
        }
    }

    @Override
    public void onReactionSelected(int id, RecyclerView.ViewHolder holder1) {
        try {
            FeedAdapter.bindMedia(feedAdapter, itemView, holder, comment, position, id);
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}

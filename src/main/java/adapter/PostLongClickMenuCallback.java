/*
 * Callback for the popup opened by a long press on a post. Closing the popup sets list scrolling
 * as the popup asks. Choosing a reaction passes its id and the pressed view to the adapter's
 * bindMedia. bindMedia also gets the holder, post and position from the originating long-click
 * listener.
 */
package adapter;

import listeners.ItemSelectCallback;

import app.util.ErrorLogger2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PostLongClickMenuCallback implements ItemSelectCallback {
    final PostLongClickListener listener;
    final View itemView;

    PostLongClickMenuCallback(PostLongClickListener listener, View itemView) {
        this.listener = listener;
        this.itemView = itemView;
    }

    @Override
    public void setPopupClosed(boolean canScroll) {
        if (listener.feedAdapter.layoutManager instanceof com.zoho.zohopulse.viewutils.CustomLinearLayoutManager) {
            ((com.zoho.zohopulse.viewutils.CustomLinearLayoutManager) listener.feedAdapter.layoutManager).setScrollEnabled(canScroll);
        }
    }

    @Override
    public void onReactionSelected(int id, RecyclerView.ViewHolder holder) {
        try {
            FeedAdapter.bindMedia(listener.feedAdapter, itemView, listener.holder,
                    listener.comment, listener.position, id);
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}

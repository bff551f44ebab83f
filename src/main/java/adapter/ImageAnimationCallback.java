/*
 * Receives the outcome of the reaction popup opened on a post's icon. When the popup closes, list
 * scrolling is enabled or blocked as the popup asks. When a reaction is picked, the icon is set
 * from that reaction's text and the choice goes to the adapter's bindMedia. bindMedia also gets
 * the view, holder, post and position captured at construction.
 */
package adapter;

import adapter.FeedAdapter.FeedViewHolder;

import app.decor.ReactionPopup;

import listeners.ItemSelectCallback;

import app.util.ErrorLogger2;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import app.res.AnimIds;

class ImageAnimationCallback implements ItemSelectCallback {
    final FeedAdapter feedAdapter;
    final FeedViewHolder holder;
    final View itemView;
    final JSONObject comment;
    final int position;

    ImageAnimationCallback(FeedAdapter feedAdapter,
                           FeedViewHolder holder,
                           View itemView,
                           JSONObject comment,
                           int position) {
        this.feedAdapter = feedAdapter;
        this.holder = holder;
        this.itemView = itemView;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void setPopupClosed(boolean canScroll) {
        // Scrolling can only be toggled on the custom layout manager; any other layout manager is
        // left as it is.
        if (feedAdapter.layoutManager instanceof com.zoho.zohopulse.viewutils.CustomLinearLayoutManager) {
            ((com.zoho.zohopulse.viewutils.CustomLinearLayoutManager) feedAdapter.layoutManager).setScrollEnabled(canScroll);
        }
    }

    @Override
    public void onReactionSelected(int id, RecyclerView.ViewHolder holder1) {
        try {
            AnimationUtils.loadAnimation(FeedAdapter.getContext(feedAdapter),
                    AnimIds.blink);
            // The reaction text comes from the holder's content tracker and is upper-cased to pick
            // the icon. itemView must be an ImageView, or the cast throws and the error is logged.
            String s = holder.contentTracker.getReactionText(id, FeedAdapter.getContext(feedAdapter));
            ReactionPopup.setReactionIcon((ImageView) itemView,
                    s.toUpperCase(), FeedAdapter.getContext(feedAdapter), 4);
            // bindMedia receives the row data captured at construction plus the reaction id chosen
            // in the popup.
            FeedAdapter.bindMedia(feedAdapter, itemView, holder, comment, position, id);
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}

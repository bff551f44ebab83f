package adapter;

import adapter.FeedAdapter.FeedViewHolder;

import callbacks.ItemSelectCallback;

import app.util.ErrorLogger2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

/**
 * Same menu handling as PostLongClickMenuCallback, but the row state is held directly. b ignores
 * its holder argument and uses the stored one.
 */
class PostMenuCallback implements ItemSelectCallback {
    final FeedAdapter feedAdapter;
    final View itemView;
    final FeedViewHolder holder;
    final JSONObject comment;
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

    /**
     * Toggles feed scrolling; skipped when the adapter has no layout manager.
     */
    @Override
    public void a(boolean canScroll) {
        if (feedAdapter.layoutManager != null) {
            feedAdapter.layoutManager.setCanScroll(
                    canScroll);
        }
    }

    @Override
    public void b(int id, RecyclerView.F_2 holder1) {
        try {
            FeedAdapter.bindMedia(feedAdapter, itemView, holder, comment, position, id);
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}

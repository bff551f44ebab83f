/*
 * Forwards every touch on the view it is set on to the holder's tag view. It returns false, so the
 * event is not consumed and normal touch handling continues.
 */
package adapter;

import adapter.FeedAdapter.FeedViewHolder;

import android.view.MotionEvent;
import android.view.View;

class PostTouchListener implements View.OnTouchListener {
    final PostLongClickListener listener;
    final FeedViewHolder holder;

    PostTouchListener(PostLongClickListener listener, FeedViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.tagView.handleTouch(event);
        return false;
    }
}

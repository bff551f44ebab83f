/*
 * Opens the reaction popup when a comment is long-pressed. It locks list scrolling while the popup
 * is up and lets the popup unlock it through the callback. After a delay it forwards touches on
 * the event label to the popup. A picked reaction is applied through the adapter to the comment at
 * the bound position.
 */
package com.zoho.zohopulse.main.blog;

import com.zoho.zohopulse.main.blog.BlogPostAdapter.PostViewHolder;
import listeners.ItemSelectCallback;

import app.util.ExceptionLogger;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

class CommentLongClickListener implements View.OnLongClickListener {

    final BlogPostAdapter adapter;

    final PostViewHolder holder;

    final JSONObject object;

    final int position;


    CommentLongClickListener(BlogPostAdapter adapter, PostViewHolder holder, JSONObject object, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.object = object;
        this.position = position;

    }

    public boolean onLongClick(View view) {
        try {

            // Scrolling is locked first so the list does not move under the popup; the popup
            // callback turns it back on.
            if (adapter.layoutManager != null)
                adapter.layoutManager.setScrollEnabled(false);

            final PostViewHolder viewHolder = holder;
            viewHolder.moreOptions.show(view, false, viewHolder, adapter.getContext(), itemCallback(viewHolder, view, object, position));
            // Once the popup is shown, forward touches on the label to it
            new Handler().postDelayed(() -> {
                viewHolder.eventLabel.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent event) {
                        viewHolder.moreOptions.handleTouch(event);
                        // Returning false leaves the label's own touch handling in place after
                        // forwarding.
                        return false;
                    }
                });
            }, 1000);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
        // Returns false, so the long click is not reported as consumed.
        return false;
    }

    /**
     * Builds the popup callback, keeping the holder, the pressed view, the comment and its
     * position so the chosen reaction applies to that row.
     */
    private ItemSelectCallback itemCallback(PostViewHolder postViewHolder, View view, JSONObject comment, int itemPosition) {
        return new ItemSelectCallback() {
            public void onScrollLockChanged(boolean z) {
                if (adapter.layoutManager != null)
                    adapter.layoutManager.setScrollEnabled(z);
            }

            public void onItemSelected(int reactionIndex, RecyclerView.ViewHolder viewHolder) {
                try {

                    BlogPostAdapter.accessApplyReaction(adapter, view, postViewHolder, comment, itemPosition, reactionIndex);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);

                }
            }
        };
    }
}

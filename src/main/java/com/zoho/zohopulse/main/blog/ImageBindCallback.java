package com.zoho.zohopulse.main.blog;

import com.zoho.zohopulse.main.blog.BlogPostAdapter.PostViewHolder;
import listeners.ItemSelectCallback;

import app.decor.ReactionPopup;

import app.res.DimenIds;

import app.util.ExceptionLogger;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

/**
 * Receives the reaction picked from a popup on a post or comment. It animates the reaction icon,
 * swaps in the picked reaction's image and applies the reaction through the adapter. It also
 * passes scroll lock changes from the popup on to the list's layout manager.
 */
class ImageBindCallback implements ItemSelectCallback {

    final BlogPostAdapter adapter;

    final PostViewHolder holder;

    final View view;

    final JSONObject object;

    final int position;


    ImageBindCallback(BlogPostAdapter adapter, PostViewHolder holder, View view, JSONObject object, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
        this.object = object;
        this.position = position;

    }

    /**
     * Forwards the popup's lock flag directly to the list's layout manager; with no layout manager
     * it does nothing.
     */
    public void onScrollLockChanged(boolean z) {
        if (adapter.layoutManager != null)
            adapter.layoutManager.setScrollEnabled(z);
    }

    public void onItemSelected(int reactionIndex, RecyclerView.ViewHolder viewHolder) {
        try {

            // The icon is animated before its image changes, and the reaction is applied last.
            view.startAnimation(AnimationUtils.loadAnimation(adapter.getContext(), DimenIds.reactionAnim));
            String reactionText = holder.moreOptions.getReactionText(reactionIndex, adapter.getContext());
            // The view must be an ImageView. Otherwise the cast throws, and the exception is only
            // logged, so the reaction is not applied either.
            ReactionPopup.setReactionIcon((ImageView) view, reactionText.toUpperCase(), adapter.getContext(), 4);
            BlogPostAdapter.accessApplyReaction(adapter, view, holder, object, position, reactionIndex);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }
}

/*
 * Deferred task that, when run, makes the holder's info label forward its touches to the holder's
 * content tracker through a TouchForwardListener.
 */
package adapter;

import adapter.FeedAdapter.FeedViewHolder;

class TouchAttachRunnable implements Runnable {
    final FeedAdapter feedAdapter;
    final FeedViewHolder holder;

    TouchAttachRunnable(FeedAdapter feedAdapter, FeedViewHolder holder) {
        this.feedAdapter = feedAdapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.infoLabel.setOnTouchListener(new TouchForwardListener(TouchAttachRunnable.this));
    }
}

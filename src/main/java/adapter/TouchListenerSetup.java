/*
 * When run, attaches a TouchForwarder to the holder's comment icon so that its touches also reach
 * the holder's content tracker.
 */
package adapter;

class TouchListenerSetup implements Runnable {
    final FeedAdapter feedAdapter;
    final FeedAdapter.FeedViewHolder holder;

    TouchListenerSetup(FeedAdapter feedAdapter, FeedAdapter.FeedViewHolder holder) {
        this.feedAdapter = feedAdapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.commentIcon.setOnTouchListener(new TouchForwarder(this));
    }
}

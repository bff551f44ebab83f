/*
 * Deferred task that highlights the comment at a fixed row index, reading that row's id only when
 * it runs. A missing row or id is logged, and nothing is highlighted.
 */
package adapter;

import app.util.ErrorLogger2;

class RefreshItemRunnable implements Runnable {
    final FeedAdapter feedAdapter;
    final int position;

    RefreshItemRunnable(FeedAdapter feedAdapter, int position) {
        this.feedAdapter = feedAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            feedAdapter.highlightComment(feedAdapter.items.getJSONObject(position).getString("id"), position);
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}

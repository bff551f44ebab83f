/*
 * Highlights the comment whose id is stored at the given adapter position, when run later.
 */
package com.zoho.zohopulse.main.blog;

import app.util.ExceptionLogger;

class DeferredItemLoader implements Runnable {

    final BlogPostAdapter adapter;

    final int position;


    DeferredItemLoader(BlogPostAdapter blogPostAdapter, int i) {
        this.adapter = blogPostAdapter;
        this.position = i;

    }

    public void run() {

        try {

            // A missing item or id throws, and the error is only logged.
            adapter.setHighlightComment(adapter.items.getJSONObject(position).getString("id"), position);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }

    }
}

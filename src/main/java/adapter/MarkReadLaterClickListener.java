/*
 * Click handler for the read-later snackbar link. It opens the read-later destination for the post
 * id held by the originating callback, titled with the localized read-later title, and only logs
 * errors.
 */
package adapter;

import callbacks.RetryClickListener;

import app.res.ResourceIds;
import app.util.StringResolver;
import app.util.ErrorLogger2;

import android.view.View;

class MarkReadLaterClickListener implements RetryClickListener {
    final MarkReadLaterCallback callback;

    MarkReadLaterClickListener(MarkReadLaterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        try {
            FeedAdapter.openUrl(this.callback.feedAdapter, this.callback.postId, new StringResolver().localizeModuleNames(FeedAdapter.getContext(callback.feedAdapter), ResourceIds.readLaterTitle));

        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }
}

/*
 * Captures ten values at construction and, when run, passes them in the same order to
 * StatusActivity.forwardUploadedFile, so that call can be queued anywhere a Runnable is accepted.
 */
package app.dashboard2;

import android.net.Uri;
import android.webkit.WebView;

import com.zoho.zohopulse.main.StatusActivity;

public final class StatusUpdateRunnable implements Runnable {
    public final StatusActivity activity;
    public final StringBuffer buffer;
    public final int count;
    public final String text;
    public final WebView webView;
    public final long timestamp;
    public final int width;
    public final int height;
    public final boolean flag;
    public final Uri uri;

    public StatusUpdateRunnable(StatusActivity activity, StringBuffer buffer, int count,
                                 String text, WebView webView, long timestamp, int width,
                                 int height, boolean flag, Uri uri) {
        this.activity = activity;
        this.buffer = buffer;
        this.count = count;
        this.text = text;
        this.webView = webView;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.flag = flag;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // The fields are final, so every run repeats the same call with the same values and shares
        // the same StringBuffer instance.
        StatusActivity.forwardUploadedFile(activity, buffer, count, text, webView, timestamp,
                width, height, flag, uri);
    }
}

package app.util;

import android.webkit.WebViewClient;

/**
 * The WebViewClient the app's web views start from; screens extend it and hook page start and
 * finish (the rich text editor waits for its page before loading content).
 */
public class BaseWebViewClient extends WebViewClient {
}

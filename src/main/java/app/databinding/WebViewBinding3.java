/*
 * Abstract holder for a layout that exposes a header text, a progress bar and a WebView.
 * Subclasses locate the three views and pass them to the constructor, which stores them unchanged.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class WebViewBinding3 extends ViewDataBinding  {
    // views
    @NonNull
    public final CustomTextView headerText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    protected WebViewBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView headerText
        , ProgressBar progressBar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}

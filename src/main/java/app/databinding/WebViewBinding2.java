/*
 * Holds the views of a web page screen: a WebView, a loading progress bar, an overlay view and the
 * constraint root. It also holds three variables, a loading flag, a web tab model and a web tab
 * view model, each set through an abstract setter that the concrete binding implements.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.article.WebTabViewModel;
import com.zoho.zohopulse.main.model.WebtabModel;

public abstract class WebViewBinding2 extends ViewDataBinding {
    public final View overlayView;
    public final ProgressBar loaderBar;
    public final ConstraintLayout rootContainer;
    public final WebView webView;
    protected Boolean loading;
    protected WebtabModel task;
    protected WebTabViewModel user;

    public abstract void setLoading(Boolean loading);

    public abstract void setTask(WebtabModel task);

    public abstract void setUser(WebTabViewModel user);

    /**
     * The root container is passed separately from view, the binding's root, so these two
     * parameters need not be the same view.
     */
    protected WebViewBinding2(Object bindingComponent, View view, int localFieldCount, View view2, ProgressBar progressBar, ConstraintLayout root, WebView webView) {
        super(bindingComponent, view, localFieldCount);
        this.overlayView = view2;
        this.loaderBar = progressBar;
        this.rootContainer = root;
        this.webView = webView;
    }
}

/*
 * Declares the views of a web page screen as final fields: a title, an icon, a WebView inside a
 * swipe-to-refresh container, a progress bar and an included toolbar binding. Subclasses pass
 * these views to the protected constructor after the ViewDataBinding arguments.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomSwipeToRefresh;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  /**
   * Unlike the other fields this is a nested binding, so the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding2 includedLayout;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView title, ImageView icon, WebView webView, ConstraintLayout container,
      ProgressBar progress, CustomSwipeToRefresh swipeRefresh, ToolbarBinding2 includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.webView = webView;
    this.container = container;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.includedLayout = includedLayout;
  }
}

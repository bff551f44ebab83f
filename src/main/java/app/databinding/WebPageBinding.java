/*
 * Gives typed access to a screen with a web view, a progress bar, several text views and a
 * divider, plus page variables: a URL, a title, a body, loading and error flags and a
 * PrivacyViewModel. The views are final and set once in the constructor. Each variable has a
 * protected field and an abstract setter, and there are no getters here.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.comments2.PrivacyViewModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class WebPageBinding extends ViewDataBinding {

  /**
   * Boxed like mErrorFlag, so it can be null as well as true or false.
   */
  protected Boolean mLoadingFlag;

  public final WebView webView;

  protected String mPageUrl;

  public final CustomTextView footerText;

  public final CustomTextView headerText;

  public final ConstraintLayout contentLayout;

  public final CustomTextView titleText;

  public final CustomTextView subtitleText;

  public final CustomTextView statusText;

  public final ProgressBar progressBar;

  public final View webDivider;

  protected String mPageTitle;

  protected PrivacyViewModel mPageState;

  protected Boolean mErrorFlag;

  protected String mPageBody;

  /**
   * The views arrive positionally in the order listed here, not in field order, and each one is
   * stored once.
   */
  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, ConstraintLayout contentLayout, CustomTextView subtitleText,
      CustomTextView footerText, CustomTextView headerText, ProgressBar progressBar,
      CustomTextView statusText, WebView webView, View webDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.webView = webView;
    this.webDivider = webDivider;
  }

  public abstract void setPageUrl(String PageUrl);

  public abstract void setPageTitle(String PageTitle);

  public abstract void setLoadingFlag(Boolean LoadingFlag);

  public abstract void setErrorFlag(Boolean ErrorFlag);

  public abstract void setPageBody(String PageBody);

  public abstract void setPageState(PrivacyViewModel PageState);
}

/*
 * Declares the views and bindable variables of a list screen that can show a progress bar, an
 * empty message, a title and subtitle, and an included image row. The constructor only stores
 * views that a subclass has already found. The abstract setters for the title, the subtitle and
 * the three show flags leave it to that subclass how each value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ProgressListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Holds the binding of an included row layout rather than a view, so that row's views are
   * reached through this binding's own fields.
   */
  @NonNull
  public final ImageRowBinding includedLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final CustomTextView subtitleView;

  @NonNull
  public final CustomTextView emptyView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView actionText;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * The three show flags are boxed Booleans, so each can be null as well as true or false.
   */
  @Bindable
  protected Boolean mShowEmpty;

  @Bindable
  protected Boolean mShowLoading;

  @Bindable
  protected Boolean mShowError;

  /**
   * Ten views arrive in field order; several parameters share a type, so swapping two would still
   * compile and bind the wrong views.
   */
  protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageRowBinding includedLayout, ProgressBar progressBar, RecyclerView list,
      CustomTextView titleView, CustomTextView subtitleView, CustomTextView emptyView,
      Barrier barrier, View divider, CustomTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.includedLayout = includedLayout;
    this.progressBar = progressBar;
    this.list = list;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.emptyView = emptyView;
    this.barrier = barrier;
    this.divider = divider;
    this.actionText = actionText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  public abstract void setShowLoading(@Nullable Boolean showLoading);

  public abstract void setShowError(@Nullable Boolean showError);

  public abstract void setSubtitle(@Nullable String subtitle);
}

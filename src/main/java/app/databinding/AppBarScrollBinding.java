/*
 * Holds direct references to the eleven views of an app-bar layout with a scrolling body, plus one
 * bindable RewardBadgeViewModel, for concrete subclasses to fill in. The protected constructor
 * passes the binding component, root and local field count to ViewDataBinding and then stores each
 * view, so every field is set before a subclass's own setup runs. The static bind overloads wrap
 * an already inflated view, and the app_bar_scroll layout id picks which binding the data binding
 * library returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResIdsMain;
import rewards.RewardBadgeViewModel;

public abstract class AppBarScrollBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView footerText;

  /**
   * Protected so subclasses can read it during binding; it is assigned through setViewModel, which
   * each concrete subclass implements.
   */
  @Bindable
  protected RewardBadgeViewModel viewModel;

  protected AppBarScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ConstraintLayout body, ProgressBar progress, RecyclerView list,
      ScrollView scroll, AppBarLayout appBar, RelativeLayout layout, CustomTextView titleText,
      CustomTextView subtitleText, View divider, CustomTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.body = body;
    this.progress = progress;
    this.list = list;
    this.scroll = scroll;
    this.appBar = appBar;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable RewardBadgeViewModel viewModel);

  @NonNull
  public static AppBarScrollBinding bind(@NonNull View view) {
    // Uses whatever default component has been registered with DataBindingUtil, which is null when
    // none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppBarScrollBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding class the data binding library creates for this view, so
    // the view must come from that layout for the cast to succeed.
    return (AppBarScrollBinding) ViewDataBinding.bind(bindingComponent, view, ResIdsMain.app_bar_scroll);
  }
}

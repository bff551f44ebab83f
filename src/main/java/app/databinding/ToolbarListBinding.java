/*
 * Declares typed references to a toolbar screen's views, an included ToggleButtonsBinding and two
 * Boolean variables, and leaves binding logic to a concrete subclass. The constructor passes the
 * component, root and local field count to ViewDataBinding. It then stores each reference exactly
 * as given, without looking anything up in the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButtonsBinding noItemsLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RichEditorScroll editorScroll;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView actionText;

  /**
   * Protected and unset here, so they stay null until a subclass assigns them.
   */
  protected Boolean visibleFlag;

  protected Boolean selectedFlag;

  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButtonsBinding noItemsLayout, ConstraintLayout rootLayout, ImageView iconImage,
      CustomTextView titleText, FrameLayout contentFrame, ImageView menuImage,
      ImageView closeImage, RichEditorScroll editorScroll, SwipeRefreshLayout refreshLayout,
      ImageView searchImage, Toolbar toolbar, CustomTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noItemsLayout = noItemsLayout;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.menuImage = menuImage;
    this.closeImage = closeImage;
    this.editorScroll = editorScroll;
    this.refreshLayout = refreshLayout;
    this.searchImage = searchImage;
    this.toolbar = toolbar;
    this.actionText = actionText;
  }

  /**
   * Abstract setters; the subclass decides which field each one writes and how it rebinds.
   */
  public abstract void setEmptyFlag(@Nullable Boolean emptyFlag);

  public abstract void setSearchFlag(@Nullable Boolean searchFlag);
}

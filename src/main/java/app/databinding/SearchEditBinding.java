/*
 * Declares the views and bindable variables of a search header with back and clear buttons, an
 * input field, a title, a count label and a result list. A subclass maps the views and passes them
 * in field order. It also implements the three setters that carry a click listener, a text watcher
 * and a show-clear flag to the views.
 */
package app.databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class SearchEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final CustomTextView countText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final View divider;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected TextWatcher mTextWatcher;

  /**
   * Primitive boolean, unlike the listener fields: it defaults to false and cannot be null, so the
   * setter takes a boolean too.
   */
  @Bindable
  protected boolean mShowClear;

  /**
   * Ten views arrive in the same order as the fields; several parameters share a type, so swapping
   * two would compile and bind the wrong views.
   */
  protected SearchEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView clearButton, LinearLayout headerLayout,
      RecyclerView itemList, CustomTextView titleText, LinearLayout searchContainer,
      CustomEditText searchInput, CustomTextView countText, LinearLayout bottomBar, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.countText = countText;
    this.bottomBar = bottomBar;
    this.divider = divider;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setShowClear(boolean showClear);

  public abstract void setTextWatcher(@Nullable TextWatcher textWatcher);
}

/*
 * Declares the view references and two variables for a language list screen, and offers static
 * bind helpers that attach a binding to an already inflated language_list view. The views are
 * final and set once in the constructor. The two variables live in protected fields that have
 * getters here, and the abstract setters for them are implemented by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.R;
import app.language.LanguageViewModel;
import com.zoho.zohopulse.langualgesettings.LanguageItemModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class LanguageListBinding extends ViewDataBinding {

  public final View listTopDivider;

  public final CustomTextView titleText;

  public final ConstraintLayout listLayout;

  public final View listBottomDivider;

  public final ConstraintLayout contentLayout;

  public final CustomTextView emptyText;

  public final View divider;

  public final ProgressBar progressBar;

  public final RecyclerView languageList;

  /**
   * Returned by getLanguageItem; it is null until a subclass stores a value here, and
   * mLanguageState below works the same way for getLanguageState.
   */
  protected LanguageItemModel mLanguageItem;

  public final CustomTextView subtitleText;

  protected LanguageViewModel mLanguageState;

  /**
   * Takes the views in layout order, not field order, and stores each one once.
   */
  protected LanguageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, CustomTextView subtitleText, View divider, CustomTextView emptyText,
      ConstraintLayout contentLayout, ProgressBar progressBar, ConstraintLayout listLayout,
      RecyclerView languageList, View listTopDivider, View listBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.listLayout = listLayout;
    this.languageList = languageList;
    this.listTopDivider = listTopDivider;
    this.listBottomDivider = listBottomDivider;
  }

  public abstract void setLanguageItem(LanguageItemModel LanguageItem);

  public abstract void setLanguageState(LanguageViewModel LanguageState);

  public LanguageItemModel getLanguageItem() {
    return mLanguageItem;
  }

  public LanguageViewModel getLanguageState() {
    return mLanguageState;
  }

  /**
   * Binds a view that is already inflated with the default binding component.
   */
  public static LanguageListBinding bind(View view) {
    // Delegates to the two-argument overload with the default component held by DataBindingUtil at
    // call time, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LanguageListBinding bind(View view, Object component) {
    // The language_list id tells ViewDataBinding.bind which binding to create for view, and the
    // result is cast to this type.
    return (LanguageListBinding) ViewDataBinding.bind(component, view, R.layout.language_list);
  }
}

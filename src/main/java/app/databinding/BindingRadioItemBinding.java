/*
 * Binds one language choice row. The radio button's text comes from the language item's value, or
 * from a string resource when the value is null. Clicks on the button go to the presenter's
 * onLanguageChecked with the current item and position. Presenter and position are read only at
 * click time, so bits 0x1 and 0x2 affect no view; only the item (0x4) and a full invalidation
 * (0x8) do. setVariable maps ids 137, 181 and 136 onto the three setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.language.LanguageViewModel;
import app.res.ResourceIds;

public class BindingRadioItemBinding extends LanguageRadioBinding implements ClickHandler.Handler {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts emptyKeyBinding = null;
  @Nullable
  private static final SparseIntArray emptySparseArray = null;
  @NonNull
  private final View.OnClickListener clickListener;

  public BindingRadioItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, emptyKeyBinding, emptySparseArray));
  }
  private BindingRadioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (ConstraintLayout) bindings[0]
      );
      this.radioButton.setTag(null);
      this.rowLayout.setTag(null);
    setRootTag(root);
      // ClickHandler receives this binding as its Handler, with the number 1. It is created before
      // invalidateAll so that the first pass, under bit 0x8, can attach it.
      clickListener = new ClickHandler(this, 1);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      com.zoho.zohopulse.langualgesettings.LanguageItemModel languageItem = this.mLanguageItem;
      boolean languageItemValueNotNull = false; // languageItem.value != null
      java.lang.String languageItemValue = null; // languageItem.value
      java.lang.String radioButtonText = null;
      // Mask 0xc means the item changed or everything was invalidated; a null item leaves the
      // value null, which selects the fallback text.
      if ((dirtyFlags & 0xcL) != 0) {
          if (languageItem != null) {
              // languageItem.value
              languageItemValue = languageItem.getValue();
          }
          languageItemValueNotNull = (languageItemValue) != (null);
          if((dirtyFlags & 0xcL) != 0) {
              if(languageItemValueNotNull) {
                      dirtyFlags |= 0x20L;
              }
              else {
                      dirtyFlags |= 0x10L;
              }
          }
      }
      // For example, a value of "English" is shown as is, while a null value or null item shows
      // the ResourceIds.defaultLanguage string; an empty string is not null and is shown empty.
      if ((dirtyFlags & 0xcL) != 0) {
          // without a value the label falls back to a string resource
          radioButtonText = languageItemValueNotNull ? languageItemValue : radioButton.getResources().getString(ResourceIds.defaultLanguage);
      }
      // The listener is attached only on a full invalidation and never needs replacing, because it
      // reads presenter, item and position when clicked.
      if ((dirtyFlags & 0x8L) != 0) {
          this.radioButton.setOnClickListener(clickListener);
      }
      if ((dirtyFlags & 0xcL) != 0) {
          TextViewBindingAdapter.setText(this.radioButton, radioButtonText);
      }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No field is observed here, so every notice is ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * sourceId is not consulted. A null presenter makes the click do nothing, while a null item or
   * position is passed on unchanged.
   */
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        LanguageViewModel presenter = this.mPresenter;
        com.zoho.zohopulse.langualgesettings.LanguageItemModel languageItem = this.mLanguageItem;
        java.lang.Integer position = this.mPosition;

        if (presenter != null) {
            presenter.onLanguageChecked(callbackArg_0, languageItem, position);
        }
  }

   // dirty flag
  private  long mDirtyFlags = -1L;

@SuppressWarnings("unused")
 public void setLanguageItem(@Nullable com.zoho.zohopulse.langualgesettings.LanguageItemModel LanguageItem) {
    this.mLanguageItem = LanguageItem;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
      notifyPropertyChanged(136);
      super.requestRebind();
 }
  /**
   * Unknown ids return false; a value of the wrong type throws ClassCastException from the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      switch(variableId) {
        case 137 /* presenter */ :
          setPresenter((LanguageViewModel) variable);
            break;
        case 181 /* position */ :
          setPosition((java.lang.Integer) variable);
            break;
        case 136 /* languageItem */ :
          setLanguageItem((com.zoho.zohopulse.langualgesettings.LanguageItemModel) variable);
            break;
        default:
          variableSet = false;
      }
      return variableSet;
  }
  @SuppressWarnings("unused")
 public void setPresenter(@Nullable LanguageViewModel Presenter) {
    this.mPresenter = Presenter;
    // No mask in executeBindings checks bit 0x1; the new presenter takes effect on the next click.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
      notifyPropertyChanged(137);
      super.requestRebind();
 }
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    // Likewise, 0x2 triggers no view update; the click handler reads the new position directly.
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
      notifyPropertyChanged(181);
      super.requestRebind();
  }
}

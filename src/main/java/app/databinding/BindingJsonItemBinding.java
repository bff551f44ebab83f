/*
 * Binds one JSON-backed list row. The position goes into the icon's tag and the presenter's click
 * listener onto the icon. The presenter's enabledState LiveData decides whether the icon is
 * VISIBLE or GONE, and TagListViewModel's static helpers draw the JSON object into the badge image
 * and the title. Slot 0 observes the enabledState LiveData and is re-registered on each presenter
 * pass, so a value change sets bit 0x1. Slot 1 observes the presenter itself and is registered in
 * setPresenter. Each setter marks its own bit, so executeBindings redoes only the views whose
 * inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONObject;

import app.dashboard2.TagListViewModel;

public class BindingJsonItemBinding extends JsonItemBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts emptyKeyBinding = null;
  @Nullable
  private static final SparseIntArray emptySparseArray = null;
  @NonNull
  private final LinearLayout rootLayout;

  public BindingJsonItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: 0 is the root, 1 the badge, 2 the title and 3 the icon, as the private
      // constructor casts them.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, emptyKeyBinding, emptySparseArray));
  }
  private BindingJsonItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 2 covers the two observed slots used by updateLiveDataRegistration(0,
      // ...) and updateRegistration(1, ...).
      super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (CustomTextView) bindings[2]
      );
      this.iconView.setTag(null);
      this.badgeView.setTag(null);
      // The root is held here because JsonItemBinding exposes only the three child views.
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.titleText.setTag(null);
    setRootTag(root);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer position = this.position;
    JSONObject jsonData = this.jsonData;
    app.dashboard2.TagListViewModel presenter = this.presenter;
    androidx.lifecycle.LiveData presenterEnabledState = null;
    java.lang.Boolean presenterEnabledStateValue = null;
     int presenterEnabledStateVisibility = 0; // presenter.enabledState ? VISIBLE : GONE
     android.view.View.OnClickListener presenterClickListener = null; // presenter.ClickListener
      // Mask 0x13 means the LiveData's value, the presenter or everything changed. The click
      // listener is reread only under 0x12, since a LiveData change does not affect it.
      if ((dirtyFlags & 0x13L) != 0) {

        if((dirtyFlags & 0x12L) != 0) {
            if(presenter != null) {
                    // read presenter.ClickListener
                    presenterClickListener = presenter.getClickListener();
            }
        }
                if(presenter != null) {
                    // read presenter.enabledState
                    presenterEnabledState = presenter.getEnabledState();
                }
            // Rebinding slot 0 to the current LiveData replaces the registration for the previous
            // presenter's one; a null presenter passes null and observes nothing.
            updateLiveDataRegistration(0, presenterEnabledState);

                    // With a null presenter or LiveData the value stays null, and safeUnbox turns
                    // null into false, which hides the icon.
                    if(presenterEnabledState != null) {
                        // read presenter.enabledState.getValue()
                        presenterEnabledStateValue = (java.lang.Boolean) presenterEnabledState.getValue();
                    }
                    // read safeUnbox(presenter.enabledState.getValue())
                    boolean presenterEnabled = ViewDataBinding.safeUnbox(presenterEnabledStateValue);

                if((dirtyFlags & 0x13L) != 0) {

                    if(presenterEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // For example, enabledState holding true gives VISIBLE, while null or false gives
            // GONE.
            presenterEnabledStateVisibility = (presenterEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
        // With a null presenter, null is passed here and the icon's listener is cleared.
        if ((dirtyFlags & 0x12L) != 0) {
            this.iconView.setOnClickListener(presenterClickListener);
        }
        // The position object itself, null included, is stored as the icon's tag whenever it or
        // everything changed.
        if ((dirtyFlags & 0x14L) != 0) {
            this.iconView.setTag(position);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.iconView.setVisibility(presenterEnabledStateVisibility);
        }
    // Both helpers receive the JSON object as is, null included, whenever it or everything changed
    // (mask 0x18).
    if ((dirtyFlags & 0x18L) != 0) {
                TagListViewModel.setImageColor(this.badgeView, jsonData);
                TagListViewModel.setNameText(this.titleText, jsonData);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is in every mask of executeBindings, so one full pass rebinds all views.
        mDirtyFlags = 0x10L;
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLiveDataChange((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onPresenterChange((app.dashboard2.TagListViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public void setJsonData(@Nullable JSONObject JsonData) {
    this.jsonData = JsonData;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
      notifyPropertyChanged(134);
      super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.position = Position;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
      notifyPropertyChanged(181);
      super.requestRebind();
  }

@Override
  public void setPresenter(@Nullable app.dashboard2.TagListViewModel Presenter) {
      // Registers the new presenter in observed slot 1 before storing it, so its change notices
      // reach onPresenterChange; passing null drops the previous registration.
      updateRegistration(1, Presenter);
    this.presenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
      notifyPropertyChanged(237);
      super.requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
  /**
   * Only fieldId 0 is handled: it sets 0x1 so the next pass rereads enabledState. Returning true
   * lets ViewDataBinding schedule that rebind, while other ids return false and are ignored.
   */
  private boolean onLiveDataChange(androidx.lifecycle.MutableLiveData presenterEnabledState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
 /**
  * A presenter-wide notice (fieldId 0) sets 0x2, the same bit setPresenter uses, so both the
  * listener and the LiveData are reread.
  */
 private boolean onPresenterChange(app.dashboard2.TagListViewModel Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Variables reach this binding only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Binds a list of items into a LinearLayout as chips. setItems and setSelected each store their
 * value in the fields inherited from ItemListBinding2, set a dirty bit and request a rebind.
 * executeBindings then passes the container, the list and the selected flag to
 * BindingAdapters.bindJsonChips. The layout root itself is the container and the only mapped slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.stream.BindingAdapters;

public class BindingListItemBinding extends ItemListBinding2 {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts emptyKeyBinding = null;
  @Nullable
  private static final SparseIntArray emptySparseArray = null;

  public BindingListItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, emptyKeyBinding, emptySparseArray));
  }
  private BindingListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
      );
      this.container.setTag(null);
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
      java.lang.Boolean selected = this.mSelected;
      java.util.ArrayList items = this.mItems;
      // Mask 0x7 covers selected (0x1), items (0x2) and invalidation (0x4), so any change redraws
      // the whole chip set with both current values; null values are passed on as is.
      if ((dirtyFlags & 0x7L) != 0) {
          BindingAdapters.bindJsonChips(this.container, items, selected);
      }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x4 is set, and the 0x7 mask includes it.
        mDirtyFlags = 0x4L;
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
    }
    return false;
  }

  @Override
  public void setSelected(@Nullable java.lang.Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
      // Neither value is observed, so changes made inside the same list are not seen until
      // setItems or invalidateAll is called again.
      notifyPropertyChanged(99);
      super.requestRebind();
  }

  @Override
  public void setItems(@Nullable java.util.ArrayList Items) {
    this.mItems = Items;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
      notifyPropertyChanged(86);
      super.requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

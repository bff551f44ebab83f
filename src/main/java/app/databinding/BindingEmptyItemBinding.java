/*
 * Binding for an item layout with no variables. The constructor maps a one-slot array holding the
 * LinearLayout root, clears its binding tag, links the root to this binding and invalidates.
 * executeBindings only clears the dirty bits, so a rebind changes no view. hasPendingBindings
 * therefore reports true only between invalidateAll and that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BindingEmptyItemBinding extends BaseBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts emptyKeyBinding = null;
  @Nullable
  private static final SparseIntArray emptySparseArray = null;
  /**
   * Kept from slot 0 so its binding tag can be cleared; nothing else in this class reads it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  public BindingEmptyItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, emptyKeyBinding, emptySparseArray));
  }
  private BindingEmptyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      );
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
    setRootTag(root);
      invalidateAll();
  }

  /**
   * With no inputs there is nothing to push into views; clearing the bits under the lock makes
   * hasPendingBindings return false afterwards.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  // dirty flag
  private  long mDirtyFlags = -1L;
 

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

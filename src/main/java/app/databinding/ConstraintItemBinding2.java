/*
 * Binds a layout made of a single ConstraintLayout with no child views to look up and no
 * variables. A binding pass therefore only clears the pending flag. mapBindings is asked for one
 * slot, the root, and with no id map it resolves nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a bare ConstraintLayout with no variables and no child views. The only dirty bit is
 * 0x1 from invalidateAll().
 */
public class ConstraintItemBinding2 extends BaseBinding2 {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = null;

  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts with all bits set so the binding counts as pending until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1L;

  public ConstraintItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
  }

  private ConstraintItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so there are no observed objects whose changes could reach onFieldChange.
    super(bindingComponent, root, 0
        );
    this.root = (ConstraintLayout) bindings[0];
    // Clears the layout's marker tag once mapping is done; setRootTag then ties this binding to
    // the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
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
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

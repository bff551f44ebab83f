/*
 * Binding for a screen with a toolbar, a search bar, a swipe-refresh content area, a web view, an
 * empty-state text and a progress bar; it binds no variables. The constructor maps twelve slots,
 * the root plus eleven views found by id. It passes the eleven views to ToolbarLayoutBinding in
 * that class's parameter order and keeps the ConstraintLayout root for itself. executeBindings
 * only clears the dirty bits, so a rebind never touches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ViewIds;

public class BindingSettingsBinding extends ToolbarLayoutBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts emptyKeyBinding = null;
  private static final SparseIntArray viewIdSparseArray;
  /**
   * Each view id gets a fixed slot from 1 to 11; slot 0 is the root, which is why mapBindings is
   * sized 12.
   */
  static
  {
        viewIdSparseArray = new SparseIntArray();
        viewIdSparseArray.put(ViewIds.toolBar, 1);
        viewIdSparseArray.put(ViewIds.toolbarTitle, 2);
        viewIdSparseArray.put(ViewIds.searchLayout, 3);
        viewIdSparseArray.put(ViewIds.contentView, 4);
        viewIdSparseArray.put(ViewIds.searchClose, 5);
        viewIdSparseArray.put(ViewIds.clearSearch, 6);
        viewIdSparseArray.put(ViewIds.searchBack, 7);
        viewIdSparseArray.put(ViewIds.searchText, 8);
        viewIdSparseArray.put(ViewIds.emptyText, 9);
        viewIdSparseArray.put(ViewIds.webView, 10);
        viewIdSparseArray.put(ViewIds.progressBar, 11);
  }
  @NonNull
  private final ConstraintLayout rootConstraint;

  public BindingSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, emptyKeyBinding, viewIdSparseArray));
  }
  private BindingSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The order follows ToolbarLayoutBinding's parameters, not the slot numbers: slot 6
      // (clearSearch) comes first and slot 1 (toolBar) tenth. Swapping two entries would either
      // fail a cast or bind the wrong view to a field.
      super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[7]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[11]
            , (LinearLayout) bindings[9]
            , (CustomTextView) bindings[3]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[10]
            , (SwipeRefreshLayout) bindings[4]
            , (Toolbar) bindings[1]
            , (CustomTextView) bindings[2]
      );
      this.rootConstraint = (ConstraintLayout) bindings[0];
      this.rootConstraint.setTag(null);
    setRootTag(root);
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only one used, and a pass clears it without binding anything.
        mDirtyFlags = 0x1L;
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

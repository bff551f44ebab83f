/*
 * Binds a constraint layout that holds a header title, subtitle, barrier and recycler list, none
 * of which take bound values. The public constructor maps the view tree into a five-slot array and
 * hands the views to the parent's fields: slot 0 is the root and slots 1 to 4 are the views looked
 * up through VIEW_IDS. The dirty flag only tracks whether a pass is pending. invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResourceIds2;

/**
 * Layout with no bound variables. The only dirty bit is 0x1, set by invalidateAll(), and executeBindings() just clears it.
 */
public class BarrierListBinding2 extends BarrierListBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings fills, and the constructor reads
    // these same indices, so the two must change together.
    VIEW_IDS.put(ResourceIds2.list_header_title, 1);
    VIEW_IDS.put(ResourceIds2.list_header_subtitle, 2);
    VIEW_IDS.put(ResourceIds2.list_header_barrier, 3);
    VIEW_IDS.put(ResourceIds2.list_recycler, 4);
  }

  /**
   * Starts with all bits set so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout root;

  public BarrierListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
  }

  private BarrierListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: slot 2, the subtitle, goes
    // last and slot 3, the barrier, goes second.
    super(bindingComponent, root, 0
        , (CustomTextView) bindings[1]
        , (Barrier) bindings[3]
        , (RecyclerView) bindings[4]
        , (CustomTextView) bindings[2]
        );
    this.root = (ConstraintLayout) bindings[0];
    // The root's marker tag has served its purpose once mapBindings has read it, so it is cleared,
    // and setRootTag then links this binding to the root view.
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

/*
 * Binds a status list row whose four child views are looked up by id and handed to the base class,
 * while this class holds no bound variables, so a rebind only clears the dirty state. Construction
 * maps the views, clears the root layout's tag, tags the root and then schedules one rebind
 * through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResourceIds;

public class ItemStatusBinding extends ProfileImageBinding2 {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is the
    // root layout, so the ids take slots 1 to 4, matching the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.itemStatusImage, 1);
    sViewsWithIds.put(ResourceIds.itemStatusTitle, 2);
    sViewsWithIds.put(ResourceIds.itemStatusSubtitle, 3);
    sViewsWithIds.put(ResourceIds.itemStatusInfo, 4);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1L;

  private ItemStatusBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0, (CustomTextView) bindings[4], (CustomTextView) bindings[3], (ShapeableImageView) bindings[1], (CustomTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  public ItemStatusBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

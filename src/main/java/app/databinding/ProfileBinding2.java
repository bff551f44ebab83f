/*
 * Binds a profile layout that has no data variables. It maps twelve views by id plus the root and
 * passes them to its base class. Its dirty mask serves only to report pending work until the first
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import com.zoho.zohopulse.R;

public class ProfileBinding2 extends MemberListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id names a slot in the 13-slot array from mapBindings; slot 0 is the root, so these ids
    // fill slots 1 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.get_base, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
    sViewsWithIds.put(R.id.followers_title, 3);
    sViewsWithIds.put(R.id.bio_info, 4);
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.list, 6);
    sViewsWithIds.put(R.id.profile_layout, 7);
    sViewsWithIds.put(R.id.cover_pic, 8);
    sViewsWithIds.put(R.id.cover_block, 9);
    sViewsWithIds.put(R.id.edit_cover_pic, 10);
    sViewsWithIds.put(R.id.cover_img, 11);
    sViewsWithIds.put(R.id.profile_Image, 12);
  }
  // views
  private final FrameLayout rootLayout;

  public ProfileBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because nothing observable is registered; the slots are passed in the
    // order given here, not in slot order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (RelativeLayout) bindings[8]
        , (ImageView) bindings[9]
        , (RecyclerView) bindings[12]
        , (CustomTextView) bindings[4]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (CustomTextView) bindings[11]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[6]
        , (CircularImageView) bindings[3]
        , (CustomTextView) bindings[5]
        );
    // The root is the only view whose tag is cleared here.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the single bit 0x1, so hasPendingBindings stays true until executeBindings runs.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to bind; clearing the mask only ends the pending state.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}

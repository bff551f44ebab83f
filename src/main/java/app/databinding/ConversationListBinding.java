/*
 * Binds a list screen's root view and its three included layouts, and keeps the title in step with
 * how many items are selected. The constructor maps the root into 14 view slots, hands the views
 * and includes to the base binding, tags the root and calls invalidateAll to queue a first pass.
 * setSelectedIndex and the field-change callbacks set bits in mDirtyFlags under the instance lock
 * and ask for a rebind. executeBindings later takes and clears those bits, rewrites the title text
 * and its visibility when needed, and then runs each include's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class ConversationListBinding extends BaseFormBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View contentLayout;
  /**
   * The view in slot 1 contains three included layouts, which are loaded into slots 3, 4 and 5 in
   * the order of the name and layout arrays; 14 is the total slot count, the same 14 passed to
   * mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);

  /**
   * Maps plain view ids to slots 6 to 13 of the array that mapBindings fills.
   */
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts.setIncludes(1, 
        new String[] {"loading_screen", "no_items_layout", "conversation_comment_layout"},
        new int[] {3, 4, 5},
        new int[] {R.layout.loading_screen, R.layout.no_items_layout, R.layout.conversation_comment_layout});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.swipeRefreshLayout, 6);
    viewIdMap.put(R.id.itemLayout2, 7);
    viewIdMap.put(R.id.toolbar, 8);
    viewIdMap.put(R.id.separator, 9);
    viewIdMap.put(R.id.titleText, 10);
    viewIdMap.put(R.id.menu_icon, 11);
    viewIdMap.put(R.id.close_icon, 12);
    viewIdMap.put(R.id.list, 13);
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x40. Setters
   * and executeBindings both touch it, so all later reads and writes happen under
   * synchronized(this).
   */
  private long mDirtyFlags = -1;

  private final ConstraintLayout mboundView0;

  /**
   * mapBindings walks root and returns the 14-slot array that the private constructor unpacks.
   */
  public ConversationListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
  }

  /**
   * Only field id 0 sets bit 0x4 and reports a change; any other id returns false and leaves the
   * flags alone.
   */
  private boolean markItemDirty(ImageRowBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
    }
    return false;
  }
  /**
   * Same rule as markItemDirty, using bit 0x1.
   */
  private boolean markLoadingDirty(ToggleButtonsBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
    }
    return false;
  }
  /**
   * Same rule as markItemDirty, using bit 0x2.
   */
  private boolean markCommentDirty(ProgressRowBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes the pending bits and clears them in one locked step, so a setter that runs during this
    // pass marks bits for the next pass and its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer selectedIndex = this.selectedIndex;
    // 0x48 combines 0x8 from setSelectedIndex and 0x40 from invalidateAll, so the title is
    // recomputed after either of them.
    long selectedIndexDirtyFlags = dirtyFlags & 0x48L;
    int titleTextVisibility = 0;
    java.lang.String titleTextValue;
    if (selectedIndexDirtyFlags != 0) {
      // String concatenation turns a null selectedIndex into "null ", while safeUnbox turns the
      // same null into 0.
      java.lang.String countPrefix = selectedIndex + " ";
      int selectedCount = ViewDataBinding.safeUnbox(selectedIndex);
      boolean hasSelection = selectedCount > 0;
      boolean multipleSelected = selectedCount > 1;
      if (selectedIndexDirtyFlags != 0) {
        // Records which branch was taken in the local copy only; these bits are not written back
        // to mDirtyFlags.
        dirtyFlags |= hasSelection ? 0x400L : 0x200L;
      }
      if ((dirtyFlags & 0x48L) != 0) {
        dirtyFlags |= multipleSelected ? 0x100L : 0x80L;
      }
      // Example: for 3 the prefix is "3 ", both tests are true, visibility stays 0 (View.VISIBLE)
      // and the plural n_items_selected_description string is used. For 1 the singular string is
      // used. For 0 or null the title is set to GONE and given the singular string.
      if (!hasSelection) {
        titleTextVisibility = View.GONE;
      }
      titleTextValue = countPrefix + titleText.getResources().getString(multipleSelected ? R.string.n_items_selected_description : R.string.item_selected_description);
    } else {
      // When neither bit is set, this null text is never applied, because the guarded block below
      // is skipped.
      titleTextValue = null;
    }
    if ((dirtyFlags & 0x48L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleTextValue);
      this.titleText.setVisibility(titleTextVisibility);
    }
    // Each include then runs its own pending bindings as part of this pass.
    executeBindingsOn(headerInclude);
    executeBindingsOn(footerInclude);
    executeBindingsOn(progressInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    // The binding has pending work if any of its own bits is set or any of the three includes has
    // work; the checks stop at the first true answer.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerInclude.hasPendingBindings()) {
        return true;
    }
    if (footerInclude.hasPendingBindings()) {
        return true;
    }
    if (progressInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns the bits rather than ORing them: after a full invalidate only 0x40 is set,
        // which still passes the 0x48 test in executeBindings.
        mDirtyFlags = 0x40L;
    }
    // The includes are invalidated before requestRebind, so the scheduled pass also finds work in
    // them.
    headerInclude.invalidateAll();
    footerInclude.invalidateAll();
    progressInclude.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 to 2 match the 3 observed fields passed to the base constructor; any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return markLoadingDirty((ToggleButtonsBinding) object, fieldId);
      case 1 :
        return markCommentDirty((ProgressRowBinding) object, fieldId);
      case 2 :
        return markItemDirty((ImageRowBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setSelectedIndex(java.lang.Integer SelectedIndex) {
    // The value is stored before the bit is set, so a pass triggered by the rebind request reads
    // the new value; property id 182 is then notified.
    this.selectedIndex = SelectedIndex;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(182);
    super.requestRebind();
  }

  private ConversationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the observed-field count that onFieldChange switches over; each argument is the mapped
    // array slot that the base constructor expects at that position.
    super(bindingComponent, root, 3
        , (ImageRowBinding) bindings[4]
        , (ToggleButtonsBinding) bindings[5]
        , (RecyclerView) bindings[13]
        , (ProgressRowBinding) bindings[3]
        , (ImageView) bindings[10]
        , (CustomTextView) bindings[2]
        , (ImageView) bindings[11]
        , (ConstraintLayout) bindings[1]
        , (SwipeRefreshLayout) bindings[12]
        , (ImageView) bindings[9]
        , (Toolbar) bindings[6]
        , (RelativeLayout) bindings[7]
        , (CustomTextView) bindings[8]
        );
        // Looked up by id in root rather than taken from the mapped array.
        this.contentLayout = root.findViewById(com.zoho.zohopulse.R.id.contentLayout);

    // Registers each include as a child binding of this one.
    setContainedBinding(this.footerInclude);
    setContainedBinding(this.progressInclude);
    setContainedBinding(this.headerInclude);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tags that data binding used to locate bound views; setRootTag then links root
    // back to this binding.
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Queues the first full binding pass.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Binds a filter toolbar from four values: a title text, an enabled flag that sets the visibility
 * of an included layout, a list adapter for the item list, and a SelectionProvider that handles
 * clicks on three views. Each setter stores its value, ORs in its dirty bit, notifies its property
 * id and requests a rebind. executeBindings copies and clears the flags under the lock, applies
 * only the steps whose masks match, and then runs the include's pending bindings. The include is
 * local field 0, so its changes set bit 0x1 through onFieldChange, and hasPendingBindings and
 * invalidateAll reach into it as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import adapter.FilterDropdownListAdapter;
import filter.SelectionProvider;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the title, enabled flag, list adapter and SelectionProvider onto the filter toolbar. Dirty
 * bits: 0x1 is the included checkbox layout, 0x2 title, 0x4 enabled, 0x8 item, 0x10 provider and
 * 0x20 full rebind. 0x40 and 0x80 record which enabled branch executeBindings() took.
 */
public class ToolbarFilterBinding extends EditTextLayoutBinding {
  /**
   * Thirteen slots, matching the count passed to mapBindings; slot 5 is the layout that contains
   * the include.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);

  private static final SparseIntArray VIEW_IDS;

  static {
    // The include inside slot 5 gets its binding at slot 7, which is why the constructor reads
    // bindings[7] as a CheckBoxBinding.
    INCLUDES.setIncludes(5, new String[] {"toolbar_dropdown_list_item"}, new int[] {7},
        new int[] {ResIdsMain.toolbar_dropdown_list_item});
    VIEW_IDS = new SparseIntArray();
    // Views found by id take slots 8 to 12, after the include at 7.
    VIEW_IDS.put(ResourceIds2.filter_header_divider, 8);
    VIEW_IDS.put(ResourceIds2.filter_title_divider, 9);
    VIEW_IDS.put(ResourceIds2.filter_search_input, 10);
    VIEW_IDS.put(ResourceIds2.filter_search_divider, 11);
    VIEW_IDS.put(ResourceIds2.filter_anchor, 12);
  }

  // click listeners
  @Nullable
  private ItemClickListener itemClickListener;

  /**
   * Each listener is created on the first pass that has a non-null provider and is reused
   * afterwards; later passes only rebind its handler.
   */
  @Nullable
  private SelectClickListener selectClickListener;

  @Nullable
  private ToggleClickListener toggleClickListener;

  /**
   * Starts with every bit set. invalidateAll() then narrows this to 0x20 before the first pass.
   */
  private long dirtyFlags = -1L;

  public ToolbarFilterBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
  }

  private ToolbarFilterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, id 0, which onFieldChange maps to the included CheckBoxBinding.
    super(bindingComponent, root, 1
        , (CheckBoxBinding) bindings[7]
        , (View) bindings[12]
        , (ImageView) bindings[1]
        , (CustomTextView) bindings[3]
        , (RecyclerView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[9]
        , (View) bindings[11]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[2]
        , (ConstraintLayout) bindings[5]
        , (CustomEditText) bindings[10]
        , (View) bindings[8]
        );
    // Registers the included binding as a child of this one so that it is tracked together with
    // it.
    setContainedBinding(toolbarLayout);
    // Clears the marker tags left from mapping on the views this class binds values or listeners
    // to.
    avatarImage.setTag(null);
    nameText.setTag(null);
    itemList.setTag(null);
    contentLayout.setTag(null);
    labelText.setTag(null);
    valueText.setTag(null);
    footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as well, so a caller waiting on this binding also waits
    // on the include.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is assigned rather than OR-ed. Every mask in executeBindings() (0x22, 0x24, 0x28, 0x30) contains
      // 0x20, so this bit alone forces every branch.
      dirtyFlags = 32;
    }
    // Invalidates the include too, so its next pass redoes all of its own bindings.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the included layout. Only fieldId 0, which means the whole object
        // changed, marks it dirty; any other property change is ignored.
        return markDirty((CheckBoxBinding) object, fieldId);
    }
    return false;
  }

  private boolean markDirty(CheckBoxBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable FilterDropdownListAdapter Item) {
    // item, enabled, title and provider are inherited fields. Every setter follows the same order
    // of store, mark, notify and request rebind, so executeBindings always sees the new value
    // together with its bit.
    this.item = Item;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    // The property ids notified are 2 for item, 189 for the enabled flag, 76 for title and 237 for
    // the callback.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setEnabledFlag(@Nullable Boolean enabledFlag) {
    this.enabled = enabledFlag;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(189);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public void setCallback(@Nullable SelectionProvider Callback) {
    this.provider = Callback;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(237);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final String title = this.title;
    final Boolean enabled = this.enabled;
    final FilterDropdownListAdapter item = this.item;
    final SelectionProvider provider = this.provider;
    // 0x24 is the enabled bit plus the full-rebind bit.
    long enabledDirty = dirtyFlags & 0x24L;
    // Stays VISIBLE unless the enabled step runs with false. safeUnbox turns a null Boolean into
    // false, so setEnabledFlag(null) also hides the include.
    int toolbarVisibility = View.VISIBLE;

    if (enabledDirty != 0) {
      boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
      if (enabledDirty != 0) {
        if (enabledValue) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if (!enabledValue) {
        toolbarVisibility = View.GONE;
      }
    }
    // 0x28 is the item bit plus full rebind; 0x30 is the provider bit plus full rebind.
    long itemDirty = dirtyFlags & 0x28L;
    long providerDirty = dirtyFlags & 0x30L;
    ItemClickListener bindingItemClickListener;
    SelectClickListener bindingSelectClickListener;
    ToggleClickListener bindingToggleClickListener;
    // With no provider, all three listeners are null, so the step below removes click handling
    // from the three views.
    if (providerDirty != 0 && provider != null) {
      if (itemClickListener == null) {
        itemClickListener = new ItemClickListener();
      }
      // bindHandler returns the listener itself here because provider is known to be non-null.
      bindingItemClickListener = itemClickListener.bindHandler(provider);

      if (selectClickListener == null) {
        selectClickListener = new SelectClickListener();
      }
      bindingSelectClickListener = selectClickListener.bindHandler(provider);

      if (toggleClickListener == null) {
        toggleClickListener = new ToggleClickListener();
      }
      bindingToggleClickListener = toggleClickListener.bindHandler(provider);
    } else {
      bindingItemClickListener = null;
      bindingToggleClickListener = null;
      bindingSelectClickListener = null;
    }

    // Example: enabled false with flags 0x4 sets the include's root to GONE, while flags 0x2 alone
    // skip this step and leave the visibility as it was.
    if ((dirtyFlags & 0x24L) != 0) {
      toolbarLayout.getRoot().setVisibility(toolbarVisibility);
    }
    if (providerDirty != 0) {
      // Toggle clicks come from the avatar, item clicks from the name and select clicks from the
      // label.
      this.avatarImage.setOnClickListener(bindingToggleClickListener);
      this.nameText.setOnClickListener(bindingItemClickListener);
      this.labelText.setOnClickListener(bindingSelectClickListener);
    }

    if (itemDirty != 0) {
      // A static helper on SelectionProvider receives the list and the adapter, and it is called
      // even when item is null.
      SelectionProvider.setListAdapter(this.itemList, item);
    }
    // 0x22 is the title bit plus full rebind.
    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.valueText, title);
    }

    // Lets the include apply its own pending bindings in the same pass as this one.
    executeBindingsOn(toolbarLayout);
  }

  /**
   * Forwards a click to the bound provider's onItemClick. One instance is kept per binding and
   * given the new provider whenever the provider changes.
   */
  public static class ItemClickListener implements View.OnClickListener {
    private SelectionProvider handler;

    public ItemClickListener bindHandler(SelectionProvider value) {
      this.handler = value;
      // Returns null for a null provider, so the view gets no listener rather than one with a null
      // handler.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      this.handler.onItemClick(view);
    }
  }

  /**
   * Follows the same pattern as ItemClickListener, but forwards the click to onSelectClick.
   */
  public static class SelectClickListener implements View.OnClickListener {
    private SelectionProvider handler;

    public SelectClickListener bindHandler(SelectionProvider value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      this.handler.onSelectClick(view);
    }
  }

  /**
   * Follows the same pattern as ItemClickListener, but forwards the click to onToggleClick.
   */
  public static class ToggleClickListener implements View.OnClickListener {
    private SelectionProvider handler;

    public ToggleClickListener bindHandler(SelectionProvider value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      this.handler.onToggleClick(view);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Binds a searchable list screen to a DependencyViewModel, a list of items and a search query.
 * Each setter, and the observed dependant-type LiveData, sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose inputs changed: the header label with predecessor or successor text and an optional
 * count, the split between empty-state and list views, and the RecyclerView content through
 * DependencyViewModel.bindRecyclerView. The first pass comes from the constructor's invalidateAll
 * and refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import app.tasks.dependency.DependencyViewModel;

public class CommentsListBinding extends SearchBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps these view ids to slots 9 to 12 of the array that mapBindings fills.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Bits: 1 is a dependant-type LiveData change, 2 the search query, 4 the items, 8 the view
     * model and 16 a full refresh. Higher bits are set only inside executeBindings, to record
     * which branch a derived value took.
     */
    private long dirtyFlags;
    private final CustomTextView emptyText;
    /** The views the bind pass names here, held by the base under its own names (slots 2, 4, 6, 9). */
    private final CustomTextView countText2;
    private final View listDivider;
    private final View view3;
    private final View view4;

    static {
        SparseIntArray sParams = new SparseIntArray();
        viewIdMap = sParams;
        sParams.put(ResourceIds2.list_separator, 9);
        viewIdMap.put(ResourceIds2.search_separator, 10);
        viewIdMap.put(ResourceIds2.header_icon, 11);
        viewIdMap.put(ResourceIds2.list_container, 12);
    }

    public CommentsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    /**
     * Called for changes to the LiveData registered as local field 0. Only fieldId 0, a change of
     * the whole value, sets bit 1 and reports the change as handled, so the next pass re-reads the
     * type.
     */
    private boolean onStateChange(androidx.lifecycle.MutableLiveData dependantType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean hasItems;
        DependencyViewModel.DependantType typeValue;
        String dependencyTypeText;
        int emptyVisibility;
        int listVisibility;
        // Copies and clears the pending bits under the lock, so a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.searchQuery;
        ArrayList arrayList = this.items;
        DependencyViewModel model = this.item;
        String text = null;
        // Mask 31 is any input. Mask 29 leaves out the search query, on which neither the label
        // nor the count depends. Mask 20 is items or a full refresh.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 29) != 0) {
                // A null list counts as having no items here. Below, though, it is not treated as
                // empty, so a null list leaves the list views visible and the empty-state views
                // gone.
                hasItems = arrayList != null;
                if ((dirtyFlags & 29) != 0) {
                    if (hasItems) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                androidx.lifecycle.LiveData dependantType = model != null ? model.getDependantType() : null;
                // Re-registers the model's dependant type as local field 0 on each such pass. A
                // new model moves observation to its LiveData, and a null model drops it.
                updateLiveDataRegistration(0, dependantType);
                if (dependantType != null) {
                    typeValue = (DependencyViewModel.DependantType) dependantType.getValue();
                } else {
                    typeValue = null;
                }
                // Any value other than PREDECESSOR, null included, selects the successors text.
                boolean dependencyType = typeValue == DependencyViewModel.DependantType.PREDECESSOR;
                if ((dirtyFlags & 29) != 0) {
                    if (dependencyType) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (dependencyType) {
                    dependencyTypeText = this.countText.getResources().getString(ResourceIds.predecessors);
                } else {
                    dependencyTypeText = this.countText.getResources().getString(ResourceIds.successors);
                }
            } else {
                typeValue = null;
                dependencyTypeText = null;
                hasItems = false;
            }
            if ((dirtyFlags & 20) != 0) {
                boolean isEmpty;
                if (arrayList != null) {
                    isEmpty = arrayList.isEmpty();
                } else {
                    isEmpty = false;
                }
                if ((dirtyFlags & 20) != 0) {
                    if (isEmpty) {
                        dirtyFlags |= 1088;
                    } else {
                        dirtyFlags |= 544;
                    }
                }
                // Empty-state views show only for an empty list, list views otherwise
                emptyVisibility = isEmpty ? View.VISIBLE : View.GONE;
                listVisibility = isEmpty ? View.GONE : View.VISIBLE;
            } else {
                emptyVisibility = 0;
                listVisibility = 0;
            }
        } else {
            typeValue = null;
            dependencyTypeText = null;
            emptyVisibility = 0;
            listVisibility = 0;
            hasItems = false;
        }
        boolean showCount;
        // The count shows only when the list is non-null and holds at least one item. With 3 items
        // the suffix is " (3)" and follows the predecessors or successors text, while an empty or
        // null list leaves the plain text.
        if ((dirtyFlags & 256) != 0) {
            showCount = (arrayList != null ? arrayList.size() : 0) > 0;
        } else {
            showCount = false;
        }
        if ((dirtyFlags & 29) != 0) {
            if (!hasItems) {
                showCount = false;
            }
            if ((dirtyFlags & 29) != 0) {
                if (showCount) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
        } else {
            showCount = false;
        }
        String countSuffix;
        if ((dirtyFlags & 16384) != 0) {
            countSuffix = " (" + (arrayList != null ? arrayList.size() : 0) + ")";
        } else {
            countSuffix = null;
        }
        String countLabel = (dirtyFlags & 29) != 0 ? dependencyTypeText + (showCount ? countSuffix : "") : text;
        // Tags the view held in countText2 with the current dependant type, or with null, whenever
        // the model, its LiveData or everything changed.
        if ((dirtyFlags & 25) != 0) {
            this.countText2.setTag(typeValue);
        }
        // With an empty list, the search icon, emptyText and view3 show, and the RecyclerView,
        // divider and search input hide; otherwise the reverse.
        if ((dirtyFlags & 20) != 0) {
            this.searchIcon.setVisibility(emptyVisibility);
            this.recyclerView.setVisibility(listVisibility);
            this.listDivider.setVisibility(listVisibility);
            this.emptyText.setVisibility(emptyVisibility);
            this.view3.setVisibility(emptyVisibility);
            this.searchInput.setVisibility(listVisibility);
        }
        // The RecyclerView is rebound on a query, items, model or full-refresh change, but not on
        // a dependant-type change alone.
        if ((dirtyFlags & 30) != 0) {
            DependencyViewModel.bindRecyclerView(this.recyclerView, arrayList, str, model);
        }
        if ((dirtyFlags & 29) != 0) {
            TextViewBindingAdapter.setText(this.countText, countLabel);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them. Bit 16 alone satisfies every mask used
            // in executeBindings, so all views refresh.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChange((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each setter stores its value, sets its own bit, notifies observers under its property id and
     * schedules a rebind. The views change only in the next executeBindings.
     */
    @Override // app.databinding.SearchBinding
    public void setItems(ArrayList items) {
        this.items = items;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override // app.databinding.SearchBinding
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override // app.databinding.SearchBinding
    public void setItem(DependencyViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    /**
     * Casts the mapped slots to the base class's views. countText2, listDivider, view3 and view4
     * are extra names for base fields, while emptyText here is the separate view in slot 8.
     */
    private CommentsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CustomTextView) bindings[2], (ImageView) bindings[11], (ImageView) bindings[7], (FrameLayout) bindings[12], (RecyclerView) bindings[5], (View) bindings[4], (View) bindings[6], (ConstraintLayout) bindings[0], (CustomEditText) bindings[3], (View) bindings[10], (CustomTextView) bindings[1], (View) bindings[9]);
        // Every bit stays pending (-1) until invalidateAll below resets the bits to a full refresh
        // and schedules the first pass.
        this.dirtyFlags = -1L;
        this.countText2 = super.emptyText;
        this.listDivider = this.topDivider;
        this.view3 = this.bottomDivider;
        this.view4 = this.rootLayout;
        // Clears the tags the layout used to locate views, so the later setTag in executeBindings
        // starts from null.
        this.countText2.setTag(null);
        this.searchIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.listDivider.setTag(null);
        this.emptyText = (CustomTextView) bindings[8];
        this.emptyText.setTag(null);
        this.view3.setTag(null);
        this.view4.setTag(null);
        this.searchInput.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Rejects every variable id, so callers must use the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

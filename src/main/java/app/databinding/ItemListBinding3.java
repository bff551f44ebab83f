/*
 * Binds a list screen's header, search field, progress bar, item list, empty-state text and image,
 * and footer count and chips to nine variables kept in fields inherited from FragmentListBinding.
 * Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and rewrites only the view
 * groups whose mask overlaps them. Bit 0x200, which invalidateAll sets, is in every mask, so the
 * invalidateAll call in the constructor forces a full first pass. headerText clicks go to the
 * ClickHandler built with this binding as listener, and the model is reached through
 * _internalCallbackOnItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.tasks.dependency.TaskDependencyViewModel;
import app.tasks.dependency.TaskSuggestionListAdapter;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

public class ItemListBinding3 extends FragmentListBinding implements ClickHandler.Listener {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View headerDivider;
    public final android.view.View editText;
    public final android.view.View isRecyclerListVisibility;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry ids but no bindings to slots 11 to 16 of the array that
     * mapBindings fills; the private constructor casts those slots and passes them to the
     * superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit set of bindings that still have to be re-evaluated.
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the root ConstraintLayout; it is kept here only so its tag can
     * be cleared.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached to headerText on any pass where bit 0x200 is
     * dirty.
     */
    private final View.OnClickListener mOnItemClickListener;

    static {
        sViewsWithIds.put(ResourceIds2.header_view, 11);
        sViewsWithIds.put(ResourceIds2.divider_view, 12);
        sViewsWithIds.put(ResourceIds2.header_icon, 13);
        sViewsWithIds.put(ResourceIds2.header_title_text, 14);
        sViewsWithIds.put(ResourceIds2.search_layout, 15);
        sViewsWithIds.put(ResourceIds2.bottom_view, 16);
    }

    /**
     * mapBindings walks root and returns 17 slots, indices 0 to 16, which the private constructor
     * casts to the view types the superclass expects.
     */
    public ItemListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are read and cleared under the same lock the setters use. A setter
        // running at the same time either lands in this snapshot or leaves its bit for the next
        // pass, so no update is lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so every step of this pass sees the same value.
        ArrayList filteredItems = this.filteredItems;
        Boolean isRefreshing = this.isRefreshing;
        Boolean isLoading = this.isLoading;
        String title = this.title;
        ArrayList items = this.items;
        Boolean isEmpty = this.isEmpty;
        Boolean isVisible = this.isVisible;
        TaskDependencyViewModel model = this.model;
        TaskSuggestionListAdapter noAdapter = null;
        int filteredCount;
        String countText;
        int hasFilteredItems;
        // Mask 0x205 covers filteredItems (1), isLoading (4) and invalidateAll (0x200), the inputs
        // of the footer and header-enabled results.
        if ((dirtyFlags & 0x205L) != 0L) {
            long countDirty = dirtyFlags & 0x201L;
            if (countDirty != 0L) {
                if (filteredItems != null) {
                    filteredCount = filteredItems.size();
                } else {
                    filteredCount = 0;
                }
                int plural;
                if (filteredCount > 1) {
                    plural = 1;
                } else {
                    plural = 0;
                }
                // Example: three filtered items give "3 " followed by the plural string. One item
                // gives "1 " and a null list gives "0 ", each followed by the singular string.
                String countPrefix = filteredCount + " ";
                if (countDirty != 0L) {
                    // The high bits set here and in later steps record which branch was taken.
                    // Some later steps test these bits instead of the raw values.
                    dirtyFlags |= plural != 0 ? 8589934592L : 4294967296L;
                }
                countText = countPrefix + footerText.getResources().getString(plural != 0 ? ResourceIds.items_count_plural : ResourceIds.items_count_singular);
            } else {
                countText = null;
                filteredCount = 0;
            }
            // Bit 0x200000 marks a non-null filtered list and gates the size check for
            // hasSelection below; 0x100000 marks a null list.
            if (filteredItems != null) {
                hasFilteredItems = 1;
            } else {
                hasFilteredItems = 0;
            }
            if ((dirtyFlags & 0x205L) != 0L) {
                if (hasFilteredItems != 0) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            countText = null;
            hasFilteredItems = 0;
            filteredCount = 0;
        }
        boolean notRefreshing;
        int progressVisibility;
        if ((dirtyFlags & 0x222L) != 0L) {
            // A null isRefreshing unboxes to false, so it counts as not refreshing.
            boolean safeUnboxIsRefreshing = ViewDataBinding.safeUnbox(isRefreshing);
            if ((dirtyFlags & 0x202L) != 0L) {
                dirtyFlags |= safeUnboxIsRefreshing ? 134217728L : 67108864L;
            }
            notRefreshing = !safeUnboxIsRefreshing;
            if ((dirtyFlags & 0x222L) != 0L) {
                if (notRefreshing) {
                    // 0x28000 combines 0x20000 and 0x8000. These bits later let showItems and the
                    // first items-empty check run only when not refreshing.
                    dirtyFlags |= 0x28000L;
                } else {
                    dirtyFlags |= 0x14000L;
                }
            }
            // The value is applied only under mask 0x202. There it gives VISIBLE while refreshing
            // and GONE otherwise.
            progressVisibility = (dirtyFlags & 0x202L) != 0L && !safeUnboxIsRefreshing ? View.GONE : View.VISIBLE;
        } else {
            progressVisibility = 0;
            notRefreshing = false;
        }
        long visibleDirty = dirtyFlags & 0x2e0L;
        boolean safeUnboxIsVisible;
        if (visibleDirty != 0L) {
            // A null isVisible unboxes to false. The false branch sets bit 0x1000000000, which
            // gates the isEmpty read below.
            safeUnboxIsVisible = ViewDataBinding.safeUnbox(isVisible);
            if (visibleDirty != 0L) {
                if (safeUnboxIsVisible) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            safeUnboxIsVisible = false;
        }
        // A change to model (0x100) or a full rebind fetches the adapter from the model; without a
        // model, the recycler view is given null.
        TaskSuggestionListAdapter suggestionAdapter = (dirtyFlags & 0x300L) != 0L && model != null ? model.getDependencyObserver() : noAdapter;
        int hasSelection;
        // hasSelection is 1 only for a non-null filtered list with at least one item. For example,
        // an empty non-null list gives 0, which hides the footer.
        if ((dirtyFlags & 0x200000L) != 0L && (filteredItems != null ? filteredItems.size() : filteredCount) > 0) {
            hasSelection = 1;
        } else {
            hasSelection = 0;
        }
        int showItems;
        boolean itemsEmpty;
        if ((dirtyFlags & 0x28000L) != 0L) {
            if ((dirtyFlags & 0x20000L) != 0L && items != null) {
                showItems = 1;
            } else {
                showItems = 0;
            }
            if ((dirtyFlags & 0x8000L) != 0L && items != null) {
                itemsEmpty = items.isEmpty();
            } else {
                itemsEmpty = false;
            }
        } else {
            showItems = 0;
            itemsEmpty = false;
        }
        long hiddenDirty = dirtyFlags & 0x1000000000L;
        boolean notEmpty;
        // isEmpty is read only when isVisible is false. A null isEmpty unboxes to false, which
        // makes notEmpty true.
        if (hiddenDirty != 0L) {
            notEmpty = !ViewDataBinding.safeUnbox(isEmpty);
            if (hiddenDirty != 0L) {
                dirtyFlags |= notEmpty ? 524288L : 262144L;
            }
        } else {
            notEmpty = false;
        }
        long listDirty = dirtyFlags & 0x222L;
        int recyclerVisibility;
        int emptyTextVisibility;
        if (listDirty != 0L) {
            boolean showEmpty;
            // The empty state shows only when not refreshing and items is a non-null empty list.
            // Example: not refreshing with an empty list hides recyclerView and shows emptyText;
            // while refreshing, recyclerView stays visible.
            if (notRefreshing) {
                showEmpty = itemsEmpty;
            } else {
                showEmpty = false;
            }
            // While refreshing, showItems is cleared, which keeps the empty image hidden below.
            if (!notRefreshing) {
                showItems = 0;
            }
            if (listDirty != 0L) {
                dirtyFlags |= showEmpty ? 36507222016L : 18253611008L;
            }
            if ((dirtyFlags & 0x222L) != 0L) {
                dirtyFlags |= showItems != 0 ? 2048L : 1024L;
            }
            recyclerVisibility = showEmpty ? View.GONE : View.VISIBLE;
            emptyTextVisibility = showEmpty ? View.VISIBLE : View.GONE;
        } else {
            recyclerVisibility = 0;
            emptyTextVisibility = 0;
            showItems = 0;
        }
        int footerVisibility;
        if ((dirtyFlags & 0x205L) != 0L) {
            if (hasFilteredItems == 0) {
                hasSelection = 0;
            }
            if ((dirtyFlags & 0x201L) != 0L) {
                dirtyFlags |= hasSelection != 0 ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x205L) != 0L) {
                if (hasSelection != 0) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // The footer text, divider and chips are hidden (8, GONE) when there is no selection
            // and shown (0) otherwise.
            if ((dirtyFlags & 0x201L) != 0L && hasSelection == 0) {
                footerVisibility = 8;
            } else {
                footerVisibility = 0;
            }
        } else {
            footerVisibility = 0;
            hasSelection = 0;
        }
        // isLoading decides whether headerText is enabled only when hasSelection holds; a check
        // below clears headerEnabled in every other case.
        boolean headerEnabled = (dirtyFlags & 0x2000000L) != 0L ? ViewDataBinding.safeUnbox(isLoading) : false;
        // items-empty is computed again when showItems (0x800) or notEmpty (0x80000) was recorded,
        // for the image and header steps that follow.
        if ((dirtyFlags & 0x80800L) != 0L && items != null) {
            itemsEmpty = items.isEmpty();
        }
        long imageDirty = dirtyFlags & 0x222L;
        int emptyImageVisibility;
        if (imageDirty != 0L) {
            boolean showEmptyImage;
            // The empty image, written to isRecyclerListVisibility, shows only when not refreshing
            // and items is a non-null empty list.
            if (showItems != 0) {
                showEmptyImage = itemsEmpty;
            } else {
                showEmptyImage = false;
            }
            if (imageDirty != 0L) {
                dirtyFlags |= showEmptyImage ? 8388608L : 4194304L;
            }
            if (!showEmptyImage) {
                emptyImageVisibility = 8;
            } else {
                emptyImageVisibility = 0;
            }
        } else {
            emptyImageVisibility = 0;
        }
        // From here on, itemsEmpty keeps its earlier result only when isVisible is false and
        // isEmpty is not true; otherwise it becomes false.
        if ((dirtyFlags & 0x1000000000L) == 0L || !notEmpty) {
            itemsEmpty = false;
        }
        if ((dirtyFlags & 0x205L) == 0L || hasSelection == 0) {
            headerEnabled = false;
        }
        long headerDirty = dirtyFlags & 0x2e0L;
        int headerVisibility;
        if (headerDirty != 0L) {
            // A true isVisible forces itemsEmpty, which hides headerText, headerDivider and
            // editText. With isVisible false, they hide only for an empty items list while isEmpty
            // is not true.
            if (safeUnboxIsVisible) {
                itemsEmpty = true;
            }
            if (headerDirty != 0L) {
                dirtyFlags |= itemsEmpty ? 536870912L : 268435456L;
            }
            if (itemsEmpty) {
                headerVisibility = 8;
            } else {
                headerVisibility = 0;
            }
        } else {
            headerVisibility = 0;
        }
        // Each view group is written only when its mask overlaps the snapshot, so groups whose
        // inputs did not change keep their state.
        if ((0x205L & dirtyFlags) != 0L) {
            this.headerText.setEnabled(headerEnabled);
        }
        if ((0x200L & dirtyFlags) != 0L) {
            this.headerText.setOnClickListener(mOnItemClickListener);
        }
        if ((dirtyFlags & 0x2e0L) != 0L) {
            this.headerText.setVisibility(headerVisibility);
            this.headerDivider.setVisibility(headerVisibility);
            this.editText.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x222L) != 0L) {
            this.isRecyclerListVisibility.setVisibility(emptyImageVisibility);
            this.emptyText.setVisibility(emptyTextVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        if ((0x210L & dirtyFlags) != 0L) {
            // title is shown as the text of emptyText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, title);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            TaskDependencyViewModel.bindRecyclerView(this.recyclerView, suggestionAdapter);
        }
        if ((dirtyFlags & 0x202L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, countText);
            this.footerText.setVisibility(footerVisibility);
            this.footerDivider.setVisibility(footerVisibility);
            // bindChips receives the filtered list itself, which may be null, whenever
            // filteredItems changes or on a full rebind.
            TaskDependencyViewModel.bindChips(this.chipScroll, filteredItems);
            this.chipScroll.setVisibility(footerVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any setter bit, or the initial all-ones value, has not yet been
        // consumed by executeBindings.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with 0x200 alone. Every mask in executeBindings contains that
            // bit, so the next pass rewrites every view.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so there is never a field
        // change that needs a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnItemClick(int sourceId, View callbackArg_3) {
        // localize variables for thread safety
        String query = this.query;
        TaskDependencyViewModel model = this.model;
        // Without a model the click is ignored. query is read only here: its bit 8 is in no mask,
        // so setting it never redraws a view.
        if (model != null) {
            model.addDependency(callbackArg_3, query);
        }
    }

    @Override
    public void setIsLoading(Boolean isLoading) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // property observers, then request a rebind that runs executeBindings later.
        this.isLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setIsEmpty(Boolean isEmpty) {
        this.isEmpty = isEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setIsRefreshing(Boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setItems(ArrayList items) {
        this.items = items;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public void setFilteredItems(ArrayList filteredItems) {
        this.filteredItems = filteredItems;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public void setModel(TaskDependencyViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    private ItemListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomTextView) bindings[1], (ImageView) bindings[13], (ImageView) bindings[8],
                (CustomTextView) bindings[9], (RecyclerView) bindings[7], (View) bindings[6], (View) bindings[16],
                (ProgressBar) bindings[10], (CustomEditText) bindings[5], (CustomTextView) bindings[3],
                (View) bindings[2], (HorizontalScrollView) bindings[4], (LinearLayout) bindings[15],
                (View) bindings[12], (CustomTextView) bindings[14], (View) bindings[11]);
        // These three views are found by id in root, not taken from the bindings array.
        this.headerDivider = root.findViewById(com.zoho.zohopulse.R.id.headerDivider);
        this.editText = root.findViewById(com.zoho.zohopulse.R.id.editText);
        this.isRecyclerListVisibility = root.findViewById(com.zoho.zohopulse.R.id.isRecyclerListVisibility);

        // Clears the tags that mapBindings used to find the bound views.
        headerText.setTag(null);
        isRecyclerListVisibility.setTag(null);
        emptyText.setTag(null);
        recyclerView.setTag(null);
        headerDivider.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        editText.setTag(null);
        footerText.setTag(null);
        footerDivider.setTag(null);
        chipScroll.setTag(null);
        setRootTag(root);
        // The ClickHandler is given this binding as listener and source id 1.
        mOnItemClickListener = new ClickHandler(this, 1);
        // This runs last, after every view field is assigned, so the first pass can reach all the
        // views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

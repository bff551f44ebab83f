/*
 * Fills the two-list section from four variables. Each setter stores its value, ORs in one dirty
 * bit (first items 1, second items 2, search text 4, presenter 8; invalidateAll uses 16), fires a
 * property-change callback and requests a rebind. executeBindings snapshots and clears those bits
 * under the lock. It then works out visibility and count-label text only for a list whose items
 * changed or on full invalidation. Each RecyclerView is rebound through
 * DependencyViewModel.bindRecyclerView when its items, the search text or the presenter changed.
 * Bits above 16 are scratch flags, set and read within a single pass to choose branches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zoho.zohopulse.R;
import app.tasks.dependency.DependencyViewModel;

public class ListSectionBindingImpl extends ListSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id land in slots 9 to 27. Slots 1 to 8 hold the views the pass writes,
        // and slot 0 is cast to the ConstraintLayout root.
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.contentFrame, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.chevron, 13);
        sViewsWithIds.put(R.id.firstHeader, 14);
        sViewsWithIds.put(R.id.dividerTwo, 15);
        sViewsWithIds.put(R.id.emptyLabel, 16);
        sViewsWithIds.put(R.id.sectionDivider, 17);
        sViewsWithIds.put(R.id.secondHeader, 18);
        sViewsWithIds.put(R.id.barrierTwo, 19);
        sViewsWithIds.put(R.id.subtitle, 20);
        sViewsWithIds.put(R.id.titleBarrier, 21);
        sViewsWithIds.put(R.id.firstDivider, 22);
        sViewsWithIds.put(R.id.avatar2, 23);
        sViewsWithIds.put(R.id.mask2, 24);
        sViewsWithIds.put(R.id.secondDivider, 25);
        sViewsWithIds.put(R.id.sectionTitle, 26);
        sViewsWithIds.put(R.id.sectionDivider2, 27);
    }

    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 16 before
     * any pass reads it.
     */
    private long mDirtyFlags = -1L;

    public ListSectionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots are 0 for the root, 1 to 8 for the bound views and 9 to 27 for the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes,
            sViewsWithIds));
    }

    private ListSectionBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots 1 to 8 feed the list, group, header and count-label arguments that executeBindings
        // later writes.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (FrameLayout) bindings[27],
            (CustomTextView) bindings[16], (Barrier) bindings[19], (CustomTextView) bindings[15],
            (View) bindings[18], (ImageView) bindings[14], (RecyclerView) bindings[2],
            (Group) bindings[6], (CustomTextView) bindings[3], (View) bindings[17],
            (CustomTextView) bindings[1], (View) bindings[13], (NestedScrollView) bindings[12],
            (CustomTextView) bindings[25], (Barrier) bindings[26], (CustomTextView) bindings[22],
            (View) bindings[24], (ImageView) bindings[21], (RecyclerView) bindings[5],
            (Group) bindings[7], (CustomTextView) bindings[8], (View) bindings[23],
            (CustomTextView) bindings[4], (View) bindings[20], (View) bindings[9],
            (CustomTextView) bindings[11]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Tags are cleared on the root and on each view from slots 1 to 8 once mapBindings has
        // located them.
        this.mRoot.setTag(null);
        this.mFirstList.setTag(null);
        this.mFirstGroup.setTag(null);
        this.mFirstHeader.setTag(null);
        this.mCountLabel.setTag(null);
        this.mSecondList.setTag(null);
        this.mSecondGroup.setTag(null);
        this.mSecondHeader.setTag(null);
        this.mSecondCountLabel.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter uses bit 16, and it lies inside every test mask (0x11, 0x12, 0x1d, 0x1e),
            // so the next pass recomputes both lists entirely.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after any setter call or invalidateAll, until executeBindings clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock, so a setter that runs during the pass re-marks
        // its bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList firstItems = mFirstItems;
        ArrayList secondItems = mSecondItems;
        String searchText = mSearchText;
        DependencyViewModel presenter = mPresenter;

        // These default to 0, which equals View.VISIBLE. They are applied only inside the same
        // masks that recompute them, so the defaults never reach a view.
        int firstGroupVisibility = 0;
        int firstGroupVisibility1 = 0;
        int secondGroupVisibility = 0;
        int secondHeaderVisibility = 0;
        int firstSize;
        int secondSize;
        int firstSizeGreaterThan0 = 0;
        int firstSizeGreaterThan3 = 0;
        int secondSizeGreaterThan0 = 0;
        int secondSizeGreaterThan3 = 0;

        int firstItemsNotNull;
        // Runs for a first-items change or full invalidation. It marks 0x40400 so the list gets
        // measured when it is non-null, or 0x20200 when it is null.
        if ((dirtyFlags & 0x1dL) != 0 && (dirtyFlags & 0x11L) != 0) {
            firstItemsNotNull = firstItems != null ? 1 : 0;
            if ((dirtyFlags & 0x11L) != 0) {
                if (firstItemsNotNull != 0) {
                    dirtyFlags |= 0x40400L;
                } else {
                    dirtyFlags |= 0x20200L;
                }
            }
        } else {
            firstItemsNotNull = 0;
        }

        int secondItemsNotNull;
        // Same for the second list on bit 2 or 16: 0x1001000 when non-null, 0x800800 when null.
        if ((dirtyFlags & 0x1eL) != 0 && (dirtyFlags & 0x12L) != 0) {
            secondItemsNotNull = secondItems != null ? 1 : 0;
            if ((dirtyFlags & 0x12L) != 0) {
                if (secondItemsNotNull != 0) {
                    dirtyFlags |= 0x1001000L;
                } else {
                    dirtyFlags |= 0x800800L;
                }
            }
        } else {
            secondItemsNotNull = 0;
        }
        // Reached only after a non-null second list was marked. 0x1000 guards the size > 0 test
        // and 0x1000000 the size > 3 test, and both are set together.
        if ((dirtyFlags & 0x1001000L) != 0) {
            secondSize = secondItems != null ? secondItems.size() : 0;

            secondSizeGreaterThan0 = ((dirtyFlags & 0x1000L) != 0) ? (
                    secondSize > 0
                    ) ?
                    1 : 0 : 0;

            secondSizeGreaterThan3 = ((dirtyFlags & 0x1000000L) != 0) ? (
                    secondSize > 3
                    ) ?
                    1 : 0 : 0;
        }

        // For the first list, 0x40000 gates the size > 0 test and 0x400 gates the size > 3 test.
        if ((dirtyFlags & 0x40400L) != 0) {
            firstSize = firstItems != null ? firstItems.size() : 0;
            if ((dirtyFlags & 0x40000L) != 0) {
                firstSizeGreaterThan0 = (firstSize > 0) ? 1 : 0;
            }
            if ((dirtyFlags & 0x400L) != 0) {
                firstSizeGreaterThan3 = (firstSize > 3) ? 1 : 0;
            }
        }

        // A null list forces both results to 0. Example: 5 items make both the first group and the
        // first header VISIBLE; 2 items show the group but hide the header; null or empty hides
        // both.
        if ((dirtyFlags & 0x11L) != 0) {
            if (firstItemsNotNull == 0) {
                firstSizeGreaterThan3 = 0;
            }
            if (firstItemsNotNull == 0) {
                firstSizeGreaterThan0 = 0;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (firstSizeGreaterThan3 != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // A non-empty list sets 0x400000, which makes the count label below include the size.
            if ((dirtyFlags & 0x11L) != 0) {
                if (firstSizeGreaterThan0 != 0) {
                    dirtyFlags |= 0x404000L;
                } else {
                    dirtyFlags |= 0x202000L;
                }
            }
            // firstGroupVisibility is what mFirstHeader receives, and firstGroupVisibility1 is
            // what mFirstGroup receives, as the setVisibility calls below show.
            firstGroupVisibility = firstSizeGreaterThan3 != 0 ? View.VISIBLE : View.GONE;
            firstGroupVisibility1 = firstSizeGreaterThan0 != 0 ? View.VISIBLE : View.GONE;
        }

        // The second list follows the same rules. More than 0 items shows mSecondGroup and sets
        // 0x100 for the counted label; more than 3 items shows mSecondHeader.
        if ((dirtyFlags & 0x12L) != 0) {
            if (secondItemsNotNull == 0) {
                secondSizeGreaterThan0 = 0;
            }
            if (secondItemsNotNull == 0) {
                secondSizeGreaterThan3 = 0;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (secondSizeGreaterThan0 != 0) {
                    dirtyFlags |= 0x100100L;
                } else {
                    dirtyFlags |= 0x80080L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (secondSizeGreaterThan3 != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            secondGroupVisibility = secondSizeGreaterThan0 != 0 ? View.VISIBLE : View.GONE;
            secondHeaderVisibility = secondSizeGreaterThan3 != 0 ? View.VISIBLE : View.GONE;
        }
        String secondCount;
        // Appends the size in parentheses to the second_list_title string; 4 items give that
        // string followed by " (4)".
        if ((dirtyFlags & 0x100L) != 0) {
            int secondCount2 = secondItems != null ? secondItems.size()
                    : 0;
            secondCount = mSecondCountLabel.getResources().getString(R.string.second_list_title) + " (" + secondCount2;
            secondCount = secondCount + ")";
        } else {
            secondCount = null;
        }

        String countLabelText;
        // Same for the first label with the common_all string; 0x400000 is only set when the first
        // list has items.
        if ((dirtyFlags & 0x400000L) != 0) {
            int firstCount = firstItems != null ? firstItems.size() : 0;
            countLabelText = mCountLabel.getResources().getString(R.string.common_all) + " (" + firstCount;
            countLabelText = countLabelText + ")";
        } else {
            countLabelText = null;
        }
        // With no second items the label is just second_list_title without a count. When neither
        // bit 2 nor bit 16 is set, the text is null and the label is not touched.
        if ((dirtyFlags & 0x12L) != 0) {
            // without items the label shows no count
            if (secondSizeGreaterThan0 == 0) {
                secondCount = mSecondCountLabel.getResources().getString(R.string.second_list_title);
            }
        } else {
            secondCount = null;
        }
        // Same for the first label: common_all alone when the list is null or empty, and untouched
        // unless bit 1 or 16 is set.
        if ((dirtyFlags & 0x11L) != 0) {
            if (firstSizeGreaterThan0 == 0) {
                countLabelText = mCountLabel.getResources().getString(R.string.common_all);
            }
        } else {
            countLabelText = null;
        }

        // The first list is rebound when its items, the search text, the presenter or everything
        // changed (0x1d), but not when only the second items change.
        if ((dirtyFlags & 0x1dL) != 0) {
            DependencyViewModel.bindRecyclerView(mFirstList, firstItems, searchText,
                    presenter);

        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mFirstGroup.setVisibility(firstGroupVisibility1);
            this.mFirstHeader.setVisibility(firstGroupVisibility);
            TextViewBindingAdapter.setText(this.mCountLabel, countLabelText);
        }
        // Under 0x1e the second list is rebound in the same way, skipping changes to the first
        // items only. A search-text change therefore rebinds both lists.
        if ((dirtyFlags & 0x1eL) != 0) {
            DependencyViewModel.bindRecyclerView(mSecondList, secondItems, searchText,
                    presenter);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mSecondGroup.setVisibility(secondGroupVisibility);
            this.mSecondHeader.setVisibility(secondHeaderVisibility);
            TextViewBindingAdapter.setText(this.mSecondCountLabel, secondCount);
        }

    }

    @Override
    public void setSecondItems(@Nullable ArrayList secondItems) {
        // The value is stored before bit 2 is marked, so the pass that reads mSecondItems sees the
        // new list.
        this.mSecondItems = secondItems;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies property-change callbacks with this variable's fixed id, then schedules the
        // pass.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setFirstItems(@Nullable ArrayList firstItems) {
        this.mFirstItems = firstItems;
        synchronized (this) {
            // Bit 1 falls in the masks 0x11 and 0x1d, so it reaches only the first list's rebind,
            // visibility and label.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setSearchText(@Nullable String searchText) {
        this.mSearchText = searchText;
        synchronized (this) {
            // Bit 4 appears only in 0x1d and 0x1e. It rebinds both RecyclerViews but leaves
            // visibility and count labels alone.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable DependencyViewModel presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 8, like search text, triggers only the two bindRecyclerView calls.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

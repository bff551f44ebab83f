/*
 * Drives the visibility of a screen with three lists (items, secondary items, tertiary items),
 * their badges, a progress bar and an included no-items layout, from the boxed flags and lists
 * held by BaseItemListBinding. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then swaps the flags out under the lock, derives a visibility
 * for each view from the bits that changed, and writes only the views whose mask matched. The
 * included no-items binding is invalidated, checked for pending work and executed along with this
 * one. The constructor calls invalidateAll, whose bit 0x800 is in every mask, so the first pass
 * sets every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;

import java.util.ArrayList;

public class ItemListBinding extends BaseItemListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 24 binding slots; the include entry says the view in slot 1 holds the
        // no_items_layout include, whose binding lands in slot 12.
        sIncludes = new IncludedLayouts(24);
        sIncludes.setIncludes(
                1
                ,new String[] {"no_items_layout"}
                ,new int[] {12}
                ,new int[] {R.layout.no_items_layout});
        // Views looked up by id go into slots 13 through 23; together with the include, these fill
        // the 24-slot array that the private constructor unpacks.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge_layout, 13);
        sViewsWithIds.put(R.id.badge_img, 14);
        sViewsWithIds.put(R.id.badge_txt, 15);
        sViewsWithIds.put(R.id.separator, 16);
        sViewsWithIds.put(R.id.header_layout, 17);
        sViewsWithIds.put(R.id.primary_txt, 18);
        sViewsWithIds.put(R.id.secondary_txt, 19);
        sViewsWithIds.put(R.id.middle_barrier, 20);
        sViewsWithIds.put(R.id.detailtxt, 21);
        sViewsWithIds.put(R.id.footertxt, 22);
        sViewsWithIds.put(R.id.footer_barrier, 23);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // runtime
    private long mDirtyFlags = -1;

    public ItemListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 24-element array that the private
        // constructor casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange when the included no-items binding reports a change; it sets
     * bit 0 of mDirtyFlags and returns true, and any other fieldId returns false.
     */
    private boolean onChangeNoItemsLayout(NoItemsLayoutBinding NoItemLayout, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are read into locals once, so every derivation below works from one
        // snapshot even if a setter replaces a field meanwhile.
        Boolean loading = this.mLoading;
        Boolean refreshing = this.mRefreshing;
        Boolean showNoItems = this.mShowNoItems;
        Boolean secondaryBadgeVisible = this.mSecondaryBadgeVisible;
        ArrayList tertiaryItems = this.mTertiaryItems;
        ArrayList items = this.mItems;
        Boolean tertiaryBadgeVisible = this.mTertiaryBadgeVisible;
        Boolean showEmpty = this.mShowEmpty;
        Boolean badgeVisible = this.mBadgeVisible;
        ArrayList secondaryItems = this.mSecondaryItems;
        // Mask 0x90a is loading (0x2), showNoItems (0x8), showEmpty (0x100) and the invalidate-all
        // bit 0x800, the inputs of the no-items visibility.
        long noItemsDirty = dirtyFlags & 0x90aL;
        int noItemsVisibility = View.VISIBLE;
        boolean isLoading;
        boolean notLoading;
        if (noItemsDirty != 0L) {
            isLoading = ViewDataBinding.safeUnbox(loading);
            notLoading = !isLoading;
            if (noItemsDirty != 0L) {
                if (notLoading) {
                    // Bits above 0x800 are scratch marks set only in the local copy, recording
                    // which branch was taken so later steps know which values to read; they are
                    // never written back to mDirtyFlags.
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            isLoading = false;
            notLoading = false;
        }
        // Mask 0x806 covers loading, refreshing and 0x800; the mark 0x80000000 records that
        // refreshing is off, which later causes the loading flag to be read.
        long progressDirty = dirtyFlags & 0x806L;
        boolean showNoItemsView = true;
        boolean notRefreshing;
        if (progressDirty != 0L) {
            notRefreshing = !ViewDataBinding.safeUnbox(refreshing);
            if (progressDirty != 0L) {
                if (notRefreshing) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            notRefreshing = false;
        }
        long secondaryBadgeDirty = dirtyFlags & 0x810L;
        int secondaryBadgeVisibility;
        // A null Boolean unboxes to false, so an unset secondary badge flag gives GONE.
        if (secondaryBadgeDirty != 0L) {
            boolean isSecondaryBadgeVisible = ViewDataBinding.safeUnbox(secondaryBadgeVisible);
            if (secondaryBadgeDirty != 0L) {
                dirtyFlags |= isSecondaryBadgeVisible ? 2097152L : 1048576L;
            }
            secondaryBadgeVisibility = isSecondaryBadgeVisible ? View.VISIBLE : View.GONE;
        } else {
            secondaryBadgeVisibility = View.VISIBLE;
        }
        long tertiaryDirty = dirtyFlags & 0x820L;
        boolean tertiaryEmpty;
        boolean tertiaryNull;
        int tertiaryListVisibility;
        // The tertiary list visibility is fixed here from isEmpty on a non-null list; a null list
        // leaves tertiaryEmpty false, and only the title step further down counts null as empty.
        if (tertiaryDirty != 0L) {
            if (tertiaryItems != null) {
                tertiaryEmpty = tertiaryItems.isEmpty();
            } else {
                tertiaryEmpty = false;
            }
            if (tertiaryDirty != 0L) {
                dirtyFlags |= tertiaryEmpty ? 131072L : 65536L;
            }
            tertiaryNull = tertiaryItems == null;
            if ((dirtyFlags & 0x820L) != 0L) {
                dirtyFlags |= tertiaryNull ? 8388608L : 4194304L;
            }
            tertiaryListVisibility = tertiaryEmpty ? View.GONE : View.VISIBLE;
        } else {
            tertiaryNull = false;
            tertiaryEmpty = false;
            tertiaryListVisibility = View.VISIBLE;
        }
        long itemsDirty = dirtyFlags & 0x840L;
        boolean itemsNull;
        // A non-null list gets the mark 0x10000000000, and only then is isEmpty read further down.
        if (itemsDirty != 0L) {
            itemsNull = items == null;
            if (itemsDirty != 0L) {
                if (itemsNull) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
        } else {
            itemsNull = false;
        }
        long tertiaryBadgeDirty = dirtyFlags & 0x880L;
        int tertiaryBadgeVisibility;
        if (tertiaryBadgeDirty != 0L) {
            boolean isTertiaryBadgeVisible = ViewDataBinding.safeUnbox(tertiaryBadgeVisible);
            if (tertiaryBadgeDirty != 0L) {
                dirtyFlags |= isTertiaryBadgeVisible ? 33554432L : 16777216L;
            }
            tertiaryBadgeVisibility = isTertiaryBadgeVisible ? View.VISIBLE : View.GONE;
        } else {
            tertiaryBadgeVisibility = View.VISIBLE;
        }
        // Mask 0xa00 is setBadgeVisible's bit 0x200 plus 0x800; a null or false value gives GONE.
        long badgeDirty = dirtyFlags & 0xa00L;
        int badgeVisibility;
        if (badgeDirty != 0L) {
            boolean isBadgeVisible = ViewDataBinding.safeUnbox(badgeVisible);
            if (badgeDirty != 0L) {
                dirtyFlags |= isBadgeVisible ? 536870912L : 268435456L;
            }
            badgeVisibility = isBadgeVisible ? View.VISIBLE : View.GONE;
        } else {
            badgeVisibility = View.VISIBLE;
        }
        // Mask 0xc00 is setSecondaryItems's bit 0x400 plus 0x800; the same null-then-empty steps
        // as for the main list follow.
        long secondaryDirty = dirtyFlags & 0xc00L;
        boolean secondaryNull;
        if (secondaryDirty != 0L) {
            secondaryNull = secondaryItems == null;
            if (secondaryDirty != 0L) {
                if (secondaryNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            secondaryNull = false;
        }
        // isLoading was set only when a no-items input changed, so if only refreshing changed (bit
        // 0x4, outside 0x90a) it is still false here and must be read from loading for the
        // progress bar.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            isLoading = ViewDataBinding.safeUnbox(loading);
        }
        boolean itemsEmpty;
        if ((dirtyFlags & 0x10000000000L) != 0L && items != null) {
            itemsEmpty = items.isEmpty();
        } else {
            itemsEmpty = false;
        }
        long tertiaryTitleDirty = dirtyFlags & 0x820L;
        int tertiaryTitleVisibility;
        if (tertiaryTitleDirty != 0L) {
            // Null is folded into empty for the title only, so a null tertiary list hides the
            // title while the list keeps the visibility set earlier.
            if (tertiaryNull) {
                tertiaryEmpty = true;
            }
            if (tertiaryTitleDirty != 0L) {
                dirtyFlags |= tertiaryEmpty ? 34359738368L : 17179869184L;
            }
            tertiaryTitleVisibility = tertiaryEmpty ? View.GONE : View.VISIBLE;
        } else {
            tertiaryTitleVisibility = View.VISIBLE;
        }
        long showEmptyDirty = dirtyFlags & 0x200000000L;
        boolean isShowEmpty;
        if (showEmptyDirty != 0L) {
            isShowEmpty = ViewDataBinding.safeUnbox(showEmpty);
            if (showEmptyDirty != 0L) {
                if (isShowEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            isShowEmpty = false;
        }
        boolean secondaryEmpty;
        // isEmpty is read only for a non-null list marked 0x1000; a null list is then treated as
        // empty, so both the secondary title and list go GONE.
        if ((dirtyFlags & 0x1000L) != 0L && secondaryItems != null) {
            secondaryEmpty = secondaryItems.isEmpty();
        } else {
            secondaryEmpty = false;
        }
        long secondaryVisibilityDirty = dirtyFlags & 0xc00L;
        int secondaryVisibility;
        if (secondaryVisibilityDirty != 0L) {
            if (secondaryNull) {
                secondaryEmpty = true;
            }
            if (secondaryVisibilityDirty != 0L) {
                dirtyFlags |= secondaryEmpty ? 134217728L : 67108864L;
            }
            secondaryVisibility = secondaryEmpty ? View.GONE : View.VISIBLE;
        } else {
            secondaryVisibility = View.VISIBLE;
        }
        // the progress bar shows only while loading and not refreshing
        long progressVisibilityDirty = dirtyFlags & 0x806L;
        int progressVisibility;
        if (progressVisibilityDirty != 0L) {
            // Example: loading true and refreshing false leave isLoading true and the bar VISIBLE;
            // with refreshing true, isLoading is forced false and the bar is GONE.
            if (!notRefreshing) {
                isLoading = false;
            }
            if (progressVisibilityDirty != 0L) {
                dirtyFlags |= isLoading ? 137438953472L : 68719476736L;
            }
            progressVisibility = isLoading ? View.VISIBLE : View.GONE;
        } else {
            progressVisibility = View.VISIBLE;
        }
        long itemsVisibilityDirty = dirtyFlags & 0x840L;
        int itemsVisibility;
        if (itemsVisibilityDirty != 0L) {
            // Example: a null list and an empty list both make itemsEmpty true and hide the title
            // and list; a list with one element leaves them VISIBLE.
            if (itemsNull) {
                itemsEmpty = true;
            }
            if (itemsVisibilityDirty != 0L) {
                dirtyFlags |= itemsEmpty ? 549755813888L : 274877906944L;
            }
            itemsVisibility = itemsEmpty ? View.GONE : View.VISIBLE;
        } else {
            itemsVisibility = View.VISIBLE;
        }
        // the no-items view shows when not loading and either empty flag is set
        boolean isShowNoItems = (dirtyFlags & 0x40000L) != 0L ? ViewDataBinding.safeUnbox(showNoItems) : false;
        // showNoItemsView starts true; when loading is off (mark 0x200000000) it stays true if
        // showEmpty is set and otherwise takes showNoItems, and when loading is on it becomes
        // false. Example: loading false, showEmpty false and showNoItems true set 0x40000, so
        // showNoItems is read as true and the layout is VISIBLE.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (!isShowEmpty) {
                showNoItemsView = isShowNoItems;
            }
        } else {
            showNoItemsView = false;
        }
        long noItemsVisibilityDirty = dirtyFlags & 0x90aL;
        if (noItemsVisibilityDirty != 0L) {
            if (!notLoading) {
                showNoItemsView = false;
            }
            if (noItemsVisibilityDirty != 0L) {
                dirtyFlags |= showNoItemsView ? 32768L : 16384L;
            }
            if (!showNoItemsView) {
                noItemsVisibility = View.GONE;
            }
        }

        // Each view is written only when its mask matched, so views whose inputs did not change
        // keep their current visibility.
        if ((dirtyFlags & 0x90aL) != 0L) {
            this.noItemsLayout.getRoot().setVisibility(noItemsVisibility);
        }
        if ((dirtyFlags & 0x840L) != 0L) {
            itemsTitle.setVisibility(itemsVisibility);
            itemsList.setVisibility(itemsVisibility);
        }
        if ((dirtyFlags & 0xa00L) != 0L) {
            this.itemsBadgeText.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            secondaryTitle.setVisibility(secondaryVisibility);
            secondaryList.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 0x810L) != 0L) {
            secondaryBadgeText.setVisibility(secondaryBadgeVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0L) {
            tertiaryTitle.setVisibility(tertiaryTitleVisibility);
            tertiaryList.setVisibility(tertiaryListVisibility);
        }
        if ((dirtyFlags & 0x880L) != 0L) {
            tertiaryBadgeText.setVisibility(tertiaryBadgeVisibility);
        }
        if ((dirtyFlags & 0x806L) != 0L) {
            progressBar.setVisibility(progressVisibility);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        ViewDataBinding.executeBindingsOn(noItemsLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included no-items binding also counts, so this returns true while
        // either binding has work left.
        if (noItemsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2048 is 0x800, a bit that every view mask contains, so the next pass recomputes
                // and writes every view; assigning it rather than OR-ing it is enough because it
                // already covers every view.
                mDirtyFlags = 2048;
        }
        // The included binding is invalidated too, so its own views are rewritten on the next
        // pass.
        noItemsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the included no-items binding, the single observed field declared by
        // passing 1 to the superclass constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeNoItemsLayout((NoItemsLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setBadgeVisible(@Nullable Boolean BadgeVisible) {
        // Every setter follows one pattern: store the value, set its bit under the lock, notify
        // observers of the property id, then request a rebind; here bit 0x200 feeds mask 0xa00.
        this.mBadgeVisible = BadgeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable ArrayList Items) {
        // Bit 0x40 feeds mask 0x840, the visibility of the items title and list.
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable Boolean Loading) {
        // Bit 0x2 is in both 0x90a and 0x806, so a loading change updates the no-items layout and
        // the progress bar.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(@Nullable Boolean Refreshing) {
        // Bit 0x4 is only in 0x806, so a refreshing change affects the progress bar alone.
        this.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setSecondaryItems(@Nullable ArrayList SecondaryItems) {
        // Bit 0x400 feeds mask 0xc00 for the secondary title and list.
        this.mSecondaryItems = SecondaryItems;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(@Nullable Boolean ShowEmpty) {
        // Bit 0x100 is only in 0x90a, so it affects just the no-items layout.
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setShowNoItems(@Nullable Boolean ShowNoItems) {
        // Bit 0x8 is only in 0x90a, and its value is read only when loading is off and showEmpty
        // is false.
        this.mShowNoItems = ShowNoItems;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setTertiaryItems(@Nullable ArrayList TertiaryItems) {
        // Bit 0x20 feeds mask 0x820, the tertiary title and list.
        this.mTertiaryItems = TertiaryItems;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setTertiaryBadgeVisible(@Nullable Boolean TertiaryBadgeVisible) {
        // Bit 0x80 feeds mask 0x880, the tertiary badge.
        this.mTertiaryBadgeVisible = TertiaryBadgeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    private ItemListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                            @NonNull Object[] bindings) {
        // Passing 1 declares one observed local field, the included binding; each argument is cast
        // from its mapBindings slot, and those slot numbers must agree with the static include and
        // id tables.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[14]
                , (NoItemsLayoutBinding) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[5]
                , (androidx.constraintlayout.widget.Barrier) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[6]
                , (androidx.constraintlayout.widget.Barrier) bindings[20]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[18]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[8]
                , (androidx.constraintlayout.widget.Barrier) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[9]
                , (android.widget.ProgressBar) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[15]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[16]
        );
        // Registers the included binding from slot 12 as contained by this one.
        setContainedBinding(this.noItemsLayout);
        // Clears the tags that marked these views for mapBindings now that the views are held in
        // fields.
        this.itemsTitle.setTag(null);
        this.itemsList.setTag(null);
        this.itemsBadgeText.setTag(null);
        this.secondaryTitle.setTag(null);
        this.secondaryList.setTag(null);
        this.secondaryBadgeText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tertiaryTitle.setTag(null);
        this.tertiaryList.setTag(null);
        this.tertiaryBadgeText.setTag(null);
        this.progressBar.setTag(null);
        this.contentLayout.setTag(null);

        setRootTag(root);
        // Sets 0x800 so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

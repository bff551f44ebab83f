/*
 * Binds a list screen with a title, a subtitle row, a progress bar, a recycler list and an
 * included no-items layout. Every visibility is derived from three Boolean states: loading, empty
 * and error. Setters store a value, set a dirty bit and request a rebind. executeBindings then
 * snapshots the bits and decides which of the progress bar, list, no-items view and subtitle row
 * to show. The included no-items binding is local field 0; it is invalidated and checked for
 * pending work along with this binding, and it is executed at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.AppResources;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class ItemDetailBinding2 extends ProgressListBinding {
    /**
     * Eleven slots in all. Slot 6 is filled with the included no_items_layout binding rather than
     * a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Slots 7 to 10 are found by id. Slots 1 to 5 are the views whose tags the constructor clears,
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"no_items_layout"}, new int[]{6}, new int[]{AppResources.ResIdsMain.noItemsLayout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ResourceIds2.detailDivider, 7);
        sparseIntArray.put(AppResources.ResourceIds2.detailIcon, 8);
        sparseIntArray.put(AppResources.ResourceIds2.detailHeading, 9);
        sparseIntArray.put(AppResources.ResourceIds2.detailBarrier, 10);
    }

    public ItemDetailBinding2(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 11, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 1, (ImageView) bindings[8], (NoItemsLayoutBinding) bindings[6], (ProgressBar) bindings[5], (RecyclerView) bindings[4], (CustomTextView) bindings[9], (CustomTextView) bindings[2], (CustomTextView) bindings[3], (Barrier) bindings[10], (View) bindings[7], (CustomTextView) bindings[1]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Links the included binding to this one, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.includedLayout);
        this.progressBar.setTag(null);
        this.list.setTag(null);
        this.subtitleView.setTag(null);
        this.emptyView.setTag(null);
        this.actionText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a caller waiting for this
        // binding to settle also waits for the child.
        return this.includedLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is part of every mask that executeBindings tests, so a full invalidate
            // rewrites every view. The child is invalidated too, so it is redrawn in the same
            // pass.
            this.dirtyFlags = 64L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoItemsLayout((NoItemsLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNoItemsLayout(NoItemsLayoutBinding object, int fieldId) {
        // Field id 0 stands for a change to any property of the included binding. It is recorded
        // as bit 1, and returning true tells the base class to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            // Bit 16 is only in mask 0x50, so a new subtitle rewrites just the emptyView text.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(Boolean showEmpty) {
        this.mShowEmpty = showEmpty;
        synchronized (this) {
            // Bit 4 is in mask 0x6c, which recomputes the list and no-items visibility but leaves
            // the progress bar alone.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setShowError(Boolean showError) {
        this.mShowError = showError;
        synchronized (this) {
            // The error flag shares mask 0x6c with the empty flag, so it affects only the list and
            // no-items visibility.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setShowLoading(Boolean showLoading) {
        this.mShowLoading = showLoading;
        synchronized (this) {
            // Loading is the only flag in mask 0x48 besides the full refresh, so only it changes
            // the progress bar, subtitleView and emptyView visibility.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 2 pairs with 0x40 in mask 0x42, so a new title rewrites actionText and nothing
            // else.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.mTitle;
        Boolean showEmpty = this.mShowEmpty;
        Boolean showLoading = this.mShowLoading;
        String subtitle = this.mSubtitle;
        Boolean showError = this.mShowError;
        // Mask 0x6c is 4|8|32|64: a change to empty, loading or error, or a full refresh.
        long stateDirty = dirty & 0x6cL;
        int goneVisibility = 8;
        boolean isEmpty;
        boolean isLoading;
        int contentVisibility;
        int progressVisibility;
        if (stateDirty != 0L) {
            // Null states unbox to false.
            isEmpty = ViewDataBinding.safeUnbox(showEmpty);
            isLoading = ViewDataBinding.safeUnbox(showLoading);
            if (stateDirty != 0L) {
                dirty |= isEmpty ? 1048576L : 524288L;
            }
            if ((dirty & 0x6cL) != 0L) {
                if (isLoading) {
                    dirty |= 0x1000L;
                } else {
                    dirty |= 0x800L;
                }
            }
            if ((dirty & 0x48L) != 0L) {
                dirty |= isLoading ? 262144L : 131072L;
            }
            long loadingDirty = dirty & 0x48L;
            if (loadingDirty != 0L) {
                // The progress bar and the content views are exclusive. Loading true gives
                // progress VISIBLE and subtitleView and emptyView GONE (8); loading false gives
                // the reverse.
                progressVisibility = isLoading ? View.VISIBLE : View.GONE;
                boolean notLoading = !isLoading;
                if (loadingDirty != 0L) {
                    dirty |= notLoading ? 1024L : 512L;
                }
                if (notLoading) {
                    contentVisibility = 0;
                } else {
                    contentVisibility = 8;
                }
            } else {
                // These zeros are never applied, because the views that use them are written only
                // under mask 0x48, the same test that guards the branch above.
                contentVisibility = 0;
                progressVisibility = 0;
            }
        } else {
            isEmpty = false;
            isLoading = false;
            contentVisibility = 0;
            progressVisibility = 0;
        }
        // Bit 0x800 was set above only when not loading, so notEmpty is derived only in the
        // not-loading case.
        long notLoadingDirty = dirty & 0x800L;
        boolean notEmpty;
        if (notLoadingDirty != 0L) {
            notEmpty = !isEmpty;
            if (notLoadingDirty != 0L) {
                if (notEmpty) {
                    dirty |= 0x400000L;
                } else {
                    dirty |= 0x200000L;
                }
            }
        } else {
            notEmpty = false;
        }
        long emptyOrLoadingDirty = dirty & 0x6cL;
        boolean hideNoItems = true;
        boolean emptyOrLoading;
        if (emptyOrLoadingDirty != 0L) {
            // emptyOrLoading is true when either flag is true. When it is, the list is hidden no
            // matter what the error flag says.
            if (isEmpty) {
                emptyOrLoading = true;
            } else {
                emptyOrLoading = isLoading;
            }
            if (emptyOrLoadingDirty != 0L) {
                dirty |= emptyOrLoading ? 256L : 128L;
            }
        } else {
            emptyOrLoading = false;
        }
        // hideList starts as the error flag and is widened to empty or loading below
        boolean hideList;
        boolean contentReady;
        // The error flag is read only when it can matter: bit 0x80 (neither empty nor loading) or
        // bit 0x400000 (not loading and not empty).
        if ((dirty & 0x400080L) != 0L) {
            hideList = ViewDataBinding.safeUnbox(showError);
            // contentReady means not loading, not empty and no error. The check further down
            // forces it false in every other case.
            contentReady = (dirty & 0x400000L) != 0L ? !hideList : false;
        } else {
            hideList = false;
            contentReady = false;
        }
        long listDirty = dirty & 0x6cL;
        int listVisibility;
        if (listDirty != 0L) {
            if (emptyOrLoading) {
                hideList = true;
            }
            if (listDirty != 0L) {
                dirty |= hideList ? 16384L : 8192L;
            }
            if (hideList) {
                listVisibility = 8;
            } else {
                listVisibility = 0;
            }
        } else {
            listVisibility = 0;
        }
        // contentReady survives only when the not-loading bit and notEmpty both hold.
        if ((0x800L & dirty) == 0L || !notEmpty) {
            contentReady = false;
        }
        long noItemsDirty = dirty & 0x6cL;
        int noItemsVisibility;
        if (noItemsDirty != 0L) {
            // While loading, the no-items view stays GONE; otherwise it shows unless content is
            // ready. Example: loading false, empty false, error true gives contentReady false, so
            // the no-items view is shown and the list is hidden. Loading true hides both and shows
            // the progress bar.
            if (!isLoading) {
                hideNoItems = contentReady;
            }
            if (noItemsDirty != 0L) {
                dirty |= hideNoItems ? 65536L : 32768L;
            }
            // goneVisibility is 8, which is View.GONE.
            noItemsVisibility = !hideNoItems ? 0 : goneVisibility;
        } else {
            noItemsVisibility = 0;
        }
        if ((dirty & 0x6cL) != 0L) {
            this.includedLayout.getRoot().setVisibility(noItemsVisibility);
            this.list.setVisibility(listVisibility);
        }
        if ((dirty & 0x48L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
            this.subtitleView.setVisibility(contentVisibility);
            this.emptyView.setVisibility(contentVisibility);
        }
        if ((0x40L & dirty) != 0L) {
            // The label is a string resource followed by ": ". It is written only on a full
            // refresh, because bit 0x40 is set only by invalidateAll and the constructor.
            TextViewBindingAdapter.setText(this.subtitleView, this.subtitleView.getResources().getString(AppResources.ResourceIds.detailLabel) + ": ");
        }
        if ((0x50L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.emptyView, subtitle);
        }
        if ((dirty & 0x42L) != 0L) {
            TextViewBindingAdapter.setText(this.actionText, title);
        }
        // The included binding is executed on every pass, even when no bit here is dirty, so its
        // own pending changes are flushed too.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

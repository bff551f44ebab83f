/*
 * Concrete binding for a single clickable text row backed by the badges view model. Setters mark
 * bits in a dirty mask and request a rebind. executeBindings later takes a copy of the mask and
 * clears it under a lock, then applies only the view updates whose bits are set. A click on the
 * title goes through a ClickCallback into onClick, which forwards it to the current view model if
 * one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badges.BadgesViewModel;
import app.badges.MenuItemModel;
import app.callback.ClickCallback;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class ClickableRowBinding extends ItemActionBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    /**
     * Pending-change mask: bit 1 is the view model, bit 2 the details and bit 4 a full rebind.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public ClickableRowBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a two-slot array. Slot 0 becomes the root layout and slot 1 the title
        // text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // marks its bit again for the next pass and the change is not lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int i = 0;
        // Mask 6 combines the details bit (2) and the full-rebind bit (4), so setting details or
        // invalidating recomputes the title's visibility. A view-model change alone (bit 1) does
        // not, because 1 & 6 is 0.
        if ((j & 6) != 0) {
            boolean e0 = ViewDataBinding.safeUnbox((Boolean) null);
            if ((j & 6) != 0) {
                j |= e0 ? 16 : 8;
            }
            if (!e0) {
                i = 8;
            }
        }
        // Only a full rebind (bit 4) attaches the click listener, which is created once in the
        // constructor and never replaced.
        if ((j & 4) != 0) {
            this.titleText.setOnClickListener(this.clickListener);
        }
        if ((j & 6) != 0) {
            this.titleText.setVisibility(i);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // No setter uses 4, so it passes both the 4 and 6 tests and every view update in
            // executeBindings runs.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so an observable change never leads to a rebind
        // here.
        return false;
    }

    @Override // app.callback.ClickCallback.Listener
    public final void onClick(int i, View view) {
        BadgesViewModel badgesViewModel = this.viewModel;
        if (badgesViewModel != null) {
            badgesViewModel.onBadgeClick(view, null);
        }
    }

    @Override // app.databinding.ItemActionBinding
    public void setDetails(MenuItemModel menuItemModel) {
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override // app.databinding.ItemActionBinding
    public void setViewModel(BadgesViewModel badgesViewModel) {
        // The field is assigned before its bit is set, so the pass scheduled by requestRebind sees
        // the new model.
        this.viewModel = badgesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    private ClickableRowBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (CustomTextView) objArr[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // The listener needs this as its target, so it is created after the super call. The id 1
        // comes back as onClick's first argument.
        this.clickListener = new ClickCallback(this, 1);
        // invalidateAll replaces the initial -1 with 4, so the first pass attaches the listener
        // and sets the title visibility.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Binds a floating-action-menu layout in which the only bound value is a Boolean menu-open state,
 * and that state decides whether the overlay frame is shown. The public constructor maps twelve
 * view slots from the root and passes them to the superclass. It then calls invalidateAll, so the
 * first binding pass covers everything. setMenuOpen stores the value, sets bit 1 in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags and applies the visibility.
 * Every read or write of dirtyFlags is synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import com.zoho.zohopulse.R;

public class FabMenuBinding2 extends FabMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout ids to slots 1 to 11 of the array that mapBindings fills. Slot 0 is left for
     * the root, which is why mapBindings is given a count of 12.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.img_top, 1);
        viewsWithIds.put(R.id.img_top_1, 2);
        viewsWithIds.put(R.id.layout_top, 3);
        viewsWithIds.put(R.id.img_bottom_fab, 4);
        viewsWithIds.put(R.id.fab_anndocument, 5);
        viewsWithIds.put(R.id.fab_menu, 6);
        viewsWithIds.put(R.id.fab_feed_menu, 7);
        viewsWithIds.put(R.id.fab_gif, 8);
        viewsWithIds.put(R.id.fab_capture_image, 9);
        viewsWithIds.put(R.id.fab_feed, 10);
        viewsWithIds.put(R.id.fab_mindmap, 11);
    }
    /**
     * Starts at -1, with every bit set. Bit 1 marks a menu-open change and bit 2 marks a full
     * rebind.
     */
    private long dirtyFlags = -1L;

    public FabMenuBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // the pass sets fresh bits, which schedules another pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean menuOpenValue = isMenuOpen;
        // Mask 3 covers both the menu-open bit and the full-rebind bit, so either one refreshes
        // the overlay.
        long menuOpenDirty = flags & 3L;
        int overlayVisibility = 0;
        if (menuOpenDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset menu state hides the overlay.
            boolean open = ViewDataBinding.safeUnbox(menuOpenValue);
            if (menuOpenDirty != 0L) {
                // Bits 8 and 4 record which branch was taken. Nothing later in this pass reads
                // them.
                flags |= open ? 8L : 4L;
            }
            // For example, open = true leaves the value at 0, which is View.VISIBLE, and open =
            // false gives View.GONE.
            if (!open) {
                overlayVisibility = View.GONE;
            }
        }
        if ((flags & 3L) != 0L) {
            overlayFrame.setVisibility(overlayVisibility);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Bit 2 on its own still passes
                // the mask 3 check, so the next pass rebinds the overlay.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never marks this binding dirty.
        return false;
    }

    @Override
    public void setMenuOpen(Boolean menuOpen) {
        this.isMenuOpen = menuOpen;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    private FabMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pull each slot filled by mapBindings into the superclass view parameters in
        // that constructor's order. Slot 0 is the root FrameLayout.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[8]
            , (FloatingActionButton) bindings[5]
            , (FrameLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (FloatingActionButton) bindings[9]
            , (LinearLayout) bindings[1]
            , (FloatingActionMenu) bindings[3]
            , (FloatingActionButton) bindings[7]
            , (FloatingActionButton) bindings[10]
            , (FloatingActionButton) bindings[4]
            , (FloatingActionButton) bindings[11]
            , (FloatingActionButton) bindings[6]
            );
        this.overlayFrame.setTag(null);
        setRootTag(root);
        // Runs last, after the views are assigned and the root is tagged, so the first pass has
        // every view available.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Binds a toggle row: the enabled flag decides whether the right button shows, and the base
 * class's click listener is attached to the button row. Bit 0x2 records a setEnabled call and 0x4
 * a full invalidation. executeBindings snapshots and clears the flags, then applies the listener
 * when the 0x5 mask matches and the visibility when the 0x6 mask matches. Nothing is observed, so
 * onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class ToggleActionBinding extends ToggleButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id; slot 0 is the root row and slot 1 the right button, the
        // two views whose tags the constructor clears.
        sViewsWithIds.put(ResourceIds2.toggle_container, 2);
        sViewsWithIds.put(ResourceIds2.toggle_label, 3);
        sViewsWithIds.put(ResourceIds2.toggle_left_button, 4);
    }

    private long mDirtyFlags = -1L;

    public ToggleActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private ToggleActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched.
        super(bindingComponent, root, 0, (CustomTextView) bindings[3], (RelativeLayout) bindings[2], (LinearLayout) bindings[0], (ImageButton) bindings[4], (ImageButton) bindings[1]);
        this.buttonRow.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 0x4, inside both masks, so a full invalidation sets the listener and the
            // visibility.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A null value is stored as is; executeBindings treats it as false.
     */
    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.Boolean enabled = this.enabled;
        java.lang.Integer visibilityEnabledRViewVisibleRViewGone = 0;
        boolean enabledValue = enabled != null ? ViewDataBinding.safeUnbox(enabled) : false;
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (enabledValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: enabled true gives VISIBLE, while false or null gives GONE, which also
            // removes the button from layout.
            visibilityEnabledRViewVisibleRViewGone = enabledValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The listener comes from the protected base field; a null value removes any listener
            // already set.
            this.buttonRow.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rightButton.setVisibility(visibilityEnabledRViewVisibleRViewGone);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

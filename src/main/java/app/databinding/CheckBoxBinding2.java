package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the checkbox layout. Slot 0 of the bindings array is the root layout and slot 1 is
 * the checkbox.
 */
public class CheckBoxBinding2 extends CheckBoxBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray views = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then overwrites this with 0x2, so
     * nothing from this initial value survives construction.
     */
    private long dirtyFlags = -1;
    public CheckBoxBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, views));
    }
    private CheckBoxBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why Y() always returns
        // false.
        super(bindingComponent, root, 0
            , (com.zoho.zohopulse.viewutils.CustomCheckBox) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and checkbox are cleared after the views are captured from the bindings
        // array.
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it, so any pending bits are replaced by the single bit that
     * executeBindings() treats as "refresh everything".
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    
    /**
     * Bit 0x1 marks checkedState as changed. A null Boolean is stored as given.
     */
    @Override
    public void setCheckedState(@Nullable Boolean checkedState) {
        this.checkedState = checkedState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Flags are copied and cleared under the lock, and the view work runs outside it. A setter
     * called during this pass sets fresh bits that are kept for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean checkedState = this.checkedState;

        boolean checked = false;

        // 0x3 covers both a checkedState change (0x1) and a full refresh (0x2), so either one
        // pushes the value to the checkbox.
        if ((dirtyFlags & 0x3L) != 0) {
                    checked = androidx.databinding.ViewDataBinding.safeUnbox(checkedState);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Wraps the event_single_view layout in a binding that carries no variables and names no child
 * views. Instances come from the two inflate methods or from bind. The constructor tags the root
 * and invalidates, setting dirty bit 0x1 and requesting a rebind. The rebind's executeBindings
 * clears the bit, so hasPendingBindings turns false once that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;

/**
 * Binding for layout/event_single_view (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id.
 */
public class EventSingleViewBinding extends ViewDataBinding {

    /**
     * No included layouts need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Begins fully dirty at -1; the constructor sets 0x1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    public EventSingleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A binding count of 1 reserves only the root's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EventSingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Links the root to this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded so it cannot race with executeBindings resetting the same field.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock; any nonzero value means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables, so it refuses each id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static EventSingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot straight to the inflater; a null root leaves the result
        // detached.
        return inflateInternal(inflater, R.layout.event_single_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventSingleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.event_single_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventSingleViewBinding bind(@NonNull View view) {
        // The view must come from this layout for the returned binding to be of this type.
        return (EventSingleViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.event_single_view);
    }
}

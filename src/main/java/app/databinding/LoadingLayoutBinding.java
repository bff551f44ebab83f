/*
 * Shows or hides a loading overlay from the boolean loading flag held by ToggleLayoutBinding, and
 * hosts an included loading_screen binding. setLoading stores the flag, sets bit 0x1 and requests
 * a rebind. executeBindings swaps the flags out under the lock; when bit 0x1 or the invalidate bit
 * 0x2 is set, it writes the overlay's visibility and then runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;

public class LoadingLayoutBinding extends ToggleLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the include table puts the loading_screen binding in slot 2 inside the view
        // in slot 1, and the header id maps to slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(
                1
                ,new String[] {"loading_screen"}
                ,new int[] {2}
                ,new int[] {R.layout.loading_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
    }
    // views
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final ProgressRowBinding loadingBinding;

    // runtime
    private long mDirtyFlags = -1;

    public LoadingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The flag is a primitive, so no unboxing is needed; its default of false hides the
        // overlay on any pass before setLoading is called.
        boolean LoadingValues = mLoading;
        int isLoadingVisible = View.VISIBLE;
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 only record the branch in the local copy and are never stored
                // back.
                if(LoadingValues) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // Example: loading true gives VISIBLE and false gives GONE.
            isLoadingVisible = LoadingValues ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.overlayLayout.setVisibility(isLoadingVisible);
        }
        // Runs the included loading_screen binding after the overlay is set.
        ViewDataBinding.executeBindingsOn(loadingBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in mask 0x3, so the next pass writes the overlay even if setLoading
                // was never called.
                mDirtyFlags = 2;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    private LoadingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                 @NonNull Object[] bindings) {
        // Slot 3, the view found by the header id, becomes contentLayout, and slot 0, the root,
        // becomes overlayLayout, so the visibility written in executeBindings applies to the whole
        // root.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[0]
        );

        this.overlayLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        // The included binding from slot 2 is kept in a field and registered as contained, so it
        // is executed, invalidated and checked for pending work with this binding.
        this.loadingBinding = (ProgressRowBinding) bindings[2];
        setContainedBinding(this.loadingBinding);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

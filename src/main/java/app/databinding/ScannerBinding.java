/*
 * Gives typed references to the views of a barcode scanning screen and binds no data. mapBindings
 * finds the root frame and three views by id. The scanner view, overlay layout and icon go to
 * BaseScannerBinding, while the root is kept here with its binding tag cleared. invalidateAll sets
 * a single bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.res.ResourceIds2;

public class ScannerBinding extends BaseScannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.scanner_barcode_view, 1);
        sViewsWithIds.put(ResourceIds2.scanner_overlay_layout, 2);
        sViewsWithIds.put(ResourceIds2.header_icon, 3);
    }
    private long mDirtyFlags = -1L;
    private final FrameLayout frameLayout;

    public ScannerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the ids above at slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (DecoratedBarcodeView) bindings[1]
            , (ConstraintLayout) bindings[2]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        // The root is found through its binding tag rather than the id map, and that tag is
        // cleared here once it has been used.
        this.frameLayout.setTag(null);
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
            // The single bit keeps hasPendingBindings true until the next executeBindings runs and
            // clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

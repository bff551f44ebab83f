/*
 * Binds a loading layout that includes a progress row and has no data variables of its own. Its
 * only binding work is to pass executeBindings, invalidateAll and pending-work checks on to the
 * included child binding. A change reported on local field 0 sets bit 1, so a rebind follows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.AppResources;

public class LoadingContentBinding extends ItemBaseBinding {
    /**
     * One include: the loading_screen layout inside root slot 0, placed at slot 1.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Views reached only by id: the content layout at slot 2 and the text at slot 3.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a change in the included row and bit 2 a full invalidation; no binding
     * expression reads these bits.
     */
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"loading_screen"}, new int[]{1}, new int[]{AppResources.ResIdsMain.loading_screen});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(AppResources.ResourceIds2.loading_content_layout, 2);
        viewsWithIds.put(AppResources.ResourceIds2.loading_text, 3);
    }

    public LoadingContentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole include changed; other ids are ignored and reported as unhandled.
     */
    private boolean onChangeLoadingScreen(ProgressRowBinding loadingScreen, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are only cleared here because the layout binds no values; the include does its
        // own binding work.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Bit 2 keeps hasPendingBindings true until the next pass clears it.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLoadingScreen((ProgressRowBinding) object, fieldId);
    }

    /**
     * The local field count of 1 matches the single slot handled in onFieldChange. The -1 flags
     * are replaced when invalidateAll runs at the end.
     */
    private LoadingContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ProgressRowBinding) bindings[1], (RelativeLayout) bindings[0], (CustomTextView) bindings[3], (LinearLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        setContainedBinding(this.toolbar);
        this.actionLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Binds a web page screen whose layout includes a toolbar layout as a child binding. The static
 * tables give mapBindings a 7-slot array: slot 0 is the root, slot 1 is the included toolbar, and
 * slots 2 to 6 are the views found by id. This binding has no expressions of its own, so
 * invalidation, pending checks and binding passes each forward to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.zoho.zohopulse.viewutils.CustomSwipeToRefresh;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class WebViewPageBinding extends WebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include belongs to the view in slot 0 and fills slot 1 with a binding of the toolbar
        // layout.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {LayoutIds.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.swipeRefresh, 2);
        sViewsWithIds.put(ViewIds.webView, 3);
        sViewsWithIds.put(ViewIds.progressBar, 4);
        sViewsWithIds.put(ViewIds.imageView, 5);
        sViewsWithIds.put(ViewIds.textView, 6);
    }

    private long mDirtyFlags;

    public WebViewPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WebViewPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (CustomTextView) bindings[6],
            (ImageView) bindings[5],
            (WebView) bindings[3],
            (ConstraintLayout) bindings[0],
            (ProgressBar) bindings[4],
            (CustomSwipeToRefresh) bindings[2],
            (ToolbarBinding) bindings[1]);
        // The -1 is replaced straight away by invalidateAll, which leaves bit 2 set, so a pass is
        // owed from construction on.
        mDirtyFlags = -1L;
        container.setTag(null);
        // Ties the included binding to this one, so the child is executed as part of this
        // binding's passes.
        setContainedBinding(includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // Invalidating the child as well means one call refreshes both layouts.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts too, so this reports true if either binding still owes
        // a pass.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit, then runs the included binding's pass, which is the only work this
            // binding has.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

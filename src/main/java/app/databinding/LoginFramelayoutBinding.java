/*
 * Gives typed access to five views of an inflated login_framelayout tree: four FrameLayouts and
 * one TextView. The static table assigns each id a slot, mapBindings fills the slots while walking
 * the tree, and the private constructor casts them into final fields. There are no variables or
 * observable fields, so the dirty bit is the only state. invalidateAll sets it, and
 * executeBindings clears it.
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
 * Binding for layout/login_framelayout (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id.
 */
public class LoginFramelayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table, for example R.id.labelView to slot 3, which becomes the TextView field
     * labelView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentGroup, 1);
        sViewsWithIds.put(R.id.contentFrame, 2);
        sViewsWithIds.put(R.id.labelView, 3);
        sViewsWithIds.put(R.id.footerView, 4);
        // rootLayout gets slot 5 like any other id'd view. The inflated root itself still occupies
        // slot 0.
        sViewsWithIds.put(R.id.rootLayout, 5);
    }

    @NonNull
    public final android.widget.FrameLayout contentGroup;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.widget.FrameLayout footerView;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Begins as -1, then 0x1 once the constructor invalidates.
     */
    private long mDirtyFlags = -1;

    public LoginFramelayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover index 0 for the root and indexes 1 to 5 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoginFramelayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts rely on the XML types. Changing, say, footerView away from a FrameLayout
        // breaks construction with ClassCastException.
        this.contentGroup = (android.widget.FrameLayout) bindings[1];
        this.contentFrame = (android.widget.FrameLayout) bindings[2];
        this.labelView = (android.widget.TextView) bindings[3];
        this.footerView = (android.widget.FrameLayout) bindings[4];
        this.rootLayout = (android.widget.FrameLayout) bindings[5];
        setRootTag(root);
        // Runs only after all five fields and the root tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag, so any invalidation means a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending exactly while bit 0x1 remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; the pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LoginFramelayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.login_framelayout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attachment.
        return inflateInternal(inflater, R.layout.login_framelayout, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFramelayoutBinding bind(@NonNull View view) {
        // Wraps an already inflated login_framelayout root; the result is cast to this class.
        return (LoginFramelayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_framelayout);
    }
}

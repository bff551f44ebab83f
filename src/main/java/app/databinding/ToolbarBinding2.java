/*
 * Binds the toolbar layout and exposes six views as fields: the title and action text views, the
 * Toolbar, a name label and two frame containers. The public constructor maps the inflated tree
 * into a seven-slot array using the id table. The private constructor then casts each slot into
 * its field, tags the root and marks the binding dirty. A protected constructor lets a subclass
 * fill the same fields through id lookups under its own root. There are no variables or observed
 * fields, so executeBindings only clears the dirty flag.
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
 * Binding for layout/toolbar (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id.
 */
public class ToolbarBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to the array slot its view is stored in. Slot 0 is kept for the
        // root, so the six ids take slots 1 through 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.actionView, 3);
        sViewsWithIds.put(R.id.nameLabel, 4);
        sViewsWithIds.put(R.id.layoutContainer, 5);
        sViewsWithIds.put(R.id.messageView, 6);
    }

    @NonNull
    public final com.zoho.zohopulse.viewutils.CustomTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.zoho.zohopulse.viewutils.CustomTextView actionView;
    @NonNull
    public final android.widget.TextView nameLabel;
    @NonNull
    public final android.widget.FrameLayout layoutContainer;
    @NonNull
    public final android.widget.FrameLayout messageView;
    private long mDirtyFlags = -1;

    public ToolbarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: the root plus the six ids in sViewsWithIds. For example, the
        // view with id toolbar lands in slot 2 and is cast to Toolbar in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * For the toolbar layout's own binding (ToolbarBinding extends this): the "toolbar" include of the
     * screens whose bases name ToolbarBinding2 is built as that binding, so these views are looked up
     * in its root (the root is the Toolbar; the title and action are its toolbarTitle/toolbarAction).
     */
    protected ToolbarBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Title and action are looked up by toolbarTitle and toolbarAction, not by the titleView
        // and actionView ids the public path uses, so a subclass root must carry those ids.
        this.titleView = (com.zoho.zohopulse.viewutils.CustomTextView) root.findViewById(R.id.toolbarTitle);
        // When the root is itself a Toolbar, it is taken directly whatever its id. Otherwise the
        // toolbar id is searched beneath it.
        this.toolbar = root instanceof androidx.appcompat.widget.Toolbar
                ? (androidx.appcompat.widget.Toolbar) root : (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar);
        this.actionView = (com.zoho.zohopulse.viewutils.CustomTextView) root.findViewById(R.id.toolbarAction);
        this.nameLabel = (android.widget.TextView) root.findViewById(R.id.nameLabel);
        this.layoutContainer = (android.widget.FrameLayout) root.findViewById(R.id.layoutContainer);
        this.messageView = (android.widget.FrameLayout) root.findViewById(R.id.messageView);
    }

    private ToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException during construction if the layout declares a
        // different view type for that id.
        this.titleView = (com.zoho.zohopulse.viewutils.CustomTextView) bindings[1];
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[2];
        this.actionView = (com.zoho.zohopulse.viewutils.CustomTextView) bindings[3];
        this.nameLabel = (android.widget.TextView) bindings[4];
        this.layoutContainer = (android.widget.FrameLayout) bindings[5];
        this.messageView = (android.widget.FrameLayout) bindings[6];
        // Tagging the root lets bind and DataBindingUtil recover this instance from the view
        // afterwards.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass just resets the flag that invalidateAll set, which makes
        // hasPendingBindings false until the next invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.toolbar, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding2 bind(@NonNull View view) {
        return (ToolbarBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar);
    }
}

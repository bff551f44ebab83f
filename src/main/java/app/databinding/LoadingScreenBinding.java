/*
 * Exposes nine views of an inflated loading_screen tree as typed fields: several image/text pairs
 * and two FrameLayout containers. A static id-to-slot table tells mapBindings where to store each
 * view. The private constructor then casts each slot into its field, tags the root and
 * invalidates. The layout has no variables, so a binding pass only clears the dirty bit. Reading
 * the fields is the only way callers reach these views.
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
 * Binding for layout/loading_screen (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id.
 */
public class LoadingScreenBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.emptyText maps to 7,
     * and bindings[7] is later cast to TextView and stored as emptyText.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noItemsContainer, 1);
        sViewsWithIds.put(R.id.noItemsImage, 2);
        sViewsWithIds.put(R.id.noItemsText, 3);
        sViewsWithIds.put(R.id.iconImage, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.emptyIcon, 6);
        sViewsWithIds.put(R.id.emptyText, 7);
        sViewsWithIds.put(R.id.emptyImage, 8);
        // Slots 1 to 9 are used here, and slot 0 is reserved for the root. That is why the slot
        // count below is 10.
        sViewsWithIds.put(R.id.container, 9);
    }

    @NonNull
    public final android.widget.FrameLayout noItemsContainer;
    @NonNull
    public final android.widget.ImageView noItemsImage;
    @NonNull
    public final android.widget.TextView noItemsText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.ImageView emptyIcon;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.ImageView emptyImage;
    @NonNull
    public final android.widget.FrameLayout container;
    /**
     * Starts at -1 (all bits set), then holds 0x1 after construction and 0 after each binding
     * pass.
     */
    private long mDirtyFlags = -1;

    public LoadingScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine id'd views in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoadingScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the XML. A view of another type under the same id
        // throws ClassCastException here.
        this.noItemsContainer = (android.widget.FrameLayout) bindings[1];
        this.noItemsImage = (android.widget.ImageView) bindings[2];
        this.noItemsText = (android.widget.TextView) bindings[3];
        this.iconImage = (android.widget.ImageView) bindings[4];
        this.messageText = (android.widget.TextView) bindings[5];
        this.emptyIcon = (android.widget.ImageView) bindings[6];
        this.emptyText = (android.widget.TextView) bindings[7];
        this.emptyImage = (android.widget.ImageView) bindings[8];
        this.container = (android.widget.FrameLayout) bindings[9];
        // Tagging the root lets a later bind on this view find the existing binding.
        setRootTag(root);
        // Runs after every field is assigned, so the requested pass never sees an unset field.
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
            // Locked so a read cannot interleave with a flag write from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates loading_screen and returns its binding with all nine fields filled.
        return inflateInternal(inflater, R.layout.loading_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied.
        return inflateInternal(inflater, R.layout.loading_screen, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingScreenBinding bind(@NonNull View view) {
        // The view must be the root of a loading_screen inflation for the cast to this class to
        // hold.
        return (LoadingScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loading_screen);
    }
}

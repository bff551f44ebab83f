/*
 * Binds no_items_layout by pulling thirteen id-mapped views into a fourteen-slot array. Four of
 * them go to the ImageRowBinding superclass and nine become fields here. As in the simpler
 * bindings, there are no variables or expressions, so the dirty flag only moves from 1 to 0 on
 * rebind. Slot numbers in the static map, the array size and the constructor casts must agree, or
 * a view lands in the wrong field or fails its cast.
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
 * Binding for layout/no_items_layout (written by the data binding compiler in the app's build):
 * the root, one field per view with an id (the image row's views come from ImageRowBinding, the type the including bindings declare).
 */
public class NoItemsLayoutBinding extends ImageRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices start at 1, which leaves slot 0 for the root, and each index must be unique and
        // below the array size passed to mapBindings.
        sViewsWithIds.put(R.id.emptyImage, 1);
        sViewsWithIds.put(R.id.emptyContainer, 2);
        sViewsWithIds.put(R.id.emptyText, 3);
        sViewsWithIds.put(R.id.noItemsContainer, 4);
        sViewsWithIds.put(R.id.noItemsImage, 5);
        sViewsWithIds.put(R.id.noItemsText, 6);
        sViewsWithIds.put(R.id.iconImage, 7);
        sViewsWithIds.put(R.id.messageText, 8);
        sViewsWithIds.put(R.id.emptyIcon, 9);
        // container, imageView, titleText and subtitleText in slots 10 to 13 are not fields of
        // this class and are handed to the superclass constructor instead.
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(R.id.subtitleText, 13);
    }

    @NonNull
    public final android.widget.ImageView emptyImage;
    @NonNull
    public final android.widget.FrameLayout emptyContainer;
    @NonNull
    public final android.widget.TextView emptyText;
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
    private long mDirtyFlags = -1;

    public NoItemsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must exceed the highest slot index, so 13 + 1 = 14, and adding an id at index 14
        // would also require raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private NoItemsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order 11, 10, 12, 13 (image view, LinearLayout,
        // then two custom text views), not in slot order, and each cast fails with a
        // ClassCastException if the layout's view has another type.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[11], (android.widget.LinearLayout) bindings[10],
                (com.zoho.zohopulse.viewutils.CustomTextView) bindings[12], (com.zoho.zohopulse.viewutils.CustomTextView) bindings[13]);
        // Slots 1 to 9 fill this class's own fields, one slot per field, matching the indices put
        // into sViewsWithIds.
        this.emptyImage = (android.widget.ImageView) bindings[1];
        this.emptyContainer = (android.widget.FrameLayout) bindings[2];
        this.emptyText = (android.widget.TextView) bindings[3];
        this.noItemsContainer = (android.widget.FrameLayout) bindings[4];
        this.noItemsImage = (android.widget.ImageView) bindings[5];
        this.noItemsText = (android.widget.TextView) bindings[6];
        this.iconImage = (android.widget.ImageView) bindings[7];
        this.messageText = (android.widget.TextView) bindings[8];
        this.emptyIcon = (android.widget.ImageView) bindings[9];
        // Set only after all fields are assigned, so a lookup through the root tag finds a fully
        // built binding.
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
        // Rejects every variable id, since none of the thirteen mapped views is driven by a
        // variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The views are only collected, never written, so clearing the flag is the only work.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static NoItemsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.no_items_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.no_items_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoItemsLayoutBinding bind(@NonNull View view) {
        // Casting to NoItemsLayoutBinding requires a view inflated from no_items_layout.
        return (NoItemsLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.no_items_layout);
    }
}

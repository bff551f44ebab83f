/*
 * Binds the side_navigation_fragment layout, keeps four views found by id, and drives three of
 * them from the nullable Boolean variables refreshing, empty and loading. Each setter stores its
 * value, sets its own dirty bit (0x2, 0x4 or 0x8) and requests a rebind. executeBindings clears
 * the flags and reapplies each view whose own bit or the invalidate-all bit 0x1 is set. The empty
 * text shows only when empty is true and loading is not, so it is recomputed whenever either of
 * them changes. textTime is exposed but never written here.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

import com.zoho.zohopulse.R;

/**
 * Binding for layout/side_navigation_fragment (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id, and the variables refreshing, empty and loading (refreshLayout's
 * refreshing state, the visibility of the empty text and of the loading bar).
 */
public class SideNavigationFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 line up with the casts in the private constructor, and slot 0 is left to
        // mapBindings.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.textTime, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.emptyText, 4);
    }

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final CustomTextView textTime;
    /**
     * A null value counts as false wherever it is read, through safeUnbox.
     */
    @Nullable
    protected Boolean mRefreshing;
    @Nullable
    protected Boolean mEmpty;
    @Nullable
    protected Boolean mLoading;
    /**
     * Private, so within this class only executeBindings below sets their visibility.
     */
    private final View progressView;
    private final View emptyView;

    /**
     * All bits are set at first, then replaced with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public SideNavigationFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover indices 0 to 4, the highest id index in the table being 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SideNavigationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.textTime = (CustomTextView) bindings[2];
        this.progressView = (View) bindings[3];
        this.emptyView = (View) bindings[4];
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
        // Variables are set only through the typed setters below, and a generic id is reported as
        // unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setRefreshing(@Nullable Boolean refreshing) {
        this.mRefreshing = refreshing;
        synchronized(this) {
            // Bit 0x2 belongs to refreshing, and executeBindings tests it together with 0x1
            // through the mask 0x3.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public Boolean getRefreshing() {
        // Returns the stored value, which may be null even though the view treats null as false.
        return mRefreshing;
    }

    public void setEmpty(@Nullable Boolean empty) {
        this.mEmpty = empty;
        synchronized(this) {
            // 0x4 is the empty bit, tested through the mask 0x5.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Nullable
    public Boolean getEmpty() {
        return mEmpty;
    }

    public void setLoading(@Nullable Boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            // 0x8 is the loading bit, and its branch also refreshes the empty text because that
            // view depends on loading.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Nullable
    public Boolean getLoading() {
        return mLoading;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, then the views are updated outside
            // it.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Fires on invalidateAll or setRefreshing, and a null mRefreshing unboxes to false,
            // which stops the refresh indicator.
            refreshLayout.setRefreshing(safeUnbox(mRefreshing));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: empty true and loading null gives true && !false, so the text shows, while
            // with loading true it is hidden.
            emptyView.setVisibility(safeUnbox(mEmpty) && !safeUnbox(mLoading) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Loading changing on its own still recomputes emptyView. With empty true and loading
            // going from true to false, the flags are 0x8, so progress hides and the empty text
            // appears. On invalidateAll both blocks run and emptyView receives the same value
            // twice.
            progressView.setVisibility(safeUnbox(mLoading) ? View.VISIBLE : View.GONE);
            emptyView.setVisibility(safeUnbox(mEmpty) && !safeUnbox(mLoading) ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static SideNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.side_navigation_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so only the layout file's own attributes size the root.
        return inflateInternal(inflater, R.layout.side_navigation_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideNavigationFragmentBinding bind(@NonNull View view) {
        // The cast assumes view is the root of side_navigation_fragment, so the library returns
        // this binding type for it.
        return (SideNavigationFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.side_navigation_fragment);
    }
}

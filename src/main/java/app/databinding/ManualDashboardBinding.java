/*
 * Binds the manual_dashboard screen: four RecyclerViews, a SwipeRefreshLayout, four Buttons and an
 * included header row with its own binding. The static tables tell mapBindings which slot receives
 * each id'd view and that slot 10 holds the included layout's binding. Typed setters store list,
 * visibility, progress and paging values and set one dirty bit. executeBindings clears that bit
 * and forwards the pass to the header. invalidateAll and hasPendingBindings also cover the header,
 * so the two bindings stay in step.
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
 * Binding for layout/manual_dashboard (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view with an id, the included layouts and the layout variables.
 */
public class ManualDashboardBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    protected Object mFetchMoreFavorites;

    /**
     * Describes the one included layout so mapBindings can create its binding while walking the
     * tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // the header is the included partition row (side_menu_group_item, bound by PartitionCardBinding)
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Index 0 is the root view, which contains the include tag. The include's binding goes
        // into slot 10.
        sIncludes.setIncludes(0, new String[] {"side_menu_group_item"}, new int[] {10},
                new int[] {R.layout.side_menu_group_item});
        // Id-to-slot table, for example R.id.swipeRefresh to 5, which the constructor casts to
        // SwipeRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featuredRecycler, 1);
        sViewsWithIds.put(R.id.favoritesRecycler, 2);
        sViewsWithIds.put(R.id.othersRecycler, 3);
        sViewsWithIds.put(R.id.groupsRecycler, 4);
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.featuredButton, 6);
        sViewsWithIds.put(R.id.favoritesButton, 7);
        sViewsWithIds.put(R.id.othersButton, 8);
        // Slots 1 to 9 here plus slot 10 for the include and slot 0 for the root account for the
        // 11 slots used below.
        sViewsWithIds.put(R.id.backButton, 9);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView featuredRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView favoritesRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView othersRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupsRecycler;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.Button featuredButton;
    @NonNull
    public final android.widget.Button favoritesButton;
    @NonNull
    public final android.widget.Button othersButton;
    @NonNull
    public final android.widget.Button backButton;
    /**
     * Binding of the included row, read from slot 10 and tied to this binding in the constructor.
     */
    @NonNull
    public final PartitionItemBinding header;
    @Nullable
    protected Object mFavourites;
    @Nullable
    protected Object mFeatured;
    @Nullable
    protected Boolean mFeaturedVisible;
    @Nullable
    protected Object mFetchMoreOtherManuals;
    @Nullable
    protected Object mOtherManuals;
    @Nullable
    protected Boolean mOtherManualsVisible;
    @Nullable
    protected Boolean mProgress;
    @Nullable
    protected Boolean mRefreshing;
    /**
     * Starts at -1 (all bits), becomes 0x1 on the constructor's invalidateAll and 0 after each
     * pass.
     */
    private long mDirtyFlags = -1;

    public ManualDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 here must match the IncludedLayouts size and the highest slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ManualDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast depends on the XML view type. A mismatch under the same id throws
        // ClassCastException during construction.
        this.featuredRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.favoritesRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.othersRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.groupsRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5];
        this.featuredButton = (android.widget.Button) bindings[6];
        this.favoritesButton = (android.widget.Button) bindings[7];
        this.othersButton = (android.widget.Button) bindings[8];
        this.backButton = (android.widget.Button) bindings[9];
        this.header = (PartitionItemBinding) bindings[10];
        // Registers header as a child binding so its lifecycle owner and rebinds follow this
        // binding.
        setContainedBinding(this.header);
        setRootTag(root);
        // Called last, after the header is registered, so the header is invalidated too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the header as well, so one call marks both bindings for a full pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            // Pending if either this binding's bit or the header's own state is set. For example,
            // after this binding's pass clears its bit, a header still awaiting a pass keeps this
            // true.
            if (this.header.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused here, so the typed setters below are the only way to assign these
        // values.
        return false;
    }

    public void setFavourites(@Nullable Object favourites) {
        // Stores the value first, then sets the bit, so the requested pass sees the new value.
        this.mFavourites = favourites;
        synchronized(this) {
            // Every setter sets the same bit 0x1. Any one change marks the whole binding dirty
            // rather than a per-variable bit.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getFavourites() {
        return mFavourites;
    }

    public void setFeatured(@Nullable Object featured) {
        this.mFeatured = featured;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getFeatured() {
        return mFeatured;
    }

    public void setFeaturedVisible(@Nullable Boolean featuredVisible) {
        // A null Boolean is stored as given; getFeaturedVisible then returns null.
        this.mFeaturedVisible = featuredVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Boolean getFeaturedVisible() {
        return mFeaturedVisible;
    }

    public void setFetchMoreOtherManuals(@Nullable Object fetchMoreOtherManuals) {
        this.mFetchMoreOtherManuals = fetchMoreOtherManuals;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getFetchMoreOtherManuals() {
        return mFetchMoreOtherManuals;
    }

    public void setOtherManuals(@Nullable Object otherManuals) {
        this.mOtherManuals = otherManuals;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getOtherManuals() {
        return mOtherManuals;
    }

    public void setOtherManualsVisible(@Nullable Boolean otherManualsVisible) {
        this.mOtherManualsVisible = otherManualsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Boolean getOtherManualsVisible() {
        return mOtherManualsVisible;
    }

    public void setProgress(@Nullable Boolean progress) {
        // Example: after a pass the flags are 0; setProgress(true) sets them to 0x1, and
        // hasPendingBindings returns true until the next executeBindings.
        this.mProgress = progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Boolean getProgress() {
        return mProgress;
    }

    public void setRefreshing(@Nullable Boolean refreshing) {
        this.mRefreshing = refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Boolean getRefreshing() {
        return mRefreshing;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the 0 passed to super), so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in the same pass, right after this binding's own
        // flags are cleared.
        executeBindingsOn(header);
    }

    @NonNull
    public static ManualDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates manual_dashboard, including the header row, and returns the binding with all
        // slots cast.
        return inflateInternal(inflater, R.layout.manual_dashboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManualDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.manual_dashboard, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManualDashboardBinding bind(@NonNull View view) {
        // The view must be a manual_dashboard root for the cast to this class to succeed.
        return (ManualDashboardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.manual_dashboard);
    }

    /**
     * Returns the stored value as it was set, with no null handling.
     */
    public Object getFetchMoreFavorites() {
        return mFetchMoreFavorites;
    }

    public void setFetchMoreFavorites(Object fetchMoreFavorites) {
        this.mFetchMoreFavorites = fetchMoreFavorites;
        // Unlike the other setters, this calls invalidateAll, which resets the flags to 0x1 and
        // also invalidates the header.
        invalidateAll();
    }
}

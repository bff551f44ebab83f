/*
 * Declares the views of a search screen and the variables from which a subclass sets their state.
 * The views are an app bar, toolbar, search view, swipe-refresh list, progress bar, floating
 * button and an included empty-state layout. The constructor only stores the views. Every variable
 * has an abstract setter and no getter, so its value can be read only by a subclass through the
 * protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.groups.PartitionListAdapter;

public abstract class SearchScreenBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout mAppBar;
    /**
     * This is the binding of the included layout rather than a View; the views inside that layout
     * are reached through it.
     */
    @NonNull
    public final NoItemsLayoutBinding mIncludedLayout;
    @NonNull
    public final FloatingActionButton mFab;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final View mEmptyDivider;
    @NonNull
    public final ConstraintLayout mRoot;
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final ProgressBar mProgressBar;
    @NonNull
    public final SearchView mSearchView;
    @NonNull
    public final SwipeRefreshLayout mSwipeRefresh;
    @NonNull
    public final Toolbar mToolbar;
    @NonNull
    public final View mEmptyView;

    /**
     * These are boxed Booleans, so each flag can be null, true or false; null is the value before
     * its setter runs.
     */
    protected Boolean mHasMore;
    protected Boolean mRefreshing;
    protected Boolean mShowEmpty;
    protected Boolean mShowProgress;
    protected Boolean mShowFab;
    protected String mQuery;
    protected Boolean mShowToolbar;
    protected Boolean mPullEnabled;
    protected Boolean mShowDivider;
    protected Boolean mShowHeader;
    protected Boolean mCanLoadMore;
    protected Boolean mIsSearching;
    /**
     * Typed as PartitionListAdapter and written through setState.
     */
    protected PartitionListAdapter mState;
    /**
     * Typed as a RecyclerView.ItemDecoration and written through setScrollListener.
     */
    protected RecyclerView.ItemDecoration mScrollListener;

    /**
     * Each argument goes to the field of the matching name. A subclass must pass its views in
     * exactly this order, because several share the types View or CustomTextView and a swap would
     * still compile.
     */
    protected SearchScreenBinding(Object bindingComponent, View view, int localFieldCount,
      AppBarLayout appBar, NoItemsLayoutBinding includedLayout, FloatingActionButton fab,
      RecyclerView recyclerView, View emptyDivider, ConstraintLayout root,
      CoordinatorLayout coordinator, ProgressBar progressBar, SearchView searchView,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, View emptyView) {
        super(bindingComponent, view, localFieldCount);
        mAppBar = appBar;
        mIncludedLayout = includedLayout;
        mFab = fab;
        mRecyclerView = recyclerView;
        mEmptyDivider = emptyDivider;
        mRoot = root;
        mCoordinator = coordinator;
        mProgressBar = progressBar;
        mSearchView = searchView;
        mSwipeRefresh = swipeRefresh;
        mToolbar = toolbar;
        mEmptyView = emptyView;
    }

    /**
     * Every setter accepts null; what a null value does to the views is left to the implementing
     * subclass.
     */
    public abstract void setState(@Nullable PartitionListAdapter state);

    public abstract void setHasMore(@Nullable Boolean hasMore);

    public abstract void setRefreshing(@Nullable Boolean refreshing);

    public abstract void setShowEmpty(@Nullable Boolean showEmpty);

    public abstract void setShowProgress(@Nullable Boolean showProgress);

    public abstract void setShowFab(@Nullable Boolean showFab);

    public abstract void setShowToolbar(@Nullable Boolean showToolbar);

    public abstract void setPullEnabled(@Nullable Boolean pullEnabled);

    public abstract void setShowDivider(@Nullable Boolean showDivider);

    public abstract void setScrollListener(@Nullable RecyclerView.ItemDecoration scrollListener);

    public abstract void setQuery(@Nullable String query);

    public abstract void setShowHeader(@Nullable Boolean showHeader);

    public abstract void setCanLoadMore(@Nullable Boolean canLoadMore);

}

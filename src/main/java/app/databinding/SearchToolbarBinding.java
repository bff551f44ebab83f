/*
 * Abstract binding for a list screen with a toolbar, a search view, a swipe-refresh area and an
 * included no-items layout. It keeps eleven views passed in by a subclass plus one more found by
 * id, and it declares twelve variable fields with twelve abstract setters for a subclass to
 * implement. Public accessors read the stored fields. The setIs setters forward to the abstract
 * setters, so the subclass still decides how each change is flagged. Search visibility is the
 * exception: it is stored here and forces a full invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    protected Boolean mSearchVisible;
    public final android.widget.FrameLayout mainFrameLayout;
  protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,AppBarLayout appBar
      ,NoItemsLayoutBinding noItemsLayout
      ,RecyclerView recyclerView
      ,View separator
      ,ConstraintLayout contentLayout
      ,CoordinatorLayout coordinator
      ,ProgressBar progressBar
      ,SearchView searchView
      ,ConstraintLayout searchLayout
      ,SwipeRefreshLayout refreshLayout
      ,Toolbar toolbar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
        // Found by id in the root; findViewById gives null when the layout lacks that id, so this
        // field can be null.
        this.mainFrameLayout = _root.findViewById(com.zoho.zohopulse.R.id.mainFrameLayout);

    this.appBar = appBar;
    this.noItemsLayout = noItemsLayout;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.searchLayout = searchLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public final AppBarLayout appBar;
  public final NoItemsLayoutBinding noItemsLayout;
  public final RecyclerView recyclerView;
  public final View separator;
  public final ConstraintLayout contentLayout;
  public final CoordinatorLayout coordinator;
  public final ProgressBar progressBar;
  public final SearchView searchView;
  public final ConstraintLayout searchLayout;
  public final SwipeRefreshLayout refreshLayout;
  public final Toolbar toolbar;

  /**
   * Protected storage that the subclass setters fill; the getters below read these fields
   * directly, so they return null until a setter has written them.
   */
  protected Boolean isRefreshing;
  protected Boolean showEmpty;
  protected Boolean showFooter;
  protected Boolean showProgress;
  protected Boolean isSearchOpen;
  protected Boolean hasMore;
  protected Boolean isEnabled;
  protected Boolean isEmpty;
  protected Boolean isLoading;
  protected RecyclerView.Adapter adapter;
  protected RecyclerView.ItemDecoration itemDecoration;
  protected RecyclerView.LayoutManager layoutManager;

  public abstract void setAdapter(RecyclerView.Adapter adapter);

  public abstract void setRefreshing(Boolean refreshing);

  public abstract void setShowEmpty(Boolean showEmpty);

  public abstract void setShowFooter(Boolean showFooter);

  public abstract void setShowProgress(Boolean showProgress);

  public abstract void setOpen(Boolean open);

  public abstract void setHasMore(Boolean hasMore);

  public abstract void setEnabled(Boolean enabled);

  public abstract void setLayoutManager(RecyclerView.LayoutManager layoutManager);

  public abstract void setItemDecoration(RecyclerView.ItemDecoration itemDecoration);

  public abstract void setEmpty(Boolean empty);

  public abstract void setLoading(Boolean loading);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public RecyclerView.Adapter getAdapter() {
        // Returns the stored adapter, which is null until setAdapter has stored one.
        return adapter;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        // Forwards to the abstract setEnabled, so whatever storing and flagging the subclass does
        // there also applies when this name is used.
        setEnabled(isEnabled);
    }

    public Boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(Boolean isLoading) {
        // Same forwarding, to setLoading.
        setLoading(isLoading);
    }

    public Boolean getIsRefreshing() {
        return isRefreshing;
    }

    public void setIsRefreshing(Boolean isRefreshing) {
        // Same forwarding, to setRefreshing.
        setRefreshing(isRefreshing);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Boolean isHasMore() {
        return showProgress;
    }

    public Boolean isOpen() {
        return isEmpty;
    }

    public Boolean isSearchVisible() {
        // Null until setSearchVisible is first called.
        return mSearchVisible;
    }

    public void setSearchVisible(Boolean searchVisible) {
        // Search visibility has no abstract setter. The value is stored here, and invalidateAll
        // then marks the whole binding dirty and requests a rebind.
        this.mSearchVisible = searchVisible;
        invalidateAll();
    }

    public Boolean isShowFooter() {
        return showFooter;
    }

    public Boolean isShowProgress() {
        return isEnabled;
    }
}

/*
 * Abstract binding for a refreshable list screen: a swipe-refresh layout around a nested scroll
 * view, three recycler views, empty and error layouts with their texts, a progress bar and an
 * included ImageRowBinding header. One nullable Boolean variable, named for the refreshing state,
 * is set through a subclass override.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class RefreshListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final CustomTextView errorText;
    @NonNull
    public final ConstraintLayout errorLayout;
    @NonNull
    public final ImageView imageView;
    /**
     * An included layout kept as its own child binding rather than a view, so its views are
     * reached through this field.
     */
    @NonNull
    public final ImageRowBinding headerInclude;
    /**
     * Three separate RecyclerView fields are held, and this class does not choose between them.
     */
    @NonNull
    public final RecyclerView gridView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    protected java.lang.Boolean mRefreshing;
    abstract public void setRefreshing(@Nullable java.lang.Boolean Refreshing);

    /**
     * The included header binding comes first and then the views. A subclass must match this
     * order, since several parameters share a type: three RecyclerView, three ConstraintLayout and
     * four CustomTextView.
     */
    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageRowBinding headerInclude
        , Barrier barrier
        , RecyclerView recyclerView
        , CustomTextView emptyText
        , CustomTextView errorText
        , ImageView imageView
        , CustomTextView titleText
        , CustomTextView subtitleText
        , NestedScrollView scrollView
        , ConstraintLayout contentLayout
        , ProgressBar progressBar
        , ConstraintLayout emptyLayout
        , ConstraintLayout errorLayout
        , SwipeRefreshLayout refreshLayout
        , RecyclerView gridView
        , RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.emptyLayout = emptyLayout;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.imageView = imageView;
        this.headerInclude = headerInclude;
        this.gridView = gridView;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}

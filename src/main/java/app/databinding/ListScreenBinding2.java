/*
 * Base binding for a list screen. It holds the title, progress bar, RecyclerView and
 * pull-to-refresh container, plus the binding of an included empty-state layout, and ListBinding
 * supplies all five from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    // views
    public final CustomTextView titleView;
    /**
     * A nested binding object rather than a view; its own views are reached through it, and
     * ListBinding rebinds it at the end of its own executeBindings.
     */
    public final NoItemsLayoutBinding noItemsLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    protected ListScreenBinding2(Object bindingComponent, View root, int localFieldCount
        , CustomTextView titleView
        , NoItemsLayoutBinding noItemsLayout
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.noItemsLayout = noItemsLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

}

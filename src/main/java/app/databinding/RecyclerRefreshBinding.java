/*
 * Declares the shared view fields and data variables of the refreshable recycler layout; a
 * concrete subclass implements the abstract setters. inflate builds a binding from the
 * recycler_refresh layout, and the short form uses the default binding component. The two getters
 * return the loading and empty flags that the setters store.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.report.list.MeetingsFeedFragment;
import app.report.list.ReportEntityRecyclerViewAdapter;
import app.res.AppResources;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public final ImageRowBinding loadingScreen;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    protected ReportEntityRecyclerViewAdapter listModel;
    /**
     * Boxed flags that stay null until their setters run.
     */
    protected Boolean isLoading;
    protected Boolean isEmpty;
    protected String title;
    protected MeetingsFeedFragment viewModel;

    protected RecyclerRefreshBinding(Object bindingComponent, View view, int localFieldCount, ImageRowBinding loadingScreen, ConstraintLayout rootLayout, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, view, localFieldCount);
        this.loadingScreen = loadingScreen;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * attachToParent decides whether the inflated root is added to viewGroup; the result is cast
     * to this abstract type.
     */
    public static RecyclerRefreshBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (RecyclerRefreshBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.ResIdsMain.recycler_refresh, viewGroup, attachToParent, bindingComponent);
    }

    public static RecyclerRefreshBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The default component is fetched and passed on to the inflation.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setIsEmpty(Boolean isEmpty);

    public abstract void setIsLoading(Boolean isLoading);

    public abstract void setListModel(ReportEntityRecyclerViewAdapter reportEntityAdapter);

    public abstract void setTitle(String title);

    public abstract void setViewModel(MeetingsFeedFragment meetingsFeedFragment);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public Boolean getIsEmpty() {
        // Returns null until setIsEmpty stores a value.
        return isEmpty;
    }

    public Boolean getIsLoading() {
        // Returns null until setIsLoading stores a value.
        return isLoading;
    }
}

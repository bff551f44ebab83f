/*
 * Holds typed references to the views of a list screen layout, together with a few state values
 * that drive its bindings. Most views arrive already resolved through the protected constructor,
 * which a concrete subclass calls. Only the two header views are looked up here, by id in the
 * root. The three Boolean state setters are abstract and left to the subclass. The two Object
 * setters store their value and then call invalidateAll, so the subclass rebinds every expression.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ContentListBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View favoritesHeader;
    public final android.view.View groupsHeader;
    protected Object mLeftMenuLoading;
    protected Object mSecondaryTabsEmpty;
    public final ImageRowBinding statusInclude;
    public final CustomTextView titleView;
    public final CustomTextView subtitleView;
    public final CustomTextView countView;
    public final CustomTextView footerView;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final NestedScrollView scrollContainer;
    public final ConstraintLayout topLayout;
    public final ProgressBar loadingSpinner;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout errorLayout;
    public final SwipeRefreshLayout refreshLayout;

    protected Boolean loading;
    protected Boolean empty;
    protected Boolean refreshing;

    protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageRowBinding statusInclude, CustomTextView titleView, CustomTextView subtitleView,
            CustomTextView countView, CustomTextView footerView, RecyclerView firstList,
            RecyclerView secondList, RecyclerView thirdList, NestedScrollView scrollContainer,
            ConstraintLayout topLayout, ProgressBar loadingSpinner,
            ConstraintLayout emptyLayout, ConstraintLayout errorLayout,
            SwipeRefreshLayout refreshLayout) {
        // The base binding is set up first with the root and the count of observed local fields
        // that the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns null when the root has no view with that id, so favoritesHeader and
        // groupsHeader are null if the inflated layout lacks them, and callers have to check
        // before use.
        this.favoritesHeader = _root.findViewById(com.zoho.zohopulse.R.id.favoritesHeader);
        this.groupsHeader = _root.findViewById(com.zoho.zohopulse.R.id.groupsHeader);

        this.statusInclude = statusInclude;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.footerView = footerView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.scrollContainer = scrollContainer;
        this.topLayout = topLayout;
        this.loadingSpinner = loadingSpinner;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The subclass decides how the loading flag is stored and which views react to it; the
     * protected loading, empty and refreshing fields are there for it to use.
     */
    public abstract void setLoading(Boolean loading);

    public abstract void setEmpty(Boolean empty);

    public abstract void setRefreshing(Boolean refreshing);

    /**
     * Calls invalidateAll rather than marking one property dirty, so the next rebind reruns every
     * binding expression, not only those that read this value.
     */
    public void setLeftMenuLoading(Object value) {
        this.mLeftMenuLoading = value;
        invalidateAll();
    }

    public void setSecondaryTabsEmpty(Object value) {
        this.mSecondaryTabsEmpty = value;
        invalidateAll();
    }
}

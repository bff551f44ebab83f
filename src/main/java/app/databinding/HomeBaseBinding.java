/*
 * Holds the views and nested bindings of a home screen with a swipe-to-refresh area, tabs and a
 * view pager, for a generated subclass to fill and bind. The protected constructor passes the
 * binding component, root and local field count to ViewDataBinding, then stores each part once in
 * a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;

public abstract class HomeBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    /**
     * This field holds another binding object rather than a view, so the included layout's views
     * are reached through it.
     */
    @NonNull
    public final TextLayoutBinding toolbar;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * This is also a nested binding, of the same ProgressRowBinding type that ItemBaseBinding
     * exposes as its toolbar.
     */
    @NonNull
    public final ProgressRowBinding emptyState;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ToolbarBinding feedHeader;

    @NonNull
    public final View pagerDivider;

    @NonNull
    public final ConnectCustomViewPager viewPager;

    /**
     * Parameters must come in this order. Two RelativeLayout parameters sit next to plain views,
     * so a swapped pair still compiles but binds the wrong layout.
     */
    protected HomeBaseBinding(@Nullable final Object bindingComponent,
                              @NonNull final View root,
                              final int localFieldCount,
                              @NonNull final AppBarLayout appBar,
                              @NonNull final TextLayoutBinding toolbar,
                              @NonNull final RelativeLayout headerLayout,
                              @NonNull final ProgressRowBinding emptyState,
                              @NonNull final RelativeLayout footerLayout,
                              @NonNull final SwipeRefreshLayout swipeRefresh,
                              @NonNull final TabLayout tabLayout,
                              @NonNull final ToolbarBinding feedHeader,
                              @NonNull final View pagerDivider,
                              @NonNull final ConnectCustomViewPager viewPager) {
        // Must run before the field assignments, as Java requires, so the base class is set up
        // before any part is stored.
        super(bindingComponent, root, localFieldCount);

        this.appBar = appBar;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.emptyState = emptyState;
        this.footerLayout = footerLayout;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.feedHeader = feedHeader;
        this.pagerDivider = pagerDivider;
        this.viewPager = viewPager;
    }
}

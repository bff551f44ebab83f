/*
 * Inflates or wraps the tabbed pager layout and looks up its app bar, tabs, toolbar, content view
 * and pager by id. bind checks each required view in turn and throws on the first one that is
 * missing, so none of the looked-up views in a built binding is null. The toolbar view is wrapped
 * in turn through ToolbarBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;

import com.zoho.zohopulse.R;

public final class TabbedPagerBinding {

    public final AppBarLayout appBar;
    public final View contentView;
    public final ConnectCustomViewPager pager;
    private final CoordinatorLayout rootView;
    public final TabLayout tabs;
    public final ToolbarBinding toolbar;

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private TabbedPagerBinding(CoordinatorLayout rootView, AppBarLayout appBar, TabLayout tabs, ToolbarBinding toolbar, View contentView, ConnectCustomViewPager pager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.contentView = contentView;
        this.pager = pager;
    }

    public static TabbedPagerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a container.
        return inflateAndAttach(inflater, null, false);
    }

    public static TabbedPagerBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by hand, so the returned root is the layout's
        // own root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabbedPagerBinding bind(View rootView) {
        // id tracks the lookup in progress; each failing branch leaves it at the id that was
        // missing, which then names the error. Example: if tab_layout is absent, id becomes
        // R.id.tab_layout and the message ends with that resource name.
        int id = R.id.app_bar_layout;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            int id2 = R.id.tab_layout;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id2);
            if (tabs != null) {
                int id3 = R.id.toolbar;
                View toolbarView = ViewBindings.findChildViewById(rootView, id3);
                if (toolbarView != null) {
                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                    int id4 = R.id.content_view;
                    View contentView = ViewBindings.findChildViewById(rootView, id4);
                    if (contentView != null) {
                        int id5 = R.id.view_pager;
                        ConnectCustomViewPager pager = (ConnectCustomViewPager) ViewBindings.findChildViewById(rootView, id5);
                        if (pager != null) {
                            // The root is cast to CoordinatorLayout, so a root of any other type
                            // fails with a ClassCastException.
                            return new TabbedPagerBinding((CoordinatorLayout) rootView, appBar, tabs, toolbar, contentView, pager);
                        }
                        id = id5;
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Abstract binding base for the main screen that holds its views, and the bindings of three
 * included layouts, as public final fields. Everything is assigned once in the constructor. The
 * constructor's parameter order differs from the field order, so subclasses must match the
 * parameters by position. The only derived field is fabContainer, which is the root view of the
 * included fab menu binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    /** The included toolbar (title, subtitle, title layout) above the content. */
    public final ToolbarBinding bottomBar;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinatorLayout;
    public final DrawerLayout drawerLayout;
    /** The bottom navigation bar. */
    public final BottomNavBinding toolbarContainer;
    public final FrameLayout overlayFrame;
    public final LinearLayout tabContainer;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FloatingActionButton addButton;
    /** The included fab menu (status, article, ... buttons). */
    public final FabMenuBinding navHeader;
    /** The fab menu's root, shown or hidden as a whole. */
    public final View fabContainer;
    public final FragmentContainerView fragmentContainer;
    public final CustomTextView titleText;

    /**
     * contentFrame and overlayFrame are both FrameLayouts, so swapping them in a call still
     * compiles and only shows up as views in the wrong place.
     */
    protected MainLayoutBinding(Object component, View root, int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, BottomNavBinding toolbarContainer, LinearLayout tabContainer, CollapsingToolbarLayout collapsingToolbar, FloatingActionButton addButton, DrawerLayout drawerLayout, FabMenuBinding navHeader, FrameLayout contentFrame, FragmentContainerView fragmentContainer, CustomTextView titleText, FrameLayout overlayFrame, ToolbarBinding bottomBar) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarContainer = toolbarContainer;
        this.tabContainer = tabContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.addButton = addButton;
        this.drawerLayout = drawerLayout;
        this.navHeader = navHeader;
        // A null navHeader gives a null fabContainer instead of throwing, so any code that shows
        // or hides the fab menu through this field must handle null.
        this.fabContainer = navHeader != null ? navHeader.getRoot() : null;
        this.contentFrame = contentFrame;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
        this.overlayFrame = overlayFrame;
        this.bottomBar = bottomBar;
    }
}

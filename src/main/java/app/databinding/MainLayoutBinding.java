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

/**
 * Base for the main screen. It holds views plus the bindings of the included bottom bar, toolbar
 * and fab menu, and declares no variables.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final BottomNavBinding bottomBar;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinatorLayout;
    public final DrawerLayout drawerLayout;
    public final ToolbarBinding toolbarContainer;
    public final FrameLayout overlayFrame;
    public final LinearLayout tabContainer;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FloatingActionButton addButton;
    public final FabMenuBinding fabMenu;
    public final FragmentContainerView fragmentContainer;
    public final CustomTextView userNameText;

    /**
     * Parameter order differs from field order, and callers pass arguments by position.
     * contentFrame and overlayFrame are both FrameLayout, so swapping them still compiles but
     * wires the wrong frame.
     */
    protected MainLayoutBinding(Object component, View root, int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, BottomNavBinding bottomBar, LinearLayout tabContainer, CollapsingToolbarLayout collapsingToolbar, FloatingActionButton addButton, DrawerLayout drawerLayout, FabMenuBinding fabMenu, FrameLayout contentFrame, FragmentContainerView fragmentContainer, CustomTextView userNameText, FrameLayout overlayFrame, ToolbarBinding toolbarContainer) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomBar = bottomBar;
        this.tabContainer = tabContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.addButton = addButton;
        this.drawerLayout = drawerLayout;
        this.fabMenu = fabMenu;
        this.contentFrame = contentFrame;
        this.fragmentContainer = fragmentContainer;
        this.userNameText = userNameText;
        this.overlayFrame = overlayFrame;
        this.toolbarContainer = toolbarContainer;
    }
}

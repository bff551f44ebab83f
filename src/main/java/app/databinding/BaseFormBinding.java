package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Abstract base holding the views of its layout and the selectedIndex variable. Subclasses supply
 * the binding logic and setSelectedIndex.
 */
public abstract class BaseFormBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Boxed, so it can be null until setSelectedIndex is called.
     */
    protected Integer selectedIndex;

    public final ConstraintLayout rootLayout;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;
    public final ImageView closeButton;
    public final ImageRowBinding headerInclude;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToggleButtonsBinding footerInclude;
    public final RecyclerView recyclerView;
    public final ProgressRowBinding progressInclude;
    public final RelativeLayout bottomBar;
    public final ImageView imageButton;
    public final ImageView menuButton;
    public final Toolbar toolbar;

    /**
     * Each view reference is final and assigned once here. _localFieldCount is passed through
     * unchanged to ViewDataBinding.
     */
    protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageRowBinding headerInclude, ToggleButtonsBinding footerInclude, RecyclerView recyclerView, ProgressRowBinding progressInclude, ImageView imageButton, CustomTextView titleText, ImageView closeButton, ConstraintLayout rootLayout, SwipeRefreshLayout swipeRefresh, ImageView menuButton, Toolbar toolbar, RelativeLayout bottomBar, CustomTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.headerInclude = headerInclude;
        this.swipeRefresh = swipeRefresh;
        this.footerInclude = footerInclude;
        this.recyclerView = recyclerView;
        this.progressInclude = progressInclude;
        this.bottomBar = bottomBar;
        this.imageButton = imageButton;
        this.menuButton = menuButton;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses decide how a new index is stored and what rebind it triggers.
     */
    public abstract void setSelectedIndex(Integer selectedIndex);

}

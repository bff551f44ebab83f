/*
 * Abstract base binding for form screens. Subclasses pass most views into the constructor, and
 * this class looks up four more by id in the root itself. It also holds two Integer variables. Two
 * include bindings are exposed a second time under other names. Setting the tab value hands it to
 * the subclass's setSelectedIndex and then forces a full rebind, so the state of the tab and the
 * views is set in one call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class BaseFormBinding extends androidx.databinding.ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.widget.ImageView allViewIcon;
    public final android.widget.ImageView recentViewIcon;
    public final android.widget.ImageView threadViewIcon;
    public final android.view.View privateCommentsLayout;
    /**
     * Holds the last value passed to setTabOfLayoutBar and stays null until that method is called.
     */
    protected Integer mTabOfLayoutBar;

    /**
     * Nothing in this class assigns this field; setSelectedIndex is abstract, so whether and how
     * it is stored is up to the subclass.
     */
    protected Integer selectedIndex;

    public final ConstraintLayout rootLayout;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;
    public final ImageView closeButton;
    public final ImageRowBinding headerInclude;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToggleButtonsBinding footerInclude;
    /** The includes under the names the comment list reads: the add-comment bar and the empty state. */
    public final ToggleButtonsBinding addCommentLayout;
    public final ImageRowBinding emptyStateLayout;
    public final RecyclerView recyclerView;
    public final ProgressRowBinding progressInclude;
    public final RelativeLayout bottomBar;
    public final ImageView imageButton;
    public final ImageView menuButton;
    public final Toolbar toolbar;

    protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageRowBinding headerInclude, ToggleButtonsBinding footerInclude, RecyclerView recyclerView, ProgressRowBinding progressInclude, ImageView imageButton, CustomTextView titleText, ImageView closeButton, ConstraintLayout rootLayout, SwipeRefreshLayout swipeRefresh, ImageView menuButton, Toolbar toolbar, RelativeLayout bottomBar, CustomTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns null when the root has no view with the given id, so any of these
        // four fields can be null for a layout that lacks that view.
        this.allViewIcon = _root.findViewById(com.zoho.zohopulse.R.id.allViewIcon);
        this.recentViewIcon = _root.findViewById(com.zoho.zohopulse.R.id.recentViewIcon);
        this.threadViewIcon = _root.findViewById(com.zoho.zohopulse.R.id.threadViewIcon);
        this.privateCommentsLayout = _root.findViewById(com.zoho.zohopulse.R.id.privateCommentsLayout);

        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.headerInclude = headerInclude;
        this.swipeRefresh = swipeRefresh;
        this.footerInclude = footerInclude;
        // These aliases are the same objects as footerInclude and headerInclude, so anything done
        // through either name acts on one include. They must be assigned after those fields,
        // because they copy them.
        this.addCommentLayout = this.footerInclude;
        this.emptyStateLayout = this.headerInclude;
        this.recyclerView = recyclerView;
        this.progressInclude = progressInclude;
        this.bottomBar = bottomBar;
        this.imageButton = imageButton;
        this.menuButton = menuButton;
        this.toolbar = toolbar;
    }

    public abstract void setSelectedIndex(Integer selectedIndex);

    public Integer getTabOfLayoutBar() {
        return mTabOfLayoutBar;
    }

    /**
     * The order matters. The value is stored first, then it is handed to the subclass, and then
     * invalidateAll marks every binding dirty and requests a rebind, so the views reflect whatever
     * setSelectedIndex changed.
     */
    public void setTabOfLayoutBar(Integer tabOfLayoutBar) {
        this.mTabOfLayoutBar = tabOfLayoutBar;
        setSelectedIndex(tabOfLayoutBar); // the layout's one variable: the count line the binding shows
        invalidateAll();
    }
}

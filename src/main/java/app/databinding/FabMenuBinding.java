/*
 * Abstract binding for a floating action menu layout. The constructor receives eight buttons, an
 * overlay frame, a container, an actions layout and the menu itself. It stores each under one or
 * more field names, so several fields point to the same view object. The open-state flag is
 * handled by the subclass's setMenuOpen, and setShowFabMenu simply forwards to it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public abstract class FabMenuBinding extends ViewDataBinding {
    public final FloatingActionButton addFab;
    public final LinearLayout actionsLayout;
    public final FloatingActionButton deleteFab;
    public final FrameLayout overlayFrame;
    public final RelativeLayout fabContainer;
    public final FloatingActionButton editFab;
    public final FloatingActionButton linkFab;
    public final FloatingActionMenu fabMenu;
    public final FloatingActionButton photoFab;
    public final FloatingActionButton pollFab;
    public final FloatingActionButton shareFab;
    protected Boolean isMenuOpen;
    public final FloatingActionButton uploadFab;
    // The names the main screen reads: the buttons of each post type, the menu's container (the
    // root, shown while the menu may open) and the overlay revealed behind the open menu.
    public final FloatingActionButton statusFab;
    public final FloatingActionButton articleFab;
    public final FloatingActionButton ideaFab;
    public final FloatingActionButton announcementFab;
    public final FloatingActionButton taskFab;
    public final FloatingActionButton eventFab;
    public final FloatingActionButton campaignFab;
    public final FrameLayout fabMenuContainer;
    public final LinearLayout revealOverlay;
    // The names the group screen reads.
    public final LinearLayout linearFabView;
    public final FloatingActionMenu mainFab;
    public final FloatingActionButton questionFab;
    public final FloatingActionButton eventsFab;
    public final FloatingActionButton socialCampFab;

    /**
     * Parameters follow the layout's order, not the field order. For example, the second button is
     * stored as editFab and announcementFab, and the third as deleteFab and taskFab.
     */
    protected FabMenuBinding(Object obj, View view, int i, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, FrameLayout frameLayout, RelativeLayout relativeLayout, FloatingActionButton floatingActionButton3, LinearLayout linearLayout, FloatingActionMenu floatingActionMenu, FloatingActionButton floatingActionButton4, FloatingActionButton floatingActionButton5, FloatingActionButton floatingActionButton6, FloatingActionButton floatingActionButton7, FloatingActionButton floatingActionButton8) {
        super(obj, view, i);
        this.addFab = floatingActionButton;
        this.editFab = floatingActionButton2;
        this.overlayFrame = frameLayout;
        this.fabContainer = relativeLayout;
        this.deleteFab = floatingActionButton3;
        this.actionsLayout = linearLayout;
        this.fabMenu = floatingActionMenu;
        this.shareFab = floatingActionButton4;
        this.uploadFab = floatingActionButton5;
        this.pollFab = floatingActionButton6;
        this.photoFab = floatingActionButton7;
        this.linkFab = floatingActionButton8;
        // These aliases reuse the same eight button objects under other names. For example,
        // parameter five is both uploadFab and statusFab, so hiding statusFab also hides
        // uploadFab. Changing one assignment here changes which view every screen reading that
        // name will touch.
        this.statusFab = floatingActionButton5;
        this.articleFab = floatingActionButton4;
        this.ideaFab = floatingActionButton7;
        this.announcementFab = floatingActionButton2;
        this.taskFab = floatingActionButton3;
        this.eventFab = floatingActionButton;
        this.campaignFab = floatingActionButton8;
        // fabMenuContainer is the same frame as overlayFrame, and revealOverlay is the same layout
        // as actionsLayout.
        this.fabMenuContainer = frameLayout;
        this.revealOverlay = linearLayout;
        // The group screen's names alias the same objects again: linearFabView is the actions
        // layout and mainFab is the menu. questionFab, eventsFab and socialCampFab are the share,
        // add and link buttons.
        this.linearFabView = linearLayout;
        this.mainFab = floatingActionMenu;
        this.questionFab = floatingActionButton4;
        this.eventsFab = floatingActionButton;
        this.socialCampFab = floatingActionButton8;
    }

    /** Whether the fab menu is shown (the menu's open state drives the container's visibility). */
    public void setShowFabMenu(Boolean show) {
        // The value is passed on unchanged, so a null Boolean reaches setMenuOpen as null.
        setMenuOpen(show);
    }

    public abstract void setMenuOpen(Boolean bool);
}

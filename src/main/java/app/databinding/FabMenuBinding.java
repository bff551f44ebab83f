package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Holds the floating action menu, its buttons and the overlay. isMenuOpen is set only through
 * setMenuOpen.
 */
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

    /**
     * Eight arguments share the FloatingActionButton type, so order alone decides which field each
     * lands in: add, edit, then delete, share, upload, poll, photo and link. A swap still
     * compiles.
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
    }

    public abstract void setMenuOpen(Boolean bool);
}

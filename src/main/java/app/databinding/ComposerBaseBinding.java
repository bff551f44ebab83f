/*
 * Holds every view of a post composer screen as a public final field, plus a presenter reference,
 * for a data-binding subclass to fill and bind. A subclass constructor passes each view to the
 * protected constructor. That constructor first hands the binding component, root view and local
 * field count to ViewDataBinding, then stores each view exactly once. How the presenter is stored
 * and used is left to the subclass through the abstract setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import townhall.TownhallEditFragment;

public abstract class ComposerBaseBinding extends ViewDataBinding {
    /**
     * Protected so a subclass's setPresenter and binding code can reach it. Nothing in this class
     * assigns it, so it stays null until a subclass does.
     */
    protected TownhallEditFragment mPresenter;
    /**
     * Every view field is final and annotated non-null. It is assigned once in the constructor and
     * cannot be swapped later, so code holding this binding can read these fields without null
     * checks.
     */
    @NonNull public final LinearLayout container;
    @NonNull public final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;
    @NonNull public final ImageView closeIcon;
    @NonNull public final ImageView sendIcon;
    @NonNull public final CustomTextView sendText;
    @NonNull public final CustomTextView draftText;
    @NonNull public final View progressDivider;
    /**
     * A custom scroll container that wraps the editor area. Its own scrolling behaviour lives in
     * that class, not here.
     */
    @NonNull public final com.zoho.zohopulse.commonUtils.RichEditorScroll editorScroll;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout editorRoot;
    @NonNull public final com.zoho.zohopulse.viewutils.CustomEditText titleInput;
    @NonNull public final CustomTextView submitText;
    @NonNull public final com.google.android.material.appbar.AppBarLayout appBar;

    /**
     * The fields in this group and in the groups below are declared in a different order from the
     * constructor parameters. Only the parameter order matters to callers.
     */
    @NonNull public final ImageView avatar;
    @NonNull public final CustomTextView titleText;
    @NonNull public final CustomTextView subtitleText;
    @NonNull public final View divider;

    /**
     * This and titleInput are separate CustomEditText fields, so a subclass must pass the two edit
     * views in their own parameter slots.
     */
    @NonNull public final CustomEditText inputField;
    @NonNull public final CustomTextView helperText;
    @NonNull public final View separator;
    @NonNull public final CustomTextView countText;
    @NonNull public final CustomTextView dateText;
    @NonNull public final CustomTextView timeText;
    @NonNull public final CustomTextView labelText;

    @NonNull public final LinearLayout tagContainer;
    @NonNull public final CustomTextView tagCountText;
    /**
     * Barriers are ConstraintLayout helpers that take the outermost edge of the views they
     * reference and draw nothing. They are kept as fields like the other views so code can reach
     * them.
     */
    @NonNull public final androidx.constraintlayout.widget.Barrier tagBarrier;
    @NonNull public final com.google.android.flexbox.FlexboxLayout tagFlow;
    @NonNull public final androidx.constraintlayout.widget.Barrier attachBarrier;
    @NonNull public final CustomTextView attachCountText;
    @NonNull public final androidx.constraintlayout.widget.Barrier mentionBarrier;
    @NonNull public final ImageView mentionIcon;
    @NonNull public final CustomTextView mentionText;
    @NonNull public final View mentionDivider;
    @NonNull public final CustomTextView pollText;
    @NonNull public final CustomTextView pollCountText;
    @NonNull public final androidx.constraintlayout.widget.Barrier pollBarrier;
    @NonNull public final com.google.android.flexbox.FlexboxLayout pollFlow;
    @NonNull public final CustomTextView pollAddText;
    @NonNull public final ImageView pollIcon;
    @NonNull public final CustomTextView linkText;
    @NonNull public final androidx.constraintlayout.widget.Barrier linkBarrier;
    @NonNull public final CustomTextView linkCountText;
    @NonNull public final View linkDivider;


    /**
     * A subclass must pass the views in exactly this parameter order. Many parameters share a
     * type, such as the CustomTextView ones, so a swapped pair still compiles but puts one view in
     * another's field.
     */
    protected ComposerBaseBinding(@Nullable final Object bindingComponent,
                                  @NonNull final View root,
                                  final int localFieldCount,
                                  @NonNull final LinearLayout container,
                                  @NonNull final com.google.android.material.appbar.AppBarLayout appBar,
                                  @NonNull final ImageView avatar,
                                  @NonNull final CustomTextView titleText,
                                  @NonNull final CustomTextView subtitleText,
                                  @NonNull final View divider,
                                  @NonNull final CustomEditText inputField,
                                  @NonNull final CustomTextView helperText,
                                  @NonNull final View separator,
                                  @NonNull final CustomTextView countText,
                                  @NonNull final CustomTextView dateText,
                                  @NonNull final CustomTextView timeText,
                                  @NonNull final CustomTextView labelText,
                                  @NonNull final LinearLayout tagContainer,
                                  @NonNull final CustomTextView tagCountText,
                                  @NonNull final androidx.constraintlayout.widget.Barrier tagBarrier,
                                  @NonNull final com.google.android.flexbox.FlexboxLayout tagFlow,
                                  @NonNull final androidx.constraintlayout.widget.Barrier attachBarrier,
                                  @NonNull final CustomTextView attachCountText,
                                  @NonNull final androidx.constraintlayout.widget.Barrier mentionBarrier,
                                  @NonNull final ImageView mentionIcon,
                                  @NonNull final CustomTextView mentionText,
                                  @NonNull final View mentionDivider,
                                  @NonNull final CustomTextView pollText,
                                  @NonNull final CustomTextView pollCountText,
                                  @NonNull final androidx.constraintlayout.widget.Barrier pollBarrier,
                                  @NonNull final com.google.android.flexbox.FlexboxLayout pollFlow,
                                  @NonNull final CustomTextView pollAddText,
                                  @NonNull final ImageView pollIcon,
                                  @NonNull final CustomTextView linkText,
                                  @NonNull final androidx.constraintlayout.widget.Barrier linkBarrier,
                                  @NonNull final CustomTextView linkCountText,
                                  @NonNull final View linkDivider,
                                  @NonNull final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator,
                                  @NonNull final ImageView closeIcon,
                                  @NonNull final ImageView sendIcon,
                                  @NonNull final CustomTextView sendText,
                                  @NonNull final CustomTextView draftText,
                                  @NonNull final View progressDivider,
                                  @NonNull final com.zoho.zohopulse.commonUtils.RichEditorScroll editorScroll,
                                  @NonNull final androidx.constraintlayout.widget.ConstraintLayout editorRoot,
                                  @NonNull final com.zoho.zohopulse.viewutils.CustomEditText titleInput,
                                  @NonNull final CustomTextView submitText) {
        // Java requires the super call to come first. ViewDataBinding records the binding
        // component, the root view and how many observable fields it tracks before any view field
        // is set.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow the parameter list, not the field declarations. Each final field
        // must be assigned once here or the class does not compile.
        this.container = container;
        this.appBar = appBar;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.inputField = inputField;
        this.helperText = helperText;
        this.separator = separator;
        this.countText = countText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.labelText = labelText;
        this.tagContainer = tagContainer;
        this.tagCountText = tagCountText;
        this.tagBarrier = tagBarrier;
        this.tagFlow = tagFlow;
        this.attachBarrier = attachBarrier;
        this.attachCountText = attachCountText;
        this.mentionBarrier = mentionBarrier;
        this.mentionIcon = mentionIcon;
        this.mentionText = mentionText;
        this.mentionDivider = mentionDivider;
        this.pollText = pollText;
        this.pollCountText = pollCountText;
        this.pollBarrier = pollBarrier;
        this.pollFlow = pollFlow;
        this.pollAddText = pollAddText;
        this.pollIcon = pollIcon;
        this.linkText = linkText;
        this.linkBarrier = linkBarrier;
        this.linkCountText = linkCountText;
        this.linkDivider = linkDivider;
        this.rootCoordinator = rootCoordinator;
        this.closeIcon = closeIcon;
        this.sendIcon = sendIcon;
        this.sendText = sendText;
        this.draftText = draftText;
        this.progressDivider = progressDivider;
        this.editorScroll = editorScroll;
        this.editorRoot = editorRoot;
        this.titleInput = titleInput;
        this.submitText = submitText;
    }

    /**
     * Takes null as well, so a subclass must handle a cleared presenter.
     */
    public abstract void setPresenter(@Nullable TownhallEditFragment presenter);
}

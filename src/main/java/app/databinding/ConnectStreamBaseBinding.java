/*
 * Abstract base for the stream screen's binding. A subclass maps about fifty views and included
 * bindings and passes them to the constructor, which stores them as public fields. The constructor
 * also finds four more views by id in the root, and those may be null. Display values such as
 * flags, resource ids, texts, models and callbacks sit in protected fields. Abstract setters write
 * them and public getters read them back for Kotlin callers. Four extra properties (action
 * handler, loading, editor text callback, editable) have concrete setters that store the value and
 * then call invalidateAll, so every change forces a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function2;
import app.stream.AvatarModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.viewutils.CustomTextView;
import comment.QuestionStreamViewModel;

public abstract class ConnectStreamBaseBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.widget.LinearLayout translateViewLayout;
    /** The file attachment include (the name the townhall screen reads for stateHolder). */
    public final BaseBinding fileAttachmentView;
    /**
     * Set through setEditable and read through getEditable. It stays null until first set.
     */
    protected Boolean mIsEditable;

    // Members the screens read under these names (views looked up by id in the root; variables).
    protected Object mActionHandler;
    protected Boolean mLoading;
    /**
     * Any object is accepted. Only when it is a Function2 is it also copied into formatter, by
     * setOnEditorTextChanged.
     */
    protected Object mOnEditorTextChanged;
    /**
     * Like translateViewLayout, these three come from findViewById on the root and are null when
     * the layout lacks the id.
     */
    public final android.view.View shareButton;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.view.View toggleView;

    // views
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final CustomTextView subtitleView;
    @NonNull
    public final View divider;
    @NonNull
    public final View overlay;
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final CustomTextView countView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final CustomTextView actionView;
    @NonNull
    public final Barrier contentBarrier;
    @NonNull
    public final View separatorView;
    @NonNull
    public final FrameLayout footerContainer;
    @NonNull
    public final CustomTextView footerText;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final CustomTextView timeView;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final CustomTextView nameView;
    @NonNull
    public final View touchArea;
    @NonNull
    public final BaseBinding stateHolder;
    @NonNull
    public final ItemListBinding2 headerHolder;
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final CustomTextView titleCaption;
    @NonNull
    public final Space spacer;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final View emptyOverlay;
    @NonNull
    public final CustomTextView statusView;
    @NonNull
    public final View statusDivider;
    @NonNull
    public final CustomTextView dateView;
    @NonNull
    public final RichEditorScroll editorScroll;
    @NonNull
    public final ConstraintLayout editorLayout;
    @NonNull
    public final ImageView editorIcon;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ToolbarBinding listHolder;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final CustomTextView primaryText;
    @NonNull
    public final CustomTextView secondaryText;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final CustomTextView actionText;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final Group infoGroup;
    @NonNull
    public final CustomTextView infoText;
    // values
    protected Integer initialCount;
    /**
     * Each value below is written by its abstract setter in a subclass and read back by the
     * matching getter. Every one starts as null.
     */
    protected Boolean showAvatar;
    protected Boolean showBadge;
    protected Boolean showDivider;
    protected Boolean showHeader;
    protected Boolean showFooter;
    protected Boolean showAction;
    protected Boolean showLogo;
    protected Integer iconRes;
    protected Integer colorRes;
    protected String titleText;
    protected Integer maxLines;
    protected String subtitleText;
    protected ConnectSingleStreamModel.EditableContent displayState;
    /**
     * A raw Function2, so the argument and result types are unchecked. setOnEditorTextChanged can
     * also set it when handed a Function2.
     */
    protected Function2 formatter;
    protected AvatarModel userModel;
    protected View.OnClickListener clickListener;
    protected QuestionStreamViewModel feedModel;
    protected ConnectSingleStreamModel streamModel;
    protected Boolean enabled;
    protected Boolean selected;
    protected Boolean expanded;
    protected Integer position;
    protected Integer total;

    /**
     * Views arrive in parameter order and each is stored in the field of the same name.
     * stateHolder is stored twice, under two names.
     */
    protected ConnectStreamBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull CustomTextView titleView
        , @NonNull Group contentGroup
        , @NonNull CustomTextView subtitleView
        , @NonNull View divider
        , @NonNull View overlay
        , @NonNull FrameLayout avatarContainer
        , @NonNull ShapeableImageView avatarImage
        , @NonNull FlexboxLayout tagsLayout
        , @NonNull ImageView iconView
        , @NonNull ConstraintLayout bodyLayout
        , @NonNull CustomTextView countView
        , @NonNull ImageView badgeImage
        , @NonNull CustomTextView actionView
        , @NonNull Barrier contentBarrier
        , @NonNull View separatorView
        , @NonNull FrameLayout footerContainer
        , @NonNull CustomTextView footerText
        , @NonNull View footerDivider
        , @NonNull CustomTextView timeView
        , @NonNull ImageView arrowImage
        , @NonNull CustomTextView nameView
        , @NonNull View touchArea
        , @NonNull BaseBinding stateHolder
        , @NonNull ItemListBinding2 headerHolder
        , @NonNull Guideline startGuide
        , @NonNull View topDivider
        , @NonNull View bottomDivider
        , @NonNull CustomTextView titleCaption
        , @NonNull Space spacer
        , @NonNull CustomTextView emptyText
        , @NonNull ProgressBar loadingBar
        , @NonNull Group emptyGroup
        , @NonNull View emptyOverlay
        , @NonNull CustomTextView statusView
        , @NonNull View statusDivider
        , @NonNull CustomTextView dateView
        , @NonNull RichEditorScroll editorScroll
        , @NonNull ConstraintLayout editorLayout
        , @NonNull ImageView editorIcon
        , @NonNull SwipeRefreshLayout refreshLayout
        , @NonNull ToolbarBinding listHolder
        , @NonNull ConstraintLayout headerLayout
        , @NonNull ConstraintLayout footerLayout
        , @NonNull CustomTextView primaryText
        , @NonNull CustomTextView secondaryText
        , @NonNull LinearLayout actionRow
        , @NonNull CustomTextView actionText
        , @NonNull ImageView actionIcon
        , @NonNull Barrier topBarrier
        , @NonNull Barrier bottomBarrier
        , @NonNull Group infoGroup
        , @NonNull CustomTextView infoText
    ) {
        // The local field count goes straight to ViewDataBinding, and the root must be non-null
        // because the lookups below search its subtree.
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches the whole tree under the root, so a view with this id inside an
        // included layout is found too.
        this.translateViewLayout = _root.findViewById(com.zoho.zohopulse.R.id.translateViewLayout);

        this.shareButton = _root.findViewById(com.zoho.zohopulse.R.id.shareButton);
        this.swipeRefresh = _root.findViewById(com.zoho.zohopulse.R.id.swipeRefresh);
        this.toggleView = _root.findViewById(com.zoho.zohopulse.R.id.toggleView);

        this.titleView = titleView;
        this.contentGroup = contentGroup;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.overlay = overlay;
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.tagsLayout = tagsLayout;
        this.iconView = iconView;
        this.bodyLayout = bodyLayout;
        this.countView = countView;
        this.badgeImage = badgeImage;
        this.actionView = actionView;
        this.contentBarrier = contentBarrier;
        this.separatorView = separatorView;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.timeView = timeView;
        this.arrowImage = arrowImage;
        this.nameView = nameView;
        this.touchArea = touchArea;
        this.stateHolder = stateHolder;
        // Aliases stateHolder, so changes made through fileAttachmentView are visible through
        // stateHolder and the other way round.
        this.fileAttachmentView = stateHolder;
        this.headerHolder = headerHolder;
        this.startGuide = startGuide;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleCaption = titleCaption;
        this.spacer = spacer;
        this.emptyText = emptyText;
        this.loadingBar = loadingBar;
        this.emptyGroup = emptyGroup;
        this.emptyOverlay = emptyOverlay;
        this.statusView = statusView;
        this.statusDivider = statusDivider;
        this.dateView = dateView;
        this.editorScroll = editorScroll;
        this.editorLayout = editorLayout;
        this.editorIcon = editorIcon;
        this.refreshLayout = refreshLayout;
        this.listHolder = listHolder;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionRow = actionRow;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.infoGroup = infoGroup;
        this.infoText = infoText;
    }

    /**
     * Subclasses implement these setters. The getters below only read the protected fields, so
     * they return whatever a subclass setter stored there.
     */
    public abstract void setInitialCount(@Nullable Integer initialCount);
    public abstract void setShowAvatar(@Nullable Boolean showAvatar);
    public abstract void setShowBadge(@Nullable Boolean showBadge);
    public abstract void setShowDivider(@Nullable Boolean showDivider);
    public abstract void setShowHeader(@Nullable Boolean showHeader);
    public abstract void setShowFooter(@Nullable Boolean showFooter);
    public abstract void setShowAction(@Nullable Boolean showAction);
    public abstract void setShowLogo(@Nullable Boolean showLogo);
    public abstract void setIconRes(@Nullable Integer iconRes);
    public abstract void setColorRes(@Nullable Integer colorRes);
    public abstract void setTitleText(@Nullable String titleText);
    public abstract void setMaxLines(@Nullable Integer maxLines);
    public abstract void setSubtitleText(@Nullable String subtitleText);
    public abstract void setDisplayState(@Nullable ConnectSingleStreamModel.EditableContent displayState);
    public abstract void setFormatter(@Nullable Function2 formatter);
    public abstract void setUserModel(@Nullable AvatarModel userModel);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    public abstract void setFeedModel(@Nullable QuestionStreamViewModel feedModel);
    public abstract void setStreamModel(@Nullable ConnectSingleStreamModel streamModel);
    public abstract void setEnabled(@Nullable Boolean enabled);
    public abstract void setSelected(@Nullable Boolean selected);
    public abstract void setExpanded(@Nullable Boolean expanded);
    public abstract void setPosition(@Nullable Integer position);
    public abstract void setTotal(@Nullable Integer total);
    /**
     * Returns the stored value, which is null until setSelected stores one. Unboxing it straight
     * into a boolean would throw on null.
     */
    @Nullable
    public Boolean getSelected() {
        return selected;
    }

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public Integer getColorRes() {
        return colorRes;
    }

    public ConnectSingleStreamModel.EditableContent getDisplayState() {
        return displayState;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public Integer getInitialCount() {
        return initialCount;
    }

    public Integer getMaxLines() {
        return maxLines;
    }

    public Integer getPosition() {
        return position;
    }

    public Boolean getShowAction() {
        return showAction;
    }

    public Boolean getShowAvatar() {
        return showAvatar;
    }

    public Boolean getShowBadge() {
        return showBadge;
    }

    public Boolean getShowDivider() {
        return showDivider;
    }

    public Boolean getShowFooter() {
        return showFooter;
    }

    public Boolean getShowLogo() {
        return showLogo;
    }

    public ConnectSingleStreamModel getStreamModel() {
        return streamModel;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public Integer getTotal() {
        return total;
    }

    public AvatarModel getUserModel() {
        return userModel;
    }

    public Object getActionHandler() {
        return mActionHandler;
    }

    /**
     * Stores the handler and then calls invalidateAll, so the next pass re-evaluates every binding
     * rather than only those using the handler.
     */
    public void setActionHandler(Object actionHandler) {
        this.mActionHandler = actionHandler;
        invalidateAll();
    }

    /**
     * Returns a Boolean that stays null until setLoading is called. A caller that unboxes it, for
     * example in an if condition, throws NullPointerException while it is null.
     */
    public Boolean isLoading() {
        return mLoading;
    }

    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        invalidateAll();
    }

    public Object getOnEditorTextChanged() {
        return mOnEditorTextChanged;
    }

    /**
     * The callback is always stored as given. When it implements Function2, such as a Kotlin
     * lambda taking two arguments, it is also passed to setFormatter, so both properties hold the
     * same callback. For null or any other type, instanceof is false and formatter keeps its
     * previous value. The full rebind comes last, after both fields are written.
     */
    public void setOnEditorTextChanged(Object onEditorTextChanged) {
        this.mOnEditorTextChanged = onEditorTextChanged;
        if (onEditorTextChanged instanceof Function2) setFormatter((Function2) onEditorTextChanged);
        invalidateAll();
    }

    public Boolean getEditable() {
        return mIsEditable;
    }

    /**
     * Stores the flag and forces a full rebind. A null value is kept as null rather than being
     * treated as false.
     */
    public void setEditable(Boolean editable) {
        this.mIsEditable = editable;
        invalidateAll();
    }
}

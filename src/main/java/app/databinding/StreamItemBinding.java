/*
 * Binds one stream item layout to its variables. Each setter stores a value, marks one bit in
 * dirtyFlags and asks for a rebind; executeBindings later takes those bits, derives texts and
 * visibilities for only the marked variables, and writes only the views that depend on them. Bit
 * 0x8000000 means "everything": invalidateAll sets it, and every mask that guards a view write
 * includes it, so the first pass refreshes every view. Ten views send clicks back through
 * handleClick, which forwards them to feedModel as StreamAction values, to the formatter function
 * with the user's zuid and name, or to clickListener. Three included layouts are invalidated,
 * given the lifecycle owner and executed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import app.callback.ClickHandler;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.stream.AvatarModel;
import app.stream.BindingAdapters;
import app.stream.StreamAction;
import app.stream.StreamDetailController;
import comment.QuestionStreamViewModel;

/**
 * The view fields and most variable fields (userModel, total, showBadge and so on) are inherited
 * from ConnectStreamBaseBinding; only mEditable lives here. Implementing ClickHandler.Listener
 * lets the handlers built in the constructor route clicks back into handleClick.
 */
public class StreamItemBinding extends ConnectStreamBaseBinding implements ClickHandler.Listener {
    // The editable variable as this class's setter stores it.
    private Boolean mEditable;

    /**
     * Holds 53 slots, the same count passed to mapBindings: one per tagged view, included layout
     * or id-only view.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(53);
    /**
     * Maps view resource ids to slots 37 to 52. These views are found by id, not by a binding tag.
     */
    private static final SparseIntArray VIEW_IDS;

    /**
     * Bits 0 to 27 mark changed variables and changed includes, with bit 27 (0x8000000) as the
     * full-rebind mark. The value starts at -1 only until the constructor calls invalidateAll.
     * Higher bits are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;
    /**
     * Holds only branch markers, set on a local copy during executeBindings; the field itself is
     * always reset to 0.
     */
    private long dirtyFlagsExtra = -1;

    /**
     * Built from slot 33 when that slot holds a view, otherwise null.
     */
    private final PlaceholderViewBinding overlayBinding;
    /**
     * The numeric suffixes of these handler fields do not match the case numbers the handlers are
     * built with. For example, mCallback5 carries 9 and mCallback11 carries 8, so check the
     * constructor before rewiring a view.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    static {
        // Slot 0 is the root layout, which includes the toolbar layout bound into slot 34.
        INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{34}, new int[]{ResIdsMain.toolbar});
        // Slot 1 (the second ConstraintLayout passed to the base) includes two layouts, bound into
        // slots 35 and 36. These become the contained bindings registered in the constructor.
        INCLUDES.setIncludes(1, new String[]{"feed_grid_different_img", "file_attachment_template"}, new int[]{35, 36},
                new int[]{ResIdsMain.feed_grid_different_img, ResIdsMain.file_attachment_template});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIds2.swipe_refresh_layout, 37);
        VIEW_IDS.put(ResourceIds2.rich_editor_scroll, 38);
        VIEW_IDS.put(ResourceIds2.scroll_content_layout, 39);
        VIEW_IDS.put(ResourceIds2.flexbox_layout, 40);
        VIEW_IDS.put(ResourceIds2.start_barrier, 41);
        VIEW_IDS.put(ResourceIds2.action_layout, 42);
        VIEW_IDS.put(ResourceIds2.end_barrier, 43);
        VIEW_IDS.put(ResourceIds2.guideline, 44);
        VIEW_IDS.put(ResourceIds2.bottom_barrier, 45);
        VIEW_IDS.put(ResourceIds2.header_divider, 46);
        VIEW_IDS.put(ResourceIds2.content_divider, 47);
        VIEW_IDS.put(ResourceIds2.attachment_container, 48);
        VIEW_IDS.put(ResourceIds2.status_text, 49);
        VIEW_IDS.put(ResourceIds2.more_image, 50);
        VIEW_IDS.put(ResourceIds2.loading_overlay, 51);
        VIEW_IDS.put(ResourceIds2.progress_bar, 52);
    }

    /**
     * Walks the view tree once to fill the 53-slot array, then hands it to the private
     * constructor.
     */
    public StreamItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, INCLUDES, VIEW_IDS));
    }

    /**
     * The 3 is the localFieldCount of ViewDataBinding: the three included bindings whose changes
     * arrive in onFieldChange as localFieldId 0 to 2. The casts that follow must keep the exact
     * order of the base constructor's parameters.
     */
    private StreamItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (CustomTextView) bindings[29]
                , (Group) bindings[27]
                , (CustomTextView) bindings[26]
                , (View) bindings[46]
                , (View) bindings[28]
                , (FrameLayout) bindings[48]
                , (ShapeableImageView) bindings[5]
                , (FlexboxLayout) bindings[40]
                , (ImageView) bindings[50]
                , (ConstraintLayout) bindings[30]
                , (CustomTextView) bindings[31]
                , (ImageView) bindings[2]
                , (CustomTextView) bindings[22]
                , (Barrier) bindings[45]
                , (View) bindings[21]
                , (FrameLayout) bindings[25]
                , (CustomTextView) bindings[17]
                , (View) bindings[16]
                , (CustomTextView) bindings[13]
                , (ImageView) bindings[12]
                , (CustomTextView) bindings[19]
                , (View) bindings[18]
                , (BaseBinding) bindings[36]
                , (ItemListBinding2) bindings[35]
                , (Guideline) bindings[44]
                , (View) bindings[20]
                , (View) bindings[15]
                , (CustomTextView) bindings[7]
                , (Space) bindings[24]
                , (CustomTextView) bindings[23]
                , (ProgressBar) bindings[52]
                , (Group) bindings[32]
                , (View) bindings[51]
                , (CustomTextView) bindings[6]
                , (View) bindings[47]
                , (CustomTextView) bindings[3]
                , (RichEditorScroll) bindings[38]
                , (ConstraintLayout) bindings[39]
                , (ImageView) bindings[4]
                , (SwipeRefreshLayout) bindings[37]
                , (ToolbarBinding) bindings[34]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (CustomTextView) bindings[9]
                , (CustomTextView) bindings[8]
                , (LinearLayout) bindings[42]
                , (CustomTextView) bindings[11]
                , (ImageView) bindings[10]
                , (Barrier) bindings[41]
                , (Barrier) bindings[43]
                , (Group) bindings[14]
                , (CustomTextView) bindings[49]
        );
        // Clears the layout tag each bound view carried, since that tag was only needed to find
        // the view during mapping.
        this.titleView.setTag(null);
        this.contentGroup.setTag(null);
        this.subtitleView.setTag(null);
        this.overlay.setTag(null);
        this.avatarImage.setTag(null);
        this.bodyLayout.setTag(null);
        this.countView.setTag(null);
        this.badgeImage.setTag(null);
        this.actionView.setTag(null);
        this.separatorView.setTag(null);
        this.footerContainer.setTag(null);
        this.footerText.setTag(null);
        this.footerDivider.setTag(null);
        this.timeView.setTag(null);
        this.arrowImage.setTag(null);
        this.nameView.setTag(null);
        this.touchArea.setTag(null);
        // Registers each included binding as a child, so its changes and lifecycle are tied to
        // this one.
        setContainedBinding(this.stateHolder);
        setContainedBinding(this.headerHolder);
        // Slot 33 is read separately because it is bound through PlaceholderViewBinding.bindView,
        // not through the base constructor.
        Object temp = bindings[33];
        this.overlayBinding = (temp != null) ? PlaceholderViewBinding.bindView((View)temp) : null;
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleCaption.setTag(null);
        this.spacer.setTag(null);
        this.emptyText.setTag(null);
        this.emptyGroup.setTag(null);
        this.statusView.setTag(null);
        this.dateView.setTag(null);
        this.editorIcon.setTag(null);
        setContainedBinding(this.listHolder);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.actionText.setTag(null);
        this.actionIcon.setTag(null);
        this.infoGroup.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 9);
        mCallback11 = new ClickHandler(this, 8);
        mCallback7 = new ClickHandler(this, 7);
        mCallback8 = new ClickHandler(this, 10);
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        mCallback9 = new ClickHandler(this, 6);
        mCallback10 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 4);
        mCallback4 = new ClickHandler(this, 3);
        // Runs last, after every final field is assigned, because it requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing into them. Any pending per-variable bits are
        // redundant, because the full-rebind bit already selects every section.
        synchronized(this) {
                dirtyFlags = 0x8000000L;
                dirtyFlagsExtra = 0L;
        }
        // The children are invalidated as well, so their views are rebuilt together with this
        // binding's views.
        listHolder.invalidateAll();
        headerHolder.invalidateAll();
        stateHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's two flag words are read under the lock; the children are queried
        // outside it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsExtra != 0) {
                return true;
            }
        }
        if (listHolder.hasPendingBindings()) {
                return true;
            }
        if (headerHolder.hasPendingBindings()) {
                return true;
            }
        if (stateHolder.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public void setUserModel(AvatarModel userModel) {
        this.userModel = userModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    /** Stored for the base's readers; no view of this layout binds it. */
    @Override
    public void setSelected(Boolean selected) {
        // This setter marks no dirty bit. A rebind started only by this call writes no view, and
        // hasPendingBindings does not report it.
        this.selected = selected;
        super.requestRebind();
    }

    @Override
    public void setEditable(Boolean editable) {
        // Bit 0x8000 feeds only the bodyLayout visibility, through mask 0x8008008.
        this.mEditable = editable;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        // Bit 0x1000000 feeds the footerText/footerDivider visibility and the
        // topDivider/bottomDivider visibility.
        this.expanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setShowHeader(Boolean showHeader) {
        // Bit 0x8 drives the emptyGroup visibility, and together with editable it drives the
        // bodyLayout visibility.
        this.showHeader = showHeader;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setShowFooter(Boolean showFooter) {
        // Bit 0x4000000 affects the footerContainer and contentGroup visibility.
        this.showFooter = showFooter;
        synchronized(this) {
            dirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Bit 0x400 matters only while showBadge is true, because titleView is visible only when
        // both are true.
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setShowLogo(Boolean showLogo) {
        // Bit 0x400000 selects the nameView label and icon drawables, and takes part in the
        // nameView and divider visibility.
        this.showLogo = showLogo;
        synchronized(this) {
            dirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setShowAction(Boolean showAction) {
        // Bit 0x100000 feeds only the contentGroup visibility.
        this.showAction = showAction;
        synchronized(this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setMaxLines(Integer maxLines) {
        // Bit 0x800000 drives the dateView text and visibility.
        this.maxLines = maxLines;
        synchronized(this) {
            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public void setIconRes(Integer iconRes) {
        // Bit 0x200000 sets the actionText text and whether actionText is clickable.
        this.iconRes = iconRes;
        synchronized(this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }

    @Override
    public void setTotal(Integer total) {
        // Bit 0x2000 feeds actionView, separatorView, footerContainer and contentGroup.
        this.total = total;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(Boolean showDivider) {
        // Bit 0x80000 feeds the nameView/touchArea and divider visibility. handleClick case 8 also
        // reads the field directly.
        this.showDivider = showDivider;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(Boolean showBadge) {
        // Bit 0x1000 is part of most visibility masks, because many of the rules depend on whether
        // the badge is shown.
        this.showBadge = showBadge;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setTitleText(String titleText) {
        // Bit 0x800 reapplies the vote tints on arrowImage and actionIcon.
        this.titleText = titleText;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setFormatter(kotlin.jvm.functions.Function2 formatter) {
        // No view-writing mask contains 0x40000. The formatter is read only at click time, in
        // handleClick cases 2 and 3.
        this.formatter = formatter;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        // Bit 0x20 drives the overlay visibility.
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setColorRes(Integer colorRes) {
        // Bit 0x20000 drives the emptyText text, the emptyText and spacer visibility, and part of
        // the separatorView rule.
        this.colorRes = colorRes;
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String subtitleText) {
        // Bit 0x200 drives only the titleCaption text.
        this.subtitleText = subtitleText;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // Bit 0x80 appears in no mask; the listener is read when handleClick case 10 runs.
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setInitialCount(Integer initialCount) {
        // Bit 0x2000000 sets the timeView text and whether timeView is clickable.
        this.initialCount = initialCount;
        synchronized(this) {
            dirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setFeedModel(QuestionStreamViewModel feedModel) {
        // Bit 0x4000 appears in no mask; feedModel is read inside handleClick for eight of the ten
        // click cases.
        this.feedModel = feedModel;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public void setShowAvatar(Boolean showAvatar) {
        // Bit 0x10000 drives only the badgeImage visibility.
        this.showAvatar = showAvatar;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setStreamModel(ConnectSingleStreamModel streamModel) {
        // Bit 0x40 refreshes the avatar tint and the countView and statusView texts. Click cases 2
        // and 3 also read the field directly.
        this.streamModel = streamModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    @Override
    public void setDisplayState(ConnectSingleStreamModel.EditableContent displayState) {
        // Bit 0x100 refreshes the header items, the primaryText visibility and the secondaryText
        // text and visibility.
        this.displayState = displayState;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listHolder.setLifecycleOwner(lifecycleOwner);
        headerHolder.setLifecycleOwner(lifecycleOwner);
        stateHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExtra;
        // Takes a snapshot of both flag words and clears them under the lock. A setter that runs
        // during this pass marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            dirtyFlagsExtra = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0;
        }
        // Each variable is copied to a local once, so every section below works from the same
        // values.
        Boolean showHeader = this.showHeader;
        AvatarModel userModel = this.userModel;
        Integer position = this.position;
        ConnectSingleStreamModel streamModel = this.streamModel;
        ConnectSingleStreamModel.EditableContent displayState = this.displayState;
        String subtitleText = this.subtitleText;
        Boolean enabled = this.enabled;
        String titleText = this.titleText;
        Boolean showBadge = this.showBadge;
        Integer total = this.total;
        Boolean editable = this.mEditable;
        Boolean showAvatar = this.showAvatar;
        Integer colorRes = this.colorRes;
        Boolean showDivider = this.showDivider;
        Boolean showAction = this.showAction;
        Integer iconRes = this.iconRes;
        Boolean showLogo = this.showLogo;
        Integer maxLines = this.maxLines;
        Boolean expanded = this.expanded;
        Integer initialCount = this.initialCount;
        Boolean showFooter = this.showFooter;
        // Each section tests its variable bit together with 0x8000000, so it runs when that
        // variable changed or on a full rebind. Otherwise its result keeps a placeholder value,
        // and the block that writes the result tests the same mask.
        long showHeaderDirty = dirtyFlags & 0x8000008L;
        int gone = View.GONE;
        int emptyGroupVisibility;
        if (showHeaderDirty != 0L) {
            boolean showHeaderValue = safeUnbox(showHeader);
            if (showHeaderDirty != 0L) {
                // From here on, bits above 27 are OR-ed into the local copy only. They record
                // which branch a value took, and later sections test them to decide whether a
                // dependent value must be read.
                dirtyFlags |= showHeaderValue ? 140737488355328L : 70368744177664L;
            }
            // Example: showHeader true gives VISIBLE for emptyGroup. Null unboxes to false and
            // gives GONE.
            emptyGroupVisibility = showHeaderValue ? View.VISIBLE : View.GONE;
        } else {
            emptyGroupVisibility = 0;
        }
        String initialCountText = null;
        boolean contentListNull;
        boolean titleNotNull;
        ArrayList images;
        ArrayList contentList;
        String title;
        // The content list is fetched when either displayState or userModel changed, because
        // bindContentList below needs both values.
        if ((dirtyFlags & 0x8000110L) != 0L) {
            if (displayState != null) {
                contentList = displayState.getContent();
            } else {
                contentList = null;
            }
            long displayStateDirty = dirtyFlags & 0x8000100L;
            if (displayStateDirty != 0L) {
                contentListNull = contentList == null;
                if (displayStateDirty != 0L) {
                    // Extra bit 16384 marks a non-null list; only then is isEmpty called, at the
                    // contentListEmpty step.
                    dirtyFlagsExtra |= contentListNull ? 32768L : 16384L;
                }
            } else {
                contentListNull = false;
            }
            if (displayStateDirty != 0L) {
                if (displayState != null) {
                    title = displayState.getTitle();
                    images = displayState.getImages();
                } else {
                    images = null;
                    title = null;
                }
                // Extra bit 8 marks a non-null title; only then is the title tested for emptiness.
                titleNotNull = title != null;
                if (displayStateDirty != 0L) {
                    dirtyFlagsExtra |= titleNotNull ? 8L : 4L;
                }
            } else {
                titleNotNull = false;
                images = null;
                title = null;
            }
        } else {
            contentListNull = false;
            titleNotNull = false;
            images = null;
            contentList = null;
            title = null;
        }
        long positionDirty = dirtyFlags & 0x8000020L;
        int overlayVisibility;
        if (positionDirty != 0L) {
            // Example: position 3 gives VISIBLE for the overlay; 0, a negative number or null
            // gives GONE.
            boolean hasPosition = safeUnbox(position) > 0;
            if (positionDirty != 0L) {
                dirtyFlags |= hasPosition ? 576460752303423488L : 288230376151711744L;
            }
            overlayVisibility = hasPosition ? View.VISIBLE : View.GONE;
        } else {
            overlayVisibility = 0;
        }
        String errorReason;
        String zuid;
        String name;
        String bgColor;
        Boolean hasCustomImg;
        // A null streamModel or null user details leave all five values null. Those nulls are then
        // passed to the avatar tint and the two text views.
        if ((dirtyFlags & 0x8000040L) != 0L) {
            UserDetailsMainModel userDetails;
            if (streamModel != null) {
                errorReason = streamModel.getErrorReason();
                userDetails = streamModel.getUserDetails();
            } else {
                userDetails = null;
                errorReason = null;
            }
            if (userDetails != null) {
                zuid = userDetails.getZuid();
                name = userDetails.getName();
                bgColor = userDetails.getBgColor();
                hasCustomImg = userDetails.getHasCustomImg();
            } else {
                hasCustomImg = null;
                zuid = null;
                name = null;
                bgColor = null;
            }
        } else {
            hasCustomImg = null;
            errorReason = null;
            zuid = null;
            name = null;
            bgColor = null;
        }
        boolean showBadgeValue;
        boolean hideBadge;
        int infoGroupVisibility;
        // This mask is the union of every later mask that needs showBadge, so the value is unboxed
        // once for all of them.
        if ((dirtyFlags & 0xd583400L) != 0L) {
            showBadgeValue = safeUnbox(showBadge);
            if ((dirtyFlags & 0x8001400L) != 0L) {
                // Bit 2^33 marks showBadge as true; enabled is read only when that bit is set.
                dirtyFlags |= showBadgeValue ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0xc103000L) != 0L) {
                // Extra bit 512 marks showBadge as true, which allows showAction to be read for
                // contentGroup.
                dirtyFlagsExtra |= showBadgeValue ? 512L : 256L;
            }
            if ((dirtyFlags & 0x8001000L) != 0L) {
                dirtyFlagsExtra |= showBadgeValue ? 524288L : 262144L;
            }
            long badgeDirty = dirtyFlags & 0x9481000L;
            if (badgeDirty != 0L) {
                // When the badge is hidden, bit 2^39 and extra bit 0x800 allow showDivider to be
                // read, and extra bit 32 allows expanded to be read. The nameView, footer and
                // divider rules apply only while the badge is hidden.
                hideBadge = !showBadgeValue;
                if (badgeDirty != 0L) {
                    if (hideBadge) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x9001000L) != 0L) {
                    dirtyFlagsExtra |= hideBadge ? 32L : 16L;
                }
                if ((dirtyFlags & 0x8481000L) != 0L) {
                    if (hideBadge) {
                        dirtyFlagsExtra |= 0x800L;
                    } else {
                        dirtyFlagsExtra |= 0x400L;
                    }
                }
            } else {
                hideBadge = false;
            }
            // infoGroup simply follows showBadge: VISIBLE when true, GONE when false or null.
            infoGroupVisibility = (dirtyFlags & 0x8001000L) != 0L ? showBadgeValue ? View.VISIBLE : View.GONE : 0;
        } else {
            showBadgeValue = false;
            hideBadge = false;
            infoGroupVisibility = 0;
        }
        long totalDirty = dirtyFlags & 0x8002000L;
        String actionViewText;
        int actionViewVisibility;
        boolean hasTotal;
        if (totalDirty != 0L) {
            // Example: total 3 gives "3 " plus the plural string and VISIBLE; total 1 gives the
            // singular string and VISIBLE. Total 0 or null unboxes to 0, so actionView is GONE.
            String totalPrefix = total + " ";
            int totalValue = safeUnbox(total);
            boolean totalPlural = totalValue > 1;
            hasTotal = totalValue > 0;
            if (totalDirty != 0L) {
                if (totalPlural) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x8002000L) != 0L) {
                if (hasTotal) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            String totalLabel;
            if (totalPlural) {
                totalLabel = actionView.getResources().getString(ResourceIds.total_count_plural);
            } else {
                totalLabel = actionView.getResources().getString(ResourceIds.total_count_singular);
            }
            actionViewVisibility = hasTotal ? View.VISIBLE : View.GONE;
            actionViewText = totalPrefix + totalLabel;
        } else {
            actionViewVisibility = 0;
            hasTotal = false;
            actionViewText = null;
        }
        long editableDirty = dirtyFlags & 0x8008008L;
        boolean editableValue;
        if (editableDirty != 0L) {
            // Bit 2^55 marks editable as true; hideHeader is computed only then.
            editableValue = safeUnbox(editable);
            if (editableDirty != 0L) {
                dirtyFlags |= editableValue ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            editableValue = false;
        }
        long showAvatarDirty = dirtyFlags & 0x8010000L;
        int badgeImageVisibility;
        if (showAvatarDirty != 0L) {
            boolean showAvatarValue = safeUnbox(showAvatar);
            if (showAvatarDirty != 0L) {
                dirtyFlagsExtra |= showAvatarValue ? 134217728L : 67108864L;
            }
            // Example: showAvatar true makes badgeImage VISIBLE; false or null makes it GONE.
            badgeImageVisibility = showAvatarValue ? View.VISIBLE : View.GONE;
        } else {
            badgeImageVisibility = 0;
        }
        boolean hasColorRes;
        String emptyTextValue;
        int emptyTextVisibility;
        if ((dirtyFlags & 0x8022000L) != 0L) {
            long colorResDirty = dirtyFlags & 0x8020000L;
            String colorResPrefix;
            if (colorResDirty != 0L) {
                // Example: colorRes 2 gives "2 " plus the plural empty-count string. colorRes 1
                // gives the singular string.
                colorResPrefix = colorRes + " ";
            } else {
                colorResPrefix = null;
            }
            int colorResValue = safeUnbox(colorRes);
            if (colorResDirty != 0L) {
                boolean colorResPlural = colorResValue > 1;
                if (colorResDirty != 0L) {
                    dirtyFlags |= colorResPlural ? 8796093022208L : 4398046511104L;
                }
                String colorResLabel;
                if (colorResPlural) {
                    colorResLabel = emptyText.getResources().getString(ResourceIds.empty_count_plural);
                } else {
                    colorResLabel = emptyText.getResources().getString(ResourceIds.empty_count_singular);
                }
                emptyTextValue = colorResPrefix + colorResLabel;
            } else {
                emptyTextValue = null;
            }
            hasColorRes = colorResValue > 0;
            if ((dirtyFlags & 0x8022000L) != 0L) {
                // Extra bit 64 marks colorRes as not positive. That is the case where total must
                // be checked for the separator rule.
                dirtyFlagsExtra |= hasColorRes ? 128L : 64L;
            }
            long colorResLabelDirty = dirtyFlags & 0x8020000L;
            if (colorResLabelDirty != 0L) {
                dirtyFlagsExtra |= hasColorRes ? 8388608L : 4194304L;
            }
            // Only a changed colorRes that is zero, negative or null hides emptyText and spacer.
            // Every other case keeps 0, which equals View.VISIBLE.
            if (colorResLabelDirty != 0L && !hasColorRes) {
                emptyTextVisibility = View.GONE;
            } else {
                emptyTextVisibility = 0;
            }
        } else {
            hasColorRes = false;
            emptyTextVisibility = 0;
            emptyTextValue = null;
        }
        boolean hasIconRes;
        String iconResText;
        if ((dirtyFlags & 0x8200000L) != 0L) {
            // Both values come from the same Integer: for example, 5 gives the text "5" and makes
            // actionText clickable, while null gives no text and no click.
            iconResText = iconRes != null ? iconRes.toString() : null;
            hasIconRes = safeUnbox(iconRes) > 0;
        } else {
            hasIconRes = false;
            iconResText = null;
        }
        long showLogoDirty = dirtyFlags & 0x8400000L;
        String nameText;
        boolean showLogoValue;
        if (showLogoDirty != 0L) {
            showLogoValue = safeUnbox(showLogo);
            if (showLogoDirty != 0L) {
                dirtyFlags |= showLogoValue ? 2305843009213693952L : 1152921504606846976L;
            }
            // Only the label resource depends on showLogo; the number or value of showLogo is not
            // added to the text.
            nameText = nameView.getResources().getString(showLogoValue ? ResourceIds.name_label_logo : ResourceIds.name_label_default);
        } else {
            showLogoValue = false;
            nameText = null;
        }
        long maxLinesDirty = dirtyFlags & 0x8800000L;
        int dateViewVisibility;
        String dateText;
        if (maxLinesDirty != 0L) {
            // Example: maxLines 4 gives the date prefix string, a space and "4", with dateView
            // VISIBLE. Null gives the prefix and "null", with dateView GONE.
            dateText = dateView.getResources().getString(ResourceIds.date_prefix) + " " + maxLines;
            boolean hasMaxLines = safeUnbox(maxLines) > 0;
            if (maxLinesDirty != 0L) {
                dirtyFlags |= hasMaxLines ? 2251799813685248L : 1125899906842624L;
            }
            dateViewVisibility = hasMaxLines ? View.VISIBLE : View.GONE;
        } else {
            dateViewVisibility = 0;
            dateText = null;
        }
        boolean hasInitialCount;
        // Mask 0xa000000 covers initialCount and the full-rebind bit. A positive count both sets
        // the text and makes timeView clickable.
        if ((dirtyFlags & 0xa000000L) != 0L) {
            int initialCountValue = safeUnbox(initialCount);
            if (initialCount != null) {
                initialCountText = initialCount.toString();
            }
            hasInitialCount = initialCountValue > 0;
        } else {
            hasInitialCount = false;
        }
        long showFooterDirty = dirtyFlags & 0xc002000L;
        boolean showFooterValue;
        if (showFooterDirty != 0L) {
            showFooterValue = safeUnbox(showFooter);
            if (showFooterDirty != 0L) {
                // Bit 2^53 marks showFooter as true; total is rechecked only then, for
                // footerContainer.
                dirtyFlags |= showFooterValue ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            showFooterValue = false;
        }
        boolean hideHeader;
        // Runs only when editable was found true, so hideHeader is false whenever editable is
        // false.
        if ((dirtyFlags & 0x80000000000000L) != 0L) {
            boolean showHeaderValue = safeUnbox(showHeader);
            if ((dirtyFlags & 0x8000008L) != 0L) {
                dirtyFlags |= showHeaderValue ? 140737488355328L : 70368744177664L;
            }
            hideHeader = !showHeaderValue;
        } else {
            hideHeader = false;
        }
        boolean enabledValue;
        // enabled is read only while showBadge is true; otherwise titleView ignores it.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            enabledValue = safeUnbox(enabled);
        } else {
            enabledValue = false;
        }
        // For the separator rule, hasTotal is refreshed here when colorRes is not positive, even
        // if total itself did not change.
        if ((dirtyFlagsExtra & 0x40L) != 0L) {
            hasTotal = safeUnbox(total) > 0;
            if ((dirtyFlags & 0x8002000L) != 0L) {
                if (hasTotal) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
        }
        long hideBadgeDirty = dirtyFlags & 0x8000000000L;
        boolean showDividerValue;
        // showDivider is unboxed only when the badge is hidden. Its false branch sets extra bit
        // 0x10000000, which triggers the showLogo read further down.
        if (hideBadgeDirty == 0L && (dirtyFlagsExtra & 0x800L) == 0L) {
            showDividerValue = false;
        } else {
            showDividerValue = safeUnbox(showDivider);
            if (hideBadgeDirty != 0L || (dirtyFlagsExtra & 0x800L) != 0L) {
                if (showDividerValue) {
                    dirtyFlagsExtra |= 0x20000000L;
                } else {
                    dirtyFlagsExtra |= 0x10000000L;
                }
            }
        }
        boolean showActionValue;
        if ((dirtyFlagsExtra & 0x200L) != 0L) {
            showActionValue = safeUnbox(showAction);
        } else {
            showActionValue = false;
        }
        boolean contentListEmpty;
        // isEmpty is called only when the list was marked non-null, so a null list never reaches
        // this call.
        if ((dirtyFlagsExtra & 0x4000L) != 0L && contentList != null) {
            contentListEmpty = contentList.isEmpty();
        } else {
            contentListEmpty = false;
        }
        boolean expandedValue;
        if ((dirtyFlagsExtra & 0x20L) != 0L) {
            expandedValue = safeUnbox(expanded);
        } else {
            expandedValue = false;
        }
        boolean totalPositive;
        boolean titleNotEmpty;
        if ((dirtyFlagsExtra & 8L) != 0L) {
            // A title counts as shown only if it is non-null and non-empty; the non-null case is
            // marked by extra bit 8.
            boolean titleEmpty = title != null ? title.isEmpty() : false;
            totalPositive = true;
            titleNotEmpty = !titleEmpty;
        } else {
            totalPositive = true;
            titleNotEmpty = false;
        }
        long titleViewDirty = dirtyFlags & 0x8001400L;
        int titleViewVisibility;
        if (titleViewDirty != 0L) {
            // titleView is visible only when both showBadge and enabled are true. Example:
            // showBadge true and enabled false gives GONE.
            if (!showBadgeValue) {
                enabledValue = false;
            }
            if (titleViewDirty != 0L) {
                dirtyFlagsExtra |= enabledValue ? 2147483648L : 1073741824L;
            }
            titleViewVisibility = enabledValue ? View.VISIBLE : View.GONE;
        } else {
            titleViewVisibility = 0;
        }
        long bodyLayoutDirty = dirtyFlags & 0x8008008L;
        int bodyLayoutVisibility;
        if (bodyLayoutDirty != 0L) {
            // bodyLayout is visible only when editable is true and showHeader is false. Example:
            // editable true and showHeader true gives GONE.
            if (!editableValue) {
                hideHeader = false;
            }
            if (bodyLayoutDirty != 0L) {
                dirtyFlags |= hideHeader ? 2199023255552L : 1099511627776L;
            }
            bodyLayoutVisibility = hideHeader ? View.VISIBLE : View.GONE;
        } else {
            bodyLayoutVisibility = 0;
        }
        long contentDirty = dirtyFlags & 0x8000100L;
        int secondaryTextVisibility;
        int primaryTextVisibility;
        if (contentDirty != 0L) {
            // Example: title "" gives secondaryText GONE, and a null or empty content list gives
            // primaryText GONE. A title "Q" with one item makes both VISIBLE.
            if (!titleNotNull) {
                titleNotEmpty = false;
            }
            if (contentListNull) {
                contentListEmpty = true;
            }
            if (contentDirty != 0L) {
                dirtyFlags |= titleNotEmpty ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x8000100L) != 0L) {
                dirtyFlagsExtra |= contentListEmpty ? 2097152L : 1048576L;
            }
            secondaryTextVisibility = titleNotEmpty ? View.VISIBLE : View.GONE;
            primaryTextVisibility = contentListEmpty ? View.GONE : View.VISIBLE;
        } else {
            secondaryTextVisibility = 0;
            primaryTextVisibility = 0;
        }
        long footerDirty = dirtyFlags & 0x9001000L;
        int footerVisibility;
        if (footerDirty != 0L) {
            boolean showFooterRow;
            // footerText and footerDivider are visible only when the badge is hidden and expanded
            // is true.
            if (hideBadge) {
                showFooterRow = expandedValue;
            } else {
                showFooterRow = false;
            }
            if (footerDirty != 0L) {
                dirtyFlags |= showFooterRow ? 2147483648L : 1073741824L;
            }
            footerVisibility = showFooterRow ? View.VISIBLE : View.GONE;
        } else {
            footerVisibility = 0;
        }
        long separatorDirty = dirtyFlags & 0x8022000L;
        int separatorVisibility;
        if (separatorDirty != 0L) {
            boolean showSeparator;
            // separatorView is visible when colorRes is positive or total is positive. Example:
            // colorRes 0 and total 2 gives VISIBLE.
            if (hasColorRes) {
                showSeparator = true;
            } else {
                showSeparator = hasTotal;
            }
            if (separatorDirty != 0L) {
                dirtyFlags |= showSeparator ? 35184372088832L : 17592186044416L;
            }
            separatorVisibility = showSeparator ? View.VISIBLE : View.GONE;
        } else {
            separatorVisibility = 0;
        }
        long contentGroupDirty = dirtyFlags & 0xc103000L;
        if (contentGroupDirty != 0L) {
            // A hidden badge forces showAction off for contentGroup. A true result sets bit 2^57,
            // which triggers the totalZero check.
            if (!showBadgeValue) {
                showActionValue = false;
            }
            if (contentGroupDirty != 0L) {
                dirtyFlags |= showActionValue ? 144115188075855872L : 72057594037927936L;
            }
        } else {
            showActionValue = false;
        }
        long totalZeroDirty = dirtyFlags & 0x200000000000000L;
        boolean totalZero;
        if (totalZeroDirty != 0L) {
            // A total that is not zero sets bit 2^36, so showFooter is read next.
            totalZero = safeUnbox(total) == 0;
            if (totalZeroDirty != 0L) {
                dirtyFlags |= totalZero ? 137438953472L : 68719476736L;
            }
        } else {
            totalZero = false;
        }
        // Extra bit 0x10000000 (showDivider false) is where showLogo must be read to decide
        // showDividerOrLogo.
        if ((dirtyFlagsExtra & 0x10000000L) != 0L) {
            showLogoValue = safeUnbox(showLogo);
            if ((dirtyFlags & 0x8400000L) != 0L) {
                dirtyFlags |= showLogoValue ? 2305843009213693952L : 1152921504606846976L;
            }
        }
        long dividerDirty = dirtyFlags & 0x8000000000L;
        boolean showDividerOrLogo;
        if (dividerDirty == 0L && (dirtyFlagsExtra & 0x800L) == 0L) {
            showDividerOrLogo = false;
        } else {
            // showDividerOrLogo is showDivider OR showLogo, evaluated only when the badge is
            // hidden. A false result sets bit 62, after which expanded is unboxed directly.
            if (showDividerValue) {
                showDividerOrLogo = true;
            } else {
                showDividerOrLogo = showLogoValue;
            }
            if (dividerDirty != 0L) {
                dirtyFlags |= showDividerOrLogo ? Long.MIN_VALUE : 4611686018427387904L;
            }
        }
        int nameViewVisibility;
        // nameView and touchArea are visible only when the badge is hidden and showDivider or
        // showLogo is true. Example: showBadge false and showLogo true gives VISIBLE.
        if ((dirtyFlags & 0x8481000L) != 0L && (hideBadge ? !showDividerOrLogo : true)) {
            nameViewVisibility = View.GONE;
        } else {
            nameViewVisibility = 0;
        }
        boolean showDividers = (dirtyFlags & 0x4000000000000000L) != 0L ? safeUnbox(expanded) : expandedValue;
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            showFooterValue = safeUnbox(showFooter);
            if ((dirtyFlags & 0xc002000L) != 0L) {
                dirtyFlags |= showFooterValue ? 9007199254740992L : 4503599627370496L;
            }
        }
        // True when total is zero or showFooter is true, but only evaluated after showAction
        // passed.
        boolean totalZeroOrShowFooter = (dirtyFlags & 0x200000000000000L) != 0L ? totalZero ? true : showFooterValue : false;
        // Without the hidden-badge bit, showDividers is forced false, so the dividers are hidden
        // whenever the badge shows.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            if (showDividerOrLogo) {
                showDividers = true;
            }
        } else {
            showDividers = false;
        }
        int dividerVisibility;
        // topDivider and bottomDivider are visible when the badge is hidden and any of
        // showDivider, showLogo or expanded is true. Example: showBadge false, showDivider false,
        // showLogo false and expanded true gives VISIBLE.
        if ((dirtyFlags & 0x9481000L) != 0L && (!hideBadge ? true : !showDividers)) {
            dividerVisibility = View.GONE;
        } else {
            dividerVisibility = 0;
        }
        // contentGroup is visible only when showBadge and showAction are both true and either
        // total is 0 or showFooter is true. Example: total 2 with showFooter false gives GONE.
        int contentGroupVisibility = (dirtyFlags & 0xc103000L) != 0L && (!showActionValue ? true : !totalZeroOrShowFooter) ? View.GONE : 0;
        // This refresh of hasTotal feeds footerContainer; it runs only when showFooter was found
        // true.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            if (safeUnbox(total) <= 0) {
                totalPositive = false;
            }
            if ((dirtyFlags & 0x8002000L) != 0L) {
                if (totalPositive) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            hasTotal = totalPositive;
        }
        long showFooterChanged = dirtyFlags & 0xc002000L;
        // footerContainer is visible only when showFooter is true and total is positive. Example:
        // showFooter true and total 0 gives GONE.
        int footerContainerVisibility = showFooterChanged != 0L ? (showFooterValue && hasTotal) ? View.VISIBLE : gone : 0;
        // Listeners are attached only on a full rebind. Each handler reads the current variables
        // when clicked, so the listeners need no refresh after a setter runs.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            titleView.setOnClickListener(mCallback8);
            subtitleView.setOnClickListener(mCallback5);
            this.avatarImage.setOnClickListener(mCallback2);
            arrowImage.setOnClickListener(mCallback9);
            nameView.setOnClickListener(mCallback11);
            // headerHolder always receives FALSE for selected; this binding's own selected value
            // is not passed on.
            headerHolder.setSelected(Boolean.FALSE);
            statusView.setOnClickListener(this.mCallback4);
            editorIcon.setOnClickListener(mCallback1);
            actionIcon.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x8001400L) != 0L) {
            titleView.setVisibility(titleViewVisibility);
        }
        if ((dirtyFlags & 0xc103000L) != 0L) {
            contentGroup.setVisibility(contentGroupVisibility);
        }
        if ((0x8000020L & dirtyFlags) != 0L) {
            overlay.setVisibility(overlayVisibility);
        }
        if ((0x8000040L & dirtyFlags) != 0L) {
            // The avatar tint uses the user's zuid, custom-image flag and background colour
            // together. The same pass puts errorReason in countView and the user's name in
            // statusView.
            BindingAdapters.bindImageTint(this.avatarImage, zuid, hasCustomImg, bgColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countView, errorReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusView, name);
        }
        if ((dirtyFlags & 0x8008008L) != 0L) {
            bodyLayout.setVisibility(bodyLayoutVisibility);
        }
        if ((0x8010000L & dirtyFlags) != 0L) {
            badgeImage.setVisibility(badgeImageVisibility);
        }
        if ((dirtyFlags & 0x8002000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionView, actionViewText);
            actionView.setVisibility(actionViewVisibility);
        }
        if ((dirtyFlags & 0x8022000L) != 0L) {
            separatorView.setVisibility(separatorVisibility);
        }
        if (showFooterChanged != 0L) {
            footerContainer.setVisibility(footerContainerVisibility);
        }
        if ((dirtyFlags & 0x9001000L) != 0L) {
            footerText.setVisibility(footerVisibility);
            footerDivider.setVisibility(footerVisibility);
        }
        if ((0xa000000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timeView, initialCountText);
            // The boolean argument sets whether timeView is clickable, so a zero or null
            // initialCount leaves the listener attached but not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(timeView, mCallback7, hasInitialCount);
        }
        if ((0x8000800L & dirtyFlags) != 0L) {
            // The same titleText tints both vote icons; the last argument (FALSE for arrowImage,
            // TRUE for actionIcon) is what tells them apart.
            QuestionStreamViewModel.applyVoteTint(arrowImage, titleText, Boolean.FALSE);
            QuestionStreamViewModel.applyVoteTint(actionIcon, titleText, Boolean.TRUE);
        }
        if ((0x8400000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, nameText);
            CustomTextView nameTextView = nameView;
            // Both drawables are loaded on each pass, and showLogoValue decides how
            // applyIconDrawables uses them.
            QuestionStreamViewModel.applyIconDrawables(nameTextView, showLogoValue,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(nameTextView.getContext(), DrawableIds.name_icon_primary),
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(nameView.getContext(), DrawableIds.name_icon_secondary), 0);
        }
        if ((dirtyFlags & 0x8481000L) != 0L) {
            nameView.setVisibility(nameViewVisibility);
            // touchArea always shares the nameView visibility.
            touchArea.setVisibility(nameViewVisibility);
        }
        if ((dirtyFlags & 0x8000100L) != 0L) {
            // The images list (or null) goes to the header include, and the title text is written
            // even when its view is GONE.
            headerHolder.setItems(images);
            primaryText.setVisibility(primaryTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, title);
            this.secondaryText.setVisibility(secondaryTextVisibility);
        }
        if ((dirtyFlags & 0x9481000L) != 0L) {
            topDivider.setVisibility(dividerVisibility);
            bottomDivider.setVisibility(dividerVisibility);
        }
        if ((0x8000200L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleCaption, subtitleText);
        }
        if ((dirtyFlags & 0x8020000L) != 0L) {
            spacer.setVisibility(emptyTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emptyText, emptyTextValue);
            emptyText.setVisibility(emptyTextVisibility);
        }
        if ((dirtyFlags & 0x8000008L) != 0L) {
            emptyGroup.setVisibility(emptyGroupVisibility);
        }
        if ((0x8800000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateView, dateText);
            dateView.setVisibility(dateViewVisibility);
        }
        if ((0x8000110L & dirtyFlags) != 0L) {
            // This call is guarded by the same mask that fetched contentList, so it never receives
            // the placeholder null from a skipped section.
            StreamDetailController.bindContentList(primaryText, contentList, userModel, safeUnbox(Boolean.FALSE));
        }
        if ((0x8200000L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionText, iconResText);
            // Same pattern as timeView: the text and clickability both come from iconRes, and the
            // listener stays set when iconRes is not positive.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(actionText, mCallback10, hasIconRes);
        }
        if ((dirtyFlags & 0x8001000L) != 0L) {
            infoGroup.setVisibility(infoGroupVisibility);
        }
        // The children are bound after this binding's own views, in the same order they were
        // invalidated.
        executeBindingsOn(listHolder);
        executeBindingsOn(headerHolder);
        executeBindingsOn(stateHolder);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the 3 slots declared to the base constructor: 0 is the toolbar, 1
        // the file attachment, 2 the feed grid. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeFileAttachment((BaseBinding) object, fieldId);
            case 2 :
                return onChangeFeedGrid((ItemListBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding ToolbarBinding, int fieldId) {
        // Only field id 0 (the whole included binding) marks a bit here; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFileAttachment(BaseBinding FileAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedGrid(ItemListBinding2 FeedGrid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int fieldId, View view) {
        switch(fieldId) {
            case 1: {
                // feedModel is a QuestionStreamViewModel used here as a StreamDetailController;
                // each of its cases passes one StreamAction to onDismiss.
                StreamDetailController callable = this.feedModel;
                if (callable != null) {
                    callable.onDismiss(StreamAction.STREAM_OPTIONS);
                }
                break;
            }
            case 2: {
                ConnectSingleStreamModel streamData1 = this.streamModel;
                kotlin.jvm.functions.Function2 callable = this.formatter;
                if (callable != null && streamData1 != null) {
                    UserDetailsMainModel userDetails = streamData1.getUserDetails();
                    if (userDetails != null) {
                        // The formatter gets the user's zuid and name, and its Unit result is
                        // discarded. The call is skipped when streamModel or its user details are
                        // null.
                        kotlin.Unit query = (kotlin.Unit) callable.invoke(userDetails.getZuid(), userDetails.getName());
                    }
                }
                break;
            }
            case 3: {
                // This case repeats case 2 for the statusView click.
                ConnectSingleStreamModel streamData = this.streamModel;
                kotlin.jvm.functions.Function2 callable = this.formatter;
                if (callable != null && streamData != null) {
                    UserDetailsMainModel userDetails = streamData.getUserDetails();
                    if (userDetails != null) {
                        kotlin.Unit query = (kotlin.Unit) callable.invoke(userDetails.getZuid(), userDetails.getName());
                    }
                }
                break;
            }
            case 4: {
                StreamDetailController callable = this.feedModel;
                if (callable != null) {
                    callable.onDismiss(StreamAction.UPVOTE);
                }
                break;
            }
            case 5: {
                StreamDetailController callable = this.feedModel;
                if (callable != null) {
                    callable.onDismiss(StreamAction.UPVOTED_USERS);
                }
                break;
            }
            case 6: {
                StreamDetailController callable = this.feedModel;
                if (callable != null) {
                    callable.onDismiss(StreamAction.DOWNVOTE);
                }
                break;
            }
            case 7: {
                StreamDetailController callable = this.feedModel;
                if (callable != null) {
                    callable.onDismiss(StreamAction.DOWNVOTED_USERS);
                }
                break;
            }
            case 8: {
                // The choice between APPROVE and EDIT follows showDivider as it is at click time,
                // not the showDivider value last bound to the views.
                boolean flag = safeUnbox(this.showDivider);
                StreamDetailController callable = this.feedModel;
                if (flag) {
                    if (callable != null) {
                        callable.onDismiss(StreamAction.APPROVE);
                    }
                } else {
                    if (callable != null) {
                        callable.onDismiss(StreamAction.EDIT);
                    }
                }
                break;
            }
            case 9: {
                StreamDetailController callable = this.feedModel;
                if (callable != null) {
                    callable.onDismiss(StreamAction.COMMENT);
                }
                break;
            }
            case 10: {
                // This case passes the clicked view straight to the listener stored by
                // setClickListener.
                View.OnClickListener callback = this.clickListener;
                if (callback != null) {
                    callback.onClick(view);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

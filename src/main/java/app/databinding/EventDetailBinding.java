/*
 * Binds a townhall edit screen's views to a TownhallEditFragment presenter, to the
 * TownhallDetailModel it returns and to its title LiveData, and also drives an included toolbar
 * binding. Change callbacks and setPresenter only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings then copies and clears those bits, reads values from the presenter and the
 * model, and updates only the view groups whose masks meet the copy. A two-way listener on the
 * title field writes user edits back into the model. The toolbar binding runs after this binding's
 * own views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.main.model.TownhallDetailModel;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.res.AppResources;
import androidx.appcompat.content.res.AppCompatResources;
import townhall.TownhallEditFragment;

public class EventDetailBinding extends ComposerBaseBinding {
    // Names this class binds, held by the base under its own names.
    private final View startDivider;
    /**
     * Alias of the base's dateText; it and labelText get the date listener directly, without the
     * editable gate the start views have.
     */
    private final CustomTextView endLabel;
    /**
     * Describes the single include: the toolbar layout sits inside slot 1 (the collapsing toolbar)
     * and gets slot 25.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the ids of views found only by id, with no binding expressions, to their slots 26 to 45
     * in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Inverse listener for titleText; it is attached only when bit 8 is set, which invalidateAll
     * provides.
     */
    private InverseBindingListener descriptionWatcher;
    /**
     * Pending-change bits: 1 presenter, 2 townhall detail, 4 title LiveData, 8 full rebind. Bits
     * from 0x10 upward are set only inside executeBindings, to record which branch a conditional
     * took. The field is read and written only under synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Binding for slot 24 when that view exists in the inflated layout; otherwise null.
     */
    private final IncludedLayoutBinding includedBinding;
    private final CollapsingToolbarLayout mboundView1;
    /**
     * Included toolbar binding from slot 25; it is executed, invalidated and checked for pending
     * work together with this binding.
     */
    private final ToolbarBinding toolbarBinding;

    static {
        // 46 is the total number of binding slots, the same count passed to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(46);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{25}, new int[]{AppResources.ResIdsMain.toolbar});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(AppResources.ResourceIds2.app_bar, 26);
        viewsWithIds.put(AppResources.ResourceIds2.editor_scroll, 27);
        viewsWithIds.put(AppResources.ResourceIds2.header_text, 28);
        viewsWithIds.put(AppResources.ResourceIds2.date_header, 29);
        viewsWithIds.put(AppResources.ResourceIds2.info_label, 30);
        viewsWithIds.put(AppResources.ResourceIds2.info_divider, 31);
        viewsWithIds.put(AppResources.ResourceIds2.info_icon, 32);
        viewsWithIds.put(AppResources.ResourceIds2.info_end_barrier, 33);
        viewsWithIds.put(AppResources.ResourceIds2.info_bottom_barrier, 34);
        viewsWithIds.put(AppResources.ResourceIds2.info_top_barrier, 35);
        viewsWithIds.put(AppResources.ResourceIds2.secondary_title, 36);
        viewsWithIds.put(AppResources.ResourceIds2.secondary_divider, 37);
        viewsWithIds.put(AppResources.ResourceIds2.secondary_icon, 38);
        viewsWithIds.put(AppResources.ResourceIds2.secondary_label, 39);
        viewsWithIds.put(AppResources.ResourceIds2.secondary_top_barrier, 40);
        viewsWithIds.put(AppResources.ResourceIds2.secondary_bottom_barrier, 41);
        viewsWithIds.put(AppResources.ResourceIds2.details_divider, 42);
        viewsWithIds.put(AppResources.ResourceIds2.details_label, 43);
        viewsWithIds.put(AppResources.ResourceIds2.details_value, 44);
        viewsWithIds.put(AppResources.ResourceIds2.bottom_layout, 45);
    }

    public EventDetailBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and fills a 46-entry array, which the private
        // constructor reads by slot index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 46, sIncludes, sViewsWithIds));
    }

    /**
     * Listener for the presenter at local field 0. Field id 0 means the whole object changed and
     * sets bit 1, which reaches every presenter-dependent group. Field id 223 sets only bit 2, so
     * only the detail-derived views refresh. Any other id is ignored and reported as unhandled.
     */
    private boolean onChangeEvent(TownhallEditFragment townhallEditFragment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId != 223) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Listener for the title LiveData at local field 2. A value change sets bit 4, which only the
     * 0xd mask (the inputField text) reads.
     */
    private boolean onChangeStatus(androidx.lifecycle.MutableLiveData status, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Listener for the detail model at local field 1. It shares bit 2 with the presenter's 223
     * notification, so both paths refresh the same views.
     */
    private boolean onChangeStatusTownhallDetail(TownhallDetailModel townhallDetailModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Copies and clears the dirty bits in one locked step, so changes that arrive during the run
     * set new bits for a later pass instead of being lost. The masks are 0xb (1|2|8) for detail
     * values, 9 (1|8) for listeners and 0xd (1|4|8) for the title LiveData. Because 8 is in every
     * mask, a full invalidation refreshes every group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TownhallEditFragment townhallEditFragment = this.mPresenter;
        boolean allowEdit;
        boolean isPrivate;
        ArrayList<?> panelistMemberIds;
        boolean hasMemberIds;
        Spanned titleHtml;
        View.OnClickListener dateClickListener;
        String title;
        boolean hasPreference;
        long endTime;
        int preferenceVisibility;
        View.OnFocusChangeListener focusListener;
        long startTime;
        TownhallDetailModel townhallDetail;
        View.OnClickListener addClickListener;
        View.OnClickListener panelistClickListener;
        View.OnClickListener detailPanelistClickedListener;
        // If none of bits 1, 2, 4 or 8 is set, every value falls to its default in the final else
        // branch.
        if ((dirtyFlags & 0xfL) != 0L) {
            long detailDirty = dirtyFlags & 0xbL;
            if (detailDirty != 0L) {
                // With no presenter, every derived value is false, 0 or null, which hides or
                // clears the bound views.
                if (townhallEditFragment != null) {
                    allowEdit = townhallEditFragment.getAllowEdit();
                    dateClickListener = townhallEditFragment.getDateClickListener();
                    townhallDetail = townhallEditFragment.getTownhallDetail();
                } else {
                    allowEdit = false;
                    townhallDetail = null;
                    dateClickListener = null;
                }
                // Observes whatever detail the presenter returns now at local field 1, so later
                // changes to that model reach onChangeStatusTownhallDetail.
                updateRegistration(1, townhallDetail);
                if (detailDirty != 0L) {
                    // Bits 0x20 and 0x10 record whether allowEdit held; 0x10 later gates the
                    // future-start test.
                    if (allowEdit) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if (townhallDetail != null) {
                    isPrivate = townhallDetail.isPrivate();
                    title = townhallDetail.getTitle();
                    hasPreference = townhallDetail.getHasPreference();
                    panelistMemberIds = townhallDetail.getPanelistMemberIds();
                    endTime = townhallDetail.getEndTime();
                    startTime = townhallDetail.getStartTime();
                } else {
                    endTime = 0L;
                    startTime = 0L;
                    isPrivate = false;
                    hasPreference = false;
                    title = null;
                    panelistMemberIds = null;
                }
                if ((dirtyFlags & 0xbL) != 0L) {
                    // 8192 and 4096 record the hasPreference branch. preferenceVisibility below
                    // becomes View.VISIBLE (0) when it is true and View.GONE (8) otherwise, and is
                    // applied to closeIcon.
                    dirtyFlags |= hasPreference ? 8192L : 4096L;
                }
                if (hasPreference) {
                    preferenceVisibility = 0;
                } else {
                    preferenceVisibility = 8;
                }
                // Only nullness counts here: an empty member list still counts as present. Bit
                // 0x100 (null list) is what triggers the group-id lookup below.
                hasMemberIds = panelistMemberIds != null;
                if ((dirtyFlags & 0xbL) != 0L) {
                    if (hasMemberIds) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                endTime = 0L;
                startTime = 0L;
                isPrivate = false;
                allowEdit = false;
                hasPreference = false;
                preferenceVisibility = 0;
                hasMemberIds = false;
                townhallDetail = null;
                dateClickListener = null;
                title = null;
                panelistMemberIds = null;
            }
            // Listeners depend only on the presenter. On a detail-only change (bit 2) they stay
            // null and are not reapplied, because their group also needs mask 9.
            if ((dirtyFlags & 9L) != 0L && townhallEditFragment != null) {
                focusListener = townhallEditFragment.getFocusListener();
                addClickListener = townhallEditFragment.getAddClickListener();
                detailPanelistClickedListener = townhallEditFragment.getDetailPanelistClickedListener();
                panelistClickListener = townhallEditFragment.getPanelistClickListener();
            } else {
                focusListener = null;
                addClickListener = null;
                detailPanelistClickedListener = null;
                panelistClickListener = null;
            }
            // The title LiveData is registered again at local field 2 on every presenter or full
            // change. Its string value is parsed as HTML into a Spanned; a null value gives null
            // text.
            if ((dirtyFlags & 0xdL) != 0L) {
                androidx.lifecycle.LiveData titleData;
                if (townhallEditFragment != null) {
                    titleData = townhallEditFragment.getTitleData();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(2, titleData);
                String titleValue = titleData != null ? (String) titleData.getValue() : null;
                titleHtml = titleValue != null ? Html.fromHtml(titleValue) : null;
            } else {
                titleHtml = null;
            }
        } else {
            endTime = 0L;
            startTime = 0L;
            isPrivate = false;
            allowEdit = false;
            hasMemberIds = false;
            hasPreference = false;
            preferenceVisibility = 0;
            townhallDetail = null;
            titleHtml = null;
            dateClickListener = null;
            panelistMemberIds = null;
            title = null;
            focusListener = null;
            addClickListener = null;
            detailPanelistClickedListener = null;
            panelistClickListener = null;
        }
        ArrayList<?> panelistGroupIds;
        boolean hasPanelistIds;
        // Runs only when the member ids were null; the group ids then decide whether there are any
        // panelist ids at all.
        if ((0x100L & dirtyFlags) != 0L) {
            if (townhallEditFragment != null) {
                townhallDetail = townhallEditFragment.getTownhallDetail();
            }
            updateRegistration(1, townhallDetail);
            if (townhallDetail != null) {
                panelistGroupIds = townhallDetail.getPanelistGroupIds();
            } else {
                panelistGroupIds = null;
            }
            hasPanelistIds = panelistGroupIds != null;
        } else {
            hasPanelistIds = false;
            panelistGroupIds = null;
        }
        // The start date is editable when it still lies in the future
        boolean startEditable;
        if ((0x10L & dirtyFlags) != 0L && startTime > System.currentTimeMillis()) {
            startEditable = true;
        } else {
            startEditable = false;
        }
        long detailChanged = dirtyFlags & 0xbL;
        Drawable startDrawable;
        if (detailChanged != 0L) {
            // Edit permission overrides the time test, so startEditable is allowEdit or a future
            // start. For example, allowEdit false with startTime one hour ahead gives true; with
            // startTime already passed it gives false.
            if (allowEdit) {
                startEditable = true;
            }
            // hasPanelistIds ends up as member ids non-null or group ids non-null.
            if (hasMemberIds) {
                hasPanelistIds = true;
            }
            if (detailChanged != 0L) {
                dirtyFlags |= startEditable ? 128L : 64L;
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                if (hasPanelistIds) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if (startEditable) {
                // The edit icon is loaded only when the date can be changed; a null drawable
                // removes the start drawable from timeText.
                startDrawable = AppCompatResources.getDrawable(this.timeText.getContext(), AppResources.DrawableIds.date_edit_icon);
            } else {
                startDrawable = null;
            }
        } else {
            hasPanelistIds = false;
            startEditable = false;
            startDrawable = null;
        }
        long memberCountDirty = dirtyFlags & 0x8000L;
        boolean hasMembers;
        if (memberCountDirty != 0L) {
            // A null member list counts as size 0, so hasMembers means at least one member id.
            hasMembers = (panelistMemberIds != null ? panelistMemberIds.size() : 0) > 0;
            if (memberCountDirty != 0L) {
                if (hasMembers) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            hasMembers = false;
        }
        boolean showPanelists;
        boolean hasGroups;
        // When there are no members, the size of the group list decides; a null group list counts
        // as 0.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (townhallEditFragment != null) {
                townhallDetail = townhallEditFragment.getTownhallDetail();
            }
            showPanelists = true;
            updateRegistration(1, townhallDetail);
            if (townhallDetail != null) {
                panelistGroupIds = townhallDetail.getPanelistGroupIds();
            }
            hasGroups = (panelistGroupIds != null ? panelistGroupIds.size() : 0) > 0;
        } else {
            showPanelists = true;
            hasGroups = false;
        }
        // showPanelists stays true when there are members and otherwise equals hasGroups. Without
        // bit 0x8000 (no panelist ids) it is false.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (!hasMembers) {
                showPanelists = hasGroups;
            }
        } else {
            showPanelists = false;
        }
        long bindDirty = dirtyFlags & 0xbL;
        // Trace: empty member ids and one group id give hasPanelistIds true, hasMembers false and
        // hasGroups true, so pollCountText is shown. With both lists null the result is false and
        // it is hidden.
        boolean panelistsVisible = bindDirty != 0L && hasPanelistIds ? showPanelists : false;
        if (bindDirty != 0L) {
            // The date listener on the four start views is enabled only when startEditable, so
            // when the start is past and editing is not allowed, taps do nothing.
            ViewBindingAdapter.setOnClick(this.avatar, dateClickListener, startEditable);
            ViewBindingAdapter.setOnClick(this.subtitleText, dateClickListener, startEditable);
            TextViewBindingAdapter.setDrawableStart(this.timeText, startDrawable);
            // Start and end times go through the presenter's static bindDate helper; both are 0
            // when there is no detail.
            TownhallEditFragment.bindDate(this.timeText, startTime);
            ViewBindingAdapter.setOnClick(this.timeText, dateClickListener, startEditable);
            ViewBindingAdapter.setOnClick(this.startDivider, dateClickListener, startEditable);
            TownhallEditFragment.bindDate(this.labelText, endTime);
            TownhallEditFragment.setVisibleIf(this.tagCountText, isPrivate);
            TownhallEditFragment.bindTagChips(this.tagFlow, townhallDetail);
            TownhallEditFragment.bindPrivacyText(this.pollText, townhallDetail);
            TownhallEditFragment.setVisibleIf(this.pollCountText, panelistsVisible);
            TownhallEditFragment.bindTagChips(this.pollFlow, townhallDetail);
            this.closeIcon.setVisibility(preferenceVisibility);
            TownhallEditFragment.bindPlaceholderText(this.draftText, hasPreference);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            // inputField text comes only from the title LiveData, while titleText shows the
            // model's title.
            TextViewBindingAdapter.setText(this.inputField, titleHtml);
        }
        // Listeners are bound again only on presenter or full changes; endLabel and labelText get
        // the date listener with no startEditable condition.
        if ((9L & dirtyFlags) != 0L) {
            this.endLabel.setOnClickListener(dateClickListener);
            this.labelText.setOnClickListener(dateClickListener);
            TownhallEditFragment.bindSectionVisibility(this.tagContainer, townhallEditFragment);
            this.tagCountText.setOnClickListener(addClickListener);
            this.attachCountText.setOnClickListener(panelistClickListener);
            this.pollText.setOnClickListener(panelistClickListener);
            this.pollCountText.setOnClickListener(addClickListener);
            this.linkCountText.setOnClickListener(addClickListener);
            this.closeIcon.setOnClickListener(detailPanelistClickedListener);
            this.sendIcon.setOnClickListener(detailPanelistClickedListener);
            this.sendText.setOnClickListener(detailPanelistClickedListener);
            this.draftText.setOnClickListener(detailPanelistClickedListener);
            this.progressDivider.setOnClickListener(detailPanelistClickedListener);
            TownhallEditFragment.setFocusListener(this.editorRoot, focusListener);
        }
        if ((dirtyFlags & 8L) != 0L) {
            // The watcher is installed only on full rebinds (bit 8), so it is attached once per
            // invalidation rather than on every change.
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.descriptionWatcher);
        }
        // The included toolbar runs after this binding's views, whether or not this binding had
        // dirty bits.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    /**
     * Reports pending work if this binding has any bit set or if the included toolbar does; the
     * toolbar is checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    /**
     * Sets bit 8 alone and replaces any other bits, which is enough because every group's mask
     * contains 8. The toolbar is invalidated too before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by local field slot: 0 is the presenter, 1 the detail model, 2 the title
     * LiveData. Unknown slots return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            return onChangeStatusTownhallDetail((TownhallDetailModel) object, fieldId);
        }
        return onChangeEvent((TownhallEditFragment) object, fieldId);
    }

    /**
     * Registers the presenter at slot 0 before storing it, so its property changes reach
     * onChangeEvent. It then sets bit 1, notifies property 224 and requests a rebind.
     */
    @Override
    public void setPresenter(TownhallEditFragment townhallEditFragment) {
        updateRegistration(0, townhallEditFragment);
        this.mPresenter = townhallEditFragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    /**
     * Gives the base 3 as the local field count (presenter, detail, title LiveData) and passes the
     * views in the slot order the base expects.
     */
    private EventDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (LinearLayout) bindings[45], (AppBarLayout) bindings[26], (ImageView) bindings[18], (CustomTextView) bindings[19], (CustomTextView) bindings[20], (View) bindings[17], (CustomEditText) bindings[4], (CustomTextView) bindings[29], (View) bindings[42], (CustomTextView) bindings[43], (CustomTextView) bindings[44], (CustomTextView) bindings[21], (CustomTextView) bindings[22], (LinearLayout) bindings[23], (CustomTextView) bindings[8], (Barrier) bindings[35], (FlexboxLayout) bindings[7], (Barrier) bindings[34], (CustomTextView) bindings[6], (Barrier) bindings[33], (ImageView) bindings[32], (CustomTextView) bindings[30], (View) bindings[31], (CustomTextView) bindings[5], (CustomTextView) bindings[11], (Barrier) bindings[40], (FlexboxLayout) bindings[10], (CustomTextView) bindings[39], (ImageView) bindings[38], (CustomTextView) bindings[36], (Barrier) bindings[41], (CustomTextView) bindings[9], (View) bindings[37], (CoordinatorLayout) bindings[0], (ImageView) bindings[15], (ImageView) bindings[13], (CustomTextView) bindings[14], (CustomTextView) bindings[16], (View) bindings[12], (RichEditorScroll) bindings[27], (ConstraintLayout) bindings[2], (CustomEditText) bindings[3], (CustomTextView) bindings[28]);
        this.startDivider = this.divider;
        this.endLabel = this.dateText;
        // Writes the edited title text back into the townhall detail
        this.descriptionWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text as a String; the edit is dropped when the presenter or
                // its detail is null.
                String title = TextViewBindingAdapter.getTextString(EventDetailBinding.this.titleText);
                TownhallEditFragment townhallEditFragment = EventDetailBinding.this.mPresenter;
                if (townhallEditFragment != null) {
                    TownhallDetailModel townhallDetail = townhallEditFragment.getTownhallDetail();
                    if (townhallDetail != null) {
                        townhallDetail.setTitle(title);
                    }
                }
            }
        };
        // Marks everything dirty until invalidateAll below narrows the flags to bit 8, which still
        // reaches every group.
        this.mDirtyFlags = -1L;
        // The start-date views share the "start" tag, the end-date views "end", and the count
        // views "attendees" or "panelists", so views that share one listener differ by tag.
        this.avatar.setTag("start");
        this.subtitleText.setTag("start");
        this.timeText.setTag("start");
        this.startDivider.setTag("start");
        // A null tag clears whatever tag the layout put on these views.
        this.inputField.setTag(null);
        this.endLabel.setTag("end");
        this.labelText.setTag("end");
        this.tagContainer.setTag(null);
        this.tagCountText.setTag("attendees");
        this.tagFlow.setTag(null);
        this.attachCountText.setTag(null);
        this.pollText.setTag(null);
        Object includedView = bindings[24];
        this.includedBinding = includedView != null ? IncludedLayoutBinding.bind((View) includedView) : null;
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1 = collapsingToolbarLayout;
        collapsingToolbarLayout.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[25];
        // Links the toolbar include to this binding as its parent binding.
        setContainedBinding(this.toolbarBinding);
        this.pollCountText.setTag("panelists");
        this.pollFlow.setTag(null);
        this.linkCountText.setTag("panelists");
        this.rootCoordinator.setTag(null);
        this.closeIcon.setTag(null);
        this.sendIcon.setTag(null);
        this.sendText.setTag(null);
        this.draftText.setTag(null);
        this.progressDivider.setTag(null);
        this.editorRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // The first full bind is requested last, after every view and the watcher exist.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

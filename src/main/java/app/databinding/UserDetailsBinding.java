/*
 * Binds a user detail card to a ReportedEntityViewModel and an isEnabled flag. Setters and two
 * observed LiveData values set bits in mDirtyFlags. executeBindings takes those bits and updates
 * the title, status and date labels, the content and time texts and their visibility, the avatar
 * image and the item list adapter. The enabled state picks the labels, hides content, time and
 * date, and replaces content and time with the no-value string; the selected item LiveData is read
 * only when disabled. Five ClickHandler listeners, attached on a full rebind, route clicks through
 * onClick to model methods, reading the model at click time.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.CommonBindingAdapters;
import app.callback.ClickHandler;
import app.report.ReportEntityAdapter;
import app.report.ReportedEntityViewModel;
import report.ReportEntityModel;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class UserDetailsBinding extends CardDetailBinding implements ClickHandler.Listener {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView refreshText;
    public final com.zoho.zohopulse.viewutils.CustomTextView contentText;
    public final com.zoho.zohopulse.viewutils.CustomTextView timeText;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 9 through 20, the last of the 21 slots mapBindings fills. Slots 0 to 8
     * come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds2.first_separator, 9);
        sViewsWithIds.put(ResourceIds2.second_separator, 10);
        sViewsWithIds.put(ResourceIds2.label_text, 11);
        sViewsWithIds.put(ResourceIds2.label_barrier, 12);
        sViewsWithIds.put(ResourceIds2.third_separator, 13);
        sViewsWithIds.put(ResourceIds2.header_text, 14);
        sViewsWithIds.put(ResourceIds2.fourth_separator, 15);
        sViewsWithIds.put(ResourceIds2.action_layout, 16);
        sViewsWithIds.put(ResourceIds2.action_icon, 17);
        sViewsWithIds.put(ResourceIds2.action_text, 18);
        sViewsWithIds.put(ResourceIds2.progress_layout, 19);
        sViewsWithIds.put(ResourceIds2.progress_bar, 20);
    }
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    /**
     * Bits: 0x1 is the selected item LiveData, 0x2 the user details LiveData, 0x4 isEnabled, 0x20
     * the model and 0x40 a full invalidate. Higher bits are set during executeBindings to record
     * branches. All bits start set until the constructor's invalidateAll replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;

    public UserDetailsBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 21, sIncludes, sViewsWithIds));
    }

    private UserDetailsBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observer slots used by onFieldChange.
        // The remaining arguments are the mapped slots cast for CardDetailBinding's constructor.
        super(bindingComponent, root_view, 2
                , (CustomTextView) bindings[3]
                , (ConstraintLayout) bindings[16]
                , (ImageView) bindings[17]
                , (CustomTextView) bindings[18]
                , (CustomTextView) bindings[1]
                , (CustomTextView) bindings[6]
                , (CustomTextView) bindings[2]
                , (View) bindings[15]
                , (CustomTextView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (CircularImageView) bindings[4]
                , (ProgressBar) bindings[20]
                , (ConstraintLayout) bindings[19]
                , (CustomTextView) bindings[14]
                , (RecyclerView) bindings[8]
                , (View) bindings[9]
                , (Barrier) bindings[12]
                , (CustomTextView) bindings[11]
                , (View) bindings[10]
                , (View) bindings[13]
                , (CustomTextView) bindings[7]
        );
        // These three views are found by id on the root rather than taken from the bindings array.
        // Their tags are then cleared along with the mapped views.
        this.refreshText = root_view.findViewById(com.zoho.zohopulse.R.id.refreshText);
        this.contentText = root_view.findViewById(com.zoho.zohopulse.R.id.contentText);
        this.timeText = root_view.findViewById(com.zoho.zohopulse.R.id.timeText);

        this.titleText.setTag(null);
        this.refreshText.setTag(null);
        this.contentText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.detailsLayout.setTag(null);
        this.circularAvatar.setTag(null);
        this.itemsList.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root_view);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 4);
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback5 = new ClickHandler(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every mask on the dirty input bits (0x65, 0x44, 0x62, 0x60, 0x40). A
            // full invalidate therefore rereads isEnabled, the model and the user details
            // LiveData, and reattaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // fieldId 0 stands for a change of the whole value
    private boolean onSelectedItemChanged(androidx.lifecycle.MutableLiveData selectedItemLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x2, part of mask 0x62, so a new user details value reloads the avatar image from
     * its id without rereading the adapter.
     */
    private boolean onUserDetailsChanged(androidx.lifecycle.MutableLiveData userDetailsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings registers slot 0 with the selected item LiveData and slot 1 with the
        // user details LiveData; any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onSelectedItemChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onUserDetailsChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setIsSelected(Boolean IsSelected) {
        this.isSelected = IsSelected;
    }

    @Override
    public void setIsEnabled(Boolean IsEnabled) {
        // Bit 0x4 falls in masks 0x65 and 0x44. It refreshes the three labels, the visibility of
        // the content, time and date texts, and the content and time values.
        this.isEnabled = IsEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setModel(ReportedEntityViewModel Model) {
        // Bit 0x20 falls in masks 0x65, 0x62 and 0x60, so a new model rereads its LiveData
        // sources, reloads the avatar and sets the list adapter. Click callbacks read this field
        // directly, so they see the new model without rebinding.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so any change arriving during this pass
            // sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean isEnabled = this.isEnabled;
        ReportedEntityViewModel model = this.model;
        // These defaults stay in place when a group is not dirty, and the matching views are then
        // not written.
        boolean isEnabledUnboxed = false;
        String statusLabel = null;
        int detailsVisibility = 0;
        String dateLabel = null;
        String titleLabel = null;

        // safeUnbox maps a null isEnabled to false, so an unset flag binds as disabled. 0x440000
        // records enabled and 0x220000 disabled; 0x220000 gates reading the selected item below.
        if ((dirtyFlags & 0x65L) != 0L) {
            isEnabledUnboxed = ViewDataBinding.safeUnbox(isEnabled);
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= isEnabledUnboxed ? 0x111400L : 0x88A00L;
            }
            if ((dirtyFlags & 0x65L) != 0L) {
                if (isEnabledUnboxed) {
                    dirtyFlags |= 0x440000L;
                } else {
                    dirtyFlags |= 0x220000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                // Enabled picks the enabled strings and sets content, time and date to GONE.
                // Disabled picks the disabled strings and makes those views VISIBLE.
                statusLabel = statusText.getResources().getString(isEnabledUnboxed ? ResourceIds.status_enabled : ResourceIds.status_disabled);
                detailsVisibility = isEnabledUnboxed ? View.GONE : View.VISIBLE;
                dateLabel = dateText.getResources().getString(isEnabledUnboxed ? ResourceIds.date_label_enabled : ResourceIds.date_label_disabled);
                titleLabel = isEnabledUnboxed ? titleText.getResources().getString(ResourceIds.title_enabled) : titleText.getResources().getString(ResourceIds.title_disabled);
            }
        }

        long userDetailsFlags = dirtyFlags & 0x62L;
        ReportEntityAdapter adapter = null;
        String userId = null;
        boolean hasUserId = false;
        if (userDetailsFlags != 0L) {
            // The adapter is read only when the model or a full invalidate is dirty, so a LiveData
            // change alone leaves the bound adapter in place.
            if ((dirtyFlags & 0x60L) != 0L && model != null) {
                // read model.getAdapter()
                adapter = model.getAdapter();
            }
            androidx.lifecycle.LiveData userDetailsLiveData = null;
            if (model != null) {
                // read model.getLoadingLiveData()
                userDetailsLiveData = model.getLoadingLiveData();
            }
            // Registering slot 1 makes later changes to this LiveData reach onUserDetailsChanged;
            // its value is cast to UserDetailsMainModel.
            updateLiveDataRegistration(1, userDetailsLiveData);
            UserDetailsMainModel userDetails = null;
            if (userDetailsLiveData != null) {
                userDetails = (UserDetailsMainModel) userDetailsLiveData.getValue();
            }
            if (userDetails != null) {
                userId = userDetails.getId();
            }
            hasUserId = userId != null;
            if (userDetailsFlags != 0L) {
                dirtyFlags |= hasUserId ? 0x1000000L : 0x800000L;
            }
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // With no user details or no id, the avatar loads with the no_value string. For
            // example, a null model gives no_value.
            if (!hasUserId) {
                userId = circularAvatar.getResources().getString(ResourceIds.no_value);
            }
        } else {
            userId = null;
        }

        ReportEntityModel selectedItem = null;
        String content = null;
        boolean hasContent = false;
        boolean hasSelectedItem = false;
        // Reached only when disabled: an enabled card neither reads nor registers the selected
        // item LiveData in this pass.
        if ((dirtyFlags & 0x220000L) != 0L) {
            androidx.lifecycle.LiveData selectedItemLiveData = null;
            if (model != null) {
                // read model.getSelectedItemLiveData()
                selectedItemLiveData = model.getSelectedItemLiveData();
            }
            // Registering slot 0 routes later value changes to onSelectedItemChanged.
            updateLiveDataRegistration(0, selectedItemLiveData);
            if (selectedItemLiveData != null) {
                selectedItem = (ReportEntityModel) selectedItemLiveData.getValue();
            }
            long contentFlags = dirtyFlags & 0x20000L;
            if (contentFlags != 0L) {
                if (selectedItem != null) {
                    content = selectedItem.getContent();
                }
                hasContent = content != null;
                if (contentFlags != 0L) {
                    dirtyFlags |= hasContent ? 0x100L : 0x80L;
                }
            }
            long selectedItemFlags = dirtyFlags & 0x200000L;
            if (selectedItemFlags != 0L) {
                hasSelectedItem = selectedItem != null;
                if (selectedItemFlags != 0L) {
                    if (hasSelectedItem) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // Content is parsed as HTML. Null content, including the no-selected-item case, shows the
        // no_value string instead.
        CharSequence contentValue = (dirtyFlags & 0x20000L) != 0L
                ? Html.fromHtml(!hasContent ? contentText.getResources().getString(ResourceIds.no_value) : content) : null;
        String formattedTime = (dirtyFlags & 0x4000L) != 0L && selectedItem != null ? selectedItem.getFormattedTime() : null;
        // The time shows the item's formatted time, or no_value when no item is selected.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (!hasSelectedItem) {
                formattedTime = timeText.getResources().getString(ResourceIds.no_value);
            }
        } else {
            formattedTime = null;
        }
        long textFlags = dirtyFlags & 0x65L;
        // Enabled overrides both texts with no_value. For example, isEnabled true binds no_value
        // to content and time, which are also GONE. isEnabled false with an item whose content
        // holds markup shows the parsed HTML and the item's formatted time.
        if (textFlags != 0L) {
            if (isEnabledUnboxed) {
                contentValue = contentText.getResources().getString(ResourceIds.no_value);
            }
        } else {
            contentValue = null;
        }
        String timeValue = textFlags != 0L
                ? isEnabledUnboxed ? timeText.getResources().getString(ResourceIds.no_value) : formattedTime : null;

        // The listeners are final, so they are attached only on a full invalidate. Source 1 is
        // refresh, 2 status, 3 title, 4 avatar and 5 date.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.titleText.setOnClickListener(mCallback3);
            this.refreshText.setOnClickListener(mCallback1);
            this.statusText.setOnClickListener(mCallback2);
            this.circularAvatar.setOnClickListener(mCallback4);
            this.dateText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleLabel);
            this.contentText.setVisibility(detailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusLabel);
            this.timeText.setVisibility(detailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateLabel);
            this.dateText.setVisibility(detailsVisibility);
        }
        if (textFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeValue);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // On this branch userId is either the details id or the no_value string, never null.
            CommonBindingAdapters.loadUserImage(this.circularAvatar, userId);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // adapter is null when the model is null, so a cleared model passes null to
            // setAdapter.
            CommonBindingAdapters.setAdapter(this.itemsList, adapter);
        }
    }

    // callback impls
    // source 1 (refresh); named apart from ClickHandler.Listener's _internalCallbackOnClick, which routes every
    // click to onClick below
    private void _internalCallbackOnClick1(int sourceId, View callbackArg_0) {
        // Each callback reads this.model when the click happens and does nothing while it is null.
        ReportedEntityViewModel model = this.model;
        // model != null
        if (model != null) {
            model.refresh();
        }
    }

    private void _internalCallbackOnClick2(int sourceId, View callbackArg_0) {
        ReportedEntityViewModel model = this.model;
        // model != null
        if (model != null) {
            model.onReportClicked(callbackArg_0);
        }
    }

    private void _internalCallbackOnClick3(int sourceId, View callbackArg_0) {
        ReportedEntityViewModel model = this.model;
        // model != null
        if (model != null) {
            model.onApproveClicked(callbackArg_0);
        }
    }

    private void _internalCallbackOnClick4(int sourceId, View callbackArg_0) {
        // Calls onProfileClicked only when the model, its LiveData and its value all exist, using
        // the same id-or-no_value choice as the avatar image. With no user details loaded, the
        // click does nothing.
        ReportedEntityViewModel model = this.model;
        // model != null
        if (model != null) {
            // read model.getLoadingLiveData()
            androidx.lifecycle.LiveData modelLoadingLiveData = model.getLoadingLiveData();
            if (modelLoadingLiveData != null) {
                UserDetailsMainModel userDetails = (UserDetailsMainModel) modelLoadingLiveData.getValue();
                if (userDetails != null) {
                    String userId = userDetails.getId();
                    if (userId != null) {
                        model.onProfileClicked(callbackArg_0, userId);
                    } else {
                        model.onProfileClicked(callbackArg_0, circularAvatar.getResources().getString(ResourceIds.no_value));
                    }
                }
            }
        }
    }

    private void _internalCallbackOnClick5(int sourceId, View callbackArg_0) {
        ReportedEntityViewModel model = this.model;
        // model != null
        if (model != null) {
            model.onSelectedItemClicked(callbackArg_0);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source ids outside 1 to 5 fall through and are ignored.
        switch (sourceId) {
            case 4: {
                this._internalCallbackOnClick4(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                this._internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            }
            case 5: {
                this._internalCallbackOnClick5(sourceId, callbackArg_0);
                break;
            }
            case 1: {
                this._internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                this._internalCallbackOnClick2(sourceId, callbackArg_0);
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

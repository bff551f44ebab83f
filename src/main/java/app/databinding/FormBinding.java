/*
 * Connects form views to a LorreNixViewModel presenter through bit flags. onFieldChange,
 * setPresenter and invalidateAll set bits in dirtyFlags and ask for a rebind. executeBindings then
 * takes the bits and runs only the read and write steps whose masks match them. Inverse listeners
 * copy user edits from three text fields and three check boxes back into the LiveData objects that
 * feed them, and they are attached only on a full rebind. Three handler classes forward click,
 * touch and focus events to whichever presenter was current at the last rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler;

import org.json.JSONArray;

import lorrenix.LorreNixViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for the campaign form layout. It pushes seven LiveData values from the
 * LorreNixViewModel into views, and pushes edits from the text fields and check boxes back
 * into the same LiveData objects.
 */
public class FormBinding extends RichEditorFormBinding  {
    // Names this class binds, held by the base under its own names.
    private final ConstraintLayout containerLayout;
    private final RelativeLayout actionLayout;
    private final CardView actionCard;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding tags to slots 13 to 30 of the 31-slot array that
     * mapBindings fills. Slots 0 to 12 are the tagged views, with slot 0 the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.includedLayout, 13);
        sViewsWithIds.put(ResourceIds.toolbar, 14);
        sViewsWithIds.put(ResourceIds.textView15, 15);
        sViewsWithIds.put(ResourceIds.textView16, 16);
        sViewsWithIds.put(ResourceIds.linearLayout, 17);
        sViewsWithIds.put(ResourceIds.textView18, 18);
        sViewsWithIds.put(ResourceIds.imageView19, 19);
        sViewsWithIds.put(ResourceIds.editText20, 20);
        sViewsWithIds.put(ResourceIds.recyclerView, 21);
        sViewsWithIds.put(ResourceIds.richEditorScroll, 22);
        sViewsWithIds.put(ResourceIds.textView23, 23);
        sViewsWithIds.put(ResourceIds.barrier, 24);
        sViewsWithIds.put(ResourceIds.view25, 25);
        sViewsWithIds.put(ResourceIds.textView26, 26);
        sViewsWithIds.put(ResourceIds.textView27, 27);
        sViewsWithIds.put(ResourceIds.textView28, 28);
        sViewsWithIds.put(ResourceIds.view29, 29);
        sViewsWithIds.put(ResourceIds.imageView30, 30);
    }

    /**
     * Each handler is created on first use in executeBindings and reused after that; every rebind
     * that includes the presenter bit re-points it at the current presenter through bind.
     */
    private ClickHandler clickHandler;
    private TouchHandler touchHandler;
    private FocusHandler focusHandler;
    
    /**
     * Inverse side of titleEdit. On each text change it stores the text in the presenter's
     * getCampaignUrl LiveData, the same one whose value executeBindings writes into titleEdit
     * (slot 4). It reads mPresenter when fired, so a later setPresenter needs no re-attach. With
     * no presenter or a null LiveData, the edit is not stored.
     */
    private androidx.databinding.InverseBindingListener titleCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String txt = TextViewBindingAdapter.getTextString(titleEdit);
            LorreNixViewModel vm = FormBinding.this.mPresenter;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData u = vm.getCampaignUrl();
                if (u != null) {
                    u.setValue(txt);
                }
            }
        }
    };
    /**
     * Copies publicCheckBox's checked state into the boolean LiveData observed in slot 5, which
     * also sets this box's checked state in executeBindings.
     */
    private androidx.databinding.InverseBindingListener checkBox1Callback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean val = publicCheckBox.isChecked();
            LorreNixViewModel vm = FormBinding.this.mPresenter;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData u = vm.isFacebookEnabled();
                if (u != null) {
                    u.setValue(val);
                }
            }
        }
    };
    /**
     * Copies privateCheckBox's checked state into the boolean LiveData observed in slot 0.
     */
    private androidx.databinding.InverseBindingListener checkBox2Callback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean val = privateCheckBox.isChecked();
            LorreNixViewModel vm = FormBinding.this.mPresenter;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData u = vm.isLinkedInEnabled();
                if (u != null) {
                    u.setValue(val);
                }
            }
        }
    };
    /**
     * Despite its name, this listener reads descriptionEdit and writes the getCampaignContent
     * LiveData (slot 3).
     */
    private androidx.databinding.InverseBindingListener subtitleCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String txt = TextViewBindingAdapter.getTextString(descriptionEdit);
            LorreNixViewModel vm = FormBinding.this.mPresenter;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData u = vm.getCampaignContent();
                if (u != null) {
                    u.setValue(txt);
                }
            }
        }
    };
    /**
     * Reads linkEdit and writes the getStreamTitle LiveData (slot 1).
     */
    private androidx.databinding.InverseBindingListener descriptionCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String txt = TextViewBindingAdapter.getTextString(linkEdit);
            LorreNixViewModel vm = FormBinding.this.mPresenter;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData u = vm.getStreamTitle();
                if (u != null) {
                    u.setValue(txt);
                }
            }
        }
    };
    /**
     * Copies notifyCheckBox's checked state into the boolean LiveData observed in slot 6.
     */
    private androidx.databinding.InverseBindingListener checkBox3Callback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean val = notifyCheckBox.isChecked();
            LorreNixViewModel vm = FormBinding.this.mPresenter;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData u = vm.isTwitterEnabled();
                if (u != null) {
                    u.setValue(val);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x40 mark LiveData slots 0 to 6 as changed, 0x80 marks a new presenter and 0x100
     * marks a full rebind. Starting at -1 sets every bit, and all reads and writes go through
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    public FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 is the size of the slot array: the 13 tagged views plus the 18 ids in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed fields, matching slots 0 to 6 in onFieldChange. Slot 13 is
        // an include, so it is wrapped with FormContentBinding.bind, or passed as null when that
        // view is absent.
        super(bindingComponent, root, 7
            , (LinearLayout) bindings[17]
            , (View) bindings[29]
            , (CustomEditText) bindings[8]
            , (CustomCheckBox) bindings[10]
            , (CustomCheckBox) bindings[12]
            , (ImageView) bindings[30]
            , (ImageView) bindings[19]
            , (bindings[13] != null) ? FormContentBinding.bind((View) bindings[13]) : null
            , (ConstraintLayout) bindings[0]
            , (RichEditorScroll) bindings[22]
            , (ConstraintLayout) bindings[3]
            , (CustomEditText) bindings[20]
            , (CustomTextView) bindings[28]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[18]
            , (CustomEditText) bindings[9]
            , (CustomTextView) bindings[27]
            , (CustomTextView) bindings[15]
            , (CustomTextView) bindings[5]
            , (WebViewEnterHandler) bindings[6]
            , (CustomTextView) bindings[7]
            , (Barrier) bindings[24]
            , (View) bindings[25]
            , (CustomTextView) bindings[26]
            , (CustomEditText) bindings[4]
            , (CustomTextView) bindings[23]
            , (Toolbar) bindings[14]
            , (RelativeLayout) bindings[1]
            , (CustomCheckBox) bindings[11]
            , (RecyclerView) bindings[21]
            , (CardView) bindings[2]
            );
        // Aliases of base-class views; the tag clearing below and the listener wiring in
        // executeBindings use these names.
        this.containerLayout = this.headerLayout;
        this.actionLayout = this.bottomBar;
        this.actionCard = this.attachmentCard;
        // Clears the tags that marked these views for mapBindings, now that they have been found.
        this.titleEdit.setTag(null);
        this.publicCheckBox.setTag(null);
        this.privateCheckBox.setTag(null);
        this.containerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.descriptionEdit.setTag(null);
        this.errorLabel.setTag(null);
        this.webEditor.setTag(null);
        this.footerLabel.setTag(null);
        this.linkEdit.setTag(null);
        this.actionLayout.setTag(null);
        this.notifyCheckBox.setTag(null);
        this.actionCard.setTag(null);
        // Registers this binding on the root view. invalidateAll then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        // Routes a change from an observed LiveData slot to the method that sets that slot's bit.
        // The slot numbers are the ones passed to updateLiveDataRegistration in executeBindings,
        // and an unknown slot returns false.
        switch (field) {
            case 0 :
                return onChangeField0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeField1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeField2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeField3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeField4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeField5((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeField6((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 3 (getCampaignContent, shown in descriptionEdit). Each onChangeField method sets its
     * bit only when fieldId is 0; any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeField3(androidx.lifecycle.MutableLiveData P, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (getCampaignUrl, shown in titleEdit), bit 0x10.
     */
    private boolean onChangeField4(androidx.lifecycle.MutableLiveData P, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (getContentArray, used for webEditor and footerLabel), bit 0x4.
     */
    private boolean onChangeField2(androidx.lifecycle.MutableLiveData P, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 (publicCheckBox), bit 0x20.
     */
    private boolean onChangeField5(androidx.lifecycle.MutableLiveData P, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 (privateCheckBox), bit 0x1.
     */
    private boolean onChangeField0(androidx.lifecycle.MutableLiveData P, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (notifyCheckBox), bit 0x40.
     */
    private boolean onChangeField6(androidx.lifecycle.MutableLiveData P, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (getStreamTitle, shown in linkEdit), bit 0x2.
     */
    private boolean onChangeField1(androidx.lifecycle.MutableLiveData P, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(LorreNixViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being written sets fresh bits and leads to another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String presenterGetStreamTitleGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxPresenterGetLinkedInEnabledGet = false;
        JSONArray presenterGetContentArrayGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxPresenterGetFacebookEnabledGet = false;
        java.lang.String presenterGetCampaignContentAXGet = null;
        androidx.lifecycle.LiveData<java.lang.String> presenterGetStreamTitleGet_2 = null;
        java.lang.String presenterGetCampaignUrlGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxPresenterGetTwitterEnabledGet = false;
        LorreNixViewModel presenter = this.mPresenter;
        FormBinding.FocusHandler tempPresentergetFocusChangedTempPresenterAndroidViewViewOnFocusChangeListener = null;
        FormBinding.TouchHandler tempPresentergetTouchTempPresenterAndroidViewViewOnTouchListener = null;
        FormBinding.ClickHandler tempPresentergetSaveClickedTempPresenterAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> presenterGetCampaignContentGet = null;
        androidx.lifecycle.LiveData<java.lang.String> presenterGetCampaignUrlGetA_2 = null;
        androidx.lifecycle.LiveData<JSONArray> presenterGetContentArrayGet_2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterGetTwitterEnabledGet_2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterGetFacebookEnabledGet_2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterGetLinkedInEnabledGet = null;

        // 0x1ff covers all nine bits. When none is set, no value is read and every write below is
        // skipped too.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each read block runs for its own slot bit, for 0x80 or for 0x100.
            // updateLiveDataRegistration moves the observer for that slot to the current LiveData,
            // or removes it when the LiveData is null, so that later changes come back through
            // onFieldChange. With no presenter the LiveData is null, safeUnbox(null) gives false
            // and the box ends up unchecked.
            if ((dirtyFlags & 0x181L) != 0) {
                    // read presenter.isLinkedInEnabled()
                    presenterGetLinkedInEnabledGet = (presenter != null) ? presenter.isLinkedInEnabled() : null;
                    updateLiveDataRegistration(0, presenterGetLinkedInEnabledGet);



                    // read ViewDataBinding.safeUnbox(presenter.isLinkedInEnabled().getValue())
                    androidDatabindingViewDataBindingSafeUnboxPresenterGetLinkedInEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox((presenterGetLinkedInEnabledGet != null) ? presenterGetLinkedInEnabledGet.getValue() : null);
            }
            // The handlers are bound only when a presenter exists. Otherwise the three locals stay
            // null, and the listener calls below clear the listeners from the views.
            if ((dirtyFlags & 0x180L) != 0) {


                if (presenter != null) {
                        // read presenter::onSaveClicked
                        tempPresentergetSaveClickedTempPresenterAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new FormBinding.ClickHandler()) : clickHandler)).bind(presenter);
                        // read presenter::onTouch
                        tempPresentergetTouchTempPresenterAndroidViewViewOnTouchListener = (((touchHandler == null) ? (touchHandler = new FormBinding.TouchHandler()) : touchHandler)).bind(presenter);
                        // read presenter::onFocusChanged
                        tempPresentergetFocusChangedTempPresenterAndroidViewViewOnFocusChangeListener = (((focusHandler == null) ? (focusHandler = new FormBinding.FocusHandler()) : focusHandler)).bind(presenter);
                }
            }
            // With no presenter or no value yet, the text stays null, and linkEdit is set to null.
            if ((dirtyFlags & 0x182L) != 0) {

                    // read presenter.getStreamTitle()
                    presenterGetStreamTitleGet_2 = (presenter != null) ? presenter.getStreamTitle() : null;
                    updateLiveDataRegistration(1, presenterGetStreamTitleGet_2);


                    if (presenterGetStreamTitleGet_2 != null) {
                        // read presenter.getStreamTitle().getValue()
                        presenterGetStreamTitleGet = presenterGetStreamTitleGet_2.getValue();
                    }
            }
            // The content array may stay null here, and it is still passed on to initEditor and
            // applyLinks.
            if ((dirtyFlags & 0x184L) != 0) {

                    // read presenter.getContentArray()
                    presenterGetContentArrayGet_2 = (presenter != null) ? presenter.getContentArray() : null;
                    updateLiveDataRegistration(2, presenterGetContentArrayGet_2);


                    if (presenterGetContentArrayGet_2 != null) {
                        // read presenter.getContentArray().getValue()
                        presenterGetContentArrayGet = presenterGetContentArrayGet_2.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    // read presenter.getCampaignContent()
                    presenterGetCampaignContentGet = (presenter != null) ? presenter.getCampaignContent() : null;
                    updateLiveDataRegistration(3, presenterGetCampaignContentGet);


                    if (presenterGetCampaignContentGet != null) {
                        // read presenter.getCampaignContent().getValue()
                        presenterGetCampaignContentAXGet = presenterGetCampaignContentGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    // read presenter.getCampaignUrl()
                    presenterGetCampaignUrlGetA_2 = (presenter != null) ? presenter.getCampaignUrl() : null;
                    updateLiveDataRegistration(4, presenterGetCampaignUrlGetA_2);


                    if (presenterGetCampaignUrlGetA_2 != null) {
                        // read presenter.getCampaignUrl().getValue()
                        presenterGetCampaignUrlGet = presenterGetCampaignUrlGetA_2.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    // read presenter.isFacebookEnabled()
                    presenterGetFacebookEnabledGet_2 = (presenter != null) ? presenter.isFacebookEnabled() : null;
                    updateLiveDataRegistration(5, presenterGetFacebookEnabledGet_2);


                    // read ViewDataBinding.safeUnbox(presenter.isFacebookEnabled().getValue())
                    androidDatabindingViewDataBindingSafeUnboxPresenterGetFacebookEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox((presenterGetFacebookEnabledGet_2 != null) ? presenterGetFacebookEnabledGet_2.getValue() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    // read presenter.isTwitterEnabled()
                    presenterGetTwitterEnabledGet_2 = (presenter != null) ? presenter.isTwitterEnabled() : null;
                    updateLiveDataRegistration(6, presenterGetTwitterEnabledGet_2);


                    // read ViewDataBinding.safeUnbox(presenter.isTwitterEnabled().getValue())
                    androidDatabindingViewDataBindingSafeUnboxPresenterGetTwitterEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox((presenterGetTwitterEnabledGet_2 != null) ? presenterGetTwitterEnabledGet_2.getValue() : null);
            }
        }
        // Worked case: a new campaign URL value sets 0x10, and 0x10 & 0x190 is non-zero, so this
        // setText runs while blocks for other slots are skipped. TextViewBindingAdapter.setText
        // leaves the view alone when the text already matches, so an edit echoed back through
        // titleCallback does not start a loop.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.titleEdit, presenterGetCampaignUrlGet);
        }
        // Runs only on a full rebind. The inverse listeners attached here stay in place across
        // later partial passes.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, null, titleCallback);
            CompoundButtonBindingAdapter.setListeners(this.publicCheckBox, null, checkBox1Callback);
            CompoundButtonBindingAdapter.setListeners(this.privateCheckBox, null, checkBox2Callback);
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, null, null, subtitleCallback);
            TextViewBindingAdapter.setTextWatcher(this.linkEdit, null, null, null, descriptionCallback);
            CompoundButtonBindingAdapter.setListeners(this.notifyCheckBox, null, checkBox3Callback);
        }
        // A null Boolean unboxes to false, so a missing value shows an unchecked box.
        if ((dirtyFlags & 0x1a0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.publicCheckBox, androidDatabindingViewDataBindingSafeUnboxPresenterGetFacebookEnabledGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.privateCheckBox, androidDatabindingViewDataBindingSafeUnboxPresenterGetLinkedInEnabledGet);
        }
        // The focus handler is shared by footerLayout and webEditor, the touch handler by
        // errorLabel and footerLabel, and the click handler by actionLayout and actionCard. With a
        // null presenter, each of these calls passes null.
        if ((dirtyFlags & 0x180L) != 0) {
            this.footerLayout.setOnFocusChangeListener(tempPresentergetFocusChangedTempPresenterAndroidViewViewOnFocusChangeListener);
            this.errorLabel.setOnTouchListener(tempPresentergetTouchTempPresenterAndroidViewViewOnTouchListener);
            this.webEditor.setOnFocusChangeListener(tempPresentergetFocusChangedTempPresenterAndroidViewViewOnFocusChangeListener);
            this.footerLabel.setOnTouchListener(tempPresentergetTouchTempPresenterAndroidViewViewOnTouchListener);
            this.actionLayout.setOnClickListener(tempPresentergetSaveClickedTempPresenterAndroidViewViewOnClickListener);
            this.actionCard.setOnClickListener(tempPresentergetSaveClickedTempPresenterAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionEdit, presenterGetCampaignContentAXGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The presenter and the array are passed as read, and either one can be null.
            LorreNixViewModel.initEditor(this.webEditor, presenter, presenterGetContentArrayGet);
            LorreNixViewModel.applyLinks(this.footerLabel, presenterGetContentArrayGet, false, true);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.linkEdit, presenterGetStreamTitleGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.notifyCheckBox, androidDatabindingViewDataBindingSafeUnboxPresenterGetTwitterEnabledGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Set by bind; onClick calls through it without a null check, and the handler is attached
         * only when bind returned non-null.
         */
        private LorreNixViewModel viewModel;
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onSaveClicked(view);
        }
        /**
         * Returns itself only for a non-null view model, so executeBindings gets null and attaches
         * nothing when there is no presenter; the field is updated either way.
         */
        public ClickHandler bind(LorreNixViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    /**
     * Uses the same bind pattern as ClickHandler and forwards each focus change to the presenter's
     * onFocusChanged.
     */
    public static class FocusHandler implements android.view.View.OnFocusChangeListener{
        private LorreNixViewModel viewModel;
        @Override
        public void onFocusChange(android.view.View view, boolean hasFocus) {
            this.viewModel.onFocusChanged(view, hasFocus);
        }
        public FocusHandler bind(LorreNixViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    public static class TouchHandler implements android.view.View.OnTouchListener{
        private LorreNixViewModel viewModel;
        @Override
        public boolean onTouch(android.view.View view, MotionEvent event) {
            // The presenter's result becomes the listener's result, which tells the view whether
            // the touch was consumed.
            return this.viewModel.onTouch(view, event);
        }
        public TouchHandler bind(LorreNixViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }

    /**
     * With no ids accepted here, setPresenter is the only way to set the presenter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

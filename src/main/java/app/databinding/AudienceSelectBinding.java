/*
 * Keeps a townhall edit form's audience choice, anonymous checkbox and text input in step with a
 * TownhallEditFragment and its TownhallDetailModel. setModel stores the fragment and registers it
 * as observed field 1. Each binding pass re-reads the fragment's detail model and registers it as
 * field 0, so changes on either object reach onFieldChange and set bits in mDirtyFlags.
 * executeBindings then applies only the groups of view updates that the set bits call for. The two
 * radio buttons write back through inverse listeners: each sets the same anyOneCanAnswer flag on
 * the detail, one with its checked state and the other with its negation.
 */
package app.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import com.zoho.zohopulse.main.model.TownhallDetailModel;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import townhall.TownhallEditFragment;

public class AudienceSelectBinding extends ComposeFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 7 to
        // 19 are views found by id, and slots 0 to 6 are the bound views tagged in the layout, so
        // the array needs 20 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.formScroll, 7);
        sViewsWithIds.put(ViewIds.formContent, 8);
        sViewsWithIds.put(ViewIds.bottomDivider, 9);
        sViewsWithIds.put(ViewIds.iconBackground, 10);
        sViewsWithIds.put(ViewIds.iconImage, 11);
        sViewsWithIds.put(ViewIds.titleLabel, 12);
        sViewsWithIds.put(ViewIds.sectionLabel, 13);
        sViewsWithIds.put(ViewIds.sectionDivider, 14);
        sViewsWithIds.put(ViewIds.optionLabel, 15);
        sViewsWithIds.put(ViewIds.optionDivider, 16);
        sViewsWithIds.put(ViewIds.footerDivider, 17);
        sViewsWithIds.put(ViewIds.footerTitle, 18);
        sViewsWithIds.put(ViewIds.footerText, 19);
    }
    // views
    private final CustomRadioButton everyoneRadio;
    private final CustomRadioButton panelistRadio;
    // listeners
    private InverseBindingListener everyoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newState = everyoneRadio.isChecked();
            TownhallEditFragment fragment = model;
            if (fragment != null) {
                TownhallDetailModel detail = fragment.getTownhallDetail();
                if (detail != null) {
                    detail.setAnyOneCanAnswer(newState);
                }
            }
        }
    };
    /**
     * Mirrors everyoneListener for the panelist radio: checking it stores false in
     * anyOneCanAnswer, and unchecking it stores true.
     */
    private InverseBindingListener panelistListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean panelistSelected = panelistRadio.isChecked();
            TownhallEditFragment fragment = model;
            if (fragment != null) {
                TownhallDetailModel detail = fragment.getTownhallDetail();
                if (detail != null) {
                    detail.setAnyOneCanAnswer(!panelistSelected);
                }
            }
        }
    };

    public AudienceSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 20-slot bindings array from the root view, then hands it to the private
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AudienceSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for the detail model and slot 1 for the
        // fragment, matching the slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (AppCompatAutoCompleteTextView) bindings[6]
                , (com.zoho.zohopulse.viewutils.CustomCheckBox) bindings[1]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.RadioGroup) bindings[2]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[15]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ScrollView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[19]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[9]
                , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[12]
        );

        // Clearing the tags on the bound views removes the markers used to find them, now that
        // they are held in fields. The two radios instead keep the string tags "everyone" and
        // "panelist".
        this.input.setTag(null);
        this.checkBox.setTag(null);
        this.radioGroup.setTag(null);
        this.everyoneRadio = (com.zoho.zohopulse.viewutils.CustomRadioButton) bindings[3];
        this.everyoneRadio.setTag("everyone");
        this.panelistRadio = (com.zoho.zohopulse.viewutils.CustomRadioButton) bindings[4];
        this.panelistRadio.setTag("panelist");

        this.header.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first binding pass sets every view and attaches the
        // inverse listeners.
        invalidateAll();

    }
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 is the detail model and 1
        // is the fragment. Any other slot is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TownhallDetailModel) object, fieldId);
            case 1 :
                return onChangeViewModel((TownhallEditFragment) object, fieldId);
        }
        return false;
    }

    // dirty flags: 0x1 townhall detail, 0x2 model, 0x4 invalidate all
    private  long mDirtyFlags = -1L;

    @Override
    public void setModel(@Nullable townhall.TownhallEditFragment model) {
        // Registering before storing makes the binding observe the new fragment in place of the
        // old one; passing null drops the registration.
        updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding with property id 237, then asks for a rebind, which
        // runs executeBindings with the 0x2 bit set.
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    private boolean onChangeViewModel(TownhallEditFragment modelR, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 223) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(TownhallDetailModel modelR, int fieldId) {
        // Only a whole-object change on the detail model (field id 0) marks it dirty; specific
        // property ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while this pass
            // runs sets a bit again and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean TownhallDetailModel_enableAnonymous = false;
        boolean TownhallDetailModel_anyOneCanAnswer = false;
        boolean TownhallDetailModel_anyOneCanAnswerInverse = false;
        CompoundButton.OnCheckedChangeListener anonymousCheckbox = null;
        InputFilter modelGetWhitespaceFilter = null;
        TextView.OnEditorActionListener editorListener = null;
        TownhallDetailModel townhallDetail = null;
        RadioGroup.OnCheckedChangeListener listener = null;

        TownhallEditFragment model = this.model; // copying variable from base bindings
        if ((dirtyFlags & 0x7L) != 0) {

            // The fragment's four listener and filter objects are fetched only when bit 0x2 or 0x4
            // is set, meaning the fragment or everything changed.
            if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    anonymousCheckbox = model.getCheckedListener();
                    listener = model.getRadioListener();
                    modelGetWhitespaceFilter = model.getWhitespaceFilter();
                    editorListener = model.getEditorListener();
                }
            }
            if (model != null) {
                townhallDetail = model.getTownhallDetail();
            }
            // Re-registering slot 0 on every pass moves observation to whatever detail model the
            // fragment now returns, including null.
            updateRegistration(0, townhallDetail);

            if (townhallDetail != null) {
                TownhallDetailModel_enableAnonymous = townhallDetail.isEnableAnonymous();
                TownhallDetailModel_anyOneCanAnswer = townhallDetail.isAnyOneCanAnswer();
            }

            // The everyone and panelist radios show opposite states. With anyOneCanAnswer true,
            // everyone is checked and panelist is not. With no detail both values stay false, so
            // the panelist radio ends up checked.
            TownhallDetailModel_anyOneCanAnswerInverse = !(TownhallDetailModel_anyOneCanAnswer);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TownhallEditFragment.bindVisibility(this.input, townhallDetail);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, TownhallDetailModel_enableAnonymous);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.everyoneRadio, TownhallDetailModel_anyOneCanAnswer);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.panelistRadio, TownhallDetailModel_anyOneCanAnswerInverse);
        }
        // Listeners, the whitespace filter and the tag list are rebound only on a fragment change
        // or a full change; a detail-only change (0x1) skips this block. With a null fragment
        // these calls receive null values.
        if ((dirtyFlags & 0x6L) != 0) {
            TownhallEditFragment.setEditorListener(this.input, editorListener);
            TownhallEditFragment.applyFilter(this.input, modelGetWhitespaceFilter);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, anonymousCheckbox, null);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, listener, null);
            TownhallEditFragment.bindTagList(this.list, model);
        }
        // Inverse listeners are attached only on a full invalidate. They are fixed fields that
        // read the current fragment each time they fire.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.everyoneRadio, null, everyoneListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.panelistRadio, null, panelistListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 left by the constructor, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x4 alone covers every block of executeBindings, since
            // each block checks a mask that includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

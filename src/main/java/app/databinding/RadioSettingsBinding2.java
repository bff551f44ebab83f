/*
 * Binds a dark-mode settings screen in which the checked button of a RadioGroup follows a
 * DarkModeOption, alongside an included loading row and toolbar. setStatus stores the option and
 * sets a dirty bit. executeBindings takes a snapshot of the bits and clears them, maps the option
 * to a button id, applies it, and then runs both included bindings. Changes in the included
 * bindings arrive as local fields 0 and 1 and also mark this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard2.DarkModeOption;
import app.res.ResIdsMain;
import app.res.ResourceIds2;

import androidx.databinding.adapters.RadioGroupBindingAdapter;

import com.zoho.zohopulse.viewutils.CustomRadioButton;

public class RadioSettingsBinding2 extends DarkModeSettingsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: the root in 0, the RadioGroup in 1 (found by tag, since it has no
        // id entry), the two includes in 2 and 3, and the four views found by id in 4 to 7. Both
        // includes sit under the slot 0 view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"loading_screen", "toolbar"},
                        new int[] {2, 3},
                        new int[] {ResIdsMain.loading_screen,
                                ResIdsMain.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.scrollView, 4);
        sViewsWithIds.put(ResourceIds2.second_radio_button, 5);
        sViewsWithIds.put(ResourceIds2.first_radio_button, 6);
        sViewsWithIds.put(ResourceIds2.third_radio_button, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RadioSettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RadioSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: the toolbar (0) and the loading screen (1)
        // that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (RadioGroup) bindings[1]
            , (CustomRadioButton) bindings[6]
            , (CustomRadioButton) bindings[5]
            , (ProgressRowBinding) bindings[2]
            , (ScrollView) bindings[4]
            , (CustomRadioButton) bindings[7]
            , (ToolbarBinding) bindings[3]
            );
        this.radioGroup.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.loadingScreen);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is flag 3, the all-dirty flag. executeBindings tests it through the 0xc mask
                // together with the status flag. The included bindings keep their own dirty state,
                // so each is invalidated separately below.
                mDirtyFlags = 8L;
        }
        loadingScreen.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings runs them
        // in the same pass.
        if (loadingScreen.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLoadingScreen((ProgressRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // No condition in executeBindings tests 0x1. Setting it keeps
                    // hasPendingBindings true until the next pass, which runs executeBindingsOn on
                    // the toolbar regardless.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingScreen(ProgressRowBinding LoadingScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStatus(@Nullable DarkModeOption Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setter that runs during
            // this pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DarkModeOption status = mStatus;
        boolean statusENABLE = false;
        boolean statusDISABLE = false;
        int statusDISABLEFirstRadioButtonThirdRadioButton = 0;
        int statusENABLESecondRadioButtonStatusDISABLEFirstRadioButtonThirdRadioButton = 0;

        // 0xc covers status (0x4) and full invalidation (0x8). The ENABLE and DISABLE outcomes are
        // written as flags 0x10 to 0x80 into the local copy only, to choose which later branches
        // run.
        if ((dirtyFlags & 0xcL) != 0) {

                // read status == ENABLE
                statusENABLE = (status) == (DarkModeOption.ENABLE);
            if((dirtyFlags & 0xcL) != 0) {
                if(statusENABLE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Reached only when status is not ENABLE. DISABLE gives first_radio_button; null or any
        // other option gives third_radio_button, because the == test against DISABLE is false.
        if ((dirtyFlags & 0x10L) != 0) {

                // read status == DISABLE
                statusDISABLE = (status) == (DarkModeOption.DISABLE);
            if((dirtyFlags & 0x10L) != 0) {
                if(statusDISABLE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read status == DISABLE ? first_radio_button : third_radio_button
                statusDISABLEFirstRadioButtonThirdRadioButton = ((statusDISABLE) ? (ResourceIds2.first_radio_button) : (ResourceIds2.third_radio_button));
        }
        // ENABLE selects second_radio_button; otherwise the id chosen above is used.
        if ((dirtyFlags & 0xcL) != 0) {

                // read status == ENABLE ? second_radio_button : ((status == DISABLE) ? first_radio_button : third_radio_button)
                statusENABLESecondRadioButtonStatusDISABLEFirstRadioButtonThirdRadioButton = ((statusENABLE) ? (ResourceIds2.second_radio_button) : (statusDISABLEFirstRadioButtonThirdRadioButton));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only after setStatus or a full invalidation, so a change in an included binding
            // alone leaves the checked button as it is.
            RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, statusENABLESecondRadioButtonStatusDISABLEFirstRadioButtonThirdRadioButton);
        }
        executeBindingsOn(loadingScreen);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): loadingScreen
        flag 2 (0x4L): status
        flag 3 (0x8L): null
        flag 4 (0x10L): status == ENABLE is false
        flag 5 (0x20L): status == ENABLE is true
        flag 6 (0x40L): status == DISABLE is false
        flag 7 (0x80L): status == DISABLE is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Binds a scrolling form with a top bar, a switch row, two labeled inputs, an item list with empty
 * text and a submit section built from the included mandatory submit layout. Mapping fills 20
 * slots. The base class receives the views and the included child binding, and this class keeps
 * two of them under its own names. At rebind time it only clears its flags and runs the child's
 * pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class MandatorySubmitFormBinding extends SearchFormBinding  {
    // Names this class binds, held by the base under its own names.
    private final MandatorySubmitLayoutBinding innerBinding;
    private final RelativeLayout footerLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The RelativeLayout in slot 1 contains the mandatory submit include, whose child binding
        // is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"mandatory_submit_layout"},
            new int[] {2},
            new int[] {ResIdsMain.mandatorySubmitLayout});
        // These views fill slots 3 to 19. Slot 0 is the root ScrollView and slot 1 is the tagged
        // RelativeLayout, and both are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.formLayout, 3);
        sViewsWithIds.put(ResourceIds2.topBarLayout, 4);
        sViewsWithIds.put(ResourceIds2.topBarIcon, 5);
        sViewsWithIds.put(ResourceIds2.topBarTitle, 6);
        sViewsWithIds.put(ResourceIds2.topBarSubtitle, 7);
        sViewsWithIds.put(ResourceIds2.submitLayout, 8);
        sViewsWithIds.put(ResourceIds2.switchLabel, 9);
        sViewsWithIds.put(ResourceIds2.switchToggle, 10);
        sViewsWithIds.put(ResourceIds2.switchGroup, 11);
        sViewsWithIds.put(ResourceIds2.switchHint, 12);
        sViewsWithIds.put(ResourceIds2.firstLabel, 13);
        sViewsWithIds.put(ResourceIds2.firstInput, 14);
        sViewsWithIds.put(ResourceIds2.secondLabel, 15);
        sViewsWithIds.put(ResourceIds2.secondInput, 16);
        sViewsWithIds.put(ResourceIds2.listTitle, 17);
        sViewsWithIds.put(ResourceIds2.itemList, 18);
        sViewsWithIds.put(ResourceIds2.emptyListText, 19);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    public MandatorySubmitFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MandatorySubmitFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included child binding, observed as field 0.
        super(bindingComponent, root, 1
            , (CustomTextView) bindings[13]
            , (CustomEditText) bindings[14]
            , (CustomTextView) bindings[15]
            , (CustomEditText) bindings[16]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[18]
            , (CustomTextView) bindings[9]
            , (SwitchCompat) bindings[10]
            , (Group) bindings[11]
            , (CustomTextView) bindings[12]
            , (ConstraintLayout) bindings[3]
            , (MandatorySubmitLayoutBinding) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (CustomTextView) bindings[19]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[17]
            , (RelativeLayout) bindings[4]
            );
        // Must be assigned before invalidateAll, which calls innerBinding.invalidateAll and would
        // throw a NullPointerException on a null field.
        this.innerBinding = this.mandatoryLayout;
        this.footerLayout = this.firstLayout;
        setContainedBinding(this.innerBinding);
        this.footerLayout.setTag(null);
        // The root ScrollView is not passed to the base, so this class keeps it and clears its
        // tag.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x2 alone marks a full invalidate. The child is invalidated too, so
                // both rebind in the next pass.
                mDirtyFlags = 0x2L;
        }
        innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also makes this binding report pending work.
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the child binding, is observed. A whole-object change there sets bit
        // 0x1 and asks for a rebind, and any other field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onMandatorySubmitChanged((MandatorySubmitLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMandatorySubmitChanged(MandatorySubmitLayoutBinding Obj, int fieldId) {
        // field id 0 signals a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions read the flags, so they are cleared outright and the child then applies
        // its own pending bindings in this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(innerBinding);
    }
    /* flag mapping
        flag 0 (0x1L): innerBinding
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

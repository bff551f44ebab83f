/*
 * Binds a detail screen layout that has no variables of its own but contains an included
 * mandatory-submit layout binding. The constructor maps 30 view slots, registers the included
 * binding, binds an optional sections view and schedules a first pass. executeBindings then only
 * clears the local bits and runs the included binding's pending work. Pending state and
 * invalidation both span this binding and the included one, so callers can treat the pair as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class TaskDetailBinding extends MainContentBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks a change reported by the included binding; bit 2 marks a full refresh.
     */
    private long dirtyFlags;
    private final SectionsBinding sectionsBinding;

    static {
        // Slot 1 is a layout that contains the mandatory_submit_layout include, which mapBindings
        // binds into slot 3. The id map puts the remaining views into slots 4 to 29.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"mandatory_submit_layout"}, new int[]{3}, new int[]{ResIdsMain.mandatory_submit_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ResourceIds2.header_title, 4);
        viewIdMap.put(ResourceIds2.header_divider, 5);
        viewIdMap.put(ResourceIds2.header_layout, 6);
        viewIdMap.put(ResourceIds2.details_layout, 7);
        viewIdMap.put(ResourceIds2.fields_layout, 8);
        viewIdMap.put(ResourceIds2.details_title, 9);
        viewIdMap.put(ResourceIds2.info_layout, 10);
        viewIdMap.put(ResourceIds2.second_action_layout, 11);
        viewIdMap.put(ResourceIds2.second_action_icon, 12);
        viewIdMap.put(ResourceIds2.second_action_text, 13);
        viewIdMap.put(ResourceIds2.first_action_layout, 14);
        viewIdMap.put(ResourceIds2.first_action_icon, 15);
        viewIdMap.put(ResourceIds2.first_action_text, 16);
        viewIdMap.put(ResourceIds2.status_text, 17);
        viewIdMap.put(ResourceIds2.description_text, 18);
        viewIdMap.put(ResourceIds2.description_divider, 19);
        viewIdMap.put(ResourceIds2.summary_layout, 20);
        viewIdMap.put(ResourceIds2.summary_text, 21);
        viewIdMap.put(ResourceIds2.footer_layout, 22);
        viewIdMap.put(ResourceIds2.footer_text, 23);
        viewIdMap.put(ResourceIds2.footer_icon, 24);
        viewIdMap.put(ResourceIds2.summary_icon, 25);
        viewIdMap.put(ResourceIds2.start_button, 26);
        viewIdMap.put(ResourceIds2.end_button, 27);
        viewIdMap.put(ResourceIds2.bottom_layout, 28);
        viewIdMap.put(ResourceIds2.bottom_divider, 29);
    }

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includes, viewIdMap));
    }

    /**
     * Only fieldId 0, a change of the whole included binding, sets bit 1; any other id is reported
     * as not handled.
     */
    private boolean onMandatoryChange(MandatorySubmitLayoutBinding MandatorySubmitLayout, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The included binding keeps its own dirty state, so its pending bindings are run as part
        // of this pass.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included one counts, so a caller waiting
            // for bindings covers both.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.includedLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidates the included binding too, so a full refresh also reaches its views.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMandatoryChange((MandatorySubmitLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private TaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CustomTextView) bindings[23], (CustomTextView) bindings[17], (ImageButton) bindings[26], (View) bindings[19], (View) bindings[5], (RelativeLayout) bindings[6], (CustomTextView) bindings[18], (View) bindings[29], (CustomTextView) bindings[16], (ImageView) bindings[15], (LinearLayout) bindings[14], (LinearLayout) bindings[0], (ConstraintLayout) bindings[20], (LinearLayout) bindings[10], (ConstraintLayout) bindings[22], (CustomTextView) bindings[9], (ImageView) bindings[24], (LinearLayout) bindings[7], (CustomTextView) bindings[4], (MandatorySubmitLayoutBinding) bindings[3], (ImageButton) bindings[27], (CustomTextView) bindings[21], (ImageView) bindings[25], (LinearLayout) bindings[8], (LinearLayout) bindings[1], (RelativeLayout) bindings[28], (CustomTextView) bindings[13], (ImageView) bindings[12], (LinearLayout) bindings[11]);
        // Every bit stays pending (-1) until invalidateAll sets bit 2 and schedules the first
        // pass.
        this.dirtyFlags = -1L;
        this.bodyLayout.setTag(null);
        // Registers the included binding as contained in this one, so a lifecycle owner set on
        // this binding passes to it.
        setContainedBinding(this.includedLayout);
        // Slot 2 may be absent from the layout, and sectionsBinding then stays null; otherwise
        // SectionsBinding.bind attaches to that view.
        this.sectionsBinding = bindings[2] != null ? SectionsBinding.bind((View) bindings[2]) : null;
        this.buttonBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

/*
 * Binds a timesheet row: a formatted label date from a TimesheetModel and the visibility of two
 * icon views from a nullable Boolean. Three views are looked up by id in the root instead of taken
 * from the bindings array. Setters set dirty bits and request a rebind; executeBindings takes a
 * snapshot of the bits, clears them and touches only the affected views. The constructor's
 * invalidateAll makes the first pass bind both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class TimesheetItemBinding4 extends TimesheetItemBinding3 {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View expandIcon;
    public final android.view.View collapseIcon;
    public final com.zoho.zohopulse.viewutils.CustomTextView labelText;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps two untagged ids to slots 4 and 5. mapBindings fills slots 0 to 3 from tagged views,
     * for an array of six.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.timesheetHeaderLayout, 4);
        viewIdMap.put(R.id.timesheetDetailText, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 is timesheet, 0x2 is expanded and 0x4 is a full rebind.
     */
    private long mDirtyFlags = -1;

    public TimesheetItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private  TimesheetItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are passed to the base in this exact order, and each cast must match the
        // view type at that slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[5]
            , (ConstraintLayout) bindings[4]
            );
        this.expandIcon = root.findViewById(com.zoho.zohopulse.R.id.expandIcon);
        this.collapseIcon = root.findViewById(com.zoho.zohopulse.R.id.collapseIcon);
        this.labelText = root.findViewById(com.zoho.zohopulse.R.id.labelText);

        this.expandIcon.setTag(null);
        this.collapseIcon.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks tested later, 0x5 and 0x6, so a full pass sets the
                // label and both icon visibilities.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTimesheet(@Nullable TimesheetModel Timesheet) {
        this.mTimesheet = Timesheet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TimesheetModel timesheet = mTimesheet;
        java.lang.Boolean expanded = mExpanded;
        // Computed only when timesheet or a full rebind is dirty. A null timesheet gives null,
        // which clears the label.
        String timesheetJavaLangObjectNullTimesheetGetFormattedLabelDateNull =
                (dirtyFlags & 0x5L) != 0 && timesheet != null ? timesheet.getFormattedLabelDate() : null;
        long expandedFlags = dirtyFlags & 0x6L;
        int expandedViewVISIBLEViewGONE = 0;
        if (expandedFlags != 0) {
            // safeUnbox treats null as false. Example: expanded null or FALSE hides both icons;
            // TRUE keeps 0, which equals View.VISIBLE.
            boolean expandedBooleanTrue = safeUnbox(expanded);
            if (expandedFlags != 0) {
                dirtyFlags |= expandedBooleanTrue ? 0x10L : 0x8L;
            }
            if (!expandedBooleanTrue) {
                expandedViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both icons receive the same value, so they are always visible or gone together.
            this.expandIcon.setVisibility(expandedViewVISIBLEViewGONE);
            this.collapseIcon.setVisibility(expandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, timesheetJavaLangObjectNullTimesheetGetFormattedLabelDateNull);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

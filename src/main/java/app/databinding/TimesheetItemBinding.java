/*
 * Binds one timesheet row, showing a user image, a name and a formatted time taken from a
 * UserTimesheetModel. setTimesheet stores the model in the base field and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings snapshots and clears the bits; if either is set, it
 * reads the model and writes all three views. The image key is the model's id, or its zuid when
 * the id is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.Ids;
import app.stream.BindingAdapters;

public class TimesheetItemBinding extends TimesheetItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 1 for timesheet set and 2 for invalidate all. Bits 4 and 8 mark, within one pass,
     * whether the model's id was null.
     */
    private long dirtyFlags = -1L;

    static {
        // Only the barrier is looked up by id; the four bound views fill slots 0 to 3.
        sViewsWithIds.put(Ids.time_barrier, 4);
    }

    public TimesheetItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, TimesheetItemBinding.sIncludes, TimesheetItemBinding.sViewsWithIds));
    }

    private TimesheetItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Barrier) bindings[4], (ConstraintLayout) bindings[0], (CustomTextView) bindings[2],
                (ShapeableImageView) bindings[1], (CustomTextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.userImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass works on one model even if setTimesheet runs
        // meanwhile.
        UserTimesheetModel timesheet = this.timesheet;
        long timesheetDirty = dirtyFlags & 3L;
        boolean hasUserId = false;
        String formattedTime;
        String userName;
        String userId;
        Boolean hasCustomImage;

        if (timesheetDirty != 0L) {
            // A null model leaves every value null, so both texts are set to null and the image
            // call gets a null key and flag.
            if (timesheet != null) {
                formattedTime = timesheet.getFormattedTimeSheet();
                userName = timesheet.getName();
                userId = timesheet.getId();
                hasCustomImage = timesheet.getHasCustomImg();
            }
            else {
                formattedTime = null;
                userName = null;
                userId = null;
                hasCustomImage = null;
            }
            // Bit 4 records a missing id, so the zuid lookup below runs only in that case.
            hasUserId = userId != null;
            if (timesheetDirty != 0L) {
                if (hasUserId) {
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 4L;
                }
            }
        }
        else {
            hasCustomImage = null;
            formattedTime = null;
            userName = null;
            userId = null;
        }
        // The zuid is used for the image when the model has no id
        String zuid = (dirtyFlags & 4L) != 0L && timesheet != null ? timesheet.getZuid() : null;
        // Example: a model whose getId() returns null sets bit 4, so its getZuid() value becomes
        // the image key. With a non-null id, the zuid is never read.
        long bindDirty = dirtyFlags & 3L;
        if (bindDirty != 0L) {
            if (!hasUserId) {
                userId = zuid;
            }
        }
        else {
            userId = null;
        }
        if (bindDirty != 0L) {
            TextViewBindingAdapter.setText(dateText, formattedTime);
            // The image gets the resolved key and the custom-image flag; the last argument is
            // always null here.
            BindingAdapters.bindImageTint(userImage, userId, hasCustomImage, null);
            TextViewBindingAdapter.setText(nameText, userName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, which falls inside mask 3, so the next pass rebinds from whatever
            // model is held, null included.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTimesheet(UserTimesheetModel timesheet) {
        this.timesheet = timesheet;
        synchronized (this) {
            // Bit 1 plus requestRebind schedules a pass, and notifyPropertyChanged tells observers
            // of this binding that the property changed.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

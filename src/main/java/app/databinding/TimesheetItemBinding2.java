/*
 * Concrete binding for a timesheet row that fills text, enabled states, an end drawable and a user
 * image from three variables: a timesheet model, a user timesheet model and a nullable approval
 * flag. Each setter ORs its own bit into dirtyFlags (0x1, 0x2, 0x4), and invalidateAll sets 0x8.
 * executeBindings copies and clears the flags, then recomputes and applies only the groups whose
 * mask (0x9, 0xa, 0xc) meets them. Bits ORed in during the run mark the branch taken: 0x40 enables
 * the getId() read and 0x100 marks a non-null approval.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.stream.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;

import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel;
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel;

public class TimesheetItemBinding2 extends TimesheetBinding {
    // Names this class binds, held by the base under its own names.
    private final com.zoho.zohopulse.viewutils.CustomTextView timesheetDate;
    private final com.zoho.zohopulse.viewutils.CustomTextView timesheetTotalHr;
    private final com.zoho.zohopulse.viewutils.CustomTextView timesheetTxt;
    private final com.zoho.zohopulse.viewutils.CircularImageView timesheetUserIcons;
    private final com.zoho.zohopulse.viewutils.CustomTextView timesheetUserName;
    private final android.view.View userSpace;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to slots 8 to 19 of the twenty-slot bindings array. Slot 0 is the
        // root, and slots 1 to 7 are filled from the views' binding tags.
        sViewsWithIds.put(ResourceIds2.timesheet_header_divider, 8);
        sViewsWithIds.put(ResourceIds2.timesheet_body_divider, 9);
        sViewsWithIds.put(ResourceIds2.timesheet_header_label, 10);
        sViewsWithIds.put(ResourceIds2.timesheet_scroll, 11);
        sViewsWithIds.put(ResourceIds2.timesheet_scroll_content, 12);
        sViewsWithIds.put(ResourceIds2.timesheet_hours_label, 13);
        sViewsWithIds.put(ResourceIds2.timesheet_user_divider, 14);
        sViewsWithIds.put(ResourceIds2.timesheet_user_barrier, 15);
        sViewsWithIds.put(ResourceIds2.timesheet_time_label, 16);
        sViewsWithIds.put(ResourceIds2.timesheet_time_divider, 17);
        sViewsWithIds.put(ResourceIds2.timesheet_approval_label, 18);
        sViewsWithIds.put(ResourceIds2.timesheet_approval_divider, 19);
    }

    /**
     * All bits start set, but invalidateAll() in the constructor replaces them with 0x8.
     */
    private long dirtyFlags = -1;
    public TimesheetItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the array mapBindings fills, one slot per indexed view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TimesheetItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[18]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[7]
            , (android.view.View) bindings[19]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[13]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[2]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[1]
            , (com.zoho.zohopulse.commonUtils.RichEditorScroll) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[16]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[6]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[10]
            , (com.zoho.zohopulse.viewutils.CircularImageView) bindings[3]
            , (com.zoho.zohopulse.viewutils.CustomTextView) bindings[4]
            , (androidx.legacy.widget.Space) bindings[5]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            );
        // The aliases point at the same view objects as the base fields, so a write through either
        // name reaches the same view.
        this.timesheetDate = this.dateText;
        this.timesheetTotalHr = this.totalText;
        this.timesheetTxt = this.notesText;
        this.timesheetUserIcons = this.avatarImage;
        this.timesheetUserName = this.nameText;
        this.userSpace = this.spacer;
        // Clears the tags that mapBindings read; setRootTag then marks the root with this binding.
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.timesheetDate.setTag(null);
        this.timesheetTotalHr.setTag(null);
        this.timesheetTxt.setTag(null);
        this.timesheetUserIcons.setTag(null);
        this.timesheetUserName.setTag(null);
        this.userSpace.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, leaving only the full-refresh bit, which every mask in executeBindings() (0x9,
     * 0xa, 0xc) includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, until executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    
    /**
     * The approval value lands in the approvalStatus field. Null is kept, and executeBindings() treats it as
     * pending.
     */
    @Override
    public void setApproval(@Nullable Boolean approval) {
        this.approval = approval;
        synchronized(this) {
            // executeBindings picks this bit up through mask 0xc.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setTimesheet(@Nullable com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel timesheet) {
        this.timesheet = timesheet;
        synchronized(this) {
            // Read back through mask 0x9.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setUserTimesheet(@Nullable com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel userTimesheet) {
        this.userTimesheet = userTimesheet;
        synchronized(this) {
            // Read back through mask 0xa.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs after this point sets its
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimesheetModel timesheet = this.timesheet;
        UserTimesheetModel userTimesheet = this.userTimesheet;
        Boolean approval = this.approval;
        String startTime = null;
        String endTime = null;
        String userTimesheetZUID = null;
        String userTimesheetName = null;
        Boolean userTimesheetHasCustomImg = null;
        boolean hasZuid = false;
        boolean approved = false;
        boolean approvalMissing = false;
        String status = null;
        String approveDate = null;

        // The times are read only when the timesheet or full-refresh bit is set and a timesheet
        // exists. With the bit set but no timesheet, both stay null and the two texts below are
        // set to null.
        if ((dirtyFlags & 0x9L) != 0 && timesheet != null) {
            startTime = timesheet.getFormattedStartTime();
            endTime = timesheet.getFormattedEndTime();
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (userTimesheet != null) {
                userTimesheetZUID = userTimesheet.getZuid();
                userTimesheetName = userTimesheet.getName();
                userTimesheetHasCustomImg = userTimesheet.getHasCustomImg();
            }
            // A null userTimesheet gives a null zuid, so hasZuid is false and the 0x40 branch is
            // taken; that branch later reads getId() only when userTimesheet is present.
            hasZuid = userTimesheetZUID != null;
            if (hasZuid) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns null into false, so approved is false for both false and null;
            // approvalMissing keeps those two cases apart.
            approved = androidx.databinding.ViewDataBinding.safeUnbox(approval);
            approvalMissing = approval == null;
            dirtyFlags |= approved ? 0x820L : 0x410L;
            if (approvalMissing) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            // Each string is resolved with the resources of the view it ends up in. true picks the
            // approved strings, while both false and null pick the pending ones.
            status = approved ? timesheetTotalHr.getResources().getString(StringIds.approved)
                    : timesheetTotalHr.getResources().getString(StringIds.pending);
            approveDate = timesheetDate.getResources().getString(approved ? StringIds.approved_date : StringIds.pending_date);
        }

        // 0x100 is set only when approval is non-null, so notApproved is true only for an explicit
        // false.
        boolean notApproved = (dirtyFlags & 0x100L) != 0 ? !approved : false;
        // the user id is only read when the user has no zuid
        String userTimesheetId = (dirtyFlags & 0x40L) != 0 && userTimesheet != null ? userTimesheet.getId() : null;
        // The image id prefers the zuid and falls back to getId(). For example, a null zuid with
        // an id present gives the id, and with no userTimesheet both are null.
        String userImageId = (dirtyFlags & 0xaL) != 0 ? (hasZuid ? userTimesheetZUID : userTimesheetId) : null;
        boolean pending = false;
        Drawable pendingIcon = null;

        if ((dirtyFlags & 0xcL) != 0) {
            // a missing approval counts as pending
            pending = approvalMissing ? true : notApproved;
            // Worked cases: true gives notApproved false and pending false, so no icon is loaded
            // and the three views are disabled. false or null both give pending true, so
            // ic_pending_fill is loaded and the views are enabled.
            dirtyFlags |= pending ? 0x2000L : 0x1000L;
            // The drawable is loaded with the name view's context; when not pending, null is
            // passed, which clears the end drawable.
            pendingIcon = pending ? AppCompatResources.getDrawable(timesheetUserName.getContext(), DrawableIds.ic_pending_fill) : null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, endTime);
            TextViewBindingAdapter.setText(this.timesheetTxt, startTime);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.timesheetDate, approveDate);
            TextViewBindingAdapter.setText(this.timesheetTotalHr, status);
            // The enabled state follows pending, not approval, so rows whose approval is true get
            // disabled views.
            this.timesheetUserIcons.setEnabled(pending);
            TextViewBindingAdapter.setDrawableEnd(this.timesheetUserName, pendingIcon);
            this.timesheetUserName.setEnabled(pending);
            this.userSpace.setEnabled(pending);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Receives the chosen image id, the custom-image flag (null when there is no
            // userTimesheet) and null as its last argument.
            BindingAdapters.bindImageTint(this.timesheetUserIcons, userImageId, userTimesheetHasCustomImg, null);
            TextViewBindingAdapter.setText(this.timesheetUserName, userTimesheetName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

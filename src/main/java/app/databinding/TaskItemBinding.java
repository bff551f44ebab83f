/*
 * Binds a schedule list row from a ScheduleEntity and makes the row clickable. The summary drives
 * the background, icon and visibility of one view, the summary text and the subtitle text. Count
 * and detail are only stored, and are read when the row is clicked to open the item through the
 * detail model. Setters set dirty bits and request a rebind; executeBindings takes a snapshot of
 * the bits, clears them and updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.schedule.ScheduleEntity;
import app.schedule.ScheduleViewModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class TaskItemBinding extends StatsBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null: no untagged views are looked up by id. mapBindings fills the four slots, 0 to 3, from
     * tagged views.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created once in the constructor with source id 1 and attached to the root on a full bind.
     */
    private final View.OnClickListener mboundView0callback2611;
    /**
     * Bit 0x1 is count, 0x2 is detail, 0x4 is summary and 0x8 is a full rebind; higher bits record
     * branch choices.
     */
    private long mDirtyFlags = -1;

    public TaskItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private  TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[2]
            );
        this.countText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the final field is set by the time a scheduled bind
        // attaches it.
        this.mboundView0callback2611 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside mask 0xc, so a full pass refreshes every summary-driven
                // view and also attaches the click listener.
                mDirtyFlags = 0x8L;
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
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setSummary(@Nullable ScheduleEntity Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable ScheduleViewModel Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(191);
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
        ScheduleEntity summary = this.mSummary;
        long summaryFlags = dirtyFlags & 0xcL;
        int iconVisibility = 0;
        String summaryType;
        String summarySubTitle;
        String summaryEntityDetail;
        boolean roomHasEntityDetail;
        boolean summaryRoomTypeNotTask;
        if (summaryFlags != 0) {
            // A null summary leaves type, subtitle and entity detail null. The row then binds
            // empty text and is treated as a non-task type.
            if (summary != null) {
                summaryType = summary.getType();
                summarySubTitle = summary.getSubtitle();
                summaryEntityDetail = summary.getEntityDetail();
            }
            else {
                summaryType = null;
                summarySubTitle = null;
                summaryEntityDetail = null;
            }
            // The literal comes first in spirit: a null type gives false without calling equals,
            // so it never throws.
            boolean roomTypeCompareTask = summaryType != null ? summaryType.equals("TASK") : false;
            roomHasEntityDetail = summaryEntityDetail != null;
            if (summaryFlags != 0) {
                dirtyFlags |= roomHasEntityDetail ? 0x20L : 0x10L;
            }
            summaryRoomTypeNotTask = !roomTypeCompareTask;
            if ((dirtyFlags & 0xcL) != 0) {
                if (summaryRoomTypeNotTask) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            summaryRoomTypeNotTask = false;
            roomHasEntityDetail = false;
            summaryType = null;
            summarySubTitle = null;
            summaryEntityDetail = null;
        }
        // the icon is shown only for items that are neither a task nor a checklist
        boolean roomHasNoChecklist;
        // Bit 0x80 is set only when the type is not TASK, so the CHECKLIST comparison is skipped
        // for tasks.
        if ((dirtyFlags & 0x80L) != 0) {
            roomHasNoChecklist = !(summaryType != null ? summaryType.equals("CHECKLIST") : false);
        }
        else {
            roomHasNoChecklist = false;
        }
        long bindFlags = dirtyFlags & 0xcL;
        // The icon key prefers the entity detail over the type. Example: type "EVENT" with a null
        // entity detail gives "EVENT"; a non-null entity detail wins whatever the type.
        String icon = bindFlags != 0 ? (roomHasEntityDetail ? summaryEntityDetail : summaryType) : null;
        if (bindFlags != 0) {
            // Example: type "TASK" forces the flag false, giving GONE. "CHECKLIST" also gives
            // GONE. Any other type, including null, keeps 0, which equals View.VISIBLE.
            if (!summaryRoomTypeNotTask) {
                roomHasNoChecklist = false;
            }
            if (bindFlags != 0) {
                dirtyFlags |= roomHasNoChecklist ? 0x200L : 0x100L;
            }
            if (!roomHasNoChecklist) {
                iconVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The same view receives the background, icon and visibility; the two static helpers
            // also get a null summary or icon when there is none.
            ScheduleViewModel.setScheduleBackground(this.countText, summary);
            ScheduleViewModel.setScheduleIcon(this.countText, icon);
            this.countText.setVisibility(iconVisibility);
            ScheduleViewModel.setScheduleText(this.summaryText, summary);
            TextViewBindingAdapter.setText(this.detailText, summarySubTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, since the listener object never changes.
            this.rootLayout.setOnClickListener(this.mboundView0callback2611);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ScheduleViewModel detail = mDetail;
        Integer count = mCount;
        ScheduleEntity summary = mSummary;
        boolean detailJavaLangObjectNull = (detail) != (null);
        // With no detail model set, a click does nothing. Count and summary are passed as they
        // are, including null.
        if (detailJavaLangObjectNull) {
            detail.openScheduleItem(callbackArg_0, count, summary);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

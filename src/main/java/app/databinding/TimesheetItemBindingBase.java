/*
 * Abstract binding base for a timesheet row. It holds the row's barrier, root layout, date and
 * name texts and user image as public final fields, plus the model that the concrete binding reads
 * when it binds. The constructor sets the views once. The model field starts null until a subclass
 * assigns it, as TimesheetItemBinding's setTimesheet does.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class TimesheetItemBindingBase extends ViewDataBinding {
    public final Barrier timeBarrier;
    public final ConstraintLayout rootLayout;
    public final CustomTextView dateText;
    public final ShapeableImageView userImage;
    public final CustomTextView nameText;
    /**
     * Stays null until setTimesheet runs; the row binding then writes null texts and a null image
     * key.
     */
    protected UserTimesheetModel timesheet;

    protected TimesheetItemBindingBase(Object component, View root, int localFieldCount, Barrier timeBarrier,
                                       ConstraintLayout rootLayout, CustomTextView dateText, ShapeableImageView userImage,
                                       CustomTextView nameText) {
        super(component, root, localFieldCount);
        this.timeBarrier = timeBarrier;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.userImage = userImage;
        this.nameText = nameText;
    }

    public abstract void setTimesheet(
            UserTimesheetModel timesheet);
}

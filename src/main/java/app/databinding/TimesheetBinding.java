/*
 * Abstract data-binding base for a timesheet row: it holds the layout's views as public final
 * fields and three nullable variables, approval, timesheet and userTimesheet, each with an
 * abstract setter that a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel;
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class TimesheetBinding extends ViewDataBinding {
    public final CircularImageView avatarImage;
    public final CustomTextView dateText;
    public final Barrier endBarrier;
    public final CustomTextView hoursText;
    public final View middleDivider;
    public final CustomTextView nameText;
    public final CustomTextView notesText;
    public final RichEditorScroll scrollView;
    public final View separator;
    public final Space spacer;
    public final CustomTextView statusText;
    public final View topDivider;
    public final CustomTextView totalText;
    public final ConstraintLayout rootLayout;
    /**
     * This constructor never sets these, so they stay null until a subclass assigns them; they are
     * protected so subclass binding code can read them.
     */
    protected Boolean approval;
    protected TimesheetModel timesheet;
    protected UserTimesheetModel userTimesheet;

    public abstract void setApproval(Boolean approval);

    public abstract void setTimesheet(TimesheetModel timesheet);

    public abstract void setUserTimesheet(UserTimesheetModel userTimesheet);
    public final ConstraintLayout contentLayout;
    public final View bottomDivider;
    public final View divider;
    public final CustomTextView labelText;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;

    /**
     * Views arrive by position in this order, not in field order; many parameters share
     * CustomTextView or View, so swapping two of them compiles but binds the wrong view.
     */
    protected TimesheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, CustomTextView titleText, CustomTextView subtitleText, View divider, CustomTextView hoursText, CustomTextView dateText, CustomTextView totalText, RichEditorScroll scrollView, ConstraintLayout contentLayout, CustomTextView statusText, CustomTextView notesText, View topDivider, View middleDivider, View bottomDivider, CustomTextView labelText, CircularImageView avatarImage, CustomTextView nameText, Space spacer, View separator, Barrier endBarrier) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument goes straight into the field of the same name without a null check, so a
        // missing view stays null.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.hoursText = hoursText;
        this.dateText = dateText;
        this.totalText = totalText;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.notesText = notesText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.labelText = labelText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.spacer = spacer;
        this.separator = separator;
        this.endBarrier = endBarrier;
    }
}

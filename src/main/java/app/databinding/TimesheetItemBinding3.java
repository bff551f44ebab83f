/*
 * Declares the views and two variables of a time log row binding. Five views are passed in already
 * mapped, and three more are found by id in the root, which gives null when the layout lacks that
 * id. The getters return the variables that a subclass's setters store.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class TimesheetItemBinding3 extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView timeLogDurationText;
    public final android.view.View timeLogItemView;
    public final android.view.View timeLogOptionsView;
  protected TimesheetModel mTimesheet;

  protected Boolean mExpanded;

  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final CustomTextView titleView;

  public final CustomTextView subtitleView;

  public final ConstraintLayout rowLayout;

  protected TimesheetItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingIcon, ImageView trailingIcon, CustomTextView titleView,
      CustomTextView subtitleView, ConstraintLayout rowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
        // Runs after the base constructor, so the root is ready. The duration field's
        // CustomTextView type is checked at assignment.
        this.timeLogDurationText = _root.findViewById(com.zoho.zohopulse.R.id.timeLogDurationText);
        this.timeLogItemView = _root.findViewById(com.zoho.zohopulse.R.id.timeLogItemView);
        this.timeLogOptionsView = _root.findViewById(com.zoho.zohopulse.R.id.timeLogOptionsView);

    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.rowLayout = rowLayout;
  }

  public abstract void setExpanded(Boolean expanded);

  public abstract void setTimesheet(TimesheetModel timesheet);

    /**
     * Returns the last stored value, or null before any set.
     */
    public Boolean getExpanded() {
        return mExpanded;
    }

    public TimesheetModel getTimesheet() {
        return mTimesheet;
    }
}

/*
 * Declares three text views and three variables of a stats binding; a subclass stores the
 * variables through the abstract setters and binds them to the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.schedule.ScheduleEntity;
import app.schedule.ScheduleViewModel;

public abstract class StatsBinding extends ViewDataBinding {
  /**
   * Null until a setter stores a value; the subclass rebinds from these fields.
   */
  protected Integer mCount;

  protected ScheduleEntity mSummary;

  protected ScheduleViewModel mDetail;

  public final CustomTextView countText;

  public final CustomTextView summaryText;

  public final CustomTextView detailText;

  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView countText, CustomTextView summaryText, CustomTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.summaryText = summaryText;
    this.detailText = detailText;
  }

  public abstract void setCount(Integer count);

  public abstract void setSummary(ScheduleEntity summary);

  public abstract void setDetail(ScheduleViewModel detail);
}

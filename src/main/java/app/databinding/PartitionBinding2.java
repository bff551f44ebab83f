/*
 * Declares the title, icon and subtitle views of a partition row. It also holds two bindable
 * values, a PartitionMainModel and an Integer count, which concrete subclasses bind into those
 * views through setPartition and setCount.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class PartitionBinding2 extends ViewDataBinding {
  @NonNull
  public final CustomTextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CustomTextView subtitle;

  @Bindable
  protected PartitionMainModel partition;

  /**
   * A boxed Integer, so it stays null until a count is set and setCount accepts null.
   */
  @Bindable
  protected Integer count;

  protected PartitionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView title, AppCompatImageView icon, CustomTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  public abstract void setPartition(@Nullable PartitionMainModel partition);
  public abstract void setCount(@Nullable Integer count);
}

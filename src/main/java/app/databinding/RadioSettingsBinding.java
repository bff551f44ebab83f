/*
 * Binds a pin settings form with two radio buttons and several labels to a PinFormViewModel and a
 * Boolean checked state. setChecked and setOption record dirty bits and request a rebind.
 * executeBindings then picks label strings from the checked state and points three reusable click
 * listeners at the current model. titleLabel1 instead uses a ClickHandler that calls handleClick,
 * which submits with the model and checked value current at click time. After construction,
 * mDirtyFlags is read and written under the instance lock.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.pinning.PinFormViewModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class RadioSettingsBinding extends RadioOptionsBinding2 implements ClickHandler.Listener {
  /**
   * There are no included layouts, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Plain views are placed in slots 8 to 14 of the 15-slot array.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Each of the three listener fields is created once and reused across passes; a pass only
   * retargets it through setValue.
   */
  private SubmitClickListener mViewModelOpenDatePickerAndroidViewViewOnClickListener;

  private CancelClickListener mViewModelClearExpiryAndroidViewViewOnClickListener;

  private ToggleClickListener mViewModelOnDateDismissedAndroidViewViewOnClickListener;

  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces it with 4.
   */
  private long mDirtyFlags = -1;

  /**
   * Never changes for this binding's lifetime, so it is attached only on a full invalidate.
   */
  private final View.OnClickListener callback1;

  static {
    viewIdMap.put(R.id.swipeRefreshLayout, 8);
    viewIdMap.put(R.id.itemLayout2, 9);
    viewIdMap.put(R.id.toolbar, 10);
    viewIdMap.put(R.id.headerText, 11);
    viewIdMap.put(R.id.radioGroup, 12);
    viewIdMap.put(R.id.radioContainer, 13);
    viewIdMap.put(R.id.infoText, 14);
  }

  public RadioSettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes and clears the pending bits in one locked step, so changes made during this pass go to
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean Checked = mChecked;
    PinFormViewModel option = mOption;
    // 0x5 is 0x1 from setChecked plus 0x4 from invalidateAll.
    long checkedDirtyFlags = dirtyFlags & 0x5L;
    CancelClickListener cancelClickListener = null;
    String actionLabelText;
    String descriptionLabelText;
    String footerLabelText;
    if (checkedDirtyFlags != 0) {
      // A null Checked unboxes to false.
      boolean isChecked = ViewDataBinding.safeUnbox(Checked);
      if (checkedDirtyFlags != 0) {
        // Records the branch in the local copy only.
        dirtyFlags |= isChecked ? 336L : 168L;
      }
      // Example: Checked true gives actionLabel pin_form_description_active_with_toggle,
      // descriptionLabel pin_form_secondary_action_undo and footerLabel2
      // pin_form_pinned_toggle_active. False or null gives the inactive_with_toggle, set_expiry
      // and toggle_inactive strings.
      actionLabelText = actionLabel.getResources().getString(isChecked ? R.string.pin_form_description_active_with_toggle : R.string.pin_form_description_inactive_with_toggle);
      descriptionLabelText = descriptionLabel.getResources().getString(isChecked ? R.string.pin_form_secondary_action_undo : R.string.pin_form_secondary_action_set_expiry);
      Resources resources;
      int footerLabelResId;
      if (isChecked) {
        resources = footerLabel2.getResources();
        footerLabelResId = R.string.pin_form_pinned_toggle_active;
      } else {
        resources = footerLabel2.getResources();
        footerLabelResId = R.string.pin_form_pinned_toggle_inactive;
      }
      footerLabelText = resources.getString(footerLabelResId);
    } else {
      footerLabelText = null;
      actionLabelText = null;
      descriptionLabelText = null;
    }
    // 0x6 is 0x2 from setOption plus 0x4 from invalidateAll.
    long optionDirtyFlags = 0x6L & dirtyFlags;
    ToggleClickListener toggleClickListener;
    SubmitClickListener submitClickListener;
    // A null option leaves all three listeners null, so the views below lose their click handling.
    if (optionDirtyFlags != 0 && option != null) {
      SubmitClickListener submitListener = mViewModelOpenDatePickerAndroidViewViewOnClickListener;
      if (submitListener == null) {
        submitListener = new SubmitClickListener();
        mViewModelOpenDatePickerAndroidViewViewOnClickListener = submitListener;
      }
      // For a non-null model, setValue returns the same instance, so that instance is both the
      // cached object and the listener assigned below.
      submitClickListener = submitListener.setValue(option);
      CancelClickListener cancelListener = mViewModelClearExpiryAndroidViewViewOnClickListener;
      if (cancelListener == null) {
        cancelListener = new CancelClickListener();
        mViewModelClearExpiryAndroidViewViewOnClickListener = cancelListener;
      }
      cancelClickListener = cancelListener.setValue(option);
      ToggleClickListener toggleListener = mViewModelOnDateDismissedAndroidViewViewOnClickListener;
      if (toggleListener == null) {
        toggleListener = new ToggleClickListener();
        mViewModelOnDateDismissedAndroidViewViewOnClickListener = toggleListener;
      }
      toggleClickListener = toggleListener.setValue(option);
    } else {
      toggleClickListener = null;
      submitClickListener = null;
    }
    if (optionDirtyFlags != 0) {
      // firstRadio calls clearExpiry, subtitleLabel calls onDateDismissed and secondRadio calls
      // openDatePicker, each on the current option.
      this.firstRadio.setOnClickListener(cancelClickListener);
      this.subtitleLabel.setOnClickListener(toggleClickListener);
      this.secondRadio.setOnClickListener(submitClickListener);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached only when bit 0x4 is set, because callback1 never changes.
      this.titleLabel1.setOnClickListener(callback1);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Skipped when neither 0x1 nor 0x4 is set, so the null texts from the else branch are never
      // applied.
      TextViewBindingAdapter.setText(this.descriptionLabel, descriptionLabelText);
      TextViewBindingAdapter.setText(this.footerLabel2, footerLabelText);
      TextViewBindingAdapter.setText(this.actionLabel, actionLabelText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means a pass is pending; this binding has no includes to ask.
    synchronized(this) {
        if (mDirtyFlags == 0) {
            return false;
        }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 4, the bit that both the text group and the listener group test, so one full
        // pass redoes everything.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The observed-field count is 0, so every call returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg) {
    // Reads the fields at click time instead of capturing them at bind time. With no option the
    // click does nothing, and a null Checked is passed on as null.
    java.lang.Boolean Checked = mChecked;
    PinFormViewModel option = mOption;
    if (option != null) {
      option.submitPin(callbackArg, Checked);
    }
  }

  @Override
  public void setChecked(java.lang.Boolean Checked) {
    // The value is stored before the bit is set and the rebind is requested, so the next pass sees
    // it; 98 is the property id notified.
    this.mChecked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }

  @Override
  public void setOption(PinFormViewModel Option) {
    // Same pattern as setChecked, with bit 0x2 and property id 179.
    this.mOption = Option;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(179);
    super.requestRebind();
  }

  private RadioSettingsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observed fields, then the mapped slots in the order the base constructor expects.
    super(bindingComponent, root, 0
        , (RadioButton) bindings[5]
        , (CustomTextView) bindings[1]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[7]
        , (CustomTextView) bindings[14]
        , (CustomTextView) bindings[4]
        , (RadioGroup) bindings[12]
        , (ConstraintLayout) bindings[0]
        , (RelativeLayout) bindings[13]
        , (RadioButton) bindings[6]
        , (CustomTextView) bindings[2]
        , (Toolbar) bindings[8]
        , (RelativeLayout) bindings[9]
        , (CustomTextView) bindings[11]
        , (CustomTextView) bindings[10]
        );
    // Clears the tags used to locate bound views; setRootTag then ties root to this binding.
    this.firstRadio.setTag(null);
    this.titleLabel1.setTag(null);
    this.descriptionLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    this.footerLabel2.setTag(null);
    this.rootLayout.setTag(null);
    this.secondRadio.setTag(null);
    this.actionLabel.setTag(null);
    setRootTag(root);
    // source id 1 is routed back to handleClick
    this.callback1 = new ClickHandler(this, 1);
    // Queues the first full pass, which also attaches callback1.
    invalidateAll();
  }

  /**
   * A reusable listener: setValue retargets it and returns null for a null model, so
   * executeBindings hands it to a view only while it holds a model.
   */
  public static class SubmitClickListener implements android.view.View.OnClickListener{
    private PinFormViewModel value;
    public SubmitClickListener setValue(PinFormViewModel viewModel) {
      this.value = viewModel;
      return (viewModel == null) ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Dereferences value directly; this listener is only attached after setValue was given a
      // non-null model.
      this.value.openDatePicker(arg0);
    }
  }
  /**
   * Same pattern as SubmitClickListener, calling clearExpiry.
   */
  public static class CancelClickListener implements android.view.View.OnClickListener{
    private PinFormViewModel value;
    public CancelClickListener setValue(PinFormViewModel viewModel) {
      this.value = viewModel;
      return (viewModel == null) ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.clearExpiry(arg0);
    }
  }
  /**
   * Same pattern as SubmitClickListener, calling onDateDismissed.
   */
  public static class ToggleClickListener implements android.view.View.OnClickListener{
    private PinFormViewModel value;
    public ToggleClickListener setValue(PinFormViewModel viewModel) {
      this.value = viewModel;
      return (viewModel == null) ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onDateDismissed(arg0);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}

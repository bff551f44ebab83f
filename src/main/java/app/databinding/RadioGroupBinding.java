/*
 * Abstract holder for a settings screen that shows a three-button RadioGroup inside a ScrollView,
 * an included loading row and an included toolbar. It also holds a DarkModeOption status, which
 * subclasses turn into the checked button.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dashboard2.DarkModeOption;

import com.zoho.zohopulse.viewutils.CustomRadioButton;

public abstract class RadioGroupBinding extends ViewDataBinding  {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final CustomRadioButton firstRadioButton;
    @NonNull
    public final CustomRadioButton secondRadioButton;
    @NonNull
    public final ProgressRowBinding loadingScreen;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomRadioButton thirdRadioButton;
    @NonNull
    public final ToolbarBinding toolbar;
    /**
     * Holds the last value passed to setStatus, which may be null; the binding pass reads it.
     */
    protected DarkModeOption mStatus;
    protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioGroup
        , CustomRadioButton firstRadioButton
        , CustomRadioButton secondRadioButton
        , ProgressRowBinding loadingScreen
        , ScrollView scrollView
        , CustomRadioButton thirdRadioButton
        , ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.loadingScreen = loadingScreen;
        this.scrollView = scrollView;
        this.thirdRadioButton = thirdRadioButton;
        this.toolbar = toolbar;
    }
    /**
     * Null is allowed. In RadioSettingsBinding2 the value is stored, and the checked button
     * changes only on the next binding pass.
     */
    public abstract void setStatus(@Nullable DarkModeOption status);
}

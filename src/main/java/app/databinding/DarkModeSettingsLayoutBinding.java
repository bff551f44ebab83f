package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.zoho.zohopulse.viewutils.CustomRadioButton;

/**
 * Binding for layout/dark_mode_settings_layout under the name DarkModeSettingsFragment uses: the dark mode radio
 * screen's binding RadioGroupBinding (radio group, its three buttons, the included loading screen and toolbar,
 * setStatus checking the saved mode's button), built as RadioSettingsBinding2.
 */
public abstract class DarkModeSettingsLayoutBinding extends RadioGroupBinding {
    protected DarkModeSettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioGroup
        , CustomRadioButton firstRadioButton
        , CustomRadioButton secondRadioButton
        , ProgressRowBinding loadingScreen
        , ScrollView scrollView
        , CustomRadioButton thirdRadioButton
        , ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount, radioGroup, firstRadioButton, secondRadioButton,
                loadingScreen, scrollView, thirdRadioButton, toolbar);
    }
}

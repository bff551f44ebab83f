/*
 * Shows a three-option radio group for dark mode and applies a choice by storing it and restarting
 * the app. onCreateView inflates and keeps the data-binding layout. onViewCreated sets up the
 * toolbar, passes the current mode from AppUtils.getSyncMode to the layout and logs a screen view.
 * onResume attaches the change listener. On a user tap, onDarkModeChanged writes a DarkModeOption
 * name to preferences, logs the event, shows the loading view and relaunches BaseActivity in a
 * cleared task.
 */
package app.dashboard2;

import app.config.PrefKeys;
import app.databinding.DarkModeSettingsLayoutBinding;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.PreferenceManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.MainFragment;

import org.json.JSONObject;

public final class DarkModeSettingsFragment extends Fragment {
    /**
     * Null until onCreateView calls setBinding; every lifecycle method reads it through
     * getBinding.
     */
    public DarkModeSettingsLayoutBinding binding;

    private void goBack() {
        requireActivity().onBackPressed();
    }

    private static final void onDarkModeChanged(DarkModeSettingsFragment binding, RadioGroup radioGroup, int i) {
        try {
            // Acts only while one of the buttons is pressed, so checked changes made in code, such
            // as the layout applying the initial status, do not store a value or restart the app.
            if (binding.getBinding().secondRadioButton.isPressed()
                    || binding.getBinding().firstRadioButton.isPressed()
                    || binding.getBinding().thirdRadioButton.isPressed()) {
                // Second button maps to ENABLE and first to DISABLE; any other id, meaning the
                // third button, maps to SYNC_DEVICE.
                if (i == binding.getBinding().secondRadioButton.getId()) {
                    PreferenceManager instance = PreferenceManager.INSTANCE;
                    String PREFS_DARK_MODE = PrefKeys.PREFS_DARK_MODE;
                    instance.putDefault(PREFS_DARK_MODE, DarkModeOption.ENABLE.name());
                } else if (i == binding.getBinding().firstRadioButton.getId()) {
                    PreferenceManager instance = PreferenceManager.INSTANCE;
                    String PREFS_DARK_MODE = PrefKeys.PREFS_DARK_MODE;
                    instance.putDefault(PREFS_DARK_MODE, DarkModeOption.DISABLE.name());
                } else {
                    PreferenceManager instance = PreferenceManager.INSTANCE;
                    String PREFS_DARK_MODE = PrefKeys.PREFS_DARK_MODE;
                    instance.putDefault(PREFS_DARK_MODE, DarkModeOption.SYNC_DEVICE.name());
                }
                JSONObject jsonObject = new JSONObject();
                // The logged type is read back through AppUtils.getSyncMode after the write rather
                // than taken from the button id.
                String name = AppUtils.getSyncMode().name();
                if (name != null) {
                    jsonObject.put("nightmodeType", name);
                }
                AnalyticsTracker.logEventWithDetails("ClickedType", "DarkModeSettings", jsonObject);
                // Stays visible until the relaunch replaces this screen; onViewCreated hides it
                // again on a fresh view.
                binding.getBinding().loadingScreen.loadingView.setVisibility(View.VISIBLE);
                // Relaunches BaseActivity to open MainFragment, so the app rebuilds after the
                // preference changes.
                Intent intent = new Intent(binding.requireContext(), BaseActivity.class);
                // CLEAR_TASK with NEW_TASK finishes the activities in the current task, this one
                // included, so BaseActivity starts as the new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("fragmentToOpen", MainFragment.class.getName());
                binding.requireContext().startActivity(intent);
            }
        } catch (Throwable th) {
            // Rethrows the original throwable unchecked, for example a JSONException from put, so
            // it is not swallowed here.
            throw rethrow(th);
        }
    }

    private static final void onBackNavigationClick(DarkModeSettingsFragment binding, View view) {
        binding.goBack();
    }

    public final DarkModeSettingsLayoutBinding getBinding() {
        return this.binding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, ResIdsMain.darkModeSettingsLayout, viewGroup, false);
        setBinding((DarkModeSettingsLayoutBinding) inflate);
        View root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume; each call replaces the group's previous listener, so only
        // one is active.
        getBinding().radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                DarkModeSettingsFragment.onDarkModeChanged(DarkModeSettingsFragment.this, radioGroup, i);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getBinding().loadingScreen.loadingView.setVisibility(View.GONE);
        getBinding().toolbar.title.setText(ResourceIds.darkModeTitle);
        // Hands the current mode to the layout's status variable, which selects the matching radio
        // button.
        getBinding().setStatus(AppUtils.getSyncMode());
        getBinding().toolbar.toolbarView.setNavigationIcon(ContextCompat.getDrawable(requireContext(), DrawableIds.backIcon));
        getBinding().toolbar.toolbarView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                DarkModeSettingsFragment.onBackNavigationClick(DarkModeSettingsFragment.this, clickedView);
            }
        });
        AnalyticsTracker.logScreenView("DarkMode", "MoreScreen");
    }

    public final void setBinding(DarkModeSettingsLayoutBinding darkModeSettingsLayoutBinding) {
        this.binding = darkModeSettingsLayoutBinding;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause.
        // The method never returns, and writing "throw rethrow(th)" tells the compiler the branch
        // ends.
        throw (T) thrown;
    }
}

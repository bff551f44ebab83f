/*
 * Holds the settings screen's toggle and visibility state as LiveData and keeps it in step with
 * SettingAction. The constructor reads the saved TrackingState and maps it onto the crash, usage
 * and PII toggles. Each toggle handler writes its new value, folds all three toggles back into one
 * TrackingState, and saves it. It then refreshes the extra-setting and tracking-options
 * visibility. The toggle LiveData are therefore both UI state and the input to the saved state.
 */
package com.zoho.zennonix.ui;

import meetings.tracking.TrackingState;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import settings.SettingAction;

/**
 * ViewModel for managing settings UI.
 *
 * Responsible for UI state management and user interactions.
 * Delegates data operations to {@link SettingAction}.
 */
public final class SettingViewModel extends ViewModel {

    private final SettingAction settingAction;

    /**
     * Crash and usage are unboxed when the state is saved, so they must be non-null before any
     * handler runs. piiEnabled may stay null and is then read as false.
     */
    private final MutableLiveData crashTrackingEnabled = new MutableLiveData();
    private final MutableLiveData usageTrackingEnabled = new MutableLiveData();
    private final MutableLiveData piiEnabled = new MutableLiveData();

    private final MutableLiveData extraSetting = new MutableLiveData();
    /**
     * settingVisibility is computed once in the constructor from the crash setting, and the toggle
     * handlers never update it.
     */
    private final MutableLiveData settingVisibility = new MutableLiveData();
    private final MutableLiveData extraVisibility = new MutableLiveData();
    private final MutableLiveData trackingOptionsVisibility = new MutableLiveData();

    public SettingViewModel(
            @NonNull final SettingAction settingAction
    ) {
        this.settingAction = settingAction;

        // Initialize UI state from data layer
        crashTrackingEnabled.setValue(settingAction.isCrashTrackingEnabled());
        // Overwrites the crash value set just above and sets both tracking toggles from the saved
        // state. It also sets the tracking-options visibility.
        restoreTrackingState(settingAction.getTrackingState());
        settingVisibility.setValue(resolveVisibility());
        // Fills extraSetting only when the extra setting is enabled; otherwise extraSetting stays
        // unset.
        updateExtraVisibility();
    }

    // ------------------------
    // UI State
    // ------------------------

    @NonNull
    public MutableLiveData getCrashTrackingEnabled() {
        return crashTrackingEnabled;
    }

    @NonNull
    public MutableLiveData getSettingVisibility() {
        return settingVisibility;
    }

    @NonNull
    public MutableLiveData getExtraSetting() {
        return extraSetting;
    }

    @NonNull
    public MutableLiveData getExtraVisibility() {
        return extraVisibility;
    }

    @NonNull
    public MutableLiveData getUsageTrackingEnabled() {
        return usageTrackingEnabled;
    }

    @NonNull
    public MutableLiveData getPiiEnabled() {
        return piiEnabled;
    }

    @NonNull
    public MutableLiveData getTrackingOptionsVisibility() {
        return trackingOptionsVisibility;
    }

    // ------------------------
    // User Actions
    // ------------------------

    /**
     * Passes the new value of the extra setting to the data layer.
     *
     * @param isChecked the new value of the setting
     */
    public void updateSetting(boolean isChecked) {
        // Only writes to the data layer. The extraSetting LiveData is not updated here; only
        // updateExtraVisibility refreshes it.
        settingAction.setExtraSetting(isChecked);
    }

    /**
     * Each handler sets its own LiveData first, because saveTrackingState rebuilds the saved state
     * from the current values of all three toggles.
     */
    public void onCrashTrackingChanged(boolean enabled) {
        crashTrackingEnabled.setValue(enabled);
        saveTrackingState();
    }

    public void onUsageTrackingChanged(boolean enabled) {
        usageTrackingEnabled.setValue(enabled);
        saveTrackingState();
    }

    public void onPiiChanged(boolean enabled) {
        piiEnabled.setValue(enabled);
        saveTrackingState();
    }

    // ------------------------
    // Internal Logic
    // ------------------------

    private int resolveVisibility() {
        return settingAction.isCrashTrackingEnabled() ? View.VISIBLE : View.GONE;
    }

    private void saveTrackingState() {
        // piiEnabled goes through Boolean.TRUE.equals, so a null value counts as false. It stays
        // null when the PII count is 0 or the state was NO_TRACKING. Crash and usage are unboxed
        // directly and would throw on null.
        TrackingState newState = resolveFinalTrackingState(
                (Boolean) crashTrackingEnabled.getValue(),
                (Boolean) usageTrackingEnabled.getValue(),
                Boolean.TRUE.equals(piiEnabled.getValue())
        );

        settingAction.setTrackingState(newState);

        // Re-reads the extra setting's enabled flag and value from the data layer after every
        // save.
        updateExtraVisibility();

        // Visibility here depends on the resulting state and on the PII option count that
        // updatePiiState checks, so a GONE set there stays GONE after toggle changes.
        if (newState == TrackingState.NO_TRACKING || settingAction.getPiiOptionCount() == 0)
            trackingOptionsVisibility.setValue(View.GONE);
        else
            trackingOptionsVisibility.setValue(View.VISIBLE);
    }

    /**
     * NO_TRACKING clears both toggles, hides the options, and leaves piiEnabled untouched. Every
     * other listed state sets both toggles and hands PII display to updatePiiState.
     */
    private void restoreTrackingState(@NonNull TrackingState state) {
        switch (state) {
            case NO_TRACKING:
                crashTrackingEnabled.setValue(false);
                usageTrackingEnabled.setValue(false);
                trackingOptionsVisibility.setValue(View.GONE);
                break;
            case USAGE_AND_CRASH_TRACKING_WITH_PII:
                crashTrackingEnabled.setValue(true);
                usageTrackingEnabled.setValue(true);
                updatePiiState(true);
                break;
            case USAGE_AND_CRASH_TRACKING_WITHOUT_PII:
                crashTrackingEnabled.setValue(true);
                usageTrackingEnabled.setValue(true);
                updatePiiState(false);
                break;
            case ONLY_CRASH_TRACKING_WITH_PII:
                crashTrackingEnabled.setValue(true);
                usageTrackingEnabled.setValue(false);
                updatePiiState(true);
                break;
            case ONLY_CRASH_TRACKING_WITHOUT_PII:
                crashTrackingEnabled.setValue(true);
                usageTrackingEnabled.setValue(false);
                updatePiiState(false);
                break;
            case ONLY_USAGE_TRACKING_WITH_PII:
                crashTrackingEnabled.setValue(false);
                usageTrackingEnabled.setValue(true);
                updatePiiState(true);
                break;
            case ONLY_USAGE_TRACKING_WITHOUT_PII:
                crashTrackingEnabled.setValue(false);
                usageTrackingEnabled.setValue(true);
                updatePiiState(false);
                break;
        }
    }

    private void updateExtraVisibility() {
        if (settingAction.isExtraSettingEnabled()) {
            extraVisibility.setValue(View.VISIBLE);
            extraSetting.setValue(settingAction.getExtraSettingValue());
        } else {
            extraVisibility.setValue(View.GONE);
        }
    }

    /**
     * With a PII option count of 0, the options are hidden and piiEnabled keeps its earlier value,
     * so PII reads as off unless it was set before.
     */
    private void updatePiiState(boolean hasPII) {
        if (settingAction.getPiiOptionCount() == 0) {
            // the PII toggle is hidden when the count is 0
            trackingOptionsVisibility.setValue(View.GONE);
        } else {
            trackingOptionsVisibility.setValue(View.VISIBLE);
            piiEnabled.setValue(hasPII);
        }
    }

    /**
     * Usage and crash together win first, then crash alone, then usage alone; PII only picks the
     * WITH or WITHOUT variant. Example: crash true, usage false, PII false gives
     * ONLY_CRASH_TRACKING_WITHOUT_PII. Crash and usage both false give NO_TRACKING whatever PII
     * is.
     */
    @NonNull
    private TrackingState resolveFinalTrackingState(
            Boolean crashEnabled,
            Boolean usageEnabled,
            Boolean piiEnabled
    ) {
        if (crashEnabled && usageEnabled) {
            if (piiEnabled) {
                return TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII;
            } else {
                return TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII;
            }
        }

        if (crashEnabled) {
            if (piiEnabled) {
                return TrackingState.ONLY_CRASH_TRACKING_WITH_PII;
            } else {
                return TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII;
            }
        }

        if (usageEnabled) {
            if (piiEnabled) {
                return TrackingState.ONLY_USAGE_TRACKING_WITH_PII;
            } else {
                return TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII;
            }
        }

        return TrackingState.NO_TRACKING;
    }

}

package settings;

import meetings.tracking.TrackingState;

/**
 * What the analytics settings screen (SettingViewModel) reads and changes: the stored tracking
 * state, whether crash tracking is on, the optional extra setting and the number of PII options.
 */
public interface SettingAction {
    TrackingState getTrackingState();

    void setTrackingState(TrackingState trackingState);

    boolean isCrashTrackingEnabled();

    boolean isExtraSettingEnabled();

    boolean getExtraSettingValue();

    void setExtraSetting(boolean enabled);

    int getPiiOptionCount();
}

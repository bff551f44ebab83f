/*
 * Dark mode choices whose names are stored as the preference value.
 */
package app.dashboard2;

public enum DarkModeOption {
    ENABLE,
    DISABLE,
    SYNC_DEVICE
}

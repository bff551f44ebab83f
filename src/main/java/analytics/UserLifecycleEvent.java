package analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * enum for common User life cycle events
 */
public enum UserLifecycleEvent {
    AP_USER_SIGNUP(null, "ap_user_signup", 1, null),
    AP_USER_LOGIN(null, "ap_user_login", 1, null),
    AP_USER_LOGOUT(null, "ap_user_logout", 1, null);

    /**
     * getName returns this field, for example "ap_user_login", not the constant's name()
     * "AP_USER_LOGIN".
     */
    private final String name;
    private final String group;

     public String getName() {
        return this.name;
    }

    public String getGroup() {
        return this.group;
    }

    UserLifecycleEvent(String group, String name) {
        this.group = group;
        this.name = name;
    }

    /**
     * Bit 1 of mask replaces the group with "ap_user_life_cycle". Every constant sets that bit, so
     * the null group is never used.
     */
    UserLifecycleEvent(String group, String name, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "ap_user_life_cycle" : group, name);
    }
}

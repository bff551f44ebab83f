/*
 * Fixed set of engagement categories, each carrying the lowercase string key that getValue returns
 * for it.
 */
package engagement;

public enum EngagementCategory {
    SESSION("sessions"),
    EVENT("events"),
    API("apis"),
    SCREEN("screens"),
    APP_UPDATES_POPUP("popup"),
    RATE_US("rateus"),
    CROSS_PROMO("crosspromo"),
    RC("remoteconfig");

    private final String value;

    EngagementCategory(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}

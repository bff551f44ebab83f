/*
 * Records one rating-prompt outcome as an engagement item in the RATE_US category: which criteria
 * fired, the popup's source and action, and the session start time. Device context such as screen,
 * network, battery and RAM is filled in afterwards through setters. toJson writes every field
 * under fixed lowercase keys, and size reports the character length of that JSON text. Identity
 * rests only on the four constructor values.
 */
package app.elsato;

import kotlin.jvm.internal.Intrinsics;

import engagement.EngagementCategory;
import engagement.TrackedItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class RateUsEngagement implements TrackedItem {

    private final long criteriaId;
    private final int popupAction;
    private final int popupSource;
    private final long sessionStartTime;

    private String screen;
    private int networkStatus;
    private int networkBandwidth;
    private String serviceProvider;
    private int orientation;
    private int battery;
    private String ram;

    public RateUsEngagement(long criteriaId, int popupAction, int popupSource, long sessionStartTime) {
        this.criteriaId = criteriaId;
        this.popupAction = popupAction;
        this.popupSource = popupSource;
        this.sessionStartTime = sessionStartTime;

        // Context fields start at placeholders: empty strings for screen, service provider and
        // RAM, and -1 for network status and battery. Bandwidth and orientation keep Java's
        // default of 0.
        screen = "";
        networkStatus = -1;
        serviceProvider = "";
        battery = -1;
        ram = "";

    }

    public void setScreen(String screen) {
        Intrinsics.checkNotNullParameter(screen, "<set-?>");
        this.screen = screen;
    }

    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }


    public void setServiceProvider(String serviceProvider) {
        Intrinsics.checkNotNullParameter(serviceProvider, "<set-?>");
        this.serviceProvider = serviceProvider;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setRam(String ram) {
        Intrinsics.checkNotNullParameter(ram, "<set-?>");
        this.ram = ram;
    }


    @Override
    public EngagementCategory getCategory() {
        return EngagementCategory.RATE_US;
    }

    @Override
    public int size() {

        String jsonString;
        JSONObject json = toJson();
        // toJson either returns an object or throws, so the null branch is not reached. The result
        // counts the UTF-16 characters of the JSON text, not encoded bytes.
        if (json != null) {
            jsonString = json.toString();
        } else {
            jsonString = null;
        }
        if (jsonString != null) {
            return jsonString.length();
        } else {
            return 0;
        }
    }


    @Override
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("criteriaid", criteriaId);
            jsonObject.put("popupsource", popupSource);
            jsonObject.put("popupaction", popupAction);
            jsonObject.put("sessionstarttime", sessionStartTime);
            jsonObject.put("screen", screen);
            jsonObject.put("networkstatus", networkStatus);
            jsonObject.put("networkbandwidth", networkBandwidth);
            jsonObject.put("serviceprovider", serviceProvider);
            jsonObject.put("orientation", orientation);
            jsonObject.put("battery", battery);
            jsonObject.put("ram", ram);
            return jsonObject;
        } catch (JSONException e) {
            // sneakyThrow always throws, rethrowing the JSONException without a checked
            // declaration. The surrounding throw only marks that control cannot continue past this
            // point.
            throw RateUsEngagement.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Compares only criteria id, popup action, popup source and session start, so two records that
     * differ only in device context are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RateUsEngagement)) {
            return false;
        } else {
            RateUsEngagement engagement = (RateUsEngagement) other;
            if (this.criteriaId != engagement.criteriaId) {
                return false;
            } else if (this.popupAction != engagement.popupAction) {
                return false;
            } else if (this.popupSource != engagement.popupSource) {
                return false;
            } else {
                return this.sessionStartTime == engagement.sessionStartTime;
            }
        }
    }

    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so criteriaId 5 hashes to 5. With action 1,
        // source 2 and start 0 the result is ((5*31+1)*31+2)*31+0 = 149978.
        return ((Long.hashCode(this.criteriaId) * 31 + this.popupAction) * 31 + this.popupSource) * 31 + Long.hashCode(this.sessionStartTime);
    }

    public String toString() {
        long id = this.criteriaId;
        int action = this.popupAction;
        int source = this.popupSource;
        long startTime = this.sessionStartTime;
        return "ZennonixElsaToEngagement(criteriaId=" + id + ", popupAction=" + action + ", popupSource=" + source + ", sessionStartTime=" + startTime + ")";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception object
        // propagates with its own type.
        throw (T) thrown;
    }
}

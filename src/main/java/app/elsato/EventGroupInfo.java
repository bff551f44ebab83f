/*
 * Pairs an event name with the group it belongs to and is passed to the in-app ratings library
 * when an event fires. Both strings are null-checked at construction and covered by equals and
 * hashCode, so instances work as map keys.
 */
package app.elsato;

import kotlin.jvm.internal.Intrinsics;

public final class EventGroupInfo {

    private final String groupName;
    private final String eventName;

    public EventGroupInfo(String groupName,String eventName) {
        Intrinsics.checkNotNullParameter(groupName,"groupName");
        Intrinsics.checkNotNullParameter(eventName,"eventName");
        this.groupName = groupName;
        this.eventName = eventName;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EventGroupInfo)) {
            return false;
        } else {
            EventGroupInfo info = (EventGroupInfo)other;
            if (!Intrinsics.areEqual(this.groupName,info.groupName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.eventName,info.eventName);
            }
        }
    }

    public int hashCode() {
        // Order matters: a group hash of 3 and an event hash of 5 give 3*31+5 = 98, while swapping
        // them gives 5*31+3 = 158.
        return this.groupName.hashCode() * 31 + this.eventName.hashCode();
    }

    public String toString() {
        String group = this.groupName;
        String event = this.eventName;
        return "EventGroupInfo(groupName=" + group + ", eventName=" + event + ")";
    }
}

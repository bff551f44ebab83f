// Stand-in for the analytics SDK's EventRecorder (Zoho SDK, not served): events are kept in memory, nothing is sent.
package events;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class EventRecorder {
    public static final Companion Companion = new Companion();

    /** Recorded events as {name, group, properties (may be null)}, oldest first. */
    public final List<Object[]> events = new ArrayList<>();

    public static final class Companion {
        private final EventRecorder instance = new EventRecorder();

        private Companion() {
        }

        public EventRecorder getInstance() {
            return instance;
        }
    }

    public void addEvent(String name, String group, JSONObject properties) {
        events.add(new Object[]{name, group, properties});
    }
}

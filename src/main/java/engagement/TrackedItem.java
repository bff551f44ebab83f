/*
 * An item to track: its category, its JSON form and an integer size.
 */
package engagement;

import org.json.JSONObject;

public interface TrackedItem {
    EngagementCategory getCategory();

    JSONObject toJson();

    int size();
}

package app.callback;

import org.json.JSONObject;

/** Told which item of a pick list was chosen, and whether the list picks one item only. */
public interface SelectionCallback {
    void onItemSelected(boolean singleSelect, JSONObject item);
}

package app.event;

import org.json.JSONObject;

/** Told which row of a pick list was chosen; the row's data comes as its JSON object. */
public interface ItemSelectionListener {

    void onItemSelected(JSONObject item);
}

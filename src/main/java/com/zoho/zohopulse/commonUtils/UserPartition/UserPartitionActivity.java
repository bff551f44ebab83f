/*
 * Builds a checkable list of the saved mention users, checks those whose ids arrive in the launch
 * extras, and returns the checked users when Done is tapped. selectedIds is the shared state.
 * onCreate seeds it from the extras. refreshUi first writes the current check marks back into it,
 * then rebuilds the rows from prefs and reapplies it. returnSelection then reads the check marks
 * row by row. When neither edit flag is set, taps are undone, so the preselection stays as it came
 * in.
 */
package com.zoho.zohopulse.commonUtils.UserPartition;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;

import app.util.AppUtils;
import app.util.ExceptionLogger;

/**
 * Picks users: for a group's members (GROUP), a partition permission (SETTINGS,
 * MODERATION_SETTING), event invitees / assistants, or the people a post is shared with (STATUS).
 * The list is the users the app keeps from mentionUsers; "partitionMembers" (JSON array of users)
 * or "outOfListIds" (ids) come in selected. Done returns the selection as "userDetails" (JSON
 * array of the chosen users) with RESULT_OK.
 */
public class UserPartitionActivity extends AppCompatActivity {

    public enum UsersListType {
        GROUP, SETTINGS, MODERATION_SETTING, EVENT_INVITEES, EVENT_ASSISTANTS, STATUS
    }

    /**
     * Sent back unchanged with the result, so the caller can tell which picker answered.
     */
    String usersListType;
    boolean isEditMode;
    final ArrayList<JSONObject> users = new ArrayList<>();
    final ArrayList<String> names = new ArrayList<>();
    final HashSet<String> selectedIds = new HashSet<>();
    ListView listView;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            usersListType = intent.getStringExtra("usersListType");
            // Either flag makes the list editable; with neither, each tap is reverted by the
            // listener below.
            isEditMode = intent.getBooleanExtra("isEditMode", false) || intent.getBooleanExtra("isCreateMode", false);
            if (intent.hasExtra("partitionMembers")) {
                JSONArray members = new JSONArray(intent.getStringExtra("partitionMembers"));
                for (int i = 0; i < members.length(); i++) {
                    // Only ids are kept; the rows shown come from prefs and are matched to these
                    // members through userId.
                    selectedIds.add(userId(members.getJSONObject(i)));
                }
            }
            ArrayList<String> limitMembers = intent.getStringArrayListExtra("outOfListIds");
            if (limitMembers != null) {
                // These ids join the same set; an id not in the shown list stays in the set across
                // reloads but is never returned, since returnSelection reads rows rather than the
                // set.
                selectedIds.addAll(limitMembers);
            }
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            listView = new ListView(this);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            if (!isEditMode) {
                // The list has already toggled the tapped row; toggling it back keeps view mode
                // read-only while the preselected rows stay checked.
                listView.setOnItemClickListener((parent, view, position, id) ->
                        listView.setItemChecked(position, !listView.isItemChecked(position)));
            }
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
            listView.setAdapter(adapter);
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            done.setOnClickListener(v -> returnSelection());
            // Zero height with weight 1 lets the list take all the space above the Done button.
            column.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            column.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setContentView(column);
            // Turns the seeded ids into check marks once the rows exist.
            refreshUi();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A user carries either "id" or "zuid", and "id" wins when present; a user with neither gives
     * an empty string, so all such users share one key.
     */
    static String userId(JSONObject user) {
        return user.has("id") ? user.optString("id") : user.optString("zuid");
    }

    /** Shows the users again; called when mentionUsers has been loaded anew (PulseApi). */
    public void refreshUi() {
        try {
            // Saving the current check marks first keeps picks made before a reload, because the
            // rows are rebuilt from scratch and their positions may shift.
            for (int i = 0; i < users.size(); i++) {
                if (listView.isItemChecked(i)) {
                    selectedIds.add(userId(users.get(i)));
                } else {
                    selectedIds.remove(userId(users.get(i)));
                }
            }
            users.clear();
            names.clear();
            JSONArray all = AppUtils.getMentionUsersFromPrefs();
            for (int i = 0; i < all.length(); i++) {
                JSONObject user = all.optJSONObject(i);
                if (user != null) {
                    users.add(user);
                    // Falls back to emailId when there is no name; users and names grow together,
                    // so one row position indexes both.
                    names.add(user.optString("name", user.optString("emailId")));
                }
            }
            adapter.notifyDataSetChanged();
            for (int i = 0; i < users.size(); i++) {
                // Rechecks by id rather than by position, so a user keeps their mark when the list
                // order changes.
                listView.setItemChecked(i, selectedIds.contains(userId(users.get(i))));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void returnSelection() {
        JSONArray chosen = new JSONArray();
        // Only checked rows count: with rows A, B and C and only B checked, the result is a
        // one-element array holding B's JSON object.
        for (int i = 0; i < users.size(); i++) {
            if (listView.isItemChecked(i)) {
                chosen.put(users.get(i));
            }
        }
        Intent data = new Intent();
        data.putExtra("usersListType", usersListType);
        data.putExtra("userDetails", chosen.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}

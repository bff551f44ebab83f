/*
 * Shows who has and has not read a must-read post in one plain list. onCreate sends two
 * streamReadUsers requests, one for read users and one for unread users. showUsers turns each
 * answer into a text block and stores it in parts, then rebuilds the whole row list from both
 * blocks. The read block therefore always comes first, whatever order the answers arrive in.
 */
package com.zoho.zohopulse.main.mandatoryReadPost;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.util.ExceptionLogger;

/**
 * Who has read a must-read post ("streamId" extra): the users that read it, then the users that
 * have not, each part headed with its count. Both lists come from streamReadUsers (isUnread
 * false / true).
 */
public class MandatoryReadUsersList extends AppCompatActivity {
    String streamId;
    final ArrayList<String> rows = new ArrayList<>();
    ArrayAdapter<String> adapter;
    /**
     * Slot 0 holds the read block and slot 1 the unread block; a slot stays null until its answer
     * arrives, and only filled slots become rows.
     */
    final String[] parts = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        streamId = getIntent().getStringExtra("streamId");
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        setContentView(listView);
        loadUsers(false);
        loadUsers(true);
    }

    void loadUsers(final boolean unread) {
        try {
            Bundle param = new Bundle();
            param.putString("scopeID", AppController.getInstance().getCurrentUserId());
            param.putString("streamId", streamId);
            param.putString("isUnread", unread ? "true" : "false");
            String url = ApiUrls.instance.streamReadUsersUrl(param);
            new ApiClient().requestWithBody(this, "streamReadUsers", new JSONObject(), 0, url, new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response) {
                    showUsers(unread, response);
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void showUsers(boolean unread, JSONObject response) {
        try {
            JSONObject readObj = response != null ? response.optJSONObject("streamReadUsers") : null;
            if (readObj == null) {
                return;
            }
            JSONArray users = readObj.optJSONArray("usersDetails");
            // The server's count wins when present; if the count key is missing, the number of
            // entries in usersDetails is shown instead, and 0 when that array is missing too.
            int count = unread ? readObj.optInt("unreadUsersCount", users != null ? users.length() : 0)
                    : readObj.optInt("readUsersCount", users != null ? users.length() : 0);
            StringBuilder part = new StringBuilder((unread ? "Unread" : "Read") + " (" + count + ")");
            if (users != null) {
                for (int i = 0; i < users.length(); i++) {
                    part.append('\n').append(users.getJSONObject(i).optString("name"));
                }
            }
            // Example: a read answer with readUsersCount 2 and users A and B gives a heading line
            // "Read (2)" followed by one line each for A and B, so three rows.
            parts[unread ? 1 : 0] = part.toString();
            // Rows are cleared and refilled from both slots, so a later answer adds only its own
            // block and never duplicates the other one.
            rows.clear();
            for (String p : parts) {
                if (p != null) {
                    for (String line : p.split("\n")) {
                        rows.add(line);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}

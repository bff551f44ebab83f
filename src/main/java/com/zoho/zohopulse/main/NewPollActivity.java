/*
 * Builds the poll form in code, checks the question and options when Post is tapped, sends them as
 * an addPoll request and hands the server's reply back to the caller before closing. The
 * partitionId from the launch extras can be replaced by onPollObjectSelected at any time before
 * submit reads it. The posting flag and the disabled Post button together block a second send
 * until a failure resets both. In update mode the form is filled from the given poll and both the
 * options box and Post stay disabled, so nothing can be sent from that screen.
 */
package com.zoho.zohopulse.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The poll composer: a question and at least two options (one a line), optionally allowing more
 * than one choice. It sends addPoll and returns the reply as the extra "result" with result code
 * 10, which the feed screens read the same way as a new status (MainFragment.addStatus looks for
 * the addPoll key).
 *
 * Launch extras: partitionId (the group, "-1" for none), postInPartition, position; UPDATE with
 * selectedObj opens an existing poll read-only (a poll's options cannot change once voted on).
 */
public class NewPollActivity extends AppCompatActivity {

    /**
     * The target group; submit sends it as partitionID unless it is empty or "-1".
     */
    String partitionId;
    int position;
    EditText questionInput;
    EditText optionsInput;
    CheckBox multipleChoice;
    Button postButton;
    /**
     * True from the moment a request is sent until its failure callback runs; on success the
     * screen finishes instead of resetting it.
     */
    boolean posting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        partitionId = getIntent().getStringExtra("partitionId");
        position = getIntent().getIntExtra("position", -1);
        boolean isUpdate = getIntent().getBooleanExtra("UPDATE", false);

        // Converts 16 dp to pixels for the form padding, e.g. a density of 2.0 gives 32 px on
        // every side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);

        TextView heading = new TextView(this);
        heading.setText("New poll");
        heading.setTextSize(20);
        form.addView(heading);

        questionInput = new EditText(this);
        questionInput.setHint("Ask a question");
        form.addView(questionInput);

        optionsInput = new EditText(this);
        optionsInput.setHint("Options, one a line");
        optionsInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        optionsInput.setMinLines(3);
        form.addView(optionsInput);

        multipleChoice = new CheckBox(this);
        multipleChoice.setText("Allow more than one choice");
        form.addView(multipleChoice);

        postButton = new Button(this);
        postButton.setText("Post");
        postButton.setOnClickListener(v -> submit());
        form.addView(postButton);

        if (isUpdate && getIntent().hasExtra("selectedObj")) {
            try {
                JSONObject poll = new JSONObject(getIntent().getStringExtra("selectedObj"));
                // Older poll objects may lack pollQuestion, so the post's content is used as the
                // question in that case.
                questionInput.setText(poll.optString("pollQuestion", poll.optString("content", "")));
                JSONArray options = poll.optJSONArray("pollOptions");
                StringBuilder lines = new StringBuilder();
                // The null check in the loop condition lets a poll without pollOptions leave the
                // options box empty instead of failing.
                for (int i = 0; options != null && i < options.length(); i++) {
                    // Rebuilds the one-option-per-line text that submit later splits on newlines,
                    // reading each option's "option" field.
                    lines.append(i > 0 ? "\n" : "").append(options.optJSONObject(i).optString("option", ""));
                }
                optionsInput.setText(lines);
                multipleChoice.setChecked(poll.optBoolean("pollOptionsMultiple"));
                optionsInput.setEnabled(false);
                postButton.setEnabled(false);
            } catch (Exception e) {
                // the form then starts empty
            }
        }

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    /** A group (partition) was picked from the search list: the poll is posted in that group. */
    public void onPollObjectSelected(org.json.JSONObject partition) {
        if (partition != null) {
            // Prefers the "partitionId" key and falls back to "id"; a blank result keeps the
            // current partitionId.
            String id = partition.optString("partitionId", partition.optString("id", ""));
            if (!TextUtils.isEmpty(id)) {
                partitionId = id;
            }
        }
    }

    void submit() {
        // Ignores repeated taps while a request is still in flight.
        if (posting) {
            return;
        }
        String question = questionInput.getText().toString().trim();
        JSONArray options = new JSONArray();
        // Each line is trimmed and blank lines are dropped, so "Yes\n\n No \n" yields
        // ["Yes","No"]: two options, which passes the check below.
        for (String line : optionsInput.getText().toString().split("\n")) {
            if (!line.trim().isEmpty()) {
                options.put(line.trim());
            }
        }
        if (TextUtils.isEmpty(question) || options.length() < 2) {
            Toast.makeText(this, "Add a question and at least two options", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle params = new Bundle();
        params.putString("scopeID", AppController.getInstance().getCurrentScopeId());
        params.putString("streamContent", StatusActivity.encode(question));
        // The options travel as a JSON array string such as ["Yes","No"], URL-encoded like the
        // question.
        params.putString("options", StatusActivity.encode(options.toString()));
        params.putString("allowmultiple", String.valueOf(multipleChoice.isChecked()));
        if (!TextUtils.isEmpty(partitionId) && !"-1".equals(partitionId)) {
            params.putString("partitionID", partitionId);
        }
        // Set before the request so a second tap during the network call returns early at the top
        // of submit.
        posting = true;
        postButton.setEnabled(false);
        new ApiClient().requestWithTag(this, "addPoll", ApiUrls.instance.addPollUrl(params), new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                // The server wraps its answer under the addPoll key; anything other than a result
                // of "success" (any case) goes through onFailure with the server's reason, or an
                // empty one.
                JSONObject inner = response != null ? response.optJSONObject("addPoll") : null;
                if (inner == null || !"success".equalsIgnoreCase(inner.optString("result"))) {
                    onFailure(inner != null ? inner.optString("reason", "") : "");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result", response.toString());
                data.putExtra("position", position);
                data.putExtra("actionType", "Poll");
                data.putExtra("from", "status");
                // Uses the same result code and extras as a new post, so callers handle a poll the
                // same way they handle a status.
                setResult(StatusActivity.RESULT_POSTED, data);
                finish();
            }

            @Override
            public void onFailure(String error) {
                // Clears the guard and re-enables Post so the user can retry; an empty error shows
                // the generic message.
                posting = false;
                postButton.setEnabled(true);
                Toast.makeText(NewPollActivity.this, TextUtils.isEmpty(error) ? "Could not post, try again" : error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Builds a campaign form in code, fills it from a stream's JSON or leaves it blank with all
 * networks checked, and sends it as an add or update request. onCreate reads the launch extras and
 * builds the views, then hands selectedObj to populateCampaign. saveCampaign checks the title, the
 * URL and, when creating, the group, in that order, and then builds URL-encoded parameters for the
 * endpoint matching the mode. The posting flag and the disabled button block a second send until
 * the callback either finishes the screen with the reply or re-enables the form.
 */
package com.zoho.zohopulse.socialcampaign;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The social campaign composer: a campaign post with a title, the URL to promote, the
 * text to share and the networks (Facebook, Twitter, LinkedIn) it may be shared to, posted in a
 * group. New campaigns are sent as v2/addStream with streamType CAMPAIGN; UPDATE with
 * selectedObj and id edits one through updateStream. The reply comes back as the extra "result"
 * with result code 10, the way the feed screens read a new or edited post.
 *
 * Launch extras: partitionId / partitionName (the group, "-1" for none), position, UPDATE,
 * selectedObj, id. The group can also be picked from a group search list (SearchListAdapter calls
 * selectGroup).
 */
public class CreateSocialCampaign extends AppCompatActivity {

    /**
     * Set only after a successful add or update, so every other way of leaving the screen keeps
     * the activity's default result.
     */
    public static final int RESULT_POSTED = 10;

    /**
     * "-1" means no group; saveCampaign refuses to create a campaign while this is empty or "-1",
     * and update mode never sends it.
     */
    String partitionId = "-1";
    /**
     * Sent as streamId in update mode; the "id" extra sets it first, and populateCampaign falls
     * back to the stream's own id only when it is still empty.
     */
    String streamId = "";
    /**
     * Returned unchanged in the result; -1 when the extra is missing.
     */
    int position;
    boolean isUpdate;
    /**
     * Cleared only in onFailure; a success finishes the activity, so the flag stays set until
     * then.
     */
    boolean posting;

    TextView groupLabel;
    EditText titleInput;
    EditText urlInput;
    EditText campaignContentInput;
    EditText streamContentInput;
    CheckBox facebookBox;
    CheckBox twitterBox;
    CheckBox linkedInBox;
    Button postButton;
    View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isUpdate = intent.getBooleanExtra("UPDATE", false);
        position = intent.getIntExtra("position", -1);
        if (intent.hasExtra("partitionId")) partitionId = intent.getStringExtra("partitionId");
        if (intent.hasExtra("id")) streamId = intent.getStringExtra("id");

        // 16 dp in pixels, e.g. 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);

        TextView heading = new TextView(this);
        heading.setText(isUpdate ? "Edit campaign" : "New campaign");
        heading.setTextSize(20);
        form.addView(heading);

        groupLabel = new TextView(this);
        String partitionName = intent.getStringExtra("partitionName");
        // A missing or empty name shows the prompt until selectGroup replaces the label.
        groupLabel.setText(TextUtils.isEmpty(partitionName) ? "Select a group" : partitionName);
        form.addView(groupLabel);

        titleInput = new EditText(this);
        titleInput.setHint("Campaign title");
        form.addView(titleInput);

        urlInput = new EditText(this);
        urlInput.setHint("Campaign URL");
        urlInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        form.addView(urlInput);

        campaignContentInput = new EditText(this);
        campaignContentInput.setHint("Text to share");
        campaignContentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        form.addView(campaignContentInput);

        streamContentInput = new EditText(this);
        streamContentInput.setHint("Message to your colleagues");
        streamContentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        streamContentInput.setMinLines(2);
        form.addView(streamContentInput);

        facebookBox = new CheckBox(this);
        facebookBox.setText("Facebook");
        form.addView(facebookBox);
        twitterBox = new CheckBox(this);
        twitterBox.setText("Twitter");
        form.addView(twitterBox);
        linkedInBox = new CheckBox(this);
        linkedInBox.setText("LinkedIn");
        form.addView(linkedInBox);

        postButton = new Button(this);
        postButton.setText(isUpdate ? "Update" : "Post");
        postButton.setOnClickListener(v -> saveCampaign());
        form.addView(postButton);

        // Must run after every input and check box exists, because it writes into them.
        populateCampaign(intent.getStringExtra("selectedObj"));

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        // Kept for isKeyboardVisible, which returns false while this is still null.
        root = scroll;
        setContentView(scroll);
    }

    /**
     * Update mode copies the stream's title, content and manageCampaign values; create mode
     * enables all three networks and leaves the fields empty.
     */
    void populateCampaign(String selectedObj) {
        boolean filled = false;
        if (isUpdate && !TextUtils.isEmpty(selectedObj)) {
            try {
                JSONObject stream = new JSONObject(selectedObj);
                // Prefers streamTitle, then title, then an empty string.
                titleInput.setText(stream.optString("streamTitle", stream.optString("title", "")));
                streamContentInput.setText(stream.optString("content", ""));
                JSONObject campaign = stream.optJSONObject("manageCampaign");
                // When there is no nested manageCampaign object, the campaign fields are read from
                // the top level of the stream itself.
                if (campaign == null) campaign = stream;
                urlInput.setText(campaign.optString("campaignUrl", ""));
                campaignContentInput.setText(campaign.optString("campaignContent", ""));
                facebookBox.setChecked(campaign.optBoolean("isFacebookEnabled", false));
                twitterBox.setChecked(campaign.optBoolean("isTwitterEnabled", false));
                linkedInBox.setChecked(campaign.optBoolean("isLinkedInEnabled", false));
                if (TextUtils.isEmpty(streamId)) streamId = stream.optString("id", "");
                filled = true;
            } catch (Exception e) {
                // the form then starts as a new campaign
            }
        }
        // Reached when not updating, when selectedObj is empty, or when parsing throws; in the
        // last case, fields set before the exception keep their text while all three boxes are
        // checked.
        if (!filled) {
            facebookBox.setChecked(true);
            twitterBox.setChecked(true);
            linkedInBox.setChecked(true);
        }
    }

    /** The group picked in the group search list: its id and name. */
    public void selectGroup(JSONObject group) {
        if (group == null) return;
        // The id key wins over partitionId; with neither, "-1" makes saveCampaign treat the group
        // as unselected.
        partitionId = group.optString("id", group.optString("partitionId", "-1"));
        groupLabel.setText(group.optString("name", group.optString("partitionName", "")));
    }

    /** True while the soft keyboard covers part of the screen. */
    public boolean isKeyboardVisible() {
        if (root == null) return false;
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        // Treats the keyboard as open when more than 15% of the screen lies below the visible
        // frame, e.g. with a height of 2000 a bottom of 1200 hides 800 > 300, which gives true,
        // while a bottom of 1900 hides 100, which gives false; a zero height gives false.
        return screenHeight > 0 && screenHeight - visible.bottom > screenHeight * 0.15;
    }

    void saveCampaign() {
        if (posting) return;
        String title = titleInput.getText().toString().trim();
        String url = urlInput.getText().toString().trim();
        // Only the first missing field is reported, since each check returns at once.
        if (title.isEmpty()) {
            Toast.makeText(this, "Enter a campaign title", Toast.LENGTH_SHORT).show();
            return;
        }
        if (url.isEmpty()) {
            Toast.makeText(this, "Enter the campaign URL", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle params = new Bundle();
        params.putString("scopeID", AppController.getInstance().getCurrentScopeId());
        // User text is URL-encoded before it goes to the URL builder; the boolean strings "true"
        // and "false" need no encoding.
        params.putString("streamTitle", encode(title));
        params.putString("campaignUrl", encode(url));
        params.putString("campaignContent", encode(campaignContentInput.getText().toString().trim()));
        params.putString("isFacebookEnabled", String.valueOf(facebookBox.isChecked()));
        params.putString("isTwitterEnabled", String.valueOf(twitterBox.isChecked()));
        params.putString("isLinkedInEnabled", String.valueOf(linkedInBox.isChecked()));
        String content = streamContentInput.getText().toString().trim();
        // Left out entirely when blank instead of being sent empty.
        if (!content.isEmpty()) params.putString("streamContent", encode(content));
        // Also the key under which the reply wraps its payload.
        final String apiName;
        String requestUrl;
        if (isUpdate) {
            apiName = "updateStream";
            params.putString("streamId", streamId);
            requestUrl = ApiUrls.instance.updateStreamUrl(params);
        } else {
            // The group is checked only when creating; an update is addressed by streamId instead.
            if (TextUtils.isEmpty(partitionId) || "-1".equals(partitionId)) {
                Toast.makeText(this, "Select a group", Toast.LENGTH_SHORT).show();
                return;
            }
            apiName = "addStream";
            params.putString("partitionID", partitionId);
            params.putString("streamType", "CAMPAIGN");
            requestUrl = ApiUrls.instance.addStreamV2Url(params);
        }
        // Set only after every check has passed, so an early return never leaves the form locked.
        posting = true;
        postButton.setEnabled(false);
        new ApiClient().requestWithTag(this, apiName, requestUrl, new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                // Expects the payload under the apiName key, e.g. {"addStream":{...}}; a missing
                // wrapper or a "failure" result goes through the same onFailure, which unlocks the
                // form.
                JSONObject inner = response != null ? response.optJSONObject(apiName) : null;
                if (inner == null || "failure".equalsIgnoreCase(inner.optString("result"))) {
                    onFailure(inner != null ? inner.optString("reason", "") : "");
                    return;
                }
                Intent data = new Intent();
                // The whole reply, wrapper included, goes back as a string.
                data.putExtra("result", response.toString());
                data.putExtra("position", position);
                data.putExtra("actionType", isUpdate ? "Update_Status" : "Campaign");
                data.putExtra("from", "campaign");
                setResult(RESULT_POSTED, data);
                finish();
            }

            @Override
            public void onFailure(String error) {
                posting = false;
                postButton.setEnabled(true);
                // Shows the server's reason when there is one, otherwise a generic message.
                Toast.makeText(CreateSocialCampaign.this, TextUtils.isEmpty(error) ? "Could not post, try again" : error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Encodes as form data in UTF-8, e.g. "a b&c" becomes "a+b%26c"; if the charset is rejected,
     * the raw text is returned.
     */
    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}

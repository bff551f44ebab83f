package com.zoho.zohopulse.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import app.util.ExceptionLogger;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The post composer (status, announcement, question, idea) and, with the extra UPDATE, the post
 * editor. It sends v2/addStream or updateStream (v2/addComment for a "Comment") and returns the reply to the caller as the extra
 * "result" (the whole reply JSON, keyed by the endpoint) with result code 10, which the feed
 * screens (MainFragment.addStatus, FeedFragment, GroupDetailTabActivity) read.
 *
 * Launch extras: activity_type (ANNOUNCEMENT, QUESTION, createIDEA, Update_Status, updateAnnouncement,
 * updateQuestion, updateIDEA; absent for a status), partitionId / partitionName (the group, "-1" for
 * none), UPDATE, streamId and selectedObj (the post being edited), position.
 */
public class StatusActivity extends AppCompatActivity {

    public static final int RESULT_POSTED = 10;

    String activityType;
    String streamType;
    String partitionId;
    String streamId;
    boolean isUpdate;
    int position;
    EditText titleInput;
    EditText contentInput;
    Button postButton;
    /** File ids uploaded for this post (FileUploader / forwardUploadedFile), sent as fileIds. */
    final ArrayList<String> uploadedFileIds = new ArrayList<>();
    boolean posting;
    /** The launch type as the attachment list reads it (Reply, Comment, updateComment, ... or a post type). */
    public String actionType;
    /** Attachment items in their shown order (the reorder screen reads and rewrites it). */
    ArrayList items = new ArrayList();
    /** Gallery items picked so far, and whether the post is limited to the chosen group. */
    int selectedCount;
    boolean partitionSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        activityType = intent.hasExtra("activity_type") ? intent.getStringExtra("activity_type") : "";
        actionType = activityType;
        isUpdate = intent.getBooleanExtra("UPDATE", false) || (activityType != null && activityType.toLowerCase().startsWith("update"));
        streamType = streamTypeFor(activityType);
        partitionId = intent.getStringExtra("partitionId");
        streamId = intent.getStringExtra("streamId");
        position = intent.getIntExtra("position", -1);

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);

        TextView heading = new TextView(this);
        heading.setText(isUpdate ? "Edit post" : "New " + streamType.toLowerCase());
        heading.setTextSize(20);
        form.addView(heading);

        titleInput = new EditText(this);
        titleInput.setHint("Title");
        titleInput.setSingleLine(true);
        titleInput.setVisibility(needsTitle(streamType) ? View.VISIBLE : View.GONE);
        form.addView(titleInput);

        contentInput = new EditText(this);
        contentInput.setHint("What's on your mind?");
        contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentInput.setMinLines(4);
        form.addView(contentInput);

        postButton = new Button(this);
        postButton.setText(isUpdate ? "Update" : "Post");
        postButton.setOnClickListener(v -> submit());
        form.addView(postButton);

        if (isUpdate && intent.hasExtra("selectedObj")) {
            try {
                JSONObject stream = new JSONObject(intent.getStringExtra("selectedObj"));
                titleInput.setText(stream.optString("title", ""));
                // Rows from StreamJsonParser carry the text as htmlContent parts ([{"text": ...}]).
                String content = stream.optString("content", "");
                org.json.JSONArray parts = content.isEmpty() ? stream.optJSONArray("htmlContent") : null;
                for (int i = 0; parts != null && i < parts.length(); i++) {
                    content += parts.optJSONObject(i) != null ? parts.optJSONObject(i).optString("text") : "";
                }
                contentInput.setText(content);
                if (TextUtils.isEmpty(streamId)) {
                    streamId = stream.optString("id", "");
                }
            } catch (Exception e) {
                // the editor then starts empty
            }
        }
        // Text shared in from another app (ShareContentActivity -> SelectActionType) starts the post.
        if (intent.getBooleanExtra("isFromShareContent", false) && intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            contentInput.setText(intent.getStringExtra(Intent.EXTRA_TEXT));
        }

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    /** Maps the launch type to the streamType the server takes. */
    static String streamTypeFor(String activityType) {
        if (activityType == null) {
            return "STATUS";
        }
        switch (activityType) {
            case "ANNOUNCEMENT":
            case "updateAnnouncement":
                return "ANNOUNCEMENT";
            case "QUESTION":
            case "updateQuestion":
                return "QUESTION";
            case "createIDEA":
            case "updateIDEA":
                return "IDEA";
            default:
                return "STATUS";
        }
    }

    /** Opened by a post screen to write a comment on the post streamId, or to edit one (updateComment). */
    boolean isComment() {
        return "Comment".equals(activityType) || "updateComment".equals(activityType);
    }

    static boolean needsTitle(String streamType) {
        return !"STATUS".equals(streamType);
    }

    /** Sends the post (or the edit); the reply goes back to the caller. */
    void submit() {
        String title = titleInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();
        if (posting) {
            return;
        }
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title) && (isUpdate || isComment() || uploadedFileIds.isEmpty())) {
            Toast.makeText(this, "Write something to post", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle params = new Bundle();
        params.putString("scopeID", AppController.getInstance().getCurrentScopeId());
        params.putString("streamContent", encode(content));
        if (!TextUtils.isEmpty(title)) {
            params.putString("streamTitle", encode(title));
        }
        String url;
        String tag;
        if (isComment()) {
            // ConversationActivity opens the composer as "Comment": the text goes to v2/addComment as comment.
            // Opened as "updateComment" (the post screen's Edit on a comment), streamId is the comment's id.
            params.remove("streamContent");
            params.putString(isUpdate ? "commentId" : "streamId", streamId);
            params.putString("comment", encode(content));
            url = isUpdate ? ApiUrls.instance.updateCommentUrl(params) : ApiUrls.instance.addCommentV2Url(params);
            tag = isUpdate ? "updateComment" : "addComment";
        } else if (isUpdate) {
            params.putString("streamId", streamId);
            params.putString("textOption", "true");
            url = ApiUrls.instance.updateStreamUrl(params);
            tag = "updateStream";
        } else {
            params.putString("streamType", streamType);
            if (!TextUtils.isEmpty(partitionId) && !"-1".equals(partitionId)) {
                params.putString("partitionID", partitionId);
            }
            if (!uploadedFileIds.isEmpty()) {
                params.putString("fileIds", TextUtils.join(",", uploadedFileIds));
            }
            url = ApiUrls.instance.addStreamV2Url(params);
            tag = "addStream";
        }
        posting = true;
        postButton.setEnabled(false);
        new ApiClient().requestWithTag(this, tag, url, new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                onPostReply(tag, response);
            }

            @Override
            public void onFailure(String error) {
                onPostFailed(error);
            }
        });
    }

    void onPostReply(String tag, JSONObject response) {
        JSONObject inner = response != null ? response.optJSONObject(tag) : null;
        if (inner == null || !"success".equalsIgnoreCase(inner.optString("result"))) {
            onPostFailed(inner != null ? inner.optString("reason", "") : "");
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", response.toString());
        data.putExtra("position", position);
        data.putExtra("actionType", isComment() ? activityType : isUpdate ? "Update_Status" : "Status");
        data.putExtra("from", "status");
        JSONObject stream = inner.optJSONObject("stream");
        data.putExtra("isScheduledPost", stream != null && "SCHEDULED".equalsIgnoreCase(stream.optString("status")));
        // a comment comes back as 25, which the comment screens (ArticlesCommentListActivity, ConversationActivity) take
        setResult(isComment() ? 25 : RESULT_POSTED, data);
        finish();
    }

    /** The mention users finished loading while the composer is in front: the post button follows the posting state again. */
    public void loadOrSubmit() {
        runOnUiThread(new StatusRefreshRunnable(this));
    }

    /** The post button follows the posting state again (enabled unless a post is being sent). */
    void refreshStatus() {
        if (postButton != null) {
            postButton.setEnabled(!posting);
        }
    }

    /** A group (partition) was picked from the search list: the post goes to that group. */
    public void setObjectDetails(JSONObject partition) {
        if (partition != null) {
            String id = partition.optString("partitionId", partition.optString("id", ""));
            if (!TextUtils.isEmpty(id)) {
                partitionId = id;
                partitionSelected = true;
            }
        }
    }

    /** The attachment list turned the group restriction on or off. */
    public void onPartitionToggled(boolean selected) {
        partitionSelected = selected;
        if (!selected) {
            partitionId = getIntent().getStringExtra("partitionId");
        }
    }

    /** Attachments were added: a post with attachments only may be sent without text. */
    public void onAttachmentsAdded() {
        runOnUiThread(new StatusRefreshRunnable(this));
    }

    /** The number of gallery items picked changed. */
    public void onItemSelected(int count) {
        selectedCount = count;
    }

    public ArrayList getItems() {
        return items;
    }

    /** The reorder screen hands back the items in their new order. */
    public void updateList(ArrayList reordered) {
        items = reordered != null ? reordered : new ArrayList();
    }

    /** The reorder screen closed: the editor takes the focus again. */
    public void highlightBackground() {
        if (contentInput != null) {
            contentInput.requestFocus();
        }
    }

    /**
     * A push message arrived while the composer is in front (FirebaseMsgService forwards its
     * addInfo). When it concerns the post being edited here, the user is told that the post
     * changed elsewhere; other messages are ignored.
     */
    public void updateFromNotification(String addInfo) {
        try {
            JSONObject info = new JSONObject(addInfo);
            String changedId = info.optString("streamId", info.optString("sid", ""));
            if (isUpdate && !TextUtils.isEmpty(streamId) && streamId.equals(changedId)) {
                runOnUiThread(() -> Toast.makeText(this, "This post was changed", Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void onPostFailed(String error) {
        posting = false;
        postButton.setEnabled(true);
        Toast.makeText(this, TextUtils.isEmpty(error) ? "Could not post, try again" : error, Toast.LENGTH_SHORT).show();
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Takes a file the uploader finished (its id arrives as text) into the post being composed:
     * the id is kept for fileIds and a reference is added to the editor's buffer.
     */
    public static void forwardUploadedFile(StatusActivity activity, StringBuffer buffer, int count, String text,
                                           WebView webView, long timestamp, int width, int height, boolean isImage, Uri uri) {
        if (activity == null || TextUtils.isEmpty(text)) {
            return;
        }
        activity.uploadedFileIds.add(text);
        if (buffer != null) {
            buffer.append(isImage ? "[image " : "[file ").append(uri != null ? uri.getLastPathSegment() : text).append("]");
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}

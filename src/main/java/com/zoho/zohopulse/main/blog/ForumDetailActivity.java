package com.zoho.zohopulse.main.blog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import com.zoho.zohopulse.main.ReactionLikedListActivity;
import com.zoho.zohopulse.main.StatusActivity;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.util.ExceptionLogger;
import app.util.TextUtils2;
import app.util.AppUtils;
import app.config.PrefKeys;
import app.res.ColorIds;
import app.res.ResourceIds;

/**
 * One blog post (forum topic): loads it with singleBlog for the "blogId" extra and shows its title
 * and content. Started from the blog list, notifications and moderation.
 */
public class ForumDetailActivity extends BaseActivity2 {
    String blogId;
    String singleStreamId;
    TextView titleView;
    WebView contentView;
    JSONObject blog;
    /** "moderationItems" / "userModerationItems" when opened from a moderation list, else null. */
    String moderationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            blogId = getIntent().getStringExtra("blogId");
            singleStreamId = getIntent().getStringExtra("singleStreamId");
            moderationType = getIntent().getStringExtra("moderationType");
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(this);
            contentView = new WebView(this);
            column.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (contentFrame != null) {
                contentFrame.addView(column);
            } else {
                setContentView(column);
            }
            refreshAll();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loads the post again from the server.
     */
    public void refreshAll() {
        if (TextUtils2.isBlank(blogId)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("scopeID", AppController.getInstance().getCurrentUserId());
        params.putString("blogId", blogId);
        new ApiClient().requestWithBody(this, "singleBlog", new JSONObject(), 0, ApiUrls.instance.singleBlogUrl(params), new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                showBlog(response);
            }
        });
    }

    /**
     * Reloads after a short delay, so a change just made on the server is included.
     */
    public void refreshDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(this::refreshAll, 1000);
    }

    /**
     * Called when the list has been laid out; the post is shown from its start.
     */
    public void scrollToComment() {
        if (contentView != null) {
            contentView.scrollTo(0, 0);
        }
    }

    void showBlog(JSONObject response) {
        try {
            JSONObject single = response != null ? response.optJSONObject("singleBlog") : null;
            JSONObject stream = single != null ? single.optJSONObject("stream") : null;
            blog = stream != null ? stream : single;
            if (blog == null) {
                return;
            }
            String title = blog.optString("title", blog.optString("streamTitle", ""));
            titleView.setText(title);
            setTitle(title);
            contentView.loadDataWithBaseURL(null, blog.optString("content", ""), "text/html", "utf-8", null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public String getModerationType() {
        return moderationType;
    }

    /** The post's id as the comment calls name it: singleStreamId if given, else the blog id. */
    String streamIdOfPost() {
        if (blog != null && blog.has("id")) {
            return blog.optString("id");
        }
        return !TextUtils2.isBlank(singleStreamId) ? singleStreamId : blogId;
    }

    /**
     * Opens the composer: action "Reply" replies to the comment commentId written by name (the
     * hint names that user); any other action comments on the post. The result comes back with
     * request code 24, as on the conversation screen.
     */
    public void openCommentScreen(String action, String name, String commentId, int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
            if ("Reply".equalsIgnoreCase(action)) {
                String hint = new AppUtils().localizeModuleNames(this, ResourceIds.replyHintTemplate).replace("*^$@_USERNAME_*^$@", name);
                intent.putExtra("activity_type", "Reply");
                intent.putExtra("hintMessage", hint);
                intent.putExtra("position", position);
                intent.putExtra("streamId", commentId);
            } else {
                intent.putExtra("activity_type", "Comment");
                intent.putExtra("hintMessage", new AppUtils().localizeModuleNames(this, ResourceIds.commentHint));
                intent.putExtra("streamId", streamIdOfPost());
            }
            intent.putExtra("streamType", "BLOG");
            startActivityForResult(intent, 24);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Opens the composer on an existing comment (edit), with the comment as "selectedObj". */
    public void openStatusActivity(JSONObject stream, int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
            intent.putExtra("activity_type", "EditComment");
            intent.putExtra("streamId", stream.optString("id"));
            intent.putExtra("selectedObj", stream.toString());
            intent.putExtra("position", position);
            startActivityForResult(intent, 24);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Who liked / reacted: id is the post or comment, actionType the list call (e.g. commentLikedMembers). */
    public void showLikedList(String id, String actionType) {
        try {
            Intent intent = new Intent(this, ReactionLikedListActivity.class);
            intent.putExtra("streamId", id);
            intent.putExtra("action_type", actionType);
            startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Comments shown as threads (replies under their comment); saved like the conversation screen does. */
    public void switchToThreadView() {
        try {
            if (!AppController.isCommentDetailThreadView) {
                AppController.isCommentDetailThreadView = true;
                AppController.isCommentDetailRecentView = false;
                saveCommentViewMode();
                refreshAll();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Recent (tag "true") or oldest-first (tag "false") order; switches thread view off. */
    public void setRecentCommentView(View view) {
        if (view == null) {
            return;
        }
        boolean recent = view.getTag() == null || view.getTag().toString().equals("true");
        if (recent != AppController.isCommentDetailRecentView || AppController.isCommentDetailThreadView) {
            AppController.isCommentDetailRecentView = recent;
            AppController.isCommentDetailThreadView = false;
            saveCommentViewMode();
            refreshAll();
        }
    }

    void saveCommentViewMode() {
        SharedPreferences.Editor edit = getSharedPreferences(PrefKeys.prefsName, MODE_PRIVATE).edit();
        edit.putBoolean(PrefKeys.isCommentDetailThreadViewKey, AppController.isCommentDetailThreadView);
        edit.putBoolean(PrefKeys.isCommentDetailRecentViewKey, AppController.isCommentDetailRecentView);
        edit.apply();
    }

    /** The detail screen's rows sit on the post background colour. */
    public void updateBackgroundColor() {
        try {
            getWindow().getDecorView().setBackgroundColor(AppUtils.getColorSafe(this, ColorIds.postBg));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** The screen's own menu option (forumOptionLabel): the post is loaded again with its current state. */
    public void onOptionSelected(String option) {
        refreshAll();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

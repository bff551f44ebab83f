package com.zoho.zohopulse.main.blog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            blogId = getIntent().getStringExtra("blogId");
            singleStreamId = getIntent().getStringExtra("singleStreamId");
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
}

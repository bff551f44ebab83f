package com.zoho.zohopulse.main.mandatoryReadPost;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FeedAdapter;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.util.ExceptionLogger;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The must-read posts of the network: the posts the user still has to
 * read, loaded from mustReadPosts into the feed adapter. A post shared from this list (the share
 * sheet is an overlay fragment) closes the overlay and reloads the list.
 */
public class MandatoryReadListActivity extends AppCompatActivity {

    FeedAdapter adapter;
    FrameLayout overlayContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        RecyclerView list = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new FeedAdapter(new JSONArray(), this, layoutManager);
        list.setAdapter(adapter);
        root.addView(list);
        overlayContainer = new FrameLayout(this);
        overlayContainer.setId(android.R.id.custom);
        root.addView(overlayContainer);
        setContentView(root);
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });
        refreshList();
    }

    /** Loads the must-read posts again. */
    public void refreshList() {
        Bundle params = new Bundle();
        params.putString("scopeID", AppController.getInstance().getCurrentScopeId());
        adapter.setLoading(true);
        new ApiClient().requestWithTag(this, "mustReadPosts", ApiUrls.instance.mustReadPostsUrl(params), new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                adapter.setLoading(false);
                JSONObject body = response != null && response.has("mustReadPosts") ? response.optJSONObject("mustReadPosts") : response;
                JSONArray posts = body != null ? body.optJSONArray("streams") : null;
                adapter.setPosts(posts != null ? posts : new JSONArray());
            }

            @Override
            public void onFailure(String error) {
                adapter.setLoading(false);
            }
        });
    }

    /** Back closes an open overlay (share sheet, members) first, then the screen. */
    public void handleBack() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment overlay = fragmentManager.findFragmentById(overlayContainer.getId());
            if (overlay != null) {
                fragmentManager.beginTransaction().remove(overlay).commit();
            } else {
                finish();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** The share sheet finished sharing: close it and show the list again. */
    public void closeAfterShare() {
        handleBack();
        refreshList();
    }
}

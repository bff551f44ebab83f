/*
 * Shows a manual's article titles in a plain list. onCreate parses the manual from its extra,
 * builds the list and calls loadArticles. The network callback of loadArticles hands the response
 * to showArticles. Tapping a row calls openArticle with the article at the same position, which
 * works because articles and titles are filled side by side.
 */
package com.zoho.zohopulse.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback.ResponseCallback2;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

/**
 * One manual: lists its articles (manualArticles) and opens an article in WebViewActivity.
 * Started with the "manualObject" extra (the manual as JSON: id, name, url) by the manual lists,
 * notifications and links.
 */
public class ManualDetailActivity extends BaseActivity2 {
    JSONObject manual;
    final ArrayList<JSONObject> articles = new ArrayList<>();
    final ArrayList<String> titles = new ArrayList<>();
    ArrayAdapter<String> adapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String manualJson = getIntent().getStringExtra("manualObject");
            // A blank or missing extra gives an empty manual, so the title is empty and the
            // request goes out with an empty partitionId; malformed JSON lands in the catch, and
            // the list is never built.
            manual = !TextUtils2.isBlank(manualJson) ? new JSONObject(manualJson) : new JSONObject();
            setTitle(manual.optString("name", ""));
            listView = new ListView(this);
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> openArticle(articles.get(position)));
            // contentFrame comes from BaseActivity2; when it is null, the list becomes the whole
            // content view.
            if (contentFrame != null) {
                contentFrame.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                setContentView(listView);
            }
            loadArticles();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void loadArticles() {
        Bundle params = new Bundle();
        // The current user goes as scopeID and the manual's id as partitionId, and both are used
        // to build the request URL.
        params.putString("scopeID", AppController.getInstance().getCurrentUserId());
        params.putString("partitionId", manual.optString("id", ""));
        new ApiClient().requestWithBody(this, "manualArticles", new JSONObject(), 0, ApiUrls.instance.manualArticlesUrl(params), new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                showArticles(response);
            }
        });
    }

    void showArticles(JSONObject response) {
        // Reads response.manualArticles.articles; a missing level at any depth gives an empty list
        // rather than an error.
        JSONObject result = response != null ? response.optJSONObject("manualArticles") : null;
        JSONArray list = result != null ? result.optJSONArray("articles") : null;
        // Both lists are cleared together, so a row's position still indexes the matching article.
        articles.clear();
        titles.clear();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject article = list.optJSONObject(i);
                if (article != null) {
                    articles.add(article);
                    // The row label falls back to the name, then to an empty string.
                    titles.add(article.optString("title", article.optString("name", "")));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    void openArticle(JSONObject article) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", article.optString("title", article.optString("name", "")));
        // The article's own url goes as browser_url, next to the articleContent url placed in
        // nativeUrl below.
        intent.putExtra("browser_url", article.optString("url", ""));
        intent.putExtra("articleId", article.optString("id", ""));
        intent.putExtra("manualId", manual.optString("id", ""));
        // WebViewActivity loads an article from its articleContent url (nativeUrl), as FavoritesAdapter opens one
        Bundle params = new Bundle();
        // Unlike loadArticles, this takes the scopeID from cachedUserId.
        params.putString("scopeID", AppController.getInstance().cachedUserId);
        params.putString("articleId", article.optString("id", ""));
        intent.putExtra("nativeUrl", ApiUrls.instance.articleContentUrl(params));
        intent.putExtra("openBrowser", true);
        startActivity(intent);
    }
}

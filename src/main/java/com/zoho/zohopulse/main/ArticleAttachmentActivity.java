/*
 * Shows the attachments and images of one article in a closable screen. The article's attachment
 * data arrives as a JSON string extra named "attachmentsObj". A BlogPostAdapter built over an
 * empty array is used only for its binding helpers, which fill the attachments container and the
 * links container.
 */
package com.zoho.zohopulse.main;

import com.zoho.zohopulse.main.blog.BlogPostAdapter;

import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

public class ArticleAttachmentActivity extends BaseActivity2 {
    LinearLayout attachmentsContainer, linksContainer;
    BlogPostAdapter attachmentsView;
    ImageView closeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(ResIdsMain.activityArticleAttachment, contentFrame);
        AppController.getInstance().setCurrentActivity(this);
        attachmentsContainer = (LinearLayout)findViewById(ResourceIds2.attachmentsLayout);
        linksContainer = (LinearLayout)findViewById(ResourceIds2.linksLayout);
        closeButton = (ImageView)findViewById(ResourceIds2.closeButton);
        // The adapter gets an empty list because only its bindAttachments and bindImages helpers
        // are used here.
        attachmentsView = new BlogPostAdapter(new org.json.JSONArray(), this, null);
        try {
            String attachmentsObjString = getIntent().getStringExtra("attachmentsObj");
            // Without the extra, both containers stay empty. Malformed JSON is caught and logged
            // below.
            if  (attachmentsObjString != null) {
                JSONObject attachmentsObj = new JSONObject(attachmentsObjString);
                attachmentsView.bindAttachments(null,attachmentsObj,0,attachmentsContainer);
                attachmentsView.bindImages(null,0,attachmentsObj,linksContainer);
            }
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The close button ends the screen. hideNotice does nothing besides finish.
        closeButton.setOnClickListener(view -> hideNotice(view));
    }
    private void hideNotice(View view) {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setCurrentActivity(this);
    }
}

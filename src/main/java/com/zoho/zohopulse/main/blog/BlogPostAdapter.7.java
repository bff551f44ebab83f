package com.zoho.zohopulse.main.blog;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.MessageRenderer;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import app.res.AnimIds;
import app.res.ResourceIds;

import app.network3.ApiClient;
import app.network3.ImageGridBinder;
import app.network3.PulseApi;

/**
 * Adapter for blog post rows. Its inner MentionSpan handles taps on mentions in post text, and
 * ScriptBridge receives calls from JavaScript in post web content.
 */
public class BlogPostAdapter extends RecyclerView.Adapter {


    private JSONObject cachedObject;

    String selectedText;

    MessageRenderer messageRenderer;

    PopupWindow popupWindow;


    private int lastPosition;

    String emptyText = "";

    public boolean isActive = true;

    /**
     * Cleared by MentionSpan before it opens a link, hashtag or mentioned group.
     */
    public boolean isSelectable = true;

    boolean isLoading = false;


    private final ApiClient mediaHelper = new ApiClient();

    /**
     * Picks the action from mentionType. A null or unknown type does nothing, and any exception
     * from a handler is logged rather than rethrown.
     */
    class MentionSpan extends ClickableSpan {
        private String mentionedUserId;
        private String pageUrl;
        private String linkUrl;
        private String mentionedTag;
        private String mentionedGroupId;
        private String shareGroupId;
        private String mentionType;
        private String contentId;
        private String streamId;

        @Override
        public void onClick(View textView) {
            try {

                if (mentionType != null && mentionType.equals("mentionedLinkMap")) {
                    // Only link, tag and mentionedGroupsMap clicks clear isSelectable; the other
                    // types leave it unchanged.
                    isSelectable = false;
                    UiHelper util = new UiHelper(textView.getContext());
                    util.openUrl(linkUrl, (Activity) getContext(BlogPostAdapter.this));
                } else if (mentionType != null && mentionType.equals("mentionedTagsMap")) {
                    isSelectable = false;
                    openHashTag(mentionedTag);
                } else if (mentionType != null && mentionType.equals("mentionedGroupsMap")) {
                    isSelectable = false;
                    // A group id equal to emptyText opens nothing. A null id throws, and the catch
                    // below logs it.
                    if (!mentionedGroupId.equalsIgnoreCase(emptyText)) {
                        openGroupTab(pageUrl, mentionedGroupId, contentId);
                    }
                } else if (mentionType != null && mentionType.equals("shareMentionedGroupsMap")) {
                    if (!shareGroupId.equalsIgnoreCase(emptyText)) {
                        openGroupTab(pageUrl, shareGroupId, contentId);
                    }
                } else if (mentionType != null && (mentionType.equalsIgnoreCase("poll") || mentionType.equalsIgnoreCase("status"))) {
                    Intent intent = new Intent(getContext(BlogPostAdapter.this), ForumDetailActivity.class);
                    intent.putExtra("viewType", "Details");
                    intent.putExtra("streamId", streamId);
                    intent.putExtra("singleStreamType", "My feed");
                    getContext(BlogPostAdapter.this).startActivity(intent);
                    ((Activity) getContext(BlogPostAdapter.this)).overridePendingTransition(AnimIds.pageTransition, AnimIds.pageTransition);


                } else if (mentionType != null && mentionType.equalsIgnoreCase("username")) {
                    // "-1" is also treated as having no user to open.
                    if (!streamId.equalsIgnoreCase(emptyText) && !streamId.equalsIgnoreCase("-1")) {
                        openUserProfile(streamId, contentId, textView);
                    }
                } else if (mentionType != null && mentionType.equalsIgnoreCase("mentionedUsersMap")) {
                    openUserProfile(mentionedUserId, contentId, textView);

                } else if (mentionType != null && mentionType.equalsIgnoreCase("group")) {
                    if (!streamId.equalsIgnoreCase(emptyText)) {
                        openGroupTab(pageUrl, streamId, contentId);
                    }

                } else if (mentionType != null && mentionType.equalsIgnoreCase("count") && getContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                    ((ForumDetailActivity) getContext(BlogPostAdapter.this)).showLikedList(streamId, pageUrl);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            // super is not called, so the span also skips ClickableSpan's link colour and keeps
            // the surrounding text colour.
            ds.setUnderlineText(false); // set to false to remove underline
        }
    }

    public class ScriptBridge
    {
        @JavascriptInterface public void copyCodeText(String copyText)
        {
            // Blank text is ignored: nothing is copied and no toast is shown.
            if(!TextUtils2.isBlank(copyText))
            {
                try {

                    ClipboardManager clipboard = (ClipboardManager) getContext(BlogPostAdapter.this).getSystemService(getContext(BlogPostAdapter.this).CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("copy", copyText);
                    clipboard.setPrimaryClip(clip);
                    AppUtils appUtil = new AppUtils();
                    UiHelper.showShortToast(appUtil.localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.copiedToClipboard));
                }
                catch(Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                }

            }
        }

        @JavascriptInterface public void loadImg(String jsonUrlArray)
        {
            // Payloads that do not start with "{" are ignored.
            if (jsonUrlArray.startsWith("{"))
                try {
                    JSONObject posObj = new JSONObject(jsonUrlArray);
                    String src = posObj.optString("currentImgUrl", "");

                    // Only the first entry is checked, so it decides whether fileIds are filled in
                    // for the whole array.
                    if (posObj.has("imgArray") && posObj.getJSONArray("imgArray").length() > 0 && !posObj.getJSONArray("imgArray").getJSONObject(0).has("fileId")) {
                        for (int i = 0; i < posObj.getJSONArray("imgArray").length(); i++) {
                            JSONObject fileObj = posObj.getJSONArray("imgArray").getJSONObject(i);
                            if (!TextUtils2.isBlank(fileObj.optString("src", ""))) {
                                Uri uri = Uri.parse(fileObj.getString("src"));
                                // For example, a src ending in "?fileId=abc" gets fileId "abc" and
                                // a downloadUrl from getFileViewUrl("abc", false). Entries whose
                                // src has no fileId parameter stay unchanged.
                                if (uri.getQueryParameter("fileId") != null) {
                                    String fileId = uri.getQueryParameter("fileId");
                                    String imgPath = PulseApi.getFileViewUrl(fileId, false);
                                    posObj.getJSONArray("imgArray").getJSONObject(i).put("fileId", fileId);
                                    posObj.getJSONArray("imgArray").getJSONObject(i).put("downloadUrl", imgPath);
                                }
                            }
                        }
                    }

                    JSONArray jsonArray = posObj.optJSONArray("imgArray");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Locates the tapped image's URL within the array so the viewer starts
                        // there.
                        int position = findSrcPosition(src, jsonArray);
                        ImageGridBinder imagePreview = new ImageGridBinder((Activity) getContext(BlogPostAdapter.this));
                        // The last argument is false for images; loadVideo passes true.
                        imagePreview.openImageViewer(jsonArray, position, null, false);
                    }

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }

        }

        @JavascriptInterface public void loadVideo(String jsonUrlArray)
        {
            if (jsonUrlArray.startsWith("{"))
                try {
                    JSONObject posObj = new JSONObject(jsonUrlArray);
                    String src = posObj.optString("currentVideoUrl", "");
                    JSONArray jsonArray = posObj.optJSONArray("videoArray");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        int position = findSrcPosition(src, jsonArray);
                        ImageGridBinder imagePreview = new ImageGridBinder((Activity) getContext(BlogPostAdapter.this));
                        imagePreview.openImageViewer(jsonArray, position, null, true);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }

        }
    }

}

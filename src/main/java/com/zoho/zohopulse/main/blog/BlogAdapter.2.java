package com.zoho.zohopulse.main.blog;

import app.decor.RichTextBuilder;
import app.callback.ResponseCallback2;

import app.util.DimenUtils;
import app.util.ExceptionLogger;
import app.util.MessageRenderer;
import app.util.NetworkUtils;
import app.util.StringResolver;
import app.util.StringUtils;
import app.util.UiHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import app.res.BoolIds;
import app.res.ColorIds;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.network3.ApiClient;
import app.network3.DownloadCallback;
import app.network3.PulseApi;

public class BlogAdapter extends RecyclerView.Adapter {

    RichTextBuilder actionListener;
    private JSONObject cachedObject;
    MessageRenderer actionHelper;
    RecyclerView recyclerView;

    private ResponseCallback2 likeCallback = null;
    String emptyText = "";

    boolean isBusy = false;
    private Context context;
    JSONArray items;

    public void bindFooter(final PostViewHolder holder, final JSONObject object, final int position)
    {
        try
        {
            bindCommentActions(holder, object, position);
            bindMustRead(holder, object);
            if (object.optBoolean("canLike", true))
            {
                holder.likeLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.likeLayout.setVisibility(View.GONE);
            }
            bindViewCount(holder, object);
            bindPrivateComments(holder, object, position);
            bindCommentButton(holder, object, position);
            bindFooterDetails(holder, object, position);
            if (!object.optBoolean("allowFooter", false) && !object.optBoolean("canLike")
                    && !object.optBoolean("canComment"))
            {
                if (object.has("type") && object.getString("type").equalsIgnoreCase("BLOG"))
                {
                    // Blog posts still show the footer when they have counts to display
                    if (object.optInt("commenttvNo", 0) == 0 && object.optInt("thumbtvNo", 0) == 0)
                    {
                        holder.footerLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        holder.footerLayout.setVisibility(View.VISIBLE);
                    }
                    holder.footerActions.setVisibility(View.GONE);
                }
                else
                {
                    holder.footerLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.footerLayout.setVisibility(View.VISIBLE);
            }
            ArrayList<String> options = new ArrayList<>();
            if (object.optBoolean("canShare", false))
            {
                options.add(new StringResolver().getString(context, StringIds.share));
            }
            if (object.optBoolean("canAddTask", false))
            {
                options.add(new StringResolver().getString(context, StringIds.addTask));
            }
            if (options.size() > 1)
            {
                holder.optionsIcon.setTag(ViewIds.tagAction, "showpopup");
                holder.optionsIcon.setVisibility(View.VISIBLE);
                holder.optionsIcon.setImageResource(DrawableIds.moreOptions);
            }
            else if (options.size() == 1)
            {
                holder.optionsIcon.setVisibility(View.VISIBLE);
                if (object.optBoolean("canAddTask", false))
                {
                    holder.optionsIcon.setTag(ViewIds.tagAction, "addtask");
                    holder.optionsIcon.setImageResource(DrawableIds.addTask);
                }
                else if (object.optBoolean("canShare", false))
                {
                    holder.optionsIcon.setTag(ViewIds.tagAction, "sharepost");
                    holder.optionsIcon.setImageResource(DrawableIds.share);
                }
                else
                {
                    holder.optionsIcon.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.optionsIcon.setVisibility(View.GONE);
            }
            holder.optionsIcon.setTag(ViewIds.tagObject, buildMenuOptions(object, position));
            holder.optionsIcon.setTag(ViewIds.tagPosition, Integer.valueOf(position));
            if (buildMenuOptions(object, position).size() == 0)
            {
                holder.optionsIcon.setVisibility(View.GONE);
            }
            else
            {
                holder.optionsIcon.setVisibility(View.VISIBLE);
            }
            holder.optionsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try
                    {
                        // Throws when the position tag is missing or malformed
                        Integer.parseInt(view.getTag(ViewIds.tagPosition).toString());
                        if (view.getTag(ViewIds.tagAction).toString().equalsIgnoreCase("showpopup"))
                        {
                            BlogAdapter.this.showOptionsPopup(view);
                        }
                    }
                    catch (Exception e)
                    {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void bindCommentView(final PostViewHolder holder, final JSONObject object, final int position)
    {
        try
        {
            if (object.has("viewType") && (object.getInt("viewType") == 16 || object.getInt("viewType") == 17))
            {
                holder.commentLayout.setVisibility(View.VISIBLE);
                String imageUrl;
                if (object.has("imgstream"))
                {
                    imageUrl = object.getString("imgstream");
                }
                else
                {
                    imageUrl = "";
                }
                holder.avatarImage.setTag(ViewIds.tagPosition, Integer.valueOf(position));
                holder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
                holder.avatarImage.setOnClickListener(view -> BlogAdapter.this.openAuthorProfile(view));
                if (object.optBoolean("isGuest", false))
                {
                    holder.avatarImage.setVisibility(View.GONE);
                    holder.guestAvatar.setVisibility(View.VISIBLE);
                }
                else if (!StringUtils.isBlank(object.optString("authorId", ""))
                        && !object.optString("authorId", "").equalsIgnoreCase("-1") && !StringUtils.isBlank(imageUrl))
                {
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.guestAvatar.setVisibility(View.GONE);
                    PulseApi.loadImage(imageUrl, holder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, new DownloadCallback() {
                        @Override
                        public void onLoaded() {}

                        @Override
                        public void onFailed() {
                            holder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
                        }
                    }, false);
                }
                else
                {
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    holder.guestAvatar.setVisibility(View.GONE);
                    holder.avatarImage.setImageResource(DrawableIds.defaultAvatar);
                }
                if (object.has("guest_bgcolor"))
                {
                    holder.guestAvatar.setBackgroundColor(Color.parseColor("#" + object.getString("guest_bgcolor")));
                }
                else
                {
                    holder.guestAvatar.clearColorFilter();
                }
                if (object.has("postProfileReason"))
                {
                    holder.authorName.setText(buildSpannableText(position, object.has("postProfileReason") ? object.getString("postProfileReason") : "",
                            object, false));
                }
                else
                {
                    holder.authorName.setText(object.has("namestream") ? object.getString("namestream") : "");
                }
                holder.authorName.setMovementMethod(LinkMovementMethod.getInstance());
                holder.dateView.setText(object.has("datestream") ? object.getString("datestream") : "");
                bindCommentActions(holder, object, position);
                bindCommentButtons(holder, object, position);
                if (object.getInt("viewType") != 16 && object.getInt("viewType") != 17 || !object.has("canDelete")
                        || !object.getBoolean("canDelete"))
                {
                    holder.deleteIcon.setVisibility(View.GONE);
                }
                else
                {
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                }
                holder.deleteIcon.setTag(ViewIds.tagPosition, Integer.valueOf(position));
                holder.deleteIcon.setOnClickListener(view -> BlogAdapter.this.onItemClick(view));
                // The last row has no trailing separators
                if (position == getItemCount() - 1)
                {
                    holder.bottomSpacer.setVisibility(View.GONE);
                    holder.bottomDivider.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.commentLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setItems(JSONArray items)
    {
        try
        {
            this.items = items;
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void bindContent(final PostViewHolder holder, final JSONObject object, final int position)
    {
        try
        {
            if (object.has("htmlContent") && new JSONArray(object.getString("htmlContent").trim()).length() > 0)
            {
                holder.bodyContent.setVisibility(View.VISIBLE);
                View customView = holder.customMessageLayout;
                if (customView != null)
                {
                    customView.setVisibility(View.GONE);
                }
                if (context instanceof ForumDetailActivity)
                {
                    holder.seeMoreText.setVisibility(View.GONE);
                    holder.bodyContent.setMaxLines(Integer.MAX_VALUE);
                }
                holder.bodyContent.setVisibility(View.VISIBLE);
                if (actionListener == null)
                {
                    actionListener = new RichTextBuilder();
                }
                boolean isComment;
                try
                {
                    if (items.getJSONObject(holder.l()).optInt("viewType", -1) == 16
                            || items.getJSONObject(holder.l()).optInt("viewType", -1) == 17 || items.getJSONObject(holder.l())
                            .has("PROF_TYPE")
                            && items.getJSONObject(holder.l()).getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT")
                            || items.getJSONObject(holder.l()).has("commentId"))
                    {
                        isComment = true;
                    }
                    else
                    {
                        isComment = false;
                    }
                }
                catch (Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                    isComment = false;
                }
                holder.bodyContent.setOnLongClickListener(view -> isTouchAllowed(view));
                holder.bodyContent.setText(actionListener.build(object.getJSONArray("htmlContent"), holder.bodyContent, getItemHeight(holder.l()), isComment, context, this, "",
                        object.optJSONObject("userDetails")), TextView.BufferType.SPANNABLE);
                holder.bodyContent.invalidate();
                try
                {
                    if (!(context instanceof ForumDetailActivity) && !isCommentItem(object))
                    {
                        int lineCount = holder.bodyContent.getLineCount();
                        // Not laid out yet, measure to get a line count
                        if (lineCount == 0)
                        {
                            holder.bodyContent.measure(0, 0);
                            lineCount = holder.bodyContent.getLineCount();
                        }
                        if (lineCount > 5 && (!object.has("seemorehide") || !object.getBoolean("seemorehide")))
                        {
                            holder.seeMoreText.setVisibility(View.VISIBLE);
                            holder.bodyContent.setMaxLines(5);
                        }
                        else
                        {
                            holder.seeMoreText.setVisibility(View.GONE);
                            holder.bodyContent.setMaxLines(Integer.MAX_VALUE);
                        }
                    }
                    else
                    {
                        holder.seeMoreText.setVisibility(View.GONE);
                        holder.bodyContent.setMaxLines(Integer.MAX_VALUE);
                    }
                }
                catch (Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                }
                if (holder.bodyContent.getText().toString().trim().length() == 0)
                {
                    holder.bodyContent.setVisibility(View.GONE);
                    holder.seeMoreText.setVisibility(View.GONE);
                    return;
                }
                holder.bodyContent.setTag(Integer.valueOf(position));
                holder.bodyContent.setMovementMethod(LinkMovementMethod.getInstance());
                holder.seeMoreText.setTag(ViewIds.tagPosition, Integer.valueOf(position));
                holder.seeMoreText.setTag(ViewIds.tagObject, holder.bodyContent);
                holder.seeMoreText.setOnClickListener(view -> BlogAdapter.this.expandText(view));
                if (object.has("viewType") && (object.getInt("viewType") == 16 || object.getInt("viewType") == 17))
                {
                    holder.bodyContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.summaryTextSize));
                    holder.bodyContent.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.summaryLineSpacing),
                            context.getResources().getDisplayMetrics()), 1.0F);
                }
                else
                {
                    holder.bodyContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.postTextSize));
                    holder.bodyContent.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.postLineSpacing),
                            context.getResources().getDisplayMetrics()), 1.0F);
                }
            }
            else if (object.has("customMessageContent") && object.getJSONObject("customMessageContent").length() > 0)
            {
                holder.bodyContent.setVisibility(View.GONE);
                holder.seeMoreText.setVisibility(View.GONE);
                holder.customMessageLayout.setVisibility(View.VISIBLE);
                if (actionHelper == null)
                {
                    actionHelper = new MessageRenderer();
                }
                actionHelper.render(context, object.getJSONObject("customMessageContent"), holder.customMessageLayout, this, isCommentItem(object));
                try
                {
                    holder.customMessageLayout.measure(0, 0);
                    int measuredHeight = holder.customMessageLayout.getMeasuredHeight();
                    // Collapse custom messages taller than 300dp
                    if (DimenUtils.pxToDp(context, measuredHeight) > 300
                            && (!object.has("seemorehide") || !object.getBoolean("seemorehide")))
                    {
                        setViewSize(holder.customMessageLayout, -1, DimenUtils.dpToPx(context, 300));
                        holder.seeMoreCustom.setVisibility(View.VISIBLE);
                        holder.seeMoreCustom.setOnClickListener(view -> BlogAdapter.this.hideSeeMore(holder, view));
                    }
                    else
                    {
                        setViewSize(holder.customMessageLayout, -1, -2);
                        holder.seeMoreCustom.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                }
            }
            else
            {
                holder.bodyContent.setVisibility(View.GONE);
                holder.seeMoreText.setVisibility(View.GONE);
                holder.customMessageLayout.setVisibility(View.GONE);
                holder.seeMoreCustom.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void toggleLike(String url, String params, final PostViewHolder holder, final JSONObject object, final int position, final View view)
    {
        try
        {
            ApiClient apiClient = new ApiClient();
            if (NetworkUtils.isConnected(context))
            {
                likeCallback = new ResponseCallback2() {
                    @Override
                    public void onFailure(String message) {
                        view.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try
                        {
                            view.setEnabled(true);
                            if (!response.has("likeStream") && !response.has("likeComment"))
                            {
                                if (response.has("unlikeStream") || response.has("unlikeComment"))
                                {
                                    JSONObject result;
                                    boolean isStream;
                                    if (response.has("unlikeStream"))
                                    {
                                        result = response.getJSONObject("unlikeStream");
                                        isStream = true;
                                    }
                                    else
                                    {
                                        result = response.getJSONObject("unlikeComment");
                                        isStream = false;
                                    }
                                    if (result != null && result.has("result")
                                            && result.getString("result").equalsIgnoreCase("success"))
                                    {
                                        if (result.has("likes"))
                                        {
                                            int length = result.getJSONArray("likes").length();
                                            object.put("thumbtvNo", length);
                                        }
                                        else if (result.has("likeCount"))
                                        {
                                            int likeCount = result.optInt("likeCount");
                                            object.put("thumbtvNo", likeCount);
                                        }
                                        else
                                        {
                                            object.put("thumbtvNo", 0);
                                        }
                                        BlogAdapter.this.updateReactions(result, object, position, isStream, holder);
                                    }
                                }
                            }
                            else
                            {
                                JSONObject result;
                                boolean isStream;
                                if (response.has("likeStream"))
                                {
                                    result = response.getJSONObject("likeStream");
                                    isStream = true;
                                }
                                else
                                {
                                    result = response.getJSONObject("likeComment");
                                    isStream = false;
                                }
                                if (result != null && result.has("result")
                                        && result.getString("result").equalsIgnoreCase("success"))
                                {
                                    if (!object.optBoolean("liketv"))
                                    {
                                        object.put("liketv", true);
                                        if (result.has("likes"))
                                        {
                                            int length = result.getJSONArray("likes").length();
                                            object.put("thumbtvNo", length);
                                        }
                                        else if (result.has("likeCount"))
                                        {
                                            int likeCount = result.optInt("likeCount");
                                            object.put("thumbtvNo", likeCount);
                                        }
                                    }
                                    BlogAdapter.this.updateReactions(result, object, position, isStream, holder);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
                apiClient.sendRequest(context, url, params, likeCallback);
            }
            else
            {
                view.setEnabled(true);
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
            view.setEnabled(true);
        }
    }

    public void bindAttachments(PostViewHolder holder, JSONObject object, int position, View view)
    {
        LinearLayout layout = (LinearLayout) view;
        CustomTextView attachmentLabel = (CustomTextView) layout.getChildAt(0);
        LinearLayout attachmentContainer = (LinearLayout) layout.getChildAt(1);
        if (object.has("attachments"))
        {
            try
            {
                if (object.getJSONArray("attachments").length() > 0)
                {
                    layout.setVisibility(View.VISIBLE);
                    attachmentContainer.setVisibility(View.VISIBLE);
                    attachmentContainer.removeAllViews();
                    attachmentLabel.setVisibility(View.VISIBLE);
                    addAttachments(holder, object, position, attachmentContainer);
                }
                else
                {
                    layout.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
        }
        else
        {
            layout.setVisibility(View.GONE);
            attachmentContainer.setVisibility(View.GONE);
        }
    }

    public void setupWebView(final PostViewHolder holder)
    {
        holder.webView.setOnLongClickListener(BlogAdapter::isInteractionAllowed);
        holder.webView.setLongClickable(AppController.allowCopy);
        PulseApi.appendAgentToWebView(holder.webView, holder.webView.getSettings());
        holder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                try
                {
                    holder.progressBar.setVisibility(View.GONE);
                }

                catch (Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                try
                {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.webView.loadUrl("file:///android_asset/myerrorpage.html");
                }
                catch (Exception ex)
                {
                    ExceptionLogger.logThrowable(ex);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = null;
                try {
                    if (request != null)
                    {
                        response = PulseApi.interceptRequest(request.getUrl().toString());
                    }
                    return response;
                } catch (Exception e) {
                    try {
                        ExceptionLogger.logThrowable(e);
                    }
                    catch (Exception ex)
                    {
                        ExceptionLogger.logThrowable(ex);
                        return super.shouldInterceptRequest(view, request);
                    }
                }
                return response;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                new UiHelper(view.getContext()).openUrl(url, (Activity) getContext(BlogAdapter.this));
                return true;
            }

        });
    }

    public void bindHtmlContent(final PostViewHolder holder, final JSONObject cachedObject, final int position)
    {
        try
        {
            holder.webView.setVisibility(View.VISIBLE);
            @SuppressLint("SetJavaScriptEnabled") WebSettings webSettings = holder.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            holder.webView.addJavascriptInterface(new ScriptBridge(), "JSIf");
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            PulseApi.appendAgentToWebView(holder.webView, webSettings);
            holder.webView.setOnTouchListener((view, event) -> BlogAdapter.this.onHolderTouch(holder, view, event));
            if (cachedObject.has("htmlContent"))
            {
                boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0;
                String jsData = "<html><head><link type='text/css'  rel='stylesheet' href='file:///android_asset/style.css' /><script type='text/javascript'>                       function sendImgs(img)             {                 var imgs = document.getElementsByTagName(\"img\");                 var obj = {}; \n                 obj.currentImgUrl = img.getAttribute('src'); \n                 var imgArray = []; \n                 for(var i=0;i<imgs.length;i++){ \n                     var newImg = imgs[i];var imgObj = {}; \n                     imgObj.src = newImg.getAttribute('src'); \n                     if(newImg.getAttribute('alt')!=null&&newImg.getAttribute('alt').endsWith(\".gif\")){                     imgObj.contentType=\"gif\";}\n                     imgObj.name = newImg.getAttribute('alt'); \n                     imgObj.frame = \"{{\"+newImg.offsetLeft+\",\"+newImg.offsetTop+\"},{\"+newImg.width+\",\"+newImg.height+\"}}\";                     imgObj.top = newImg.offsetTop; \n                     imgObj.height = newImg.height; \n                     imgObj.width = newImg.width; \n                     imgArray.push(imgObj) \n                 }                 obj.imgArray = imgArray; JSIf.loadImg(JSON.stringify(obj));             }                      function imgHeight()                      {                 var imgs = document.getElementsByTagName(\"img\");                 for(var i=0;i<imgs.length;i++){ \n                 var newImg = imgs[i];                 if(newImg.getAttribute('height')!=null&&newImg.getAttribute('height')<24){                     newImg.style.height=newImg.getAttribute('height')+'px';                    }                 }}                      function sendVideo(video)             {                 var videoMainObj = {}; \n                 videoMainObj.currentVideoUrl = video.getAttribute('src'); \n                 videoMainObj.contentType = video.getAttribute('contentType'); \n                 var videoArray = []; \n                 var videoObj = {}; \n                 videoObj.src = video.getAttribute('src'); \n                 videoObj.contentType = video.getAttribute('contentType'); \n                 videoArray.push(videoObj) \n                 videoMainObj.videoArray = videoArray; JSIf.loadVideo(JSON.stringify(videoMainObj));             }function copyCodeText(copyEle){var codeCont=copyEle.nextSibling;var textToCopy=codeCont.textContent;console.log(textToCopy);JSIf.copyCodeText(textToCopy);}   </script></head><body>";

                jsData = jsData.replaceFirst("file:///android_asset/style.css", cachedObject.getString("cssURL"));

                if (isRtl)
                {
                    jsData = jsData.replaceFirst("<html>", "<html dir='rtl'>").replaceAll("zc-editorCodeCont", "zc-editorCodeCont zc-rtl");
                }

                if (context.getResources().getBoolean(BoolIds.categoryCss))
                {
                    String background = StringResolver.getColorHex(context, ColorIds.categoryBg);
                    if (!StringUtils.isBlank(background))
                    {
                        if (background.length() > 7)
                        {
                            background = background.substring(background.length() - 6);
                        }
                    }

                }

                //Below if condition is logic for blocking 'copy code' option
                if (!AppController.allowCopy && cachedObject.optJSONArray("htmlContent").length() > 0)
                {
                    String s = cachedObject.optJSONArray("htmlContent").getJSONObject(0).getString("text").replaceAll("<span class='zc-copyText ci-copy' purpose='copyCode'>Copy</span>", "");
                    cachedObject.optJSONArray("htmlContent").getJSONObject(0).put("text", s);
                }

                String data = jsData + (cachedObject.optJSONArray("htmlContent").length() > 0 ? cachedObject.optJSONArray("htmlContent").getJSONObject(0).getString("text").replaceAll("purpose='copyCode'", "purpose='copyCode' onClick='copyCodeText(this)'").replace("<img ", "<img onload=imgHeight() onclick='sendImgs(this)' ").replace("<video ","<video  onclick='sendVideo(this)' onplay='sendVideo(this)' ") + "</body></html>" : "");
                holder.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
            setupWebView(holder);

            if (cachedObject.has("viewType") && cachedObject.getInt("viewType") != 16 && cachedObject.getInt("viewType") != 17)
            {
                if (cachedObject.has("title"))
                {
                    holder.webLabel.setText(cachedObject.getString("title"));
                    holder.webLabel.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.webLabel.setVisibility(View.GONE);
                }
                holder.webView.setBackgroundColor(context.getResources().getColor(ColorIds.postBg, null));

                if (cachedObject.has("categories") && cachedObject.getJSONArray("categories").length() > 0)
                {
                    holder.flexTagsLayout.setVisibility(View.VISIBLE);
                    holder.flexTagsLayout.removeAllViews();
                    addCategories(cachedObject, holder.flexTagsLayout);
                }
                else
                {
                    holder.flexTagsLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.webView.setBackgroundColor(context.getResources().getColor(ColorIds.summaryBg, null));
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
}

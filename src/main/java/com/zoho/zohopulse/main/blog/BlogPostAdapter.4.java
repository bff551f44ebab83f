package com.zoho.zohopulse.main.blog;

import app.decor.ReactionPopup;

import app.decor.RichTextBuilder;

import listener.StreamActionListener;

import util.StringUtils;
import app.util.SnackbarHelper;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.main.mandatoryReadPost.MandatoryReadUsersList;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import app.res.ResourceIds;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.network3.PulseApi;
import app.network3.ImageGridBinder;
import app.network3.DownloadCallback;

public class BlogPostAdapter extends RecyclerView.Adapter {
    public static JSONObject sLastObject;
    RichTextBuilder actionListener;
    StreamActionListener adapterListener;
    PopupWindow popupWindow;
    String emptyText = "";
    boolean isBusy = false;
    private Context context;
    JSONArray items;
    private JSONObject cachedObject;
    String mCurrentStreamId;

    public void bindImages(PostViewHolder holder, int position, JSONObject currentObject, View galleryLayoutContainer) {
        try {
            if ((currentObject.has("streamImages") && !currentObject.getString("streamImages").equals("") && new JSONArray(currentObject.getString("streamImages")).length() > 0) ||
                    (currentObject.has("images") && !currentObject.getString("images").equals("") && new JSONArray(currentObject.getString("images")).length() > 0)) {
                galleryLayoutContainer.setVisibility(View.VISIBLE);
                boolean isCompact = isCommentItem(currentObject);
                try {
                    LinearLayout contentContainer = (LinearLayout) ((LinearLayout) galleryLayoutContainer).getChildAt(0);
                    if (currentObject.has("streamImages")) {
                        ImageGridBinder binder = new ImageGridBinder((Activity) context, isCompact);
                        binder.bindImages(currentObject.getJSONArray("streamImages"), contentContainer);
                    } else if (currentObject.has("images")) {
                        ImageGridBinder binder = new ImageGridBinder((Activity) context, isCompact);
                        binder.bindImages(currentObject.getJSONArray("images"), contentContainer);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }

            } else {
                galleryLayoutContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public void W(RecyclerView.ViewHolder holder) {
        releaseHolder((PostViewHolder) holder);
    }

    public void bindQualifyReason(PostViewHolder holder, JSONObject currentObject, int position) {
        try {
            holder.topRelativeLayout.setVisibility(View.VISIBLE);
            holder.spacerView.setVisibility(View.VISIBLE);
            if (context instanceof ForumDetailActivity) {
                holder.topRelativeLayout.setVisibility(View.GONE);
                holder.spacerView.setVisibility(View.GONE);
            } else if (currentObject.has("qualifyReason")) {
                holder.topRelativeLayout.setVisibility(View.VISIBLE);
                String qualifyText = "";
                if (currentObject.has("qualifyingText")) {
                    qualifyText = currentObject.getString("qualifyingText");
                }
                JSONObject sourceObject = items.getJSONObject(holder.l());
                holder.viewsLabel.setText(buildSpannableText(position, qualifyText, sourceObject, true), TextView.BufferType.SPANNABLE);
                holder.viewsLabel.setTag(position);
                holder.viewsLabel.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.topRelativeLayout.setVisibility(View.GONE);
                holder.spacerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void updateReactions(JSONObject reactionObject, JSONObject targetObject, int position, boolean wasRemote, RecyclerView.ViewHolder holder) {

        try {
            String reactionType = "";
            if (reactionObject.has("reactionType")) {
                reactionType = reactionObject.getString("reactionType");
                targetObject.put("reactionType", reactionType);
            } else if (targetObject.has("reactionType")) {
                targetObject.remove("reactionType");
            }

            if (reactionObject.has("reactions")) {
                JSONArray reactions = new JSONArray(reactionObject.getString("reactions"));
                if (reactions.length() > 0) {
                    ((PostViewHolder) holder).listLayout.setVisibility(View.VISIBLE);
                    ReactionPopup.populateSummary(reactions, ((PostViewHolder) holder).listLayout, context);
                }
                targetObject.put("reactions", reactions);
            } else if (targetObject.has("reactions")) {
                targetObject.remove("reactions");
                ((PostViewHolder) holder).listLayout.removeAllViews();
                ((PostViewHolder) holder).listLayout.invalidate();
            }

            if (position >= 0 && position < items.length()) {
                items.put(position, targetObject);
            }

            if (!wasRemote) {
                if (TextUtils.isEmpty(reactionType)) {
                    ((PostViewHolder) holder).eventLabel.setText(new AppUtils().localizeModuleNames(context, ResourceIds.defaultReactionLabel));
                    ((PostViewHolder) holder).eventLabel.setTextColor(AppUtils.getColorSafe(context, ResIdsGroupD.defaultReactionColor));
                } else if (!StringUtils.isBlank(reactionType) && !reactionType.equals("null")) {
                    ((PostViewHolder) holder).eventLabel.setText(reactionType.equalsIgnoreCase("like") ? new AppUtils().localizeModuleNames(context, ResourceIds.likeLabel) : AppUtils.capitalize(reactionType.toLowerCase()));
                    ((PostViewHolder) holder).eventLabel.setTextColor(ReactionPopup.getReactionLabelId(reactionType, context));
                } else {
                    ((PostViewHolder) holder).eventLabel.setText(new AppUtils().localizeModuleNames(context, ResourceIds.likeLabel));
                    ((PostViewHolder) holder).eventLabel.setTextColor(ReactionPopup.getReactionLabelId("LIKE", context));
                }
            }

            if (targetObject.optBoolean("isPinnedComment", false)) {
                String pinnedCommentId = targetObject.optString("id", "");
                int visibleIndex = findIndexById(pinnedCommentId, position);
                if (visibleIndex != -1) {
                    items.getJSONObject(visibleIndex).put("reactionType", targetObject.optString("reactionType", ""));
                    items.getJSONObject(visibleIndex).put("reactions", targetObject.optJSONArray("reactions"));
                    items.getJSONObject(visibleIndex).put("liketv", targetObject.optBoolean("liketv", false));
                    items.getJSONObject(visibleIndex).put("thumbtvNo", targetObject.optInt("thumbtvNo", 0));
                    items.getJSONObject(visibleIndex).put("likes", targetObject.optJSONArray("likes"));
                    notifyCommentChanged(visibleIndex);
                }
                if (adapterListener != null) {
                    if (targetObject.optBoolean("isPinnedList", false)) {
                        adapterListener.onItemReset(items.getJSONObject(visibleIndex), visibleIndex);
                        adapterListener.onItemUpdated(targetObject, position);
                    } else {
                        adapterListener.onItemReset(targetObject, position);
                        adapterListener.onItemUpdated(items.getJSONObject(visibleIndex), visibleIndex);
                    }
                }
            }
            bindCommentActions((PostViewHolder) holder, targetObject, ((PostViewHolder) holder).l());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void bindTranslation(PostViewHolder holder, JSONObject currentObject) {
        try {
            if (currentObject.has("translatedContent")) {
                boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0;

                String htmlTemplate = "<html><head><link type='text/css'  rel='stylesheet' href='file:///android_asset/style.css' /><script type='text/javascript'>                       function sendImgs(img)             {                 var imgs = document.getElementsByTagName(\"img\");                 var obj = {}; \n                 obj.currentImgUrl = img.getAttribute('src'); \n                 var imgArray = []; \n                 for(var i=0;i<imgs.length;i++){ \n                     var newImg = imgs[i];var imgObj = {}; \n                     imgObj.src = newImg.getAttribute('src'); \n                     if(newImg.getAttribute('alt')!=null&&newImg.getAttribute('alt').endsWith(\".gif\")){                     imgObj.contentType=\"gif\";}\n                     imgObj.name = newImg.getAttribute('alt'); \n                     imgObj.frame = \"{{\"+newImg.offsetLeft+\",\"+newImg.offsetTop+\"},{\"+newImg.width+\",\"+newImg.height+\"}}\";                     imgObj.top = newImg.offsetTop; \n                     imgObj.height = newImg.height; \n                     imgObj.width = newImg.width; \n                     imgArray.push(imgObj) \n                 }                 obj.imgArray = imgArray; JSIf.loadImg(JSON.stringify(obj));             }                      function imgHeight()                      {                 var imgs = document.getElementsByTagName(\"img\");                 for(var i=0;i<imgs.length;i++){ \n                 var newImg = imgs[i];                 if(newImg.getAttribute('height')!=null&&newImg.getAttribute('height')<24){                     newImg.style.height=newImg.getAttribute('height')+'px';                    }                 }}                      function sendVideo(video)             {                 var videoMainObj = {}; \n                 videoMainObj.currentVideoUrl = video.getAttribute('src'); \n                 videoMainObj.contentType = video.getAttribute('contentType'); \n                 var videoArray = []; \n                 var videoObj = {}; \n                 videoObj.src = video.getAttribute('src'); \n                 videoObj.contentType = video.getAttribute('contentType'); \n                 videoArray.push(videoObj) \n                 videoMainObj.videoArray = videoArray; JSIf.loadVideo(JSON.stringify(videoMainObj));             }function copyCodeText(copyEle){var codeCont=copyEle.nextSibling;var textToCopy=codeCont.textContent;console.log(textToCopy);JSIf.copyCodeText(textToCopy);}   </script></head><body>"
                        .replaceFirst("file:///android_asset/style.css", currentObject.getString("cssURL"));

                if (isRTL) {
                    htmlTemplate = htmlTemplate.replaceFirst("<html>", "<html dir='rtl'>").
                            replaceAll("zc-editorCodeCont", "zc-editorCodeCont zc-rtl");
                }

                if (!AppController.copyCodeEnabled && currentObject.has("translatedContent")) {
                    String html = currentObject.getString("translatedContent");
                    String modifyString = html.replaceAll("<span class='zc-copyText ci-copy' purpose='copyCode'>Copy</span>", "");
                    currentObject.put("translatedContent", modifyString);
                }

                String template = htmlTemplate + (currentObject.optString("translatedContent").length() > 0 ? currentObject.getString("translatedContent").replaceAll("purpose='copyCode'", "purpose='copyCode' onClick='copyCodeText(this)'").replace("<img ", "<img  onclick='sendImgs(this)' ").replace("<video ", "<video  onclick='sendVideo(this)' onplay='sendVideo(this)' ") + "</body></html>" : "");
                holder.webView.loadDataWithBaseURL(null, template, "text/html", "UTF-8", null);
            }

            setupWebView(holder);

            if (currentObject.has("translatedTitle")) {
                holder.webLabel.setText(currentObject.getString("translatedTitle"));
                holder.webLabel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void bindComment(PostViewHolder holder, JSONObject currentObject, int position) {
        try {

            if (holder.quoteLayout != null) {
                holder.setViewEnabled(holder.rootLayout, true);
                holder.rootLayout.setEnabled(true);
                holder.rootLayout.setClickable(true);
            }

            holder.profileLayout.setVisibility(View.VISIBLE);
            if (currentObject.has("isBookmarked") && currentObject.getBoolean("isBookmarked")) {
                holder.pinIcon.setVisibility(View.VISIBLE);
            } else {
                holder.pinIcon.setVisibility(View.GONE);
            }

            if (currentObject.has("isMustRead") && currentObject.getBoolean("isMustRead")) {
                holder.badgeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.badgeLabel.setVisibility(View.GONE);
            }
            if (currentObject.has("mustReadPostViewCount")) {
                holder.tipLabel.setVisibility(View.VISIBLE);
                holder.tipLabel.setText(new AppUtils().localizeModuleNames(context, ResourceIds.mustReadViewsLabel)+" : " + currentObject.optString("mustReadPostViewCount"));

                holder.tipLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mustReadIntent = new Intent(getContext(BlogPostAdapter.this), MandatoryReadUsersList.class);
                        mustReadIntent.putExtra("streamId", currentObject.optString("id"));
                        getContext(BlogPostAdapter.this).startActivity(mustReadIntent);
                    }
                });
            } else {
                holder.tipLabel.setVisibility(View.GONE);
            }

            holder.profileAvatar.setImageResource(DrawableIds.defaultAvatar);
            String profileImageUrl = "";
            if (currentObject.has("imgstream")) {
                profileImageUrl = currentObject.getString("imgstream");
            }
            if (!StringUtils.isBlank(profileImageUrl)) {
                PulseApi.loadImageWithFallback(profileImageUrl, holder.profileAvatar, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, new DownloadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {
                        holder.profileAvatar.setImageResource(DrawableIds.defaultAvatar);

                    }
                }, false);
            } else {
                holder.profileAvatar.setImageResource(DrawableIds.defaultAvatar);
            }
            CharSequence qualifierText = "";

            if (currentObject.has("postProfileReason")) {
                qualifierText = currentObject.getString("postProfileReason");
                holder.audioLabel.setVisibility(View.VISIBLE);
                holder.audioLabel.setText(buildSpannableText(position, (String) qualifierText, currentObject, false));
            } else {
                holder.audioLabel.setVisibility(View.INVISIBLE);
            }

            if (currentObject.has("isPrivate") && currentObject.getBoolean("isPrivate")) {
                holder.starIcon.setVisibility(View.VISIBLE);
                if (currentObject.has("type") && currentObject.getString("type").equalsIgnoreCase("EVENT")) {
                    holder.starIcon.setImageResource(DrawableIds.privateEventIcon);
                } else {
                    holder.starIcon.setImageResource(DrawableIds.privatePostIcon);
                }
            } else {
                holder.starIcon.setVisibility(View.GONE);
            }

            if (currentObject.has("isMustRead") && currentObject.getBoolean("isMustRead")) {
                holder.badgeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.badgeLabel.setVisibility(View.GONE);
            }
            if (currentObject.has("mustReadPostViewCount")) {
                holder.tipLabel.setVisibility(View.VISIBLE);
                holder.tipLabel.setText(new AppUtils().localizeModuleNames(context, ResourceIds.mustReadViewsLabel)+" : " + currentObject.optString("mustReadPostViewCount"));

                holder.tipLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mustReadIntent = new Intent(getContext(BlogPostAdapter.this), MandatoryReadUsersList.class);
                        mustReadIntent.putExtra("streamId", currentObject.optString("id"));
                        getContext(BlogPostAdapter.this).startActivity(mustReadIntent);
                    }
                });
            } else {
                holder.tipLabel.setVisibility(View.GONE);
            }
            holder.audioLabel.setMovementMethod(LinkMovementMethod.getInstance());

            if (currentObject.has("datestream") && !StringUtils.isBlank(currentObject.getString("datestream"))) {
                holder.spacerLabel.setVisibility(View.VISIBLE);
                holder.spacerLabel.setText(currentObject.getString("datestream"));
            } else {
                holder.spacerLabel.setVisibility(View.GONE);
            }

            holder.flagIcon.setOnClickListener(currentObject1 -> {
                onViewClick(currentObject1);
            });

            if (currentObject.has("mentionedType") || (cachedObject.has("PROF_TYPE") && cachedObject.getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT"))) {
                holder.flagIcon.setVisibility(View.GONE);
                holder.sharedLayout.setPaddingRelative(0, 0, SnackbarHelper.dpToPx(context, 16), 0);
            } else {
                holder.flagIcon.setVisibility(View.VISIBLE);
                holder.sharedLayout.setPaddingRelative(0, 0, 0, 0);
            }
            holder.profileAvatar.setTag(ResourceIds2.positionTag, position);
            holder.profileAvatar.setOnClickListener(authorClickListener);
            if (currentObject.has("isApproved") && !currentObject.getBoolean("isApproved")) {
                holder.flagIcon.setVisibility(View.GONE);
            } else {
                holder.flagIcon.setTag(ResourceIds2.positionTag, position);
            }


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void openUserProfile(String userAssociatedAccountId, String partitionCodeStream, View view) {
        try {
            if (userAssociatedAccountId.equals("-1")) {
                return;
            }
            Intent openDetailIntent = new Intent(context, ProfileDetailActivity.class);
            openDetailIntent.putExtra("user_id", userAssociatedAccountId);
            openDetailIntent.putExtra("selectedPartitionName", partitionCodeStream);
            if (view == null) {
                context.startActivity(openDetailIntent);
            } else {
                context.startActivity(openDetailIntent);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    boolean isVoiceNote(JSONObject currentObject) {
        return currentObject.optBoolean("isVoiceNote", false) && currentObject.optString("uploadedBy", "").equalsIgnoreCase(AppUtils.getCurrentUserDisplayName());
    }

    public List buildMenuOptions(JSONObject currentObject, int position) {
        List<String> listOptions = null;
        try {
            listOptions = new ArrayList();

            if (AppController.tasksEnabled && currentObject.optBoolean("canAddTask", false)) {
                listOptions.add(new AppUtils().localizeModuleNames(context, ResourceIds.addTaskLabel));
            }
            if (currentObject.optBoolean("canShare", false)) {
                listOptions.add(new AppUtils().localizeModuleNames(context, ResourceIds.shareLabel));
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }

        return listOptions;
    }

    public void bindCommentLayout(PostViewHolder holder, JSONObject currentObject, int position) {
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.quoteLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            if (currentObject.has("viewType") && currentObject.getString("viewType").equalsIgnoreCase("16")) {
                if (position == getItemCount() - 1) {
                    holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), SnackbarHelper.dpToPx(context, 16), 0, SnackbarHelper.dpToPx(context, 16));
                } else {
                    holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), SnackbarHelper.dpToPx(context, 16), 0, 0);
                }
                if (currentObject.optBoolean("isPinnedList", false)) {
                    holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), SnackbarHelper.dpToPx(context, 16), 0, 0);
                    if (currentObject.optBoolean("isLastPinComment", false)) {
                        holder.headerDivider.setVisibility(View.VISIBLE);
                        holder.bottomSpacer.setVisibility(View.GONE);
                    } else {
                        holder.headerDivider.setVisibility(View.GONE);
                        holder.bottomSpacer.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.headerDivider.setVisibility(View.GONE);
                    if (currentObject.has("isApproved") && !currentObject.getBoolean("isApproved")) {
                        holder.bottomSpacer.setVisibility(View.GONE);
                    } else if (currentObject.has("isThread") && currentObject.getBoolean("isThread")) {
                        holder.bottomSpacer.setVisibility(View.GONE);
                        if (currentObject.has("repliesCount") && currentObject.getInt("repliesCount") > 0) {
                            holder.headerDivider.setVisibility(View.GONE);
                        } else {
                            holder.headerDivider.setVisibility(View.VISIBLE);
                        }
                    } else if ((position == getItemCount() - 1) && context instanceof WebViewActivity) {
                        holder.bottomSpacer.setVisibility(View.GONE);
                        holder.headerDivider.setVisibility(View.VISIBLE);
                    } else {
                        holder.headerDivider.setVisibility(View.GONE);
                        holder.bottomSpacer.setVisibility(View.VISIBLE);
                    }
                }
            } else if (currentObject.has("viewType") && currentObject.getString("viewType").equalsIgnoreCase("17")) {
                if (currentObject.optBoolean("isPinnedList", false)) {
                    if (currentObject.optBoolean("isLastPinComment", false)) {
                        holder.headerDivider.setVisibility(View.VISIBLE);
                        holder.bottomSpacer.setVisibility(View.GONE);
                    } else {
                        holder.headerDivider.setVisibility(View.GONE);
                        holder.bottomSpacer.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (currentObject.has("isApproved") && !currentObject.getBoolean("isApproved")) {
                        holder.bottomSpacer.setVisibility(View.GONE);
                    } else if (currentObject.has("isThread") && currentObject.getBoolean("isThread")) {
                        holder.bottomSpacer.setVisibility(View.GONE);
                        if (currentObject.has("isLastReply")) {
                            holder.headerDivider.setVisibility(View.VISIBLE);
                        } else {
                            holder.headerDivider.setVisibility(View.GONE);
                        }
                        if (position == getItemCount() - 1) {
                            holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 56), SnackbarHelper.dpToPx(context, 24), 0, SnackbarHelper.dpToPx(context, 16));
                        } else {
                            holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 56), SnackbarHelper.dpToPx(context, 24), 0, 0);
                        }
                    } else {
                        if ((position == getItemCount() - 1) && context instanceof WebViewActivity) {
                            holder.bottomSpacer.setVisibility(View.GONE);
                            holder.headerDivider.setVisibility(View.VISIBLE);
                        } else {
                            holder.headerDivider.setVisibility(View.GONE);
                            holder.bottomSpacer.setVisibility(View.VISIBLE);
                        }

                        if (position == getItemCount() - 1) {
                            holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), SnackbarHelper.dpToPx(context, 16), 0, SnackbarHelper.dpToPx(context, 16));
                        } else {
                            holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), SnackbarHelper.dpToPx(context, 16), 0, 0);
                        }
                    }
                }
            }


            holder.quoteLayout.setLayoutParams(layoutParams);
            holder.quoteLayout.setTag(position);
            if (currentObject.has("isApproved") && !currentObject.getBoolean("isApproved")) {
                if (TextUtils.isEmpty(mCurrentStreamId)) {
                    setBackgroundColorRes(holder.rootLayout, ResIdsGroupD.highlightBackground);
                } else {
                    setBackgroundColorRes(holder.quoteLayout, ResIdsGroupD.pendingBackground);
                    setBackgroundColorRes(holder.rootLayout, ResIdsGroupD.defaultBackground);
                }
            } else if (!currentObject.optBoolean("isPinnedList", false) && items.getJSONObject(0).has("highlightCommentId")) {
                Handler handler = new Handler();
                if (currentObject.has("id") && currentObject.getString("id").equalsIgnoreCase(items.getJSONObject(0).getString("highlightCommentId"))) {
                    setBackgroundColorRes(holder.rootLayout, ResIdsGroupD.highlightBackground);
                }
                handler.postDelayed(() -> applyBackground(holder), 2000);
            } else if (currentObject.has("viewType") && (currentObject.getString("viewType").equalsIgnoreCase("16") || currentObject.getString("viewType").equalsIgnoreCase("17"))) {
                setBackgroundColorRes(holder.quoteLayout, ResIdsGroupD.defaultBackground);
                setBackgroundColorRes(holder.rootLayout, ResIdsGroupD.defaultBackground);
            } else {
                setBackgroundColorRes(holder.rootLayout, ResIdsGroupD.defaultBackground);
            }
            hideSearchViews(holder);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void refreshComments() {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            notifyDataSetChanged();

        }

    }


    void notifyCommentChanged(int position) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            notifyDataSetChanged();

        }

    }


    void refreshCommentAt(int position) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    N(position);
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            notifyDataSetChanged();

        }

    }


}

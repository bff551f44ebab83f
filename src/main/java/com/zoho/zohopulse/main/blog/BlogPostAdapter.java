/*
 * Drives a RecyclerView for a post detail screen from one shared JSONArray, items, whose entries
 * are JSONObjects. The header row is view type 1, comment rows are 16, reply or highlighted rows
 * are 17, and an optional loading footer is 4. onCreateViewHolder inflates a layout for each type
 * and PostViewHolder looks up only that type's views. bindItem stores the row in cachedObject and
 * runs the bind* helpers that fill the views from the row's JSON keys. Likes, reactions, menu
 * options, moderation, pinning and deletion change the row JSON in place, send a request through
 * PulseApi or ApiClient, and refresh rows with notify calls posted to the main looper. Index 0 of
 * items is read as the post itself (canComment, highlightCommentId, privateCommentCount), and many
 * paths act only when the context is a ForumDetailActivity.
 */
package com.zoho.zohopulse.main.blog;

import app.decor.ReactionPopup;
import app.decor.RichTextBuilder;

import app.listener.StreamActionListener;

import app.util.TextUtils2;
import app.util.SnackbarHelper;
import app.util.AppUtils;
import app.util.MessageRenderer;
import app.util.NetworkUtils;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import app.share.SheetLauncher;
import app.share.WriterLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.ReactionLikedListActivity;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResourceIds;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ViewIds;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.ImageGridBinder;
import app.network3.PulseApi;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity;
import com.zoho.zohopulse.main.privatecomments.PrivateCommentsActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.translate.TranslateController;
import app.translate.TranslateLanguageCallback;
import app.rename.AudioFileRenamer;
import app.rename.RenameCallback;
import app.dashboard2.AnalyticsTracker;
import app.callback.ResponseCallback2;
import app.deeplink.DeepLinkOpener;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.pinpost.PinPostActivity;
import app.translate.DetectLanguageCallback;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.res.DimenIds;
import adapter.MixedItemAdapter;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import androidx.core.text.TextUtilsCompat;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.main.mandatoryReadPost.MandatoryReadUsersList;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import java.util.Locale;
import app.res.ResIdsGroupD;
import app.network3.DownloadCallback;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import app.config.EditionChecks;
import app.rename.RenameDialog;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import androidx.core.content.ContextCompat;
import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import app.res.ResIdsGroupE;
import app.network3.DownloadHelper;
import android.content.res.Configuration;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.R;
import android.text.TextPaint;
import android.webkit.JavascriptInterface;
import app.res.AnimIds;
import callbacks.DialogCallback;
import app.util.DebouncedClickListener;
import com.zoho.zohopulse.main.UniqueViewedListActivity;
import com.zoho.zohopulse.main.search.SearchResultActivity;
import app.util.DimenUtils;
import app.util.StringResolver;
import app.util.StringUtils;
import android.annotation.SuppressLint;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import app.res.BoolIds;
import app.res.StringIds;

/**
 * The base class is the raw RecyclerView.Adapter, so onBindViewHolder and onViewRecycled cast each
 * holder to PostViewHolder. Adapter positions map one to one onto indexes of items, except the
 * extra footer row that hasFooter adds at index items.length().
 */
public class BlogPostAdapter extends RecyclerView.Adapter {
    /**
     * Key read from cachedObject and from rows. When its value is "NEW_COMMENT", comment rows get
     * the post-style like counters in bindCommentActions, the flag icon is hidden in bindComment,
     * and isCommentItem reports a comment.
     */
    private static final String PROFILE_TYPE = "PROF_TYPE";
    /**
     * Read by bindModerationButtons, where the value "userModerationItems" makes the edit button
     * visible. Also read by bindCommentLayout, where an empty value paints an unapproved comment
     * with the highlight background instead of the pending one.
     */
    String mCurrentStreamId;
    /**
     * bindItem does not use it for layout. onLikeLongClick turns scrolling off on it while the
     * reaction popup is open, and scrollToComment scrolls it to the other copy of a comment.
     */
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Set through setListener. updateReactions and removePinnedComment use it to report changes to
     * a pinned comment, which exists both in the pinned list and in the thread, so whatever
     * mirrors those rows can keep both copies in step.
     */
    StreamActionListener adapterListener;
    /**
     * The rows the adapter shows. Event handlers change these JSONObjects in place and call
     * items.put or items.remove, so any other holder of the same JSONArray sees the changes.
     */
    JSONArray items;
    private Context context;
    PulseApi feedHelper;
    /**
     * Row currently being handled. loadCurrentItem, getItemViewType and selectItem all overwrite
     * it, so its value depends on which of these ran last. bindCommentActions and bindComment read
     * its PROF_TYPE key, and the PostViewHolder constructor reads it through getProfileData.
     */
    private JSONObject cachedObject;
    RecyclerView recyclerView;
    /**
     * Last link copied by the copy-link option; it is reset to "" before each copy, so a row
     * without copy_url puts an empty string on the clipboard.
     */
    private String copyUrl;
    RichTextBuilder actionListener;
    MessageRenderer actionHelper;
    PopupWindow popupWindow;
    /**
     * Last view type computed. getItemViewType returns it for any row that is neither a comment
     * type nor a BLOG post, so such a row inherits the type of the row typed before it.
     */
    private int lastPosition;
    /**
     * Static, so it is shared by every adapter instance. The reply and comment buttons set it to
     * the tapped row just before handing that row's id to ForumDetailActivity.openCommentScreen.
     */
    public static JSONObject sLastObject;
    /**
     * Static, so setHasFooter on any instance changes getItemCount and getItemViewType for all
     * instances. When true, one extra loading row of type 4 follows the last item.
     */
    public static boolean hasFooter;
    /**
     * Single client that postAction uses for every tagged request: menu actions, likes and
     * deletes.
     */
    private final ApiClient mediaHelper = new ApiClient();
    public boolean showActions = true;
    /**
     * Cleared by MentionSpan clicks on link, tag and group mentions.
     */
    public boolean isSelectable = true;
    /**
     * Holds the callback of the URL-based toggleLike overload while its request is in flight.
     */
    private ResponseCallback2 likeCallback = null;
    /**
     * Opens the comment's liked-members list. bindCommentActions stores the comment id as the
     * plain tag of moderationLabel and listLayout, and this listener reads the id back from that
     * tag.
     */
    View.OnClickListener likedMembersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // A view without a tag throws on toString; the catch below logs it and nothing
                // opens.
                String streamId = view.getTag().toString();
                if (!TextUtils.isEmpty(streamId)) {
                    Intent intent = new Intent(BlogPostAdapter.this.context, ReactionLikedListActivity.class);
                    intent.putExtra("streamId", streamId);
                    intent.putExtra("action_type", "commentLikedMembers");
                    BlogPostAdapter.this.context.startActivity(intent);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * Chooses which of the two moderation layouts an unapproved comment uses in bindApprovalState.
     * In moderateItem it decides whether a successful approval removes the row or marks it
     * approved.
     */
    boolean commentsEnabled = false;
    /**
     * Opens the author's profile. The avatar's position tag picks the row, and an authorId of "-1"
     * means there is no profile, so nothing happens for it.
     */
    private View.OnClickListener authorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int position = (Integer) view.getTag(ViewIds.position_tag);
                // The row is looked up by the tagged position at tap time; a missing tag or key
                // throws and is only logged.
                if (!BlogPostAdapter.this.items.getJSONObject(position).getString("authorId").equals("-1")) {
                    BlogPostAdapter.this.openUserProfile(BlogPostAdapter.this.items.getJSONObject(position).getString("authorId"), BlogPostAdapter.this.items.getJSONObject(position).getString("namestream"), view);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    String searchText = "";
    /**
     * Shared by the reply icon and reply label. bindReplyButton tags both views with their
     * PostViewHolder, so the row is found through getAdapterPosition at tap time and stays correct
     * after rows above it are inserted or removed.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (PostViewHolder) view.getTag();
            try {
                // sLastObject must be set before openCommentScreen runs, so the screen it opens
                // can read the row being replied to.
                BlogPostAdapter.sLastObject = (JSONObject) BlogPostAdapter.this.items.get(holder.getAdapterPosition());
                // Outside ForumDetailActivity the tap only sets sLastObject.
                if (BlogPostAdapter.this.context instanceof ForumDetailActivity) {
                    ((ForumDetailActivity) BlogPostAdapter.this.context).openCommentScreen("Reply", BlogPostAdapter.sLastObject.has("namestream") ? BlogPostAdapter.sLastObject.getString("namestream") : "", BlogPostAdapter.this.items.getJSONObject(holder.getAdapterPosition()).getString("id"), holder.getAdapterPosition());
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * While true, updateTranslation skips starting language detection for rows that have not been
     * checked yet.
     */
    boolean isBusy = false;

    /**
     * Stable ids are turned on here, so getItemId must give each row a distinct long; it parses
     * each row's "id" and offsets pinned copies for that reason.
     */
    public BlogPostAdapter(JSONArray items, Context context, WrapContentLinearLayoutManager layoutManager) {
        try {
            setHasStableIds(true);
            this.layoutManager = layoutManager;
            this.context = context;
            this.items = items;
            this.feedHelper = new PulseApi();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Expands a collapsed custom message. The width -1 and height -2 passed to setViewSize are
     * MATCH_PARENT and WRAP_CONTENT. Writing "seemorehide" keeps the row expanded when it is bound
     * again.
     */
    private void hideSeeMore(PostViewHolder holder, View view) {
        try {
            setViewSize(holder.actionsLayout, -1, -2);
            holder.attachmentLabel.setVisibility(View.GONE);
            JSONObject currentObj = this.items.getJSONObject(holder.getAdapterPosition());
            // The flag is stored as the string "true"; bindContent reads it with getBoolean, which
            // in org.json accepts that string, so both writers and readers agree.
            currentObj.put("seemorehide", "true");
            this.items.put(holder.getAdapterPosition(), currentObj);
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fills the like and reaction controls in one of two styles. Comment rows (view type 16 or 17)
     * get the inline like label unless cachedObject is a NEW_COMMENT profile row. Every other row
     * gets the like icon plus like and comment counters. A small JSONObject tag with "name" and
     * "position" is put on the tapped view; toggleLike and likeItem read "name" to choose between
     * the stream and comment endpoints.
     */
    private void bindCommentActions(final PostViewHolder holder, final JSONObject currentObj, final int position) {
        try {
            // Count fallback: thumbtvNo if present, else likeCount, else 0. For example
            // {likeCount: 3} gives 3, and {thumbtvNo: 5, likeCount: 3} gives 5.
            int likesCount = currentObj.optInt("thumbtvNo", currentObj.optInt("likeCount", 0));
            boolean isLiked = currentObj.optBoolean("liketv", false);
            int commentsCount = currentObj.optInt("commenttvNo", 0);
            JSONObject jsonObject = new JSONObject();
            // Any name other than "common" sends likes to the comment endpoints, so "Comment"
            // marks this tag as a comment like.
            jsonObject.put("name", "Comment");
            jsonObject.put("position", position);
            // Comments get the inline like label; all other items get the like icon with counters.
            if (currentObj.has("viewType") && (currentObj.getInt("viewType") == 16 || currentObj.getInt("viewType") == 17) && (!this.cachedObject.has(PROFILE_TYPE) || !this.cachedObject.getString(PROFILE_TYPE).equalsIgnoreCase("NEW_COMMENT"))) {
                holder.mediaLayout.setTag(jsonObject);
                holder.eventLabel.setTag(jsonObject);
                // Starting label and icon from liketv alone; when the data policy is accepted the
                // reactionType block below replaces the label.
                if (isLiked) {
                    holder.eventLabel.setText(new AppUtils().localizeModuleNames(this.context, ResourceIds.liked));
                    holder.eventLabel.setTextColor(AppUtils.getColorSafe(this.context, ColorIds.liked_text));
                    holder.bookmarkIcon.setImageResource(DrawableIds.comment_liked);
                } else {
                    holder.eventLabel.setText(new AppUtils().localizeModuleNames(this.context, ResourceIds.like));
                    holder.eventLabel.setTextColor(AppUtils.getColorSafe(this.context, ColorIds.default_text));
                    holder.bookmarkIcon.setImageResource(DrawableIds.comment_unliked);
                }
                // With the data policy accepted, reactions are shown: a summary strip in
                // listLayout and a long press for picking a reaction. Without it, only a like icon
                // and a tappable count are shown.
                if (AppController.isDataPolicyAccepted) {
                    holder.listLayout.setVisibility(View.VISIBLE);
                    holder.bookmarkIcon.setVisibility(View.GONE);
                    if (currentObj.has("reactions")) {
                        holder.listLayout.setVisibility(View.VISIBLE);
                        holder.moderationLabel.setTag(currentObj.optString("id", ""));
                        holder.moderationLabel.setOnClickListener(this.likedMembersClickListener);
                        holder.listLayout.setTag(currentObj.optString("id", ""));
                        holder.listLayout.setOnClickListener(this.likedMembersClickListener);
                        // reactions may be stored as text or, after updateReactions, as a
                        // JSONArray. Android's org.json getString turns a stored array back into
                        // its text form, so parsing it here works in both cases.
                        JSONArray reactionsArr2 = new JSONArray(currentObj.getString("reactions"));
                        if (reactionsArr2.length() > 0) {
                            holder.listLayout.setVisibility(View.VISIBLE);
                            ReactionPopup.populateSummary(reactionsArr2, holder.listLayout, this.context);
                        } else {
                            holder.listLayout.setVisibility(View.GONE);
                            // removeAllViews clears summary chips left from the row this recycled
                            // holder showed before.
                            holder.listLayout.removeAllViews();
                        }
                    } else {
                        holder.listLayout.setVisibility(View.GONE);
                    }
                    // Label for a reaction. A blank or "null" type shows the liked text in the
                    // LIKE color. "like" shows the localized liked text. Any other type is
                    // lowercased, passed to AppUtils.capitalize, and colored by its type.
                    if (currentObj.has("reactionType") && isLiked) {
                        String reactionType2 = currentObj.getString("reactionType");
                        if (TextUtils2.isBlank(reactionType2) || reactionType2.equals("null")) {
                            holder.eventLabel.setText(new AppUtils().localizeModuleNames(this.context, ResourceIds.liked));
                            holder.eventLabel.setTextColor(ReactionPopup.getReactionLabelId("LIKE", this.context));
                        } else {
                            holder.eventLabel.setText(reactionType2.equalsIgnoreCase("like") ? new AppUtils().localizeModuleNames(this.context, ResourceIds.liked) : AppUtils.capitalize(reactionType2.toLowerCase()));
                            holder.eventLabel.setTextColor(ReactionPopup.getReactionLabelId(reactionType2, this.context));
                        }
                    } else {
                        holder.eventLabel.setText(new AppUtils().localizeModuleNames(this.context, ResourceIds.like));
                        holder.eventLabel.setTextColor(ReactionPopup.getReactionLabelId("default", this.context));
                    }
                    // A long press opens the reaction picker for this comment through
                    // CommentLongClickListener.
                    holder.eventLabel.setOnLongClickListener(new CommentLongClickListener(this, holder, currentObj, position));
                } else {
                    holder.listLayout.setVisibility(View.GONE);
                    holder.bookmarkIcon.setVisibility(View.VISIBLE);
                    // The tap on the count is handled by ForumDetailActivity only; in any other
                    // host the tap does nothing.
                    if (likesCount > 0) {
                        holder.statsLayout.setVisibility(View.VISIBLE);
                        holder.moderationLabel.setText("" + likesCount);
                        holder.statsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (BlogPostAdapter.this.context instanceof ForumDetailActivity) {
                                        ((ForumDetailActivity) BlogPostAdapter.this.context).showLikedList(BlogPostAdapter.this.items.getJSONObject(holder.getAdapterPosition()).getString("id"), "commentLikedMembers");
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                        });
                    } else {
                        holder.statsLayout.setVisibility(View.GONE);
                    }
                    // Without reactions, tapping the media area toggles a plain like.
                    holder.mediaLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BlogPostAdapter.this.onLikeClick(holder, currentObj, position, view);
                        }
                    });
                }
                // Applies in both data-policy branches: the stats row appears only for a positive
                // like count.
                if (likesCount > 0) {
                    holder.statsLayout.setVisibility(View.VISIBLE);
                    holder.moderationLabel.setText("" + likesCount);
                } else {
                    holder.statsLayout.setVisibility(View.GONE);
                }
                holder.eventLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reaction -1 means a plain like: the view is disabled until the reply
                        // arrives and no likeType parameter is sent.
                        BlogPostAdapter.accessToggleReaction(BlogPostAdapter.this, view, holder, currentObj, position, -1);
                    }
                });
            } else {
                holder.likeIcon.setVisibility(View.VISIBLE);
                jsonObject.put("name", "common");
                jsonObject.put("position", position);
                // The tag name "common" routes likes on this icon to likeStream and unlikeStream.
                holder.likeIcon.setTag(jsonObject);
                if (isLiked) {
                    holder.likeIcon.setImageResource(DrawableIds.post_liked);
                } else {
                    holder.likeIcon.setImageResource(DrawableIds.post_unliked);
                }
                if (AppController.isDataPolicyAccepted) {
                    if (currentObj.has("reactionType")) {
                        String reactionType = currentObj.getString("reactionType");
                        ReactionPopup.setReactionIcon(holder.likeIcon, reactionType, this.context, 4);
                    }
                    if (currentObj.has("reactions")) {
                        holder.listLayout.setVisibility(View.VISIBLE);
                        JSONArray reactionsArr = new JSONArray(currentObj.getString("reactions"));
                        // The row is looked up through getAdapterPosition when tapped, not through
                        // the bound position.
                        holder.listLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BlogPostAdapter.this.openLikedMembers(holder, view);
                            }
                        });
                        if (reactionsArr.length() > 0) {
                            holder.listLayout.setVisibility(View.VISIBLE);
                            ReactionPopup.populateSummary(reactionsArr, holder.listLayout, this.context);
                        } else {
                            holder.listLayout.setVisibility(View.GONE);
                            holder.listLayout.removeAllViews();
                        }
                    } else {
                        holder.listLayout.setVisibility(View.GONE);
                    }
                    // Long press opens the reaction popup; onLikeLongClick returns true so no
                    // click follows it.
                    holder.likeIcon.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return BlogPostAdapter.this.onLikeLongClick(holder, currentObj, position, view);
                        }
                    });
                }
                // Count text for posts. Without the data policy a noun is added and the start
                // padding is 16dp: a count of 1 reads "1" plus the singular label, and 3 reads "3"
                // plus the plural. With the policy accepted only the number is shown, at 5dp,
                // beside the reaction summary.
                if (likesCount > 0) {
                    holder.nameLabel.setVisibility(View.VISIBLE);
                    String like_text = "" + likesCount;
                    if (!AppController.isDataPolicyAccepted) {
                        holder.listLayout.setVisibility(View.GONE);
                        if (likesCount == 1) {
                            like_text = like_text + " " + new AppUtils().localizeModuleNames(this.context, ResourceIds.like);
                        } else {
                            like_text = like_text + " " + new AppUtils().localizeModuleNames(this.context, ResourceIds.likes);
                        }
                        holder.nameLabel.setPaddingRelative(SnackbarHelper.dpToPx(this.context, 16), holder.nameLabel.getPaddingTop(), holder.nameLabel.getPaddingEnd(), holder.nameLabel.getPaddingBottom());
                    } else {
                        holder.nameLabel.setPaddingRelative(SnackbarHelper.dpToPx(this.context, 5), holder.nameLabel.getPaddingTop(), holder.nameLabel.getPaddingEnd(), holder.nameLabel.getPaddingBottom());
                    }
                    SpannableString fontText = new SpannableString(like_text);
                    // getColor with a Theme argument needs API 23 or later.
                    fontText.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(ColorIds.count_text, null)), 0, like_text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.nameLabel.setText(fontText);
                } else {
                    holder.nameLabel.setVisibility(View.GONE);
                }
                // Comment counter, built the same way: 1 takes the singular label, 2 or more the
                // plural, and 0 hides it.
                if (commentsCount > 0) {
                    holder.headerLabel.setVisibility(View.VISIBLE);
                    String comment_text = "" + commentsCount;
                    if (commentsCount == 1) {
                        comment_text = comment_text + " " + new AppUtils().localizeModuleNames(this.context, ResourceIds.comment);
                    } else {
                        comment_text = comment_text + " " + new AppUtils().localizeModuleNames(this.context, ResourceIds.comments);
                    }
                    SpannableString fontText2 = new SpannableString(comment_text);
                    fontText2.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(ColorIds.count_text, null)), 0, comment_text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.headerLabel.setText(fontText2);
                } else {
                    holder.headerLabel.setVisibility(View.GONE);
                }
                // When there are no likes and no comments, the whole bottom counter bar and its
                // divider are hidden.
                if (commentsCount <= 0 && likesCount <= 0) {
                    holder.bottomRelativeLayout.setVisibility(View.GONE);
                    holder.thirdDivider.setVisibility(View.GONE);
                } else {
                    holder.bottomRelativeLayout.setVisibility(View.VISIBLE);
                    holder.thirdDivider.setVisibility(View.VISIBLE);
                }
                // The icon is switched to its active image before toggleLike runs, so the tap
                // shows at once.
                holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BlogPostAdapter.this.onLikeIconClick(holder, currentObj, position, view);
                    }
                });
                holder.nameLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AppController.getInstance();
                            // With the data policy accepted, the full reaction list activity
                            // opens; otherwise ForumDetailActivity shows its own liked list, and
                            // other hosts do nothing.
                            if (AppController.isDataPolicyAccepted) {
                                Intent intent = new Intent(BlogPostAdapter.this.context, ReactionLikedListActivity.class);
                                intent.putExtra("streamId", BlogPostAdapter.this.items.getJSONObject(holder.getAdapterPosition()).getString("id"));
                                intent.putExtra("action_type", "streamLikedMembers");
                                BlogPostAdapter.this.context.startActivity(intent);
                            } else if (BlogPostAdapter.this.context instanceof ForumDetailActivity) {
                                ((ForumDetailActivity) BlogPostAdapter.this.context).showLikedList(BlogPostAdapter.this.items.getJSONObject(holder.getAdapterPosition()).getString("id"), "streamLikedMembers");
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            }
        } catch (Exception e2) {
            ExceptionLogger.logThrowable(e2);
        }
    }

    /**
     * Touch hook for the header WebView. It returns false, so the WebView still handles every
     * touch. When offline it reloads the page and shows a no-network toast.
     */
    private boolean onHolderTouch(PostViewHolder holder, View view, MotionEvent event) {
        try {
            if (!NetworkUtils.isConnected(this.context)) {
                holder.webView.reload();
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, ResourceIds.no_network));
            }
            return false;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return false;
        }
    }

    /**
     * Three states. canShowMustRead true shows the acknowledge panel. Otherwise
     * canShowMustReadSuccess true shows only the success label. Anything else hides both. A
     * successful acknowledgement flips these two flags and rebinds, which moves the row from the
     * first state to the second.
     */
    private void bindMustRead(final PostViewHolder holder, final JSONObject currentObj) {
        try {
            if (!currentObj.has("canShowMustRead") || !currentObj.getBoolean("canShowMustRead")) {
                if (currentObj.has("canShowMustReadSuccess") && currentObj.getBoolean("canShowMustReadSuccess")) {
                    holder.likesLabel.setVisibility(View.VISIBLE);
                    holder.leftRelativeLayout.setVisibility(View.GONE);
                    return;
                }
                // Without a likesLabel the method returns without hiding leftRelativeLayout.
                View view = holder.likesLabel;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    holder.leftRelativeLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // A one-element array, because the lambda and anonymous listeners below can only
            // capture effectively final locals but must share the checkbox state.
            final boolean[] isAcknowledged = {false};
            holder.likesLabel.setVisibility(View.GONE);
            holder.leftRelativeLayout.setVisibility(View.VISIBLE);
            if (currentObj.has("mustRead")) {
                JSONObject object = currentObj.getJSONObject("mustRead");
                if (object.has("buttonText")) {
                    holder.commentsCountLabel.setText(object.getString("buttonText"));
                }
                if (object.has("description")) {
                    holder.pinLabel.setText(object.getString("description"));
                }
                // "color" is one-based: a color of 3 reads key "2" from the must-read color map,
                // and a missing color becomes key "-1". The six-digit hex is used twice with alpha
                // prefixes, E6 for the button and 30 for the lighter panel, to form #AARRGGBB
                // values; an unknown key or bad hex is only logged.
                JSONObject colorValues = AppUtils.getMustReadColors();
                if (object.has("color")) {
                    try {
                        String hexcode = colorValues.getString("" + (object.optInt("color", 0) - 1));
                        int colorCode = Color.parseColor("#E6" + hexcode);
                        int lightColorCode = Color.parseColor("#30" + hexcode);
                        holder.footerRelativeLayout.setBackgroundColor(lightColorCode);
                        holder.commentsCountLabel.setBgColor(colorCode);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
            holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isAcknowledged[0] = isChecked;
                }
            });
            holder.commentsCountLabel.setOnClickListener(new View.OnClickListener() {
                // Handles the markStreamAsRead reply. Only text that starts with "{" and ends with
                // "}" is parsed. On a "success" result the row is found again by id rather than by
                // the captured position, because rows may have moved while the request ran.
                private void onMarkAsReadResponse(JSONObject item, String successString) {
                    try {
                        if (successString.startsWith("{") && successString.endsWith("}")) {
                            JSONObject likesObj = new JSONObject(successString);
                            try {
                                if (likesObj.has("markStreamAsRead")) {
                                    JSONObject markStreamObj = likesObj.getJSONObject("markStreamAsRead");
                                    String markStreamState = markStreamObj.optString("result", "");
                                    if (markStreamState.equalsIgnoreCase("success")) {
                                        int itemPosition = BlogPostAdapter.this.findPositionById(item.optString("id"));
                                        if (itemPosition >= 0 && BlogPostAdapter.this.items != null && BlogPostAdapter.this.items.length() > 0) {
                                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("canShowMustReadSuccess", true);
                                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("canShowMustRead", false);
                                            // notifyCommentChanged rebinds the row, and
                                            // bindMustRead then takes the success branch.
                                            BlogPostAdapter.this.notifyCommentChanged(itemPosition);
                                        }
                                    }
                                }
                            } catch (Exception e2) {
                                ExceptionLogger.logThrowable(e2);
                            }
                        }
                    } catch (Exception e3) {
                        ExceptionLogger.logThrowable(e3);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The request is sent only after the checkbox is ticked; otherwise a toast
                    // asks the user to confirm first.
                    if (isAcknowledged[0]) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId", currentObj.optString("id"));
                        String likesUrl = ApiUrls.instance.markStreamAsReadUrl(bundle);
                        // The reply arrives as a string and is passed to onMarkAsReadResponse
                        // together with the row captured when this listener was made.
                        PulseApi.postForString(BlogPostAdapter.this.context, "markStreamAsRead", likesUrl, response -> onMarkAsReadResponse(currentObj, response));
                        return;
                    }
                    Toast.makeText(BlogPostAdapter.this.context, new AppUtils().localizeModuleNames(BlogPostAdapter.this.context, ResourceIds.must_read_confirm), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e2) {
            ExceptionLogger.logThrowable(e2);
        }
    }

    private void onViewClick(View v) {
        try {
            showOptionsPopup(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shared by both moderation layouts. Its View parameters receive either the eventLayout set or
     * the pollLayout set. Moderators get an approve button. Others get an edit button when the row
     * canEdit, on the user moderation screen, or when the detail screen has a moderation type. The
     * action button always gets a confirm-delete listener.
     */
    private void bindModerationButtons(final View container, final View approveButton, final View actionButton, final View editButton, final PostViewHolder holder, final JSONObject object) {
        try {
            container.setVisibility(View.VISIBLE);
            approveButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            if (!object.has("canModerate") || !object.getBoolean("canModerate")) {
                // mCurrentStreamId is null-checked because it has no value until something sets
                // it.
                if ((object.has("canEdit") && object.getBoolean("canEdit")) || ((this.mCurrentStreamId != null && this.mCurrentStreamId.equalsIgnoreCase("userModerationItems")) || hasDetailTitle())) {
                    editButton.setVisibility(View.VISIBLE);
                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BlogPostAdapter.this.onContentClick(object, holder, view);
                        }
                    });
                } else {
                    editButton.setVisibility(View.GONE);
                }
                approveButton.setVisibility(View.GONE);
            } else {
                approveButton.setVisibility(View.VISIBLE);
                approveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Position and row are read at tap time. The view type, however, comes
                            // from the captured object, which picks the comment or stream approval
                            // endpoint.
                            int position = holder.getAdapterPosition();
                            JSONObject item = BlogPostAdapter.this.items.getJSONObject(position);
                            int viewType = object.optInt("viewType");
                            if (viewType == 16 || viewType == 17) {
                                Bundle bundle = new Bundle();
                                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                bundle.putString("commentId", item.getString("id"));
                                String commentUrl = ApiUrls.instance.approveCommentUrl(bundle);
                                BlogPostAdapter.updateItemAt(BlogPostAdapter.this, position, "approveComment", commentUrl, item.getString("id"));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                bundle.putString("streamId", item.getString("id"));
                                String streamUrl = ApiUrls.instance.approveStreamUrl(bundle);
                                BlogPostAdapter.updateItemAt(BlogPostAdapter.this, position, "approveStream", streamUrl, item.getString("id"));
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            }
            // The third button always asks to confirm deleting the unapproved item, for moderators
            // and authors alike.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlogPostAdapter.this.onConfirmActionClick(holder, view);
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Runs two seconds after a comment row is bound while a highlight comment id is set
     * (bindCommentLayout) and paints the whole item view with item_highlight.
     */
    private void applyBackground(PostViewHolder holder) {
        setBackgroundColorRes(holder.itemView, ColorIds.item_highlight);
    }

    /**
     * Rows without isApproved, and approved rows, get the normal menu state from
     * updateCommentVisibility. Unapproved rows lose the menu and audio areas and get moderation
     * buttons: comment rows use the pollLayout set when commentsEnabled, and every other case uses
     * the eventLayout set.
     */
    private void bindApprovalState(PostViewHolder holder, JSONObject object, int position) {
        try {
            // Compound drawables are cleared on every bind, so a recycled holder never keeps icons
            // from an earlier row.
            holder.videoLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            if (object.has("isApproved")) {
                holder.menuIcon.setVisibility(View.GONE);
                holder.audioLayout.setVisibility(View.GONE);
                if (object.getBoolean("isApproved")) {
                    updateCommentVisibility(holder);
                    return;
                }
                holder.headerDivider.setVisibility(View.GONE);
                int viewType = object.optInt("viewType");
                if (!this.commentsEnabled || (viewType != 16 && viewType != 17)) {
                    holder.pollLayout.setVisibility(View.GONE);
                    holder.eventLayout.setVisibility(View.VISIBLE);
                    bindModerationButtons(holder.eventLayout, holder.timeLabel, holder.authorLabel, holder.dateLabel, holder, object);
                    return;
                }
                holder.pollLayout.setVisibility(View.VISIBLE);
                holder.eventLayout.setVisibility(View.GONE);
                bindModerationButtons(holder.pollLayout, holder.imageLayout, holder.linkLayout, holder.videoLayout, holder, object);
                return;
            }
            updateCommentVisibility(holder);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens one attachment. The tapped view's tag is its index in data[0], set in addAttachments.
     * The order is: a third-party link (handed to the sheet or writer app for the two listed
     * service types when that app is installed), then the image viewer, then the video or audio
     * viewer, and finally a storage-permission check before opening the file.
     */
    private void openAttachment(final JSONArray[] data, final boolean isComment, final View v) {
        try {
            JSONObject item = data[0].getJSONObject(Integer.parseInt(v.getTag().toString()));
            if (item.has("tpUrl")) {
                if (item.has("tpService")) {
                    JSONObject tpService = item.optJSONObject("tpService");
                    if (tpService.has("type") && (tpService.optString("type").equalsIgnoreCase("ZOHO_WORKDRIVE") || tpService.optString("type").equalsIgnoreCase("FILES_TAB"))) {
                        if (!TextUtils.isEmpty(item.optString("id", "")) && item.optString("contentType").equalsIgnoreCase("zohosheet")) {
                            if (SheetLauncher.isSheetInstalled(this.context)) {
                                // If the sheet app is missing, the code falls through and opens
                                // tpUrl with a VIEW intent; the writer case does the same.
                                SheetLauncher.openSheet((Activity) this.context, AppUtils.isViewableFile(item.optString("contentType"), item.optString("contentType")), item.optString("id"), "");
                                return;
                            }
                        } else if (!TextUtils.isEmpty(item.optString("id", "")) && item.optString("contentType").equalsIgnoreCase("writer") && WriterLauncher.isWriterInstalled(this.context)) {
                            WriterLauncher.openWriter(this.context, item.optString("id"), "");
                            return;
                        }
                    }
                }
                // Any tpUrl that the installed apps do not take is handed to the system as a VIEW
                // intent.
                Uri uri = Uri.parse(item.optString("tpUrl"));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.context.startActivity(intent);
            } else if (item.has("contentType") && item.optString("contentType").contains("image")) {
                try {
                    // Rewriting the keys with optString makes sure fileId and name exist, as ""
                    // when missing, before the viewer reads them.
                    item.put("fileId", item.optString("fileId"));
                    item.put("name", item.optString("name"));
                    JSONArray fileArray = new JSONArray();
                    fileArray.put(item);
                    ImageGridBinder binder = new ImageGridBinder((Activity) this.context, isComment);
                    binder.openImageViewer(fileArray, 0, null, false);
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (item.has("contentType") && (item.optString("contentType").contains("video") || item.optString("contentType").contains("audio"))) {
                try {
                    item.put("fileId", item.optString("fileId"));
                    item.put("name", item.optString("name"));
                    JSONArray fileArray2 = new JSONArray();
                    fileArray2.put(item);
                    ImageGridBinder binder2 = new ImageGridBinder((Activity) this.context, isComment);
                    binder2.openImageViewer(fileArray2, 0, null, true);
                } catch (JSONException e2) {
                    ExceptionLogger.logThrowable(e2);
                }
            } else {
                // Files that are not media need storage access below Android 13 before
                // AppUtils.openAttachment runs.
                requestStoragePermissionAndSave(item, isComment);
            }
        } catch (Exception e3) {
            ExceptionLogger.logThrowable(e3);
        }
    }

    /**
     * Comment-row moderation. Approved rows hide the moderation layout, unapproved rows get the
     * pollLayout set of buttons, and rows without isApproved hide it too.
     */
    private void bindRejectedState(PostViewHolder holder, JSONObject object, int position) {
        try {
            if (object.has("isApproved")) {
                if (object.getBoolean("isApproved")) {
                    holder.pollLayout.setVisibility(View.GONE);
                    return;
                } else {
                    bindModerationButtons(holder.pollLayout, holder.imageLayout, holder.linkLayout, holder.videoLayout, holder, object);
                    return;
                }
            }
            holder.pollLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Stands for "no id": MentionSpan compares group and user ids against it before opening
     * anything.
     */
    String emptyText = "";

    /**
     * Deletes one file from a post. The remove icon's tag is the attachment index, set in
     * addAttachments. The request is sent only when online, and AttachmentDeleteCallback updates
     * the layout and the attachments array when the reply comes.
     */
    private void onDeleteFileClick(JSONArray[] attachments, LinearLayout layout, JSONObject streamObject, int position,
            PostViewHolder holder, View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("fileId",
                    attachments[0].getJSONObject(Integer.parseInt(view.getTag().toString())).getString("fileId"));
            String url = ApiUrls.instance.deleteStreamFileUrl(bundle);
            if (NetworkUtils.isConnected(context)) {
                ApiClient apiClient = new ApiClient();
                AttachmentDeleteCallback callback = new AttachmentDeleteCallback(this, layout, view, attachments,
                        streamObject, position, holder);
                apiClient.sendRequest(context, "deleteStreamFile", url, callback);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A pinned-list copy (isPinnedList) shows the pinned banner and the unpin button, whose tag is
     * the row position for onUnpinClick. An in-thread comment shows only the small pinned icon
     * when isPinnedComment is set.
     */
    private void bindPinnedState(PostViewHolder holder, JSONObject streamObject, int position) {
        if (streamObject.optBoolean("isPinnedList", false)) {
            holder.unpinButton.setTag(Integer.valueOf(position));
            holder.pinnedLayout.setVisibility(View.VISIBLE);
            holder.unpinButton.setVisibility(View.VISIBLE);
            holder.pinnedCommentIcon.setVisibility(View.GONE);
        } else {
            if (streamObject.optBoolean("isPinnedComment", false)) {
                holder.pinnedCommentIcon.setVisibility(View.VISIBLE);
            } else {
                holder.pinnedCommentIcon.setVisibility(View.GONE);
            }
            holder.pinnedLayout.setVisibility(View.GONE);
            holder.unpinButton.setVisibility(View.GONE);
        }
        holder.unpinButton.setOnClickListener(view -> onUnpinClick(view));
    }

    /**
     * Static bridge for helper classes: removes the row from items and calls no notify.
     */
    static void accessOnItemAction(BlogPostAdapter adapter, int position) {
        adapter.removeItem(position);
    }

    /**
     * The popup is dismissed first. The option is applied only when the clicked row's tag is a
     * View, which must carry the position tag that handleOptionClick reads.
     */
    private void onPopupItemClick(List options, AdapterView parent, View itemView, int position, long id) {
        try {
            popupWindow.dismiss();
            if (itemView != null && itemView.getTag() instanceof View) {
                handleOptionClick((String) options.get(position), (View) itemView.getTag());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Header link to private comments: visible only while privateCommentCount is above 0, and
     * opens PrivateCommentsActivity for this row.
     */
    private void bindPrivateComments(PostViewHolder holder, JSONObject streamObject, int position) {
        try {
            if (streamObject.has("privateCommentCount") && streamObject.optInt("privateCommentCount", 0) > 0) {
                holder.privateCommentLayout.setVisibility(View.VISIBLE);
                holder.privateCommentLayout.setOnClickListener(view -> openPrivateComments(streamObject, view));
            } else {
                holder.privateCommentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Static bridge that runs moderateItem with the given type, URL and id.
     */
    static void accessOnItemEvent(BlogPostAdapter adapter, int position, String first, String second, String third) {
        adapter.moderateItem(position, first, second, third);
    }

    /**
     * Receives the value confirmed in RenameDialog (shareItem) and passes it to AudioFileRenamer
     * with the user id, fileId and isTemp. An empty value shows the file-unavailable toast
     * instead.
     */
    private void handleFileUrl(RenameCallback callback, JSONObject fileObject, boolean flag, String url) {
        if (!TextUtils.isEmpty(url)) {
            new AudioFileRenamer()
                    .renameFile(callback, AppController.getInstance().getCurrentUserId(), fileObject.optString("fileId"), url,
                            fileObject.optBoolean("isTemp", false), flag);
        } else {
            Toast.makeText(context, new AppUtils().getString(context, StringIds.fileUnavailable), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The reply button shows only on in-thread rows that are not replies, and only when the post
     * at index 0 allows comments. Both reply views are tagged with the holder for
     * replyClickListener, even when they are hidden.
     */
    private void bindReplyButton(PostViewHolder holder, JSONObject streamObject, int position) {
        try {
            if (!streamObject.optBoolean("isPinnedList", false)
                    && (!streamObject.has("isReply") || !streamObject.getBoolean("isReply"))) {
                if (items.getJSONObject(0).has("canComment") && items.getJSONObject(0).getBoolean("canComment")) {
                    holder.replyButton.setVisibility(View.VISIBLE);
                } else {
                    holder.replyButton.setVisibility(View.GONE);
                }
            } else {
                holder.replyButton.setVisibility(View.GONE);
            }
            holder.replyButton.setTag(holder);
            holder.replyLabel.setTag(holder);
            holder.replyButton.setOnClickListener(replyClickListener);
            holder.replyLabel.setOnClickListener(replyClickListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Static bridge to findReplies; see there for the layout of the Pair.
     */
    static Pair accessBuildTextPair(BlogPostAdapter adapter, String first, String second, boolean firstFlag,
            boolean secondFlag) {
        return adapter.findReplies(first, second, firstFlag, secondFlag);
    }

    /**
     * Private comments from the header indicator: type, id and user details all come from the post
     * at index 0. Request code 48 lets the host handle the result. Unlike most handlers here, a
     * JSONException is rethrown as a RuntimeException instead of logged.
     */
    private void openPrivateComments(View view) {
        try {
            Intent intent = new Intent(context, PrivateCommentsActivity.class);
            intent.putExtra("activity_type", "PRIVATE_COMMENT");
            intent.putExtra("streamType", items.getJSONObject(0).optString("type"));
            intent.putExtra("streamId", items.getJSONObject(0).optString("id"));
            if (items.getJSONObject(0).has("userDetails")) {
                intent.putExtra("userDetails", items.getJSONObject(0).optJSONObject("userDetails").toString());
            }
            ((Activity) context).startActivityForResult(intent, 48);
            AnalyticsTracker.trackEvent("Private_comment_clicked", "PrivateComments");
            return;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static bridge to likeItem, which sends a chosen reaction without flipping liketv.
     */
    static void accessApplyReaction(BlogPostAdapter adapter, View view, PostViewHolder holder, JSONObject streamObject,
            int position, int reaction) {
        adapter.likeItem(view, holder, streamObject, position, reaction);
    }

    /**
     * Plain like toggle: reaction -1, so the tapped view is disabled until the reply comes.
     */
    private void onLikeClick(PostViewHolder holder, JSONObject streamObject, int position, View view) {
        toggleLike(view, holder, streamObject, position, -1);
    }

    /**
     * Only the forum option label goes to ForumDetailActivity.onOptionSelected; any other text is
     * shown as a toast.
     */
    private void onMenuOptionClick(String option) {
        try {
            if (context instanceof ForumDetailActivity
                    && option.equalsIgnoreCase(new AppUtils().getString(context, StringIds.forumOptionLabel))) {
                ((ForumDetailActivity) context).onOptionSelected(option);
            } else {
                new UiHelper(context).showStoredToast(option);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Static bridge to toggleLike, used by click handlers built inside bindCommentActions.
     */
    static void accessToggleReaction(BlogPostAdapter adapter, View view, PostViewHolder holder, JSONObject streamObject,
            int position, int reaction) {
        adapter.toggleLike(view, holder, streamObject, position, reaction);
    }

    private void openLikedMembers(PostViewHolder holder, View view) {
        try {
            Intent intent = new Intent(context, ReactionLikedListActivity.class);
            // The item is found through holder.getAdapterPosition(), not through a captured position.
            intent.putExtra("streamId", items.getJSONObject(holder.getAdapterPosition()).getString("id"));
            intent.putExtra("action_type", "streamLikedMembers");
            context.startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows "N" plus the views label when viewCount is positive. The label's tag is the holder, so
     * openUniqueViewers finds the row at tap time. Exceptions here are swallowed without being
     * logged.
     */
    private void bindViewCount(PostViewHolder holder, JSONObject streamObject) {
        try {
            if (streamObject.optInt("viewCount", 0) > 0) {
                holder.viewsLabel.setVisibility(View.VISIBLE);
                holder.viewsLabel.setTag(holder);
                int viewCount = streamObject.optInt("viewCount", 0);
                holder.viewsLabel.setText(viewCount + " " + new AppUtils().getString(context, StringIds.viewsLabel));
                holder.viewsLabel.setOnClickListener(view -> openUniqueViewers(view));
            } else {
                holder.viewsLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {}
    }

    /**
     * Static bridge that posts notifyItemRemoved for the position.
     */
    static void accessRefreshItem(BlogPostAdapter adapter, int position) {
        adapter.refreshCommentAt(position);
    }

    /** Header row of the detail screen: the qualifying reason line and, for unapproved posts, the moderation buttons. */
    private void bindHeaderDetails(PostViewHolder holder, JSONObject streamObject, int position) {
        bindQualifyReason(holder, streamObject, position);
        bindApprovalState(holder, streamObject, position);
    }

    /** A comment row's moderation buttons (unapproved comments) and its pinned state / unpin button. */
    private void bindCommentOptions(PostViewHolder holder, JSONObject streamObject, int position) {
        bindRejectedState(holder, streamObject, position);
        bindPinnedState(holder, streamObject, position);
    }

    /**
     * The unpin button of a pinned comment. Its tag is the row position (bindPinnedState); the
     * comment is unpinned as the menu's unpin option does it.
     */
    private void onUnpinClick(View view) {
        try {
            // handleOptionClick reads the position from the positionTag key, so the plain tag set
            // by bindPinnedState is copied there first.
            view.setTag(ResourceIds2.positionTag, view.getTag());
            handleOptionClick(new AppUtils().localizeModuleNames(context, ResourceIds.unpinComment), view);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Shows a short message (link copied, no network, unpinned ...) as a toast. */
    private void openLink(String message) {
        new UiHelper(context).showStoredToast(message);
    }

    /** Keeps the row being bound in cachedObject; bindItem's bind* calls read it from there. */
    private void loadCurrentItem(int position) {
        // getItem returns null for an index it cannot read, which makes the later bind* calls fail
        // inside their own catch blocks.
        cachedObject = getItem(position);
    }

    /**
     * Same value as accessContext and getContext(); inner and helper classes call these static
     * forms.
     */
    static Context getContext(BlogPostAdapter adapter) {
        return adapter.context;
    }

    static Context accessContext(BlogPostAdapter adapter) {
        return adapter.context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Read while a holder is being built. At that point RecyclerView has just called
     * getItemViewType, so it normally holds the row whose type was computed last.
     */
    static JSONObject getProfileData(BlogPostAdapter adapter) {
        return adapter.cachedObject;
    }

    /**
     * Static bridge to moderateItem, used by the approve and confirm-delete handlers.
     */
    static void updateItemAt(BlogPostAdapter adapter, int position, String type, String url, String id) {
        adapter.moderateItem(position, type, url, id);
    }

    /**
     * Static bridge that removes the row and posts its removal notice.
     */
    static void relayoutItem(BlogPostAdapter adapter, int position) {
        adapter.removeAt(position);
    }

    /**
     * Static bridge that marks a moderated id as handled for the current moderation screen.
     */
    static void handleTextAction(BlogPostAdapter adapter, String id) {
        adapter.removeFromModeration(id);
    }

    /**
     * Forwards touches to the reaction popup once it is shown. It returns false, so the like
     * button still gets the same events.
     */
    private static boolean onLikeTouch(PostViewHolder holder, View view, MotionEvent event) {
        holder.moreOptions.handleTouch(event);
        return false;
    }

    /**
     * Turns a line of text into clickable spans. A lock icon is added for private items. Labels
     * are linked from postReasonMap or qualifyingMap, where keys have the form "label$type" and
     * values are target ids. Rows without those maps fall back to the share-mention maps. The
     * method returns null if any step throws.
     */
    private SpannableString buildSpannableText(int position, String text, JSONObject stream, boolean isQualifying) {
        try {
            String displayText = text;
            SpannableString spannable;
            // In Java, && binds tighter than ||, so the test reads (!isQualifying && canEdit &&
            // isPrivate) || isPrivateEvent. A private event gets the icon even in qualifying text,
            // while a private post gets it only in non-qualifying text it can edit.
            if (!isQualifying && stream.has("canEdit") && stream.getBoolean("canEdit") && stream.has("isPrivate")
                    && stream.getBoolean("isPrivate")
                    || stream.has("isPrivateEvent") && stream.getBoolean("isPrivateEvent")) {
                // Trailing space holds the private icon, which opens the shared members list
                displayText = text + "  ";
                spannable = new SpannableString(displayText);
                ImageSpan privateIconSpan = new ImageSpan(context, DrawableIds.privateLockIcon) {
                    @Override
                    public void draw(Canvas canvas, CharSequence sequence, int start, int end, float x, int top, int y,
                            int bottom, Paint paint) {
                        Drawable drawable = getDrawable();
                        canvas.save();
                        // The icon is drawn from the span's bottom, raised by half the font
                        // descent, so it sits on the text baseline instead of the line bottom.
                        canvas.translate(x, bottom - drawable.getBounds().bottom - paint.getFontMetricsInt().descent / 2);
                        drawable.draw(canvas);
                        canvas.restore();
                    }
                };
                // Worked example: "Team update" becomes "Team update  " of length 13; the icon and
                // its click target cover index 12 to 13, the last of the two added spaces.
                int iconStart = displayText.length() - 1;
                int length = displayText.length();
                spannable.setSpan(privateIconSpan, iconStart, length, 1);
                // Tapping the lock opens UserPartitionActivity with the shared people. Events list
                // invitees and other posts list status members. The result returns to
                // ForumDetailActivity under request code 4.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(BlogPostAdapter.accessContext(BlogPostAdapter.this),
                                    UserPartitionActivity.class);
                            if (stream.has("type") && stream.getString("type").equalsIgnoreCase("EVENT")) {
                                intent.putExtra("usersListType",
                                        UserPartitionActivity.UsersListType.EVENT_INVITEES.toString());
                            } else {
                                intent.putExtra("usersListType", UserPartitionActivity.UsersListType.STATUS.toString());
                            }
                            intent.putExtra("isCreateMode", true);
                            intent.putExtra("isEditMode", true);
                            intent.putExtra("isAdmin", true);
                            intent.putExtra("position", position);
                            intent.putExtra("streamId", stream.getString("id"));
                            JSONObject countObject = new JSONObject();
                            if (stream.has("sharedPeople")) {
                                JSONArray users = new JSONArray();
                                JSONArray groups = new JSONArray();
                                // sharedPeople entries are split by isGroup; an entry without
                                // isGroup throws, and the catch stops the list from opening.
                                for (int i = 0; i < stream.getJSONArray("sharedPeople").length(); i++) {
                                    if (stream.getJSONArray("sharedPeople").getJSONObject(i).getBoolean("isGroup")) {
                                        groups.put(stream.getJSONArray("sharedPeople").getJSONObject(i));
                                    } else {
                                        users.put(stream.getJSONArray("sharedPeople").getJSONObject(i));
                                    }
                                }
                                countObject.put("userDetails", users);
                                countObject.put("partitions", groups);
                                countObject.put("userCount", users.length());
                                countObject.put("groupCount", groups.length());
                            }
                            // countObject is put into the intent here, so the sharedMembers and
                            // sharedGroups values added below only feed the outOfListIds list.
                            intent.putExtra("countObject", countObject.toString());
                            if (stream.has("sharedMembers")) {
                                countObject.put("userDetails", stream.getJSONArray("sharedMembers"));
                                countObject.put("userCount", stream.getJSONArray("sharedMembers").length());
                            }
                            if (stream.has("sharedGroups")) {
                                countObject.put("partitions", stream.getJSONArray("sharedGroups"));
                                countObject.put("groupCount", stream.getJSONArray("sharedGroups").length());
                            }
                            // Each user and group adds its "id", or its "zuid" when "id" is
                            // missing, or "" when both are.
                            ArrayList ids = new ArrayList<>();
                            if (countObject.has("userDetails")) {
                                for (int i = 0; i < countObject.getJSONArray("userDetails").length(); i++) {
                                    ids.add(countObject.getJSONArray("userDetails").getJSONObject(i)
                                            .optString("id",
                                            countObject.getJSONArray("userDetails").getJSONObject(i).optString("zuid", "")));
                                }
                            }
                            if (countObject.has("partitions")) {
                                for (int i = 0; i < countObject.getJSONArray("partitions").length(); i++) {
                                    ids.add(countObject.getJSONArray("partitions").getJSONObject(i)
                                            .optString("id",
                                            countObject.getJSONArray("partitions").getJSONObject(i).optString("zuid", "")));
                                }
                            }
                            intent.putExtra("outOfListIds", ids);
                            if (BlogPostAdapter.accessContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                                ((ForumDetailActivity) BlogPostAdapter.accessContext(BlogPostAdapter.this))
                                        .startActivityForResult(intent, 4);
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                }, iconStart, length, 1);
            } else {
                spannable = new SpannableString(text);
            }
            // Link maps come from the row. qualifyingMap is used when isQualifying, postReasonMap
            // otherwise. Each may already be a HashMap in memory or JSON text that
            // AppUtils.parseToHashMap turns into one.
            if (stream.has("postReasonMap") && stream.get("postReasonMap") != null
                    || stream.has("qualifyingMap") && stream.get("qualifyingMap") != null) {
                HashMap map;
                if (isQualifying) {
                    if (stream.get("qualifyingMap") instanceof HashMap) {
                        map = (HashMap) stream.get("qualifyingMap");
                    } else {
                        map = AppUtils.parseToHashMap(stream.get("qualifyingMap").toString());
                    }
                } else if (stream.get("postReasonMap") instanceof HashMap) {
                    map = (HashMap) stream.get("postReasonMap");
                } else {
                    map = AppUtils.parseToHashMap(stream.get("postReasonMap").toString());
                }
                // Keys are "label$type"; each occurrence of the label becomes a clickable span
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Worked example: the key "Design Team$group" gives label "Design Team" and
                    // type "group". A key without "$" has no second part, throws, and the method
                    // returns null.
                    String[] keyParts = ((String) entry.getKey()).split("\\$");
                    String label = keyParts[0];
                    String type = keyParts[1];
                    // Pattern.quote makes the label match literally, so dots or brackets in a name
                    // are not read as regex; every occurrence in displayText gets its own span.
                    Matcher matcher = Pattern.compile(Pattern.quote(label)).matcher(displayText);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        MentionSpan span = new MentionSpan();
                        span.streamId = (String) map.get(entry.getKey());
                        span.contentId = label;
                        span.mentionType = type;
                        // username and botname mentions are bold and in the mention color. group,
                        // manual, comment, status, poll and count labels get the link color. Any
                        // other type gets no span.
                        if (!type.equalsIgnoreCase("username") && !type.equalsIgnoreCase("botname")) {
                            if (type.equalsIgnoreCase("group") || type.equalsIgnoreCase("manual")
                                    || type.equalsIgnoreCase("comment") || type.equalsIgnoreCase("status")
                                    || type.equalsIgnoreCase("poll") || type.equalsIgnoreCase("count")) {
                                // Text typed at either edge does not extend the span.
                                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(
                                        context.getResources().getColor(ColorIds.linkTextColor, null)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Group links carry the row's groupType as pageUrl for
                                // openGroupTab. Manual links swap their target id for
                                // manualHashValue when that value is not empty.
                                if (type.equalsIgnoreCase("group") && stream.has("groupType")
                                        && !TextUtils2.isBlank(stream.getString("groupType"))) {
                                    span.pageUrl = stream.getString("groupType");
                                } else if (type.equalsIgnoreCase("manual") && stream.has("manualHashValue")
                                        && !stream.getString("manualHashValue").equalsIgnoreCase("")) {
                                    span.streamId = stream.getString("manualHashValue");
                                }
                            }
                        } else {
                            // The bold asset font is loaded only to read its style for the
                            // StyleSpan; the span does not change the typeface itself.
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                                    "fonts/" + new AppUtils().getString(context, StringIds.boldFontName));
                            spannable.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(ColorIds.mentionTextColor, null)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Count links point at a members list that MentionSpan opens through
                        // showLikedList(streamId, pageUrl). pageUrl is "eventInvitees" for private
                        // events, "streamMembers" for other private items with shared members or
                        // groups, and the row type when the row is not private.
                        if (type.equalsIgnoreCase("count")) {
                            if (stream.has("countHashValue") && !stream.getString("countHashValue").equalsIgnoreCase("")) {
                                span.streamId = stream.getString("countHashValue");
                            }
                            if (stream.has("isPrivate") && stream.getBoolean("isPrivate")) {
                                if (stream.has("type") && stream.getString("type").equalsIgnoreCase("EVENT")) {
                                    span.pageUrl = "eventInvitees";
                                } else if (stream.has("sharedMembers") || stream.has("sharedGroups")) {
                                    span.pageUrl = "streamMembers";
                                }
                            } else {
                                span.pageUrl = stream.getString("type");
                            }
                        }
                    }
                }
                // The first "[BOT]" tag, five characters long, is drawn at the smaller bot label
                // size.
                if (displayText != null && displayText.contains("[BOT]")) {
                    try {
                        spannable.setSpan(new AbsoluteSizeSpan(
                                context.getResources().getDimensionPixelSize(DimenIds.botLabelTextSize)),
                                displayText.indexOf("[BOT]"), displayText.indexOf("[BOT]") + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            } else {
                // Without link maps, shared mentions are bolded. Map keys are the displayed names
                // and values are user or group ids, so the lookup by matched text returns the id
                // for that name.
                if (stream.has("shareMentionedUserMap") && stream.get("shareMentionedUserMap") != null) {
                    HashMap map;
                    if (stream.get("shareMentionedUserMap") instanceof HashMap) {
                        map = (HashMap) stream.get("shareMentionedUserMap");
                    } else {
                        map = AppUtils.parseToHashMap(stream.get("shareMentionedUserMap").toString());
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Matcher matcher = Pattern.compile(Pattern.quote((String) entry.getKey())).matcher(displayText);
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            MentionSpan span = new MentionSpan();
                            // The matched text equals the map key, so this lookup returns that
                            // key's value.
                            span.streamId = (String) map.get(displayText.substring(start, end));
                            span.contentId = displayText.substring(start, end);
                            span.mentionType = "shareMentionedUserMap";
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                                    "fonts/" + new AppUtils().getString(context, StringIds.boldFontName));
                            spannable.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(ColorIds.sharedMentionTextColor, null)), start, end,
                                    33);
                        }
                    }
                }
                if (stream.has("shareMentionedGroupsMap") && stream.get("shareMentionedGroupsMap") != null) {
                    HashMap map;
                    if (stream.get("shareMentionedGroupsMap") instanceof HashMap) {
                        map = (HashMap) stream.get("shareMentionedGroupsMap");
                    } else {
                        map = AppUtils.parseToHashMap(stream.get("shareMentionedGroupsMap").toString());
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Matcher matcher = Pattern.compile(Pattern.quote((String) entry.getKey())).matcher(displayText);
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            MentionSpan span = new MentionSpan();
                            // Group mentions store the id in shareGroupId, which MentionSpan
                            // passes to openGroupTab.
                            span.shareGroupId = (String) map.get(displayText.substring(start, end));
                            span.contentId = displayText.substring(start, end);
                            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                                    "fonts/" + new AppUtils().getString(context, StringIds.boldFontName));
                            spannable.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span.mentionType = "shareMentionedGroupsMap";
                            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(ColorIds.sharedMentionTextColor, null)), start, end,
                                    33);
                        }
                    }
                }
            }
            return spannable;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            // Callers pass the result straight to setText, and a null result shows empty text.
            return null;
        }
    }

    /**
     * Static bridge to openHashtag.
     */
    static void accessOnTextAction(BlogPostAdapter adapter, String value) {
        adapter.openHashtag(value);
    }

    /**
     * Run one second after a long press on the like control; from then on the button's touches go
     * to the reaction popup through onLikeTouch.
     */
    private static void restoreLikeTouchListener(PostViewHolder holder) {
        holder.likeButton.setOnTouchListener((view, event) -> onLikeTouch(holder, view, event));
    }

    /**
     * Fills the translate bar for one post. Both callbacks find the row again by stream id, since
     * positions may change while translation runs. They then set or clear the translated fields
     * and notify, so the header is bound again through bindTranslation or bindHtmlContent.
     */
    private void showTranslateOptions(Context context, ViewGroup group, JSONObject streamObject, int position) {
        try {
            new TranslateController().bindTranslateItem(group, context, streamObject, new TranslateLanguageCallback() {
                @Override
                public void onTranslated(String content, String title, String streamId) {
                    try {
                        int itemPosition = BlogPostAdapter.this.findPositionById(streamId);
                        if (itemPosition != -1) {
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("isTranslated", true);
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("translatedContent", content);
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("translatedTitle", title);
                            // isTranslated true makes bindItem choose bindTranslation over
                            // bindHtmlContent on the next bind.
                            BlogPostAdapter.this.notifyItemChanged(itemPosition);
                        }
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                @Override
                public void onLanguageNotDetected(String streamId) {
                    try {
                        int itemPosition = BlogPostAdapter.this.findPositionById(streamId);
                        if (itemPosition != -1) {
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).put("isTranslated", false);
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).remove("translatedContent");
                            BlogPostAdapter.this.items.getJSONObject(itemPosition).remove("translatedTitle");
                            BlogPostAdapter.this.notifyItemChanged(itemPosition);
                        }
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }, position, null, null, null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the reaction popup on a post. Scrolling is turned off first, so a drag across the
     * popup does not move the list. The method returns true, so the long press is consumed and no
     * click follows.
     */
    private boolean onLikeLongClick(PostViewHolder holder, JSONObject streamObject, int position, View view) {
        try {
            WrapContentLinearLayoutManager layoutManager = this.layoutManager;
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(false);
            }
            holder.moreOptions.show(view, true, holder, context,
                    new ImageBindCallback(this, holder, view, streamObject, position));
            // Forward touches to the reaction popup once it is shown
            new Handler().postDelayed(() -> restoreLikeTouchListener(holder), 1000L);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return true;
    }

    /**
     * The active image is set before the request, so the icon shows the tap at once; the real
     * state comes from updateReactions when the reply arrives.
     */
    private void onLikeIconClick(PostViewHolder holder, JSONObject streamObject, int position, View view) {
        try {
            ((ImageView) view).setImageResource(DrawableIds.likeActiveIcon);
            toggleLike(view, holder, streamObject, position, -1);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Link preview used for the header outside the detail screen. It shows the link title, an
     * optional description, and for BLOG posts the blog icon and category chips.
     */
    private void bindLinkPreview(PostViewHolder holder, JSONObject streamObject) {
        try {
            holder.linkLayout.setVisibility(View.VISIBLE);
            holder.linkLabel.setText(streamObject.has("link_title") ? streamObject.getString("link_title") : "");
            holder.flexTagsLayout.setVisibility(View.GONE);
            if (streamObject.has("desc") && !TextUtils2.isBlank(streamObject.getString("desc"))) {
                holder.linkDescription.setText(streamObject.getString("desc"));
                holder.linkDescription.setVisibility(View.VISIBLE);
            } else {
                holder.linkDescription.setVisibility(View.GONE);
            }
            // post() runs after layout, when the footer label's line count is known to alignTitle.
            holder.linkLabel.post(() -> alignTitle(holder));
            if (streamObject.has("type") && streamObject.getString("type").equalsIgnoreCase("BLOG")) {
                holder.linkIcon.setImageResource(DrawableIds.blogIcon);
                if (streamObject.has("categories") && streamObject.getJSONArray("categories").length() > 0) {
                    holder.flexTagsLayout.setVisibility(View.VISIBLE);
                    holder.flexTagsLayout.removeAllViews();
                    addCategories(streamObject, holder.flexTagsLayout);
                } else {
                    holder.flexTagsLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Edits go through openForumItem using the adapter position at tap time, which acts only for
     * comment rows.
     */
    private void onContentClick(JSONObject streamObject, PostViewHolder holder, View view) {
        openForumItem(streamObject, holder.getAdapterPosition());
    }

    /**
     * Confirms deleting an unapproved item. Posts use the confirm strings. Comments use the
     * app-confirm strings, whose placeholder token is replaced with the localized app type name.
     */
    private void onConfirmActionClick(PostViewHolder holder, View view) {
        try {
            int position = holder.getAdapterPosition();
            int viewType = items.getJSONObject(position).getInt("viewType");
            if (viewType != 16 && viewType != 17) {
                confirmDeleteUnapproved(new AppUtils().getString(context, StringIds.confirmTitle), position,
                        new AppUtils().getString(context, StringIds.confirmMessage));
            } else {
                confirmDeleteUnapproved(new AppUtils().getString(context, StringIds.appConfirmTitle), position,
                        new AppUtils().getString(context, StringIds.appConfirmMessage).replace("*^$@_APPTYPE_*^$@",
                                new AppUtils().getString(context, StringIds.appTypeName)));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    boolean stateFlag = false;

    /**
     * Shows the options list as a full-screen popup over the anchor. The anchor's positionTag
     * gives the row. The menu options button shows only share and task options; every other anchor
     * shows the full buildOptions list. A choice reaches handleOptionClick through
     * createItemClickListener and onPopupItemClick.
     */
    public void showOptionsPopup(View v) {
        try {
            int index = Integer.parseInt(v.getTag(ResourceIds2.positionTag).toString());
            List<String> items;
            if (v.getId() == ResourceIds2.menuOptionsButton) {
                items = buildMenuOptions(this.items.getJSONObject(index), index);
            } else {
                items = buildOptions(this.items.getJSONObject(index), index);
            }
            if (items != null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(ResIdsMain.optionsPopup, null, false);
                // The popup fills the window and is focusable, so Back or a tap on the dimmed
                // background dismisses it.
                popupWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true);
                recyclerView = view.findViewById(ResourceIds2.optionsRecyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                RelativeLayout ruleBackground = view.findViewById(ResourceIds2.popupBackground);
                // With an empty list the popup is never shown; only its unseen background is
                // prepared.
                if (items.size() > 0) {
                    MixedItemAdapter adapter = new MixedItemAdapter(context, items, true);
                    adapter.setHeaderView(v);
                    adapter.setItemClickListener(createItemClickListener(v, items));
                    recyclerView.setAdapter(adapter);
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    Point p = new Point();
                    p.x = location[0];
                    p.y = location[1];
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    // The window covers the whole screen, so it is placed at 0,0 rather than next
                    // to the anchor.
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                    Animation blinkAnimation = AnimationUtils.loadAnimation(context, DimenIds.popupAnimation);
                    blinkAnimation.setDuration(200);
                    ruleBackground.setAnimation(blinkAnimation);
                }
                ruleBackground.setVisibility(View.VISIBLE);
                ruleBackground.setOnClickListener(this::dismissPopup);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Runs one menu option. The action is compared with localized labels, so each label must match
     * the text buildOptions put into the list. Most branches update the row JSON first, refresh
     * the row, show a toast, and set apiName and url; the single postAction at the end then sends
     * the request. Branches that leave url null end in a postAction that does nothing.
     */
    public void handleOptionClick(String action, View v) {
        try {
            // Position comes from the positionTag key. If the row cannot be read, item stays null
            // and the branches that use it throw into the outer catch.
            int position = (int) v.getTag(ResourceIds2.positionTag);
            String id = "";
            JSONObject item = null;
            try {
                item = (JSONObject) items.get(position);
                id = item.getString("id");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            String apiName = null;
            String url = null;
            // Copy-link options put copy_url, or "" when the row has none, on the clipboard.
            if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.copyPostLink)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.copyCommentLink))) {
                try {
                    copyUrl = "";
                    if (item.has("copy_url")) {
                        copyUrl = item.getString("copy_url");
                    }
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("copy", copyUrl);
                    clipboard.setPrimaryClip(clip);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.linkCopied);
                    openLink(message);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.editComment)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.editPost))) {
                openForumItem(item, position);
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.copyContent))) {
                try {
                    // Each htmlContent entry's text and linkUrl are joined in order by extractText
                    // before being copied.
                    JSONArray htmlContent = item.getJSONArray("htmlContent");
                    String htmlContents = extractText(htmlContent);
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("copy", htmlContents);
                    clipboard.setPrimaryClip(clip);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.contentCopied);
                    openLink(message);
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.enableNotifications))) {
                try {
                    // Notifications are switched on locally before the request; the server's
                    // answer is never checked and nothing is rolled back.
                    item.put("isNotifDisabled", false);
                    items.put(position, item);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                notifyCommentChanged(position);
                String message = new AppUtils().localizeModuleNames(context, ResourceIds.notificationsEnabled);
                openLink(message);
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                url = ApiUrls.instance.enableStreamNotificationUrl(args);
                apiName = "enableStreamNotification";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.disableNotifications))) {
                try {
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    url = ApiUrls.instance.disableStreamNotificationUrl(args);
                    // The disable branch changes the row but does not notify, since nothing bound
                    // from this flag is visible in the row.
                    item.put("isNotifDisabled", true);
                    items.put(position, item);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.notificationsDisabled);
                    openLink(message);
                    apiName = "disableStreamNotification";
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unfollow))) {
                try {
                    item.put("isFollowing", false);
                    items.put(position, item);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                notifyCommentChanged(position);
                String message = new AppUtils().localizeModuleNames(context, ResourceIds.unfollowed);
                openLink(message);
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                apiName = "unfollowStream";
                url = ApiUrls.instance.unfollowStreamUrl(args);
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.follow))) {
                try {
                    item.put("isFollowing", true);
                    items.put(position, item);
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    url = ApiUrls.instance.followStreamUrl(args);
                    notifyCommentChanged(position);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.followed);
                    openLink(message);
                    apiName = "followStream";
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.bookmark))) {
                try {
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    url = ApiUrls.instance.bookmarkStreamUrl(args);
                    item.put("isBookmarked", true);
                    items.put(position, item);
                    notifyCommentChanged(position);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.bookmarked);
                    openLink(message);
                    apiName = "bookmarkStream";
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.removeBookmark))) {
                try {
                    item.put("isBookmarked", false);
                    items.put(position, item);
                    // In the bookmarks list, a row that is no longer bookmarked is removed;
                    // elsewhere it is only refreshed. A host that is not a BaseActivity gets a
                    // full data-set refresh.
                    if (context instanceof BaseActivity && ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer) instanceof MainFragment) {
                        // in the bookmarks list the item is dropped, elsewhere only refreshed
                        if (((MainFragment) ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer)).getActivityType().equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.bookmarksType))) {
                            items.remove(position);
                            refreshCommentAt(position);
                        } else {
                            notifyCommentChanged(position);
                        }
                    } else {
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                url = ApiUrls.instance.unbookmarkStreamUrl(args);
                apiName = "unbookmarkStream";
                String message = new AppUtils().localizeModuleNames(context, ResourceIds.bookmarkRemoved);
                openLink(message);
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.pinPost))) {
                try {
                    ((Activity) context).startActivityForResult(new Intent(context, PinPostActivity.class).putExtra("id", id), 39);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.pinComment))) {
                try {
                    ((Activity) context).startActivityForResult(new Intent(context, PinPostActivity.class).putExtra("id", id).putExtra("isComment", true).putExtra("position", position), 49);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unpinComment))) {
                Bundle args = new Bundle();
                try {
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("commentId", item.optString("id", ""));
                    // removePinnedComment updates both copies of the comment in the list before
                    // the unpin request is sent.
                    removePinnedComment(item, position);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.commentUnpinned);
                    openLink(message);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                url = ApiUrls.instance.unPinCommentUrl(args);
                apiName = "unPinComment";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unpinPost))) {
                try {
                    ((Activity) context).getIntent().putExtra("isPinnedPost", false);
                    item.put("isPinnedPost", false);
                    items.put(position, item);
                    notifyCommentChanged(position);
                    if (context instanceof ForumDetailActivity)
                        ((ForumDetailActivity) context).showToast(new AppUtils().localizeModuleNames(context, ResourceIds.postUnpinned));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                url = ApiUrls.instance.unPinPostUrl(args);
                apiName = "unPinPost";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.lockStream)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.lockComments))) {
                try {
                    item.put("isLocked", true);
                    // canComment false hides the comment button the next time the row is bound,
                    // since bindCommentButton checks it.
                    item.put("canComment", false);
                    items.put(position, item);
                    notifyCommentChanged(position);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                url = ApiUrls.instance.lockStreamUrl(args);
                apiName = "lockStream";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unlockStream)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.unlockComments))) {
                try {
                    item.put("isLocked", false);
                    item.put("canComment", true);
                    items.put(position, item);
                    notifyCommentChanged(position);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.putString("streamId", id);
                apiName = "unlockStream";
                url = ApiUrls.instance.unlockStreamUrl(args);
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.disableAnonymousComments))) {
                Bundle args = new Bundle();
                try {
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    // Anonymous-comment flags are not rebound here; buildOptions reads
                    // canAnonymousComment the next time the menu opens, so the label flips then.
                    item.put("isAnonymousEnabled", false);
                    item.put("canAnonymousComment", false);
                    items.put(position, item);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.anonymousCommentsDisabled);
                    openLink(message);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                url = ApiUrls.instance.disableAnonymousCommentsUrl(args);
                apiName = "disableAnonymousComments";
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.enableAnonymousComments))) {
                Bundle args = new Bundle();
                try {
                    args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    args.putString("streamId", id);
                    item.put("isAnonymousEnabled", true);
                    item.put("canAnonymousComment", true);
                    items.put(position, item);
                    String message = new AppUtils().localizeModuleNames(context, ResourceIds.anonymousCommentsEnabled);
                    openLink(message);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                url = ApiUrls.instance.enableAnonymousCommentsUrl(args);
                apiName = "enableAnonymousComments";
            } else if (action.equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.delete))) {
                try {
                    if (item.has("viewType") && (item.getInt("viewType") == 16 || item.getInt("viewType") == 17)) {
                        confirmDeleteComment(position, item);
                    } else {
                        deleteItem(action, position, id);
                    }

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.reportPost)) || action.equals(new AppUtils().localizeModuleNames(context, ResourceIds.reportComment))) {
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentUserId());
                args.remove("streamId");
                String type;
                if (item.has("viewType") && (item.getInt("viewType") == 16 || item.getInt("viewType") == 17)) {
                    // Reports hand the id and "COMMENT" or "POST" to DeepLinkOpener and return
                    // early, so no postAction runs.
                    id = item.getString("id");
                    type = "Comment".toUpperCase();
                } else {
                    id = item.getString("id");
                    type = "post".toUpperCase();
                }
                new DeepLinkOpener().open(id, type, context);
                return;
            }
            // The reply is not used; the local change made above stays whatever the server
            // answers.
            postAction(apiName, url, new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response) {
                    String result = response.toString();
                }

                @Override
                public void onFailure(String failureMessage) {

                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sends the like/reaction request named action; a successful reply (under the action's name)
     * carries the item's new reaction state, which is applied through updateReactions. The tapped
     * view is enabled again either way.
     */
    private void performLike(String action, String url, PostViewHolder holder, JSONObject streamObj, int position, View view) {
        // Both callbacks re-enable the tapped view, which toggleLike disabled for plain likes.
        postAction(action, url, new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    view.setEnabled(true);
                    if (response.has(action)) {
                        JSONObject result = response.getJSONObject(action);
                        if (!"failure".equalsIgnoreCase(result.optString("result"))) {
                            updateReactions(result, streamObj, position, true, holder);
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onError(String error) {
                view.setEnabled(true);
            }
        });
    }

    /**
     * Sends a tagged request through mediaHelper. When url is null or the network is unavailable,
     * nothing is sent and the callback is never called.
     */
    public void postAction(String apiName, String url, ResponseCallback2 callback) {
        try {
            if (url != null && NetworkUtils.isNetworkAvailable(context)) {
                mediaHelper.requestWithTag(context, apiName, url, callback);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Builds the full options list in display order. Comment rows and post rows get different
     * sets. Each entry is a localized label that handleOptionClick later matches exactly. The
     * method returns null for a null item or when reading the row throws.
     */
    public List<String> buildOptions(JSONObject item, int position) {
        if (item != null) {
            try {
                List<String> options = new ArrayList<>();
                String permission = "";
                // view types 16 and 17 are comments
                if (item.has("viewType") && (item.getInt("viewType") == 16 || item.getInt("viewType") == 17)) {
                    if (item.optBoolean("canEdit")) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.editComment);
                        options.add(permission);
                    }
                    permission = new AppUtils().localizeModuleNames(context, ResourceIds.copyCommentLink);
                    options.add(permission);
                    // Copy content also needs the global allowCopy flag, not only a non-empty
                    // htmlContent.
                    if (item.has("htmlContent") && item.getString("htmlContent").length() > 0 && AppController.allowCopy) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.copyContent);
                        options.add(permission);
                    }
                    // Pin and unpin are offered only to users with canPinComment, and the label
                    // follows the row's current isPinnedComment value.
                    if (item.optBoolean("canPinComment", false)) {
                        if (item.optBoolean("isPinnedComment", false)) {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.unpinComment);
                        } else {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.pinComment);
                        }
                        options.add(permission);
                    }
                    if (item.has("canReportSpam") && item.getBoolean("canReportSpam")) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.reportComment);
                        options.add(permission);
                    }
                    if (item.optBoolean("canDelete", false)) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.delete);
                        options.add(permission);
                    }
                } else {
                    permission = new AppUtils().localizeModuleNames(context, ResourceIds.copyPostLink);
                    options.add(permission);
                    if (item.optBoolean("canFollow", false)) {
                        if (item.optBoolean("isFollowing", false)) {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.unfollow);
                        } else {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.follow);
                        }
                        options.add(permission);
                    }
                    if (item.optBoolean("isBookmarked", false)) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.removeBookmark);
                    } else {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.bookmark);
                    }
                    options.add(permission);
                    if (item.has("canPinPost") && item.getBoolean("canPinPost")) {
                        if (item.has("isPinnedPost") && item.getBoolean("isPinnedPost")) {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.unpinPost);
                        } else {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.pinPost);
                        }
                        options.add(permission);
                    }
                    // Guest-comment toggles appear only with lock rights and when
                    // hideDisableGuestComments is not set; their label follows
                    // canAnonymousComment.
                    if (item.optBoolean("canLock", false)) {
                        if (item.optBoolean("isLocked", false)) {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.unlockComments);
                        } else {
                            permission = new AppUtils().localizeModuleNames(context, ResourceIds.lockComments);
                        }
                        options.add(permission);
                        if (item.optBoolean("hideDisableGuestComments", false) == false) {
                            if (item.optBoolean("canAnonymousComment", false)) {
                                permission = new AppUtils().localizeModuleNames(context, ResourceIds.disableAnonymousComments);
                            } else {
                                permission = new AppUtils().localizeModuleNames(context, ResourceIds.enableAnonymousComments);
                            }
                            options.add(permission);
                        }
                    }

                    if (item.optBoolean("canDelete", false)) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.delete);
                        options.add(permission);
                    }
                    if (item.has("canReportSpam") && item.getBoolean("canReportSpam")) {
                        permission = new AppUtils().localizeModuleNames(context, ResourceIds.reportPost);
                        options.add(permission);
                    }
                }
                return options;
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
        return null;
    }

    /**
     * Starts language detection for a row not checked yet, meaning canTranslate is false. The
     * callback finds the row by id, marks it checked, stores the detected code, and rebinds only
     * when the language differs from the app default, which is when the translate bar appears.
     */
    public void translateItem(int pos) {
        if (pos != -1) {
            try {
                if (items != null && items.get(pos) instanceof JSONObject && items.getJSONObject(pos).optBoolean("canTranslate") == false) {
                    new TranslateController().detectItemLanguage(context, items.getJSONObject(pos), new DetectLanguageCallback() {
                        @Override
                        public void onLanguageDetected(String langCode, String feedId) {
                            try {
                                int pos = findPositionById(feedId);
                                if (pos != -1) {
                                    items.getJSONObject(pos).put("canTranslate", true);
                                    // An empty or "null" code still sets canTranslate, so
                                    // detection does not run again for that row.
                                    if (TextUtils.isEmpty(langCode) == false && langCode.equalsIgnoreCase("null") == false) {
                                        items.getJSONObject(pos).put("isTranslateDetected", true);
                                        items.getJSONObject(pos).put("translateLangCode", langCode);
                                        if (langCode.equalsIgnoreCase(AppUtils.getDefaultLanguage()) == false) {
                                            notifyItemChanged(pos);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                        }
                    });
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view holder this adapter creates must be a PostViewHolder, or the cast throws.
        bindItem(((PostViewHolder) holder), position);
    }

    /**
     * Shows the image grid when streamImages or images parses to a non-empty array; streamImages
     * wins when both are present. The grid is drawn into the first child of the gallery container,
     * and comment rows use the compact grid.
     */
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
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cleanup goes through releaseHolder, which also calls the base onViewRecycled.
        releaseHolder((PostViewHolder) holder);
    }

    /**
     * Reason line above a post, for example why it appears in a feed. It is hidden on the detail
     * screen and when the row has no qualifyReason. Otherwise qualifyingText is rendered with
     * qualifying links and made clickable through LinkMovementMethod.
     */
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
                // Spans are built from the row at the adapter position, while the visible text
                // comes from the object passed in.
                JSONObject sourceObject = items.getJSONObject(holder.getAdapterPosition());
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

    /**
     * Merges a like reply into targetObject and the row. reactionType and reactions are copied
     * from the reply or removed when the reply lacks them. The label is repainted only when
     * wasRemote is false. For a pinned comment, the same reaction fields are copied to its other
     * copy in the list. The holder is then bound again through bindCommentActions.
     */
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
                // The summary strip is redrawn only for a non-empty list; an empty array is stored
                // without clearing chips already drawn.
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

            // The row is written back only for a valid index, which guards against a position
            // taken before rows were removed.
            if (position >= 0 && position < items.length()) {
                items.put(position, targetObject);
            }

            // performLike passes true and the URL-based toggleLike passes its isStream flag, so
            // only comment replies from that overload repaint the label here.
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

            // A pinned comment appears twice: as a pinned-list copy and as the in-thread row.
            // findIndexById skips the current position, so it finds the other copy, which then
            // receives the same reaction, like flag, count and likes.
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
                    // The listener is told which copy was changed (onItemUpdated) and which was
                    // reset to match (onItemReset). The roles are swapped depending on whether the
                    // tapped copy is the pinned-list one.
                    if (targetObject.optBoolean("isPinnedList", false)) {
                        if (visibleIndex != -1) adapterListener.onItemReset(items.getJSONObject(visibleIndex), visibleIndex);
                        adapterListener.onItemUpdated(targetObject, position);
                    } else {
                        adapterListener.onItemReset(targetObject, position);
                        if (visibleIndex != -1) adapterListener.onItemUpdated(items.getJSONObject(visibleIndex), visibleIndex);
                    }
                }
            }
            // The holder is bound again at its current adapter position, which may differ from the
            // position captured when the like started.
            bindCommentActions((PostViewHolder) holder, targetObject, ((PostViewHolder) holder).getAdapterPosition());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Header body for a translated post. translatedContent is placed in the same HTML page as
     * bindHtmlContent uses. Copy-code markup is stripped when copyCodeEnabled is off. The WebView
     * client is then set up and translatedTitle, when present, is shown. Without translatedContent
     * the WebView keeps its earlier page.
     */
    public void bindTranslation(PostViewHolder holder, JSONObject currentObject) {
        try {
            if (currentObject.has("translatedContent")) {
                boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0;

                // The page's script defines sendImgs, imgHeight, sendVideo and copyCodeText; they
                // call loadImg, loadVideo and copyCodeText on the JSIf object that bindHtmlContent
                // registers.
                String htmlTemplate = "<html><head><link type='text/css'  rel='stylesheet' href='file:///android_asset/style.css' /><script type='text/javascript'>                       function sendImgs(img)             {                 var imgs = document.getElementsByTagName(\"img\");                 var obj = {}; \n                 obj.currentImgUrl = img.getAttribute('src'); \n                 var imgArray = []; \n                 for(var i=0;i<imgs.length;i++){ \n                     var newImg = imgs[i];var imgObj = {}; \n                     imgObj.src = newImg.getAttribute('src'); \n                     if(newImg.getAttribute('alt')!=null&&newImg.getAttribute('alt').endsWith(\".gif\")){                     imgObj.contentType=\"gif\";}\n                     imgObj.name = newImg.getAttribute('alt'); \n                     imgObj.frame = \"{{\"+newImg.offsetLeft+\",\"+newImg.offsetTop+\"},{\"+newImg.width+\",\"+newImg.height+\"}}\";                     imgObj.top = newImg.offsetTop; \n                     imgObj.height = newImg.height; \n                     imgObj.width = newImg.width; \n                     imgArray.push(imgObj) \n                 }                 obj.imgArray = imgArray; JSIf.loadImg(JSON.stringify(obj));             }                      function imgHeight()                      {                 var imgs = document.getElementsByTagName(\"img\");                 for(var i=0;i<imgs.length;i++){ \n                 var newImg = imgs[i];                 if(newImg.getAttribute('height')!=null&&newImg.getAttribute('height')<24){                     newImg.style.height=newImg.getAttribute('height')+'px';                    }                 }}                      function sendVideo(video)             {                 var videoMainObj = {}; \n                 videoMainObj.currentVideoUrl = video.getAttribute('src'); \n                 videoMainObj.contentType = video.getAttribute('contentType'); \n                 var videoArray = []; \n                 var videoObj = {}; \n                 videoObj.src = video.getAttribute('src'); \n                 videoObj.contentType = video.getAttribute('contentType'); \n                 videoArray.push(videoObj) \n                 videoMainObj.videoArray = videoArray; JSIf.loadVideo(JSON.stringify(videoMainObj));             }function copyCodeText(copyEle){var codeCont=copyEle.nextSibling;var textToCopy=codeCont.textContent;console.log(textToCopy);JSIf.copyCodeText(textToCopy);}   </script></head><body>"
                        .replaceFirst("file:///android_asset/style.css", currentObject.getString("cssURL"));

                // Right-to-left locales get dir='rtl' on the html element and an extra class on
                // code blocks.
                if (isRTL) {
                    htmlTemplate = htmlTemplate.replaceFirst("<html>", "<html dir='rtl'>").
                            replaceAll("zc-editorCodeCont", "zc-editorCodeCont zc-rtl");
                }

                if (!AppController.copyCodeEnabled && currentObject.has("translatedContent")) {
                    String html = currentObject.getString("translatedContent");
                    // The copy button is removed only when its markup matches this exact text. The
                    // stripped content is stored back in the row, so the change lasts.
                    String modifyString = html.replaceAll("<span class='zc-copyText ci-copy' purpose='copyCode'>Copy</span>", "");
                    currentObject.put("translatedContent", modifyString);
                }

                // Copy spans, images and videos get their click handlers added. Unlike
                // bindHtmlContent, images get no onload height fix. Empty translatedContent loads
                // an empty page.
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

    /**
     * Header author area. It sets the avatar, the bookmark pin icon, the must-read badge and a
     * must-read view count that opens the readers list, the profile reason line with links, the
     * private post or event icon, the date, and the flag icon that opens the options popup.
     */
    public void bindComment(PostViewHolder holder, JSONObject currentObject, int position) {
        try {

            // Rows from the share screen are disabled in PostViewHolder; enabling the root here
            // undoes that on a recycled holder.
            if (holder.quoteLayout != null) {
                holder.setViewsEnabled(holder.rootLayout, true);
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

            // The default avatar is set before the asynchronous load, so a recycled holder does
            // not show the previous author's picture while the new one loads.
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
                // INVISIBLE rather than GONE keeps the reason line's space in the layout.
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

            // The flag icon opens the options popup through onViewClick, which reads the position
            // tag set further down.
            holder.flagIcon.setOnClickListener(currentObject1 -> {
                onViewClick(currentObject1);
            });

            // Mentioned items and NEW_COMMENT profile rows get no flag icon, and the shared layout
            // takes 16dp end padding in its place.
            if (currentObject.has("mentionedType") || (cachedObject.has("PROF_TYPE") && cachedObject.getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT"))) {
                holder.flagIcon.setVisibility(View.GONE);
                holder.sharedLayout.setPaddingRelative(0, 0, SnackbarHelper.dpToPx(context, 16), 0);
            } else {
                holder.flagIcon.setVisibility(View.VISIBLE);
                holder.sharedLayout.setPaddingRelative(0, 0, 0, 0);
            }
            holder.profileAvatar.setTag(ResourceIds2.positionTag, position);
            holder.profileAvatar.setOnClickListener(authorClickListener);
            // Unapproved rows hide the flag; their position tag is not refreshed, since the icon
            // cannot be tapped.
            if (currentObject.has("isApproved") && !currentObject.getBoolean("isApproved")) {
                holder.flagIcon.setVisibility(View.GONE);
            } else {
                holder.flagIcon.setTag(ResourceIds2.positionTag, position);
            }


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * "-1" marks an author without a profile, so nothing opens. Both remaining branches start the
     * same profile activity.
     */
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

    /**
     * True only for a voice note uploaded by the current user, matched by display name.
     */
    boolean isVoiceNote(JSONObject currentObject) {
        return currentObject.optBoolean("isVoiceNote", false) && currentObject.optString("uploadedBy", "").equalsIgnoreCase(AppUtils.getCurrentUserDisplayName());
    }

    /**
     * Lists only the share and add-task options. Add-task also needs the global tasksEnabled flag.
     * Returns null when building the list throws.
     */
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

    /**
     * Sets comment row spacing and background. Margins are reset first because holders are reused.
     * Padding depends on view type, pinned state and whether the row is last. Either the divider
     * or the spacer closes the row, and unapproved or highlighted comments get their own
     * backgrounds.
     */
    public void bindCommentLayout(PostViewHolder holder, JSONObject currentObject, int position) {
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.quoteLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            // viewType is compared as text, so both the number 16 and the string "16" match.
            if (currentObject.has("viewType") && currentObject.getString("viewType").equalsIgnoreCase("16")) {
                // Only the last row gets 16dp bottom padding, so the list ends with a margin.
                if (position == getItemCount() - 1) {
                    holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), SnackbarHelper.dpToPx(context, 16), 0, SnackbarHelper.dpToPx(context, 16));
                } else {
                    holder.quoteLayout.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), SnackbarHelper.dpToPx(context, 16), 0, 0);
                }
                // Pinned-list copies drop the bottom padding. The last pinned copy shows a divider
                // that separates the pinned block from the thread.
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
                            // Thread replies are indented 56dp at the start and 24dp at the top,
                            // so they sit under their parent comment.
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
            // Unapproved comments take the highlight background when mCurrentStreamId is empty,
            // and otherwise the pending background on the quote area.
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

    /**
     * Posts the refresh to the main looper. It can be called from network callbacks or during a
     * bind, and the notification runs after the current work finishes. If posting throws, it
     * notifies directly.
     */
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


    /**
     * Rebinds one row through a main-looper post; the position is fixed when this method is
     * called, not when the post runs.
     */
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


    /**
     * Announces a removal only; callers must already have removed the row from items, or the
     * adapter's count and RecyclerView's count disagree.
     */
    void refreshCommentAt(int position) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRemoved(position);
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            notifyDataSetChanged();

        }

    }
    /**
     * These match the viewType values stored in rows; the comment types 16 and 17 are also
     * compared as literals throughout the file.
     */
    private static final int VIEW_TYPE_LOADING = 4;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int ITEM_FOOTER_COMMENT = 16;
    private static final int ITEM_HIGHLIGHT_COMMENT = 17;

    /**
     * Downloads one attachment through DownloadHelper. Third-party files use their downloadUrl and
     * an empty fileId; other files get a download URL built from fileId, the user id and
     * isComment. Below Android 13, both storage permissions must already be granted, or they are
     * requested under code 3 and nothing downloads now.
     */
    public void downloadAttachment(JSONObject jsonObject, boolean isComment) {
        try {
            String name = jsonObject.optString("name");
            String fileId = "";
            String src = "";
            if (jsonObject.has("tpUrl")) {
                src = jsonObject.optString("downloadUrl");
            } else {
                fileId = jsonObject.getString("fileId");
                Bundle bundle = new Bundle();
                bundle.putString("fileId", fileId);
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                bundle.putBoolean("isComment", isComment);
                src = ApiUrls.instance.downloadFileUrl(bundle);
            }

            if (!EditionChecks.isAndroid13OrLater()) {
                if ((context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED && (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                    DownloadHelper downloadHelper = new DownloadHelper();
                    downloadHelper.downloadFile(fileId, src, context, name);
                } else {
                    // The rationale toast appears only when both permissions call for a rationale.
                    if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && ((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.storage_permission_rationale));
                    }
                    ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                }
            } else {
                DownloadHelper downloadHelper = new DownloadHelper();
                downloadHelper.downloadFile(fileId, src, context, name);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Binds one row by view type. The host may recolor its background first. The itemView tag is
     * set to the adapter position. cachedObject is loaded, and the helpers for that type run in
     * order. Each helper catches its own errors, so one failing part leaves the others bound.
     */
    public void bindItem(final PostViewHolder holder, final int position) {
        try {
            if (context instanceof ForumDetailActivity) {
                ((ForumDetailActivity) context).updateBackgroundColor();
            }
            if (holder != null && items != null && items.length() > 0) {
                holder.itemView.setTag(holder.getAdapterPosition());
                // getItemViewType also overwrites cachedObject and lastPosition, so
                // loadCurrentItem below stores the row again before the helpers read it.
                int itemType = getItemViewType(position);
                lastPosition = itemType;
                switch (itemType) {
                    case VIEW_TYPE_LOADING:
                        holder.loadingBar.setIndeterminate(true);
                        break;
                    case VIEW_TYPE_HEADER:
                        loadCurrentItem(position);
                        bindHeaderDetails(holder, cachedObject, position);
                        holder.headerDivider.setBackgroundColor(ContextCompat.getColor(context, ResIdsGroupD.divider));
                        holder.footerDivider.setBackgroundColor(ContextCompat.getColor(context, ResIdsGroupD.divider));
                        // drafts opened in the detail screen show no footer
                        if (context instanceof ForumDetailActivity && cachedObject.optBoolean("isDraft", false)) {
                            // allowFooter false lets bindFooter hide the footer of a draft that
                            // cannot be liked or commented on.
                            cachedObject.put("allowFooter", false);
                        }
                        // Rows shown from the share screen skip all body binding; PostViewHolder
                        // disables their views instead.
                        if (!cachedObject.has("fromShareFragment") || !cachedObject.getBoolean("fromShareFragment")) {
                            bindTitle(holder, cachedObject, position);
                            bindContent(holder, cachedObject, position);
                            bindComment(holder, cachedObject, position);
                            bindCommentActions(holder, cachedObject, position);
                            bindFooter(holder, cachedObject, position);
                            // The detail screen shows the body in a WebView, translated or
                            // original, along with the comment indicator, images and attachments.
                            // Other screens show only the link preview.
                            if (context instanceof ForumDetailActivity) {
                                if (cachedObject.has("isTranslated") && cachedObject.getBoolean("isTranslated")) {
                                    bindTranslation(holder, cachedObject);
                                } else {
                                    bindHtmlContent(holder, cachedObject, position);
                                }
                                bindCommentIndicator(holder, cachedObject, position);
                                bindImages(holder, position, cachedObject, holder.imageLayout);
                                bindAttachments(holder, cachedObject, position, holder.attachmentsLayout);
                            } else {
                                bindLinkPreview(holder, cachedObject);
                            }
                        }
                        break;
                    // Comment and reply rows bind the same parts in a slightly different order.
                    case ITEM_FOOTER_COMMENT:
                        loadCurrentItem(position);
                        bindContent(holder, cachedObject, position);
                        bindCommentLayout(holder, cachedObject, position);
                        bindCommentView(holder, cachedObject, position);
                        bindImages(holder, position, cachedObject, holder.imageLayout);
                        bindAttachments(holder, cachedObject, position, holder.attachmentsLayout);
                        bindCommentActions(holder, cachedObject, position);
                        bindCommentOptions(holder, cachedObject, position);
                        bindReplyButton(holder, cachedObject, position);
                        break;
                    case ITEM_HIGHLIGHT_COMMENT:
                        loadCurrentItem(position);
                        bindCommentView(holder, cachedObject, position);
                        bindContent(holder, cachedObject, position);
                        bindCommentLayout(holder, cachedObject, position);
                        bindImages(holder, position, cachedObject, holder.imageLayout);
                        bindAttachments(holder, cachedObject, position, holder.attachmentsLayout);
                        bindCommentActions(holder, cachedObject, position);
                        bindReplyButton(holder, cachedObject, position);
                        bindCommentOptions(holder, cachedObject, position);
                        break;
                }

            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Rebuilds the attachment views from the row's "attachments" array. Uploaded videos get a
     * video view with a thumbnail that opens the media viewer when tapped. Other files get a file
     * row with a type icon that opens through openAttachment, a menu icon handled by
     * AttachmentMenuClickListener, and a remove icon handled by onDeleteFileClick.
     */
    public void addAttachments(PostViewHolder holder, JSONObject object, int pos, View view) {
        try {
            boolean isComment = isCommentItem(object);
            LinearLayout attachmentLayout = (LinearLayout) view;
            JSONObject selectedObject = null;
            try {
                // Wrapped in a one-element array, so the lambdas and the helper listeners share
                // one reference to the attachments list.
                final JSONArray[] mAttachmentArray = {object.getJSONArray("attachments")};
                if (mAttachmentArray[0].length() > 0) {
                    attachmentLayout.setVisibility(VISIBLE);

                    // Old attachment views are removed so a recycled holder does not keep the
                    // previous row's files.
                    attachmentLayout.removeAllViews();
                    for (int i = 0; i < mAttachmentArray[0].length(); i++) {
                        selectedObject = mAttachmentArray[0].getJSONObject(i);
                        if (selectedObject.has("contentType") && selectedObject.getString("contentType").contains("video") && !selectedObject.has("tpUrl")) {
                            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View videoAttachmentView = layoutInflater.inflate(ResIdsMain.view_attachment_video, null, false);
                            ImageView playIconHolder, iconMore;
                            CustomTextView mfileName, mfileSize;
                            playIconHolder = videoAttachmentView.findViewById(ResourceIds2.attachment_icon);
                            iconMore = videoAttachmentView.findViewById(ResourceIds2.attachment_more);
                            mfileName = videoAttachmentView.findViewById(ResourceIds2.attachment_name);
                            mfileSize = videoAttachmentView.findViewById(ResourceIds2.attachment_size);

                            if (selectedObject.has("name") && !TextUtils2.isBlank(selectedObject.getString("name"))) {
                                mfileName.setVisibility(VISIBLE);
                                mfileName.setText(selectedObject.getString("name"));
                            } else {
                                mfileName.setVisibility(GONE);
                            }
                            // A size that is blank or contains "-1" is hidden, since it has no
                            // real value to show.
                            if (selectedObject.has("size") && !TextUtils2.isBlank(selectedObject.getString("size")) && !selectedObject.getString("size").contains("-1")) {
                                mfileSize.setVisibility(VISIBLE);
                                mfileSize.setText(selectedObject.getString("size"));
                            } else {
                                mfileSize.setVisibility(GONE);
                            }


                            try {
                                final String videoURLString = PulseApi.getFileDownloadUrl(selectedObject.getString("fileId"), isComment);
                                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, SnackbarHelper.dpToPx(context, 16), 0, 0);
                                params.setMarginStart(0);
                                params.setMarginEnd(0);
                                videoAttachmentView.setLayoutParams(params);
                                attachmentLayout.addView(videoAttachmentView);


                                try {
                                    PulseApi.loadImageOrResourceNoRetry(videoURLString, playIconHolder, 0, 0, true, null);
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }

                            } catch (Exception e) {

                                ExceptionLogger.logThrowable(e);
                            }

                            // JSONObject.put returns the same object, so the tag is the attachment
                            // itself with isComment added to it; the row's attachment JSON is
                            // changed as well.
                            iconMore.setTag(selectedObject.put("isComment", isComment));
                            iconMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        JSONObject json = (JSONObject) v.getTag();
                                        new ImageGridBinder((Activity) getContext(BlogPostAdapter.this), json.getBoolean("isComment")).openImageViewer(new JSONArray().put((JSONObject) v.getTag()), 0, null, true);
                                    } catch (Exception e) {
                                        ExceptionLogger.logThrowable(e);
                                    }
                                }
                            });
                        } else {
                            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View parentView = layoutInflater.inflate(ResIdsMain.view_attachment_file, null, false);
                            JSONObject finalSelectedObject = selectedObject;
                            // The index is read back by openAttachment when the file row is
                            // tapped.
                            parentView.setTag(i);
                            ImageView fileIconHolder, iconMin, iconMore;
                            CustomTextView mfileName, mfileSize;
                            fileIconHolder = parentView.findViewById(ResourceIds2.attachment_icon);
                            iconMin = parentView.findViewById(ResourceIds2.attachment_action);
                            iconMore = parentView.findViewById(ResourceIds2.attachment_remove);
                            mfileName = parentView.findViewById(ResourceIds2.attachment_name);
                            mfileSize = parentView.findViewById(ResourceIds2.attachment_size);

                            if (finalSelectedObject.has("name") && !TextUtils2.isBlank(finalSelectedObject.getString("name"))) {
                                mfileName.setVisibility(VISIBLE);
                                mfileName.setText(finalSelectedObject.getString("name"));
                            } else {
                                mfileName.setVisibility(GONE);


                            }
                            if (finalSelectedObject.has("size") && !TextUtils2.isBlank(finalSelectedObject.getString("size")) && !finalSelectedObject.getString("size").contains("-1")) {
                                mfileSize.setVisibility(VISIBLE);
                                mfileSize.setText(finalSelectedObject.getString("size"));
                            } else {
                                mfileSize.setVisibility(GONE);
                            }

                            final int file_type = AppUtils.getFileType(selectedObject.getString("name"), selectedObject.getString("contentType"));
                            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, SnackbarHelper.dpToPx(context, 16), 0, 0);
                            params.setMarginStart(0);
                            params.setMarginEnd(0);
                            parentView.setLayoutParams(params);
                            parentView.setOnClickListener(v -> openAttachment(mAttachmentArray, isComment, v));
                            fileIconHolder.setImageResource(file_type);
                            attachmentLayout.addView(parentView);
                            // The remove icon's index tag is read by onDeleteFileClick.
                            iconMore.setTag(i);

                            if (selectedObject.optString("contentType", "").equalsIgnoreCase("folder")) {
                                iconMin.setVisibility(GONE);
                            } else {
                                iconMin.setVisibility(VISIBLE);
                            }

                            if (isVoiceNote(selectedObject)) {
                                iconMin.setImageResource(DrawableIds.ic_voice_note);
                            } else {
                                iconMin.setImageResource(DrawableIds.ic_attachment);
                            }
                            // The menu icon carries two tags: the index under
                            // attachment_position_tag and a JSON copy with the post id added. temp
                            // is the same object as selectedObject, so streamId is written into
                            // the attachment too.
                            iconMin.setTag(ResourceIds2.attachment_position_tag, i);
                            JSONArray tempArray = mAttachmentArray[0];
                            JSONObject temp = tempArray.getJSONObject(i);
                            temp.put("streamId", object.optString("id", ""));
                            iconMin.setTag(temp.toString());
                            iconMin.setOnClickListener(new AttachmentMenuClickListener(BlogPostAdapter.this, finalSelectedObject, isComment, mAttachmentArray, object, pos));

                            JSONArray[] finalMAttachmentArray = mAttachmentArray;
                            iconMore.setOnClickListener(v -> onDeleteFileClick(finalMAttachmentArray, attachmentLayout, object, pos, holder, v));
                        }
                    }
                } else {
                    attachmentLayout.setVisibility(GONE);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } catch (
                Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens a non-media file through AppUtils.openAttachment. Below Android 13, both storage
     * permissions must be granted first; otherwise they are requested under code 4 and the file is
     * not opened now.
     */
    public void requestStoragePermissionAndSave(JSONObject object, boolean isComment) {
        if (!EditionChecks.isAndroid13OrLater()) {
            if ((context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED && (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                AppUtils.openAttachment(context, object, isComment);
            } else {
                if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && ((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.storage_permission_rationale));
                }
                ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            }
        } else {
            AppUtils.openAttachment(context, object, isComment);
        }
    }

    @Override
    public PostViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        PostViewHolder postViewHolder = null;
        try {

            // Loading rows use item_loading. Header rows inflate item_detail_header on every
            // screen (bindItem binds the summary outside ForumDetailActivity). Every other type
            // uses item_comment.
            if (viewType == VIEW_TYPE_LOADING) {
                View loadingView = LayoutInflater.from(parent.getContext())
                        .inflate(ResIdsMain.item_loading, parent, false);
                postViewHolder = new PostViewHolder(loadingView, viewType);
            } else if (viewType == VIEW_TYPE_HEADER) {
                View headerItemView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.item_detail_header, parent, false);
                postViewHolder = new PostViewHolder(headerItemView, viewType);
            } else {
                View headerItemView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.item_comment, parent, false);
                postViewHolder = new PostViewHolder(headerItemView, viewType);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Returns null when inflation throws, which RecyclerView cannot use.
        return postViewHolder;
    }

    /**
     * Clears any running item animation so a reused view does not start mid-animation.
     */
    public void releaseHolder(PostViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            holder.itemView.clearAnimation();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the rename dialog prefilled with the file name; the confirmed value goes to
     * handleFileUrl.
     */
    public void shareItem(JSONObject object, boolean isComment, RenameCallback callback) {
        try {
            RenameDialog.showRenameDialog(context, object.optString("name"), (value) -> handleFileUrl(callback, object, isComment, value));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Confirms and then deletes a post or comment. Passing the delete label switches the dialog to
     * the delete title, buttons and message. On confirm, only that same label sends a request:
     * comment rows use deleteComment, other rows use deleteStream. The reply is checked by
     * searching its text for "result":"success".
     */
    public void deleteItem(String text, int position, String id) {
        try {
            String positive_btn_msg = new AppUtils().localizeModuleNames(context, ResourceIds.ok);
            String negative_btn_msg = new AppUtils().localizeModuleNames(context, ResourceIds.cancel);
            String titleMsg = null;
            String msg = text;
            if (text.equals(new AppUtils().localizeModuleNames(context, ResourceIds.delete))) {
                titleMsg = new AppUtils().localizeModuleNames(context, ResourceIds.delete_title);
                positive_btn_msg = new AppUtils().localizeModuleNames(context, ResourceIds.delete);
                negative_btn_msg = new AppUtils().localizeModuleNames(context, ResourceIds.delete_negative);
                msg = new AppUtils().localizeModuleNames(context, ResourceIds.delete_message);
            }
            AppUtils.showAlertDialog(context, msg, titleMsg, positive_btn_msg, negative_btn_msg, false, new DialogCallback() {
                @Override
                public void onConfirm() {
                    try {
                        if (NetworkUtils.isConnected(getContext(BlogPostAdapter.this))) {
                            if (text.equals(new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.delete))) {
                                String message = null;
                                if (text.equals(new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.delete))) {
                                    message = new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.deleting);
                                }
                                // The progress dialog is dismissed in both callbacks, on success
                                // or failure.
                                final ProgressDialog dialog = UiHelper.createProgressDialog(getContext(BlogPostAdapter.this), null, true, null, message);
                                String st = "";
                                String url = "";
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                    if (items.getJSONObject(position).has("viewType") && (items.getJSONObject(position).getInt("viewType") == ITEM_FOOTER_COMMENT || items.getJSONObject(position).getInt("viewType") == ITEM_HIGHLIGHT_COMMENT)) {
                                        bundle.putString("commentId", id);
                                        url = ApiUrls.instance.deleteCommentUrl(bundle);
                                        st = "deleteComment";
                                    } else {
                                        bundle.putString("streamId", id);
                                        url = ApiUrls.instance.deleteStreamUrl(bundle);
                                        st = "deleteStream";
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                                postAction(st, url, new ResponseCallback2() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        // On success inside ForumDetailActivity, the host finishes
                                        // with result code 11 so the screen that opened it can
                                        // react to the deletion.
                                        if (object.toString().contains("\"result\":\"success\"")) {
                                            UiHelper.dismissDialog(dialog);
                                            if (getContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                                                Intent i = new Intent();
                                                ((ForumDetailActivity) getContext(BlogPostAdapter.this)).setResult(11, i);
                                                ((ForumDetailActivity) getContext(BlogPostAdapter.this)).finish();
                                            }
                                        } else {
                                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.request_failed));
                                            UiHelper.dismissDialog(dialog);
                                        }
                                    }

                                    @Override
                                    public void onError(String a) {
                                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.request_failed));
                                        UiHelper.dismissDialog(dialog);
                                    }
                                });
                            }
                        } else {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.no_network));
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Wraps the label list so each popup click reaches onPopupItemClick with the label at the
     * clicked index.
     */
    AdapterView.OnItemClickListener createItemClickListener(final View v, final List<String> labelName) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                onPopupItemClick(labelName, parent, view, position, id);

            }
        };
    }

    /**
     * Returns null when the index is out of range or is not an object, since the JSONException is
     * caught.
     */
    public JSONObject getItem(int index) {
        try {
            if (items.getJSONObject(index) != null) {
                return items.getJSONObject(index);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }


    /**
     * Opens the hashtag feed in BaseActivity with MainFragment and a page transition.
     */
    public void openHashtag(String tagname) {
        try {
            Intent intent = new Intent(context, BaseActivity.class);
            intent.putExtra("fragmentToOpen", MainFragment.class.getName());
            intent.putExtra("tag_name", tagname);
            intent.putExtra("shouldHideFragment", true);
            intent.putExtra("activity_type", "hash_tag");
            intent.putExtra("isClickedFromStream", true);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(AnimIds.page_transition, AnimIds.page_transition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Case-insensitive match on "id". Returns the first match, or -1 for no match or an empty
     * list.
     */
    public int findPositionById(String streamId) {
        if (items != null && items.length() > 0) {
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONObject object = items.getJSONObject(i);
                    if (object.has("id") && object.getString("id").equalsIgnoreCase(streamId)) {
                        return i;
                    }
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
        return -1;
    }

    /**
     * Opens a group's detail tabs with the given activity type, id and name.
     */
    public void openGroupTab(String actionType, String streamId, String streamName) {
        try {
            Intent intent = new Intent(context, GroupDetailTabActivity.class);
            intent.putExtra("partitionstreamId", streamId);
            intent.putExtra("partitionstream", streamName);
            intent.putExtra("activity_type", actionType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(AnimIds.page_transition, AnimIds.page_transition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns the index whose "src" matches ignoring case, or 0 when none does, so the viewer
     * falls back to the first item.
     */
    public int findSrcPosition(String src, JSONArray allLinks) {
        for (int i = 0; i < allLinks.length(); i++) {
            try {
                JSONObject temp = allLinks.getJSONObject(i);
                String resUrl = temp.optString("src");
                if (src.equalsIgnoreCase(resUrl)) {
                    return i;
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        return 0;
    }


    /**
     * Size hint passed to RichTextBuilder.build: 130 for type 17, 90 for type 16, and 50 for any
     * other row.
     */
    public int getItemHeight(int position) {
        int height = 50;
        try {
            switch (getItemViewType(position)) {
                case ITEM_HIGHLIGHT_COMMENT:
                    height = 130;
                    break;
                case ITEM_FOOTER_COMMENT:
                    height = 90;
                    break;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return height;
    }


    /**
     * Stored on the post at index 0, where bindCommentLayout looks for it, and the given row is
     * bound again.
     */
    public void setHighlightComment(String commentId, int position) {
        try {
            items.getJSONObject(0).put("highlightCommentId", commentId);

            notifyCommentChanged(position);
        } catch (
                JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Each entry's contentType is overwritten with the MIME type guessed from its name before the
     * viewer opens at the given position.
     */
    public void openAttachments(JSONArray array, int position, View vi, boolean isComment) {
        try {
            JSONArray attachmentsList = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject temp = array.getJSONObject(i);
                temp.put("contentType", AppUtils.getMimeType((temp.optString("name", "")), context));
                attachmentsList.put(temp);
            }
            new ImageGridBinder((Activity) context, isComment).openImageViewer(attachmentsList, position, vi, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Adds one uppercase chip per category. The name is decoded from HTML first, with the flag
     * argument on Android N and later. A bgColor hex colors both the text and the border;
     * otherwise the default category colors are used.
     */
    public void addCategories(JSONObject object, FlexboxLayout mTxtCategories) {
        try {

            for (int a = 0; a < object.getJSONArray("categories").length(); a++) {
                mTxtCategories.setVisibility(VISIBLE);
                CustomTextView tv = new CustomTextView(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv.setText(Html.fromHtml(object.getJSONArray("categories").getJSONObject(a).getString("name"), Html.FROM_HTML_MODE_COMPACT).toString().toUpperCase());
                } else {
                    tv.setText(Html.fromHtml(object.getJSONArray("categories").getJSONObject(a).getString("name")).toString().toUpperCase());
                }
                ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, SnackbarHelper.dpToPx(context, 8), SnackbarHelper.dpToPx(context, 8), 0);
                params.setMarginStart(0);
                params.setMarginEnd(SnackbarHelper.dpToPx(context, 8));
                tv.setLayoutParams(params);
                tv.setPaddingRelative(SnackbarHelper.dpToPx(context, 5), SnackbarHelper.dpToPx(context, 3), SnackbarHelper.dpToPx(context, 5), SnackbarHelper.dpToPx(context, 3));
                if (object.getJSONArray("categories").getJSONObject(a).has("bgColor")) {
                    tv.setTextColor(Color.parseColor("#" + object.getJSONArray("categories").getJSONObject(a).getString("bgColor")));
                    tv.setBackground(AppUtils.createShapeDrawable("rectangle", 4, AppUtils.getColorHex(context, ResIdsGroupD.category_background), "#" + object.getJSONArray("categories").getJSONObject(a).getString("bgColor"), 1));
                } else {
                    tv.setTextColor(context.getResources().getColor(ResIdsGroupD.category_text));
                    tv.setBackground(AppUtils.createShapeDrawable("rectangle", 4, AppUtils.getColorHex(context, ResIdsGroupD.category_background), AppUtils.getColorHex(context, ResIdsGroupD.category_text), 1));
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.category_text_size));
                mTxtCategories.addView(tv);

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Receives the callbacks that keep pinned and in-thread copies of a comment in step.
     */
    public void setListener(StreamActionListener listener) {
        adapterListener = listener;
    }

    /**
     * True only in ForumDetailActivity with a non-empty moderation type, which lets authors edit
     * pending items there.
     */
    boolean hasDetailTitle() {
        return (context instanceof ForumDetailActivity) && !TextUtils.isEmpty(((ForumDetailActivity) context).getModerationType());
    }


    /**
     * getColor with a Theme argument needs API 23 or later; null means no theme.
     */
    public void setBackgroundColorRes(View view, int res) {
        view.setBackgroundColor(context.getResources().getColor(res, null));
    }

    /**
     * Shows the comments bar under the post when it has comments and at least one more row exists.
     * When the bar is hidden, its background follows whether there are private comments. The
     * private-comment label is always updated afterward.
     */
    public void bindCommentIndicator(PostViewHolder holder, JSONObject object, int position) {
        try {
            if (object.has("commenttvNo") && (object.getInt("commenttvNo") > 0) && this.getItemCount() > 1) {
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentRelativeLayout.setVisibility(View.VISIBLE);
                holder.commentLayout.setBackgroundColor(AppUtils.getColorSafe(context, R.color.comment_divider_bg));
            } else {
                holder.commentLayout.setVisibility(View.GONE);
                holder.commentRelativeLayout.setVisibility(View.GONE);
                if (items.getJSONObject(0).optInt("privateCommentCount", 0) > 0) {
                    holder.commentLayout.setBackgroundColor(AppUtils.getColorSafe(context, R.color.bottom_bar));
                } else {
                    holder.commentLayout.setBackgroundColor(AppUtils.getColorSafe(context, R.color.comment_divider_bg));
                }
            }
            bindPrivateComments(holder);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * A row wrapping a shared post (getSharedStream) stores the inner sharedStream; any other row
     * is stored as is.
     */
    public void selectItem(int currentPosition) {
        try {
            if (items.get(currentPosition) instanceof JSONObject && items.getJSONObject(currentPosition).has("getSharedStream") && items.getJSONObject(currentPosition).getBoolean("getSharedStream")) {
                cachedObject = items.getJSONObject(currentPosition).getJSONObject("sharedStream");
            } else {
                cachedObject = (JSONObject) items.get(currentPosition);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * With a footer, the count is one more than items. A null items then throws, and the catch
     * returns 0.
     */
    @Override
    public int getItemCount() {
        try {
            if (hasFooter) {
                return items.length() + 1;
            } else if (items != null && items.length() > 0) {
                return items.length();
            } else {
                return 0;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return 0;
        }


    }

    /**
     * Static, so the footer setting applies to every adapter instance.
     */
    public void setHasFooter(boolean isHasFooter) {
        hasFooter = isHasFooter;
    }


    @Override
    public long getItemId(int position) {

        try {
            // Ids must parse as long; only JSONException is caught here. Worked example: id
            // "5000123" gives 5000123, and its pinned-list copy gives 4990123.
            if (items != null && position < items.length() && items.get(position) instanceof JSONObject && items.getJSONObject(position).has("id")) {
                // pinned entries are offset so they don't share an id with the same post in the list
                if (items.getJSONObject(position).optBoolean("isPinnedList", false))
                    return Long.parseLong(items.getJSONObject(position).getString("id")) - 10000;
                else
                    return Long.parseLong(items.getJSONObject(position).getString("id"));
            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.getItemId(position);
    }


    /**
     * Holds the views for one row. Only the fields for its view type are looked up, so fields
     * belonging to other types stay null, and each bind helper assumes the fields of the row types
     * it is called for.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        LinearLayout reactionsLayout, moderationLayout, quoteLayout, tagsLayout, replyLayout, eventLayout,
                recentCommentLayout, commentLayout, footerLayout, audioLayout, videoLayout, imageLayout, linkLayout,
                listLayout, statsLayout,
                infoLayout, mediaLayout, contentLayout, pollLayout, attachmentsLayout, sharedLayout;
        ImageButton likeButton, shareButton;
        ImageView likeIcon, pinIcon, starIcon, lockIcon, flagIcon, editIcon, bookmarkIcon,
                commentIcon, shareIcon, deleteIcon, menuIcon, likeAction;
        CustomTextView titleInput, quoteLabel, commentInput, sharedLabel, badgeLabel, tipLabel, linkLabel, audioLabel,
                eventLabel, imageLabel, videoLabel, webLabel, pollLabel, moderationLabel, sharedFooterLabel,
                commentCountLabel, contentLabel, attachmentLabel, timeLabel, dateLabel, spacerLabel, authorLabel, nameLabel, commentsLabel,
                headerLabel, summaryLabel, viewsLabel;
        ShapeableImageView thumbnailImage;
        CircularImageView avatarImage;
        ConstraintLayout headerLayout;

        CircularImageView profileAvatar;
        LinearLayout actionsLayout;
        RelativeLayout rightRelativeLayout,
                leftRelativeLayout, footerRelativeLayout, commentRelativeLayout, bottomRelativeLayout, topRelativeLayout;
        ProgressBar progressBar, loadingBar;

        View spacerView, commentsDivider, reactionsDivider, bottomSpacer, secondDivider, thirdDivider, focusView, headerDivider, sharedDivider, sharedFooterDivider,
                actionsDivider;
        RelativeLayout profileLayout;
        FlexboxLayout flexTagsLayout;
        WebView webView;
        ReactionPopup moreOptions;
        CustomTextView titleLabel, subtitleLabel;
        CustomCheckBox selectCheckBox;
        CustomTextView pinLabel, commentsCountLabel, likesLabel;
        View footerDivider, bottomDivider, rootLayout, unpinButton;
        ImageView linkIcon, guestAvatar, pinnedCommentIcon, replyButton;
        CustomTextView replyLabel, seeMoreText, seeMoreCustom, linkDescription;
        LinearLayout customMessageLayout, pinnedLayout, privateCommentLayout;


        /**
         * Type 1 looks up the main, comment and stats views. In ForumDetailActivity it adds the
         * web, divider, tag and reaction views; elsewhere it adds the title views. Types 16 and 17
         * look up the same set, and any other type looks up nothing.
         */
        public PostViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 1:
                    try {
                        bindMainViews(itemView);
                        bindCommentViews(itemView);
                        bindStatsViews(itemView);
                        if ((BlogPostAdapter.getContext(BlogPostAdapter.this) instanceof ForumDetailActivity)) {
                            bindWebViews(itemView);
                            bindDividers(itemView);
                            flexTagsLayout = this.itemView.findViewById(R.id.forumTagsLayout);
                            recentCommentLayout = itemView.findViewById(R.id.recentCommentLayout);
                            bindReactionViews(itemView);
                        } else {
                            bindTitleViews(itemView);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    break;
                case 16:
                    try {
                        bindHeaderViews(itemView);
                        bindInputViews(itemView);
                        bindDividers(itemView);
                        bindActionViews(itemView);
                        bindStatsViews(itemView);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    break;

                case 17:
                    try {
                        bindHeaderViews(itemView);
                        bindInputViews(itemView);
                        bindDividers(itemView);
                        bindActionViews(itemView);
                        bindStatsViews(itemView);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    break;


            }


        }

        /**
         * Detail-tab handler that switches the host to the thread view and then tints the tabs.
         * The tints depend only on the showBadges and showBanner flags, not on which icon was
         * tapped: the chosen tab gets R.color.twelve and the others twenty_four.
         */
        private void onLikeClick(View view) {

            ((ForumDetailActivity) BlogPostAdapter.getContext(BlogPostAdapter.this)).switchToThreadView();
            if (AppController.showBadges) {
                AppUtils.setViewTint(likeAction, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
            } else {
                AppUtils.setViewTint(likeAction, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                if (AppController.showBanner) {
                    AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                    AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                } else {
                    AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                    AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                }
            }

        }

        /**
         * Tells the host which tab view was tapped, then applies the same flag-based tints as
         * onLikeClick.
         */
        private void onCommentClick(View view) {

            ((ForumDetailActivity) BlogPostAdapter.getContext(BlogPostAdapter.this)).setRecentCommentView(view);
            if (AppController.showBadges) {
                AppUtils.setViewTint(likeAction, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
            } else {
                AppUtils.setViewTint(likeAction, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                if (AppController.showBanner) {
                    AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                    AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                } else {
                    AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                    AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                }
            }


        }

        /**
         * Same flow as onCommentClick for the share tab.
         */
        private void onShareClick(View view) {

            ((ForumDetailActivity) BlogPostAdapter.getContext(BlogPostAdapter.this)).setRecentCommentView(view);
            if (AppController.showBadges) {
                AppUtils.setViewTint(likeAction, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
            } else {
                AppUtils.setViewTint(likeAction, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                if (AppController.showBanner) {
                    AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                    AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                } else {
                    AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                    AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                }
            }


        }


        /**
         * Only the comment and reaction dividers; other dividers are looked up elsewhere.
         */
        private void bindDividers(View itemView) {
            try {

                commentsDivider = itemView.findViewById(R.id.comments_divider);
                reactionsDivider = itemView.findViewById(R.id.reactionsDivider);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * Header reaction area. A new ReactionPopup is made for each holder. The second divider is
         * hidden on the detail screen, and the focus view appears there only when the adapter has
         * more than one row at creation time.
         */
        private void bindCommentViews(View itemView) {
            try {
                moreOptions = new ReactionPopup();
                reactionsLayout = itemView.findViewById(R.id.reactionsLayout);

                likeIcon = itemView.findViewById(R.id.likeIcon);
                editIcon = itemView.findViewById(R.id.editIcon);
                rightRelativeLayout = itemView.findViewById(R.id.rightRelativeLayout);
                likeButton = itemView.findViewById(R.id.likeButton);
                shareButton = itemView.findViewById(R.id.shareButton);
                headerLayout = itemView.findViewById(R.id.headerLayout);
                footerLayout = itemView.findViewById(R.id.footerLayout);
                secondDivider = itemView.findViewById(R.id.driver2);
                thirdDivider = itemView.findViewById(R.id.driver3);
                bottomRelativeLayout = itemView.findViewById(R.id.bottomRelativeLayout);
                listLayout = itemView.findViewById(R.id.list_layout);
                infoLayout = itemView.findViewById(R.id.infoLayout);
                quoteLabel = itemView.findViewById(R.id.quoteLabel);
                nameLabel = itemView.findViewById(R.id.nameLabel);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                focusView = itemView.findViewById(R.id.focusView);
                if ((BlogPostAdapter.getContext(BlogPostAdapter.this) instanceof ForumDetailActivity)) {
                    secondDivider.setVisibility(View.GONE);
                    // Reads getItemCount when the holder is created, so comments that arrive later
                    // do not change this visibility.
                    if (BlogPostAdapter.this.getItemCount() > 1) {
                        focusView.setVisibility(View.VISIBLE);
                    } else {
                        focusView.setVisibility(View.GONE);
                    }
                } else {
                    secondDivider.setVisibility(View.VISIBLE);
                    focusView.setVisibility(View.GONE);
                }


                pollLayout = itemView.findViewById(R.id.pollLayout);
                linkLayout = itemView.findViewById(R.id.linkLayout);
                imageLayout = itemView.findViewById(R.id.imageLayout);
                videoLayout = itemView.findViewById(R.id.videoLayout);
                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), likeIcon);
                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), likeButton);
                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), shareButton);
                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), editIcon);

                leftRelativeLayout = itemView.findViewById(R.id.leftRelativeLayout);
                footerRelativeLayout = itemView.findViewById(R.id.footerRelativeLayout);
                selectCheckBox = itemView.findViewById(R.id.select_checkbox);
                pinLabel = itemView.findViewById(R.id.pinLabel);
                commentsCountLabel = itemView.findViewById(R.id.comments_count_label);
                likesLabel = itemView.findViewById(R.id.likesLabel);

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * Comment-row views. A new ReactionPopup is made for each holder, and the menu icon gets a
         * ripple background.
         */
        private void bindHeaderViews(View itemView) {

            try {
                this.deleteIcon = (ImageView) itemView.findViewById(R.id.deleteIcon);
                this.contentLabel = (CustomTextView) itemView.findViewById(R.id.contentLabel);
                this.summaryLabel = (CustomTextView) itemView.findViewById(R.id.summaryLabel);
                moreOptions = new ReactionPopup();
                this.moderationLayout = (LinearLayout) itemView.findViewById(R.id.moderationLayout);
                this.quoteLayout = (LinearLayout) itemView.findViewById(R.id.quoteLayout);
                this.bottomSpacer = itemView.findViewById(R.id.bottomSpacer);
                this.headerDivider = itemView.findViewById(R.id.headerDivider);
                this.avatarImage = (CircularImageView) itemView.findViewById(R.id.avatarImage);
                this.thumbnailImage = itemView.findViewById(R.id.thumbnailImage);
                this.titleLabel = (CustomTextView) itemView.findViewById(R.id.titleLabel);
                this.subtitleLabel = (CustomTextView) itemView.findViewById(R.id.subtitleLabel);
                this.videoLabel = (CustomTextView) itemView.findViewById(R.id.videoLabel);
                this.menuIcon = (ImageView) itemView.findViewById(R.id.menuIcon);
                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), this.menuIcon);
                this.imageLabel = (CustomTextView) itemView.findViewById(R.id.imageLabel);
                this.mediaLayout = (LinearLayout) itemView.findViewById(R.id.mediaLayout);
                this.eventLabel = (CustomTextView) itemView.findViewById(R.id.eventLabel);
                this.contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);
                this.pollLabel = (CustomTextView) itemView.findViewById(R.id.pollLabel);
                this.moderationLabel = (CustomTextView) itemView.findViewById(R.id.moderationLabel);
                this.statsLayout = (LinearLayout) itemView.findViewById(R.id.statsLayout);
                this.bookmarkIcon = (ImageView) itemView.findViewById(R.id.bookmarkIcon);
                this.listLayout = (LinearLayout) itemView.findViewById(R.id.list_layout);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }


        /**
         * Detail-screen tabs for like, comment and share. Each tab gets a ripple and the
         * flag-based starting tint, and taps go to the holder's tab handlers.
         */
        private void bindReactionViews(View itemView) {
            try {
                commentLayout = itemView.findViewById(R.id.commentLayout);
                commentRelativeLayout = itemView.findViewById(R.id.commentRelativeLayout);
                commentLayout.setVisibility(View.VISIBLE);
                linkLabel = itemView.findViewById(R.id.linkLabel);
                commentCountLabel = itemView.findViewById(R.id.comments_label);
                actionsDivider = itemView.findViewById(R.id.actionsDivider);
                likeAction = itemView.findViewById(R.id.like_action);
                commentIcon = itemView.findViewById(R.id.comment_icon);
                shareIcon = itemView.findViewById(R.id.share_icon);


                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), likeAction);
                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), commentIcon);
                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), shareIcon);

                if ((BlogPostAdapter.getContext(BlogPostAdapter.this) instanceof ForumDetailActivity)) {
                    if (AppController.showBadges) {
                        AppUtils.setViewTint(likeAction, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                        AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                        AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                    } else {
                        AppUtils.setViewTint(likeAction, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                        if (AppController.showBanner) {
                            AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                            AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                        } else {
                            AppUtils.setViewTint(shareIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twelve), null);
                            AppUtils.setViewTint(commentIcon, AppUtils.getColorHex(BlogPostAdapter.getContext(BlogPostAdapter.this), R.color.twenty_four), null);
                        }
                    }
                }


                likeAction.setOnClickListener(view -> onLikeClick(view));
                commentIcon.setOnClickListener(view -> onCommentClick(view));
                shareIcon.setOnClickListener(view -> onShareClick(view));

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        private void bindAttachmentViews(View itemView) {
            try {
                actionsLayout = itemView.findViewById(R.id.actions_layout);
                attachmentLabel = itemView.findViewById(R.id.attachment_label);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * WebView dark mode. Algorithmic darkening is allowed when supported. Force-dark follows
         * the app's night-mode flag: off for light or undefined, on for night, and user-agent
         * darkening only where that strategy is supported.
         */
        private void applyDarkMode() {
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
            }

            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                int nightModeFlags = BlogPostAdapter.getContext(BlogPostAdapter.this).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

                switch (nightModeFlags) {
                    case Configuration.UI_MODE_NIGHT_NO: // Night mode is not active, we're using the light theme
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES: // Night mode is active, we're using dark theme
                        WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                        if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                            WebSettingsCompat.setForceDarkStrategy(webView.getSettings(), WebSettingsCompat.DARK_STRATEGY_USER_AGENT_DARKENING_ONLY);

                        }
                        break;
                }
            }
        }

        /**
         * Title and recent-comment labels are made focusable, including in touch mode, so they can
         * take focus.
         */
        private void bindInputViews(View itemView) {
            try {
                this.titleInput = (CustomTextView) itemView.findViewById(R.id.titleInput);

                this.titleInput.setFocusable(true);
                this.titleInput.setFocusableInTouchMode(true);

                this.sharedLabel = (CustomTextView) itemView.findViewById(R.id.sharedLabel);

                this.commentInput = (CustomTextView) itemView.findViewById(R.id.recent_comment_label);
                this.recentCommentLayout = (LinearLayout) itemView.findViewById(R.id.recentCommentLayout);
                this.commentInput.setFocusable(true);
                this.commentInput.setFocusableInTouchMode(true);
                bindAttachmentViews(itemView);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

        /**
         * setWebContentsDebuggingEnabled is static and applies to every WebView in the process.
         */
        private void bindWebViews(View itemView) {
            try {

                webLabel = this.itemView.findViewById(R.id.webLabel);
                webView = this.itemView.findViewById(R.id.web_view);
                progressBar = this.itemView.findViewById(R.id.progressBar);
                WebView.setWebContentsDebuggingEnabled(false);
                applyDarkMode();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        private void bindTitleViews(View itemView) {
            try {
                flexTagsLayout = itemView.findViewById(R.id.flexTagsLayout);
                attachmentsLayout = itemView.findViewById(R.id.attachments_layout);
                sharedFooterLabel = itemView.findViewById(R.id.sharedFooterLabel);
                commentsLabel = itemView.findViewById(R.id.commentsLabel);
                lockIcon = itemView.findViewById(R.id.lockIcon);
                replyLayout = itemView.findViewById(R.id.reply_layout);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        private void bindStatsViews(View itemView) {
            try {
                eventLayout = itemView.findViewById(R.id.eventLayout);
                timeLabel = itemView.findViewById(R.id.timeLabel);
                authorLabel = itemView.findViewById(R.id.authorLabel);
                dateLabel = itemView.findViewById(R.id.dateLabel);
                audioLayout = itemView.findViewById(R.id.audioLayout);
                footerDivider = itemView.findViewById(R.id.footerDivider);
                bottomDivider = itemView.findViewById(R.id.bottomDivider);
                rootLayout = itemView.findViewById(R.id.rootLayout);
                linkIcon = itemView.findViewById(R.id.link_icon);
                replyLabel = itemView.findViewById(R.id.replyLabel);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        private void bindActionViews(View itemView) {
            try {
                pollLayout = itemView.findViewById(R.id.pollLayout);
                linkLayout = itemView.findViewById(R.id.linkLayout);
                imageLayout = itemView.findViewById(R.id.imageLayout);
                videoLayout = itemView.findViewById(R.id.videoLayout);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        /**
         * Header author views. The shared dividers are hidden on the detail screen, and the avatar
         * gets a transition name on the profile screen.
         */
        private void bindMainViews(View itemView) {
            try {
                tagsLayout = itemView.findViewById(R.id.tagsLayout);
                pinIcon = itemView.findViewById(R.id.pinIcon);
                badgeLabel = itemView.findViewById(R.id.badgeLabel);
                tipLabel = itemView.findViewById(R.id.tipLabel);
                starIcon = itemView.findViewById(R.id.starIcon);
                moderationLayout = itemView.findViewById(R.id.moderationLayout);

                sharedDivider = itemView.findViewById(R.id.sharedDivider);
                sharedFooterDivider = itemView.findViewById(R.id.sharedFooterDivider);


                try {
                    if ((BlogPostAdapter.getContext(BlogPostAdapter.this) instanceof ForumDetailActivity)) {
                        sharedDivider.setVisibility(View.GONE);
                        sharedFooterDivider.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                profileLayout = itemView.findViewById(R.id.profile_layout);
                profileAvatar = itemView.findViewById(R.id.profile_avatar);
                audioLabel = itemView.findViewById(R.id.audioLabel);
                spacerLabel = itemView.findViewById(R.id.spacerLabel);
                flagIcon = itemView.findViewById(R.id.flagIcon);
                AppUtils.applyRippleBackground(BlogPostAdapter.getContext(BlogPostAdapter.this), flagIcon);
                sharedLayout = itemView.findViewById(R.id.sharedLayout);
                viewsLabel = itemView.findViewById(R.id.viewsLabel);
                topRelativeLayout = itemView.findViewById(R.id.topRelativeLayout);
                spacerView = itemView.findViewById(R.id.spacerView);
                if (BlogPostAdapter.getContext(BlogPostAdapter.this) instanceof ProfileDetailActivity) {
                    profileAvatar.setTransitionName("profile");
                }
                try {
                    // Rows from the share screen have every view disabled recursively; bindComment
                    // enables them again when it binds the holder.
                    if ((BlogPostAdapter.getProfileData(BlogPostAdapter.this).has("fromShareFragment") && BlogPostAdapter.getProfileData(BlogPostAdapter.this).getBoolean("fromShareFragment"))) {
                        setViewsEnabled(itemView, false);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

        /**
         * Sets enabled on the view and recursively on every descendant.
         */
        public void setViewsEnabled(View v, boolean enabled) {
            try {
                v.setEnabled(enabled);
                if (v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;

                    for (int i = 0; i < vg.getChildCount(); i++) {
                        View child = vg.getChildAt(i);
                        setViewsEnabled(child, enabled);
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    String selectedText;

    MessageRenderer messageRenderer;

    public boolean isActive = true;

    boolean isLoading = false;

    /**
     * Click target for spans built in buildSpannableText. mentionType picks the action: open a
     * URL, a hashtag, a group, a post, a user profile, or the members list for count links. Most
     * branches mark the adapter not selectable before acting.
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
                    isSelectable = false;
                    UiHelper util = new UiHelper(textView.getContext());
                    util.openUrl(linkUrl, (Activity) getContext(BlogPostAdapter.this));
                } else if (mentionType != null && mentionType.equals("mentionedTagsMap")) {
                    isSelectable = false;
                    openHashtag(mentionedTag);
                } else if (mentionType != null && mentionType.equals("mentionedGroupsMap")) {
                    isSelectable = false;
                    // Group ids equal to emptyText ("") are ignored, since they have no target.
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
                    // User ids of "" or "-1" open nothing.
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
            // super is not called, so the default link color and underline are never applied;
            // colors come from the ForegroundColorSpans set next to this span.
            ds.setUnderlineText(false); // set to false to remove underline
        }
    }

    /**
     * Registered as "JSIf" in bindHtmlContent and called from the page's script. WebView runs
     * these methods on its own background thread, not the main thread.
     */
    public class ScriptBridge
    {
        @JavascriptInterface public void copyCodeText(String copyText)
        {
            // Blank text copies nothing; otherwise the text goes to the clipboard with a
            // confirmation toast.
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

        /**
         * Payload built by sendImgs: the clicked src plus every image on the page. When the first
         * image has no fileId, each src's fileId query parameter is used to add fileId and a view
         * URL. The viewer then opens at the clicked image's index.
         */
        @JavascriptInterface public void loadImg(String jsonUrlArray)
        {
            if (jsonUrlArray.startsWith("{"))
                try {
                    JSONObject posObj = new JSONObject(jsonUrlArray);
                    String src = posObj.optString("currentImgUrl", "");

                    if (posObj.has("imgArray") && posObj.getJSONArray("imgArray").length() > 0 && !posObj.getJSONArray("imgArray").getJSONObject(0).has("fileId")) {
                        for (int i = 0; i < posObj.getJSONArray("imgArray").length(); i++) {
                            JSONObject fileObj = posObj.getJSONArray("imgArray").getJSONObject(i);
                            if (!TextUtils2.isBlank(fileObj.optString("src", ""))) {
                                Uri uri = Uri.parse(fileObj.getString("src"));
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
                        int position = findSrcPosition(src, jsonArray);
                        ImageGridBinder imagePreview = new ImageGridBinder((Activity) getContext(BlogPostAdapter.this));
                        imagePreview.openImageViewer(jsonArray, position, null, false);
                    }

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }

        }

        /**
         * Payload built by sendVideo, which holds one video, so the viewer usually opens at index
         * 0.
         */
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
    RichTextBuilder richTextBuilder;
    PulseApi api;

    /**
     * Unpins a comment present as a pinned-list copy and an in-thread row. currentPosition is
     * always the pinned-list copy and listPosition the thread row. For example, tapping the copy
     * at 2 whose thread row is at 7 gives 2 and 7, and tapping the thread row at 7 gives the same
     * pair. Index 0, the post, is never touched.
     */
    private void removePinnedComment(JSONObject pinnedItem, int pinnedPosition) {
        try {
            int currentPosition = pinnedItem.optBoolean("isPinnedList", false)
                ? pinnedPosition
                : findIndexById(pinnedItem.optString("id", ""), pinnedPosition);
            int listPosition = pinnedItem.optBoolean("isPinnedList", false)
                ? findIndexById(pinnedItem.optString("id", ""), pinnedPosition)
                : pinnedPosition;

            // A copy that is not found gives -1 and fails the >= 1 test, so nothing changes.
            if (items.length() > currentPosition && currentPosition >= 1 && items.length() > listPosition && listPosition >= 1) {

                // Remove the pinned comment from the pinned position
                items.getJSONObject(listPosition).put("isPinnedComment", false);
                if (adapterListener != null) {
                    adapterListener.onItemRemoved(currentPosition);
                    adapterListener.onItemChanged(items.getJSONObject(listPosition), listPosition);
                }
                // When the removed copy was the last pinned one, the pinned copy above it becomes
                // last, so bindCommentLayout still closes the pinned block with a divider.
                if (items.getJSONObject(currentPosition).optBoolean("isLastPinComment", false) && (currentPosition-1) > 0) {
                    if (items.length()>(currentPosition-1)) {
                        if (items.getJSONObject((currentPosition - 1)).optBoolean("isPinnedList", false)) {

                            items.getJSONObject((currentPosition - 1)).put("isLastPinComment", true);
                        }
                    }
                }

                items.remove(currentPosition);
                // A full refresh follows, because both copies and their neighbors may change look.
                refreshComments();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Jumps from one copy of a comment to the other. The tapped view's tag is the row position,
     * and findIndexById skips that row to find the other copy. DeferredItemLoader runs 100 ms
     * after the scroll.
     */
    private void scrollToComment(View view) {
        if (!(view.getTag() instanceof Integer)) return;

        int originalPosition = (int) view.getTag();
        if (layoutManager == null) return;

        try {
            String commentId = items.getJSONObject(originalPosition).optString("id", "");
            int currentPosition = findIndexById(commentId, originalPosition);
            if (currentPosition < 0 || currentPosition >= items.length()) return;

            layoutManager.scrollToPosition(currentPosition);
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredItemLoader(this, currentPosition), 100);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens private comments for the given row; the stream type and user details still come from
     * the post at index 0, under request code 48.
     */
    @SuppressWarnings("deprecation")
    private void openPrivateComments(JSONObject jsonObject, View view) {
        try {
            Intent i = new Intent(context, PrivateCommentsActivity.class);
            i.putExtra("streamType",items.getJSONObject(0).optString("type"));
            i.putExtra("streamId", jsonObject.optString("id"));
            if(items.getJSONObject(0).has("userDetails")){
                i.putExtra("userDetails", items.getJSONObject(0).optJSONObject("userDetails").toString());
            }
            ((Activity) context).startActivityForResult(i, 48);
            AnalyticsTracker.logScreenView("Private_comment_clicked", "PrivateComments");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the unique viewers list only when uniqueViewCount is positive, which is a different
     * key from the viewCount shown on the label.
     */
    private void openUniqueViewers(View view) {
        try {
            if (view.getTag() instanceof PostViewHolder) {
                RecyclerView.ViewHolder holder = (PostViewHolder) view.getTag();
                JSONObject item = items.getJSONObject(holder.getAdapterPosition());
                if (item.optInt("uniqueViewCount", 0) > 0) {
                    Intent intent = new Intent(context, UniqueViewedListActivity.class);
                    intent.putExtra("streamId", item.getString("id"));
                    intent.putExtra("action_type", "streamViewUniqueUsers");
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e){
            ExceptionLogger.logThrowable(e);
        }
    }

    private void dismissPopup(View view){
        try {

            popupWindow.dismiss();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns true when copying is disallowed. A long-click listener that returns true consumes
     * the event, which blocks text selection in the WebView.
     */
    private static boolean isInteractionAllowed(View v) {
        return AppController.allowCopy == false;
    }

    /**
     * Sends a chosen reaction for a post ("common" tag) or comment without flipping liketv
     * locally. type -1 omits likeType. The reply goes through performLike and updateReactions.
     */
    private void likeItem(View view,PostViewHolder postHolder,JSONObject streamObj,int position,int type){
        try {
            JSONObject tagObj = (JSONObject) view.getTag();
            if (NetworkUtils.isOnline(context)) {
                String url = "";
                String id = streamObj.getString("id");
                String action = "";
                if (tagObj.getString("name").equalsIgnoreCase("common")) {
                    action = "likeStream";
                    Bundle bundle=new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    bundle.putString("streamId",id);
                    if(type!=-1){
                        bundle.putInt("likeType", type);
                    }
                    url = ApiUrls.instance.likeStreamUrl(bundle);
                } else {
                    action = "likeComment";
                    Bundle bundle=new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    bundle.putString("commentId",id);
                    if(type!=-1){
                        bundle.putInt("likeType", type);
                    }
                    url= ApiUrls.instance.likeCommentUrl(bundle);
                }
                performLike(action,url,postHolder,streamObj,position,view);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * canTranslate means detection has already run. A detected language other than the app default
     * shows the translate bar; otherwise it stays hidden. Rows not checked yet start detection
     * unless isBusy is set.
     */
    private void updateTranslation(PostViewHolder postHolder,JSONObject stream,int position){
        try {
            if (stream.optBoolean("canTranslate")) {
                if (stream.optBoolean("isTranslateDetected")) {
                    String languageCode = stream.optString("translateLangCode", "");
                    if (!TextUtils.isEmpty(languageCode) && !languageCode.equalsIgnoreCase(AppUtils.getDefaultLanguage())) {
                        postHolder.recentCommentLayout.setVisibility(View.VISIBLE);
                        // The bar is keyed by the holder's adapter position, which may differ from
                        // the bound position.
                        showTranslateOptions(context, postHolder.recentCommentLayout, stream, postHolder.getAdapterPosition());
                    } else {
                        postHolder.recentCommentLayout.setVisibility(View.GONE);
                    }
                } else {
                    postHolder.recentCommentLayout.setVisibility(View.GONE);
                }
            } else {
                if(!isBusy){
                    translateItem(position);
                }
                postHolder.recentCommentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Flips the like locally, then sends the request. Liked rows send unlikeStream or
     * unlikeComment and clear liketv. Other rows set liketv, add one to thumbtvNo, and send
     * likeStream or likeComment, with likeType for a chosen reaction. For example, thumbtvNo 4 and
     * liketv false become 5 and true before likeStream is sent.
     */
    private void toggleLike(View view,PostViewHolder postHolder,JSONObject streamObj,int position,int type){
        try {
            if(type==-1) {
                // A plain like disables the view until performLike re-enables it, which stops
                // double taps from sending two requests.
                view.setEnabled(false);
            }
            JSONObject tagObj = (JSONObject) view.getTag();
            if (NetworkUtils.isOnline(context)) {
                String url = "";
                String id = streamObj.getString("id");
                String action = "";
                if(streamObj.has("liketv") && streamObj.getBoolean("liketv")) {
                    if (tagObj.getString("name").equalsIgnoreCase("common")) {
                        Bundle bundle=new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId",id);
                        url = ApiUrls.instance.unlikeStreamUrl(bundle);
                        action = "unlikeStream";
                    } else {
                        Bundle bundle=new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("commentId",id);
                        url = ApiUrls.instance.unlikeCommentUrl(bundle);
                        action = "unlikeComment";
                    }
                    streamObj.put("liketv", false);
                } else {
                    streamObj.put("liketv", true);
                    streamObj.put("thumbtvNo", (streamObj.optInt("thumbtvNo" , 0) + 1));
                    if (tagObj.getString("name").equalsIgnoreCase("common")) {
                        Bundle bundle=new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId",id);
                        if(type!=-1){
                            bundle.putInt("likeType", type);
                        }
                        url = ApiUrls.instance.likeStreamUrl(bundle);
                        action = "likeStream";
                    } else {
                        Bundle bundle=new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("commentId",id);
                        if(type!=-1){
                            bundle.putInt("likeType", type);
                        }
                        url = ApiUrls.instance.likeCommentUrl(bundle);
                        action = "likeComment";
                    }
                }
                performLike(action,url,postHolder,streamObj,position,view);
            } else {
                view.setEnabled(true);
                openLink(new AppUtils().localizeModuleNames(context, ResourceIds.noNetworkMessage));
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A translated row shows the translate bar directly; any other row goes through
     * updateTranslation, which may start detection.
     */
    private void updateTranslatedView(PostViewHolder postHolder,JSONObject stream,int position){
        try {
            if (stream.has("isTranslated") && stream.getBoolean("isTranslated")) {
                postHolder.recentCommentLayout.setVisibility(View.VISIBLE);
                showTranslateOptions(context, postHolder.recentCommentLayout, stream, postHolder.getAdapterPosition());
            } else {
                postHolder.recentCommentLayout.setVisibility(View.GONE);
                updateTranslation(postHolder,stream,position);
            }
        } catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the confirm dialog and, on confirm, deletes the unapproved comment or post at the
     * position through moderateItem with the deleteUnapprovedComment or deleteUnapprovedStream
     * type.
     */
    @SuppressWarnings("deprecation")
    private void confirmDeleteUnapproved(String actionType, int position, String message) {
        String okayLabel = new AppUtils().localizeModuleNames(context, ResourceIds.confirmLabel);
        String cancelLabel = new AppUtils().localizeModuleNames(context, ResourceIds.cancelLabel);
        AppUtils.showAlertDialog(context, actionType, message, okayLabel, cancelLabel, false, new DialogCallback() {
            @Override
            public void onConfirm() {
                try {
                    JSONObject item = items.getJSONObject(position);
                    String metadataUrl = "";
                    if (item.getInt("viewType") == 16 || item.getInt("viewType") == 17) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId", item.getString("id"));
                        metadataUrl = ApiUrls.instance.deleteUnapprovedCommentUrl(bundle);
                        updateItemAt(BlogPostAdapter.this, position, "deleteUnapprovedComment", metadataUrl, item.getString("id"));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId", item.getString("id"));
                        metadataUrl = ApiUrls.instance.deleteUnapprovedStreamUrl(bundle);
                        updateItemAt(BlogPostAdapter.this, position, "deleteUnapprovedStream", metadataUrl, item.getString("id"));
                    }
                }catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Normal menu state. The audio area is shown, and the menu icon appears for deletable comments
     * or any row with htmlContent text. Both moderation layouts are hidden. Errors are ignored
     * without being logged.
     */
    private void updateCommentVisibility(PostViewHolder postHolder) {
        try {
            postHolder.audioLayout.setVisibility(View.VISIBLE);
            if ((items.getJSONObject(postHolder.getAdapterPosition()).getInt("viewType") == 16 || items.getJSONObject(postHolder.getAdapterPosition()).getInt("viewType") == 17) && (items.getJSONObject(postHolder.getAdapterPosition()).has("canDelete") && items.getJSONObject(postHolder.getAdapterPosition()).getBoolean("canDelete"))) {
                postHolder.menuIcon.setVisibility(View.VISIBLE);
            } else if (items.getJSONObject(postHolder.getAdapterPosition()).has("htmlContent") && items.getJSONObject(postHolder.getAdapterPosition()).getString("htmlContent").length() > 0) {
                postHolder.menuIcon.setVisibility(View.VISIBLE);
            } else {
                postHolder.menuIcon.setVisibility(View.GONE);
            }
            postHolder.pollLayout.setVisibility(View.GONE);
            postHolder.eventLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Joins each entry's text and then its linkUrl in order. For example [{text:"See
     * "},{linkUrl:"site"}] gives "See site". An entry that is not an object stops the loop and the
     * text gathered so far is returned.
     */
    private String extractText(JSONArray textArray){
        String content="";
        try {

            for (int i = 0; i < textArray.length(); i++) {
                JSONObject obj = textArray.optJSONObject(i);
                if(obj.has("text")){
                    content=content+obj.getString("text");
                }
                if(obj.has("linkUrl")){
                    content=content+obj.getString("linkUrl");
                }
            }

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return content;
    }

    /**
     * Removes one row without notifying; the caller notifies. When the row removed is the last
     * pinned-list copy, the pinned comment above it becomes last.
     */
    private void removeItem(int position){
        try {
            if(items!=null && items.length()>0 && position>=0 && position<items.length()){
                if(items.getJSONObject(position).optBoolean("isPinnedList",false)){
                    if(items.getJSONObject(position).optBoolean("isLastPinComment",false)){
                        if((position-1) >= 0 && (position-1) < items.length()){
                            if((items.getJSONObject((position-1)).optInt("viewType")==16 || items.getJSONObject((position-1)).optInt("viewType")==17)){
                                if(items.getJSONObject((position-1)).optBoolean("isPinnedList",false)){
                                    items.getJSONObject((position-1)).put("isLastPinComment",true);
                                }
                            }
                        }
                    }
                }
                items.remove(position);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The title and message come from localized strings, with the app type placeholder filled in.
     * CommentDeleteAction does the delete on confirm.
     */
    @SuppressWarnings("deprecation")
    private void confirmDeleteComment(int position, JSONObject item) {
        try {
            String title = new AppUtils().localizeModuleNames(context, ResourceIds.deleteCommentTitle);
            String message = new AppUtils().localizeModuleNames(context, ResourceIds.deleteCommentMessage).replace("*^$@_APPTYPE_*^$@", new AppUtils().localizeModuleNames(context, ResourceIds.appTypeName));
            String okLabel = new AppUtils().localizeModuleNames(context, ResourceIds.confirmLabel);
            String cancelLabel = new AppUtils().localizeModuleNames(context, ResourceIds.cancelLabel);
            AppUtils.showAlertDialog(context, title, message, okLabel, cancelLabel, false, new CommentDeleteAction(BlogPostAdapter.this, item, position));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Only comment rows open for editing, and only in ForumDetailActivity, which receives the row
     * and its position.
     */
    private void openForumItem(JSONObject stream,int position){
        try {
            if (stream.has("viewType") && (stream.getInt("viewType") == 16 || stream.getInt("viewType") == 17)) {
                if (context instanceof ForumDetailActivity) {
                    ((ForumDetailActivity) context).openStatusActivity(stream,position);
                }
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sends a moderation request. The reply is read under the key equal to type. On "success":
     * with commentsEnabled the row is removed. Otherwise unapproved deletes remove the row, while
     * approvals refresh the detail screen or mark the row approved elsewhere. In
     * ForumDetailActivity the id is also marked handled for the moderation screen.
     */
    private void moderateItem(int position,String type,String url,String id){
        PulseApi.sendRequest(context, "", url, new ResponseCallback2() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(type)) {
                        JSONObject jsonObject = response.getJSONObject(type);
                        if (jsonObject.has("result") && jsonObject.getString("result").equalsIgnoreCase("success")) {
                            if (commentsEnabled) {
                                relayoutItem(BlogPostAdapter.this, position);
                            } else {
                                if (commentsEnabled == false && (type.equalsIgnoreCase("deleteUnapprovedComment") || type.equalsIgnoreCase("deleteUnapprovedStream"))) {
                                    if (getContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                                        handleTextAction(BlogPostAdapter.this, id);
                                    }
                                    relayoutItem(BlogPostAdapter.this, position);
                                } else {
                                    if (getContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                                        ((ForumDetailActivity) getContext(BlogPostAdapter.this)).refreshAll();
                                    } else {
                                        items.getJSONObject(position).put("isApproved", true);
                                        items.getJSONObject(position).put("canModerate", false);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                            if(getContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                                handleTextAction(BlogPostAdapter.this, id);
                            }
                        }
                    }
                }catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Collects related row indexes. The returned Pair holds the index list and a Pair of
     * replyIndex and the count of in-thread replies. Example: ids [P, C1, R1, R2, C1 pinned copy],
     * where R1 and R2 have parentCommentId C1; currentCommentId C1 with extractRepliesBranch gives
     * [1,2,3,4] and a count of 2.
     */
    private Pair findReplies(String currentCommentId,String replyCommentId,boolean extractRepliesBranch,boolean isReply){
        Pair result = null;
        ArrayList to=new ArrayList<>();
        int replyIndex = -1;
        int commentsSize = 0;

        for (int i = 0; i < items.length(); i++) {

            try {
                if(isReply){
                    // replyIndex stays -1 unless isReply is set and a row's id matches
                    // replyCommentId ignoring case.
                    if(replyIndex ==-1 && !TextUtils2.isBlank(replyCommentId) && replyCommentId.equalsIgnoreCase(items.getJSONObject(i).optString("id",""))){
                        replyIndex=i;
                    }
                }

                // && binds tighter than ||, so a row matches on its own id whatever
                // extractRepliesBranch says, and on parentCommentId only when extractRepliesBranch
                // is true.
                if(extractRepliesBranch && items.getJSONObject(i).optString("parentCommentId","").equalsIgnoreCase(currentCommentId) || items.getJSONObject(i).optString("id","").equalsIgnoreCase(currentCommentId)){
                    // Only child replies outside the pinned list are counted; the comment itself
                    // and pinned copies are listed but not counted.
                    if(extractRepliesBranch && items.getJSONObject(i).optString("parentCommentId","").equalsIgnoreCase(currentCommentId) && !items.getJSONObject(i).optBoolean("isPinnedList",false)){
                        commentsSize++;
                        to.add(i);
                    } else {
                        to.add(i);
                    }
                }
            }catch (JSONException e){
                ExceptionLogger.logThrowable(e);
            }
        }
        result=Pair.create(to,Pair.create(replyIndex,commentsSize));
        return result;
    }

    /**
     * Finds the other copy of a comment by skipping currentPosition. Returns the first
     * case-insensitive id match, or -1 for a blank id or no match. A row without "id" throws and
     * is skipped.
     */
    private int findIndexById(String idToFind,int currentPosition){
        int index=-1;
        if(!TextUtils2.isBlank(idToFind)) {
            for (int i = 0; i < items.length(); i++) {
                if(i != currentPosition) {
                    try {
                        if (items.getJSONObject(i).getString("id").equalsIgnoreCase(idToFind)) {
                            index = i;
                            break;
                        }
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
        }
        return index;
    }

    /**
     * Private comments label for the header. The post at index 0 supplies the count, shown as the
     * label plus " - N" and tappable when N is positive.
     */
    private void bindPrivateComments(PostViewHolder postHolder){
        try{
            if (items != null && items.getJSONObject(0) != null) {
                int privateCommentCount = items.getJSONObject(0).optInt("privateCommentCount", 0);
                if (privateCommentCount > 0) {
                    postHolder.commentLayout.setVisibility(View.VISIBLE);
                    postHolder.actionsDivider.setVisibility(View.VISIBLE);
                    postHolder.commentCountLabel.setVisibility(View.VISIBLE);
                    String label = new AppUtils().localizeModuleNames(context, ResourceIds.privateCommentsLabel)+" - " + privateCommentCount;
                    postHolder.commentCountLabel.setText(label);
                    postHolder.commentCountLabel.setOnClickListener(view -> openPrivateComments(view));
                } else {
                    postHolder.commentCountLabel.setVisibility(View.GONE);
                    postHolder.actionsDivider.setVisibility(View.GONE);
                }
            } else {
                postHolder.commentCountLabel.setVisibility(View.GONE);
                postHolder.actionsDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Removes and then announces the removal, the order RecyclerView needs so its count matches
     * items.
     */
    private void removeAt(int position){
        items.remove(position);
        refreshCommentAt(position);
    }

    /**
     * Casts the context without checking it; moderateItem calls this only after checking for
     * ForumDetailActivity. The id goes to the pending list or the ignored list depending on the
     * moderation screen.
     */
    private void removeFromModeration(String id){
        String screenName=((ForumDetailActivity)context).getModerationType();
        if (!TextUtils.isEmpty(screenName)) {
            if (screenName.equalsIgnoreCase("moderationItems")) {
                AppController.getInstance().addPendingRequestTag(id);
            } else if (screenName.equalsIgnoreCase("userModerationItems")) {
                AppController.getInstance().addIgnoredTag(id);
            }
        }
    }

    /**
     * In search results the flag icon and footer are hidden for each row.
     */
    private void hideSearchViews(PostViewHolder postHolder){
        if (context instanceof SearchResultActivity) {
            ImageView flagIcon = postHolder.flagIcon;
            if (flagIcon != null) {
                flagIcon.setVisibility(View.GONE);
            }
            View footerLayout = postHolder.footerLayout;
            if (footerLayout != null) {
                footerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same test bindContent repeats: a comment view type, a NEW_COMMENT profile row, or any row
     * with commentId. Returns false when reading throws.
     */
    private boolean isCommentItem(JSONObject stream){
        try {
            return (stream.has("viewType") && (stream.getInt("viewType") == 16 || stream.getInt("viewType") == 17))
                    || (stream.has("PROF_TYPE") && stream.getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT"))
                    || stream.has("commentId");
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    /**
     * Centers the reply block vertically when the footer label fits on one line and no comments
     * label shows; otherwise it aligns to the top.
     */
    private static void alignTitle(PostViewHolder postHolder){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) postHolder.replyLayout.getLayoutParams();
        if (postHolder.sharedFooterLabel.getLineCount() == 1 && postHolder.commentsLabel.getVisibility() ==
                View.GONE)
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        else
            layoutParams.gravity = Gravity.TOP;
        postHolder.replyLayout.setLayoutParams(layoutParams);
    }

    /**
     * The comment button shows for rows with canComment. It is debounced, and in
     * ForumDetailActivity it opens the comment screen unless the row is locked. reEnable runs
     * after every tap so the button can be tapped again.
     */
    private void bindCommentButton(PostViewHolder postHolder,JSONObject stream,int position){
        try {
            if (stream.has("canComment") && stream.getBoolean("canComment")) {
                postHolder.likeButton.setVisibility(View.VISIBLE);
                postHolder.likeButton.setTag(position);
                postHolder.likeButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if(getContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                            try {
                                // sLastObject must be set before openCommentScreen runs, as in
                                // replyClickListener.
                                sLastObject = items.getJSONObject(postHolder.getAdapterPosition());
                                if(!sLastObject.has("isLocked") || !sLastObject.getBoolean("isLocked")) {
                                    ((ForumDetailActivity) getContext(BlogPostAdapter.this)).openCommentScreen("Comment", (sLastObject.has("namestream") ? sLastObject.getString("namestream") : ""), items.getJSONObject(postHolder.getAdapterPosition()).getString("id"), postHolder.getAdapterPosition());
                                }
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                        reEnable();
                    }
                });
            } else {
                postHolder.likeButton.setVisibility(View.GONE);
            }
        } catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the author only when authorId and namestream are both present, not blank, and authorId
     * is not "-1".
     */
    private void openAuthorProfile(View v) {
        try {
            int position = (int) v.getTag(ResourceIds2.positionTag);
            if (items.getJSONObject(position).has("authorId") && !items.getJSONObject(position).getString("authorId").equalsIgnoreCase("-1") && !TextUtils2.isBlank(items.getJSONObject(position).getString("authorId")) && items.getJSONObject(position).has("namestream") && !TextUtils2.isBlank(items.getJSONObject(position).getString("namestream")))
                openUserProfile(items.getJSONObject(position).getString("authorId"), items.getJSONObject(position).getString("namestream"), v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void onItemClick(View v) {
        try {
            showOptionsPopup(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns true when copying is disallowed, so content long presses are consumed.
     */
    private static boolean isTouchAllowed(View v) {
        return AppController.allowCopy == false;
    }

    /**
     * Removes the 5-line limit on the text view stored in the see-more view's tag and marks the
     * row with "seemorehide", so the next bind keeps it expanded.
     */
    private void expandText(View view) {
        try {
            int position = Integer.parseInt((view.getTag(ResourceIds2.positionTag)).toString());
            ((CustomTextView) view.getTag(ResourceIds2.textViewTag)).setMaxLines(Integer.MAX_VALUE);
            JSONObject obj = items.getJSONObject(position);
            obj.put("seemorehide", "true");
            items.put(position, obj);
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The view must be inside a LinearLayout, or the cast throws; -1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT.
     */
    private void setViewSize(ViewGroup childview, int width, int height) {
        LinearLayout.LayoutParams pram = (LinearLayout.LayoutParams) childview.getLayoutParams();
        pram.height = height;
        pram.width = width;
        childview.setLayoutParams(pram);
    }

    /**
     * Type 4 for the footer. Type 16 or 17 from viewType, compared as text. Type 1 for BLOG posts.
     * Any other row gets lastPosition, the type returned before it. Each call also overwrites
     * cachedObject with the row being typed.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            // Footer row past the end of the list
            if(BlogPostAdapter.hasFooter && position>=items.length()){
                return 4;
            }
            if (items.get(position) != null) {
                cachedObject = (JSONObject) items.get(position);
                if (cachedObject != null) {
                    String type = "";
                    if (cachedObject.has("type"))
                        type = cachedObject.getString("type");
                    if (cachedObject.has("viewType") && cachedObject.getString("viewType").equalsIgnoreCase("16")) {
                        return lastPosition = 16;
                    } else if (cachedObject.has("viewType") && cachedObject.getString("viewType").equalsIgnoreCase("17")) {
                        return lastPosition = 17;
                    } else if ("BLOG".equals(type))
                        lastPosition = 1;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return lastPosition;
    }

    /**
     * Comment layouts have a titleInput and header layouts do not, so headers return at once. A
     * title made of only spaces is hidden.
     */
    public void bindTitle(PostViewHolder postHolder, JSONObject stream, int position) {
        try {
            if (postHolder.titleInput == null) return;
            if (stream.has("title") && stream.getString("title").trim().length() > 0) {
                try {
                    postHolder.titleInput.setVisibility(View.VISIBLE);
                    postHolder.titleInput.setText(stream.getString("title"));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else {
                postHolder.titleInput.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Post footer. It binds like controls, must-read, view count, private comments, the comment
     * button and translation, then sets footer visibility and the menu icon. The menu icon's
     * tagAction records the icon mode: "showpopup" for two options, "addtask" or "sharepost" for
     * one. Visibility then follows buildMenuOptions.
     */
    public void bindFooter(final PostViewHolder holder, final JSONObject object, final int position)
    {
        try
        {
            bindCommentActions(holder, object, position);
            bindMustRead(holder, object);
            if (object.optBoolean("canLike", true))
            {
                holder.reactionsLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.reactionsLayout.setVisibility(View.GONE);
            }
            bindViewCount(holder, object);
            bindPrivateComments(holder, object, position);
            bindCommentButton(holder, object, position);
            updateTranslatedView(holder, object, position);
            // The footer hides only when allowFooter is false and the row can neither be liked nor
            // commented on. Blog posts with any likes or comments keep it, but without the action
            // buttons.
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
                    holder.actionsLayout.setVisibility(View.GONE);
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
            // For example, canShare and canAddTask both true give "showpopup" with the
            // more-options icon; only canShare gives "sharepost" with the share icon.
            if (options.size() > 1)
            {
                holder.menuIcon.setTag(ViewIds.tagAction, "showpopup");
                holder.menuIcon.setVisibility(View.VISIBLE);
                holder.menuIcon.setImageResource(DrawableIds.moreOptions);
            }
            else if (options.size() == 1)
            {
                holder.menuIcon.setVisibility(View.VISIBLE);
                if (object.optBoolean("canAddTask", false))
                {
                    holder.menuIcon.setTag(ViewIds.tagAction, "addtask");
                    holder.menuIcon.setImageResource(DrawableIds.addTask);
                }
                else if (object.optBoolean("canShare", false))
                {
                    holder.menuIcon.setTag(ViewIds.tagAction, "sharepost");
                    holder.menuIcon.setImageResource(DrawableIds.share);
                }
                else
                {
                    holder.menuIcon.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.menuIcon.setVisibility(View.GONE);
            }
            // The option list and position are kept in tags; showOptionsPopup reads its own
            // position key.
            holder.menuIcon.setTag(ViewIds.tagObject, buildMenuOptions(object, position));
            holder.menuIcon.setTag(ViewIds.tagPosition, Integer.valueOf(position));
            // This overrides the icon visibility set above: the icon shows whenever
            // buildMenuOptions has any entries.
            if (buildMenuOptions(object, position).size() == 0)
            {
                holder.menuIcon.setVisibility(View.GONE);
            }
            else
            {
                holder.menuIcon.setVisibility(View.VISIBLE);
            }
            holder.menuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try
                    {
                        // Throws when the position tag is missing or malformed
                        Integer.parseInt(view.getTag(ViewIds.tagPosition).toString());
                        // Only the "showpopup" mode opens anything; taps in the single-option
                        // modes do nothing here.
                        if (view.getTag(ViewIds.tagAction).toString().equalsIgnoreCase("showpopup"))
                        {
                            BlogPostAdapter.this.showOptionsPopup(view);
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

    /**
     * Comment header. Guests get the placeholder avatar and registered authors with an image URL
     * get a loaded picture; every other case shows the default. The author line shows profile
     * reason links or the plain name, followed by the date, like controls, comment button and
     * delete icon. The last row drops its trailing spacer and divider.
     */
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
                holder.avatarImage.setOnClickListener(view -> BlogPostAdapter.this.openAuthorProfile(view));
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
                    PulseApi.loadImage(imageUrl, holder.avatarImage, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, new DownloadCallback() {
                        @Override
                        public void onSuccess() {}

                        @Override
                        public void onFailure() {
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
                    // guest_bgcolor is a hex string without "#"; a bad value throws and ends the
                    // bind in the catch.
                    holder.guestAvatar.setBackgroundColor(Color.parseColor("#" + object.getString("guest_bgcolor")));
                }
                else
                {
                    holder.guestAvatar.clearColorFilter();
                }
                if (object.has("postProfileReason"))
                {
                    holder.authorLabel.setText(buildSpannableText(position, object.has("postProfileReason") ? object.getString("postProfileReason") : "",
                            object, false));
                }
                else
                {
                    holder.authorLabel.setText(object.has("namestream") ? object.getString("namestream") : "");
                }
                holder.authorLabel.setMovementMethod(LinkMovementMethod.getInstance());
                holder.dateLabel.setText(object.has("datestream") ? object.getString("datestream") : "");
                bindCommentActions(holder, object, position);
                bindCommentButton(holder, object, position);
                // && binds tighter than ||, so the delete icon shows only for comment rows that
                // have canDelete true.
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
                holder.deleteIcon.setOnClickListener(view -> BlogPostAdapter.this.onItemClick(view));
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

    /**
     * Replaces the list reference without notifying; the caller must refresh the adapter.
     */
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

    /**
     * Body text. htmlContent is rendered with RichTextBuilder and, outside the detail screen, a
     * long post is cut to 5 lines with a see-more link. customMessageContent is rendered with
     * MessageRenderer and cut at 300dp. A row with neither hides every body view.
     */
    public void bindContent(final PostViewHolder holder, final JSONObject object, final int position)
    {
        try
        {
            // htmlContent is stored as JSON text and parsed here; text that is not an array throws
            // and ends the bind in the catch.
            if (object.has("htmlContent") && new JSONArray(object.getString("htmlContent").trim()).length() > 0)
            {
                holder.contentLabel.setVisibility(View.VISIBLE);
                View customView = holder.customMessageLayout;
                if (customView != null)
                {
                    customView.setVisibility(View.GONE);
                }
                if (context instanceof ForumDetailActivity)
                {
                    holder.seeMoreText.setVisibility(View.GONE);
                    holder.contentLabel.setMaxLines(Integer.MAX_VALUE);
                }
                holder.contentLabel.setVisibility(View.VISIBLE);
                if (actionListener == null)
                {
                    actionListener = new RichTextBuilder();
                }
                boolean isComment;
                try
                {
                    // The comment test reads the row at the adapter position rather than the
                    // passed object; its checks match isCommentItem.
                    if (items.getJSONObject(holder.getAdapterPosition()).optInt("viewType", -1) == 16
                            || items.getJSONObject(holder.getAdapterPosition()).optInt("viewType", -1) == 17 || items.getJSONObject(holder.getAdapterPosition())
                            .has("PROF_TYPE")
                            && items.getJSONObject(holder.getAdapterPosition()).getString("PROF_TYPE").equalsIgnoreCase("NEW_COMMENT")
                            || items.getJSONObject(holder.getAdapterPosition()).has("commentId"))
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
                // Long presses are consumed when copying is disallowed.
                holder.contentLabel.setOnLongClickListener(view -> isTouchAllowed(view));
                holder.contentLabel.setText(actionListener.build(object.getJSONArray("htmlContent"), holder.contentLabel, getItemHeight(holder.getAdapterPosition()), isComment, context, this, "",
                        object.optJSONObject("userDetails")), TextView.BufferType.SPANNABLE);
                holder.contentLabel.invalidate();
                try
                {
                    if (!(context instanceof ForumDetailActivity) && !isCommentItem(object))
                    {
                        // Before the first layout the line count is 0, so the label is measured
                        // with measure(0, 0), which passes UNSPECIFIED specs, to get a count.
                        int lineCount = holder.contentLabel.getLineCount();
                        // Not laid out yet, measure to get a line count
                        if (lineCount == 0)
                        {
                            holder.contentLabel.measure(0, 0);
                            lineCount = holder.contentLabel.getLineCount();
                        }
                        // For example, 8 lines without seemorehide shows 5 lines and the see-more
                        // link; after expandText marks the row, all 8 lines show.
                        if (lineCount > 5 && (!object.has("seemorehide") || !object.getBoolean("seemorehide")))
                        {
                            holder.seeMoreText.setVisibility(View.VISIBLE);
                            holder.contentLabel.setMaxLines(5);
                        }
                        else
                        {
                            holder.seeMoreText.setVisibility(View.GONE);
                            holder.contentLabel.setMaxLines(Integer.MAX_VALUE);
                        }
                    }
                    else
                    {
                        holder.seeMoreText.setVisibility(View.GONE);
                        holder.contentLabel.setMaxLines(Integer.MAX_VALUE);
                    }
                }
                catch (Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                }
                // Rich text that renders empty hides the label and returns before any tags or
                // listeners are set.
                if (holder.contentLabel.getText().toString().trim().length() == 0)
                {
                    holder.contentLabel.setVisibility(View.GONE);
                    holder.seeMoreText.setVisibility(View.GONE);
                    return;
                }
                holder.contentLabel.setTag(Integer.valueOf(position));
                holder.contentLabel.setMovementMethod(LinkMovementMethod.getInstance());
                holder.seeMoreText.setTag(ViewIds.tagPosition, Integer.valueOf(position));
                holder.seeMoreText.setTag(ViewIds.tagObject, holder.contentLabel);
                holder.seeMoreText.setOnClickListener(view -> BlogPostAdapter.this.expandText(view));
                // Comments use the summary text size and spacing; posts use the post values.
                if (object.has("viewType") && (object.getInt("viewType") == 16 || object.getInt("viewType") == 17))
                {
                    holder.contentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.summaryTextSize));
                    holder.contentLabel.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.summaryLineSpacing),
                            context.getResources().getDisplayMetrics()), 1.0F);
                }
                else
                {
                    holder.contentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.postTextSize));
                    holder.contentLabel.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.postLineSpacing),
                            context.getResources().getDisplayMetrics()), 1.0F);
                }
            }
            else if (object.has("customMessageContent") && object.getJSONObject("customMessageContent").length() > 0)
            {
                holder.contentLabel.setVisibility(View.GONE);
                holder.seeMoreText.setVisibility(View.GONE);
                holder.customMessageLayout.setVisibility(View.VISIBLE);
                if (actionHelper == null)
                {
                    actionHelper = new MessageRenderer();
                }
                actionHelper.bind(context, object.getJSONObject("customMessageContent"), holder.customMessageLayout, this, isCommentItem(object));
                try
                {
                    holder.customMessageLayout.measure(0, 0);
                    int measuredHeight = holder.customMessageLayout.getMeasuredHeight();
                    // Collapse custom messages taller than 300dp
                    if (DimenUtils.pxToDp(context, measuredHeight) > 300
                            && (!object.has("seemorehide") || !object.getBoolean("seemorehide")))
                    {
                        // Messages taller than 300dp are capped at 300dp until hideSeeMore expands
                        // them and marks the row.
                        setViewSize(holder.customMessageLayout, -1, DimenUtils.dpToPx(context, 300));
                        holder.seeMoreCustom.setVisibility(View.VISIBLE);
                        holder.seeMoreCustom.setOnClickListener(view -> BlogPostAdapter.this.hideSeeMore(holder, view));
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
                holder.contentLabel.setVisibility(View.GONE);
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

    /**
     * Like request through ApiClient with a caller-built URL and parameters. The reply is keyed by
     * likeStream, likeComment, unlikeStream or unlikeComment. On "success", thumbtvNo is set from
     * the length of "likes", else from likeCount; for unlikes with neither key it is set to 0.
     * updateReactions then runs with isStream as its wasRemote argument.
     */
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
                                        BlogPostAdapter.this.updateReactions(result, object, position, isStream, holder);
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
                                    // A like reply changes liketv and the count only when the row
                                    // was not already liked locally.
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
                                    BlogPostAdapter.this.updateReactions(result, object, position, isStream, holder);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
                // The view is re-enabled in both callbacks; when offline or on an exception it is
                // re-enabled at once.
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

    /**
     * The container must hold the label as child 0 and the list as child 1. A row without
     * "attachments" hides both; an empty array hides only the outer layout.
     */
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

    /**
     * Sets up the header WebView. Long presses follow the allowCopy flag. Requests may be answered
     * by PulseApi.interceptRequest. A load error shows the bundled error page. Every link opens
     * through UiHelper instead of inside the WebView.
     */
    public void setupWebView(final PostViewHolder holder)
    {
        holder.webView.setOnLongClickListener(BlogPostAdapter::isInteractionAllowed);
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
                new UiHelper(view.getContext()).openUrl(url, (Activity) getContext(BlogPostAdapter.this));
                return true;
            }

        });
    }

    /**
     * Header body on the detail screen. JavaScript and DOM storage are enabled and ScriptBridge is
     * registered as JSIf. The text of the first htmlContent entry is wrapped in the script page.
     * Post rows also get their title, background and category chips; rows with no viewType key, or
     * a comment type, get the summary background.
     */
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
            holder.webView.setOnTouchListener((view, event) -> BlogPostAdapter.this.onHolderTouch(holder, view, event));
            if (cachedObject.has("htmlContent"))
            {
                // A layout direction other than 0 (left-to-right) is taken as right-to-left.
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
                    // The copy button is stripped from the first entry and written back into the
                    // row, so later binds get the stripped text too.
                    String s = cachedObject.optJSONArray("htmlContent").getJSONObject(0).getString("text").replaceAll("<span class='zc-copyText ci-copy' purpose='copyCode'>Copy</span>", "");
                    cachedObject.optJSONArray("htmlContent").getJSONObject(0).put("text", s);
                }

                // Images get an onload call to imgHeight, which keeps a declared height under 24
                // pixels as a style, and a click handler. Videos get click and play handlers. An
                // empty htmlContent array loads an empty page.
                String data = jsData + (cachedObject.optJSONArray("htmlContent").length() > 0 ? cachedObject.optJSONArray("htmlContent").getJSONObject(0).getString("text").replaceAll("purpose='copyCode'", "purpose='copyCode' onClick='copyCodeText(this)'").replace("<img ", "<img onload=imgHeight() onclick='sendImgs(this)' ").replace("<video ","<video  onclick='sendVideo(this)' onplay='sendVideo(this)' ") + "</body></html>" : "");
                holder.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
            setupWebView(holder);

            // Rows without a viewType key take the else branch and get the summary background.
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

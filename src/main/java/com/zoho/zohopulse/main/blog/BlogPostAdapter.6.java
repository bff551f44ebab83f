package com.zoho.zohopulse.main.blog;

import app.decor.ReactionPopup;
import callback.ResponseCallback2;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import res.R;

public class BlogPostAdapter extends RecyclerView.Adapter {
    JSONArray items;
    private Context context;
    /**
     * Static, so the flag is shared by every adapter instance; setting it on one list changes
     * getItemCount for all of them.
     */
    public static boolean hasFooter;
    boolean commentsEnabled = false;
    private JSONObject cachedObject;
    public boolean isSelectable = true;
    private String copyUrl;
    private ResponseCallback2 likeCallback = null;

    /**
     * Needs a holder whose commentLayout and commentRelativeLayout were bound, which only
     * bindReactionViews does (view type 1 in a ForumDetailActivity). Otherwise the first
     * setVisibility throws and is only logged.
     */
    public void bindCommentIndicator(PostViewHolder holder, JSONObject object, int position) {
        try {
            // getItemCount includes the footer row, so with hasFooter set, a single post plus
            // footer already counts as more than one.
            if (object.has("commenttvNo") && (object.getInt("commenttvNo") > 0) && this.getItemCount() > 1) {
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentRelativeLayout.setVisibility(View.VISIBLE);
                holder.commentLayout.setBackgroundColor(AppUtils.getColorSafe(context, R.color.comment_divider_bg));
            } else {
                holder.commentLayout.setVisibility(View.GONE);
                holder.commentRelativeLayout.setVisibility(View.GONE);
                // Reads item 0 whatever the position passed in. If items is empty or item 0 is not
                // an object, this throws, and the catch below also skips bindPrivateComments.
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
     * Caches the embedded "sharedStream" object when the item is flagged getSharedStream,
     * otherwise the item itself. On an out-of-range position or a non-object item, the exception
     * is logged and cachedObject keeps its previous value.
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

    @Override
    public int getItemCount() {
        try {
            // With a footer, the count is length + 1 even when the list is empty (0 items gives
            // 1). If items is null here, the exception is caught and 0 is returned.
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
     * Writes the static field, not a per-adapter value.
     */
    public void setHasFooter(boolean isHasFooter) {
        hasFooter = isHasFooter;
    }


    /**
     * Row ids come from the item's "id" string, which must parse as a long. Only JSONException is
     * caught here, so a NumberFormatException from a non-numeric id reaches the caller.
     */
    @Override
    public long getItemId(int position) {

        try {
            // The footer position (== items.length()) and items without an "id" fall through to
            // super.getItemId.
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


        /**
         * Only view types 1, 16 and 17 look up any views. For any other type every field stays
         * null. Within a type, fields whose bind method did not run also stay null, so binding
         * code must match the layout chosen for that type.
         */
        public PostViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 1:
                    try {
                        bindMainViews(itemView);
                        bindCommentViews(itemView);
                        bindStatsViews(itemView);
                        // In a ForumDetailActivity, type 1 gets the web view, dividers and
                        // reaction row. Elsewhere it gets the title/tag views instead, so the
                        // reaction icons and comment layout are null outside the forum screen.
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
                // Types 16 and 17 run the same bind sequence. A change to one case needs the same
                // change in the other.
                case 16:
                    try {
                        bindHeaderViews(itemView);
                        // bindInputViews also binds the attachment views, so only types 16 and 17
                        // get actionsLayout and attachmentLabel.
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
         * The cast holds because the click listeners are attached only in bindReactionViews, which
         * runs only when the context is a ForumDetailActivity.
         */
        private void onLikeClick(View view) {

            ((ForumDetailActivity) BlogPostAdapter.getContext(BlogPostAdapter.this)).switchToThreadView();
            // The tint depends only on the two AppController flags, not on which icon was tapped.
            // The colour table is repeated in onCommentClick, onShareClick and bindReactionViews,
            // so all four copies must change together.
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

        private void onCommentClick(View view) {

            ((ForumDetailActivity) BlogPostAdapter.getContext(BlogPostAdapter.this)).setRecentCommentView(view);
            // Same tint table as onLikeClick.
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

        private void onShareClick(View view) {

            ((ForumDetailActivity) BlogPostAdapter.getContext(BlogPostAdapter.this)).setRecentCommentView(view);
            // Same tint table as onLikeClick.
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
         * The comments divider and reactions divider are looked up only for type 1 in a
         * ForumDetailActivity and for types 16 and 17.
         */
        private void bindDividers(View itemView) {
            try {

                commentsDivider = itemView.findViewById(R.id.comments_divider);
                reactionsDivider = itemView.findViewById(R.id.reactionsDivider);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        private void bindCommentViews(View itemView) {
            try {
                // Each holder gets its own popup. bindHeaderViews creates one the same way for
                // types 16 and 17.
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
                // Decided once, when the holder is created. focusView does not follow later
                // changes in the item count unless the holder is rebuilt.
                if ((BlogPostAdapter.getContext(BlogPostAdapter.this) instanceof ForumDetailActivity)) {
                    secondDivider.setVisibility(View.GONE);
                    // More than one row (footer included) shows the focus view.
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


        private void bindReactionViews(View itemView) {
            try {
                commentLayout = itemView.findViewById(R.id.commentLayout);
                commentRelativeLayout = itemView.findViewById(R.id.commentRelativeLayout);
                // Starts visible; bindCommentIndicator hides it later when there are no comments
                // to show.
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

                // Initial tint for the three action icons. The order of the flag checks must match
                // the click handlers, or the tint would change on the first tap.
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


                // Listeners are attached after the views are found and tinted. If any lookup above
                // throws, none of the three icons gets a click handler.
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
         * Needs webView to be assigned first. bindWebViews does that before calling here.
         */
        private void applyDarkMode() {
            // Algorithmic darkening is switched on whenever it is supported. The force-dark
            // setting below then follows the current night-mode flag.
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                WebSettingsCompat.setAlgorithmicDarkening(webView.getSettings(), true);
            }

            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                // Masking uiMode keeps only the night bits, so other mode flags do not affect the
                // switch.
                int nightModeFlags = BlogPostAdapter.getContext(BlogPostAdapter.this).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

                switch (nightModeFlags) {
                    case Configuration.UI_MODE_NIGHT_NO: // Night mode is not active, we're using the light theme
                    // An undefined night mode is treated as the light theme.
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES: // Night mode is active, we're using dark theme
                        WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                        if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                            // Darkening is done by the WebView itself only, not by the page's own
                            // dark styles.
                            WebSettingsCompat.setForceDarkStrategy(webView.getSettings(), WebSettingsCompat.DARK_STRATEGY_USER_AGENT_DARKENING_ONLY);

                        }
                        break;
                }
            }
        }

        private void bindInputViews(View itemView) {
            try {
                this.titleInput = (CustomTextView) itemView.findViewById(R.id.titleInput);

                // Made focusable in touch mode so the view can take focus on tap, not only from
                // key navigation.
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

        private void bindWebViews(View itemView) {
            try {

                // Looks up through this.itemView, the holder's stored root. It is the same view
                // that was passed to the constructor.
                webLabel = this.itemView.findViewById(R.id.webLabel);
                webView = this.itemView.findViewById(R.id.web_view);
                progressBar = this.itemView.findViewById(R.id.progressBar);
                // Static call: it turns off content debugging for every WebView in the process,
                // not just this row.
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

        /**
         * Bound for every handled view type (1, 16 and 17).
         */
        private void bindStatsViews(View itemView) {
            try {
                eventLayout = itemView.findViewById(R.id.eventLayout);
                timeLabel = itemView.findViewById(R.id.timeLabel);
                authorLabel = itemView.findViewById(R.id.authorLabel);
                dateLabel = itemView.findViewById(R.id.dateLabel);
                audioLayout = itemView.findViewById(R.id.audioLayout);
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


                // Separate try so a failure while hiding the shared dividers does not skip the
                // remaining lookups in this method.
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
                // The transition name lets the avatar act as a shared element. It must match the
                // name used on the other side of the transition.
                if (BlogPostAdapter.getContext(BlogPostAdapter.this) instanceof ProfileDetailActivity) {
                    profileAvatar.setTransitionName("profile");
                }
                // Inside its own try: if the profile data is null or its flag is not a boolean,
                // the error is logged and the row stays enabled.
                try {
                    if ((BlogPostAdapter.getProfileData(BlogPostAdapter.this).has("fromShareFragment") && BlogPostAdapter.getProfileData(BlogPostAdapter.this).getBoolean("fromShareFragment"))) {
                        // Disables the whole row, every descendant included, when the list is
                        // shown from the share fragment.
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
         * Walks the view tree depth-first and sets the same enabled state on every view. A failure
         * partway is logged and leaves the rest of the tree unchanged.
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
}

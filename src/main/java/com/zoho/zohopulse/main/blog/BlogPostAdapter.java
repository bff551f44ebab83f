package com.zoho.zohopulse.main.blog;

import app.decor.ReactionPopup;
import app.decor.RichTextBuilder;

import app.listener.StreamActionListener;
import app.listener.ResponseCallback2;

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

/**
 * Binds stream posts and their comments from a JSONArray of item objects. Bind and click handlers
 * read the current item back from items, so items must stay in step with the adapter positions.
 */
public class BlogPostAdapter extends RecyclerView.Adapter {
    private static final String PROFILE_TYPE = "PROF_TYPE";
    String mCurrentStreamId;
    WrapContentLinearLayoutManager layoutManager;
    StreamActionListener adapterListener;
    JSONArray items;
    private Context context;
    PulseApi feedHelper;
    private JSONObject cachedObject;
    RecyclerView recyclerView;
    private String copyUrl;
    RichTextBuilder actionListener;
    MessageRenderer actionHelper;
    PopupWindow popupWindow;
    private int lastPosition;
    /**
     * Static, so it is shared by every adapter instance. The reply handler stores the tapped item
     * here before opening the comment screen.
     */
    public static JSONObject sLastObject;
    public static boolean hasFooter;
    private final ApiClient mediaHelper = new ApiClient();
    public boolean showActions = true;
    public boolean isSelectable = true;
    private ResponseCallback2 likeCallback = null;
    View.OnClickListener likedMembersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The tag is the item id string set while binding the reaction row. An item
                // without an id gets an empty tag, and the check below then ignores the tap.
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
    boolean commentsEnabled = false;
    private View.OnClickListener authorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int position = (Integer) view.getTag(ViewIds.position_tag);
                // An authorId of "-1" has no profile to open, so the tap does nothing.
                if (!BlogPostAdapter.this.items.getJSONObject(position).getString("authorId").equals("-1")) {
                    BlogPostAdapter.this.openUserProfile(BlogPostAdapter.this.items.getJSONObject(position).getString("authorId"), BlogPostAdapter.this.items.getJSONObject(position).getString("namestream"), view);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    String searchText = "";
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (PostViewHolder) view.getTag();
            try {
                BlogPostAdapter.sLastObject = (JSONObject) BlogPostAdapter.this.items.get(holder.l());
                if (BlogPostAdapter.this.context instanceof ForumDetailActivity) {
                    ((ForumDetailActivity) BlogPostAdapter.this.context).openCommentScreen("Reply", BlogPostAdapter.sLastObject.has("namestream") ? BlogPostAdapter.sLastObject.getString("namestream") : "", BlogPostAdapter.this.items.getJSONObject(holder.l()).getString("id"), holder.l());
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    boolean isBusy = false;

    public BlogPostAdapter(JSONArray items, Context context, WrapContentLinearLayoutManager layoutManager) {
        try {
            // With stable ids on, RecyclerView relies on getItemId returning the same value for an
            // item across data changes.
            setHasStableIds(true);
            this.layoutManager = layoutManager;
            this.context = context;
            this.items = items;
            this.feedHelper = new PulseApi();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void hideSeeMore(PostViewHolder holder, View view) {
        try {
            // -1 and -2 are the LayoutParams values for MATCH_PARENT and WRAP_CONTENT.
            setViewSize(holder.actionsLayout, -1, -2);
            holder.attachmentLabel.setVisibility(8);
            JSONObject currentObj = this.items.getJSONObject(holder.l());
            // Stored on the item, not the holder, so the hidden state survives recycling and
            // rebinding. It is written as the string "true", not a boolean.
            currentObj.put("seemorehide", "true");
            this.items.put(holder.l(), currentObj);
            view.setVisibility(8);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindCommentActions(final PostViewHolder holder, final JSONObject currentObj, final int position) {
        try {
            // Prefers thumbtvNo, falls back to likeCount, then 0 when neither key is present.
            int likesCount = currentObj.optInt("thumbtvNo", currentObj.optInt("likeCount", 0));
            boolean isLiked = currentObj.optBoolean("liketv", false);
            int commentsCount = currentObj.optInt("commenttvNo", 0);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "Comment");
            jsonObject.put("position", position);
            // Comments get the inline like label; all other items get the like icon with counters.
            if (currentObj.has("viewType") && (currentObj.getInt("viewType") == 16 || currentObj.getInt("viewType") == 17) && (!this.cachedObject.has(PROFILE_TYPE) || !this.cachedObject.getString(PROFILE_TYPE).equalsIgnoreCase("NEW_COMMENT"))) {
                holder.mediaLayout.setTag(jsonObject);
                holder.eventLabel.setTag(jsonObject);
                if (isLiked) {
                    holder.eventLabel.setText(new AppUtils().localizeModuleNames(this.context, ResourceIds.liked));
                    holder.eventLabel.setTextColor(AppUtils.getColorSafe(this.context, ColorIds.liked_text));
                    holder.bookmarkIcon.setImageResource(DrawableIds.comment_liked);
                } else {
                    holder.eventLabel.setText(new AppUtils().localizeModuleNames(this.context, ResourceIds.like));
                    holder.eventLabel.setTextColor(AppUtils.getColorSafe(this.context, ColorIds.default_text));
                    holder.bookmarkIcon.setImageResource(DrawableIds.comment_unliked);
                }
                // With the data policy accepted, the reaction summary and reaction label replace
                // the plain bookmark icon and numeric like count.
                if (AppController.isDataPolicyAccepted) {
                    holder.listLayout.setVisibility(0);
                    holder.bookmarkIcon.setVisibility(8);
                    if (currentObj.has("reactions")) {
                        holder.listLayout.setVisibility(0);
                        holder.moderationLabel.setTag(currentObj.optString("id", ""));
                        holder.moderationLabel.setOnClickListener(this.likedMembersClickListener);
                        holder.listLayout.setTag(currentObj.optString("id", ""));
                        holder.listLayout.setOnClickListener(this.likedMembersClickListener);
                        // Reactions are read with getString and parsed again, so both a JSON
                        // string and a nested array work here.
                        JSONArray reactionsArr2 = new JSONArray(currentObj.getString("reactions"));
                        if (reactionsArr2.length() > 0) {
                            holder.listLayout.setVisibility(0);
                            ReactionPopup.populateSummary(reactionsArr2, holder.listLayout, this.context);
                        } else {
                            holder.listLayout.setVisibility(8);
                            holder.listLayout.removeAllViews();
                        }
                    } else {
                        holder.listLayout.setVisibility(8);
                    }
                    if (currentObj.has("reactionType") && isLiked) {
                        String reactionType2 = currentObj.getString("reactionType");
                        // getString turns a JSON null into the text "null", so that is treated the
                        // same as a blank reaction type.
                        if (TextUtils2.isBlank(reactionType2) || reactionType2.equals("null")) {
                            holder.eventLabel.setText(new AppUtils().localizeModuleNames(this.context, ResourceIds.liked));
                            holder.eventLabel.setTextColor(ReactionPopup.getReactionLabelId("LIKE", this.context));
                        } else {
                            // A "like" reaction shows the localized "Liked" text. Any other type
                            // is lowercased before capitalizing, so "LOVE" is passed on as "love".
                            holder.eventLabel.setText(reactionType2.equalsIgnoreCase("like") ? new AppUtils().localizeModuleNames(this.context, ResourceIds.liked) : AppUtils.capitalize(reactionType2.toLowerCase()));
                            holder.eventLabel.setTextColor(ReactionPopup.getReactionLabelId(reactionType2, this.context));
                        }
                    } else {
                        holder.eventLabel.setText(new AppUtils().localizeModuleNames(this.context, ResourceIds.like));
                        holder.eventLabel.setTextColor(ReactionPopup.getReactionLabelId("default", this.context));
                    }
                    holder.eventLabel.setOnLongClickListener(new CommentLongClickListener(this, holder, currentObj, position));
                } else {
                    holder.listLayout.setVisibility(8);
                    holder.bookmarkIcon.setVisibility(0);
                    if (likesCount > 0) {
                        holder.statsLayout.setVisibility(0);
                        holder.moderationLabel.setText("" + likesCount);
                        holder.statsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (BlogPostAdapter.this.context instanceof ForumDetailActivity) {
                                        ((ForumDetailActivity) BlogPostAdapter.this.context).showLikedList(BlogPostAdapter.this.items.getJSONObject(holder.l()).getString("id"), "commentLikedMembers");
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                        });
                    } else {
                        holder.statsLayout.setVisibility(8);
                    }
                    holder.mediaLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BlogPostAdapter.this.handleItemClick(holder, currentObj, position, view);
                        }
                    });
                }
                // Runs after both branches, so the count row always follows likesCount whichever
                // mode was bound above.
                if (likesCount > 0) {
                    holder.statsLayout.setVisibility(0);
                    holder.moderationLabel.setText("" + likesCount);
                } else {
                    holder.statsLayout.setVisibility(8);
                }
                holder.eventLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BlogPostAdapter.onLikeClick(BlogPostAdapter.this, view, holder, currentObj, position, -1);
                    }
                });
            } else {
                holder.likeIcon.setVisibility(0);
                jsonObject.put("name", "common");
                jsonObject.put("position", position);
                holder.likeIcon.setTag(jsonObject);
                if (isLiked) {
                    holder.likeIcon.setImageResource(DrawableIds.post_liked);
                } else {
                    holder.likeIcon.setImageResource(DrawableIds.post_unliked);
                }
                // The long-press reaction picker and the summary row are only wired when the data
                // policy is accepted.
                if (AppController.isDataPolicyAccepted) {
                    if (currentObj.has("reactionType")) {
                        String reactionType = currentObj.getString("reactionType");
                        ReactionPopup.setReactionIcon(holder.likeIcon, reactionType, this.context, 4);
                    }
                    if (currentObj.has("reactions")) {
                        holder.listLayout.setVisibility(0);
                        JSONArray reactionsArr = new JSONArray(currentObj.getString("reactions"));
                        holder.listLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BlogPostAdapter.this.openLikedList(holder, view);
                            }
                        });
                        if (reactionsArr.length() > 0) {
                            holder.listLayout.setVisibility(0);
                            ReactionPopup.populateSummary(reactionsArr, holder.listLayout, this.context);
                        } else {
                            holder.listLayout.setVisibility(8);
                            holder.listLayout.removeAllViews();
                        }
                    } else {
                        holder.listLayout.setVisibility(8);
                    }
                    holder.likeIcon.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return BlogPostAdapter.this.onLongPressItem(holder, currentObj, position, view);
                        }
                    });
                }
                if (likesCount > 0) {
                    holder.nameLabel.setVisibility(0);
                    String like_text = "" + likesCount;
                    if (!AppController.isDataPolicyAccepted) {
                        holder.listLayout.setVisibility(8);
                        // Exactly 1 takes the singular word, e.g. "1 like", "3 likes".
                        if (likesCount == 1) {
                            like_text = like_text + " " + new AppUtils().localizeModuleNames(this.context, ResourceIds.like);
                        } else {
                            like_text = like_text + " " + new AppUtils().localizeModuleNames(this.context, ResourceIds.likes);
                        }
                        // The reaction summary is hidden in this mode, so the count gets a 16dp
                        // start padding. With the summary beside it, 5dp is used.
                        holder.nameLabel.setPaddingRelative(SnackbarHelper.dpToPx(this.context, 16), holder.nameLabel.getPaddingTop(), holder.nameLabel.getPaddingEnd(), holder.nameLabel.getPaddingBottom());
                    } else {
                        holder.nameLabel.setPaddingRelative(SnackbarHelper.dpToPx(this.context, 5), holder.nameLabel.getPaddingTop(), holder.nameLabel.getPaddingEnd(), holder.nameLabel.getPaddingBottom());
                    }
                    SpannableString fontText = new SpannableString(like_text);
                    // Flag 17 is SPAN_INCLUSIVE_INCLUSIVE. getColor with a Theme argument needs
                    // API 23 or later.
                    fontText.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(ColorIds.count_text, null)), 0, like_text.length(), 17);
                    holder.nameLabel.setText(fontText);
                } else {
                    holder.nameLabel.setVisibility(8);
                }
                if (commentsCount > 0) {
                    holder.headerLabel.setVisibility(0);
                    String comment_text = "" + commentsCount;
                    if (commentsCount == 1) {
                        comment_text = comment_text + " " + new AppUtils().localizeModuleNames(this.context, ResourceIds.comment);
                    } else {
                        comment_text = comment_text + " " + new AppUtils().localizeModuleNames(this.context, ResourceIds.comments);
                    }
                    SpannableString fontText2 = new SpannableString(comment_text);
                    fontText2.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(ColorIds.count_text, null)), 0, comment_text.length(), 17);
                    holder.headerLabel.setText(fontText2);
                } else {
                    holder.headerLabel.setVisibility(8);
                }
                // With no likes and no comments, the whole counter row and its divider are hidden.
                if (commentsCount <= 0 && likesCount <= 0) {
                    holder.bottomRelativeLayout.setVisibility(8);
                    holder.thirdDivider.setVisibility(8);
                } else {
                    holder.bottomRelativeLayout.setVisibility(0);
                    holder.thirdDivider.setVisibility(0);
                }
                holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BlogPostAdapter.this.onImageClick(holder, currentObj, position, view);
                    }
                });
                holder.nameLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AppController.getInstance();
                            // Accepted policy opens the reaction list screen. Otherwise the list
                            // is only shown when hosted in ForumDetailActivity, and the tap is
                            // ignored elsewhere.
                            if (AppController.isDataPolicyAccepted) {
                                Intent intent = new Intent(BlogPostAdapter.this.context, ReactionLikedListActivity.class);
                                intent.putExtra("streamId", BlogPostAdapter.this.items.getJSONObject(holder.l()).getString("id"));
                                intent.putExtra("action_type", "streamLikedMembers");
                                BlogPostAdapter.this.context.startActivity(intent);
                            } else if (BlogPostAdapter.this.context instanceof ForumDetailActivity) {
                                ((ForumDetailActivity) BlogPostAdapter.this.context).showLikedList(BlogPostAdapter.this.items.getJSONObject(holder.l()).getString("id"), "streamLikedMembers");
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
     * Returns false so the touch is never consumed and still reaches the view. When offline it
     * reloads the web view and shows a short toast.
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

    private void bindMustRead(final PostViewHolder holder, final JSONObject currentObj) {
        try {
            // When the must-read prompt is off, an item already acknowledged shows the success
            // label. Otherwise both rows are hidden.
            if (!currentObj.has("canShowMustRead") || !currentObj.getBoolean("canShowMustRead")) {
                if (currentObj.has("canShowMustReadSuccess") && currentObj.getBoolean("canShowMustReadSuccess")) {
                    holder.likesLabel.setVisibility(0);
                    holder.leftRelativeLayout.setVisibility(8);
                    return;
                }
                View view = holder.likesLabel;
                if (view != null) {
                    view.setVisibility(8);
                    holder.leftRelativeLayout.setVisibility(8);
                    return;
                }
                return;
            }
            // A one-element array lets the checkbox listener write a value that the button
            // listener, a separate anonymous class, can read.
            final boolean[] isAcknowledged = {false};
            holder.likesLabel.setVisibility(8);
            holder.leftRelativeLayout.setVisibility(0);
            if (currentObj.has("mustRead")) {
                JSONObject object = currentObj.getJSONObject("mustRead");
                if (object.has("buttonText")) {
                    holder.commentsCountLabel.setText(object.getString("buttonText"));
                }
                if (object.has("description")) {
                    holder.pinLabel.setText(object.getString("description"));
                }
                JSONObject colorValues = AppUtils.getMustReadColors();
                if (object.has("color")) {
                    try {
                        // The stored color is 1-based and the palette keys are 0-based strings, so
                        // color 3 reads key "2". A missing or unknown key throws and is caught
                        // here, leaving the default colors.
                        String hexcode = colorValues.getString("" + (object.optInt("color", 0) - 1));
                        // Prefixing alpha gives ARGB. E6 is 230/255, about 90% opaque, for the
                        // button, and 30 is 48/255, about 19%, for the light background. The
                        // palette value must be six hex digits.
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
                private void onMarkAsReadResponse(JSONObject item, String successString) {
                    try {
                        // Only bodies that look like a JSON object are parsed. Any other response
                        // is ignored silently.
                        if (successString.startsWith("{") && successString.endsWith("}")) {
                            JSONObject likesObj = new JSONObject(successString);
                            try {
                                if (likesObj.has("markStreamAsRead")) {
                                    JSONObject markStreamObj = likesObj.getJSONObject("markStreamAsRead");
                                    String markStreamState = markStreamObj.optString("result", "");
                                    if (markStreamState.equalsIgnoreCase("success")) {
                                        // The position is looked up again by id because the list
                                        // may have changed while the request was in flight.
                                        int position2 = BlogPostAdapter.this.findPositionById(item.optString("id"));
                                        if (position2 >= 0 && BlogPostAdapter.this.items != null && BlogPostAdapter.this.items.length() > 0) {
                                            // Flipping both flags makes the next bind take the
                                            // success branch instead of showing the prompt again.
                                            BlogPostAdapter.this.items.getJSONObject(position2).put("canShowMustReadSuccess", true);
                                            BlogPostAdapter.this.items.getJSONObject(position2).put("canShowMustRead", false);
                                            BlogPostAdapter.this.notifyCommentChanged(position2);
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
                    // The request is sent only after the checkbox is ticked. Otherwise a short
                    // toast asks for confirmation.
                    if (isAcknowledged[0]) {
                        Bundle bundle = new Bundle();
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                        bundle.putString("streamId", currentObj.optString("id"));
                        String likesUrl = ApiUrls.INSTANCE.markStreamAsReadUrl(bundle);
                        PulseApi.postForString(BlogPostAdapter.this.context, "markStreamAsRead", likesUrl, response -> onMarkAsReadResponse(currentObj, response));
                        return;
                    }
                    Toast.makeText(BlogPostAdapter.this.context, new AppUtils().localizeModuleNames(BlogPostAdapter.this.context, ResourceIds.must_read_confirm), 0).show();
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

    private void bindModerationButtons(final View container, final View approveButton, final View actionButton, final View editButton, final PostViewHolder holder, final JSONObject object) {
        try {
            // Resets every button to a known state first, since a recycled holder may carry
            // visibility from another item.
            container.setVisibility(0);
            approveButton.setVisibility(0);
            editButton.setVisibility(8);
            // Non-moderators never see approve. They get edit if the item allows it, if this is
            // the user moderation stream, or if hasDetailTitle holds. Moderators get approve, and
            // edit stays hidden from the reset above.
            if (!object.has("canModerate") || !object.getBoolean("canModerate")) {
                if ((object.has("canEdit") && object.getBoolean("canEdit")) || ((this.mCurrentStreamId != null && this.mCurrentStreamId.equalsIgnoreCase("userModerationItems")) || hasDetailTitle())) {
                    editButton.setVisibility(0);
                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BlogPostAdapter.this.onCommentClick(object, holder, view);
                        }
                    });
                } else {
                    editButton.setVisibility(8);
                }
                approveButton.setVisibility(8);
            } else {
                approveButton.setVisibility(0);
                approveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int position = holder.l();
                            // The item is read at the holder's current position, but viewType
                            // comes from the object captured at bind time.
                            JSONObject item = BlogPostAdapter.this.items.getJSONObject(position);
                            int viewType = object.optInt("viewType");
                            // viewType 16 and 17 are approved through the comment endpoint with
                            // commentId. Every other type uses the stream endpoint with streamId.
                            if (viewType == 16 || viewType == 17) {
                                Bundle bundle = new Bundle();
                                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                bundle.putString("commentId", item.getString("id"));
                                String commentUrl = ApiUrls.INSTANCE.approveCommentUrl(bundle);
                                BlogPostAdapter.updateItemAt(BlogPostAdapter.this, position, "approveComment", commentUrl, item.getString("id"));
                            } else {
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                bundle2.putString("streamId", item.getString("id"));
                                String commentUrl2 = ApiUrls.INSTANCE.approveStreamUrl(bundle2);
                                BlogPostAdapter.updateItemAt(BlogPostAdapter.this, position, "approveStream", commentUrl2, item.getString("id"));
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            }
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BlogPostAdapter.this.onViewTypeAction(holder, view);
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void applyBackground(PostViewHolder holder) {
        setBackgroundColorRes(holder.backgroundView, ColorIds.item_highlight);
    }

    private void bindApprovalState(PostViewHolder holder, JSONObject object, int position) {
        try {
            // Clears any compound drawables left on this label by a recycled holder.
            holder.videoLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // An item without isApproved is handled like an approved one, but its menu and audio
            // rows are left as they were.
            if (object.has("isApproved")) {
                holder.menuIcon.setVisibility(8);
                holder.audioLayout.setVisibility(8);
                if (object.getBoolean("isApproved")) {
                    updateCommentVisibility(holder);
                    return;
                }
                holder.headerDivider.setVisibility(8);
                int viewType = object.optInt("viewType");
                // The compact pollLayout button set is used only for viewType 16 or 17 with
                // comments enabled. Everything else uses the eventLayout set.
                if (!this.commentsEnabled || (viewType != 16 && viewType != 17)) {
                    holder.pollLayout.setVisibility(8);
                    holder.eventLayout.setVisibility(0);
                    bindModerationButtons(holder.eventLayout, holder.timeLabel, holder.authorLabel, holder.dateLabel, holder, object);
                    return;
                }
                holder.pollLayout.setVisibility(0);
                holder.eventLayout.setVisibility(8);
                bindModerationButtons(holder.pollLayout, holder.imageLayout, holder.linkLayout, holder.videoLayout, holder, object);
                return;
            }
            updateCommentVisibility(holder);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * data is a one-element holder for the attachment array, and the view tag holds the attachment
     * index as a string. The context must be an Activity for the casts below.
     */
    private void openAttachment(final JSONArray[] data, final boolean isComment, final View v) {
        try {
            JSONObject item = data[0].getJSONObject(Integer.parseInt(v.getTag().toString()));
            if (item.has("tpUrl")) {
                if (item.has("tpService")) {
                    JSONObject tpService = item.optJSONObject("tpService");
                    // For these two services, sheet and writer files with an id open in their
                    // native apps when installed. In every other case the tpUrl is opened with a
                    // VIEW intent.
                    if (tpService.has("type") && (tpService.optString("type").equalsIgnoreCase("ZOHO_WORKDRIVE") || tpService.optString("type").equalsIgnoreCase("FILES_TAB"))) {
                        if (!TextUtils.isEmpty(item.optString("id", "")) && item.optString("contentType").equalsIgnoreCase("zohosheet")) {
                            if (SheetLauncher.isSheetAppInstalled(this.context)) {
                                SheetLauncher.openSheetApp((Activity) this.context, AppUtils.isViewableFile(item.optString("contentType"), item.optString("contentType")), item.optString("id"), "");
                                return;
                            }
                        } else if (!TextUtils.isEmpty(item.optString("id", "")) && item.optString("contentType").equalsIgnoreCase("writer") && WriterLauncher.isWriterAppInstalled(this.context)) {
                            WriterLauncher.openWriterApp(this.context, item.optString("id"), "");
                            return;
                        }
                    }
                }
                Uri uri = Uri.parse(item.optString("tpUrl"));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.context.startActivity(intent);
            } else if (item.has("contentType") && item.optString("contentType").contains("image")) {
                try {
                    // optString returns "" for a missing key, so the viewer always finds fileId
                    // and name as strings.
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
                    // The last argument is true only for video and audio, and false for images.
                    binder2.openImageViewer(fileArray2, 0, null, true);
                } catch (JSONException e2) {
                    ExceptionLogger.logThrowable(e2);
                }
            } else {
                // Attachments that are not external links, images, video or audio go through the
                // permission and save path.
                requestStoragePermissionAndSave(item, isComment);
            }
        } catch (Exception e3) {
            ExceptionLogger.logThrowable(e3);
        }
    }

    private void bindRejectedState(PostViewHolder holder, JSONObject object, int position) {
        try {
            // Approved items hide the moderation row. Unapproved ones get the compact button set.
            // Items without isApproved also hide it.
            if (object.has("isApproved")) {
                if (object.getBoolean("isApproved")) {
                    holder.pollLayout.setVisibility(8);
                    return;
                } else {
                    bindModerationButtons(holder.pollLayout, holder.imageLayout, holder.linkLayout, holder.videoLayout, holder, object);
                    return;
                }
            }
            holder.pollLayout.setVisibility(8);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

}

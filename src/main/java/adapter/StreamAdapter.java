/*
 * Binds PostComment rows (posts, answers and comments, told apart by getReason) into RecyclerView
 * holders and handles the taps on them. Each handler reads its row from the shared items list by
 * absolute adapter position, changes the model first, sends a request through sendRequest or
 * ApiClient, and redraws with notifyItemChanged. Votes go through performVote, sendVoteRequest and
 * then applyVoteResult. Menu choices go through buildMenuOptions, showOptionsMenu and then
 * handleMenuAction. Replies sit in a nested list whose adapter is also a StreamAdapter, refreshed
 * through refreshNestedRecycler and prefetchItem. setItems must be called before binding, and most
 * tap paths cast the context to an Activity.
 */
package adapter;

import app.decor.ReactionPopup;
import app.decor.RichTextBuilder;

import app.util.AppUtils;
import app.util.ButtonSettingsFragment;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.EditionChecks;

import app.customfields.DatePickerListener;
import app.customfields.TimePickerListener;

import app.event.ui.DatePickerFragment;
import app.event.ui.TimePickerFragment;

import app.callbacks.ResponseCallback2;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.DownloadCallback;
import app.network3.DownloadHelper;
import app.network3.ImageGridBinder;
import app.network3.PulseApi;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.translate.DetectLanguageCallback;
import app.translate.TranslateController;
import app.translate.TranslateLanguageCallback;

import townhall.BaseViewHolder;
import townhall.ItemViewHolder;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.main.ReactionLikedListActivity;
import com.zoho.zohopulse.main.model.FeedItemModel;
import com.zoho.zohopulse.main.model.PostComment;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.readlater.ReadLaterListActivity;
import com.zoho.zohopulse.main.townhall.TownhallDetailActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base adapter for feed rows and their replies. Subclasses supply getItemCount. Stable ids come
 * from getItemId, which parses each row's location. The raw items list is cast to PostComment at
 * every read, so any other element type fails at the cast inside the caller's try block and is
 * only logged.
 */
public abstract class StreamAdapter extends RecyclerView.Adapter {

    /**
     * Cast to Activity, BaseActivity2, TownhallDetailActivity, BaseActivity or
     * ReadLaterListActivity on different paths. Tap handlers, permission requests and pickers
     * therefore expect an Activity here, not an application context.
     */
    Context context;

    /**
     * The list of rows, shared by reference with whoever called setItems or getItems. Handlers
     * change entries in place and sometimes remove them, and it is never copied.
     */
    private ArrayList items;
    /**
     * When true, buildMenuOptions may offer the enable or disable anonymous comments entry, and
     * only for rows whose muted flag is true.
     */
    private boolean anonymousAllowed = false;
    /**
     * Read by updateReplyViews together with expandedPosition. When true, the ANSWER row at that
     * adapter position has its reply list and groups forced to the state worked out there.
     */
    private boolean expanded = false;
    /**
     * Chooses the start offset of COMMENT rows in onBindViewHolder: 64dp for title and divider
     * when true, 16dp when false.
     */
    private boolean indented = true;
    private int expandedPosition = -1;


    /**
     * recyclerView is the list this adapter is attached to and is null until
     * onAttachedToRecyclerView runs. Its keyed tag, when the parent adapter set one on a replies
     * list, holds the parent row position; handleMenuAction and updateItemMargins read it back.
     */
    RecyclerView popupRecyclerView, recyclerView;

    /**
     * Turns a body stored as a JSON array into styled text, bounded to the width computed in
     * onBindViewHolder.
     */
    RichTextBuilder textParser = new RichTextBuilder();
    /**
     * The options popup that is showing now. It is replaced each time showOptionsMenu runs and
     * closed by onPopupItemClick or dismissPopup.
     */
    PopupWindow popupWindow;

    StreamAdapter(Context ctx) {
        // setHasStableIds is called in the constructor because RecyclerView rejects a change to it
        // once an observer is registered, which happens when the adapter is set on a list.
        this.context = ctx;
        setHasStableIds(true);
    }

    /**
     * Fires a tagged request only when url is non-null and the network is up. In either other case
     * the callback is never called, so callers that wait on onSuccess get nothing. Exceptions from
     * building or sending the request are logged.
     */
    public void sendRequest(String src, String url, app.callback.ResponseCallback2 event) {
        try {
            if (url != null) {
                ApiClient ar = new ApiClient();
                if (NetworkUtils.isNetworkAvailable(context)) {
                    ar.requestWithTag(context, src, url, event);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the row's attachments (getTags) inside convertView. convertView is expected to be a
     * LinearLayout whose first child is the header text and whose second child is the LinearLayout
     * that receives the items. When the tag array is null or empty, both layouts are hidden.
     */
    public void bindAttachmentContainer(int position, View convertView) {
        LinearLayout itemLayout;
        CustomTextView moreText;
        itemLayout = (LinearLayout) convertView;
        moreText = (CustomTextView) itemLayout.getChildAt(0);

        // This local LinearLayout hides the items field by name, which is why the list is reached
        // as this.items in this method.
        LinearLayout items = (LinearLayout) ((LinearLayout) convertView).getChildAt(1);

        if (((PostComment) this.items.get(position)).getTags() != null && ((PostComment) this.items.get(position)).getTags().length() > 0) {
            convertView.setVisibility(View.VISIBLE);
            try {
                if (((PostComment) this.items.get(position)).getTags().length() > 0) {
                    itemLayout.setVisibility(View.VISIBLE);
                    items.setVisibility(View.VISIBLE);
                    // The holder may be recycled from another row, so the old attachment views are
                    // dropped before renderAttachmentItems adds the current ones.
                    items.removeAllViews();
                    moreText.setVisibility(View.VISIBLE);
                    renderAttachmentItems(position, items);
                } else {
                    itemLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } else {
            itemLayout.setVisibility(View.GONE);
            items.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the row's image grid from getChoices in convertView's first child. The grid is hidden
     * when that array is null or empty. The ANSWER-or-COMMENT flag is passed to ImageGridBinder
     * along with the context, cast to Activity.
     */
    public void bindLinkPreview(int position, View convertView) {
        try {
            if (((PostComment) this.items.get(position)).getChoices() != null && ((PostComment) this.items.get(position)).getChoices().length() > 0) {
                convertView.setVisibility(View.VISIBLE);
                boolean isAnswerOrComment;
                if (((PostComment) items.get(position)).getReason() != null) {
                    isAnswerOrComment = ((PostComment) items.get(position)).getReason().equals("ANSWER") || ((PostComment) items.get(position)).getReason().equals("COMMENT");
                } else {
                    isAnswerOrComment = false;
                }
                try {
                    // A failure inside the binder is caught here, so the container stays visible
                    // even if no preview was drawn.
                    LinearLayout linkItems = (LinearLayout) ((LinearLayout) convertView).getChildAt(0);
                    ImageGridBinder previewBinder = new ImageGridBinder((Activity) context, isAnswerOrComment);
                    previewBinder.bindImages(((PostComment) this.items.get(position)).getChoices(), linkItems);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else {
                convertView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fills convertView with one inflated view per attachment in getTags. Entries whose
     * contentType contains "video" get a thumbnail with a play button. All other entries,
     * including images and folders, get a file row with icon, download and delete buttons. An
     * empty array hides the container.
     */
    public void renderAttachmentItems(int position, View convertView) {
        try {
            LinearLayout itemLayout = (LinearLayout) convertView;
            try {
                boolean isAnswerOrComment;
                if (((PostComment) items.get(position)).getReason() != null) {
                    isAnswerOrComment = (((PostComment) items.get(position)).getReason().equals("ANSWER") || ((PostComment) items.get(position)).getReason().equals("COMMENT"));
                } else {
                    isAnswerOrComment = false;
                }

                // The array is wrapped in a one-element holder so the click lambdas and
                // RemoveFileCallback share a single reference to it.
                final JSONArray[] attachments = {((PostComment) items.get(position)).getTags()};
                if (attachments[0].length() > 0) {
                    itemLayout.setVisibility(View.VISIBLE);
                    itemLayout.removeAllViews();
                    for (int i = 0; i < attachments[0].length(); i++) {
                        // Writes isComment into the model's own attachment JSON. It is kept there,
                        // and downloadAttachment later reads it with optBoolean to build the
                        // download URL.
                        attachments[0].getJSONObject(i).put("isComment", isAnswerOrComment);
                        // Matching is by substring, so a contentType of "video/mp4" takes the
                        // video layout. An entry without contentType falls to the file layout.
                        if (attachments[0].getJSONObject(i).has("contentType") && attachments[0].getJSONObject(i).getString("contentType").contains("video")) {
                            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View viewItem = inflater1.inflate(ResIdsMain.videoAttachmentItem, null, false);
                            ImageView img = viewItem.findViewById(ResourceIds2.fileIcon);
                            ImageView playBtn = viewItem.findViewById(ResourceIds2.playButton);
                            CustomTextView textView = viewItem.findViewById(ResourceIds2.fileName);
                            CustomTextView size = viewItem.findViewById(ResourceIds2.fileSize);
                            if (attachments[0].getJSONObject(i).has("name") && !TextUtils2.isBlank(attachments[0].getJSONObject(i).getString("name"))) {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(attachments[0].getJSONObject(i).getString("name"));
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            if (attachments[0].getJSONObject(i).has("size") && !TextUtils2.isBlank(attachments[0].getJSONObject(i).getString("size"))) {
                                size.setVisibility(View.VISIBLE);
                                size.setText(attachments[0].getJSONObject(i).getString("size"));
                            } else {
                                size.setVisibility(View.GONE);
                            }
                            try {
                                Bundle args = new Bundle();
                                // The thumbnail URL is built from scope, isComment and fileId.
                                // getString throws when fileId is absent, which skips adding this
                                // view, though the play button below is still wired on the
                                // detached view.
                                args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                                args.putBoolean("isComment",isAnswerOrComment);
                                args.putString("fileId", attachments[0].getJSONObject(i).getString("fileId"));
                                String viewFileUrl = ApiUrls.instance.viewFileUrl(args);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Each item gets a 16dp top margin. Start and end are set to zero
                                // explicitly so right-to-left layouts match the left and right
                                // margins.
                                layoutParams.setMargins(0, SnackbarHelper.dpToPx(context, 16), 0, 0);
                                layoutParams.setMarginStart(0);
                                layoutParams.setMarginEnd(0);
                                viewItem.setLayoutParams(layoutParams);
                                itemLayout.addView(viewItem);
                                try {
                                    PulseApi.loadImageOrResourceNoRetry(viewFileUrl, img, 0, 0, true, null);
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                            // put returns the same JSONObject, so the button's tag is the
                            // attachment itself, already marked with isComment. The click handler
                            // reads that mark back.
                            playBtn.setTag(attachments[0].getJSONObject(i).put("isComment", isAnswerOrComment));
                            // The player is opened with just this one video at index 0, with no
                            // anchor view and with the close button shown.
                            playBtn.setOnClickListener(v -> {
                                try {

                                    boolean shouldShowClose = true;

                                    ImageGridBinder vb = new ImageGridBinder((Activity) context, ((JSONObject) v.getTag()).getBoolean("isComment"));

                                    vb.openImageViewer(new JSONArray().put((JSONObject) v.getTag()), 0, null, shouldShowClose);
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            });

                        } else {
                            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View viewItem = inflater1.inflate(ResIdsMain.fileAttachmentItem, null, false);

                            // The attachment's index. onAttachmentClick parses it back from the
                            // tag to pick the JSON entry.
                            viewItem.setTag(i);
                            ImageView img = viewItem.findViewById(ResourceIds2.fileIcon);
                            ImageView download = viewItem.findViewById(ResourceIds2.downloadButton);
                            ImageView delete = viewItem.findViewById(ResourceIds2.deleteButton);
                            CustomTextView textView = viewItem.findViewById(ResourceIds2.fileName);
                            CustomTextView size = viewItem.findViewById(ResourceIds2.fileSize);

                            if (attachments[0].getJSONObject(i).has("name") && !TextUtils2.isBlank(attachments[0].getJSONObject(i).getString("name"))) {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(attachments[0].getJSONObject(i).getString("name"));
                            } else {
                                textView.setVisibility(View.GONE);
                            }

                            if (attachments[0].getJSONObject(i).has("size") && !TextUtils2.isBlank(attachments[0].getJSONObject(i).getString("size"))) {
                                size.setVisibility(View.VISIBLE);
                                size.setText(attachments[0].getJSONObject(i).getString("size"));
                            } else {
                                size.setVisibility(View.GONE);
                            }
                            // The icon resource comes from the name and contentType. getString
                            // throws if either key is missing, and the outer catch then stops the
                            // loop, so later attachments are not rendered.
                            int fileType = AppUtils.getFileType(attachments[0].getJSONObject(i).getString("name"), attachments[0].getJSONObject(i).getString("contentType"));
                            // The index stored on the download and delete buttons, read back by
                            // downloadAttachment and deleteAttachment.
                            int postion = i;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, SnackbarHelper.dpToPx(context, 16), 0, 0);
                            layoutParams.setMarginStart(0);
                            layoutParams.setMarginEnd(0);
                            viewItem.setLayoutParams(layoutParams);

                            // A copy of the flag made for the lambda below.
                            boolean finalIsAnswerOrComment = isAnswerOrComment;
                            viewItem.setOnClickListener(v -> onAttachmentClick(attachments, finalIsAnswerOrComment, v));
                            img.setImageResource(fileType);
                            itemLayout.addView(viewItem);

                            // Folders get no download button; any other contentType, including a
                            // missing one (optString gives ""), shows it.
                            if (attachments[0].getJSONObject(i).optString("contentType").equalsIgnoreCase("folder")) {
                                download.setVisibility(View.GONE);
                            } else {
                                download.setVisibility(View.VISIBLE);
                            }

                            download.setTag(postion);
                            delete.setTag(postion);
                            download.setOnClickListener(v -> downloadAttachment(attachments, v));

                            // The delete handler gets the container and the row's adapter position
                            // so RemoveFileCallback can update both after the server replies.
                            delete.setOnClickListener(v -> deleteAttachment(attachments, itemLayout, position, v));
                        }
                    }
                } else {
                    itemLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Linear scan that returns the first index whose location equals id, ignoring case, or -1 when
     * none matches or the list is null or empty. A failing element is logged and skipped.
     * Callbacks use it to find a row again after an async request, because positions may have
     * moved in the meantime.
     */
    public int findPositionById(String id) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                try {
                    FeedItemModel item = (PostComment) items.get(i);
                    if (!TextUtils2.isBlank(item.getLocation()) && item.getLocation().equalsIgnoreCase(id)) {
                        return i;
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
        return -1;
    }

    /**
     * Returns the live list when set. Otherwise it returns a new empty list, so anything added to
     * that list never reaches the adapter.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<PostComment> getItemsOrEmpty() {
        return this.items != null ? this.items : new ArrayList();
    }

    /**
     * Replaces contentType on each passed JSONObject, changing the caller's objects, with a MIME
     * type guessed from its name (a missing name gives ""). It then opens the viewer at the given
     * position, anchored to view, with no close button.
     */
    public void openFiles(JSONArray files, int position, View view, boolean isComment) {
        try {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < files.length(); i++) {
                JSONObject obj = files.getJSONObject(i);
                obj.put("contentType", AppUtils.getMimeType(obj.optString("name", ""), context));
                arr.put(obj);
            }
            boolean shouldShowClose = false;
            new ImageGridBinder((Activity) context, isComment).openImageViewer(arr, position, view, shouldShowClose);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The reference is kept because prefetchItem looks up attached holders through it, and
        // handleMenuAction and updateItemMargins read its tag.
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Two holder kinds are handled. BaseViewHolder gets the full row: translation, avatar, layout
     * by reason, body, dividers, votes, replies, menu and attachments. ItemViewHolder gets only
     * the author line and an avatar that opens the menu. The row is read by
     * getAbsoluteAdapterPosition, and any exception ends the bind with only a log entry.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder instanceof final BaseViewHolder viewHolder) {

                final PostComment item = (PostComment) items.get(viewHolder.getAbsoluteAdapterPosition());

                // The translation row needs three things: detection has finished (selectable), a
                // language was found (sticky), and that language (footer) differs from the device
                // default. For example, footer "fr" with default "en" shows it, while "en" hides
                // it.
                if (item.getSelectable() != null && item.getSelectable()) {

                    if (item.getSticky() != null && item.getSticky()) {
                        viewHolder.actionRow.setVisibility(View.VISIBLE);

                        if (!TextUtils2.isBlank(item.getFooter()) && !item.getFooter().equalsIgnoreCase(AppUtils.getDefaultLanguage())) {
                            viewHolder.actionRow.setVisibility(View.VISIBLE);
                            showLinkPreview(context, viewHolder.actionRow, item, null);
                        } else {
                            viewHolder.actionRow.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.actionRow.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.actionRow.setVisibility(View.GONE);
                }

                // The avatar is shown for ANSWER rows and for rows with no reason. It is hidden
                // for COMMENT and any other reason.
                if (!TextUtils2.isBlank(item.getReason())) {
                    if (item.getReason().equals("ANSWER")) {
                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.statusIcon.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.statusIcon.setVisibility(View.VISIBLE);
                }

                // Reset before loading so a recycled holder does not keep the previous row's
                // picture while the new one downloads.
                viewHolder.statusIcon.setImageResource(DrawableIds.defaultAvatar);

                if (!TextUtils2.isBlank(item.getDisplayName())) {
                    // "-1" as display name marks an anonymous author. The category is used as a
                    // hex color without '#', so "ff8800" becomes "#ff8800". A value
                    // Color.parseColor rejects throws, and the rest of the bind is skipped.
                    if (item.getDisplayName().equals("-1")) {
                        viewHolder.statusIcon.setImageResource(DrawableIds.anonymousAvatar);
                        if (!TextUtils2.isBlank(item.getCategory())) {
                            viewHolder.statusIcon.setColorFilter(Color.parseColor("#" + item.getCategory()), PorterDuff.Mode.OVERLAY);
                        } else {
                            viewHolder.statusIcon.setColorFilter(Color
                                    .parseColor(AppUtils.getColorHex(context, ResIdsGroupD.anonymousTint)), PorterDuff.Mode.OVERLAY);
                        }
                    } else {
                        viewHolder.statusIcon.setTag(ResourceIds2.tagKey, item);
                        // getEnabled chooses between a stored value and a thumbnail URL for this
                        // display name. Either one is loaded, with the default avatar as
                        // placeholder and error image.
                        String profileUrl = item.getEnabled() ? AppUtils.getStoredValue(item.getDisplayName()) : AppUtils.getThumbnailUrl2(item.getDisplayName());
                        PulseApi.loadImageOrResourceNoRetry(profileUrl, viewHolder.statusIcon,
                                DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false, new DownloadCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure() {
                                        // Load failure resets to the default avatar, since the
                                        // placeholder may have been replaced in the meantime.
                                        viewHolder.statusIcon.setImageResource(DrawableIds.defaultAvatar);
                                    }
                                });

                        // Only non-anonymous rows get avatar and title taps, and both use the item
                        // in the keyed tag. On a recycled holder, listeners set for an earlier row
                        // are not cleared here.
                        viewHolder.statusIcon.setOnClickListener(v -> openAuthorProfile(v));

                        viewHolder.titleText.setOnClickListener(v -> openAuthorProfileByName(v));
                    }
                } else {
                    viewHolder.statusIcon.setImageResource(DrawableIds.defaultAvatar);
                }


                viewHolder.titleText.setTag(ResourceIds2.tagKey, item);


                // Tags the replies list with this row's position. The nested adapter attached to
                // that list reads it through its own recyclerView field as the parent index when
                // editing a COMMENT or indenting it.
                if (item.getComments() != null && item.getComments().size() > 0) {
                    try {
                        viewHolder.repliesList.removeAllViews();
                        viewHolder.repliesList.setTag(ResourceIds2.tagKey, viewHolder.getAbsoluteAdapterPosition());
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                // Starts from the holder's current constraints, so rows whose reason is neither
                // ANSWER nor COMMENT keep whatever a previous bind left on a recycled holder.
                ConstraintSet c = new ConstraintSet();
                c.clone(viewHolder.container);
                if (!TextUtils2.isBlank(item.getReason())) {
                    if (item.getReason().equals("ANSWER")) {
                        // ANSWER rows indent timestamp and label to 48dp, put the title 12dp after
                        // the avatar, and pin the footer divider to the parent's left edge.
                        viewHolder.timestampText.setPaddingRelative(SnackbarHelper.dpToPx(context, 48), viewHolder.timestampText.getPaddingTop(),
                                viewHolder.timestampText.getPaddingEnd(), viewHolder.timestampText.getPaddingBottom());
                        viewHolder.labelText.setPaddingRelative(SnackbarHelper.dpToPx(context, 48), viewHolder.labelText.getPaddingTop(),
                                viewHolder.labelText.getPaddingEnd(), viewHolder.labelText.getPaddingBottom());
                        c.connect(viewHolder.titleText.getId(), ConstraintSet.LEFT, viewHolder.statusIcon.getId(), ConstraintSet.RIGHT, SnackbarHelper.dpToPx(context, 12));
                        c.connect(viewHolder.footerDivider.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
                    } else if (item.getReason().equals("COMMENT")) {
                        // COMMENT rows start the title and divider at 64dp when indented and 16dp
                        // otherwise, and start the label, timestamp and replies at 16dp.
                        c.connect(viewHolder.titleText.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, indented ? SnackbarHelper.dpToPx(context, 64) : SnackbarHelper.dpToPx(context, 16));
                        c.connect(viewHolder.footerDivider.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, indented ? SnackbarHelper.dpToPx(context, 64) : SnackbarHelper.dpToPx(context, 16));
                        c.connect(viewHolder.labelText.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, SnackbarHelper.dpToPx(context, 16));
                        viewHolder.timestampText.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), viewHolder.timestampText.getPaddingTop(),
                                viewHolder.timestampText.getPaddingEnd(), viewHolder.timestampText.getPaddingBottom());
                        viewHolder.labelText.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), viewHolder.labelText.getPaddingTop(),
                                viewHolder.labelText.getPaddingEnd(), viewHolder.labelText.getPaddingBottom());
                        viewHolder.repliesList.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), viewHolder.repliesList.getPaddingTop(),
                                viewHolder.repliesList.getPaddingEnd(), viewHolder.repliesList.getPaddingBottom());
                    }
                }
                c.applyTo(viewHolder.container);
                // The plain tag holds the holder and the keyed tag holds the item;
                // openStreamDetail reads both.
                viewHolder.timestampText.setTag(viewHolder);
                viewHolder.timestampText.setTag(ResourceIds2.tagKey, item);
                viewHolder.timestampText.setOnClickListener(v -> {

                    openStreamDetail(item, v);
                });

                viewHolder.timestampText.setText(new AppUtils().getString(context, ResourceIds.replyAction) + "...");

                // The title falls back to the timestamp when there is no author, and is hidden
                // when both are blank.
                viewHolder.titleText.setVisibility(View.VISIBLE);
                if (!TextUtils2.isBlank(item.getAuthor())) {
                    viewHolder.titleText.setText(item.getAuthor());
                    viewHolder.titleText.setText(item.getAuthor());
                } else {
                    if (!TextUtils2.isBlank(item.getTimestamp())) {
                        viewHolder.titleText.setText(item.getTimestamp());
                    } else {
                        viewHolder.titleText.setVisibility(View.GONE);
                    }
                }
                // When the note is blank the subtitle is left untouched, so a recycled holder can
                // show the previous row's note.
                if (!TextUtils2.isBlank(item.getNote())) {
                    viewHolder.subtitleText.setText(item.getNote());
                }

                if (!TextUtils2.isBlank(item.getText())) {
                    viewHolder.contentText.setVisibility(View.VISIBLE);
                    // A body that starts with '[' and ends with ']' is parsed as a JSON array of
                    // rich-text parts, at most screen width minus 64dp wide. Any other body is
                    // read as HTML. A malformed array throws a JSONException, which ends the bind.
                    if (item.getText().startsWith("[") && item.getText().endsWith("]")) {
                        int maxWidth = AppUtils.getScreenWidth(context) - SnackbarHelper.dpToPx(context, 64);
                        PostComment current = (PostComment) items.get(viewHolder.getAbsoluteAdapterPosition());
                        viewHolder.contentText.setText(textParser.buildRichText(new JSONArray(item.getText()), viewHolder.contentText, maxWidth, -1, current.getReason() != null && (current.getReason().equals("ANSWER") || current.getReason().equals("COMMENT")), context, StreamAdapter.this, "", null));
                    } else {
                        viewHolder.contentText.setText(new SpannableString(Html.fromHtml(item.getText())));
                    }
                    // Needed so that link spans inside the body react to taps.
                    viewHolder.contentText.setMovementMethod(new LinkMovementMethod());
                } else {
                    viewHolder.contentText.setVisibility(View.GONE);
                }

                // The options divider is hidden for COMMENT rows and for the last row unless it is
                // an ANSWER. With five rows, a non-ANSWER row at position 4 hides it and one at
                // position 3 shows it.
                if (!TextUtils2.isBlank(item.getReason()) && item.getReason().equals("COMMENT")) {
                    viewHolder.optionsDivider.setVisibility(View.GONE);
                } else if ((viewHolder.getAbsoluteAdapterPosition() >= (this.getItemCount() - 1) && (TextUtils2.isBlank(item.getReason()) || !item.getReason().equals("ANSWER")))) {
                    viewHolder.optionsDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.optionsDivider.setVisibility(View.VISIBLE);
                }

                viewHolder.labelText.setTag(viewHolder);

                // For example, 1 gives "1 comment" and 3 gives "3 comments", using the localized
                // words. At 0 the text is not set, so the previous value stays.
                if (item.getSize() > 0) {
                    viewHolder.labelText.setText(item.getSize() + " " + (item.getSize() == 1 ? new AppUtils().getString(context, ResourceIds.comment) : new AppUtils().getString(context, ResourceIds.comments)));
                }

                updateReplyViews(viewHolder);

                viewHolder.labelText.setOnClickListener(v -> {
                    toggleReplies(v);
                });

                // Vote controls are shown for every reason except COMMENT. maxCount is shown as
                // the upvote total and minCount as the downvote total, which is what
                // applyVoteResult stores there.
                if (!TextUtils2.isBlank(item.getReason()) && item.getReason().equals("COMMENT")) {
                    viewHolder.actionRow.setVisibility(View.GONE);
                } else {
                    viewHolder.actionRow.setVisibility(View.VISIBLE);

                    viewHolder.extraText.setText(String.valueOf(item.getMaxCount()));
                    viewHolder.infoText.setText(String.valueOf(item.getMinCount()));
                    // Each vote view carries the holder as its tag. The click handlers take the
                    // row position from it at tap time rather than capturing the bind-time
                    // position.
                    viewHolder.extraText.setTag(viewHolder);
                    viewHolder.actionIcon.setTag(viewHolder);
                    viewHolder.moreIcon.setTag(viewHolder);
                    viewHolder.infoText.setTag(viewHolder);

                    Drawable actionIconRes, moreIconRes;
                    if (item.getReason() != null && item.getReason().equals("ANSWER")) {
                        // mutate gives this view its own drawable state, so tinting it does not
                        // recolor other views that share the same resource.
                        actionIconRes = context.getResources().getDrawable(DrawableIds.answerUpvote).mutate();
                        moreIconRes = context.getResources().getDrawable(DrawableIds.answerDownvote).mutate();
                    } else {
                        actionIconRes = context.getResources().getDrawable(DrawableIds.upvote).mutate();
                        moreIconRes = context.getResources().getDrawable(DrawableIds.downvote).mutate();
                    }
                    viewHolder.actionIcon.setImageDrawable(actionIconRes);
                    viewHolder.moreIcon.setImageDrawable(moreIconRes);

                    // The hint holds the current user's vote. UPVOTE tints the up icon, DOWNVOTE
                    // tints the down icon, and anything else leaves both plain.
                    if (item.getHint() != null) {
                        if (item.getHint().equals("UPVOTE")) {
                            viewHolder.actionIcon.setImageDrawable(AppUtils
                                    .tintWithColor(actionIconRes.mutate(), AppUtils.getColorHex(context, ResIdsGroupD.upvoteColor))
                                    .mutate());
                        } else if (item.getHint().equals("DOWNVOTE")) {
                            viewHolder.moreIcon.setImageDrawable(AppUtils
                                    .tintWithColor(moreIconRes.mutate(), AppUtils.getColorHex(context, ResIdsGroupD.downvoteColor))
                                    .mutate());
                        }
                    }

                    viewHolder.actionIcon.setOnClickListener(v -> {
                        onUpvoteClick(viewHolder, v);
                    });

                    viewHolder.extraText.setOnClickListener(v -> {
                        openUpvoteList(item, v);
                    });

                    viewHolder.moreIcon.setOnClickListener(v -> {
                        onDownvoteClick(viewHolder, v);
                    });

                    viewHolder.infoText.setOnClickListener(v -> {

                        openDownvoteList(item, v);
                    });
                }

                // Uses the position argument rather than the absolute position. ANSWER rows show
                // the bottom divider except at the first position, and all other rows hide it.
                if (!TextUtils2.isBlank(((PostComment) this.items.get(position)).getReason()) && ((PostComment) this.items.get(position)).getReason().equals("ANSWER")) {
                    if (viewHolder.getAbsoluteAdapterPosition() == 0) {
                        viewHolder.bottomDivider.setVisibility(View.GONE);
                    } else {
                        viewHolder.bottomDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.bottomDivider.setVisibility(View.GONE);
                }

                viewHolder.iconImage.setVisibility(View.VISIBLE);
                if (item.getReason() != null) {
                    viewHolder.iconImage.setVisibility(View.VISIBLE);
                }
                // The menu view carries the item as its plain tag and the holder under the key.
                // showOptionsMenu and handleMenuAction expect exactly this pair.
                viewHolder.iconImage.setTag(item);
                viewHolder.iconImage.setTag(ResourceIds2.tagKey, viewHolder);
                viewHolder.iconImage.setOnClickListener(v -> {
                    onMenuClick(v);
                });

                // Attachments go into the left column and image previews into the right column,
                // both looked up by the same absolute position.
                bindAttachmentContainer(viewHolder.getAbsoluteAdapterPosition(), viewHolder.leftColumn);
                bindLinkPreview(viewHolder.getAbsoluteAdapterPosition(), viewHolder.rightColumn);

            } else if (holder instanceof final ItemViewHolder userHolder) {

                applyTheme(userHolder.titleText);
                applyTheme(userHolder.avatarImage);

                // This holder kind shows only the author line and the menu avatar.
                final FeedItemModel item = (PostComment) items.get(userHolder.getAbsoluteAdapterPosition());

                if (!TextUtils2.isBlank(item.getAuthor())) {
                    if (!TextUtils2.isBlank(item.getReason()) && (item.getReason().equals("ANSWER") || item.getReason().equals("COMMENT"))) {
                        if (item.getTitle() != null && item.getTitle().equals("PANEL_MEMBER")) {

                            // A trailing space is added so the panel-member badge has a character
                            // to replace. The ImageSpan covers just that last character.
                            String spaced = item.getAuthor() + " ";
                            SpannableString sp = new SpannableString(spaced);
                            sp.setSpan(new ImageSpan(context, DrawableIds.panelMemberBadge) {
                                @Override
                                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                                    Drawable drawable = getDrawable();
                                    canvas.save();
                                    // Puts the badge below the text baseline: line bottom minus
                                    // badge height minus half the font descent, plus 5dp. For
                                    // example, bottom 60, badge bottom 40, descent 8 and 5dp =
                                    // 10px give 60 - 40 - 4 + 10 = 26.
                                    int transY = (bottom - drawable.getBounds().bottom - paint.getFontMetricsInt().descent / 2) + SnackbarHelper.dpToPx(context, 5);
                                    canvas.translate(x, transY);
                                    drawable.draw(canvas);

                                    canvas.restore();
                                }
                            }, spaced.length() - 1, spaced.length(), 1);

                            // The 5dp bottom padding makes room for the badge, which is drawn
                            // lower than the text.
                            userHolder.titleText.setPaddingRelative(userHolder.titleText.getPaddingStart(), userHolder.titleText.getPaddingTop(), userHolder.titleText.getPaddingEnd(), SnackbarHelper.dpToPx(context, 5));
                            userHolder.titleText.setText(sp);
                        } else {
                            userHolder.titleText.setText(item.getAuthor());
                        }
                    } else {
                        userHolder.titleText.setText(item.getAuthor());
                    }
                } else {
                    if (!TextUtils2.isBlank(item.getTimestamp())) {
                        userHolder.titleText.setText(item.getTimestamp());
                    } else {
                        userHolder.titleText.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils2.isBlank(item.getNote())) {
                    userHolder.subtitleText.setText(item.getNote());
                }

                userHolder.avatarImage.setVisibility(View.VISIBLE);
                userHolder.avatarImage.setTag(item);
                userHolder.avatarImage.setTag(ResourceIds2.tagKey, userHolder);
                // The avatar here opens the options menu; it reads the item and holder tags set
                // just above.
                userHolder.avatarImage.setOnClickListener(v -> {
                    onOptionsClick(v);
                });

            }


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Turns a vote tap into a like or unlike request. The tapped view stays disabled until
     * sendVoteRequest re-enables it. ANSWER and COMMENT rows use Comment endpoints and other rows
     * use Stream endpoints. The action string, such as "likeStream" or "unlikeComment", is both
     * the request tag and the flag applyVoteResult checks.
     */
    void performVote(View view, BaseViewHolder viewHolder, PostComment item, int position, int likeType) {
        try {
            view.setEnabled(false);
            if (NetworkUtils.isNetworkAvailable(context)) {
                String streamStr = item.getLocation();
                String type;
                if (item.getReason() != null && (item.getReason().equals("ANSWER") || item.getReason().equals("COMMENT"))) {
                    type = "Comment";
                } else {
                    type = "Stream";
                }
                Bundle args;
                String likeAction = "unlike";
                String action = null;
                String url = null;
                // For the up or down button, tapping the vote already recorded in the hint sends
                // unlike and removes it. Any other state sends like with that vote's reaction
                // index.
                if (view.getId() == ResourceIds2.upvoteButton) {
                    if (item.getHint() == null || !item.getHint().equals("UPVOTE")) {
                        likeAction = "like";
                    }
                    action = likeAction + type;
                    args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());

                    if (type.equals("Stream")) {
                        args.putString("streamId", streamStr);
                    } else {
                        args.putString("commentId", streamStr);
                    }
                    if (likeAction.equals("like")) {

                        args.putInt("likeType", ReactionPopup.reactionIndexForName("UPVOTE"));
                        url = type.equals("Stream") ? ApiUrls.instance.likeStreamUrl(args) : ApiUrls.instance.likeCommentUrl(args);
                    } else {
                        url = type.equals("Stream") ? ApiUrls.instance.unlikeStreamUrl(args) : ApiUrls.instance.unlikeCommentUrl(args);
                    }

                } else if (view.getId() == ResourceIds2.downvoteButton) {
                    if (item.getHint() == null || !item.getHint().equals("DOWNVOTE")) {
                        likeAction = "like";
                    }
                    action = likeAction + type;
                    args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());

                    if (type.equals("Stream")) {
                        args.putString("streamId", streamStr);
                    } else {
                        args.putString("commentId", streamStr);
                    }
                    if (likeAction.equals("like")) {

                        args.putInt("likeType", ReactionPopup.reactionIndexForName("DOWNVOTE"));
                        url = type.equals("Stream") ? ApiUrls.instance.likeStreamUrl(args) : ApiUrls.instance.likeCommentUrl(args);
                    } else {
                        url = type.equals("Stream") ? ApiUrls.instance.unlikeStreamUrl(args) : ApiUrls.instance.unlikeCommentUrl(args);
                    }
                } else if (view.getId() == ResourceIds2.reactionButton) {
                    // The reaction button sends like when there is no current reaction or when
                    // likeType is zero or more. Otherwise it sends unlike.
                    if (item.getHint() == null || TextUtils2.isBlank(item.getHint()) || likeType >= 0) {
                        likeAction = "like";
                    }
                    action = likeAction + type;
                    args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());

                    if (type.equals("Stream")) {
                        args.putString("streamId", streamStr);
                    } else {
                        args.putString("commentId", streamStr);
                    }
                    if (likeAction.equals("like")) {

                        args.putInt("likeType", likeType);
                        url = type.equals("Stream") ? ApiUrls.instance.likeStreamUrl(args) : ApiUrls.instance.likeCommentUrl(args);
                    } else {
                        url = type.equals("Stream") ? ApiUrls.instance.unlikeStreamUrl(args) : ApiUrls.instance.unlikeCommentUrl(args);
                    }
                }

                // If the view id matched none of the three buttons, action and url stay null.
                // sendVoteRequest then throws on the null action, and its catch re-enables the
                // view.
                sendVoteRequest(action, ReactionPopup.reactionNameForIndex(likeType), url, viewHolder, item, position, view);

            } else {
                // Offline, the view is re-enabled at once and a toast is shown; no counts change.
                view.setEnabled(true);
                UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.noNetwork));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * An id of "-1" is an anonymous author and opens nothing. Otherwise the profile screen starts
     * with the id and the partition name, which openAuthorProfile fills from the item's author.
     * The same call runs whether or not a view is passed.
     */
    public void openProfile(String id, String partition, View v) {
        try {

            if (id.equals("-1"))
                return;

            Intent i = new Intent(context, ProfileDetailActivity.class);
            i.putExtra("user_id", id);
            i.putExtra("selectedPartitionName", partition);
            if (v == null) {
                context.startActivity(i);
            } else {
                context.startActivity(i);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Both texts are trimmed and URL-encoded before they go into the request arguments, so "Read
     * now" is sent as "Read+now". The color is passed as an int.
     */
    public void markAsMustRead(final String streamId, String comment, String buttonText, int newColor) {
        try {
            Bundle args = new Bundle();
            args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            args.putString("streamId", streamId);
            buttonText = URLEncoder.encode(buttonText.trim(), "utf-8");
            args.putString("buttonText", buttonText);
            args.putInt("color", newColor);
            comment = URLEncoder.encode(comment.trim(), "utf-8");
            args.putString("description", comment);

            sendRequest("markAsMustRead", ApiUrls.instance.markAsMustReadUrl(args), new ResponseCallback2() {
                @Override
                public void onError(String message) {
                }

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        if (response.has("markAsMustRead")) {
                            JSONObject markAsMustRead = response.getJSONObject("markAsMustRead");
                            String result = markAsMustRead.optString("result", "");

                            // On success the row is found again by id and marked synced, its count
                            // is reset to 0 and its meta is replaced with the returned mustRead
                            // object. If the row is gone, the -1 index throws and is logged.
                            if (result.equalsIgnoreCase("success")) {
                                Toast.makeText(context, new AppUtils().getString(context, ResourceIds.markedAsMustRead), Toast.LENGTH_LONG).show();

                                int postion = findPositionById(streamId);
                                ((PostComment) items.get(postion)).setSynced(true);
                                ((PostComment) items.get(postion)).setCount(0);
                                ((PostComment) items.get(postion)).setMeta(markAsMustRead.optJSONObject("mustRead"));
                                notifyItemChanged(postion);

                            }
                        }
                    } catch (Exception e1) {
                        try {
                            ExceptionLogger.logThrowable(e1);
                        } catch (Exception ee) {
                            ExceptionLogger.logThrowable(ee);
                        }
                    }

                }

            });

        } catch (UnsupportedEncodingException e) {
            ExceptionLogger.logThrowable(e);
        }


    }


    /**
     * Below Android 13 the attachment opens only when both storage permissions are granted.
     * Otherwise both are requested with request code 4, and the Activity's result handler deals
     * with the grant. From Android 13 on it opens straight away.
     */
    public void downloadFile(JSONObject fileObject, boolean isComment, Context context) {
        try {
            if (!EditionChecks.isAndroid13OrLater()) {
                int permissionCheck = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                int permission2Check = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (permissionCheck == PackageManager.PERMISSION_GRANTED && permission2Check == PackageManager.PERMISSION_GRANTED) {
                    AppUtils.openAttachment(context, fileObject, isComment);
                } else {
                    // showPermMsg is false only when rationale should be shown for both
                    // permissions, so the toast appears just in that case.
                    boolean showPermMsg = !(((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && ((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE));

                    if (!showPermMsg) {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.storagePermissionRequired));
                    }

                    ((Activity) context).requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            4);
                }
            } else {
                AppUtils.openAttachment(context, fileObject, isComment);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The date picker opens at the current time. The isAdded check stops a second show of the same
     * fragment, which the fragment manager would reject. The keyboard is hidden so it does not
     * cover the picker.
     */
    public void showDatePicker(DatePickerFragment newFragment) {
        try {
            newFragment.setInitialDate(Calendar.getInstance().getTimeInMillis());
            if (!newFragment.isAdded()) {
                newFragment.show(((BaseActivity2) context).getSupportFragmentManager(), "Date_picker");
            }
            UiHelper.hideKeyboard((Activity) context);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Only the delete action gets tailored texts. ANSWER and COMMENT rows fill the type word into
     * the templates by replacing the placeholder token, and rows with no reason use the post
     * texts. Other actions show an empty message with the default confirm and cancel labels. The
     * handler receives the original action, not the retitled one.
     */
    public void showConfirmDialog(final String action, final int itemPosition, final PostComment item1) {

        try {
            String mainText = "";
            String confirmText = new AppUtils().getString(context, ResourceIds.confirm);
            String cancelText = new AppUtils().getString(context, ResourceIds.cancel);
            String newAction = action;

            if (action.equals(new AppUtils().getString(context, ResourceIds.delete))) {
                confirmText = new AppUtils().getString(context, ResourceIds.delete);
                cancelText = new AppUtils().getString(context, ResourceIds.deleteCancel);
                // A delete on a row whose reason is some other non-blank value keeps the empty
                // message and the plain action as the title.
                if (!TextUtils2.isBlank(item1.getReason())) {

                    if (item1.getReason().equals("ANSWER")) {
                        mainText = new AppUtils().getString(context, ResourceIds.deleteMessageTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.answer));
                        newAction = new AppUtils().getString(context, ResourceIds.deleteTitleTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.answer).toLowerCase());
                    } else if (item1.getReason().equals("COMMENT")) {
                        mainText = new AppUtils().getString(context, ResourceIds.deleteMessageTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.comment));
                        newAction = new AppUtils().getString(context, ResourceIds.deleteTitleTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.comment).toLowerCase());
                    }
                } else {
                    mainText = new AppUtils().getString(context, ResourceIds.deletePostMessage);
                    newAction = new AppUtils().getString(context, ResourceIds.deletePostTitle);
                }
            }

            AppUtils.showAlertDialog(context, newAction, mainText,
                    confirmText, cancelText, false,
                    new DeleteActionHandler(this, action, item1, itemPosition));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setAnonymousAllowed(boolean anonymousAllowed) {
        this.anonymousAllowed = anonymousAllowed;
    }

    /**
     * Gives the view the ripple background via AppUtils.
     */
    void applyTheme(View view) {
        AppUtils.applyRippleBackground(context, view);
    }

    @Override
    public abstract int getItemCount();

    /** The rows shown; the row callbacks change them in place. */
    public ArrayList getItems() {
        return items;
    }

    /** A row was taken out of getItems(): the list drops it with the remove animation. */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Only swaps the reference. The caller must call a notify method for the list to redraw.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Builds the menu from the item in the view's plain tag and shows it as a full-window popup.
     * The view is handed to the popup adapter as its header. If buildMenuOptions returns null
     * nothing happens. If it returns an empty list, the popup is created but not shown.
     */
    public void showOptionsMenu(View view) {
        try {
            ((RecyclerView.ViewHolder) view.getTag(ResourceIds2.tagKey)).getAbsoluteAdapterPosition();

            PostComment cellItem = (PostComment) view.getTag();
            List itemList = buildMenuOptions(cellItem);

            if (itemList != null) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = inflater.inflate(ResIdsMain.popupMenu, null, false);
                // -1 is MATCH_PARENT for both sides, so the popup fills the window and a tap on
                // the surrounding container dismisses it.
                popupWindow = new PopupWindow(popupView, -1, -1, true);
                popupRecyclerView = popupView.findViewById(ResourceIds2.popupList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                popupRecyclerView.setLayoutManager(layoutManager);
                RelativeLayout container = popupView.findViewById(ResourceIds2.popupContainer);

                if (itemList.size() > 0) {
                    MixedItemAdapter adapter = new MixedItemAdapter(context, itemList, true);
                    adapter.setHeaderView(view);
                    adapter.setItemClickListener(createPopupItemListener(itemList, view));
                    popupRecyclerView.setAdapter(adapter);
                    int[] coordinates = new int[2];
                    view.getLocationInWindow(coordinates);

                    Point savePoint = new Point();
                    savePoint.x = coordinates[0];
                    savePoint.y = coordinates[1];

                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                    // The menu fades in over 200ms, overriding whatever duration the animation
                    // resource declares.
                    Animation fadeIn = AnimationUtils.loadAnimation(context, DimenIds.fadeIn);
                    fadeIn.setDuration(200);
                    container.setAnimation(fadeIn);
                }
                container.setVisibility(View.VISIBLE);
                container.setOnClickListener(v -> dismissPopup(v));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private AdapterView.OnItemClickListener createPopupItemListener(List itemList, View view) {
        // The lambda keeps itemList so the tapped position maps back to its label.
        return (parent, moreView, posInPopup, id) -> onPopupItemClick(itemList, parent, moreView, posInPopup, id);
    }

    /**
     * Runs the menu action whose localized label equals action, so the labels must come from the
     * same resources as buildMenuOptions. Most branches first change the row's model and redraw
     * it, then set url and tag. A single sendRequest at the end ignores both outcomes, so the
     * local change stays even if the server fails.
     */
    public void handleMenuAction(String action, View view) {
        try {

            String url = null;
            String tag = null;
            RecyclerView.ViewHolder viewHolder = ((RecyclerView.ViewHolder)
                    view.getTag(ResourceIds2.tagKey));
            int position = viewHolder.getAbsoluteAdapterPosition();
            PostComment cellItem = (PostComment) view.getTag();
            String streamStr = cellItem.getLocation();
            if (action.equals(new AppUtils().getString(context, ResourceIds.editComment)) ||
                    action.equals(new AppUtils().getString(context, ResourceIds.editQuestion)) || action.equals(new AppUtils().getString(context, ResourceIds.editPost))) {
                try {
                    // For COMMENT rows the parent row index is read from this list's tag, which
                    // the parent adapter set; other rows pass -1. A missing tag throws here and is
                    // logged.
                    boolean isComment = !TextUtils2.isBlank(cellItem.getReason()) && (cellItem.getReason().equals("COMMENT") || cellItem.getReason().equals("ANSWER"));
                    if (context instanceof TownhallDetailActivity) {
                        ((TownhallDetailActivity) context).startEditActivity(!TextUtils2.isBlank(cellItem.getReason()) && cellItem.getReason().equals("COMMENT")
                                ? Integer.parseInt(recyclerView.getTag(ResourceIds2.tagKey).toString()) : -1, position, cellItem, isComment);
                    } else if (context instanceof BaseActivity) {
                        ((BaseActivity) context).startStatusActivity(!TextUtils2.isBlank(cellItem.getReason()) && cellItem.getReason().equals("COMMENT")
                                ? Integer.parseInt(recyclerView.getTag(ResourceIds2.tagKey).toString()) : -1, position, cellItem, isComment);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.copyItemLink)) ||
                    action.equals(new AppUtils().getString(context, ResourceIds.copyPostLink)) || action.equals(new AppUtils().getString(context, ResourceIds.copyCommentLink))) {
                try {
                    // The copied link is the row's source id, not its location.
                    String streamSourceIdStr = cellItem.getSourceId();
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("copy", streamSourceIdStr);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.copiedToClipboard));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.copyText))) {
                try {
                    // Copies the concatenated text and link parts of the body array; rows with no
                    // parts copy nothing and show no toast.
                    if (cellItem.getItems() != null && cellItem.getItems().length() > 0) {
                        String finalText;
                        finalText = extractText(cellItem.getItems());
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("copy", finalText);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.copiedToClipboard));
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.unfollow))) {
                try {
                    cellItem.setEdited(false);
                    items.set(position, cellItem);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                try {
                    notifyItemChanged(position);
                    if ((PostComment) items.get(position) != null && ((PostComment) items.get(position)).getTag() != null) {
                        if (((PostComment) items.get(position)).getTag().equals("QUESTION")) {
                            UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.unfollowedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.question).toLowerCase()));
                        } else if (((PostComment) items.get(position)).getTag().equals("POLL")) {
                            UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.unfollowedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.poll).toLowerCase()));
                        } else if (((PostComment) items.get(position)).getTag().equals("ANNOUNCEMENT")) {
                            UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.unfollowedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.announcement).toLowerCase()));
                        }
                    } else {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.unfollowedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.question).toLowerCase()));
                    }
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                    args.putString("streamId", streamStr);
                    url = ApiUrls.instance.unfollowStreamUrl(args);
                    tag = "unfollowStream";

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.follow))) {
                try {
                    cellItem.setEdited(true);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                notifyItemChanged(position);
                if ((PostComment) items.get(position) != null && ((PostComment) items.get(position)).getTag() != null) {
                    if (((PostComment) items.get(position)).getTag().equals("QUESTION")) {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.followedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.question).toLowerCase()));
                    } else if (((PostComment) items.get(position)).getTag().equals("POLL")) {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.followedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.poll).toLowerCase()));
                    } else if (((PostComment) items.get(position)).getTag().equals("ANNOUNCEMENT")) {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.followedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.announcement).toLowerCase()));
                    }
                } else {
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.followedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.question).toLowerCase()));
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                args.putString("streamId", streamStr);
                url = ApiUrls.instance.followStreamUrl(args);
                tag = "followStream";
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.bookmark))) {
                try {
                    cellItem.setVerified(true);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                args.putString("streamId", streamStr);
                url = ApiUrls.instance.bookmarkStreamUrl(args);
                tag = "bookmarkStream";
                if ((PostComment) items.get(position) != null && ((PostComment) items.get(position)).getTag() != null) {
                    if (((PostComment) items.get(position)).getTag().equals("QUESTION")) {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.bookmarkedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.question).toLowerCase()));
                    } else if (((PostComment) items.get(position)).getTag().equals("POLL")) {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.bookmarkedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.poll).toLowerCase()));
                    } else if (((PostComment) items.get(position)).getTag().equals("ANNOUNCEMENT")) {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.bookmarkedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.announcement).toLowerCase()));
                    }
                } else {
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.bookmarkedTemplate).replace("*^$@_APPTYPE_*^$@", new AppUtils().getString(context, ResourceIds.question).toLowerCase()));
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.removeBookmark))) {
                try {
                    cellItem.setVerified(false);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                args.putString("streamId", streamStr);
                url = ApiUrls.instance.unbookmarkStreamUrl(args);
                tag = "unbookmarkStream";
                UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.bookmarkRemoved));
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.unlockPost)) || action.equals(new AppUtils().getString(context, ResourceIds.unlock))) {
                try {
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                    args.putString("streamId", streamStr);
                    url = ApiUrls.instance.unlockStreamUrl(args);
                    tag = "unlockStream";
                    cellItem.setSubscribed(false);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.unlockedMessage));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.lock))) {
                try {
                    cellItem.setSubscribed(true);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.lockedMessage));
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                    args.putString("streamId", streamStr);
                    url = ApiUrls.instance.lockStreamUrl(args);
                    tag = "lockStream";

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.enableAnonymousComments))) {
                try {
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                    args.putString("streamId", streamStr);
                    url = ApiUrls.instance.enableAnonymousCommentsUrl(args);
                    tag = "enableAnonymousComments";
                    cellItem.setIgnored(true);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.anonymousCommentsEnabled));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.disableAnonymousComments))) {
                try {
                    cellItem.setIgnored(false);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.anonymousCommentsDisabled));
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                    args.putString("streamId", streamStr);
                    url = ApiUrls.instance.disableAnonymousCommentsUrl(args);
                    tag = "disableAnonymousComments";

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.enablePoll))) {
                try {
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                    args.putString("streamId", streamStr);
                    url = ApiUrls.instance.enablePollUrl(args);
                    tag = "enablePoll";
                    cellItem.setFlagged(false);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.pollEnabled));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.disablePoll))) {
                try {
                    cellItem.setFlagged(true);
                    items.set(position, cellItem);
                    notifyItemChanged(position);
                    UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.pollDisabled));
                    Bundle args = new Bundle();
                    args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                    args.putString("streamId", streamStr);
                    url = ApiUrls.instance.disablePollUrl(args);
                    tag = "disablePoll";

                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equalsIgnoreCase(new AppUtils().getString(context, ResourceIds.delete))) {
                try {
                    showConfirmDialog(action, position, cellItem);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.markAsReadLater))) {
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                args.putString("streamId", streamStr);
                markAsReadLater(args, streamStr);
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.removeFromReadLater))) {
                Bundle args = new Bundle();
                args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                args.putString("streamId", streamStr);
                removeFromReadLater(args, streamStr);
            } else if (action.equals(new AppUtils().getString(context, ResourceIds.markAsMustRead))) {
                showMandatoryReadDialog(streamStr, cellItem.getMeta());
            }

            if (url != null) {
                sendRequest(tag, url, new ResponseCallback2() {
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                });
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the menu labels in display order from the row's flags. A copy-link entry is always
     * added, so a non-null result is never empty. The method returns null for a null item or when
     * a flag read throws, and showOptionsMenu then shows nothing.
     */
    public List buildMenuOptions(PostComment cellItem) {

        if (cellItem != null) {
            try {
                List itemList = new ArrayList();
                // Edit is offered only when both muted and reported are true. The label depends on
                // the reason: COMMENT or ANSWER, QUESTION, or any other post.
                if (cellItem.getMuted() && cellItem.getReported()) {
                    if (!TextUtils2.isBlank(cellItem.getReason()) && (cellItem.getReason().equals("COMMENT") ||
                            cellItem.getReason().equals("ANSWER"))) {
                        itemList.add(new AppUtils().getString(context, ResourceIds.editComment));
                    } else if (!TextUtils2.isBlank(cellItem.getReason()) && cellItem.getReason().equals("QUESTION")) {
                        itemList.add(new AppUtils().getString(context, ResourceIds.editQuestion));
                    } else {
                        itemList.add(new AppUtils().getString(context, ResourceIds.editPost));
                    }
                }
                if (!TextUtils2.isBlank(cellItem.getReason()) && (cellItem.getReason().equals("COMMENT") || cellItem.getReason().equals("ANSWER"))) {
                    itemList.add(new AppUtils().getString(context, ResourceIds.copyCommentLink));
                } else if (!TextUtils2.isBlank(cellItem.getTag()) && (cellItem.getTag().equals("POLL") || cellItem.getTag().equals("ANNOUNCEMENT"))) {
                    itemList.add(new AppUtils().getString(context, ResourceIds.copyItemLink));
                } else {
                    itemList.add(new AppUtils().getString(context, ResourceIds.copyPostLink));
                }
                if (AppController.allowCopy) {
                    itemList.add(new AppUtils().getString(context, ResourceIds.copyText));
                }
                // Follow and unfollow appear only for bookmarked rows, chosen by the edited flag
                // that handleMenuAction toggles.
                if (cellItem.getBookmarked()) {
                    if (cellItem.getEdited()) {
                        itemList.add(new AppUtils().getString(context, ResourceIds.unfollow));
                    } else {
                        itemList.add(new AppUtils().getString(context, ResourceIds.follow));
                    }
                }
                // Bookmark entries are offered only for rows that are not a COMMENT or an ANSWER.
                if (TextUtils2.isBlank(cellItem.getReason()) || (!cellItem.getReason().equals("COMMENT") && !cellItem.getReason().equals("ANSWER"))) {
                    if (cellItem.getVerified()) {
                        itemList.add(new AppUtils().getString(context, ResourceIds.removeBookmark));
                    } else {
                        itemList.add(new AppUtils().getString(context, ResourceIds.bookmark));
                    }
                }

                // Saved rows get a read-later toggle driven by the sent flag. Inside the
                // read-later screen they also get a reminder entry, which reads "change" when a
                // label, the reminder time, is already set.
                if (cellItem.getSaved()) {
                    if (cellItem.getSent()) {
                        itemList.add(new AppUtils().getString(context, ResourceIds.removeFromReadLater));
                    } else {
                        itemList.add(new AppUtils().getString(context, ResourceIds.markAsReadLater));
                    }

                    if (context instanceof ReadLaterListActivity) {
                        if (!TextUtils2.isBlank(cellItem.getLabel())) {
                            itemList.add(new AppUtils().getString(context, ResourceIds.changeReminder));
                        } else {
                            itemList.add(new AppUtils().getString(context, ResourceIds.remindMe));
                        }
                    }
                }

                if (cellItem.getQueued() != null && cellItem.getQueued()) {
                    itemList.add(new AppUtils().getString(context, ResourceIds.markAsMustRead));
                }

                // Needs the adapter-wide anonymousAllowed switch as well as the row's muted flag.
                if (anonymousAllowed && cellItem.getMuted() != null && cellItem.getMuted()) {
                    if (cellItem.getIgnored()) {
                        itemList.add(new AppUtils().getString(context, ResourceIds.disableAnonymousComments));
                    } else {
                        itemList.add(new AppUtils().getString(context, ResourceIds.enableAnonymousComments));
                    }
                }

                // The pinned flag allows lock and unlock, and the subscribed flag chooses which
                // one is shown.
                if (cellItem.getPinned()) {
                    if (cellItem.getSubscribed()) {
                        itemList.add(new AppUtils().getString(context, ResourceIds.unlock));
                    } else {
                        itemList.add(new AppUtils().getString(context, ResourceIds.lock));
                    }
                }

                // The hidden flag allows the poll toggle, and the flagged flag, set while the poll
                // is disabled, chooses which one is shown.
                if (cellItem.getHidden()) {
                    if (cellItem.getFlagged()) {
                        itemList.add(new AppUtils().getString(context, ResourceIds.enablePoll));
                    } else {
                        itemList.add(new AppUtils().getString(context, ResourceIds.disablePoll));
                    }
                }
                // Delete needs both starred and reported.
                if (cellItem.getStarred() && cellItem.getReported()) {
                    itemList.add(new AppUtils().getString(context, ResourceIds.delete));
                }
                return itemList;
            } catch (Exception e1) {
                ExceptionLogger.logThrowable(e1);
                return null;
            }
        }
        return null;
    }

    /**
     * Does two independent things for one position. First, for an ANSWER row with replies whose
     * holder is attached, it refreshes that holder's nested list. Second, for a row whose language
     * has not been detected yet, it starts detection. Negative or out-of-range positions are
     * ignored, which covers RecyclerView.NO_POSITION from refreshNestedRecycler.
     */
    public void prefetchItem(final int position) {
        try {
            if (position > -1) {
                if (items.size() > position) {
                    if (((PostComment) items.get(position)).getReason() != null && ((PostComment) items.get(position)).getReason().equalsIgnoreCase("ANSWER")) {
                        // Only a row whose holder is currently attached can be refreshed, so the
                        // holder is looked up by adapter position.
                        if (recyclerView.findViewHolderForAdapterPosition(position) instanceof BaseViewHolder) {
                            if (((PostComment) items.get(position)).getComments() != null && ((PostComment) items.get(position)).getComments().size() > 0) {
                                BaseViewHolder removeHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                                refreshNestedRecycler(removeHolder);
                            }
                        }
                    }
                }
            }
            if (position >= 0) {
                if (items.size() > position) {
                    if (((PostComment) items.get(position)).getSelectable() == null || !((PostComment) items.get(position)).getSelectable()) {
                        TranslateController translateController = new TranslateController();
                        // The result arrives later, so the row is found again by id rather than by
                        // the captured position.
                        translateController.detectModelLanguage(context, (FeedItemModel) items.get(position), new DetectLanguageCallback() {
                            @Override
                            public void onLanguageDetected(String result, String id) {
                                try {
                                    // Selectable is set even when no language comes back, so a row
                                    // is detected only once. A result of "null" text counts as
                                    // none.
                                    int postion = findPositionById(id);
                                    if (postion > -1) {
                                        ((PostComment) items.get(postion)).setSelectable(true);
                                        if (!TextUtils.isEmpty(result) && !result.equalsIgnoreCase("null")) {

                                            ((PostComment) items.get(postion)).setSticky(true);

                                            ((PostComment) items.get(postion)).setFooter(result);


                                            // Only a language other than the device default
                                            // redraws the row, because onBindViewHolder shows the
                                            // translation row only in that case.
                                            if (!result.equalsIgnoreCase(AppUtils.getDefaultLanguage()))
                                                notifyItemChanged(postion);
                                        }
                                    }
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Concatenates each part's text and linkUrl in order, with no separators. For example, parts
     * "Hi " and "there" give "Hi there". A non-object entry makes optJSONObject return null, which
     * throws; the text built so far is then returned.
     */
    private String extractText(JSONArray jsonarray) {
        String finalText;
        finalText = "";
        try {
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonObject = jsonarray.optJSONObject(i);
                if (jsonObject.has("text")) {
                    finalText = finalText + jsonObject.getString("text");
                }
                if (jsonObject.has("linkUrl")) {
                    finalText = finalText + jsonObject.getString("linkUrl");
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return finalText;
    }

    /**
     * The view's tag is the attachment index. Entries with tpUrl open that URI in an external
     * viewer. Images open in the in-app viewer without a close button, and video or audio open in
     * it with one. Everything else goes to downloadFile.
     */
    private void onAttachmentClick(JSONArray[] attachments, boolean isAnswerOrComment, View v) {
        try {
            JSONObject tpObj = attachments[0].getJSONObject(Integer.parseInt(v.getTag().toString()));
            if (tpObj.has("tpUrl")) {
                Uri uri = Uri.parse(tpObj.optString("tpUrl"));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } else {
                if (tpObj.has("contentType") && tpObj.optString("contentType").contains("image")) {
                    try {
                        // fileId and name are written back with optString, so the viewer finds
                        // both keys even when they were missing, set to "".
                        tpObj.put("fileId", tpObj.optString("fileId"));
                        tpObj.put("name", tpObj.optString("name"));

                        boolean shouldShowClose = false;

                        ImageGridBinder vb = new ImageGridBinder((Activity) context, isAnswerOrComment);

                        vb.openImageViewer(new JSONArray().put(tpObj), 0, null, shouldShowClose);

                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                } else if (tpObj.has("contentType") && (tpObj.optString("contentType").contains("video") || tpObj.optString("contentType").contains("audio"))) {
                    try {
                        tpObj.put("fileId", tpObj.optString("fileId"));
                        tpObj.put("name", tpObj.optString("name"));

                        boolean shouldShowClose = true;

                        ImageGridBinder vb = new ImageGridBinder((Activity) context, isAnswerOrComment);

                        vb.openImageViewer(new JSONArray().put(tpObj), 0, null, shouldShowClose);
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                } else {
                    downloadFile(tpObj, isAnswerOrComment, context);

                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Entries with tpUrl download from their own downloadUrl, with fileId left as "". Other
     * entries get a URL built from fileId and the isComment mark written during rendering.
     */
    private void downloadAttachment(JSONArray[] attachments, View v) {
        try {
            JSONObject tpObj = attachments[0].getJSONObject(Integer.parseInt(v.getTag().toString()));
            String fileName = attachments[0].optJSONObject(Integer.parseInt(v.getTag().toString())).optString("name");
            String fileId = "", downloadUrl;
            if (tpObj.has("tpUrl")) {
                downloadUrl = tpObj.optString("downloadUrl");
            } else {

                fileId = attachments[0].getJSONObject(Integer.parseInt(v.getTag().toString())).getString("fileId");
                Bundle download = new Bundle();
                download.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                download.putString("fileId", fileId);
                download.putBoolean("isComment",attachments[0].getJSONObject(Integer.parseInt(v.getTag().toString())).optBoolean("isComment",false));

                downloadUrl = ApiUrls.instance.downloadFileUrl(download);
            }
            // Below Android 13 both storage permissions must be granted; otherwise they are
            // requested with request code 3, which differs from the 4 used by downloadFile. The
            // toast appears only when rationale should be shown for both.
            if (!EditionChecks.isAndroid13OrLater()) {
                int permissionCheck = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                int permission2Check = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED && permission2Check == PackageManager.PERMISSION_GRANTED) {
                    new DownloadHelper().downloadFile(fileId, downloadUrl, context, fileName);
                } else {
                    if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && ((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.storagePermissionRequired));
                    }
                    ((Activity) context).requestPermissions
                            (new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                }

            } else {
                new DownloadHelper().downloadFile(fileId, downloadUrl, context, fileName);
            }


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the delete URL from the attachment's fileId. When offline nothing is sent and there
     * is no message. RemoveFileCallback handles the reply with the container, the button, the
     * shared array and the row position.
     */
    private void deleteAttachment(JSONArray[] attachments, LinearLayout streamContainer, int pos, View v) {
        try {
            Bundle args = new Bundle();
            args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            args.putString("fileId", attachments[0].getJSONObject(Integer.parseInt(v.getTag().toString())).getString("fileId"));
            String url = ApiUrls.instance.deleteStreamFileUrl(args);

            if (NetworkUtils.isNetworkAvailable(context)) {
                ApiClient apiClient = new ApiClient();
                apiClient.requestWithTag(context, "deleteStreamFile", url, new RemoveFileCallback(this, streamContainer, v, attachments, pos));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void onPopupItemClick(List itemList, AdapterView parent, View moreView, int posInPopup, long id) {
        try {
            // The popup is closed before the action runs. The action runs only if the tapped popup
            // row carries a View as its tag, and that view must hold the item and holder tags
            // handleMenuAction reads.
            popupWindow.dismiss();
            if (moreView.getTag() instanceof View)
                handleMenuAction((String) itemList.get(posInPopup), (View) moreView.getTag());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the profile of the item in the keyed tag, passing its display name as the id and its
     * author as the partition.
     */
    private void openAuthorProfile(View v) {
        FeedItemModel item = (PostComment) v.getTag(ResourceIds2.tagKey);
        openProfile(item.getDisplayName(), item.getAuthor(), v);
    }

    /**
     * Same lookup as openAuthorProfile; this one is bound to the title tap.
     */
    private void openAuthorProfileByName(View v) {
        FeedItemModel item = (PostComment) v.getTag(ResourceIds2.tagKey);
        openProfile(item.getDisplayName(), item.getAuthor(), v);
    }

    private void onOptionsClick(View v) {
        try {
            showOptionsMenu(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The plain tag gives the holder for the position, and the keyed tag gives the item passed on.
     * ANSWER rows open the composer in "Reply" mode and all other rows in "Comment" mode, on
     * whichever of the two activity types hosts the list; other hosts do nothing.
     */
    private void openStreamDetail(final PostComment item, View v) {
        int pos = ((BaseViewHolder) v.getTag()).getAbsoluteAdapterPosition();
        final PostComment item1 = (PostComment) v.getTag(ResourceIds2.tagKey);
        if (context instanceof TownhallDetailActivity) {
            if (!TextUtils2.isBlank(item.getReason()) && item.getReason().equals("ANSWER")) {
                ((TownhallDetailActivity) context).startCommentActivity("Reply", item1, pos, false);
            } else {
                ((TownhallDetailActivity) context).startCommentActivity("Comment", item1, pos, false);
            }
        } else if (context instanceof BaseActivity) {
            if (!TextUtils2.isBlank(item.getReason()) && item.getReason().equals("ANSWER")) {
                ((BaseActivity) context).startCommentActivity("Reply", item1, pos, false);
            } else {
                ((BaseActivity) context).startCommentActivity("Comment", item1, pos, false);
            }
        }
    }

    private void refreshReplies(BaseViewHolder holder) {
        refreshNestedRecycler(holder);
    }

    /**
     * Toggles the nested replies list. Hiding it restores a 16dp bottom padding on the label and
     * hides the attachments group. Showing it removes that padding and shows the group only for
     * shared rows.
     */
    private void toggleReplies(View v) {
        BaseViewHolder viewHolder = (BaseViewHolder) v.getTag();
        if (viewHolder.repliesList.getVisibility() == View.VISIBLE) {

            viewHolder.repliesList.setVisibility(View.GONE);
            viewHolder.labelText.setPaddingRelative(viewHolder.labelText.getPaddingStart(), viewHolder.labelText.getPaddingTop(),
                    viewHolder.labelText.getPaddingEnd(), SnackbarHelper.dpToPx(context, 16));
            viewHolder.attachmentsGroup.setVisibility(View.GONE);

        } else {
            viewHolder.repliesList.setVisibility(View.VISIBLE);
            viewHolder.labelText.setPaddingRelative(viewHolder.labelText.getPaddingStart(), viewHolder.labelText.getPaddingTop(),
                    viewHolder.labelText.getPaddingEnd(), 0);

            if (((PostComment) items.get(viewHolder.getAbsoluteAdapterPosition())).getShared()) {
                viewHolder.attachmentsGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.attachmentsGroup.setVisibility(View.GONE);
            }
            // The refresh runs 200ms later so the nested list has time to lay out;
            // refreshNestedRecycler reads visible positions from its layout manager.
            new Handler().postDelayed(() -> refreshReplies(viewHolder), 200);

        }
    }

    /**
     * Updates the counts on screen before the request. The up count drops by one (not below 0)
     * when UPVOTE is already recorded, and rises by one otherwise. The down count drops by one
     * when switching from DOWNVOTE. For example, up 3, down 1 and hint DOWNVOTE show 4 and 0.
     */
    private void onUpvoteClick(BaseViewHolder holder, View v) {
        final BaseViewHolder viewHolder = (BaseViewHolder) v.getTag();


        int index = viewHolder.getAbsoluteAdapterPosition();
        final PostComment cellItem = (PostComment) items.get(index);

        viewHolder.extraText.setText(String.valueOf(!TextUtils2.isBlank(cellItem.getHint()) && cellItem.getHint().equals("UPVOTE") ?
                (cellItem.getMaxCount().intValue() > 0 ? cellItem.getMaxCount().intValue() - 1 : 0) :
                cellItem.getMaxCount().intValue() + 1));
        viewHolder.infoText.setText(String.valueOf(!TextUtils2.isBlank(cellItem.getHint()) && cellItem.getHint().equals("DOWNVOTE") ?
                (cellItem.getMinCount().intValue() > 0 ? cellItem.getMinCount().intValue() - 1 : 0) :
                cellItem.getMinCount().intValue()));

        Drawable actionIconRes, moreIconRes;
        if (cellItem.getReason() != null && cellItem.getReason().equals("ANSWER")) {
            actionIconRes = context.getResources().getDrawable(DrawableIds.answerUpvote).mutate();
            moreIconRes = context.getResources().getDrawable(DrawableIds.answerDownvote).mutate();
        } else {
            actionIconRes = context.getResources().getDrawable(DrawableIds.upvote).mutate();
            moreIconRes = context.getResources().getDrawable(DrawableIds.downvote).mutate();
        }
        viewHolder.actionIcon.setImageDrawable(actionIconRes);
        viewHolder.moreIcon.setImageDrawable(moreIconRes);

        // The up icon is tinted only when a different vote is already recorded. With no vote at
        // all, the icons stay plain until applyVoteResult redraws the row.
        if (cellItem.getHint() != null) {
            if (!TextUtils2.isBlank(cellItem.getHint()) && !cellItem.getHint().equals("UPVOTE")) {
                viewHolder.actionIcon.setImageDrawable(AppUtils
                        .tintWithColor(actionIconRes.mutate(), AppUtils.getColorHex(context, ResIdsGroupD.upvoteColor))
                        .mutate());
            }
        }

        performVote(v, holder, cellItem, index, ReactionPopup.reactionIndexForName("UPVOTE"));
    }

    /**
     * Opens the list of upvoters only when the row has at least one upvote. Non-COMMENT,
     * non-ANSWER rows ask for stream likers and the others for comment likers.
     */
    private void openUpvoteList(PostComment cellItem1, View v) {
        BaseViewHolder holder = (BaseViewHolder) v.getTag();
        PostComment item = (PostComment) items.get(holder.getAbsoluteAdapterPosition());

        if (item.getMaxCount().intValue() > 0) {

            Intent intent = new Intent(context, ReactionLikedListActivity.class);
            intent.putExtra("streamId", cellItem1.getLocation());
            intent.putExtra("activity_type", "UPVOTE");
            intent.putExtra("action_type", TextUtils2.isBlank(cellItem1.getReason()) || (!cellItem1.getReason().equals("COMMENT") && !cellItem1.getReason().equals("ANSWER")) ? "streamLikedMembers" : "commentLikedMembers");
            context.startActivity(intent);

        }
    }

    /**
     * Mirror of onUpvoteClick. The down count rises by one unless DOWNVOTE is already recorded,
     * and the up count drops when switching from UPVOTE. For example, up 2, down 0 and hint UPVOTE
     * show 1 and 1.
     */
    private void onDownvoteClick(BaseViewHolder holder, View v) {
        final BaseViewHolder viewHolder = (BaseViewHolder) v.getTag();

        int index = viewHolder.getAbsoluteAdapterPosition();
        final PostComment cellItem = (PostComment) items.get(index);

        viewHolder.extraText.setText(String.valueOf(!TextUtils2.isBlank(cellItem.getHint()) && cellItem.getHint().equals("UPVOTE") ?
                (cellItem.getMaxCount().intValue() > 0 ? cellItem.getMaxCount().intValue() - 1 : 0) :
                cellItem.getMaxCount().intValue()));
        viewHolder.infoText.setText(String.valueOf(!TextUtils2.isBlank(cellItem.getHint()) && cellItem.getHint().equals("DOWNVOTE") ?
                (cellItem.getMinCount().intValue() > 0 ? cellItem.getMinCount().intValue() - 1 : 0) :
                cellItem.getMinCount().intValue() + 1));


        Drawable actionIconRes, moreIconRes;
        if (cellItem.getReason() != null && cellItem.getReason().equals("ANSWER")) {
            actionIconRes = context.getResources().getDrawable(DrawableIds.answerUpvote).mutate();
            moreIconRes = context.getResources().getDrawable(DrawableIds.answerDownvote).mutate();
        } else {
            actionIconRes = context.getResources().getDrawable(DrawableIds.upvote).mutate();
            moreIconRes = context.getResources().getDrawable(DrawableIds.downvote).mutate();
        }
        viewHolder.actionIcon.setImageDrawable(actionIconRes);
        viewHolder.moreIcon.setImageDrawable(moreIconRes);

        if (cellItem.getHint() != null) {
            if (!TextUtils2.isBlank(cellItem.getHint()) && !cellItem.getHint().equals("DOWNVOTE")) {
                viewHolder.moreIcon.setImageDrawable(AppUtils
                        .tintWithColor(moreIconRes.mutate(), AppUtils.getColorHex(context, ResIdsGroupD.downvoteColor))
                        .mutate());
            }
        }

        performVote(v, holder, cellItem, index, ReactionPopup.reactionIndexForName("DOWNVOTE"));

    }

    /**
     * Opens the list of downvoters only when the downvote count is above zero, with the same
     * stream or comment choice as the upvote list.
     */
    private void openDownvoteList(PostComment cellItem1, View v) {
        BaseViewHolder holder = (BaseViewHolder) v.getTag();
        PostComment item = (PostComment) items.get(holder.getAbsoluteAdapterPosition());
        if (item.getMinCount().intValue() > 0) {
            Intent intent = new Intent(context, ReactionLikedListActivity.class);
            intent.putExtra("activity_type", "DOWNVOTE");
            intent.putExtra("streamId", cellItem1.getLocation());
            intent.putExtra("action_type", TextUtils2.isBlank(cellItem1.getReason()) || (!cellItem1.getReason().equals("COMMENT") && !cellItem1.getReason().equals("ANSWER")) ? "streamLikedMembers" : "commentLikedMembers");
            context.startActivity(intent);
        }
    }

    private void onMenuClick(View v) {
        try {
            showOptionsMenu(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called from taps on the popup's own container, so popupWindow is already set. Any exception
     * is logged.
     */
    private void dismissPopup(View v) {
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The one-element arrays are mutable holders that StreamOptionsCallback fills and reads across
     * the fragment's callbacks. The fragment is added to the activity's container with a
     * back-stack entry. Hosts that are not BaseActivity2 show nothing.
     */
    private void showMandatoryReadDialog(String streamStr, JSONObject meta) {
        try {
            String[] dateString = {""};
            String[] timeString = {""};
            int[] mandatory = {0};
            ButtonSettingsFragment confirmFragment = new ButtonSettingsFragment();
            confirmFragment.setEnabledFlag(true);
            confirmFragment.setConfig(meta);
            confirmFragment.setListener(new StreamOptionsCallback(this, dateString, timeString, mandatory, streamStr, meta));
            if (context instanceof BaseActivity2) {
                ((BaseActivity2) context).getSupportFragmentManager().beginTransaction()
                        .add(ResourceIds2.fragmentContainer, confirmFragment).addToBackStack("mandatory_read").commit();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * On a success result the row, found again by id, gets its sent flag set, which turns the menu
     * entry into remove-from-read-later. A snackbar then offers a reminder action that opens the
     * date and time picker.
     */
    private void markAsReadLater(Bundle args, final String streamId) {
        final String responseKey = "markAsReadLater";
        sendRequest("MarkAsReadLater", ApiUrls.instance.markAsReadLaterUrl(args), new ResponseCallback2() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(responseKey)) {
                        JSONObject markAsRead = response.getJSONObject(responseKey);
                        if (markAsRead.has("result") && markAsRead.getString("result").equalsIgnoreCase("success")) {
                            int position = findPositionById(streamId);
                            ((PostComment) items.get(position)).setSent(true);
                            notifyItemChanged(position);
                            SnackbarHelper.showLinkSnackbarWithListener(
                                    context,
                                    new AppUtils().getString(context, ResourceIds.addedToReadLater),
                                    new AppUtils().getString(context, ResourceIds.readLaterReminderHint),
                                    new AppUtils().getString(context, ResourceIds.readLaterReminderAction),
                                    v -> retryMarkAsReadLater(streamId, v),
                                    context instanceof BaseActivity2 ? ((BaseActivity2) context).contentFrame : null,
                                    ResIdsGroupD.snackbarBackground,
                                    ResIdsGroupD.snackbarTextColor,
                                    DrawableIds.snackbarIcon
                            );
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            // Opens the schedule picker titled with the remind-me label, so the chosen time ends
            // in requestPostReminder.
            private void retryMarkAsReadLater(String streamId, View view) {
                try {
                    showSchedulePicker(streamId, new AppUtils().getString(context, ResourceIds.remindMe));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    /**
     * On success inside the read-later screen the row is removed, the whole list is redrawn and
     * the id is reported to the activity, which reloads once the list is empty. Elsewhere only the
     * sent flag is cleared.
     */
    private void removeFromReadLater(Bundle args, final String streamId) {
        final String responseKey = "unMarkAsReadLater";
        sendRequest("unMarkAsReadLater", ApiUrls.instance.unMarkAsReadLaterUrl(args), new ResponseCallback2() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(responseKey)) {
                        JSONObject unmark = response.getJSONObject(responseKey);
                        if (unmark.has("result") && unmark.getString("result").equalsIgnoreCase("success")) {
                            int position = findPositionById(streamId);
                            if (context instanceof ReadLaterListActivity) {
                                items.remove(position);
                                notifyDataSetChanged();
                                ((ReadLaterListActivity) context).addUnMarkedId(streamId);
                                if (items.size() == 0) {
                                    ((ReadLaterListActivity) context).refreshList();
                                }
                            } else {
                                ((PostComment) items.get(position)).setSent(false);
                                notifyItemChanged(position);
                            }

                            SnackbarHelper.showStyledSnackbar(
                                    context,
                                    new AppUtils().getString(context, ResourceIds.removedFromReadLater),
                                    context instanceof BaseActivity2 ? ((BaseActivity2) context).contentFrame : null,
                                    ResIdsGroupD.snackbarBackground,
                                    ResIdsGroupD.snackbarTextColor,
                                    DrawableIds.snackbarIcon
                            );
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    /**
     * Acts only when the reply has a success result and a formatedTime key. With isDelete the row
     * is removed and the method stops. Otherwise the row's note shows the new formatted time, and
     * the snackbar appears only when type is the reschedule label.
     */
    private void updateScheduledTime(Bundle args, final String streamStr, final boolean isDelete, final String type) {
        final String responseKey = "updateScheduledPostTime";
        sendRequest("updateScheduledPostTime", ApiUrls.instance.updateScheduledPostTimeUrl(args), new ResponseCallback2() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(responseKey)) {
                        JSONObject res = response.getJSONObject(responseKey);
                        if (res.has("result") && res.getString("result").equalsIgnoreCase("success") && res.has("formatedTime")) {
                            int position = findPositionById(streamStr);
                            if (isDelete) {
                                items.remove(position);
                                notifyDataSetChanged();
                                UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.scheduledPostDeleted));
                                return;
                            }
                            ((PostComment) items.get(position)).setNote(res.getString("formatedTime"));
                            notifyItemChanged(position);

                            if (type.equalsIgnoreCase(new AppUtils().getString(context, ResourceIds.reschedule))) {
                                SnackbarHelper.showStyledSnackbar(
                                        context,
                                        new AppUtils().getString(context, ResourceIds.postRescheduled),
                                        context instanceof BaseActivity2 ? ((BaseActivity2) context).contentFrame : null,
                                        ResIdsGroupD.snackbarBackground,
                                        ResIdsGroupD.snackbarTextColor,
                                        DrawableIds.snackbarIcon
                                );
                            }
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    /**
     * Chains the two pickers: the chosen date sets the time picker's minimum and shows it, and the
     * chosen time sends the request. The single-element arrays carry values between the two
     * callbacks. type is both the time picker's title and the switch between reschedule and
     * reminder.
     */
    private void showSchedulePicker(final String streamStr, final String type) {
        final String[] year = new String[1];
        final String[] month = new String[1];
        final String[] day = new String[1];
        final String[] hour = new String[1];
        final String[] min = new String[1];
        DatePickerFragment dateFragment = new DatePickerFragment();
        dateFragment.setCancelable(true);
        // Dates before now cannot be picked.
        dateFragment.setMinDate(Calendar.getInstance().getTimeInMillis());
        final TimePickerFragment timeFragment = new TimePickerFragment();
        timeFragment.setCancelable(true);
        timeFragment.setTitle(type);
        dateFragment.setListener(new DatePickerListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDateSelected(Date date) {
                if (date != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int cy = cal.get(Calendar.YEAR);
                    // Calendar months start at 0, so March comes back as 2 and is sent as "3".
                    int cm = cal.get(Calendar.MONTH) + 1;
                    int cd = cal.get(Calendar.DATE);
                    year[0] = "" + cy;
                    month[0] = "" + cm;
                    day[0] = "" + cd;
                    // For today the earliest time is the next minute: 14:20 gives 14:21, and 14:59
                    // rolls over to 15:00. Any other day starts at 00:00.
                    if (DateUtils.isToday(date.getTime())) {
                        int minute;
                        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        if (Calendar.getInstance().get(Calendar.MINUTE) != 59) {
                            minute = Calendar.getInstance().get(Calendar.MINUTE) + 1;
                        } else {
                            minute = 0;
                            currentHour += 1;
                        }
                        timeFragment.setMinTime(currentHour, minute);
                    } else {
                        timeFragment.setMinTime(0, 0);
                    }
                    if (!timeFragment.isAdded()) {
                        timeFragment.show(((BaseActivity2) context).getSupportFragmentManager(), "Time_picker");
                    }
                }
            }
        });
        timeFragment.setCallback(new TimePickerListener() {
            @Override
            public void onTimeSelected(String time) {
                // The time is expected as "H:M". parseInt drops leading zeros, so "09:05" is sent
                // as "9" and "5". The string "error" and null are ignored.
                if (time != null && !time.equalsIgnoreCase("error")) {
                    hour[0] = "" + Integer.parseInt(time.split(":")[0]);
                    min[0] = "" + Integer.parseInt(time.split(":")[1]);
                    if (!TextUtils.isEmpty(year[0]) && !TextUtils.isEmpty(month[0]) && !TextUtils.isEmpty(day[0]) && !TextUtils.isEmpty(hour[0]) && !TextUtils.isEmpty(min[0])) {
                        Bundle args = new Bundle();
                        args.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                        args.putString("streamId", streamStr);
                        try {
                            args.putString("createdYear", URLEncoder.encode(year[0].trim(), "utf-8"));
                            args.putString("createdMonth", URLEncoder.encode(month[0].trim(), "utf-8"));
                            args.putString("createdDate", URLEncoder.encode(day[0].trim(), "utf-8"));
                            args.putString("createdHour", URLEncoder.encode(hour[0].trim(), "utf-8"));
                            args.putString("createdMin", URLEncoder.encode(min[0].trim(), "utf-8"));
                            // Reschedule updates the post time. Remind-me and change-reminder set
                            // a reminder. Other titles send nothing.
                            if (type.equalsIgnoreCase(new AppUtils().getString(context, ResourceIds.reschedule))) {
                                updateScheduledTime(args, streamStr, false, type);
                            } else if (type.equalsIgnoreCase(new AppUtils().getString(context, ResourceIds.remindMe)) || type.equalsIgnoreCase(new AppUtils().getString(context, ResourceIds.changeReminder))) {
                                requestPostReminder(args, streamStr);
                            }
                        } catch (UnsupportedEncodingException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                }
            }
        });
        showDatePicker(dateFragment);
    }

    /**
     * Rows with comments show the reactions group. The attachments group is shown only for shared
     * ANSWER rows, and when there are comments only while the reply list is open. The expanded
     * override then opens the replies of the ANSWER row at expandedPosition.
     */
    private void updateReplyViews(BaseViewHolder holder) {
        PostComment current = (PostComment) items.get(holder.getAbsoluteAdapterPosition());
        if (current.getSize() > 0) {
            holder.reactionsGroup.setVisibility(View.VISIBLE);
            if (holder.repliesList.getVisibility() == View.VISIBLE) {
                if (!current.getShared() || TextUtils2.isBlank(current.getReason()) || !current.getReason().equals("ANSWER")) {
                    holder.attachmentsGroup.setVisibility(View.GONE);
                } else {
                    holder.attachmentsGroup.setVisibility(View.VISIBLE);
                }
            } else {
                holder.attachmentsGroup.setVisibility(View.GONE);
            }
        } else {
            holder.reactionsGroup.setVisibility(View.GONE);
            if (!current.getShared() || TextUtils2.isBlank(current.getReason()) || !current.getReason().equals("ANSWER")) {
                holder.attachmentsGroup.setVisibility(View.GONE);
            } else {
                holder.attachmentsGroup.setVisibility(View.VISIBLE);
            }
        }
        if (expanded && expandedPosition == holder.getAbsoluteAdapterPosition() && !TextUtils2.isBlank(current.getReason()) && current.getReason().equals("ANSWER")) {
            if (current.getSize() > 0) {
                holder.reactionsGroup.setVisibility(View.VISIBLE);
                holder.repliesList.setVisibility(View.VISIBLE);
                holder.labelText.setPaddingRelative(holder.labelText.getPaddingStart(), holder.labelText.getPaddingTop(),
                        holder.labelText.getPaddingEnd(), 0);
            } else {
                holder.reactionsGroup.setVisibility(View.GONE);
                holder.repliesList.setVisibility(View.GONE);
            }

            if (current.getShared()) {
                holder.attachmentsGroup.setVisibility(View.VISIBLE);
            } else {
                holder.attachmentsGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike the other callbacks, the position is looked up once before the request. A list that
     * changes while it is in flight may label a different row. The reply's reminderTime becomes
     * the row's label, which switches the menu to change-reminder.
     */
    private void requestPostReminder(Bundle args, final String streamStr) {
        final String requestName = "setPostReminder";
        String url = ApiUrls.instance.setPostReminderUrl(args);
        final int position = findPositionById(streamStr);
        sendRequest(requestName, url, new ResponseCallback2() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(requestName)) {
                        JSONObject res = response.getJSONObject(requestName);
                        if (res.has("result") && res.getString("result").equalsIgnoreCase("success")) {
                            ((PostComment) items.get(position)).setLabel(res.getString("reminderTime"));
                            notifyItemChanged(position);
                            SnackbarHelper.showStyledSnackbar(
                                    context,
                                    new AppUtils().getString(context, ResourceIds.reminderSet),
                                    context instanceof BaseActivity2 ? ((BaseActivity2) context).contentFrame : null,
                                    ResIdsGroupD.snackbarBackground,
                                    ResIdsGroupD.snackbarTextColor,
                                    DrawableIds.snackbarIcon
                            );
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    /**
     * The urgent flag records whether a vote is active: true after any like and false after
     * unlike. sendVoteRequest reads it. Counts come from the server: up and down when either is
     * present, only likes with up and down zeroed, or all three zeroed when none is present.
     */
    private void applyVoteResult(String action, JSONObject resObject, PostComment cellItem, int position, String tag) {
        try {
            if (action.contains("unlike")) {
                cellItem.setUrgent(false);
            } else {
                cellItem.setUrgent(true);
            }
            if (resObject.has("reactions")) {
                cellItem.setAttachments(resObject.getJSONArray("reactions"));
            }
            if (resObject.has("upvoteCount") || resObject.has("downvoteCount")) {
                if (resObject.has("upvoteCount")) {
                    cellItem.setMaxCount(resObject.getInt("upvoteCount"));
                }
                if (resObject.has("downvoteCount")) {
                    cellItem.setMinCount(resObject.getInt("downvoteCount"));
                }
                if (resObject.has("likeCount")) {
                    cellItem.setOffset(resObject.getInt("likeCount"));
                }
            } else if (resObject.has("likeCount")) {
                cellItem.setOffset(resObject.getInt("likeCount"));
                cellItem.setMaxCount(0);
                cellItem.setMinCount(0);
            } else {
                cellItem.setMaxCount(0);
                cellItem.setMinCount(0);
                cellItem.setOffset(0);
            }
            // The hint moves like a toggle. Repeating the recorded UPVOTE, DOWNVOTE or LIKE clears
            // it. Switching between up and down stores the new vote. A row with no hint takes the
            // tag, and a null tag clears it.
            if (tag == null) {
                cellItem.setHint(null);
            } else if (cellItem.getHint() != null) {
                if (cellItem.getHint().equals("UPVOTE") && tag.equals("DOWNVOTE")) {
                    cellItem.setHint("DOWNVOTE");
                } else if (cellItem.getHint().equals("UPVOTE") && tag.equals("UPVOTE")) {
                    cellItem.setHint(null);
                } else if (cellItem.getHint().equals("DOWNVOTE") && tag.equals("UPVOTE")) {
                    cellItem.setHint("UPVOTE");
                } else if (cellItem.getHint().equals("DOWNVOTE") && tag.equals("DOWNVOTE")) {
                    cellItem.setHint(null);
                } else if (cellItem.getHint().equals("LIKE") && tag.equals("LIKE")) {
                    cellItem.setHint(null);
                } else if (TextUtils2.isBlank(cellItem.getHint()) || cellItem.getHint().equals(tag)) {
                    if (cellItem.getHint().equals(null) && tag.equals("LIKE")) {
                        cellItem.setHint("LIKE");
                    } else {
                        cellItem.setHint(null);
                    }
                } else {
                    cellItem.setHint(tag);
                }
            } else {
                cellItem.setHint(tag);
            }

            // The same object is stored back at the position captured at tap time, and the row is
            // redrawn from it.
            items.set(position, cellItem);
            notifyItemChanged(position);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Acts only on a visible replies list whose adapter is a StreamAdapter and whose layout
     * manager is a WrapContentLinearLayoutManager. Each visible position gets prefetchItem once.
     * For example, first visible 2, last 6 and fully visible 3 to 5 give 2, 6, 3, 4, 5. An empty
     * list reports -1, which prefetchItem ignores.
     */
    void refreshNestedRecycler(BaseViewHolder holder) {
        if (holder.repliesList != null
                && holder.repliesList.getVisibility() == View.VISIBLE
                && holder.repliesList.getAdapter() instanceof StreamAdapter
                && holder.repliesList.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
            final LinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) holder.repliesList.getLayoutManager();
            final StreamAdapter adapter = ((StreamAdapter) holder.repliesList.getAdapter());
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int firstCompleteVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompleteVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            adapter.prefetchItem(firstVisibleItem);
            if (lastVisibleItem != firstVisibleItem) {
                adapter.prefetchItem(lastVisibleItem);
            }
            if (lastCompleteVisibleItem >= firstCompleteVisibleItem) {
                for (int pos = firstCompleteVisibleItem; pos <= lastCompleteVisibleItem; pos++) {
                    if (pos != firstVisibleItem && pos != lastVisibleItem) {
                        adapter.prefetchItem(pos);
                    }
                }
            }
        }
    }

    /**
     * Hands the translation row to TranslateController for this item with empty callbacks.
     */
    private void showLinkPreview(Context context, ViewGroup linkLayout, FeedItemModel item, TranslateLanguageCallback translateLanguageCallback) {
        try {
            new TranslateController().bindTranslateItem(linkLayout, context, null, new TranslateLanguageCallback() {
                @Override
                public void onTranslated(String result, String id, String text) {

                }

                @Override
                public void onError(String s) {

                }
            }, -1, null, null, item);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the main activity on the feed fragment filtered by the tag, marked as coming from a
     * stream tap. The hold animation is used for both sides of the transition.
     */
    public void openHashTag(String tagName) {
        try {
            Intent intent = new Intent(context, BaseActivity.class);
            intent.putExtra("fragmentToOpen", MainFragment.class.getName());
            intent.putExtra("tag_name", tagName);
            intent.putExtra("shouldHideFragment", true);
            intent.putExtra("activity_type", "hash_tag");
            intent.putExtra("isClickedFromStream", true);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(DimenIds.holdAnim, DimenIds.holdAnim);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * COMMENT rows get a 64dp start padding when this list's tag holds a parent position of zero
     * or more, and 16dp otherwise. Other rows get an 8dp top margin, except the first one. The
     * cast expects the container to be the item's root view, laid out by RecyclerView.
     */
    void updateItemMargins(BaseViewHolder viewHolder) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) viewHolder.container.getLayoutParams();
        PostComment current = (PostComment) items.get(viewHolder.getAbsoluteAdapterPosition());
        if (!TextUtils2.isBlank(current.getReason()) && current.getReason().equals("COMMENT")) {
            if (!TextUtils2.isBlank(current.getReason()) && current.getReason().equals("COMMENT")) {
                if (recyclerView.getTag(ResourceIds2.tagKey) != null && Integer.parseInt(recyclerView.getTag(ResourceIds2.tagKey).toString()) >= 0) {
                    viewHolder.container.setPaddingRelative(SnackbarHelper.dpToPx(context, 64), viewHolder.container.getPaddingTop(),
                            viewHolder.container.getPaddingEnd(), viewHolder.container.getPaddingBottom());
                } else {
                    viewHolder.container.setPaddingRelative(SnackbarHelper.dpToPx(context, 16), viewHolder.container.getPaddingTop(),
                            viewHolder.container.getPaddingEnd(), viewHolder.container.getPaddingBottom());
                }
            }

        } else {
            int toppad = viewHolder.getAbsoluteAdapterPosition() > 0 ? SnackbarHelper.dpToPx(context, 8) : 0;
            params.setMargins(params.leftMargin, toppad, params.rightMargin, params.bottomMargin);
            // Start and end margins are copied from left and right so right-to-left layouts get
            // the same spacing.
            params.setMarginStart(params.leftMargin);
            params.setMarginEnd(params.rightMargin);
            viewHolder.container.setLayoutParams(params);
        }

    }

    /**
     * With stable ids on, each row's id is its location parsed as a long, so locations must be
     * numeric and unique. A blank location or an out-of-range position falls back to the default
     * id.
     */
    @Override
    public long getItemId(int position) {
        if (items != null) {
            if (items.size() > position) {
                if (!TextUtils2.isBlank(((PostComment) items.get(position)).getLocation()))
                    return Long.valueOf(((PostComment) items.get(position)).getLocation());
            }
        }
        return super.getItemId(position);
    }

    /**
     * Sends the like or unlike request and applies the server's counts through applyVoteResult.
     * The tapped view stays disabled until a reply, an error, no network or an exception
     * re-enables it.
     */
    void sendVoteRequest(final String action, final String tag, String url, BaseViewHolder baseViewHolder, final PostComment cellItem, final int position, final View view) {
        try {
            ApiClient ar = new ApiClient();
            JSONObject resObject = new JSONObject();


            int upcount = cellItem.getMaxCount();
            int downcount = cellItem.getMinCount();
            int likecount = cellItem.getOffset();

            if (action.contains("unlike")) {
                if (tag != null) {
                    switch (tag) {
                        case "UPVOTE":
                            upcount += -1;
                            break;
                        case "DOWNVOTE":
                            downcount += -1;
                            break;
                        default:
                            break;
                    }
                    likecount += -1;
                }
            } else {
                switch (tag) {
                    case "UPVOTE":
                        upcount += 1;
                        if (cellItem.getUrgent()) {
                            downcount += -1;
                        } else {
                            likecount += 1;
                        }
                        break;
                    case "DOWNVOTE":
                        downcount += 1;
                        if (cellItem.getUrgent()) {
                            upcount += -1;
                        } else {
                            likecount += 1;
                        }
                        break;
                    default:
                        likecount += 1;

                }
            }
            resObject.put("upvoteCount", upcount);
            resObject.put("downvoteCount", downcount);
            resObject.put("likeCount", likecount);
            if (NetworkUtils.isNetworkAvailable(context)) {
                ResponseCallback2 apiEvent = new ResponseCallback2() {
                    @Override
                    public void onError(String message) {
                        view.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            JSONObject resObject;
                            view.setEnabled(true);
                            // The reply is keyed by the endpoint that answered: likeStream or
                            // likeComment, or unlikeStream or unlikeComment. On success the
                            // server's counts are applied. Otherwise the server's reason is shown,
                            // or the default failure text.
                            if (response.has("likeStream") || response.has("likeComment")) {
                                resObject = response.has("likeStream") ? response.getJSONObject("likeStream") : response.getJSONObject("likeComment");

                                if (resObject.has("result") && resObject.getString("result").equalsIgnoreCase("success")) {
                                    applyVoteResult(action, resObject, cellItem, position, tag);
                                } else {
                                    UiHelper.showShortToast(resObject.optString("reason", new AppUtils().getString(context, ResourceIds.voteFailed)));
                                }
                            } else if (response.has("unlikeStream") || response.has("unlikeComment")) {
                                resObject = response.has("unlikeStream") ? response.getJSONObject("unlikeStream") : response.getJSONObject("unlikeComment");
                                if (resObject != null && resObject.has("result") && resObject.getString("result").equalsIgnoreCase("success")) {
                                    applyVoteResult(action, resObject, cellItem, position, tag);
                                } else {
                                    UiHelper.showShortToast(resObject.optString("reason", new AppUtils().getString(context, ResourceIds.voteFailed)));
                                }
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }

                    }
                };
                // action doubles as the request tag, so repeated votes on the same kind of target
                // share a tag.
                ar.requestWithTag(context, action, url, apiEvent);
            } else {
                view.setEnabled(true);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            view.setEnabled(true);
        }
    }
}

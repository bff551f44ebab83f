package com.zoho.zohopulse.main.blog;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.decor.RichTextBuilder;

import listener.DialogCallback;
import listener.StreamActionListener;
import listener.ResponseCallback2;

import app.util.TextUtils2;
import app.util.SnackbarHelper;
import app.util.AppUtils;
import app.util.MessageRenderer;
import app.util.NetworkUtils;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import app.config.EditionChecks;

import app.rename.RenameCallback;
import app.rename.RenameDialog;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResIdsGroupD;
import app.res.ResIdsGroupE;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.DrawableIds;
import res.AnimIds;

import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.network3.ImageGridBinder;
import app.network3.DownloadHelper;

/**
 * RecyclerView adapter for a blog or forum post screen: a header item for the post, comment rows
 * and a loading row, all read from the JSONArray items. Most methods catch Exception and log it,
 * so a failing step skips the rest of that method instead of crashing the list.
 */
public class BlogPostAdapter extends RecyclerView.Adapter {


    JSONArray items;
    private Context context;
    /**
     * View-type numbers. deleteItem compares ITEM_FOOTER_COMMENT and ITEM_HIGHLIGHT_COMMENT with
     * the "viewType" stored in each item's JSON, so these values must match the numbers put there.
     */
    private static final int VIEW_TYPE_LOADING = 4;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int ITEM_FOOTER_COMMENT = 16;
    private static final int ITEM_HIGHLIGHT_COMMENT = 17;
    private ResponseCallback2 likeCallback = null;
    /**
     * Static, so all adapter instances share this value.
     */
    public static boolean hasFooter;
    StreamActionListener adapterListener;
    /**
     * Static, so all adapter instances share this object.
     */
    public static org.json.JSONObject sLastObject;
    MessageRenderer actionHelper;
    private int lastPosition;
    boolean isBusy = false;
    String mCurrentStreamId;
    PopupWindow popupWindow;
    WrapContentLinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    private JSONObject cachedObject;
    RichTextBuilder actionListener;
    private String copyUrl;

    /**
     * Downloads one attachment. Attachments with "tpUrl" use their own "downloadUrl" and pass an
     * empty fileId. All others need "fileId": if it is missing, getString throws, the error is
     * logged and nothing is downloaded.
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

            // Only when this check is false are both storage permissions needed before
            // downloading. Otherwise the download starts without asking.
            if (!EditionChecks.isAndroid13OrLater()) {
                if ((context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED && (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                    DownloadHelper downloadHelper = new DownloadHelper();
                    downloadHelper.downloadFile(fileId, src, context, name);
                } else {
                    // The rationale toast appears only when both permissions want a rationale. The
                    // request is sent either way, with request code 3.
                    // requestStoragePermissionAndSave uses 4, so the result handler can tell the
                    // two callers apart.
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
     * Binds one row by view type. The same try block covers every step, so an exception in one
     * bind call leaves the later ones for that row unbound.
     */
    public void bindItem(final PostViewHolder holder, final int position) {
        try {
            if (context instanceof ForumDetailActivity) {
                ((ForumDetailActivity) context).updateBackgroundColor();
            }
            if (holder != null && items != null && items.length() > 0) {
                holder.itemView.setTag(holder.getAdapterPosition());
                int itemType = getItemViewType(position);
                // lastPosition receives the view type of the row just bound, not its position.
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
                            cachedObject.put("allowFooter", false);
                        }
                        // Rows flagged "fromShareFragment" get only the header details and
                        // dividers above. Title, content, author, reactions and footer are not
                        // bound.
                        if (!cachedObject.has("fromShareFragment") || !cachedObject.getBoolean("fromShareFragment")) {
                            bindTitle(holder, cachedObject, position);
                            bindContent(holder, cachedObject, position);
                            bindAuthor(holder, cachedObject, position);
                            bindReactions(holder, cachedObject, position);
                            bindActionBar(holder, cachedObject, position);
                            // Only the detail screen binds full content, footer, images and
                            // attachments. Other screens get only the summary.
                            if (context instanceof ForumDetailActivity) {
                                if (cachedObject.has("isTranslated") && cachedObject.getBoolean("isTranslated")) {
                                    bindTranslatedContent(holder, cachedObject);
                                } else {
                                    bindOriginalContent(holder, cachedObject, position);
                                }
                                bindDetailFooter(holder, cachedObject, position);
                                bindImages(holder, position, cachedObject, holder.imagesLayout);
                                bindAttachments(holder, cachedObject, position, holder.attachmentsLayout);
                            } else {
                                bindSummary(holder, cachedObject);
                            }
                        }
                        break;
                    case ITEM_FOOTER_COMMENT:
                        loadCurrentItem(position);
                        bindCommentContent(holder, cachedObject, position);
                        bindCommentTime(holder, cachedObject, position);
                        bindCommenterDetails(holder, cachedObject, position);
                        bindImages(holder, position, cachedObject, holder.imagesLayout);
                        bindAttachments(holder, cachedObject, position, holder.attachmentsLayout);
                        bindReactions(holder, cachedObject, position);
                        bindCommentOptions(holder, cachedObject, position);
                        bindReplyAction(holder, cachedObject, position);
                        break;
                    case ITEM_HIGHLIGHT_COMMENT:
                        loadCurrentItem(position);
                        bindCommenterDetails(holder, cachedObject, position);
                        bindCommentContent(holder, cachedObject, position);
                        bindCommentTime(holder, cachedObject, position);
                        bindImages(holder, position, cachedObject, holder.imagesLayout);
                        bindAttachments(holder, cachedObject, position, holder.attachmentsLayout);
                        bindReactions(holder, cachedObject, position);
                        bindReplyAction(holder, cachedObject, position);
                        bindCommentOptions(holder, cachedObject, position);
                        break;
                }

            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Rebuilds the attachment list inside view, which must be a LinearLayout. A missing
     * "attachments" key throws and is logged, and the layout's visibility is left unchanged. An
     * empty array hides the layout.
     */
    public void addAttachments(PostViewHolder holder, JSONObject object, int pos, View view) {
        try {
            boolean isComment = isCommentItem(object);
            LinearLayout attachmentLayout = (LinearLayout) view;
            JSONObject selectedObject = null;
            try {
                // Held in a one-element array so the click lambdas below can capture it.
                // finalMAttachmentArray later refers to the same array.
                final JSONArray[] mAttachmentArray = {object.getJSONArray("attachments")};
                if (mAttachmentArray[0].length() > 0) {
                    attachmentLayout.setVisibility(VISIBLE);

                    // Clears earlier rows so binding a recycled holder again does not duplicate
                    // attachments.
                    attachmentLayout.removeAllViews();
                    for (int i = 0; i < mAttachmentArray[0].length(); i++) {
                        selectedObject = mAttachmentArray[0].getJSONObject(i);
                        // Only videos without "tpUrl" get the video row. Third-party videos and
                        // every other type fall through to the file row.
                        if (selectedObject.has("contentType") && selectedObject.getString("contentType").contains("video") && !selectedObject.has("tpUrl")) {
                            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view1 = layoutInflater.inflate(ResIdsMain.view_attachment_video, null, false);
                            ImageView playIconHolder, iconMore;
                            CustomTextView mfileName, mfileSize;
                            playIconHolder = view1.findViewById(ResourceIds2.attachment_icon);
                            iconMore = view1.findViewById(ResourceIds2.attachment_more);
                            mfileName = view1.findViewById(ResourceIds2.attachment_name);
                            mfileSize = view1.findViewById(ResourceIds2.attachment_size);

                            if (selectedObject.has("name") && !TextUtils2.isBlank(selectedObject.getString("name"))) {
                                mfileName.setVisibility(VISIBLE);
                                mfileName.setText(selectedObject.getString("name"));
                            } else {
                                mfileName.setVisibility(GONE);
                            }
                            // A size is hidden if it is blank or contains "-1" anywhere in the
                            // string.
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
                                view1.setLayoutParams(params);
                                attachmentLayout.addView(view1);


                                try {
                                    // The video's own download URL is handed to the image loader
                                    // to fill the preview icon, with the no-retry variant.
                                    PulseApi.loadImageOrResourceNoRetry(videoURLString, playIconHolder, 0, 0, true, null);
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }

                            } catch (Exception e) {

                                ExceptionLogger.logThrowable(e);
                            }

                            // put returns the same object, so the tag is the attachment JSON
                            // itself, now carrying "isComment". The viewer reads that flag back
                            // from the tag.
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
                            // The row tag and iconMore's tag are the attachment index.
                            // deleteStreamFile receives the clicked view, so it can find which
                            // entry to remove.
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

                            // getString throws if "name" or "contentType" is missing. That aborts
                            // the loop, and later attachments are not shown.
                            final int file_type = AppUtils.getFileType(selectedObject.getString("name"), selectedObject.getString("contentType"));
                            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, SnackbarHelper.dpToPx(context, 16), 0, 0);
                            params.setMarginStart(0);
                            params.setMarginEnd(0);
                            parentView.setLayoutParams(params);
                            parentView.setOnClickListener(v -> openAttachment(mAttachmentArray, isComment, v));
                            fileIconHolder.setImageResource(file_type);
                            attachmentLayout.addView(parentView);
                            iconMore.setTag(i);

                            // Folders get no action icon.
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
                            // iconMin carries two tags: the index under attachment_position_tag,
                            // and the attachment JSON as a string in the plain tag.
                            iconMin.setTag(ResourceIds2.attachment_position_tag, i);
                            JSONArray tempArray = mAttachmentArray[0];
                            // temp is the same entry as selectedObject, so "streamId" is written
                            // into the attachment data itself, not into a copy.
                            JSONObject temp = tempArray.getJSONObject(i);
                            temp.put("streamId", object.optString("id", ""));
                            iconMin.setTag(temp.toString());
                            iconMin.setOnClickListener(new AttachmentMenuClickListener(BlogPostAdapter.this, finalSelectedObject, isComment, mAttachmentArray, object, pos));

                            JSONArray[] finalMAttachmentArray = mAttachmentArray;
                            iconMore.setOnClickListener(v -> deleteStreamFile(finalMAttachmentArray, attachmentLayout, object, pos, holder, v));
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
     * Opens an attachment, first checking storage permissions the same way as downloadAttachment.
     * The request code here is 4. context is cast to Activity outside any try, so this path needs
     * an Activity context.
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

            // Loading rows use item_loading. Header rows inflate item_detail_header only for
            // ForumDetailActivity, and otherwise headerItemView stays null. Every other type uses
            // item_comment.
            if (viewType == VIEW_TYPE_LOADING) {
                View loadingView = LayoutInflater.from(parent.getContext())
                        .inflate(ResIdsMain.item_loading, parent, false);
                postViewHolder = new PostViewHolder(loadingView, viewType);
            } else if (viewType == VIEW_TYPE_HEADER) {
                View headerItemView = null;
                if (context instanceof ForumDetailActivity) {
                    headerItemView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.item_detail_header, parent, false);
                }
                postViewHolder = new PostViewHolder(headerItemView, viewType);
            } else {
                View headerItemView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.item_comment, parent, false);
                postViewHolder = new PostViewHolder(headerItemView, viewType);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Null if creating the holder threw.
        return postViewHolder;
    }

    /**
     * Clears any running row animation after the base recycle step.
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
     * Offers the current file name as the default in a rename dialog. The name the user enters is
     * passed to downloadFile.
     */
    public void shareItem(JSONObject object, boolean isComment, RenameCallback callback) {
        try {
            RenameDialog.showRenameDialog(context, object.optString("name"), (value) -> downloadFile(callback, object, isComment, value));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows a confirm dialog. Title, buttons and message switch to the delete wording only when
     * text equals the localized "delete" string. Any other text is shown as the message with OK
     * and Cancel.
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
                            // Confirming does something only for the delete wording. Other texts
                            // just close the dialog.
                            if (text.equals(new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.delete))) {
                                String message = null;
                                if (text.equals(new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.delete))) {
                                    message = new AppUtils().localizeModuleNames(getContext(BlogPostAdapter.this), ResourceIds.deleting);
                                }
                                final ProgressDialog dialog = UiHelper.createProgressDialog(getContext(BlogPostAdapter.this), null, true, null, message);
                                String st = "";
                                String url = "";
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                                    // Comment rows call the comment-delete URL with commentId.
                                    // Anything else is deleted as a stream with streamId. Both use
                                    // the current user as scopeID.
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
                                        // Success is detected by matching the serialized response
                                        // text. JSONObject.toString writes no spaces, so this
                                        // matches {"result":"success"} exactly.
                                        if (object.toString().contains("\"result\":\"success\"")) {
                                            UiHelper.dismissDialog(dialog);
                                            if (getContext(BlogPostAdapter.this) instanceof ForumDetailActivity) {
                                                // On the detail screen a successful delete returns
                                                // result code 11 and closes the screen. Elsewhere
                                                // only the progress dialog is dismissed.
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


    AdapterView.OnItemClickListener createItemClickListener(final View v, final List<String> labelName) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                onPopupItemClick(labelName, parent, view, position, id);

            }
        };
    }

    /**
     * Returns null when index is out of range or the entry is not a JSON object. getJSONObject
     * throws in both cases and the error is logged.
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


    public void openHashTag(String tagname) {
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
     * Case-insensitive match on "id". Returns -1 when items is null, empty or has no match.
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
     * Case-insensitive match on each link's "src". With no match the result is 0, the same as a
     * match on the first link.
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
     * Estimated row heights by view type: 130 for highlighted comments, 90 for footer comments, 50
     * for everything else, including the header.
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
     * The highlighted comment id is always stored on item 0, whatever position is given. Only
     * position is then refreshed.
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
     * Rewrites each entry's "contentType" from the MIME type guessed from its name. This changes
     * the caller's objects before the viewer opens at position.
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
     * Adds one chip per category. Views are appended without removing existing children. With no
     * categories the visibility is never changed, and a missing "categories" key throws and is
     * logged.
     */
    public void addCategories(JSONObject object, FlexboxLayout mTxtCategories) {
        try {

            for (int a = 0; a < object.getJSONArray("categories").length(); a++) {
                mTxtCategories.setVisibility(VISIBLE);
                CustomTextView tv = new CustomTextView(context);
                // The flags variant of Html.fromHtml needs API 24. Older devices use the
                // single-argument form. Tags are stripped, then the text is upper-cased.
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
                // "bgColor" is hex without '#': "FF5722" becomes "#FF5722". It is used for both
                // the text and the border colour. An unparsable value throws, and the remaining
                // categories are not added.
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

    public void setListener(StreamActionListener listener) {
        adapterListener = listener;
    }

    /**
     * True only on the detail screen when its moderation type is non-empty.
     */
    boolean hasDetailTitle() {
        return (context instanceof ForumDetailActivity) && !TextUtils.isEmpty(((ForumDetailActivity) context).getModerationType());
    }


    public void setBackgroundColorRes(View view, int res) {
        // getColor(int, Theme) needs API 23 or higher.
        view.setBackgroundColor(context.getResources().getColor(res, null));
    }
}

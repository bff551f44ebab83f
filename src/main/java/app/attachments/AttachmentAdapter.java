/*
 * Shows a list of attachment items (each a CustomGallery) in a RecyclerView, using one of three
 * row layouts picked by the first entry of layoutIds. The constructor, setItems and removeItem
 * rebuild a parallel pair of image lists (imageUrls and imageDetails), so a tapped image opens the
 * viewer at the matching index. bindItem fills each row with name, size, upload progress,
 * thumbnail or type icon, and the button handlers. itemClickListener sends a tap to an audio
 * viewer, a web URL, the image viewer or a file preview or download. Upload code reports back
 * through updateProgress, showRetry, updateItemName and onFileUpdated, which change the item and
 * then notify the adapter.
 */
package app.attachments;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.ContentPatterns;
import app.config.EditionChecks;
import app.config.PortalUrls;

import app.decor.FileUtils;

import app.model2.ItemState;

import app.attachment.CustomGallery;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.network3.ApiUrls;
import app.network3.DownloadHelper;
import app.network3.ImageGridBinder;
import app.network3.PulseApi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.commonUtils.PDFViewerActivity;
import com.zoho.zohopulse.files.ViewFilesInWebView;
import com.zoho.zohopulse.fileupload.photopicker.DonutProgress;
import com.zoho.zohopulse.main.profile.EditProfile;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.ImageViewer;
import com.zoho.zohopulse.volley.AppController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every element of items is cast to CustomGallery wherever it is read, so the list must hold only
 * that type. Permission requests, popups and viewers cast context to Activity, so the adapter
 * expects to live inside an Activity.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so removeItem and the update methods change the
     * caller's list too.
     */
    public ArrayList items = new ArrayList<>();
    ItemClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * File paths of the image items, in the same order as imageDetails, so indexOf on a path gives
     * the viewer start index.
     */
    public ArrayList imageUrls = new ArrayList<>();
    /**
     * One JSON entry per image item; it is passed as a string extra to ImageViewer.
     */
    public JSONArray imageDetails = new JSONArray();
    /**
     * Index 0 is the row layout resource that sets the view type; in an image-type row, the later
     * entries are drawable ids, each becoming one button.
     */
    private int[] layoutIds;
    private final int viewTypeFile = 0, viewTypeImage = 1, viewTypeAction = 2;
    /**
     * Passed to requestPermissions in the row download handler, so the grant result arrives in the
     * host Activity's permission callback under this code.
     */
    private int permissionRequestCode = 3;
    ItemActionListener itemActionListener;
    /**
     * Read only when building the download URL for a file that comes from a profile field.
     */
    String memberId;

    /**
     * Looks up only the views that belong to its view type's layout and leaves the rest null, so
     * bindItem must touch only the fields of the matching type.
     */
    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        LinearLayout imageRow;
        RelativeLayout rowLayout, contentLayout, thumbnailLayout;
        LinearLayout itemLayout, iconLayout;
        ConstraintLayout embedLayout;
        ImageView thumbnail, fileIcon;
        ImageView typeIcon, playIcon, optionsButton, retryButton, actionButton;
        CustomTextView nameText, sizeText, captionText;
        ProgressBar progressBar, loadingBar;
        DonutProgress donutProgress;

        public AttachmentViewHolder(View itemView, int viewType) {
            super(itemView);
            try {
                rootView = itemView;
                // Looked up for every type; bindItem uses it only for rows that are not action
                // rows.
                optionsButton = itemView.findViewById(ResourceIds2.optionsIcon);
                if (viewType == viewTypeFile) {
                    thumbnailLayout = itemView.findViewById(ResourceIds2.thumbnailLayout);
                    thumbnail = itemView.findViewById(ResourceIds2.thumbnailImage);
                    itemLayout = itemView.findViewById(ResourceIds2.attachmentItemLayout);
                    captionText = itemView.findViewById(ResourceIds2.captionText);
                    retryButton = itemView.findViewById(ResourceIds2.retryIcon);
                    nameText = itemView.findViewById((ResourceIds2.fileNameText));
                    sizeText = itemView.findViewById(ResourceIds2.fileSizeText);
                    progressBar = itemView.findViewById(ResourceIds2.progressBar);
                    donutProgress = itemView.findViewById(ResourceIds2.donutProgress);
                    playIcon = itemView.findViewById(ResourceIds2.playIcon);
                    fileIcon = itemView.findViewById(ResourceIds2.fileTypeIcon);
                    actionButton = itemView.findViewById(ResourceIds2.actionIcon);
                    contentLayout = itemView.findViewById(ResourceIds2.contentLayout);
                    iconLayout = itemView.findViewById(ResourceIds2.iconLayout);
                    // Hidden at creation; bindItem shows it again only for completed or failed
                    // items that are deletable.
                    retryButton.setVisibility(View.GONE);
                } else if (viewType == viewTypeImage) {
                    typeIcon = itemView.findViewById(ResourceIds2.typeIcon);
                    imageRow = (LinearLayout) itemView.findViewById(ResourceIds2.imageRow);
                    rowLayout = itemView.findViewById(ResourceIds2.rowLayout);
                    nameText = itemView.findViewById(ResourceIds2.fileNameText);
                    sizeText = itemView.findViewById(ResourceIds2.fileSizeText);
                } else if (viewType == viewTypeAction) {
                    embedLayout = itemView.findViewById(ResourceIds2.embedLayout);
                    typeIcon = itemView.findViewById(ResourceIds2.typeIcon);
                    nameText = itemView.findViewById((ResourceIds2.fileNameText));
                    // Middle ellipsis keeps both the start and the extension, e.g.
                    // "long_report_name.pdf" may show as "long_re…name.pdf".
                    nameText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    retryButton = itemView.findViewById(ResourceIds2.embedRetryIcon);
                    loadingBar = itemView.findViewById(ResourceIds2.loadingBar);
                }
            } catch (Exception e_1) {
                ExceptionLogger.logThrowable(e_1);
            }
        }
    }

    /**
     * Uses the file-row layout by default, so every row gets viewTypeFile.
     */
    public AttachmentAdapter(Context context, ArrayList items) {
        this(context, items, new int[] {ResIdsMain.attachmentListItem});
    }

    /**
     * layoutId must have at least one entry, because getItemViewType and onCreateViewHolder read
     * index 0.
     */
    public AttachmentAdapter(Context context, ArrayList items, int[] layoutId) {
        try {
            this.items = items;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.layoutIds = layoutId;
            // Runs after items and context are set, because building the image list reads both.
            rebuildImageList();
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
        }
    }

    // Collects the image items that are handed to the image viewer.
    private void rebuildImageList() {
        // Starts new lists so entries from an earlier item list do not remain. An item qualifies
        // if its content type contains "image" or matches ContentPatterns.imageExtensions; for
        // example "image/jpeg" qualifies. Each qualifying item adds its path to imageUrls and a
        // JSON entry at the same index in imageDetails.
        imageDetails = new JSONArray();
        imageUrls = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                try {
                    // Items with a null content type are skipped and never reach the viewer list.
                    if (((CustomGallery) items.get(i)).getContentType() != null && (((CustomGallery) items.get(i)).getContentType().contains("image") ||
                            AppUtils.containsIgnoreCase(ContentPatterns.imageExtensions, ((CustomGallery) items.get(i)).getContentType()))) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("url", ((CustomGallery) items.get(i)).getFilePath());
                        jsonObject.put("contentType", ((CustomGallery) items.get(i)).getContentType());
                        jsonObject.put("isFromLocal", ((CustomGallery) items.get(i)).isFromLocal());
                        jsonObject.put("name", ((CustomGallery) items.get(i)).getFileName());
                        imageUrls.add(((CustomGallery) items.get(i)).getFilePath());
                        if (((CustomGallery) items.get(i)).isFromProfileField()) {
                            // The flag is stored under this key with the file name as its value,
                            // not a boolean.
                            jsonObject.put("isFromProfileField", ((CustomGallery) items.get(i)).getFileName());
                        }
                        if (!TextUtils2.isBlank(((CustomGallery) items.get(i)).getFileId())) {
                            // When the host is EditProfile, entries carry no fileId, so the viewer
                            // gets only url, contentType, isFromLocal and name.
                            if (!(context instanceof EditProfile)) {
                                jsonObject.put("fileId", ((CustomGallery) items.get(i)).getFileId());
                            }
                        }
                        imageDetails.put(jsonObject);
                    }
                }catch (Exception e_1){
                    ExceptionLogger.logThrowable(e_1);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // The type depends only on layoutIds[0], so every position in one adapter gets the
            // same type. A layout other than the two named ones falls through to the RecyclerView
            // default of 0, which equals viewTypeFile.
            if (layoutIds[0] == ResIdsMain.attachmentListItem) {
                return viewTypeFile;
            }else if (layoutIds[0] == ResIdsMain.attachmentListItem) {
                return viewTypeImage;
            }else if (layoutIds[0] == ResIdsMain.attachmentEmbedItem) {
                return viewTypeAction;
            }
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
        }
        return super.getItemViewType(position);
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Always inflates layoutIds[0]; the holder then looks up the views for the type passed
            // in.
            View view = inflater.inflate(layoutIds[0], parent, false);
            return new AttachmentViewHolder(view, viewType);
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        // All binding work is in bindItem, which is public so a caller can rebind a holder
        // directly.
        bindItem(holder, position);
    }

    /**
     * Binds in a fixed order: outer margins for non-action rows, then the name, then the
     * type-specific views, then the options button.
     */
    public void bindItem(AttachmentViewHolder holder, final int position) {
        try {
            // The first item gets no start margin and the last item gets no end margin, so the row
            // edges line up with the list edges. With three items, position 0 gets margins
            // (0,4,4,4)dp, position 2 gets (4,4,0,4)dp, and position 1 is left as it is.
            if (getItemViewType(position) != viewTypeAction) {
                RelativeLayout.LayoutParams itemLayoutParams = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
                if (position == 0) {
                    itemLayoutParams.setMargins(0, SnackbarHelper.dpToPx(context, 4), SnackbarHelper.dpToPx(context, 4), SnackbarHelper.dpToPx(context, 4));
                    itemLayoutParams.setMarginStart(0);
                    itemLayoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 4));
                }
                else if (position == getItemCount() - 1) {
                    itemLayoutParams.setMargins(SnackbarHelper.dpToPx(context, 4), SnackbarHelper.dpToPx(context, 4), 0, SnackbarHelper.dpToPx(context, 4));
                    itemLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 4));
                    itemLayoutParams.setMarginEnd(0);
                }
                holder.itemLayout.setLayoutParams(itemLayoutParams);
            }
            // A blank file name hides the name text instead of showing an empty line.
            if (!TextUtils2.isBlank(((CustomGallery) items.get(position)).getFileName())) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(((CustomGallery) items.get(position)).getFileName());
            }
            else {
                holder.nameText.setVisibility(View.GONE);
            }
            if (getItemViewType(position) == viewTypeAction) {
                // The holder is stored as a tag so the shared itemClickListener can find the
                // tapped position from the view alone.
                holder.embedLayout.setVisibility(View.VISIBLE);
                holder.embedLayout.setTag(ResourceIds2.viewHolderTag, holder);
                holder.embedLayout.setOnClickListener(itemClickListener);
                int res = AppUtils.getFileType(((CustomGallery) items.get(position)).getFileName(), ((CustomGallery) items.get(position)).getContentType());
                holder.typeIcon.setImageResource(res);
                // A null completion flag counts as still uploading, so the loading bar stays
                // visible with the stored progress.
                if (((CustomGallery) items.get(position)).isUploadCompleted() != null &&
                        ((CustomGallery) items.get(position)).isUploadCompleted()) {
                    holder.loadingBar.setVisibility(View.GONE);
                }
                else {
                    holder.loadingBar.setProgress(((CustomGallery) items.get(position)).getProgress());
                    holder.loadingBar.setVisibility(View.VISIBLE);
                }
                // A tap on this button goes to onImageButtonClick, which passes the item and its
                // trimmed file id to clickListener.
                if (((CustomGallery) items.get(position)).isDeletable() != null &&
                        ((CustomGallery) items.get(position)).isDeletable()) {
                    holder.retryButton.setVisibility(View.VISIBLE);
                }
                else {
                    holder.retryButton.setVisibility(View.GONE);
                }
                holder.retryButton.setOnClickListener(v -> onImageButtonClick(holder, v));
            }
            else {
                // The size text shows only when the size is not blank and is not the string "-1".
                if (!TextUtils2.isBlank(((CustomGallery) items.get(position)).getFileSize()) && !((CustomGallery) items.get(position)).getFileSize().equalsIgnoreCase("-1")) {
                    holder.sizeText.setVisibility(View.VISIBLE);
                    holder.sizeText.setText(((CustomGallery) items.get(position)).getFileSize());
                }
                else {
                    holder.sizeText.setVisibility(View.GONE);
                }
                if (getItemViewType(position) == viewTypeFile) {
                    // The donut shows the stored progress by default and is hidden further down
                    // once the upload is complete.
                    holder.donutProgress.setVisibility(View.VISIBLE);
                    holder.donutProgress.setProgress(((CustomGallery) items.get(position)).getProgress());
                    holder.retryButton.setVisibility(View.GONE);
                    // A null completion flag counts as not completed.
                    if (((CustomGallery) items.get(position)).isUploadCompleted() != null &&
                            ((CustomGallery) items.get(position)).isUploadCompleted()) {
                        holder.donutProgress.setVisibility(View.GONE);
                        if (((CustomGallery) items.get(position)).isDeletable()) {
                            holder.retryButton.setVisibility(View.VISIBLE);
                        }
                    }
                    // The type icon is worked out up front; it is used when no thumbnail can be
                    // shown.
                    int res = AppUtils.getFileType(((CustomGallery) items.get(position)).getFileName(), ((CustomGallery) items.get(position)).getContentType());
                    // If the content type is blank, neither branch runs, so the thumbnail and icon
                    // views keep whatever state they already had.
                    if (!TextUtils2.isBlank(((CustomGallery) items.get(position)).getContentType())) {
                        // Treated as an image when the content type contains "image" or is exactly
                        // "jpg", "png" or "jpeg".
                        if (((CustomGallery) items.get(position)).getContentType().contains("image") || ((CustomGallery) items.get(position)).getContentType().equals("jpg") ||
                                ((CustomGallery) items.get(position)).getContentType().equals("png") || ((CustomGallery) items.get(position)).getContentType().equals("jpeg")) {
                            holder.thumbnail.setVisibility(View.VISIBLE);
                            holder.fileIcon.setVisibility(View.GONE);
                            // Without a file path there is nothing to load, so the type icon is
                            // shown instead of the thumbnail.
                            if (!TextUtils.isEmpty(((CustomGallery) items.get(position)).getFilePath())) {
                                holder.iconLayout.setVisibility(View.GONE);
                                // GIFs go through loadImageOrBitmap; other images go through
                                // loadImageSmart with 1024 and 768 as the size arguments.
                                if (((CustomGallery) items.get(position)).getContentType().contains("gif")) {
                                    // Below Android 11 the path is loaded directly with a file
                                    // scheme added. From Android 11 on, only paths containing
                                    // nativeApiUrl are loaded as they are; any other path is first
                                    // resolved from its Uri with FileUtils.getFilePath, and a null
                                    // result leaves the thumbnail unloaded.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        PulseApi.loadImageOrBitmap(AppUtils.addFileScheme(((CustomGallery) items.get(position)).getFilePath()), holder.thumbnail, -1, -1, true);
                                    }
                                    else {
                                        if (((CustomGallery) items.get(position)).getFilePath().contains(PortalUrls.nativeApiUrl)) {
                                            PulseApi.loadImageOrBitmap(AppUtils.addFileScheme(((CustomGallery) items.get(position)).getFilePath()), holder.thumbnail, -1, -1, true);
                                        }
                                        else {
                                            String filePath = FileUtils.getFilePath(context, Uri.parse(((CustomGallery) items.get(position)).getFilePath()));
                                            if (filePath != null) {
                                                PulseApi.loadImageOrBitmap(filePath, holder.thumbnail, -1, -1, true);
                                            }
                                        }
                                    }
                                }
                                else {
                                    // The scheme-prefixed uri is also what isCustomFieldFileUrl
                                    // checks, even in the branch that loads the resolved filePath.
                                    String uri = AppUtils.addFileScheme(((CustomGallery) items.get(position)).getFilePath());
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                        PulseApi.loadImageSmart(uri, holder.thumbnail, -1, -1, 1024, 768, false, null, AppUtils.isCustomFieldFileUrl(uri));
                                    }
                                    else {
                                        if (((CustomGallery) items.get(position)).getFilePath().contains(PortalUrls.nativeApiUrl)) {
                                            PulseApi.loadImageSmart(uri, holder.thumbnail, -1, -1, 1024, 768, false, null, AppUtils.isCustomFieldFileUrl(uri));
                                        }
                                        else {
                                            String filePath = FileUtils.getFilePath(context, Uri.parse(((CustomGallery) items.get(position)).getFilePath()));
                                            if (filePath != null) {
                                                PulseApi.loadImageSmart(filePath, holder.thumbnail, -1, -1, 1024, 768, false, null, AppUtils.isCustomFieldFileUrl(uri));
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                holder.iconLayout.setVisibility(View.VISIBLE);
                                holder.thumbnail.setVisibility(View.GONE);
                                holder.fileIcon.setVisibility(View.VISIBLE);
                                holder.fileIcon.setImageResource(res);
                            }
                        }
                        else {
                            holder.iconLayout.setVisibility(View.VISIBLE);
                            holder.thumbnail.setVisibility(View.GONE);
                            holder.fileIcon.setVisibility(View.VISIBLE);
                            holder.fileIcon.setImageResource(res);
                        }
                    }
                    // A failed upload hides the progress and shows actionButton; deletable items
                    // also get the retry button.
                    if (((CustomGallery) items.get(position)).isUploadFailed()) {
                        holder.donutProgress.setVisibility(View.GONE);
                        holder.actionButton.setVisibility(View.VISIBLE);
                        if (((CustomGallery) items.get(position)).isDeletable()) {
                            holder.retryButton.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        holder.actionButton.setVisibility(View.GONE);
                    }
                    // actionButton calls onRetryButtonClick, which reports the upload id to
                    // itemActionListener; retryButton calls onActionButtonClick, which reports the
                    // file id to clickListener.
                    holder.actionButton.setOnClickListener(v -> onRetryButtonClick(holder, v));
                    holder.retryButton.setOnClickListener(v -> onActionButtonClick(holder, v));
                    // Tagging all three clickable views with the holder lets itemClickListener
                    // find the position whichever one is tapped.
                    holder.rootView.setTag(ResourceIds2.viewHolderTag, holder);
                    holder.thumbnail.setTag(ResourceIds2.viewHolderTag, holder);
                    holder.fileIcon.setTag(ResourceIds2.viewHolderTag, holder);
                    holder.rootView.setOnClickListener(itemClickListener);
                    holder.thumbnail.setOnClickListener(itemClickListener);
                    holder.fileIcon.setOnClickListener(itemClickListener);
                }
                else if (getItemViewType(position) == viewTypeImage) {
                    // Holders are recycled, so buttons added in an earlier binding are removed
                    // before this row's buttons are added.
                    holder.imageRow.removeAllViews();
                    for (int i = 1; i < layoutIds.length; i++) {
                        ImageView btn = null;
                        // layoutIds starts at 1 because index 0 holds the row layout. The download
                        // branch runs when its icon is tapped.
                        holder.imageRow.setVisibility(View.VISIBLE);
                        // Each button gets a 16dp start margin and no end margin, so the buttons
                        // sit in a row with gaps between them.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(SnackbarHelper.dpToPx(context, 16), 0,0, 0);
                        params.setMarginStart(SnackbarHelper.dpToPx(context,16));
                        params.setMarginEnd(0);
                        btn = new ImageView(context);
                        btn.setLayoutParams(params);
                        btn.setImageResource(layoutIds[i]);
                        // The inactive icon gets an empty listener, which makes it clickable but
                        // does nothing when tapped.
                        if (layoutIds[i] == DrawableIds.inactiveActionIcon) {
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        else if (layoutIds[i] == DrawableIds.downloadActionIcon) {
                            // The listener captures the position it was bound at, and reads the
                            // item at that position when tapped.
                            btn.setOnClickListener(v -> {
                                try {
                                    // Below Android 13 this needs read-storage permission. It requests the
                                    // permission with permissionRequestCode, so the result is delivered to
                                    // the Activity. A context that is not an Activity throws at the cast,
                                    // and the catch logs it.
                                    if (!EditionChecks.isAndroid13OrLater()) {
                                        // Only read permission is checked here; the options-popup
                                        // download checks both read and write.
                                        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                            new DownloadHelper().downloadFile(((CustomGallery) items.get(position)).getFileId(), ((CustomGallery) items.get(position)).getFilePath(), context, ((CustomGallery) items.get(position)).getFileName());
                                        }
                                        else {
                                            // The rationale toast appears only when the system
                                            // says one should be shown; the permission request is
                                            // made either way, and the download does not start in
                                            // this tap.
                                            if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.storagePermissionRationale));
                                            }
                                            ((Activity) context).requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                                        }
                                    }
                                    else {
                                        new DownloadHelper().downloadFile(((CustomGallery) items.get(position)).getFileId(), ((CustomGallery) items.get(position)).getFilePath(), context, ((CustomGallery) items.get(position)).getFileName());
                                    }
                                } catch (Exception e_1) {
                                    ExceptionLogger.logThrowable(e_1);
                                }
                            });
                        }
                        holder.imageRow.addView(btn);
                    }
                }
                else if (getItemViewType(position) == viewTypeAction) {
                    for (int i = 0; i < layoutIds.length; i++) {
                        ImageView btn = null;
                        holder.embedLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(SnackbarHelper.dpToPx(context, 16), 0, 0, 0);
                        params.setMarginStart(SnackbarHelper.dpToPx(context, 16));
                        params.setMarginEnd(0);
                        holder.embedLayout.setTag(ResourceIds2.viewHolderTag, holder);
                        holder.embedLayout.setOnClickListener(itemClickListener);
                        btn = new ImageView(context);
                        btn.setLayoutParams(params);
                        btn.setImageResource(layoutIds[i]);
                        if (layoutIds[i] == DrawableIds.inactiveActionIcon) {
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {}
                            });
                        }
                        else if (layoutIds[i] == DrawableIds.downloadActionIcon) {
                            if (!EditionChecks.isAndroid13OrLater()) {
                                if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    new DownloadHelper().downloadFile(((CustomGallery) items.get(position)).getFileId(), ((CustomGallery) items.get(position)).getFilePath(), context, ((CustomGallery) items.get(position)).getFileName());
                                }
                                else {
                                    if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.storagePermissionRationale));
                                    }
                                    ((Activity) context).requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                                }
                            }
                            else {
                                new DownloadHelper().downloadFile(((CustomGallery) items.get(position)).getFileId(), ((CustomGallery) items.get(position)).getFilePath(), context, ((CustomGallery) items.get(position)).getFileName());
                            }
                        }
                    }
                }
                // The options button shows only for items whose source is FILES_TAB or the other
                // recognized source tag, and whose content type is not "folder". Those are also
                // the items that itemClickListener opens by web URL.
                if (TextUtils2.isBlank(((CustomGallery) items.get(holder.getBindingAdapterPosition())).getSource()) || (!((CustomGallery) items.get(holder.getBindingAdapterPosition())).getSource().equalsIgnoreCase("FILES_TAB") && !((CustomGallery) items.get(holder.getBindingAdapterPosition())).getSource().equalsIgnoreCase("ZOHO_WORKDRIVE")) || ((CustomGallery) items.get(holder.getBindingAdapterPosition())).getContentType().equalsIgnoreCase("folder")) {
                    holder.optionsButton.setVisibility(View.GONE);
                }
                else {
                    holder.optionsButton.setVisibility(View.VISIBLE);
                }
                // The adapter position is saved as a tag; onPopupItemClick reads it back with
                // toString and parseInt to find the item.
                holder.optionsButton.setTag(holder.getBindingAdapterPosition());
                holder.optionsButton.setOnClickListener(v -> showOptionsPopup(v));
            }
        } catch (Exception e_1) {
            // Any failure during binding is logged, and the row keeps whatever was set before the
            // failure.
            ExceptionLogger.logThrowable(e_1);
        }
    }

    /**
     * The popup has a single entry, the localized download label. The anchor view's context is
     * cast to Activity to show it.
     */
    private void showOptionsPopup(View view) {
        LayoutInflater inflater = (LayoutInflater)view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View popupView = inflater.inflate(ResIdsMain.popupListLayout, null, false);
            PopupWindow popupWindow = UiHelper.createPopupWindow(view.getContext(), popupView);
            List dataSource = new ArrayList();
            // The listener keeps the label list, the anchor and the popup, so the click handler
            // can match the label, find the item from the anchor's tag and dismiss the popup.
            AdapterView.OnItemClickListener itemClickListener = (parent, clickedView, position, id) ->
                    onPopupItemClick(dataSource, view, popupWindow, parent, clickedView, position, id);
            dataSource.add(new AppUtils().localizeModuleNames(view.getContext(), ResourceIds.downloadLabel));
            UiHelper.showListPopup((Activity) view.getContext(), view, popupWindow, popupView, dataSource, view, itemClickListener, true);
        }
    }

    private void onPopupItemClick(List dataSource, View view, PopupWindow popupWindow, AdapterView<?> parent, View clickedView, int position, long id) {
        // The clicked label is compared with a fresh localization of the download label, so only
        // that entry starts a download.
        if (((String)dataSource.get(position)).equals(new AppUtils().localizeModuleNames(clickedView.getContext(), ResourceIds.downloadLabel))) {
            try {
                CustomGallery recu = (CustomGallery) items.get(Integer.parseInt(view.getTag().toString()));
                String fileId = "";
                String videoId = "";
                String test = recu.getFileName();
                // If the item has a web URL, its download URL is used directly and fileId stays
                // "". Otherwise the URL is built from the current user id as scope and the item's
                // file id.
                if (recu.getWebUrl() != null) {
                     videoId = recu.getDownloadUrl();
                }
                else {
                    fileId = recu.getFileId();
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId()); //No I18N
                    bundle.putBoolean("isComment", false); //No I18N
                    bundle.putString("fileId", fileId); //No I18N
                    videoId = ApiUrls.instance.downloadFileUrl(bundle);
                }
                // Below Android 13 both read and write permission must be granted. Otherwise both
                // are requested with code 3, the same value as permissionRequestCode, and the
                // toast shows only when a rationale is due for both.
                if (!EditionChecks.isAndroid13OrLater()) {
                    if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        new DownloadHelper().downloadFile(fileId, videoId, context, test);
                    }
                    else {
                        if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                ((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, ResourceIds.storagePermissionRationale));
                        }
                         ((Activity) context).requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    }
                }
                else {
                    new DownloadHelper().downloadFile(fileId, videoId, context, test);
                }
                // The popup closes after the download starts or permission is requested; if an
                // exception is thrown it stays open.
                popupWindow.dismiss();
            }catch (Exception e_1){
                ExceptionLogger.logThrowable(e_1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        try {
            if (items != null) {
                return items.size();
            }
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
        }
        return 0;
    }

    /**
     * Swaps in the caller's list and rebuilds the image lists, but does not notify the
     * RecyclerView, so rows on screen change only after a notify call.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        rebuildImageList();
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Called with the item, its trimmed file id and its adapter position.
     */
    public interface ItemClickListener {
        void onFileIdClick(CustomGallery item, String fileId, int position);
    }

    /**
     * The image lists are rebuilt before the notify call, so viewer indices match the shortened
     * list. An out-of-range position throws, is logged, and nothing is notified.
     */
    public void removeItem(int position) {
        try {
            items.remove(position);
            rebuildImageList();
            notifyItemRemoved(position);
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
        }
    }

    /**
     * A position of -1 is ignored. The progress is stored on the item and read by bindItem for the
     * donut or loading bar; notifyDataSetChanged rebinds every row on each update.
     */
    public void updateProgress(int progress, int position) {
        if (position != -1) {
            try {
                ((CustomGallery) items.get(position)).setProgress(progress);
                notifyDataSetChanged();
            }
            catch (Exception e_1) {
                ExceptionLogger.logThrowable(e_1);
            }
        }
    }

    /**
     * Marks the item as failed with status "Retry"; the rebind then shows actionButton and hides
     * the donut progress. A position of -1 is ignored.
     */
    public void showRetry(int position) {
        if (position != -1) {
            try {
                ((CustomGallery) items.get(position)).setStatus("Retry"); //No I18N
                ((CustomGallery) items.get(position)).setUploadFailed(true);
                notifyItemChanged(position);
            }
            catch (Exception e_1) {
                ExceptionLogger.logThrowable(e_1);
            }
        }
    }

    /**
     * The cleaned string is stored as the item's file id, not its name; all square brackets are
     * removed, so "[12345]" becomes "12345".
     */
    public void updateItemName(int position, String fileName) {
        if (position != -1) {
            try {
                if (fileName.contains("[")) { //No I18N
                    fileName = fileName.replace("[", "");
                }
                if (fileName.contains("]")) { //No I18N
                    fileName = fileName.replace("]", "");
                }
                ((CustomGallery) items.get(position)).setFileId(fileName);
                // The item counts as local when its path does not start with nativeApiUrl; a blank
                // path counts as not local. Marking it complete makes the rebind hide the progress
                // views.
                if (!TextUtils2.isBlank(((CustomGallery) items.get(position)).getFilePath())) {
                    ((CustomGallery) items.get(position)).setFromLocal(!((CustomGallery) items.get(position)).getFilePath().startsWith(PortalUrls.nativeApiUrl));
                }
                else {
                    ((CustomGallery) items.get(position)).setFromLocal(false);
                }
                ((CustomGallery) items.get(position)).setUploadCompleted(true);
                notifyItemChanged(position);
            }
            catch (Exception e_1) {
                ExceptionLogger.logThrowable(e_1);
            }
        }
    }

    /**
     * Does the same local-flag and completion update as updateItemName but leaves the file id
     * unchanged.
     */
    public void onFileUpdated(int position, String fileId) {
        if (position != -1) {
            try {
                if (!TextUtils2.isBlank(((CustomGallery) items.get(position)).getFilePath())) {
                    ((CustomGallery) items.get(position)).setFromLocal(!((CustomGallery) items.get(position)).getFilePath().startsWith(PortalUrls.nativeApiUrl));
                }
                else {
                    ((CustomGallery) items.get(position)).setFromLocal(false);
                }
                ((CustomGallery) items.get(position)).setUploadCompleted(true);
                notifyItemChanged(position);
            }
            catch (Exception e_1) {
                ExceptionLogger.logThrowable(e_1);
            }
        }
    }

    // Opens the tapped attachment; the holder is stored as a view tag.
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (view.getTag(ResourceIds2.viewHolderTag) instanceof AttachmentViewHolder) {
                    // The position comes from the holder stored as a tag; a position of -1 makes
                    // items.get throw, and the outer catch logs it.
                    int position = ((AttachmentViewHolder) view.getTag(ResourceIds2.viewHolderTag)).getAbsoluteAdapterPosition();
                    if (items.get(position) != null && ((CustomGallery) items.get(position)).isAudio()) {
                        // Audio opens as a one-entry viewer list at index 0. Uploaded audio
                        // carries its file id; otherwise the entry is marked "locallySaved" with
                        // its path, and a temp id adds isTemp.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("name", ((CustomGallery) items.get(position)).getFileName());
                            if (!TextUtils.isEmpty(((CustomGallery) items.get(position)).getFileId())) {
                                jsonObject.put("fileId", ((CustomGallery) items.get(position)).getFileId());
                            }
                            else {
                                jsonObject.put("isfrom", "locallySaved");
                                jsonObject.put("filePath", ((CustomGallery) items.get(position)).getFilePath());
                            }
                            if (!TextUtils.isEmpty(((CustomGallery) items.get(position)).getTempId())) {
                                jsonObject.put("isTemp", true);
                            }
                            jsonObject.put("contentType", "audio");
                            jsonObject.put("type", "audioEmbed");
                            new ImageGridBinder((Activity) context, false).openImageViewer(new JSONArray().put(jsonObject), 0, null, true);
                        } catch (JSONException e2) {
                            ExceptionLogger.logThrowable(e2);
                        }
                    }
                    else if (!TextUtils2.isBlank(((CustomGallery) items.get(position)).getSource()) && (((CustomGallery) items.get(position)).getSource().equalsIgnoreCase("FILES_TAB") || ((CustomGallery) items.get(position)).getSource().equalsIgnoreCase("ZOHO_WORKDRIVE"))) {
                        // External-source items open their web URL in whichever app handles
                        // ACTION_VIEW.
                        Uri uri = Uri.parse(((CustomGallery) items.get(position)).getWebUrl());
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    else if (!((CustomGallery) items.get(position)).isClickDisabled()) {
                        // Paths that do not start with connectUrl or extraUrl are handled here by
                        // MIME type from the path; paths that start with either go to the else
                        // branch, which uses the content type and download URLs.
                        if (!((CustomGallery) items.get(position)).getFilePath().startsWith(PortalUrls.connectUrl) &&
                                !((CustomGallery) items.get(position)).getFilePath().startsWith(PortalUrls.extraUrl)) {
                            String mimeType = AppUtils.getMimeType(((CustomGallery) items.get(position)).getFilePath(), context);
                            // The viewer starts at this path's index in imageUrls, or at 0 if the
                            // path was not collected, for example because its content type was
                            // null.
                            if (mimeType.contains("image")) {
                                int indexValue = 0;
                                if (imageUrls != null && imageUrls.contains(((CustomGallery) items.get(position)).getFilePath())) {
                                    indexValue = imageUrls.indexOf(((CustomGallery) items.get(position)).getFilePath());
                                }
                                openImageViewer(imageDetails, indexValue);
                            }
                            else {
                                // projectId holds the file name and fileId holds the file path
                                // here. The board name is the content-type subtype, e.g.
                                // "application/pdf" gives "pdf"; with no subtype, the full content
                                // type is used as both path and board name.
                                ItemState modules = new ItemState(null);
                                modules.setCustomFields(((CustomGallery) items.get(position)).getCustomFields());
                                String projectId = ((CustomGallery) items.get(position)).getFileName(), projectName = getSubtype(((CustomGallery) items.get(position)).getContentType()), fileId = ((CustomGallery) items.get(position)).getFilePath();
                                modules.setTitle(fileId);
                                modules.setBoardId(projectId);
                                if (!TextUtils2.isBlank(projectName)) {
                                    modules.setBoardName(projectName);
                                }
                                else {
                                    modules.setPath(((CustomGallery) items.get(position)).getContentType());
                                    modules.setBoardName(((CustomGallery) items.get(position)).getContentType());
                                }
                                Intent intent = null;
                                // Sent by modules.getExtension(): documents, word files or file
                                // type "writer" open in PDFViewerActivity; video and audio open a
                                // preview; code files open in ViewFilesInWebView; anything else
                                // goes to AppUtils.openFile.
                                if (AppUtils.containsIgnoreCase(ContentPatterns.documentExtensions, modules.getExtension()) || AppUtils.matchesPathSegment(ContentPatterns.documentExtensions, modules.getExtension())
                                        || AppUtils.containsIgnoreCase(ContentPatterns.wordExtensions, modules.getExtension()) || modules.getFileType().equalsIgnoreCase("writer")) {
                                    intent = new Intent(context, PDFViewerActivity.class);
                                    intent.putExtra("fileModel", modules);
                                    context.startActivity(intent);
                                }
                                else if (AppUtils.containsIgnoreCase(ContentPatterns.videoExtensions, modules.getExtension()) || AppUtils.containsIgnoreCase(ContentPatterns.audioExtensions, modules.getExtension())) {
                                    AppUtils.openImagePreview(modules, context, true);
                                }
                                else if (AppUtils.containsIgnoreCase(ContentPatterns.codeExtensions, modules.getExtension()) || AppUtils.matchesPathSegment(ContentPatterns.codeExtensions, modules.getExtension())) {
                                    intent = new Intent(context, ViewFilesInWebView.class);
                                    intent.putExtra("fileModel", modules);
                                    context.startActivity(intent);
                                }
                                else {
                                    AppUtils.openFile(context, modules.getLocalPath(), modules.getFileType());
                                }
                            }
                        }
                        else {
                            // Remote path: external sources still open by web URL; otherwise the
                            // content type, not the MIME type from the path, decides whether the
                            // image viewer opens.
                            if (!TextUtils2.isBlank(((CustomGallery) items.get(position)).getSource()) && (((CustomGallery) items.get(position)).getSource().equalsIgnoreCase("FILES_TAB") || ((CustomGallery) items.get(position)).getSource().equalsIgnoreCase("ZOHO_WORKDRIVE"))) {
                                Uri uri = Uri.parse(((CustomGallery) items.get(position)).getWebUrl());
                                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            }
                            else if (((CustomGallery) items.get(position)).getContentType() != null && ((CustomGallery) items.get(position)).getContentType().contains("image")) {
                                int indexValue = 0;
                                // A negative indexOf result means the path was not collected, so
                                // the viewer starts at 0.
                                if (imageUrls != null && imageUrls.indexOf(((CustomGallery) items.get(position)).getFilePath()) >= 0) {
                                    indexValue = imageUrls.indexOf(((CustomGallery) items.get(position)).getFilePath());
                                }
                                openImageViewer(imageDetails, indexValue);
                            }
                            else {
                                ItemState modules = new ItemState(null);
                                modules.setCustomFields(((CustomGallery) items.get(position)).getCustomFields());
                                String fileId = ((CustomGallery) items.get(position)).getFileId();
                                String projectId = ((CustomGallery) items.get(position)).getFileName(), projectName = getSubtype(((CustomGallery) items.get(position)).getContentType());
                                // A file that was downloaded before opens from disk and returns
                                // early; if the lookup gives an empty name, it falls through to
                                // the remote preview.
                                if (AppUtils.isFileDownloaded(fileId, context)) {
                                    String fileName = AppUtils.findDownloadedFile(fileId, context);
                                    if (!TextUtils.isEmpty(fileName)) {
                                        File downloadedFile = new File(fileName);
                                        AppUtils.openDownloadedFile(downloadedFile, context);
                                        return;
                                    }
                                }
                                String fileUrl = "";
                                Bundle bundle = new Bundle();
                                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId()); //No I18N
                                // The URL is chosen in this order: an item with custom fields uses
                                // its own download URL; a profile-field item uses the custom-field
                                // URL with its file id as fieldId plus memberId; any other item
                                // uses the standard download URL. All of them carry the current
                                // user id as scopeID.
                                if (((CustomGallery) items.get(position)).getCustomFields() != null && ((CustomGallery) items.get(position)).getCustomFields().size() > 0) {
                                    fileUrl = ((CustomGallery) items.get(position)).getDownloadUrl();
                                }
                                else if (((CustomGallery) items.get(position)).isFromProfileField()) {
                                    bundle.putString("fieldId", ((CustomGallery) items.get(position)).getFileId());
                                    bundle.putString("memberId", memberId);
                                    fileUrl = ApiUrls.instance.downloadCustomFieldFileUrl(bundle);
                                }
                                else {
                                    bundle.putString("fileId", fileId);
                                    bundle.putBoolean("isComment", false);
                                    fileUrl = ApiUrls.instance.downloadFileUrl(bundle);
                                }
                                // The preview model carries the file id, the URL, the file name
                                // and the content-type subtype into AppUtils.previewFile.
                                modules.setProjectName(fileId);
                                modules.setStatus(fileUrl);
                                modules.setBoardId(projectId);
                                modules.setBoardName(projectName);
                                AppUtils.previewFile(modules, context);
                            }
                        }
                    }
                }
            }catch (Exception e_1){
                ExceptionLogger.logThrowable(e_1);
            }
        }
    };

    /**
     * The array goes across as a JSON string with the start index. The transition animation runs
     * only when context is an Activity, since only an Activity has overridePendingTransition.
     */
    public void openImageViewer(JSONArray imageDetails, int positionClicked) {
        try {
            Intent i = new Intent(context, ImageViewer.class);
            i.putExtra("imgDetailList", imageDetails.toString()); //No I18N
            i.putExtra("positionclicked", positionClicked); //No I18N
            context.startActivity(i);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(DimenIds.transitionAnim, DimenIds.transitionAnim);
            }
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
        }
    }

    /**
     * Returns the part after the first slash: "image/png" gives "png", "a/b/c" gives "b", while
     * "pdf" and null both give "".
     */
    private String getSubtype(String contentType) {
        if (contentType == null) {
            return "";
        }
        String[] contentTypeValues = contentType.split("/");
        if (contentTypeValues.length > 1) {
            return contentTypeValues[1];
        }
        return "";
    }

    /**
     * Uses the holder's binding position; a null clickListener or null file id throws and is
     * logged.
     */
    private void onImageButtonClick(AttachmentAdapter.AttachmentViewHolder holder, View v) {
        try {
            clickListener.onFileIdClick(((CustomGallery) items.get(holder.getBindingAdapterPosition())), ((CustomGallery) items.get(holder.getBindingAdapterPosition())).getFileId().trim(), holder.getBindingAdapterPosition());
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
        }
    }

    /**
     * Checks the layout position against the list size. The upload id is parsed as a long and cast
     * to int, so values outside int range wrap, e.g. "4294967297" becomes 1. The item, this id and
     * the layout position fill onItemAction's three parameters in that order.
     */
    private void onRetryButtonClick(AttachmentAdapter.AttachmentViewHolder holder, View v) {
        try {
            if (items.size() > holder.getLayoutPosition()) {
                itemActionListener.onItemAction(((CustomGallery) items.get(holder.getLayoutPosition())), (int) Long.parseLong(((CustomGallery) items.get(holder.getLayoutPosition())).getUploadId().trim()), holder.getLayoutPosition());
            }
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
        }
    }

    /**
     * Like onImageButtonClick, but uses the layout position and skips the call when it is past the
     * end of the list.
     */
    private void onActionButtonClick(AttachmentAdapter.AttachmentViewHolder holder, View v) {
        try {
            if (items.size() > holder.getLayoutPosition()) {
                clickListener.onFileIdClick(((CustomGallery) items.get(holder.getLayoutPosition())), ((CustomGallery) items.get(holder.getLayoutPosition())).getFileId().trim(), holder.getLayoutPosition());
            }
        }catch (Exception e_1){
            ExceptionLogger.logThrowable(e_1);
        }
    }

    /**
     * Must be set before a failed row's action button is tapped; otherwise the call throws and is
     * logged.
     */
    public void setItemActionListener(ItemActionListener listener) {
        itemActionListener = listener;
    }

    /**
     * Receives the item, its parsed upload id and its layout position, in that order.
     */
    public interface ItemActionListener {
        void onItemAction(CustomGallery itemId, int position, int clicktype);
    }

    /**
     * Must be set before the retry or embed buttons are tapped; otherwise the call throws and is
     * logged.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}

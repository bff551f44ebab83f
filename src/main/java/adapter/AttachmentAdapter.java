/*
 * Shows a grid of picker tiles (camera, gallery, file) followed by thumbnails of the paths in
 * `paths`. It turns whatever the user picks into CustomGallery rows shown by a separate
 * FileListAdapter, and uploads each row on its own thread through FileUploader. Control runs from
 * a tile click through a permission check to an activity launch, and from the host's result back
 * into handleCameraResult, handleGalleryResult, handlePickResult or addUris. Picked URIs pass
 * through addSelectedUri into the parallel selectedFiles/selectedUris lists, and
 * commitSelectedFiles validates them, builds the rows and calls startUpload. UploadTask and
 * UploadListener then carry the results back onto the UI thread, where rows are updated, retried
 * and collected into uploadIds. Deletion runs through onFileIdClick, deleteAttachment and
 * removeAttachment, which also records removed ids; most paths cast `context` to Activity, so the
 * host must be one.
 */
package adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import applock.AppLockPrefs;
import attachments.AttachmentDeleteListener;
import attachments.FileListAdapter;
import app.attachments.FileUploader;
import auth.AuthManager;
import app.callback.AuthCallback;
import callbacks.DialogCallback;
import callbacks.DialogHelper;
import callbacks.GalleryCallback;
import callbacks.ResponseCallback2;
import app.config.DeviceInfo;
import app.config.PortalUrls;
import app.customfields.CustomFieldsModel;
import app.customfields.FieldActionListener;
import app.decor.FileUtils;
import files.MediaTypes;
import app.attachment.CustomGallery;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import network.ImageLoader;
import com.zoho.zohopulse.R;
import app.restrictions.AppRestrictions;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;

import com.zoho.zohopulse.files.comment.CommentActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.groups.create.CreateGroupActivity;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.main.profile.EditProfile;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentAdapter extends RecyclerView.Adapter implements FileListAdapter.ItemClickListener, FileListAdapter.ItemActionListener, GalleryCallback {
    /**
     * Passed to FileUploader. When it is non-blank, uploadFile calls retryUpload instead of start.
     */
    public String streamId;
    /**
     * Empty for attachments not yet tied to a task, in which case deleteAttachment removes newly
     * added rows locally with no server call. It also feeds the uploader and the custom-field
     * delete URL.
     */
    public String taskId;
    /**
     * Created lazily by refreshAdapter and shown in recyclerView. Every lookup by upload id or
     * temp id (indexOfAttachment) searches this adapter's items, not `attachments` directly.
     */
    public FileListAdapter fileAdapter;
    Context context;
    private RecyclerView recyclerView;
    /**
     * Image paths shown after the three action tiles; grid position p maps to paths index p - 3.
     */
    private ArrayList paths = new ArrayList();
    /**
     * One Boolean per entry in `paths`, same index, deciding whether the thumbnail shows its check
     * mark. It is rebuilt as all FALSE after every commit so the grid and the list stay aligned.
     */
    ArrayList selectedFlags = new ArrayList();
    private String fieldId;
    /**
     * File ids handed to removeAttachment, kept for the host to read through getRemovedPaths until
     * clearRemovedPaths empties it.
     */
    private ArrayList removedPaths = new ArrayList();
    /**
     * Custom-field configuration. When it is set, its max length limits file size, upload results
     * are written back into it, and its local flag can suppress the server delete.
     */
    private CustomFieldsModel attachConfig;
    /**
     * When non-null, camera, gallery and file actions are delegated to it instead of being
     * launched by this adapter.
     */
    private GalleryCallback callback;
    /**
     * When set, upload completion and removal are reported to it, and the plain UploadCallback
     * targets are skipped.
     */
    private FieldActionListener recordListener;
    /**
     * MediaStore row created by openCamera before launching the camera; handleCameraResult later
     * queries this same URI, so it must survive between the two calls.
     */
    private Uri cameraUri;
    /**
     * With allowMultiple true, each new pick replaces earlier state: addSelectedUri clears the
     * pending lists, commitSelectedFiles clears attachments, selectItem commits at once and each
     * upload response clears uploadIds. With limitReached true, removeAttachment refuses to remove
     * anything.
     */
    public boolean allowMultiple, limitReached;
    /**
     * Backing list of CustomGallery rows that refreshAdapter hands to fileAdapter; every add and
     * remove path edits this list.
     */
    public ArrayList attachments;
    /**
     * Raw paths checked in the grid; selectItem adds to it and deselectItem removes from it, and
     * launchImagePicker passes it to the picker as an extra.
     */
    private ArrayList selectedPaths;
    /**
     * Pending URI strings awaiting commitSelectedFiles. Index i here matches index i of
     * selectedUris, so the two lists are always added to and cleared together.
     */
    private ArrayList selectedFiles;
    public String entityType;
    /**
     * An IMAGE value restricts launchFilePicker to images.
     */
    MediaTypes.FileType mediaType;
    private ArrayList selectedUris;
    /**
     * Set to selectedPaths.size() at each click and bumped or lowered as items toggle. Added to
     * attachments.size(), it is compared against the attachment cap.
     */
    private int selectedCount;
    public String scopeId;
    private boolean updateOnly;
    /**
     * Last "uploadedFiles" array read by parseUploadResponse; it is reset to empty before each
     * read.
     */
    private JSONArray uploadedArray;
    private boolean ready;
    public FileUploader.UploadCallback uploadCallback;
    public AttachmentDeleteListener deleteListener;
    /**
     * Server ids of finished uploads, one added per upload response, read by the host through
     * getUploadIds.
     */
    private ArrayList uploadIds = new ArrayList();
    /**
     * Threads started by UploadTask. hasRunningUploads scans them to block deletion while any
     * upload is alive.
     */
    private ArrayList uploadThreads;
    /**
     * showAddButton gates the file tile at position 2 in the media grid. singleMode makes
     * deleteAttachment use the stream-file endpoint even on the task screen.
     */
    private boolean showAddButton, singleMode;
    /**
     * Used instead of a RecyclerView by the ImageView constructor; after a commit, control goes to
     * EditProfile or the callback instead of refreshing a list.
     */
    ImageView placeholderView;
    public String parentKey;
    /**
     * Holds the isAudio flag from handlePickResult and is copied into each row built by
     * commitSelectedFiles. It stays set until the next handlePickResult call.
     */
    private Boolean isMultiple;
    /**
     * Photo mode for EditProfile: images-only picker, no per-row progress, result toasts and
     * save-button toggling.
     */
    private boolean profileMode;


    /**
     * Delegates with the default item layout, the file tile shown and an empty path list.
     */
    public AttachmentAdapter(Context context, RecyclerView mRecyclerView, ArrayList paths) {
        this(context, mRecyclerView, R.layout.recycler_view_item, true, new ArrayList());
    }

    /**
     * Copies the given paths and creates one FALSE flag per path, so selectedFlags and paths share
     * indices from the start. Any exception here is only logged, leaving the fields already set.
     */
    public AttachmentAdapter(Context context, RecyclerView mRecyclerView, int rvItemId, boolean showAdd, ArrayList paths) {
        this.ready = false;
        this.uploadThreads = new ArrayList();
        this.selectedPaths = new ArrayList();
        this.selectedFiles = new ArrayList();
        this.selectedUris = new ArrayList();
        this.uploadedArray = new JSONArray();
        this.attachments = new ArrayList();
        this.selectedCount = 0;
        this.allowMultiple = false;
        this.singleMode = false;
        this.profileMode = false;
        this.isMultiple = Boolean.FALSE;
        this.context = context;
        try {
            this.recyclerView = mRecyclerView;
            this.showAddButton = showAdd;
            this.paths = new ArrayList(paths);
            this.selectedFlags = new ArrayList(paths.size());

            for (int i = 0; i < paths.size(); ++i) {
                this.selectedFlags.add(Boolean.FALSE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Upload-oriented form: the update flag, task, scope and entity go to every FileUploader this
     * adapter creates, and uploadCallback receives progress and results.
     */
    public AttachmentAdapter(Context context, RecyclerView mRecyclerView, ArrayList attaches, boolean singleMode, GalleryCallback callback, boolean updateOnly, String taskId, String scopeId, String entity, FileUploader.UploadCallback uploadCallback) {
        this(context, mRecyclerView, attaches, singleMode, callback);
        this.updateOnly = updateOnly;
        this.taskId = taskId;
        this.scopeId = scopeId;
        this.entityType = entity;
        this.uploadCallback = uploadCallback;
    }

    /**
     * Custom-field form keyed by a member key. When the field already has a record id,
     * addMemberAttachment pre-adds a row for the stored file, but only if the field's value is
     * also non-blank.
     */
    public AttachmentAdapter(Context context, RecyclerView recyclerView, ArrayList attachments, boolean singleMode, GalleryCallback callback, CustomFieldsModel customAttach, FieldActionListener listener, String key) {
        this(context, recyclerView, attachments, singleMode, callback);
        this.recordListener = listener;
        this.fieldId = customAttach.getId();
        this.attachConfig = customAttach;
        this.parentKey = key;
        if (!TextUtils2.isBlank(customAttach.getFieldRecordId())) {
            this.addMemberAttachment(key);
        }

    }

    /**
     * Custom-field form for a task or stream. A non-blank stored value pre-adds its file row with
     * an empty member key.
     */
    public AttachmentAdapter(Context context, RecyclerView recyclerView, ArrayList attachments, boolean singleMode, GalleryCallback callback, CustomFieldsModel customAttach, FieldActionListener listener, String streamId, String taskId, String scope) {
        this(context, recyclerView, attachments, singleMode, callback);
        this.recordListener = listener;
        this.fieldId = customAttach.getId();
        this.attachConfig = customAttach;
        this.taskId = taskId;
        this.scopeId = scope;
        this.streamId = streamId;
        if (!TextUtils2.isBlank(customAttach.getValue())) {
            this.addMemberAttachment("");
        }

    }

    /**
     * Starts with an empty path list and stores the delegation callback and singleMode.
     */
    public AttachmentAdapter(Context context, RecyclerView mRecyclerView, ArrayList paths, boolean singleMode, GalleryCallback callback) {
        this(context, mRecyclerView, R.layout.recycler_view_item, true, new ArrayList());
        this.singleMode = singleMode;
        this.callback = callback;
    }

    /**
     * Form with no list: results are reflected in the given ImageView, and mType can limit the
     * file picker to images.
     */
    public AttachmentAdapter(Context context, ImageView view, ArrayList paths, GalleryCallback callback, MediaTypes.FileType mType) {
        this(context, (RecyclerView) null, R.layout.recycler_view_item, true, new ArrayList());
        this.placeholderView = view;
        this.mediaType = mType;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // With paths null or empty the count is still 3, so the action tiles always render.
        int count = 0;

        try {
            if (this.paths != null) {
                count = this.paths.size();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        // The first three tiles are the camera, gallery and file actions
        return count + 3;
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by host type: the six listed activities get the compact action-tile
        // layout (ActionViewHolder), and all others get the media grid. Some tests use the
        // adapter's context and some the parent's. No inflater yields null.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            if (!(this.context instanceof CreateGroupActivity) && !(parent.getContext() instanceof ConnectSingleTaskActivity) && !(parent.getContext() instanceof ProfileDetailActivity)
                    && !(parent.getContext() instanceof EditProfile)
                    && !(this.context instanceof StatusActivity) && !(this.context instanceof ConnectEventSingleViewActivity)) {
                View view = inflater.inflate(R.layout.recycler_view_item, parent, false);
                return new MediaViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.recycler_view_item3, parent, false);
                return new ActionViewHolder(view);
            }
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types read the adapter position as the tile index. The media grid orders its
        // tiles camera, gallery, file, while the action layout orders them gallery, camera, file;
        // each click handler decodes its own order.
        try {
            if (holder instanceof MediaViewHolder) {
                MediaViewHolder mediaHolder = (MediaViewHolder) holder;
                if (position == 0) {
                    mediaHolder.thumbnail.setVisibility(View.GONE);
                    mediaHolder.itemContainer.setVisibility(View.VISIBLE);
                    mediaHolder.typeIcon.setImageResource(R.drawable.ic_camera_light_blue_18dp);
                    mediaHolder.captionLabel.setText(new AppUtils().localizeModuleNames(context, R.string.cameraLabel));
                    mediaHolder.selectedCheck.setVisibility(View.GONE);
                } else if (position == 1) {
                    mediaHolder.thumbnail.setVisibility(View.GONE);
                    mediaHolder.itemContainer.setVisibility(View.VISIBLE);
                    mediaHolder.typeIcon.setImageResource(R.drawable.ic_photo_red_18dp);
                    mediaHolder.captionLabel.setText(new AppUtils().localizeModuleNames(context, R.string.galleryLabel));
                    mediaHolder.selectedCheck.setVisibility(View.GONE);
                } else if (showAddButton && position == 2) {
                    mediaHolder.thumbnail.setVisibility(View.GONE);
                    mediaHolder.itemContainer.setVisibility(View.VISIBLE);
                    mediaHolder.typeIcon.setImageResource(R.drawable.ic_file_18dp);
                    mediaHolder.captionLabel.setText(new AppUtils().localizeModuleNames(context, R.string.fileLabel));
                    mediaHolder.selectedCheck.setVisibility(View.GONE);
                } else {
                    mediaHolder.thumbnail.setVisibility(View.VISIBLE);
                    mediaHolder.itemContainer.setVisibility(View.GONE);
                    // Thumbnail loaded at a 1024 by 768 bound from the path string stored in
                    // `paths`.
                    ImageLoader.loadImageSmart((String) paths.get(position - 3), mediaHolder.thumbnail, -1, -1, 1024, 768, false, null, false);
                    if ((boolean) selectedFlags.get(position - 3)) {
                        mediaHolder.selectedCheck.setVisibility(View.VISIBLE);
                    } else {
                        mediaHolder.selectedCheck.setVisibility(View.GONE);
                    }
                }
                // The position is kept as the view tag and parsed back from its string form by the
                // click handler.
                mediaHolder.clickArea.setTag(position);
                mediaHolder.clickArea.setOnClickListener(v -> onMediaTileClick(v));
            } else if (holder instanceof ActionViewHolder) {
                ActionViewHolder actionHolder = (ActionViewHolder) holder;
                actionHolder.actionButton.setVisibility(View.GONE);
                actionHolder.actionContainer.setVisibility(View.VISIBLE);
                actionHolder.actionIcon.setVisibility(View.VISIBLE);
                if (position == 0) {
                    actionHolder.actionIcon.setImageResource(R.drawable.ic_action_gallery);
                    actionHolder.actionLabel.setText(new AppUtils().localizeModuleNames(context, R.string.actionGalleryLabel));
                } else if (position == 1) {
                    actionHolder.actionIcon.setImageResource(R.drawable.ic_action_camera);
                    actionHolder.actionLabel.setText(new AppUtils().localizeModuleNames(context, R.string.actionCameraLabel));
                } else if (position == 2) {
                    actionHolder.actionIcon.setImageResource(R.drawable.ic_action_file);
                    actionHolder.actionLabel.setText(new AppUtils().localizeModuleNames(context, R.string.actionFileLabel));
                }
                // Same tag scheme for the compact layout; onActionTileClick reads 0 as gallery and
                // 1 as camera.
                actionHolder.actionLayout.setTag(position);
                actionHolder.actionLayout.setOnClickListener(v -> onActionTileClick(v));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * selectedCount is resynced from selectedPaths before any branch, so the cap checks in
     * onImageTileClick and selectItem start from the real selection size.
     */
    private void onMediaTileClick(View view) {
        try {
            this.selectedCount = this.selectedPaths.size();
            int tag = Integer.parseInt(view.getTag().toString());

            if(tag == 0) {
                // An app restriction blocks the camera before any permission logic runs.
                if(AppRestrictions.instance.readBooleanRestriction(context, "restrict.camera")) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.cameraRestricted));
                } else if(DeviceInfo.usesMediaPermissions()) {
                    this.ensureCameraAndCapture();
                } else if(ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // The rationale toast shows only when the platform asks for a rationale on all
                    // three permissions; the request is sent either way.
                    if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.CAMERA") && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE")) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.cameraRationale));
                    }

                    // Request codes 2, 3 and 1 match the camera, image-picker and file-picker
                    // startActivityForResult codes used further down, so one code identifies the
                    // action in both flows.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 2);
                } else if(this.callback != null) {
                    this.callback.openCamera();
                } else {
                    this.openCamera();
                }
            } else if(tag == 1) {
                if(DeviceInfo.usesMediaPermissions()) {
                    this.ensureImagePermission();
                } else if(ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if(this.callback != null) {
                        this.callback.openGallery();
                    } else {
                        this.openFileChooser(true);
                    }
                } else {
                    if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.storageRationale));
                    }

                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                }
            } else if(tag == 2) {
                if(DeviceInfo.usesMediaPermissions()) {
                    this.ensureMediaPermission();
                } else if(ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if(this.callback != null) {
                        this.callback.openFilePicker();
                    } else {
                        this.launchFilePicker(true);
                    }
                } else {
                    if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.mediaRationale));
                    }

                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
            } else {
                // Any tag of 3 or more toggles the thumbnail at paths[tag - 3].
                this.onImageTileClick(view, tag);
            }

            // StatusActivity is told the selection size after every click, including clicks that
            // only asked for permission.
            if(this.context instanceof StatusActivity) {
                ((StatusActivity) this.context).onItemSelected(this.selectedPaths.size());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Mirrors onMediaTileClick with the action layout's tag order, and first dismisses the picker
     * sheet on the task and event screens.
     */
    private void onActionTileClick(View view) {
        try {
            this.selectedCount = this.selectedPaths.size();
            if(this.context instanceof ConnectSingleTaskActivity) {
                ((ConnectSingleTaskActivity) this.context).dismissAttachmentPicker();
            } else if(this.context instanceof ConnectEventSingleViewActivity) {
                ((ConnectEventSingleViewActivity) this.context).dismissAttachmentPicker();
            }

            int tag = Integer.parseInt(view.getTag().toString());

            if(tag == 1) {
                if(AppRestrictions.instance.readBooleanRestriction(context, "restrict.camera")) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.cameraRestricted));
                } else if(DeviceInfo.usesMediaPermissions()) {
                    this.ensureCameraAndCapture();
                } else if(ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.CAMERA") && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE")) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.cameraRationale));
                    }

                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 2);
                } else if(this.callback != null) {
                    this.callback.openCamera();
                } else {
                    this.openCamera();
                }
            } else if(tag == 0) {
                if(DeviceInfo.usesMediaPermissions()) {
                    this.ensureImagePermission();
                } else if(ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if(this.callback != null) {
                        this.callback.openGallery();
                    } else {
                        this.openFileChooser(true);
                    }
                } else {
                    if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.storageRationale));
                    }

                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                }
            } else if(tag == 2) {
                if(DeviceInfo.usesMediaPermissions()) {
                    this.ensureMediaPermission();
                } else if(ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if(this.callback != null) {
                        this.callback.openFilePicker();
                    } else {
                        this.launchFilePicker(true);
                    }
                } else {
                    if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.mediaRationale));
                    }

                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
            } else {
                this.onImageTileClick(view, tag);
            }

            // Same selection-count report as in the media grid handler.
            if(this.context instanceof StatusActivity) {
                ((StatusActivity) this.context).onItemSelected(this.selectedPaths.size());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Toggles one thumbnail. An already selected path is deselected. Otherwise the cap is checked
     * (the configured maxAttachmentCount when bigger attachments are allowed, and 10 in all
     * cases), then the path is checked against existing attachment paths before being selected.
     */
    private void onImageTileClick(View view, int tag) {
        if(this.selectedPaths.contains(this.paths.get(tag - 3))) {
            view.findViewById(R.id.selectedCheck).setVisibility(View.GONE);
            this.deselectItem(tag);
        } else if(AppUtils.canAllowBiggerAttachment() && this.selectedCount + this.attachments.size() == AppController.maxAttachmentCount) {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.maxAttachmentsReached));
        } else if(this.selectedCount + this.attachments.size() == 10) {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.maxAttachmentsReached));
        } else if(this.attachments.size() > 0) {
            boolean alreadyAttached = false;
            // Exact path comparison against each row's sdcard path. The first match shows a toast
            // and stops the loop.
            for(int i = 0; i < this.attachments.size(); ++i) {
                if(((CustomGallery) this.attachments.get(i)).getSdcardPath().equals(this.paths.get(tag - 3))) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.alreadyAttached));
                    alreadyAttached = true;
                    break;
                }
            }

            if(!alreadyAttached) {
                this.selectItem(view, tag);
            }
        } else {
            this.selectItem(view, tag);
        }
    }

    /**
     * Undoes selectItem. Every attachment row with the same path (compared case-insensitively) is
     * dropped, and the i-- after each removal re-examines the element that shifted into slot i.
     */
    private void deselectItem(int position) {
        try {
            if(this.attachments != null) {
                int i;
                for(i = 0; i < this.attachments.size(); ++i) {
                    if(((CustomGallery) this.attachments.get(i)).getSdcardPath().equalsIgnoreCase((String) this.paths.get(position - 3))) {
                        this.attachments.remove(i);
                        --i;
                    }
                }

                i = position - 3;
                this.selectedPaths.remove(this.paths.get(i));
                this.selectedFiles.remove("file://" + this.paths.get(i));
                this.selectedUris.remove(Uri.parse("file://" + this.paths.get(i)));
                --this.selectedCount;
                this.selectedFlags.set(i, Boolean.FALSE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Newer-permission path for the camera. Only CAMERA is checked, and the request (code 2) is
     * made only when the context is an Activity, so nothing happens otherwise.
     */
    private void ensureCameraAndCapture() {
        if(ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            if(this.callback != null) {
                this.callback.openCamera();
            } else {
                this.openCamera();
            }
        } else if(this.context instanceof Activity) {
            ((Activity) this.context).requestPermissions(new String[]{"android.permission.CAMERA"}, 2);
        }

    }

    /**
     * Newer-permission path for the file picker. It needs the audio and video media permissions
     * and requests them with code 1 when they are missing.
     */
    private void ensureMediaPermission() {
        if(ContextCompat.checkSelfPermission(this.context, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.context, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.context, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            if(this.callback != null) {
                this.callback.openFilePicker();
            } else {
                this.launchFilePicker(true);
            }
        } else if(this.context instanceof Activity) {
            ((Activity) this.context).requestPermissions(new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 1);
        }

    }

    /**
     * Newer-permission path for the gallery. It needs READ_MEDIA_IMAGES and requests it with code
     * 3.
     */
    private void ensureImagePermission() {
        if(ContextCompat.checkSelfPermission(this.context, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
            if(this.callback != null) {
                this.callback.openGallery();
            } else {
                this.openFileChooser(true);
            }
        } else if(this.context instanceof Activity) {
            ((Activity) this.context).requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 3);
        }

    }

    /**
     * Worked cap check: selectedCount 7 plus 3 attachments is 10, which is blocked unless bigger
     * attachments are allowed and 10 is below maxAttachmentCount (say 20, which lets it pass).
     */
    private void selectItem(View view, int position) {
        try {

            if(selectedCount + attachments.size() >= 10 && !(AppUtils.canAllowBiggerAttachment() && selectedCount + attachments.size() < AppController.maxAttachmentCount)) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.maxAttachmentsReached));
            } else if(!selectedPaths.contains(paths.get(position - 3))) {
                selectedCount += 1;

                selectedPaths.add((String) paths.get(position - 3));
                addSelectedUri(Uri.parse("file://" + (String) paths.get(position - 3)));
                view.findViewById(R.id.selectedCheck).setVisibility(View.VISIBLE);
                selectedFlags.set(position - 3, Boolean.TRUE);
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.alreadyAdded));
            }

            // With allowMultiple set, the single pick is turned into an upload at once instead of
            // waiting for a gallery or file result.
            if(allowMultiple) {
                commitSelectedFiles();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Converts the pending selectedFiles/selectedUris pairs into CustomGallery rows, checks each
     * against the cap and the size rules, adds it to attachments and starts its upload. It then
     * clears the pending state and refreshes whichever view or listener this adapter was built
     * for.
     */
    private void commitSelectedFiles() {
        try {
            if(selectedFiles != null && selectedFiles.size() > 0) {
                if(allowMultiple) {
                    attachments.clear();
                }

                // The cap is checked on the rows already present. The message text has its literal
                // "10" swapped for the configured count, so with a max of 25 it reads 25.
                if(AppUtils.canAllowBiggerAttachment()) {
                    if(attachments.size() >= AppController.maxAttachmentCount) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.maxAttachmentsMessage).replace("10", Integer.toString(AppController.maxAttachmentCount)));
                        return;
                    }
                } else if(attachments.size() >= 10) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.maxAttachmentsMessage));
                    return;
                }

                if(context instanceof StatusActivity) {
                    ((StatusActivity) context).onPartitionToggled(true);
                }

                // The size is snapshotted so the loop bound below stays fixed while rows are added
                // inside it.
                int size = attachments.size();

                // Only as many files as fit under the cap are taken. Example: a cap of 10, 7 rows
                // and 5 pending gives min(3, 5) = 3, and the other 2 are discarded when the
                // pending lists are cleared below.
                for(int i = 0; i < Math.min((AppUtils.canAllowBiggerAttachment() ? AppController.maxAttachmentCount : 10) - size, selectedFiles.size()); ++i) {
                    if(selectedFiles.get(i) != null) {
                        CustomGallery attachment = new CustomGallery();
                        // The same id, the millisecond timestamp plus the loop index, serves as
                        // both uploadId and tempFileId.
                        // indexOfAttachment later finds the row by either key.
                        String id = "" + (System.currentTimeMillis() + i);
                        attachment.setUploadId(id);
                        attachment.setTempFileId(id);

                        String attachmentUri;
                        // selectedUris.get(i) pairs with selectedFiles.get(i). Name, type and size
                        // come from the Uri when one exists, and from the string otherwise.
                        if(selectedUris.get(i) != null) {
                            attachmentUri = (String) selectedFiles.get(i);
                            attachment.setContentType(AppUtils.getFileExtension(context, (Uri) selectedUris.get(i)));
                            attachment.setName(AppUtils.getFileNameFromUri(context, (Uri) selectedUris.get(i)));
                            attachment.setSize(FileUtils.formatFileSize(AppUtils.getFileSize(((Uri) selectedUris.get(i)).toString())));
                        } else {
                            attachmentUri = (String) selectedFiles.get(i);
                            attachment.setContentType(AppUtils.getMimeType(attachmentUri, context));
                            attachment.setName(AppUtils.getFileName(attachmentUri));
                            attachment.setSize(FileUtils.formatFileSize(AppUtils.getFileSize(attachmentUri)));
                        }

                        // Content URIs are flagged as from-drive. Below API 30 (R) the content is
                        // copied to a local file and that file's path is used; if the copy returns
                        // null, the sdcard path stays unset. From R on, the URI string itself
                        // serves as the path.
                        if(!TextUtils.isEmpty(attachmentUri) && "content".equalsIgnoreCase(Uri.parse(attachmentUri).getScheme())) {
                            attachment.setFromDrive(Boolean.TRUE);
                            attachment.setUri(attachmentUri);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                File file = AppUtils.downloadToFile(context, attachment);
                                if(file != null) {
                                    attachment.setSdcardPath(file.getAbsolutePath());
                                    if(attachConfig != null) {
                                        attachConfig.setSdcardPath(file.getAbsolutePath());
                                    }
                                }
                            } else {
                                attachment.setSdcardPath(attachmentUri);
                                if(attachConfig != null) {
                                    attachConfig.setSdcardPath(attachmentUri);
                                }
                            }
                        } else if(selectedUris.get(i) != null && ((Uri) selectedUris.get(i)).getScheme() != null && ((Uri) selectedUris.get(i)).getScheme().equalsIgnoreCase("content")) {
                            attachment.setFromDrive(Boolean.TRUE);
                            attachment.setUri(((Uri) selectedUris.get(i)).toString());
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                File file = AppUtils.downloadToFile(context, attachment);
                                if(file != null) {
                                    attachment.setSdcardPath(file.getAbsolutePath());
                                    if(attachConfig != null) {
                                        attachConfig.setSdcardPath(file.getAbsolutePath());
                                    }
                                }
                            } else {
                                attachment.setSdcardPath(((Uri) selectedUris.get(i)).toString());
                                if(attachConfig != null) {
                                    attachConfig.setSdcardPath(((Uri) selectedUris.get(i)).toString());
                                }
                            }
                        } else {
                            // Plain paths are used as both URI and sdcard path.
                            attachment.setUri(attachmentUri);
                            attachment.setSdcardPath(attachmentUri);
                            if(attachConfig != null) {
                                attachConfig.setSdcardPath(attachmentUri);
                            }
                        }

                        // A row counts as local unless its URI already points at the portal's base
                        // URL.
                        attachment.setLocal(!attachmentUri.startsWith(PortalUrls.connectUrl));
                        attachment.setAddedNew(Boolean.TRUE);
                        attachment.setUpdate(Boolean.FALSE);
                        attachment.setRetry(Boolean.FALSE);
                        attachment.setProgressCompleted(Boolean.FALSE);
                        attachment.setProgress(0);
                        attachment.setAudioFile(isMultiple);
                        // Custom-field rule: a max length of -1 means no field limit, so the
                        // general rule below applies. Sizes are split as "number,unit". B and kB
                        // always pass, MB passes when the number is at most max length (3.4 with a
                        // max of 5 passes, 7.2 fails), and any other unit fails.
                        if(attachConfig != null && attachConfig.getMaxLength().intValue() != -1) {
                            attachment.setCanDelete(attachConfig.getIsEditable() && !attachConfig.getIsMandatory());
                            String[] sizeParts = FileUtils.formatSizeParts(AppUtils.getFileSize(attachmentUri)).split(",");
                            if(sizeParts != null && sizeParts.length > 1 && (sizeParts[1].equalsIgnoreCase("B") || sizeParts[1].equalsIgnoreCase("kB"))) {
                                attachments.add(attachment);
                                startUpload(attachment, 1);
                            } else {
                                if(sizeParts == null || sizeParts.length <= 1 || !sizeParts[1].equalsIgnoreCase("MB")) {
                                    // Returning here ends the whole commit, so later files in the
                                    // batch are not processed and the pending lists are not
                                    // cleared.
                                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.fileSizeExceeded) + AppUtils.getFileName((String) selectedFiles.get(i)));
                                    return;
                                }
                                if(!(Double.parseDouble(sizeParts[0]) <= attachConfig.getMaxLength().intValue())) {
                                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.fileSizeExceeded) + AppUtils.getFileName((String) selectedFiles.get(i)));
                                    return;
                                }
                                attachments.add(attachment);
                                startUpload(attachment, 1);
                            }
                        } else if(AppUtils.canAllowBiggerAttachment() && !AppUtils.isFileTooLarge(attachmentUri, AppController.maxUploadSize) || (attachment.getContentType().contains("video") || AppUtils.isSupportedExtension(attachment.getContentType())) && !AppUtils.isFileTooLarge(attachmentUri, 200)) {
                            attachments.add(attachment);
                            startUpload(attachment, 1);
                        } else {
                            // Otherwise the file is refused only if it is over the 10 limit and
                            // either not a video or supported type or over 200. Anything within
                            // the 10 limit is accepted whatever its type.
                            if(AppUtils.isFileTooLarge(attachmentUri, 10) && (!attachment.getContentType().contains("video") && !AppUtils.isSupportedExtension(attachment.getContentType()) || AppUtils.isFileTooLarge(attachmentUri, 200))) {
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.fileSizeExceeded) + AppUtils.getFileName((String) selectedFiles.get(i)));
                                return;
                            }

                            attachments.add(attachment);
                            startUpload(attachment, 1);
                        }
                    }
                }

                // The pending state is reset and selectedFlags rebuilt as one FALSE per path, so
                // the grid shows no check marks after a commit.
                selectedFiles.clear();
                selectedUris.clear();
                selectedPaths.clear();
                selectedFlags.clear();

                for(int i = 0; i < paths.size(); ++i) {
                    selectedFlags.add(i, Boolean.FALSE);
                }

                notifyDataSetChanged();
                if(recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    refreshAdapter();
                    // The task screen's attachment observer, when present, is told the list
                    // changed.
                    if(context instanceof ConnectSingleTaskActivity && ((ConnectSingleTaskActivity) context).viewModel != null && ((ConnectSingleTaskActivity) context).viewModel.getAttachmentObserver() != null) {
                        ((ConnectSingleTaskActivity) context).viewModel.getAttachmentObserver().onAttachmentsChanged();
                    }
                } else if(placeholderView != null) {
                    if(context instanceof EditProfile) {
                        if(profileMode && allowMultiple) {
                            ((EditProfile) context).showLocalImage(((CustomGallery) attachments.get(0)).getSdcardPath());
                        }

                        ((EditProfile) context).hideOverlay();
                    } else if(callback != null) {
                        callback.onSessionExpired();
                    }
                }

                // A null id with -1, -1 is the signal that rows were added. It goes to the context
                // if it implements UploadCallback, otherwise to uploadCallback; with a record
                // listener, an empty-id onUploadCompleted is sent instead.
                if(recordListener == null) {
                    if(context instanceof FileUploader.UploadCallback) {
                        ((FileUploader.UploadCallback) context).onProgress(null, -1, -1);
                    } else if(uploadCallback != null) {
                        uploadCallback.onProgress(null, -1, -1);
                    }
                } else {
                    recordListener.onUploadCompleted("", attachConfig, recyclerView);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds a finished, non-uploading row for a file already stored in the custom field. Its
     * upload id is the field id and its file id the stored value, so getExistingAttachments
     * includes it and deletion targets it.
     */
    private void addMemberAttachment(String key) {
        CustomGallery attachment = new CustomGallery();
        if(!TextUtils2.isBlank(attachConfig.getValue())) {
            try {
                if(context != null && context instanceof EditProfile) {
                    attachment.setFromProfileField(Boolean.TRUE);
                }

                // On EditProfile the path is a download URL built from the current user, the field
                // id and the member key; a local field uses its own stored path; anything else
                // resolves the stored value to an attachment URL.
                if(context instanceof EditProfile) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                    bundle.putString("fieldId", attachConfig.getId());
                    bundle.putString("memberId", key);
                    attachment.setSdcardPath(ApiUrls.instance.downloadCustomFieldFileUrl(bundle));
                } else if(attachConfig.getIsLocal()) {
                    attachment.setSdcardPath(attachConfig.getSdcardPath());
                } else {
                    attachment.setSdcardPath(AppUtils.getAttachmentUrl(attachConfig.getValue(), Boolean.FALSE));
                }

                attachment.setLocal(attachConfig.getIsLocal());
                attachment.setName(attachConfig.getFileName());
                attachment.setUploadId(attachConfig.getId());
                attachment.setFileId(attachConfig.getValue());
                attachment.setContentType(attachConfig.getContentType());
                attachment.setRetry(Boolean.FALSE);
                attachment.setProgressCompleted(Boolean.TRUE);
                // Only the task screen gets the deletable flag, derived from the field being
                // editable and not mandatory.
                if(context instanceof ConnectSingleTaskActivity) {
                    attachment.setCanDelete(attachConfig.getIsEditable() && !attachConfig.getIsMandatory());
                }

                attachment.setProgress(0);
                addAttachment(attachment);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

    }

    /**
     * Appends to the backing list and re-binds fileAdapter, creating it on first use.
     */
    private void addAttachment(CustomGallery attachment) {
        try {
            attachments.add(attachment);
            refreshAdapter();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * requestType is 1 for committed picks, 2 for a retry and 3 for a camera capture, per the call
     * sites. The upload itself waits for the auth token: UploadTask receives it and starts the
     * thread. Without a network, a toast is shown and the row stays unstarted.
     */
    private void startUpload(CustomGallery attachment, int requestType) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                AuthManager.fetchAuthToken(context, new UploadTask(this, attachment, requestType));
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.noNetwork));
            }
        } catch (Exception e) {
            try {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.genericError));
                ExceptionLogger.logThrowable(e);
            } catch (Exception e1) {
                ExceptionLogger.logThrowable(e1);
            }

        }

    }

    /**
     * Handles the two response shapes. Upload or task-attachment responses yield the first id in
     * "uploadedFiles"; custom-field record responses yield "customRecord.value", or mark the row
     * for retry when the result is "failure". Any other shape, or a parse error, returns an empty
     * string.
     */
    private String parseUploadResponse(String response, String key) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject fileInfo;
            if (json.has("uploadFiles") || json.has("addTaskAttachment")) {
                if (json.has("uploadFiles")) {
                    fileInfo = json.getJSONObject("uploadFiles");
                } else {
                    fileInfo = json.optJSONObject("addTaskAttachment");
                }

                if (fileInfo == null) {
                    return "";
                }

                uploadedArray = new JSONArray();

                if (fileInfo.has("uploadedFiles")) {
                    uploadedArray = fileInfo.getJSONArray("uploadedFiles");
                    if (uploadedArray != null && uploadedArray.length() > 0) {
                        // With a record listener, the returned id and the first row's name are
                        // written into attachConfig before the listener is told. Index 0 is used
                        // however many rows exist.
                        if (recordListener != null) {
                            if (attachConfig != null) {
                                attachConfig.setUploadFileId(uploadedArray.get(0).toString());
                                attachConfig.setValue(uploadedArray.get(0).toString());
                                if (attachments != null) {
                                    attachConfig.setFileName(((CustomGallery) attachments.get(0)).getName());
                                    attachConfig.setUploadFileName(((CustomGallery) attachments.get(0)).getName());
                                }
                            }

                            recordListener.onUploadCompleted(uploadedArray.get(0).toString(), attachConfig, recyclerView);
                            if (attachments != null) {
                                recordListener.onFileIdAssigned(((CustomGallery) attachments.get(0)).getName(), attachConfig);
                            }
                        }

                        return uploadedArray.get(0).toString();
                    }
                }
            } else if (json.has("updateCustomFieldRecord") || json.has("addCustomFieldRecord")) {
                if (json.has("updateCustomFieldRecord")) {
                    fileInfo = json.getJSONObject("updateCustomFieldRecord");
                } else if (json.has("addCustomFieldRecord")) {
                    fileInfo = json.getJSONObject("addCustomFieldRecord");
                } else {
                    fileInfo = new JSONObject();
                }

                if (fileInfo.has("result") && fileInfo.getString("result").equalsIgnoreCase("failure")) {
                    if (fileAdapter != null) {
                        // On failure the row is found by the upload id passed in as key, and its
                        // retry control is shown.
                        fileAdapter.showRetry(this.indexOfAttachment(key, false));
                    }

                    Toast.makeText(context, new AppUtils().localizeModuleNames(context, R.string.genericError), Toast.LENGTH_SHORT).show();
                } else {
                    if (recordListener != null) {
                        if (attachConfig != null) {
                            attachConfig.setUploadFileId(fileInfo.optJSONObject("customRecord").optString("value"));
                            attachConfig.setValue(fileInfo.optJSONObject("customRecord").optString("value"));
                            if (attachments != null) {
                                attachConfig.setFileName(((CustomGallery) attachments.get(0)).getName());
                                attachConfig.setUploadFileName(((CustomGallery) attachments.get(0)).getName());
                            }
                        }

                        recordListener.onUploadCompleted(fileInfo.optJSONObject("customRecord").optString("value"), attachConfig, recyclerView);
                        if (attachments != null) {
                            recordListener.onFileIdAssigned(((CustomGallery) attachments.get(0)).getName(), attachConfig);
                        }
                    }

                    return fileInfo.optJSONObject("customRecord").optString("value");
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return "";
    }

    /**
     * Linear search of fileAdapter's items by temp file id or upload id, ignoring case. It returns
     * -1 when there is no adapter, no items or no match, and callers pass that index straight to
     * fileAdapter.
     */
    private int indexOfAttachment(String key, boolean byTempId) {
        try {
            if (fileAdapter != null && fileAdapter.getItems() != null && fileAdapter.getItems().size() > 0) {
                for(int i = 0; i < fileAdapter.getItems().size(); ++i) {
                    if (byTempId) {
                        if (((CustomGallery) fileAdapter.getItems().get(i)).getTempFileId().equalsIgnoreCase(key)) {
                            return i;
                        }
                    } else if (((CustomGallery) fileAdapter.getItems().get(i)).getUploadId().equalsIgnoreCase(key)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return -1;
    }

    /**
     * Entry point for URIs the host already holds. Each goes through addSelectedUri's size and
     * duplicate checks, then a single commit builds all rows, and the host screen is told to close
     * its picker or refresh.
     */
    public void addUris(ArrayList uris) {
        if (uris != null) {
            try {
                for(int i = 0; i < uris.size(); ++i) {
                    this.addSelectedUri((Uri)uris.get(i));
                }

                this.commitSelectedFiles();
                if (this.context instanceof ConnectEventSingleViewActivity) {
                    ((ConnectEventSingleViewActivity)this.context).dismissAttachmentPicker();
                    ((ConnectEventSingleViewActivity)this.context).onAttachmentsAdded();
                } else if (this.context instanceof StatusActivity) {
                    ((StatusActivity)this.context).onAttachmentsAdded();
                } else if (this.context instanceof ConnectSingleTaskActivity) {
                    ((ConnectSingleTaskActivity)this.context).dismissAttachmentPicker();
                } else if (this.context instanceof CommentActivity) {
                    ((CommentActivity)this.context).onAttachmentsAdded();
                }
            } catch (Exception e) {
                try {
                    ExceptionLogger.logThrowable(e);
                } catch (Exception e1) {
                    ExceptionLogger.logThrowable(e1);
                }
            }

        }
    }

    /**
     * Sets the app-lock bypass flag, then inserts an empty MediaStore image row titled with the
     * current milliseconds plus ".jpg". The camera is told to write into that row, and the
     * activity is started with code 2. The row URI is kept in cameraUri for handleCameraResult.
     */
    @Override
    public void openCamera() {
        try {
            AppLockPrefs.bypassLock = true;
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues();
            values.put("title", System.currentTimeMillis() + ".jpg");
            this.cameraUri = this.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra("output", this.cameraUri);
            ((Activity)this.context).startActivityForResult(cameraIntent, 2);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public void openGallery() {
    }

    @Override
    public void openFilePicker() {
    }

    /**
     * Finishes a camera capture. It refuses when more than 9 rows exist unless bigger attachments
     * are allowed and the count does not exceed maxAttachmentCount; for example, 10 rows with the
     * bigger allowance off shows the limit toast.
     */
    public void handleCameraResult(Intent data) {
        try {
            if (this.attachments.size() > 9 && (!AppUtils.canAllowBiggerAttachment() || this.attachments.size() > AppController.maxAttachmentCount)) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.maxAttachmentsMessage));
            } else {
                String[] filePathColumn = new String[]{"_data"};

                Cursor cursor = null;
                try {
                    // The "_data" column of the row created by openCamera gives the file path used
                    // for name, type and size checks.
                    cursor = this.context.getContentResolver().query(this.cameraUri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndexOrThrow("_data");
                        cursor.moveToFirst();
                        String picturePath = cursor.getString(columnIndex);
                        CustomGallery attachment = new CustomGallery();
                        // Below API 30 (R) the file path becomes the row's path; from R on, the
                        // content URI is used, and attachConfig is not updated.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            attachment.setSdcardPath(picturePath);
                            if (this.attachConfig != null) {
                                this.attachConfig.setSdcardPath(picturePath);
                            }
                        } else {
                            attachment.setSdcardPath(this.cameraUri.toString());
                        }

                        attachment.setUri(this.cameraUri.toString());
                        attachment.setUpdate(Boolean.FALSE);
                        // One millisecond timestamp serves as both upload id and temp id, as in
                        // commitSelectedFiles.
                        String id = "" + System.currentTimeMillis();
                        attachment.setUploadId(id);
                        attachment.setTempFileId(id);
                        attachment.setRetry(Boolean.FALSE);
                        attachment.setContentType(AppUtils.getMimeType(picturePath, this.context));
                        attachment.setLocal(Boolean.TRUE);
                        attachment.setAddedNew(Boolean.TRUE);
                        attachment.setName(AppUtils.getFileName(picturePath));
                        attachment.setSize(FileUtils.formatFileSize(AppUtils.getFileSize(picturePath)));
                        attachment.setProgressCompleted(Boolean.FALSE);
                        attachment.setProgress(0);
                        if (this.allowMultiple) {
                            this.selectedFiles.clear();
                            this.selectedUris.clear();
                            this.attachments.clear();
                        }

                        // Same acceptance rule as committed picks. Accepted captures upload with
                        // request type 3.
                        if (AppUtils.canAllowBiggerAttachment() && !AppUtils.isFileTooLarge(picturePath, AppController.maxUploadSize) || (attachment.getContentType().contains("video") || AppUtils.isSupportedExtension(attachment.getContentType())) && !AppUtils.isFileTooLarge(picturePath, 200)) {
                            this.attachments.add(attachment);
                            this.startUpload(attachment, 3);
                        } else {
                            if (AppUtils.isFileTooLarge(picturePath, 10) && (!attachment.getContentType().contains("video") || !AppUtils.isSupportedExtension(attachment.getContentType()) || AppUtils.isFileTooLarge(picturePath, 200))) {
                                // A video over the 200 limit gets the video-specific toast; other
                                // refusals get the generic size message. Returning skips the
                                // refresh and host notifications below, though the finally block
                                // still closes the cursor.
                                if (attachment.getContentType().contains("video") && AppUtils.isFileTooLarge(picturePath, 200)) {
                                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.videoTooLarge) + AppUtils.getFileName(picturePath));
                                } else {
                                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.fileSizeExceeded) + AppUtils.getFileName(picturePath));
                                }
                                return;
                            }

                            this.attachments.add(attachment);
                            this.startUpload(attachment, 3);
                        }

                        if (this.recordListener == null) {
                            if (this.context instanceof FileUploader.UploadCallback) {
                                ((FileUploader.UploadCallback)this.context).onProgress((String)null, -1, -1);
                            } else if (this.uploadCallback != null) {
                                this.uploadCallback.onProgress((String)null, -1, -1);
                            }
                        } else {
                            this.recordListener.onUploadCompleted("", this.attachConfig, this.recyclerView);
                        }

                        // Closed here on success, and again in finally only if an exception left
                        // it open.
                        cursor.close();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }

                this.refreshAdapter();
                if (this.recyclerView != null) {
                    this.recyclerView.setVisibility(View.VISIBLE);
                } else if (this.placeholderView != null) {
                    if (this.context instanceof EditProfile && this.profileMode && this.allowMultiple) {
                        ((EditProfile)this.context).showLocalImage(((CustomGallery) this.attachments.get(0)).getSdcardPath());
                        ((EditProfile)this.context).hideOverlay();
                    } else if (this.callback != null) {
                        this.callback.onUploadResponse((String)null, 0, (String)null, 0);
                    }
                }

                if (this.context instanceof ConnectEventSingleViewActivity) {
                    ((ConnectEventSingleViewActivity)this.context).dismissAttachmentPicker();
                    ((ConnectEventSingleViewActivity)this.context).onAttachmentsAdded();
                } else if (this.context instanceof StatusActivity) {
                    ((StatusActivity)this.context).onAttachmentsAdded();
                } else if (this.context instanceof ConnectSingleTaskActivity) {
                    ((ConnectSingleTaskActivity)this.context).dismissAttachmentPicker();
                } else if (this.context instanceof EditProfile) {
                    ((EditProfile)this.context).hideOverlay();
                } else if (this.context instanceof CommentActivity) {
                    ((CommentActivity)this.context).onAttachmentsAdded();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Reads either the multi-item ClipData or the single data URI, queues each through
     * addSelectedUri, then commits once and notifies the host screen.
     */
    public void handleGalleryResult(Intent data) {
        if (data != null) {
            try {
                Uri uri = data.getData();

                try {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        int count = mClipData.getItemCount();

                        for(int i = 0; i < count; ++i) {
                            Uri selectedImageUri = mClipData.getItemAt(i).getUri();
                            if (selectedImageUri != null) {
                                addSelectedUri(selectedImageUri);
                            }
                        }
                    } else if (uri != null) {
                        addSelectedUri(uri);
                    }

                    this.commitSelectedFiles();
                    if (this.context instanceof StatusActivity) {
                        ((StatusActivity)this.context).onAttachmentsAdded();
                    } else if (this.context instanceof ConnectSingleTaskActivity) {
                        ((ConnectSingleTaskActivity)this.context).dismissAttachmentPicker();
                    } else if (this.context instanceof CommentActivity) {
                        ((CommentActivity)this.context).onAttachmentsAdded();
                    } else if (this.context instanceof ConnectEventSingleViewActivity) {
                        ((ConnectEventSingleViewActivity)this.context).dismissAttachmentPicker();
                        ((ConnectEventSingleViewActivity)this.context).onAttachmentsAdded();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

    }

    /**
     * The audio flag is stored before processing so every row built by this commit carries it.
     */
    public void handlePickResult(Intent data, boolean isAudio) {
        this.isMultiple = isAudio;
        this.handleGalleryResult(data);
    }

    /**
     * Validates one URI and queues it into selectedFiles/selectedUris as a pair. With
     * allowMultiple set, both lists are emptied first, so only the latest URI survives.
     */
    private void addSelectedUri(Uri uri) {
        try {
            if (this.allowMultiple) {
                this.selectedFiles.clear();
                this.selectedUris.clear();
            }

            String path = uri.toString();
            String fileType = AppUtils.getFileExtension(this.context, uri);
            String displayName = AppUtils.getFileNameFromUri(this.context, uri);
            // Accepted under either branch of the same size rule used in commitSelectedFiles;
            // after that, an empty path or a case-insensitive duplicate of a queued entry is
            // refused with a toast.
            if (AppUtils.canAllowBiggerAttachment() && !AppUtils.isFileTooLarge(path, AppController.maxUploadSize)
                    || !TextUtils.isEmpty(fileType) && (fileType.contains("video") || AppUtils.isSupportedExtension(fileType)) && !AppUtils.isFileTooLarge(path, 200)) {
                if (!TextUtils.isEmpty(path)) {
                    if (!this.isAlreadySelected(path)) {
                        this.selectedFiles.add(path);
                        this.selectedUris.add(uri);
                    } else {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.duplicateFile) + (displayName == null ? "" : displayName));
                    }
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.invalidFile) + (displayName == null ? "" : displayName));
                }
            } else if (AppUtils.isFileTooLarge(path, 10) && (!fileType.contains("video") && !AppUtils.isSupportedExtension(fileType) || AppUtils.isFileTooLarge(path, 200))) {
                if (!fileType.contains("video") && !AppUtils.isSupportedExtension(fileType) || !AppUtils.isFileTooLarge(path, 200)) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.invalidFile) + (displayName == null ? "" : displayName));
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.videoTooLarge) + AppUtils.getFileName(path));
                }
            } else if (!TextUtils.isEmpty(path)) {
                if (!this.isAlreadySelected(path)) {
                    this.selectedFiles.add(path);
                    this.selectedUris.add(uri);
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.duplicateFile) + (displayName == null ? "" : displayName));
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.invalidFile) + (displayName == null ? "" : displayName));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Case-insensitive match against the queued URI strings; an empty queue gives false.
     */
    private boolean isAlreadySelected(String uri) {
        for(int i = 0; i < this.selectedFiles.size(); ++i) {
            if (uri.equalsIgnoreCase((String)this.selectedFiles.get(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Opens an openable content chooser with request code 1. Images only when mediaType is IMAGE
     * or EditProfile is in profileMode; otherwise all types, with a different type string for one
     * manufacturer. Multi-select is requested on demand, and a missing handler shows a toast.
     */
    public void launchFilePicker(boolean allowMultiple) {
        try {
            AppLockPrefs.bypassLock = true;
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            if (this.mediaType != null && this.mediaType == MediaTypes.FileType.IMAGE || this.context instanceof EditProfile && this.profileMode) {
                intent.setType("image/*");
            } else if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                intent.setType("*//*");
            } else {
                intent.setType("*/*");
            }

            // setFlags then sets the intent's flags to exactly these two.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addCategory("android.intent.category.OPENABLE");
            if (allowMultiple) {
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }

            try {
                ((Activity)this.context).startActivityForResult(Intent.createChooser(intent, new AppUtils().localizeModuleNames(this.context, R.string.chooserTitle)), 1);
            } catch (ActivityNotFoundException e) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.noAppToOpen));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Video-only, local-only chooser launched with request code 14.
     */
    public void launchVideoPicker(boolean allowMultiple) {
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("video/*");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
            if (allowMultiple) {
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }

            try {
                ((Activity)this.context).startActivityForResult(Intent.createChooser(intent, new AppUtils().localizeModuleNames(this.context, R.string.chooserTitle)), 14);
            } catch (ActivityNotFoundException e) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.context, R.string.noAppToOpen));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Routes to the image picker (request code 3). A non-Activity context fails the cast and is
     * only logged.
     */
    public void openFileChooser(boolean allowMultiple) {
        try {
            this.launchImagePicker((Activity) this.context, allowMultiple);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    public ArrayList getRemovedPaths() {
        return this.removedPaths;
    }

    /**
     * Sets the lock bypass, builds a PICK intent for images and lists the apps that can handle it.
     * Each launch passes selectedPaths as the "selectedImg" extra and uses code 3. When nothing
     * can handle the intent, no activity is started.
     */
    private void launchImagePicker(Activity mContext, boolean canMultiple) {
        try {
            AppLockPrefs.bypassLock = true;
            if (mContext != null) {
                Intent intent = new Intent();
                if (canMultiple) {
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                }

                intent.setAction("android.intent.action.PICK");
                intent.setType("image/*");
                PackageManager pm = mContext.getPackageManager();
                List packageList = pm.queryIntentActivities(intent, 0);

                String name;
                int i;
                // Prefer Google Photos when it is installed
                for(i = 0; i < packageList.size(); ++i) {
                    if (packageList.get(i) != null) {
                        name = ((ResolveInfo)packageList.get(i)).activityInfo.packageName;
                        if ("com.google.android.apps.photos".equals(name)) {
                            intent.putStringArrayListExtra("selectedImg", this.selectedPaths);
                            intent.setComponent(new ComponentName(name, ((ResolveInfo)packageList.get(i)).activityInfo.name));
                            mContext.startActivityForResult(intent, 3);
                            return;
                        }
                    }
                }

                // Fallback: the first non-null handler found is targeted directly.
                for(i = 0; i < packageList.size(); ++i) {
                    if (packageList.get(i) != null) {
                        name = ((ResolveInfo)packageList.get(i)).activityInfo.packageName;
                        intent.putStringArrayListExtra("selectedImg", this.selectedPaths);
                        intent.setComponent(new ComponentName(name, ((ResolveInfo)packageList.get(i)).activityInfo.name));
                        mContext.startActivityForResult(intent, 3);
                        return;
                    }
                }
            } else {
                // A null Activity falls back to a chooser over an image intent switched to PICK,
                // launched from the adapter's own context.
                Intent getContentIntent = (new Intent("android.intent.action.GET_CONTENT", (Uri)null)).addCategory("android.intent.category.OPENABLE").setType("image/*");
                getContentIntent.putStringArrayListExtra("selectedImg", this.selectedPaths);
                getContentIntent.setAction("android.intent.action.PICK");
                getContentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (canMultiple) {
                    getContentIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                }

                Intent chooserIntent = Intent.createChooser(getContentIntent, "Select Image");
                ((Activity)this.context).startActivityForResult(chooserIntent, 3);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Keeps fileAdapter bound to `attachments`. An existing adapter gets the list again and a
     * redraw. A new one is created over the same list (with a different row layout for task custom
     * fields) and gets this adapter as its click and action listener.
     */
    private void refreshAdapter() {
        try {
            if (this.fileAdapter != null) {
                this.fileAdapter.setItems(this.attachments);
                this.fileAdapter.notifyDataSetChanged();
            } else {
                if (this.context instanceof ConnectSingleTaskActivity && this.attachConfig != null) {
                    this.fileAdapter = new FileListAdapter(this.context, this.attachments, new int[]{R.layout.recycler_view_item2});
                } else {
                    this.fileAdapter = new FileListAdapter(this.context, this.attachments);
                }

                this.fileAdapter.setItemActionListener(this);
                this.fileAdapter.setClickListener(this);
            }

            // The list is hidden when it has no rows. The adapter is attached only once; later
            // calls just notify it.
            if (this.recyclerView != null) {
                if (this.attachments.size() > 0) {
                    this.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    this.recyclerView.setVisibility(View.GONE);
                }

                if (this.recyclerView.getAdapter() == null) {
                    this.recyclerView.setAdapter(this.fileAdapter);
                } else {
                    this.fileAdapter.notifyDataSetChanged();
                }
            }

            if (this.context instanceof ConnectEventSingleViewActivity) {
                ((ConnectEventSingleViewActivity)this.context).onAttachmentListChanged();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    public ArrayList getUploadIds() {
        return this.uploadIds;
    }

    /**
     * Retry action: the row's progress and status are reset and it is re-uploaded as request type
     * 2. It keeps its upload id, so later responses still find it through indexOfAttachment.
     */
    @Override
    public void onItemAction(final CustomGallery item, final int id, final int position) {
        try {
            ((CustomGallery) fileAdapter.getItems().get(position)).setProgress(0);
            ((CustomGallery) fileAdapter.getItems().get(position)).setStatus("Progressing");
            ((CustomGallery) fileAdapter.getItems().get(position)).setRetry(Boolean.FALSE);
            fileAdapter.notifyItemChanged(position);
            startUpload((CustomGallery) fileAdapter.getItems().get(position), 2);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onFileIdClick(final CustomGallery item, final String fileId, final int position) {
        try {
            // Deletion is refused while any upload thread is alive. Only the task and event
            // screens ask for confirmation, with the placeholder token in the title and message
            // replaced by the localized app-type name.
            if (!hasRunningUploads()) {
                if (context instanceof ConnectSingleTaskActivity || context instanceof ConnectEventSingleViewActivity) {
                    AppUtils.showConfirmDialog(context, new AppUtils().localizeModuleNames(context, R.string.deleteTitle).replace("*^$@_APPTYPE_*^$@", new AppUtils().localizeModuleNames(context, R.string.appTypeName)),
                            new AppUtils().localizeModuleNames(context, R.string.deleteMessage).replace("*^$@_APPTYPE_*^$@", new AppUtils().localizeModuleNames(context, R.string.appTypeName)),
                            new AppUtils().localizeModuleNames(context, R.string.cancelLabel), new AppUtils().localizeModuleNames(context, R.string.deleteLabel), false, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            deleteAttachment(item, fileId, position);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (context != null && context instanceof EditProfile) {
                    // The profile screen removes the row locally without calling the server.
                    removeAttachment(position, fileId);
                } else {
                    deleteAttachment(item, fileId, position);
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.uploadInProgress));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Finished threads stay in the list but fail the isAlive test, so only live uploads count.
     */
    public boolean hasRunningUploads() {
        try {
            if (uploadThreads != null && uploadThreads.size() > 0) {
                for (int i = 0; i < uploadThreads.size(); ++i) {
                    if (((Thread) uploadThreads.get(i)).isAlive()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return false;
    }

    /**
     * Called on the upload thread through UploadListener; it hops to the UI thread because the
     * handler touches views. This requires an Activity context.
     */
    @Override
    public void onUploadResponse(String targetId, int statusCode, String response, int attachmentCount) {
        try {
            ((Activity) context).runOnUiThread(() -> handleUploadResponse(targetId, statusCode, response, attachmentCount));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The external callback always hears first. The rest depends on mode: profile and group
     * screens judge success by a substring of the raw response, while all others update the
     * matching row and append an id to uploadIds.
     */
    private void handleUploadResponse(String targetId, int statusCode, String response, int attachmentCount) {
        try {
            if (callback != null) {
                callback.onUploadResponse(targetId, statusCode, response, attachmentCount);
            }

            JSONObject json;
            if ((context instanceof EditProfile && profileMode) || context instanceof CreateGroupActivity) {
                // Only EditProfile in profile mode reacts: on success it toasts and re-enables
                // save, and on failure it clears the preview image and re-enables save.
                if (response.contains("\"result\":\"success\"")) {
                    if (profileMode && context instanceof EditProfile) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.profileUpdated));
                        ((EditProfile) context).setSaveAllowed(true);
                    }
                } else if (profileMode && context instanceof EditProfile) {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.profileUpdateFailed));
                    ((EditProfile) context).showLocalImage("");
                    ((EditProfile) context).setSaveAllowed(true);
                }
            } else {
                json = null;
                String parsedId = null;
                if (fileAdapter != null) {
                    json = new JSONObject(response);
                    // A response carrying "x-uploadid" supplies the id directly, minus brackets:
                    // "[123]" becomes "123". Otherwise the body is parsed by parseUploadResponse.
                    if (json.has("x-uploadid")) {
                        if (recordListener != null) {
                            if (attachConfig != null) {
                                attachConfig.setUploadFileId(json.getString("x-uploadid").replace("[", "").replace("]", ""));
                                attachConfig.setValue(json.getString("x-uploadid").replace("[", "").replace("]", ""));
                                if (attachments != null) {
                                    attachConfig.setFileName(((CustomGallery) attachments.get(0)).getName());
                                    attachConfig.setUploadFileName(((CustomGallery) attachments.get(0)).getName());
                                }
                            }

                            recordListener.onUploadCompleted(json.getString("x-uploadid").replace("[", "").replace("]", ""), attachConfig, recyclerView);
                            if (attachments != null) {
                                recordListener.onFileIdAssigned(((CustomGallery) attachments.get(0)).getName(), attachConfig);
                            }
                        } else {
                            indexOfAttachment(targetId, false);
                            fileAdapter.getItems().size();
                        }

                        // The row is found by the upload id the uploader reported as targetId, and
                        // then marked as uploaded with its server id.
                        fileAdapter.onFileUpdated(indexOfAttachment(targetId, false), json.optString("x-uploadid").replace("[", "").replace("]", ""));
                    } else {
                        int index = indexOfAttachment(targetId, false);
                        parsedId = parseUploadResponse(response, targetId);
                        fileAdapter.onFileUpdated(index, parsedId);
                        fileAdapter.getItems().size();
                    }
                }

                // With allowMultiple set, only the latest id is kept.
                if (allowMultiple) {
                    uploadIds.clear();
                }

                if (json != null && json.has("x-uploadid")) {
                    uploadIds.add(json.getString("x-uploadid").replace("[", "").replace("]", ""));
                } else {
                    // When there is no fileAdapter, json and parsedId are still null here, so the
                    // body is parsed at this point.
                    uploadIds.add(parsedId != null ? parsedId : parseUploadResponse(response, targetId));
                }

                if (context instanceof ConnectEventSingleViewActivity) {
                    ((ConnectEventSingleViewActivity) context).onUploadIdsChanged();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public void onUploadUpdate(String uploadId, int progress, int totalSize) {
        try {
            ((Activity) context).runOnUiThread(() -> onUploadStatus(progress, uploadId, totalSize));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onUploadFailed(String fileName, Exception e, int progress) {
        try {
            ((Activity) context).runOnUiThread(() -> handleUploadError(fileName));
        } catch (Exception e1) {
            ExceptionLogger.logThrowable(e1);
        }
    }

    /**
     * Progress is dropped in profile mode. Otherwise it goes to the matching row, or to the
     * callback when there is no list.
     */
    private void onUploadStatus(int progress, String uploadId, int totalSize) {
        try {
            if (!(context instanceof EditProfile) || !profileMode) {
                if (fileAdapter != null) {
                    fileAdapter.updateProgress(progress, indexOfAttachment(uploadId, false));
                } else if (callback != null) {
                    callback.onUploadUpdate(uploadId, progress, totalSize);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * In profile mode only the save button is re-enabled. Otherwise the row whose upload id
     * matches the failed one shows its retry control.
     */
    private void handleUploadError(String targetId) {
        try {
            if (profileMode && context instanceof EditProfile) {
                ((EditProfile) context).setSaveAllowed(true);
            } else {
                if (fileAdapter != null) {
                    int index = indexOfAttachment(targetId, false);
                    fileAdapter.showRetry(index);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public ArrayList getAttachments() {
        return this.attachments;
    }

    /** The attachments already on the server (they carry a file id), as opposed to new uploads. */
    public ArrayList getExistingAttachments() {
        ArrayList existing = new ArrayList();
        if (this.attachments != null) {
            for (Object item : this.attachments) {
                if (item instanceof CustomGallery && !TextUtils.isEmpty(((CustomGallery) item).getFileId())) {
                    existing.add(item);
                }
            }
        }
        return existing;
    }

    /**
     * Stores a copy of the given list, or an empty list for null, and re-binds it to fileAdapter
     * so the adapter and this class edit the same list.
     */
    public void setAttachments(ArrayList attachments) {
        try {
            if (attachments != null) {
                this.attachments = new ArrayList(attachments);
            } else {
                this.attachments = new ArrayList();
            }

            this.refreshAdapter();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.recyclerView = mRecyclerView;
    }

    public void setUpdateOnly(boolean updateOnly) {
        this.updateOnly = updateOnly;
    }

    public boolean isAllowMultiple() {
        return this.allowMultiple;
    }

    public Uri getCameraUri() {
        return this.cameraUri;
    }

    /**
     * Runs on the UI thread and renames the row found by temp file id; if no row matches, nothing
     * happens.
     */
    public void updateItemByName(final String path, final String tempFileId) {
        try {
            ((Activity)this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int index = AttachmentAdapter.this.indexOfAttachment(tempFileId, true);
                    if (index != -1) {
                        AttachmentAdapter.this.fileAdapter.updateItemName(index, path);
                    }

                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * A blank file id means the row never reached the server, so it is only removed from the list.
     * A newly added row with no task also stays off the server, but the delete listener or task
     * screen is notified before local removal.
     */
    public void deleteAttachment(CustomGallery attachment, String fileId, int position) {
        String url;
        if (!TextUtils2.isBlank(fileId)) {
            if (attachment.getAddedNew() && TextUtils.isEmpty(this.taskId)) {
                if (this.deleteListener != null) {
                    this.deleteListener.onAttachmentDeleted(attachment, fileId, position);
                } else if (this.context instanceof ConnectSingleTaskActivity) {
                    ((ConnectSingleTaskActivity)this.context).onUploadResult(attachment, fileId, position);
                }

                this.removeAttachment(position, fileId);
            } else {
                String method;
                // On the status screen the endpoint depends on actionType: reply and comment
                // variants delete a comment file, anything else a stream file.
                if (this.context instanceof StatusActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().currentScopeId);
                    bundle.putString("fileId", fileId);
                    if (!((StatusActivity)this.context).actionType.equals("Reply") && !((StatusActivity)this.context).actionType.equals("Comment") && !((StatusActivity)this.context).actionType.equals("updateComment") && !((StatusActivity)this.context).actionType.equals("Update_reply")) {
                        url = ApiUrls.instance.deleteStreamFileUrl(bundle);
                        method = "deleteStreamFile";
                    } else {
                        url = ApiUrls.instance.deleteCommentFileUrl(bundle);
                        method = "deleteCommentFile";
                    }
                } else if (!(this.context instanceof ConnectSingleTaskActivity) || this.singleMode) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().currentScopeId);
                    bundle.putString("fileId", fileId);
                    url = ApiUrls.instance.deleteStreamFileUrl(bundle);
                    method = "deleteStreamFile";
                } else if (this.recordListener != null && !TextUtils.isEmpty(this.taskId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().currentScopeId);
                    bundle.putString("fieldId", this.attachConfig.getId());
                    bundle.putString("taskId", this.taskId);
                    url = ApiUrls.instance.deleteCustomFieldRecordEntryUrl(bundle);
                    this.recordListener.onFileRemoved(this.attachConfig.getId(), this.attachConfig, this.recyclerView);
                    method = "deleteCustomFieldRecord";
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("scopeID", AppController.getInstance().currentScopeId);
                    bundle.putString("fileId", fileId);
                    url = ApiUrls.instance.deleteTaskAttachmentUrl(bundle);
                    if (this.deleteListener != null) {
                        this.deleteListener.onAttachmentDeleted(attachment, fileId, position);
                    } else if (this.context instanceof ConnectSingleTaskActivity) {
                        ((ConnectSingleTaskActivity)this.context).onUploadResult(attachment, fileId, position);
                    }
                    method = "deleteTaskAttachment";
                }

                // The server call is skipped only when the custom field marks its file as local.
                if (this.attachConfig == null || this.attachConfig != null && !this.attachConfig.getIsLocal()) {
                    this.deleteFileRequest(method, url, fileId, position);
                }
            }
        } else {
            this.fileAdapter.removeItem(position);
        }

    }

    /**
     * The method name doubles as the request tag and as the key expected in the response. Only a
     * response whose object under that key says "success" removes the row; any other result shows
     * the server's reason or a generic error. With no network, nothing is sent and nothing is
     * shown.
     */
    private void deleteFileRequest(final String deleteKey, String url, final String fileId, final int position) {
        try {
            ApiClient apiClient = new ApiClient();
            if (NetworkUtils.isNetworkAvailable(context)) {
                ResponseCallback2 responseCallback = new ResponseCallback2() {
                    @Override
                    public void onError(String errMessage) {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(context, R.string.genericError));
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if(response != null && response.has(deleteKey)) {
                            try {
                                if(response.getJSONObject(deleteKey).has("result") && response.getJSONObject(deleteKey).getString("result").equalsIgnoreCase("success")) {
                                    removeAttachment(position, fileId);
                                } else {
                                    UiHelper.showShortToast(response.getJSONObject(deleteKey).optString("reason", new AppUtils().localizeModuleNames(context, R.string.genericError)));
                                }
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }
                };
                apiClient.requestWithTag(context, deleteKey, url, responseCallback);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Refused entirely when limitReached is set. Otherwise the listener is told first, the row at
     * `position` leaves fileAdapter, and the list is hidden and the status screen's section turned
     * off once it is empty.
     */
    private void removeAttachment(int position, String fileId) {
        if(this.limitReached) {
            Toast.makeText(this.context, new AppUtils().localizeModuleNames(this.context, R.string.readOnlyMessage), Toast.LENGTH_SHORT).show();
            if(this.recordListener != null) {
                this.recordListener.onLimitReached();
            }

        } else {
            if(this.recordListener != null) {
                this.recordListener.onFileRemoved(fileId, this.attachConfig, this.recyclerView);
            }

            if(this.fileAdapter.getItemCount() > 0) {
                this.fileAdapter.removeItem(position);
                if(this.fileAdapter.getItemCount() == 0) {
                    this.recyclerView.setVisibility(View.GONE);
                    if(this.context instanceof StatusActivity) {
                        ((StatusActivity) this.context).onPartitionToggled(false);
                    }
                }
            } else {
                this.recyclerView.setVisibility(View.GONE);
                if(this.context instanceof StatusActivity) {
                    ((StatusActivity) this.context).onPartitionToggled(false);
                }
            }

            // Then the first row whose file id matches is dropped from `attachments`, along with
            // its path in the pending selection.
            for(int i = 0; i < this.attachments.size(); ++i) {
                if(!((CustomGallery) this.attachments.get(i)).getFileId().equalsIgnoreCase(fileId)) continue;
                if(this.selectedFiles != null && !TextUtils2.isBlank(((CustomGallery) this.attachments.get(i)).getSdcardPath()) && this.selectedFiles.contains(((CustomGallery) this.attachments.get(i)).getSdcardPath())) {
                    this.selectedFiles.remove(((CustomGallery) this.attachments.get(i)).getSdcardPath());
                }

                this.attachments.remove(i);
                break;
            }

            if(this.uploadIds != null && this.uploadIds.contains(fileId)) {
                this.uploadIds.remove(fileId);
            }

            // The id is recorded for the host and removed from uploadIds, and the event screen
            // refreshes both its list and its id set.
            this.removedPaths.add(fileId);
            if(this.context instanceof ConnectEventSingleViewActivity) {
                ((ConnectEventSingleViewActivity) this.context).onAttachmentListChanged();
                ((ConnectEventSingleViewActivity) this.context).onUploadIdsChanged();
            }
        }

    }

    @Override
    public void onSessionExpired() {
        // Shows the platform session-expired dialog; the context must be an Activity.
        DialogHelper.showSessionExpired((android.app.Activity) context);
    }

    public void setProfileMode(boolean profileMode) {
        this.profileMode = profileMode;
    }

    public void clearRemovedPaths() {
        if(this.removedPaths != null) {
            this.removedPaths.clear();
        }

    }

    public void clearUploadedIds() {
        if(this.uploadIds != null) {
            this.uploadIds.clear();
        }

    }

    /**
     * Waits for an auth token, then runs one upload on a new thread. The thread is recorded in the
     * outer uploadThreads so deletion is blocked while it runs.
     */
    static class UploadTask implements AuthCallback {
        final AttachmentAdapter outer;
        final CustomGallery attachment;
        final int requestType;

        UploadTask(AttachmentAdapter outer, CustomGallery attachment, int requestType) {
            this.outer = outer;
            this.attachment = attachment;
            this.requestType = requestType;
        }

        @Override
        public void onAuthStart() {
        }

        @Override
        public void onAuthSuccess(Bundle bundle) {
            try {
                // The returned token is prefixed with a fixed scheme label before being handed to
                // FileUploader.
                String token = "Zoho-oauthtoken " + bundle.getString("authtoken");
                Thread thread = new Thread(() -> uploadFile(attachment, requestType, token));
                thread.start();
                outer.uploadThreads.add(thread);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }

        @Override
        public void onAuthError(Exception e, String error, String detail) {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(this.outer.context, R.string.genericError));
        }

        /**
         * On the task screen with a loaded stream that is not in create mode, updateOnly is forced
         * on. This sets the shared outer field, so later uploads from this adapter keep it.
         */
        private void uploadFile(CustomGallery attachment, int requestType, String token) {
            if (!Thread.currentThread().isInterrupted()) {
                if (this.outer.context instanceof ConnectSingleTaskActivity && ((ConnectSingleTaskActivity)this.outer.context).viewModel != null && ((ConnectSingleTaskActivity)this.outer.context).viewModel.getStreamLiveData() != null && ((ConnectSingleTaskActivity)this.outer.context).viewModel.getStreamLiveData().getValue() != null && !((ConnectSingleTaskActivity)this.outer.context).viewModel.getStreamLiveData().getValue().getCreateMode()) {
                    this.outer.updateOnly = true;
                }

                FileUploader uploadTask = new FileUploader(this.outer.context, this.outer.profileMode, attachment, requestType, new UploadListener(this), token, this.outer.updateOnly, this.outer.scopeId, this.outer.streamId, this.outer.taskId, this.outer.entityType);
                if (this.outer.profileMode && this.outer.context instanceof EditProfile) {
                    ((EditProfile)this.outer.context).setBusy(true);
                }

                // A non-blank stream id sends the upload through retryUpload; otherwise start is
                // used.
                if (!TextUtils2.isBlank(this.outer.streamId)) {
                    uploadTask.retryUpload();
                } else {
                    uploadTask.start();
                }
            }

        }

        /**
         * Relays uploader events to the outer adapter, which updates rows on the UI thread. With
         * no record listener, success and error are also passed to the context if it implements
         * UploadCallback, otherwise to uploadCallback.
         */
        static class UploadListener implements FileUploader.UploadCallback {
            final UploadTask task;

            UploadListener(UploadTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(String uploadId, int statusCode, String responseBody, int attempt) {
                this.task.outer.onUploadResponse(uploadId, statusCode, responseBody, attempt);
                if (this.task.outer.recordListener == null) {
                    if (this.task.outer.context instanceof FileUploader.UploadCallback) {
                        ((FileUploader.UploadCallback)this.task.outer.context).onSuccess(uploadId, statusCode, responseBody, attempt);
                    } else if (this.task.outer.uploadCallback != null) {
                        this.task.outer.uploadCallback.onSuccess(uploadId, statusCode, responseBody, attempt);
                    }
                }
            }

            @Override
            public void onProgress(String uploadId, int progress, int total) {
                try {
                    this.task.outer.onUploadUpdate(uploadId, progress, total);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            @Override
            public void onError(String uploadId, Exception error, int attempt) {
                try {
                    if (this.task.outer.recordListener == null) {
                        if (this.task.outer.context instanceof FileUploader.UploadCallback) {
                            ((FileUploader.UploadCallback)this.task.outer.context).onError(uploadId, error, attempt);
                        } else if (this.task.outer.uploadCallback != null) {
                            this.task.outer.uploadCallback.onError(uploadId, error, attempt);
                        }
                    }

                    this.task.outer.onUploadFailed(uploadId, error, attempt);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
    }

    /**
     * View references for the compact action-tile layout; actionButton is always hidden in
     * onBindViewHolder.
     */
    class ActionViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout actionLayout;
        LinearLayout actionContainer;
        ImageView actionIcon;
        ImageButton actionButton;
        CustomTextView actionLabel;

        ActionViewHolder(View itemView) {
            super(itemView);
            this.actionLayout = itemView.findViewById(R.id.actionLayout);
            this.actionContainer = itemView.findViewById(R.id.actionContainer);
            this.actionIcon = itemView.findViewById(R.id.actionIcon);
            this.actionButton = itemView.findViewById(R.id.actionButton);
            this.actionLabel = itemView.findViewById(R.id.actionLabel);
        }
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        LinearLayout itemContainer;
        ImageView typeIcon;
        ImageView selectedCheck;
        CustomTextView captionLabel;
        RelativeLayout clickArea;

        /**
         * Non-static so it can read the outer context for the screen width. Any lookup failure is
         * logged, leaving later fields null.
         */
        MediaViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);

            try {
                this.itemContainer = itemView.findViewById(R.id.itemContainer);
                int screenWidth = AppUtils.getScreenWidth(context);
                // Worked width: a 1080-pixel screen gives (1080 - 9) / 3 = 357 pixels per tile,
                // using integer division.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.itemContainer.getLayoutParams();
                // Three tiles per row
                params.width = (screenWidth - 9) / 3;
                this.itemContainer.setLayoutParams(params);
                this.typeIcon = itemView.findViewById(R.id.typeIcon);
                this.selectedCheck = itemView.findViewById(R.id.selectedCheck);
                this.captionLabel = itemView.findViewById(R.id.captionLabel);
                this.clickArea = itemView.findViewById(R.id.clickArea);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }
    }
}

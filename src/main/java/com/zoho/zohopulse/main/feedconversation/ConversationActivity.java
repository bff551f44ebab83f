/*
 * Shows one feed post as row 0 of a comment list, followed by its pinned comments and then its
 * regular comments and replies. The user can comment, reply, edit, pin and attach files from here.
 * onCreate reads the intent, binds views, shows any post passed in the intent, and then fetches
 * the post, after which LoadCommentsTask turns its comment arrays into rows. The items array feeds
 * the adapter, while pinnedItems and commentItems mirror the two comment sections, so row r past
 * the pinned block is commentItems index r - 1 - pinned count. Composer screens report back
 * through onActivityResult, and applyCommentResult merges their JSON into the rows.
 */
package com.zoho.zohopulse.main.feedconversation;

import adapter.FeedAdapter;

import app.dashboard2.AnalyticsTracker;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.attachments.AttachmentAdapter;

import auth.AuthManager;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.NewPollActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.socialcampaign.CreateSocialCampaign;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.MaxHeightScrollView;
import com.zoho.zohopulse.volley.AppController;

import app.config.PrefKeys;

import app.decor.FileUtils;

import app.comments2.MembersFragment;
import app.comments2.ReorderFragment;
import app.comments2.ShareStreamFragment;

import app.attachment.CustomGallery;

import java.util.ArrayList;
import java.util.List;

import listeners.DialogCallback;
import listeners.FeedItemListener;
import listeners.ResponseCallback2;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.PulseApi;
import app.network3.StreamJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.DimenIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResIdsSecondary;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.FeedType;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;

/**
 * Displays full Feed detail view and comment/reply conversation thread
 */
public class ConversationActivity extends BaseActivity2 implements AttachmentAdapter.ItemClickListener, AttachmentAdapter.ItemActionListener {
    Toolbar toolbar;
    SwipeRefreshLayout swipeRefresh;
    CustomTextView headerText, emptyText, titleView;
    LinearLayoutCompat loadingLayout;
    RecyclerView commentsRecycler, sideRecycler, attachmentRecycler;
    WrapContentLinearLayoutManager layoutManager;
    /**
     * items is the array the adapter draws. Row 0 is the post, rows 1 to p are the p pinned
     * comments, and the rows after them are regular comments and replies. mentionData is a copy of
     * the post's streamMentionData array.
     */
    JSONArray items, mentionData;
    /**
     * Mirrors the regular-comment rows of items. Row r of items maps to index r - 1 -
     * pinnedItems.length(); for example, with 2 pinned comments, row 5 is index 2.
     */
    JSONArray commentItems = new JSONArray();
    /**
     * streamObject is the raw post from the server. selectedObject is the post passed in the
     * intent's selectedObj extra; its canHide and seemorehide flags are copied onto the fetched
     * post, and it also decides which result finishWithResult sends back.
     */
    JSONObject streamObject, selectedObject;
    FeedAdapter adapter;
    public String streamType, streamId;
    public String activityType;
    /**
     * position is the feed position from the intent, returned on exit when it is above -1.
     * replyIndex is the row of the comment being replied to; openReplyComposer sets it and
     * addThreadedComment reads it.
     */
    int position, replyIndex;
    /**
     * When true, the post row gets highlightCommentId and bindAdapter scrolls once to that
     * comment, then clears this flag so later binds do not jump again.
     */
    boolean loadRecentComment = false;
    String replyHint = "Write a comment";
    /**
     * While true, hideReplyBar and showReplyBar do nothing. setBottomBarLocked sets it and
     * resetCommentMode clears it.
     */
    boolean bottomBarLocked = false;
    LinearLayout replyBar, attachmentPanel, optionsLayout;
    RelativeLayout bottomBar;
    CustomTextView replyPrompt;
    MaxHeightScrollView scrollView;
    LinearLayout attachmentContainer;
    CardView attachmentCard;
    Menu optionsMenu;
    ShareStreamFragment shareFragment;
    MembersFragment membersFragment;
    ReorderFragment reorderFragment;
    public String moderationType;
    FrameLayout containerLayout;
    GridView gridView;
    AttachmentAdapter attachmentAdapter;
    ArrayList<Thread> threads;
    /**
     * Mirrors the pinned rows 1 to p of items. Its length is the offset every regular-comment
     * index calculation in this class subtracts.
     */
    JSONArray pinnedItems = new JSONArray();
    boolean pickingFile = false;
    RelativeLayout inputLayout;
    /**
     * Request codes for the camera (0), image picker (1) and file picker (2). The same numbers are
     * reused as permission request codes in onRequestPermissionsResult. eventResultCode is the
     * result code sent back for event posts.
     */
    int fileRequestCode = 2, cameraRequestCode = 0, imageRequestCode = 1, storageRequestCode = 4, eventResultCode = 6;
    /**
     * uploadCounter gives each new attachment its upload id. removedCount counts attachments
     * removed since the list was last emptied and is subtracted from an upload id to find its
     * current row. For example, after ids 0, 1 and 2 are added and row 0 is removed, removedCount
     * is 1, so id 2 maps to row 1.
     */
    int lastRequestCode = -1, uploadCounter = 0, pageOffset = 0, removedCount = 0;
    JSONArray uploadedFiles;
    /**
     * refreshPending is set when the comment view mode changes, so that addComments also asks the
     * adapter for a full redraw. It is not cleared once set.
     */
    boolean hasPendingUpload = false, refreshPending;
    int extraRequestCode = 3;
    /**
     * Attachments of the comment being written, shown by attachmentAdapter. The camera and path
     * handlers accept a new file only while ten or fewer entries are held.
     */
    public ArrayList<CustomGallery> attachments = new ArrayList<CustomGallery>();
    public ArrayList pendingFiles = new ArrayList<>();
    /**
     * attachmentPaths is rebuilt for each picker result by onActivityResult, filled by
     * addAttachmentUri and turned into attachments by processAttachmentPaths.
     */
    private ArrayList pendingRequests, attachmentPaths;
    public JSONArray cachedItems;
    ArrayList pendingItems;
    /**
     * MediaStore row created by openCamera for the camera to write into; handleCameraResult reads
     * the file path back from it.
     */
    Uri cameraImageUri;
    ApiClient apiClient = new ApiClient();
    /**
     * action starts as the intent's viewType extra. The value "commentDetails" makes the list open
     * at the first comment after comments load; reloadStream sets it to "Details" and
     * applyCommentResult sets it back to "commentDetails". highlightCommentId comes from the
     * singleStreamId extra.
     */
    public String action = "", highlightCommentId = "";
    public String fromScreen = "";  //fromArticle is indicating article come from else came from feed
    public JSONObject pendingObject = new JSONObject();
    /**
     * Taken from the intent's url extra. When it is non-empty and the post type is known,
     * loadStream fetches the post by this URL instead of by streamId.
     */
    String streamUrl = null;
    LoadCommentsTask commentsTask;
    boolean fromDeepLink = false;     //this is indicating conversation activity come from deeplink or not
    ResponseCallback2 uploadCallback = null;
    // Comment scrolling behaviour
    private static final int HIDE_THRESHOLD = 120; // px
    private static final int SHOW_THRESHOLD = 20; // px

    /**
     * Sum of dy counted only in the direction that would change the bar's state, which is down
     * while it is visible and up while it is hidden. It is reset to 0 at each toggle.
     */
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    // Keeps the pinned and regular comment lists in sync with changes made inside the adapter
    FeedItemListener feedItemListener = new FeedItemListener() {
        // pos is an adapter row. Because row 0 is the post, the pinned comment at row pos sits at
        // pinnedItems index pos - 1; for example, row 2 is index 1. Positions outside the pinned
        // block are ignored.
        @Override
        public void onPinnedCommentChanged(JSONObject comment, int pos) {
            try {
                if (adapter != null) {
                    // Taken from the adapter first so that later index checks in this class see
                    // the rows as the adapter currently holds them.
                    items = adapter.itemList;
                }
                if (pinnedItems != null && pinnedItems.length() > 0 && pos > 0 && pos <= pinnedItems.length()) {
                    pinnedItems.put(pos - 1, comment);
                }
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }

        // Rows after the pinned block map to commentItems index pos - 1 - pinned count; for
        // example, with 2 pinned, row 5 updates index 2. Positions inside the pinned block or at
        // or past the end of items are ignored.
        @Override
        public void onCommentChanged(JSONObject comment, int pos) {
            try {
                if (adapter != null) {
                    items = adapter.itemList;
                }
                if (pinnedItems == null) {
                    // With no pinned array, the offset is treated as 0 rather than failing on
                    // null.
                    pinnedItems = new JSONArray();
                }
                if (commentItems != null && commentItems.length() > 0 && pos > pinnedItems.length()
                        && pos < items.length()) {
                    commentItems.put(pos - 1 - pinnedItems.length(), comment);
                }
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }

        // Only the mirror entry at pos - 1 is dropped; the adapter's own rows are not touched
        // here.
        @Override
        public void onPinnedCommentRemoved(int pos) {
            if (pinnedItems != null && pinnedItems.length() > 0 && pos > 0 && pos <= pinnedItems.length()) {
                pinnedItems.remove(pos - 1);
            }
        }

        // The label is compared case-insensitively with the localized edit and update labels.
        // Either one opens the matching editor through editStreamItem with the row position; any
        // other label is ignored.
        @Override
        public void onMenuAction(JSONObject obj, int pos, String label) {
            if (label != null && (label.equalsIgnoreCase(new AppUtils().localizeModuleNames(ConversationActivity.this, ResourceIds.editLabel))
                    || label.equalsIgnoreCase(new AppUtils().localizeModuleNames(ConversationActivity.this, ResourceIds.updateLabel)))) {
                editStreamItem(obj, pos);
            }
        }
    };

    /**
     * A pull-to-refresh gesture goes through handleRefresh to reloadStream.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = this::handleRefresh;

    /**
     * When offline, the no-network text is shown and the spinner hidden, and no request is made.
     * When online, the request carries the scope, version 2, flags asking for unapproved content
     * and all comments, and the current thread or recent view mode, so comments arrive already
     * ordered for that mode.
     */
    private void loadStream() {
        try {
            if (NetworkUtils.isOnline(getApplicationContext())) {
                Bundle bundle = new Bundle();
                bundle.putString("scopeID", AppController.getInstance().scopeId);
                bundle.putInt("version", 2);
                bundle.putBoolean("includeUnapproved", true);
                bundle.putBoolean("needAllComments", true);
                bundle.putBoolean("isThread", AppController.isCommentDetailThreadView);
                bundle.putBoolean("isRecent", AppController.isCommentDetailRecentView);
                String requestUrl;
                // The URL is used only when both the type and streamUrl are known. For QUESTION,
                // ANNOUNCEMENT and IDEA, matched case-insensitively, the type goes under
                // streamType and the URL under streamUrl; for example, a type of "idea" sends
                // "IDEA". Other types send the URL under url. Without a type or a URL, the post is
                // requested by streamId.
                if (!TextUtils2.isBlank(streamType)) {
                    if (!TextUtils.isEmpty(streamUrl)) {
                        if (streamType.equalsIgnoreCase("QUESTION")) {
                            bundle.putString("streamType", "QUESTION");
                            bundle.putString("streamUrl", streamUrl);
                            requestUrl = ApiUrls.instance.singleStreamUrl(bundle);
                        } else if (streamType.equalsIgnoreCase("ANNOUNCEMENT")) {
                            bundle.putString("streamType", "ANNOUNCEMENT");
                            bundle.putString("streamUrl", streamUrl);
                            requestUrl = ApiUrls.instance.singleStreamUrl(bundle);
                        } else if (streamType.equalsIgnoreCase("IDEA")) {
                            bundle.putString("streamType", "IDEA");
                            bundle.putString("streamUrl", streamUrl);
                            requestUrl = ApiUrls.instance.singleStreamUrl(bundle);
                        } else {
                            bundle.putString("url", streamUrl);
                            requestUrl = ApiUrls.instance.singleStreamUrl(bundle);
                        }
                    } else {
                        bundle.putString("streamId", streamId);
                        requestUrl = ApiUrls.instance.singleStreamUrl(bundle);
                    }
                } else {
                    bundle.putString("streamId", streamId);
                    requestUrl = ApiUrls.instance.singleStreamUrl(bundle);
                }
                ResponseCallback2 callback = new ResponseCallback2() {
                    // Closes this screen after a failed load, logging rather than rethrowing
                    // anything finish throws.
                    private void finishSafely() {
                        try {
                            ConversationActivity.this.finish();
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        loadingLayout.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(ConversationActivity.this, ResourceIds.unknownErrorMessage));
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            loadingLayout.setVisibility(View.GONE);
                            if (data.has("singleStream")) {
                                if (data.getJSONObject("singleStream").has("stream")) {
                                    streamObject = data.getJSONObject("singleStream").getJSONObject("stream");
                                    if (streamObject.has("id")) {
                                        streamId = streamObject.getString("id");
                                    }
                                } else if (data.getJSONObject("singleStream").has("reason")) {
                                    logAnalytics("", data.getJSONObject("singleStream").optString("devReason", data.getJSONObject("singleStream").optString("reason", data.getJSONObject("singleStream").optString("errorCode", new AppUtils().localizeModuleNames(ConversationActivity.this, ResourceIds.unknownErrorMessage)))));
                                    if (data.getJSONObject("singleStream").has("result") && data.getJSONObject("singleStream").getString("result").equalsIgnoreCase("failure")) {
                                        UiHelper.showShortToast(data.getJSONObject("singleStream").getString("reason"));
                                        // With a failure result, the reason is shown and finish is
                                        // posted with zero delay, so it runs after this callback
                                        // has returned instead of inside it.
                                        new Handler().postDelayed(() -> finishSafely(), 0L);
                                    }
                                }
                            }
                            // When no post is held, for example after a failure response on the
                            // first load, nothing more happens and comments are not loaded.
                            if (streamObject != null && streamObject.has("type")) {
                                // The server's type is used only when the intent gave none. It is
                                // also written back into the intent as the type extra, so later
                                // reads of the intent see it.
                                if (TextUtils2.isBlank(streamType)) {
                                    streamType = streamObject.getString("type");
                                    getIntent().putExtra("type", streamType);
                                }
                                logAnalytics(streamType, "");
                                if (items == null) {
                                    items = new JSONArray();
                                }
                                if (selectedObject != null && selectedObject.has("canHide")) {
                                    streamObject.put("canHide", selectedObject.getBoolean("canHide"));
                                }
                                if (selectedObject != null && selectedObject.has("seemorehide")) {
                                    streamObject.put("seemorehide", selectedObject.getBoolean("seemorehide"));
                                }
                                // put at index 0 replaces row 0 rather than inserting, so the post
                                // shown from the intent is swapped for the server's version while
                                // any comment rows after it stay until addComments rewrites them.
                                items.put(0, new StreamJsonParser().convertStreamWithFlag(true, streamType, streamObject, null, 1));
                                if (loadRecentComment) {
                                    // Marks the comment to highlight on the post row, for the
                                    // adapter to read.
                                    items.put(0, items.getJSONObject(0).put("highlightCommentId", highlightCommentId));
                                }
                                // A post opened from an article is forced to type PAGE and marked
                                // unlocked, so updateReplyBarVisibility keeps the reply bar shown.
                                if (fromScreen.equalsIgnoreCase("fromArticle")) {
                                    items.getJSONObject(0).put("from", "fromArticle");
                                    items.getJSONObject(0).put("isLocked", false);
                                    items.getJSONObject(0).put("type", "PAGE");
                                }
                                // Comments are converted off the main thread. A new task is
                                // created on every load, and onDestroy cancels only the latest
                                // one.
                                commentsTask = new LoadCommentsTask();
                                commentsTask.execute(new String[0]);
                            }
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }
                };
                // The first argument to sendRequest is the tag "singleStream", the same key
                // onSuccess reads from the response.
                apiClient.sendRequest(this, "singleStream", requestUrl, callback);
            } else {
                // The offline message reuses the empty-state text view instead of a toast, so it
                // stays on screen.
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.noNetworkMessage));
                loadingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    // Show or hide reply bar based on the locked state of the stream
    private void updateReplyBarVisibility() {
        // Reads isLocked from row 0, and a missing flag counts as unlocked. If row 0 is missing,
        // the exception is logged and the bar keeps its current state.
        try {
            JSONObject row = items.getJSONObject(0);
            boolean shouldHide = row.has("isLocked") && row.getBoolean("isLocked");

            if (shouldHide) {
                replyBar.setVisibility(View.GONE);
            } else {
                replyBar.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    private void setupBottomBar() {
    }


    private void setupSwipeRefreshLayout() {

        try {
            // Colours are set first; UiHelper then attaches refreshListener to the layout.
            swipeRefresh.setColorSchemeResources(ResIdsGroupD.swipeColor);
            UiHelper.setupSwipeRefresh(this, swipeRefresh, refreshListener);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    // function to detect the gallery is installed if not using intent action picker
    public static boolean isGooglePhotosInstalled(Context context) {
        // Returns true only when the package manager knows the photos package named below. For a
        // package that is not installed, getPackageInfo throws NameNotFoundException, which is
        // caught and turned into false.
        boolean isGalleryAvailable = false;
        try {
            final String GOOGLE_PACKAGE = "com.google.android.apps.photos";
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(GOOGLE_PACKAGE, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                isGalleryAvailable = true;
            }

        } catch (Exception e) {
            ExceptionLogger.log(e);
            isGalleryAvailable = false;
        }
        return isGalleryAvailable;
    }


    private void notifyAdapter() {
        // Full redraw, with any exception logged; refreshAfterDelay calls it after a delay.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Runs when the reply prompt is tapped. It opens StatusActivity for a new top-level comment
     * with request code 24. Anonymous commenting is read from isAnonymousEnabled when row 0 has
     * it, otherwise from canAnonymousComment, and defaults to false.
     */
    private void openCommentComposer(View view) {

        try {
            // Taken from the adapter first so that the post row read below is current.
            if (adapter != null) {
                items = adapter.itemList;
            }
            Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
            intent.putExtra("streamId", streamId);
            intent.putExtra("streamType", streamType);
            if (items != null && items.optJSONObject(0) != null) {
                JSONObject streamObj = items.getJSONObject(0);
                if (streamObj.has("isAnonymousEnabled")) {
                    intent.putExtra("canAnonymousComment", streamObj.optBoolean("isAnonymousEnabled", false));
                } else {
                    intent.putExtra("canAnonymousComment", streamObj.optBoolean("canAnonymousComment", false));
                }
                if (streamObj.has("userDetails")) {

                    intent.putExtra("userDetails", streamObj.getJSONObject("userDetails").toString());
                }
                if (streamObj.has("isPrivate")) {

                    intent.putExtra("isPrivatePost", streamObj.optBoolean("isPrivate", false));
                }
            }
            intent.putExtra("hintMessage", new AppUtils().localizeModuleNames(this, ResourceIds.commentHint)); // open comment
            intent.putExtra("activity_type", "Comment");
            startActivityForResult(intent, 24);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    private void applyBottomPadding() {
        // The list is padded by the bottom bar's height so the last row is not covered. A view's
        // height is 0 until it has been laid out, which is why setupRecyclers posts this call.
        int b = bottomBar.getHeight();
        commentsRecycler.setPaddingRelative(0, 0, 0, b);
    }

    private void scrollToItem(int pos) {
        try {
            layoutManager.scrollToPosition(pos);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    private void handleRefresh() {
        // Any failure in reloadStream is logged here so the swipe listener never throws.
        try {
            reloadStream();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    private void markUploadFailed(String id) {
        // id is an upload id string, and its current row is id - removedCount; for example, id "3"
        // with one removal is row 2. A non-numeric id throws NumberFormatException, which is
        // logged.
        try {
            attachmentAdapter.showRetry(Integer.parseInt(id) - removedCount);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Called by StreamJsonParser for replies found while addComments converts a comment. The
     * entries go into the same section as their parent, and in the pinned section they are flagged
     * isPinnedList. The second object is appended unconverted when not null; the first is
     * converted with view type 17 and has its best-answer flag set before it is appended.
     */
    private void addReply(boolean views, JSONObject update, JSONObject pinned) {
        try {
            if (pinned != null) {
                if (views) {
                    pinned.put("isPinnedList", true);
                    pinnedItems.put(pinned);
                } else {
                    commentItems.put(pinned);
                }
            }
            JSONObject stream = new StreamJsonParser().convertStreamWithFlag(true, streamType, update, null, 17);
            markBestAnswer(stream);
            if (views) {
                stream.put("isPinnedList", true);
                pinnedItems.put(stream);
            } else {
                commentItems.put(stream);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    private void refreshAdapter() {
        // Full redraw with no try block; addComments posts it to the UI thread when refreshPending
        // is set.
        adapter.notifyDataSetChanged();
    }

    private void updateUploadProgress(int progress, String id) {
        // Uses the same id - removedCount row mapping as markUploadFailed.
        try {
            attachmentAdapter.updateProgress(progress, Integer.parseInt(id) - removedCount);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Builds an attachment from the photo the camera wrote to cameraImageUri and starts its upload
     * under the next upload id. The cursor's DATA column gives the file path, and the cursor is
     * closed in the finally block even if reading the column throws.
     */
    private void handleCameraResult(Intent data) {
        try {
            hideAttachmentPanel();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor c = getApplicationContext().getContentResolver().query(cameraImageUri, filePathColumn, null, null, null);
            String picturePath;
            try {
                int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                c.moveToFirst();
                picturePath = c.getString(columnIndex);
            } finally {
                c.close();
            }
            //Creating gallery object for upload
            CustomGallery gallery = new CustomGallery();
            gallery.setSdcardPath(picturePath);
            gallery.setUploadId("" + uploadCounter);
            gallery.setSelected(false);
            gallery.setContentType(AppUtils.getMimeType(picturePath, getApplicationContext()));
            gallery.setName(AppUtils.getFileName(picturePath));
            gallery.setSize(FileUtils.formatFileSize(AppUtils.getFileSize(picturePath)));
            gallery.setProgressCompleted(false);
            gallery.setProgress(0);
            //Check condition for 10 attachments and 10mb validation
            if (attachments.size() <= 9) {
                if (!AppUtils.isFileTooLarge(picturePath, 10)) {
                    attachments.add(gallery);
                    uploadAttachment(gallery, "" + uploadCounter, imageRequestCode);
                    uploadCounter = uploadCounter + 1;
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.fileTooLargeMessage) + AppUtils.getFileName(picturePath));
                }
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.maxAttachmentsMessage));
            }
            // The list is made visible either way, but the adapter is refreshed only while nine or
            // fewer attachments are held; otherwise the limit message is shown.
            attachmentRecycler.setVisibility(View.VISIBLE);
            if (attachments.size() <= 9) {
                setupAttachmentList();
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.maxAttachmentsMessage));
            }

        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    private void updateTitleOnScreen() {
        // Only announcements, matched case-insensitively, that carry a title change the title
        // view. The value comes from selectedObject, the post passed in the intent.
        try {
            if (selectedObject != null) {
                if (selectedObject.has("type") && selectedObject.getString("type").equalsIgnoreCase("Announcement") && selectedObject.has("title")) {
                    if (titleView != null) {
                        try {
                            titleView.setText(selectedObject.getString("title"));
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Inflates screen view
     */
    private void inflateContentView() {
        try {
            // The layout is inflated into the frame the base activity provides. That is why
            // readIntentExtras calls this before setupToolbar and every findViewById in this
            // class.
            getLayoutInflater().inflate(ResIdsMain.activityLayout, super.contentFrame);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    private void applyHeaderLabel() {
        // The header is shown only when the type is known, and event posts leave its text
        // unchanged. QUESTION and ANNOUNCEMENT are matched case-sensitively here, so a lowercase
        // type falls through to the localized comments title. The scroll listener calls this again
        // whenever row 0 is the first visible row.
        try {
            if (!TextUtils2.isBlank(streamType)) {
                headerText.setVisibility(View.VISIBLE);
                if (!streamType.equalsIgnoreCase("event")) {
                    if (streamType.equals("QUESTION")) {
                        headerText.setText(ResourceIds.questionTitle);
                    } else if (streamType.equals("ANNOUNCEMENT")) {
                        headerText.setText(ResourceIds.announcementTitle);
                    } else {
                        headerText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.commentsTitle));
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    private void markBestAnswer(JSONObject stream) {
        // Applies only to QUESTION posts, matched case-insensitively. The object whose id equals
        // streamId gets isBestAnswer true and every other object gets false; other post types are
        // left untouched.
        try {
            if (streamType.equalsIgnoreCase("QUESTION")) {
                try {
                    if (stream.has("id") && stream.getString("id").equalsIgnoreCase(streamId)) {
                        stream.put("isBestAnswer", true);
                    } else {
                        stream.put("isBestAnswer", false);
                    }
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    private void hideReplyBar() {
        try {
            // Does nothing while the bar is locked or while an attachment list or card is visible,
            // so a draft with attachments stays reachable.
            if (!bottomBarLocked) {
                if (attachmentRecycler.getVisibility() == View.VISIBLE || attachmentCard.getVisibility() == View.VISIBLE) {
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) replyBar.getLayoutParams();
                int dis = params.bottomMargin;
                // The bar slides down by its height plus its bottom margin, and its visibility is
                // set to GONE right after the animation starts.
                replyBar.animate()
                        .translationY(replyBar.getHeight() + dis)
                        .setInterpolator(new AccelerateInterpolator(2))
                        .start();
                replyBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    private void showReplyBar(int v) {
        try {
            // Uses the same guards as hideReplyBar. It resets the slide offset to 0 and makes the
            // bar visible.
            if (!bottomBarLocked) {
                if (attachmentRecycler.getVisibility() == View.VISIBLE || attachmentCard.getVisibility() == View.VISIBLE) {
                    return;
                }
                replyBar.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2))
                        .start();
                replyBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    /**
     * Adds a comment to the list when not in thread view and returns the row to scroll to. When
     * isUpdate is set, the row at position is removed and that position is returned.
     */
    private int addCommentToList(int viewType, JSONObject obj, int position, boolean isUpdate) {
        int result = 0;
        try {
            if (adapter != null) {
                items = adapter.itemList;
            }
            if (isUpdate) {
                AppUtils.removeArrayItem(items, position);
                // The count may be stored as a string, so it is parsed. A value above 0 is
                // incremented, otherwise it becomes 1; for example, "4" becomes 5 and "0" becomes
                // 1.
                items.getJSONObject(0).put("commenttvNo", (Integer.parseInt(items.getJSONObject(0).getString("commenttvNo")) > 0) ? (Integer.parseInt(items.getJSONObject(0).getString("commenttvNo")) + 1) : 1);
                result = position;
            } else {
                items.getJSONObject(0).put("commenttvNo", items.getJSONObject(0).getInt("commenttvNo") + 1);
                // JSONArray has no insert, so both arrays are copied into lists, the new comment
                // is inserted, and the arrays are rebuilt. items becomes a new array object, so
                // the caller must hand it back to the adapter.
                if (AppController.isCommentDetailRecentView) {
                    // Recent view: the new comment goes first in the comment list
                    ArrayList<JSONObject> threadItems = new ArrayList<>();
                    for (int i = 0; i < commentItems.length(); i++) {
                        threadItems.add(commentItems.getJSONObject(i));
                    }
                    threadItems.add(0, obj);
                    if (!threadItems.isEmpty()) {
                        commentItems = new JSONArray();
                        for (int i = 0; i < threadItems.size(); i++) {
                            commentItems.put(threadItems.get(i));
                        }
                    }
                    ArrayList<JSONObject> items2 = new ArrayList<>();
                    for (int i = 0; i < items.length(); i++) {
                        items2.add(items.getJSONObject(i));
                    }
                    if (pinnedItems == null) {
                        pinnedItems = new JSONArray();
                    }
                    if (!items2.isEmpty()) {
                        // The new comment goes straight after the post and the pinned block; for
                        // example, with 2 pinned it lands at row 3, and 3 is returned.
                        items2.add(pinnedItems.length() + 1, obj);
                        items = new JSONArray();
                        for (int i = 0; i < items2.size(); i++) {
                            items.put(items2.get(i));
                        }
                    }
                    return pinnedItems.length() + 1;
                } else {
                    // In oldest-first order the comment is appended to both arrays; for example,
                    // with 6 rows it becomes row 6, which is returned.
                    items.put(items.length(), obj);
                    commentItems.put(obj);
                    result = items.length() - 1;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
            // On failure, the last row index is returned so the caller still scrolls somewhere
            // valid.
            result = items.length() - 1;
        }
        return result;
    }

    /**
     * Used in thread view and for pinning. It returns the row to scroll to, and a null obj returns
     * position unchanged.
     */
    private int addThreadedComment(int viewType, JSONObject obj, int position, boolean isUpdate, boolean pinned) {
        int result = position;
        try {
            if (adapter != null) {
                items = adapter.itemList;
            }
            if (obj == null) {
                return result;
            }
            // A newly pinned comment goes to the front of pinnedItems and to row 1 of items, right
            // after the post, and 1 is returned. The first pin in an empty section is also marked
            // as the last pinned comment.
            if (pinned) {
                if (pinnedItems == null) {
                    pinnedItems = new JSONArray();
                }
                ArrayList<JSONObject> pinnedTemp = new ArrayList<>();
                for (int i = 0; i < pinnedItems.length(); i++) {
                    pinnedTemp.add(pinnedItems.getJSONObject(i));
                }
                if (pinnedItems.length() == 0) {
                    obj.put("isLastPinComment", true);
                }
                pinnedTemp.add(0, obj);
                pinnedItems = new JSONArray();
                for (int i = 0; i < pinnedTemp.size(); i++) {
                    pinnedItems.put(pinnedTemp.get(i));
                }
                ArrayList<JSONObject> items2 = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    items2.add(items.getJSONObject(i));
                }
                if (!items2.isEmpty()) {
                    items2.add(1, obj);
                    items = new JSONArray();
                    for (int i = 0; i < items2.size(); i++) {
                        items.put(items2.get(i));
                    }
                }
                return 1;
            }
            switch (viewType) {
                // View type 16 is a top-level comment. An update only bumps the count and returns
                // position, while a new comment is appended to both arrays and its row is
                // returned.
                case 16:
                    if (isUpdate) {
                        items.getJSONObject(0).put("commenttvNo", (Integer.parseInt(items.getJSONObject(0).getString("commenttvNo")) > 0) ? (Integer.parseInt(items.getJSONObject(0).getString("commenttvNo")) + 1) : 1);
                        result = position;
                    } else {
                        try {
                            items.getJSONObject(0).put("commenttvNo", items.getJSONObject(0).getInt("commenttvNo") + 1);
                            items.put(items.length(), obj);
                            commentItems.put(obj);
                            result = items.length() - 1;
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }
                    break;
                // View type 17 is a reply to the row at replyIndex, inserted after that comment's
                // existing replies. For example, with replyIndex 3 and a repliesCount of 2 (rows 4
                // and 5), row 5 loses isLastReply, the count becomes 3, and the reply goes in at
                // row 6, which is returned. With no count yet, the count becomes 1 and the reply
                // goes in at replyIndex + 1.
                case 17:
                    try {
                        items.getJSONObject(0).put("commenttvNo", (Integer.parseInt(items.getJSONObject(0).getString("commenttvNo")) > 0) ? (Integer.parseInt(items.getJSONObject(0).getString("commenttvNo")) + 1) : 1);
                        if (items.getJSONObject(replyIndex).has("repliesCount")) {
                            items.getJSONObject(replyIndex + items.getJSONObject(replyIndex).getInt("repliesCount")).remove("isLastReply");
                            items.getJSONObject(replyIndex).put("repliesCount", items.getJSONObject(replyIndex).getInt("repliesCount") + 1);
                        } else {
                            items.getJSONObject(replyIndex).put("repliesCount", 1);
                        }
                        ArrayList<JSONObject> replyItems = new ArrayList<>();
                        for (int i = 0; i < items.length(); i++) {
                            replyItems.add(i, items.getJSONObject(i));
                        }

                        // the reply is added as the last child of the comment being replied to
                        obj.put("isThread", true);
                        obj.put("isLastReply", true);
                        replyItems.add(replyIndex + items.getJSONObject(replyIndex).getInt("repliesCount"), obj);

                        // put(i) overwrites each row in place and appends the last one, so items
                        // grows by one without being replaced. Every row past the pinned block is
                        // copied into commentItems at i - 1 - pinned count so the mirror shifts in
                        // step.
                        for (int i = 0; i < replyItems.size(); i++) {
                            items.put(i, replyItems.get(i));
                            if (i > pinnedItems.length()) {
                                commentItems.put(i - 1 - pinnedItems.length(), replyItems.get(i));
                            }
                        }
                        result = replyIndex + items.getJSONObject(replyIndex).getInt("repliesCount");
                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                    break;
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return result;
    }

    private void readIntentExtras() {
        // A missing extra gives an empty string, -1 or false. The layout is inflated at the end,
        // so this must run before any view lookup.
        try {
            Intent in = getIntent();
            if (in != null) {
                if (in.hasExtra("fromDeepLink")) {
                    fromDeepLink = in.getBooleanExtra("fromDeepLink", false);
                }
                if (in.hasExtra("url")) {
                    streamUrl = in.getStringExtra("url");
                } else {
                    streamUrl = "";
                }
                fromScreen = in.hasExtra("from") ? in.getStringExtra("from") : "";
                streamId = in.hasExtra("streamId") ? in.getExtras().getString("streamId") : "";
                action = in.hasExtra("viewType") ? in.getExtras().getString("viewType") : "";
                streamType = in.hasExtra("singleStreamType") ? in.getExtras().getString("singleStreamType") : "";
                position = in.hasExtra("position") ? in.getIntExtra("position", -1) : -1;
                loadRecentComment = in.hasExtra("loadRecentlyCommentedItem") ? in.getBooleanExtra("loadRecentlyCommentedItem", false) : false;
                highlightCommentId = in.hasExtra("singleStreamId") ? in.getStringExtra("singleStreamId") : "";
                moderationType = in.hasExtra("moderation type") ? in.getStringExtra("moderation type") : "";
                // A screen opened from a notification that carries groupById has that group
                // removed from the stored preferences.
                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("Notifications")) {
                    if (getIntent().hasExtra("groupById")) {
                        PulseApi.removeGroupFromPrefs(getIntent().getStringExtra("groupById"));
                    }
                }
            }
            inflateContentView();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    /**
     * Uploads attachment file to server
     *
     * @param gallery Gallery item
     * @param id      Attachment ID
     */
    private void uploadAttachment(CustomGallery gallery, String id, int requestCode) {
        // The upload continues in AuthTokenCallback once a token is fetched, receiving the
        // attachment and the request code. When offline, only a message is shown and the
        // attachment already added by the caller is not uploaded.
        try {
            if (NetworkUtils.isOnline(this)) {
                AuthManager.fetchAuthToken(this, new AuthTokenCallback(this, gallery, requestCode));
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.noNetworkMessage));
            }
        } catch (Exception e) {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.unknownErrorMessage));
            ExceptionLogger.log(e);
        }
    }

    /**
     * Expects {"uploadFiles":{"uploadedFiles":[...]}} and returns the first entry as a string,
     * keeping the array in uploadedFiles. An empty array or any parse error gives "".
     */
    public String parseUploadedFileId(String result) {
        try {
            JSONObject response = new JSONObject(result);
            JSONObject uploadFiles = response.getJSONObject("uploadFiles");
            uploadedFiles = new JSONArray();
            uploadedFiles = uploadFiles.getJSONArray("uploadedFiles");
            if (uploadedFiles.length() > 0) {
                return uploadedFiles.get(0).toString();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return "";
    }


    /** Called by ShareStreamFragment after a successful share or move: closes the share panel. */
    public void closeAfterShare() {
        removeFragment();
    }

    /** Called by MembersFragment's back: closes the members panel. */
    public void removeMembersFragment() {
        removeFragment();
    }

    /**
     * Removes the fragment shown on top of the conversation
     */
    public void removeFragment() {
        // The field tracking whichever panel sits in the container is cleared first, because
        // handleBack treats a non-null field as an open panel. The fragment is then removed and
        // the back stack popped.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentById(ResourceIds2.fragmentContainer) != null) {
                if (fragmentManager.findFragmentById(ResourceIds2.fragmentContainer) instanceof MembersFragment) {
                    membersFragment = null;
                } else if (fragmentManager.findFragmentById(ResourceIds2.fragmentContainer) instanceof ShareStreamFragment) {
                    shareFragment = null;
                } else if (fragmentManager.findFragmentById(ResourceIds2.fragmentContainer) instanceof ReorderFragment) {
                    reorderFragment = null;
                }
            }
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentById(ResourceIds2.fragmentContainer)).commit();
            fragmentManager.popBackStack();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Handles attachment upload result
     *
     * @param id      Attachment ID
     * @param result   Upload result
     */
    public void onUploadResult(final String id, int viewType, final String result, int responseCode) {
        // Upload callbacks may arrive off the main thread, so the rename runs on the UI thread.
        // Row id - removedCount then shows the server's file id.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        attachmentAdapter.updateItemName(Integer.parseInt(id) - removedCount, parseUploadedFileId(result));
                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                }
            });
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Hides the attachment panel
     */
    public void hideAttachmentPanel() {
        // Closing the panel also clears hasPendingUpload.
        try {
            attachmentPanel.setVisibility(View.GONE);
            hasPendingUpload = false;
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void resetCommentMode() {
        // Called before back handling and before a members panel opens, so the reply bar can move
        // again and the keyboard is closed.
        try {
            bottomBarLocked = false;
            UiHelper.hideKeyboard(this);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    /**
     * Method to bind views with their respective Id
     */
    public void bindViews() {
        // setupToolbar calls this, and it must run before setupRecyclers, which reads bottomBar. A
        // tap on the reply prompt opens the comment composer.
        try {
            scrollView = (MaxHeightScrollView) findViewById(ResourceIds2.scrollView);
            replyBar = (LinearLayout) findViewById(ResourceIds2.replyBarView);
            attachmentPanel = (LinearLayout) findViewById(ResourceIds2.attachmentPanelView);
            attachmentContainer = (LinearLayout) findViewById(ResourceIds2.attachmentContainerView);
            optionsLayout = (LinearLayout) findViewById(ResourceIds2.optionsLayoutView);
            inputLayout = (RelativeLayout) findViewById(ResourceIds2.inputLayoutView);
            bottomBar = (RelativeLayout) findViewById(ResourceIds2.bottomBarView);
            gridView = (GridView) findViewById(ResourceIds2.gridViewId);
            replyPrompt = (CustomTextView) findViewById(ResourceIds2.replyPromptView);
            attachmentCard = (CardView) findViewById(ResourceIds2.attachmentCardView);
            replyPrompt.setOnClickListener(this::openCommentComposer);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Opens the system picker for openable files of any type with multiple selection allowed. The
     * result comes back under fileRequestCode. One device maker, matched by Build.MANUFACTURER,
     * gets a different type string. With no picker app installed, a message is shown.
     */
    public void openFileChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                intent.setType("*//*");
            } else {
                intent.setType("*/*");
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            try {
                startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), fileRequestCode);
            } catch (ActivityNotFoundException ex) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.noFileAppMessage));
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Method to setup recyclerViews
     */
    public void setupRecyclers() {
        // layoutManager drives every scroll in this class. The bottom padding is posted so it is
        // applied only after bottomBar has a measured height.
        try {
            commentsRecycler = (RecyclerView) findViewById(ResourceIds2.commentsRecyclerView);
            sideRecycler = (RecyclerView) findViewById(ResourceIds2.sideRecyclerView);
            attachmentRecycler = (RecyclerView) findViewById(ResourceIds2.attachmentRecyclerView);
            layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false, null);
            commentsRecycler.setLayoutManager(layoutManager);
            bottomBar.post(this::applyBottomPadding);
            attachmentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            sideRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Function to show/hide bottom layout during scroll
     */
    public void setupScrollListener() {
        try {
            // Every scroll-state change marks the adapter as user-scrolled. When scrolling stops,
            // the first visible, last visible and first fully visible rows are bound.
            commentsRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (adapter != null) {
                        adapter.userScrolled = true;
                    }

                    //After user stops/Finished the scrolling ,the visible views binding is marked
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (adapter != null && adapter.itemList != null) {
                            int mFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            int mLastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            int mFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                            adapter.bindVisibleItem(mFirstVisiblePosition);
                            adapter.bindVisibleItem(mLastVisiblePosition);
                            adapter.bindVisibleItem(mFirstCompletelyVisibleItemPosition);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    try {
                        if (streamType.equalsIgnoreCase("event")) {
                            RecyclerView.ViewHolder eventHolder = commentsRecycler.findViewHolderForAdapterPosition(0);
                            if (eventHolder != null) {
                                View eventTView = eventHolder.itemView;
                                int[] location1 = new int[2];
                                int[] location = new int[2];
                                View eventLabelView = (CustomTextView) eventTView.findViewById(ResourceIds2.eventLabelView);
                                toolbar.getLocationInWindow(location);
                                eventLabelView.getLocationInWindow(location1);
                            }
                        }

                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            applyHeaderLabel();
                        } else {
                            headerText.setText(new AppUtils().localizeModuleNames(ConversationActivity.this, ResourceIds.recentCommentsLabel));
                        }

                        if (items.getJSONObject(0).has("canComment") && !items.getJSONObject(0).getBoolean("canComment")) {
                            replyBar.setVisibility(View.GONE);
                        } else {
                            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                                hideReplyBar();
                                controlsVisible = false;
                                scrolledDistance = 0;
                            } else if (scrolledDistance < -SHOW_THRESHOLD && !controlsVisible) {
                                showReplyBar(dy);
                                controlsVisible = true;
                                scrolledDistance = 0;
                            }
                            // keep the reply bar visible once the last item is reached
                            if (items.length() - 1 == layoutManager.findLastVisibleItemPosition()) {
                                showReplyBar(View.GONE);
                            }
                            // Only movement that pushes toward a state change is counted, which is
                            // downward while visible and upward while hidden.
                            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                                scrolledDistance += dy;
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                }
            });
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    public void setupToolbar() {
        // The toolbar serves as the action bar with an up arrow and no title. The spinner is shown
        // here and stays up until a load finishes, and bindViews runs last.
        try {
            toolbar = (Toolbar) findViewById(ResourceIds2.toolbarView);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle("");

            headerText = (CustomTextView) findViewById(ResourceIds2.headerTextView);
            emptyText = (CustomTextView) findViewById(ResourceIds2.emptyTextView);
            loadingLayout = (LinearLayoutCompat) findViewById(ResourceIds2.loadingLayoutView);
            loadingLayout.setVisibility(View.VISIBLE);
            swipeRefresh = (SwipeRefreshLayout) findViewById(ResourceIds2.swipeRefreshView);
            emptyText.setVisibility(View.GONE);
            containerLayout = (FrameLayout) findViewById(ResourceIds2.containerView);
            bindViews();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void addAttachmentUri(Uri uri) {
        try {
            // The content Uri is turned into a file path. attachmentPaths must already exist,
            // which onActivityResult ensures before calling this.
            String path = FileUtils.getPath(getApplicationContext(), uri);
            attachmentPaths.add(path);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void updateListBackground() {
        try {
            // A list holding only the post uses the single-item background on both the container
            // and the list; any more rows use the list background.
            if (adapter.getItemCount() == 1) {
                containerLayout.setBackgroundColor(getResources().getColor(ResIdsGroupD.singleItemBackground, null));
                commentsRecycler.setBackgroundColor(getResources().getColor(ResIdsGroupD.singleItemBackground, null));
            } else {
                containerLayout.setBackgroundColor(getResources().getColor(ResIdsGroupD.listBackground, null));
                commentsRecycler.setBackgroundColor(getResources().getColor(ResIdsGroupD.listBackground, null));
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void cancelThreads() {
        // Interrupts every tracked upload thread and then forgets them, so hasRunningUploads
        // reports false afterwards.
        try {
            if (threads != null) {
                for (int i = 0; i < threads.size(); i++) {
                    threads.get(i).interrupt();
                }
                threads.clear();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Opens Google Photos when it is installed, else a generic image chooser
     */
    public void openImagePicker() {
        // When the photos app is installed, its pick activity is targeted directly, but if none of
        // the resolved activities belongs to that package, nothing is started. Otherwise a generic
        // image chooser opens. Both paths allow multiple selection and return under
        // imageRequestCode.
        try {
            if (isGooglePhotosInstalled(getApplicationContext())) {
                Intent intent = new Intent();
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
                for (int i = 0; i < resolveInfos.size(); i++) {
                    if (resolveInfos.get(i) != null) {
                        String packageName = resolveInfos.get(i).activityInfo.packageName;
                        if ("com.google.android.apps.photos".equals(packageName)) {
                            intent.setComponent(new ComponentName(packageName, resolveInfos.get(i).activityInfo.name));
                            startActivityForResult(intent, imageRequestCode);
                            return;
                        }
                    }
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null)
                        .addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), imageRequestCode);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void bindAdapter() {
        // The adapter is created on the first call, and later calls swap in the current items. The
        // listener is attached on every call. When the list already has an adapter and there are
        // comment rows, the loading footer is turned off and rows 1 to commentItems.length() are
        // redrawn. An empty items array binds nothing.
        try {
            loadingLayout.setVisibility(View.GONE);
            if (items.length() > 0) {
                if (adapter == null) {
                    adapter = new FeedAdapter(items, this, layoutManager);
                } else {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
                adapter.setFeedItemListener(feedItemListener);
                if (commentsRecycler.getAdapter() == null) {
                    commentsRecycler.setAdapter(adapter);
                } else {
                    if (items.length() > 1) {
                        if (adapter.showLoadingFooter) {
                            adapter.setShowLoadingFooter(false);
                        }
                        adapter.notifyItemRangeChanged(1, commentItems.length());
                    }
                    if (adapter.showLoadingFooter) {
                        adapter.notifyItemInserted(items.length());
                    }
                }
            }
            // Scroll to the comment that was opened from outside, only once
            if (loadRecentComment && !TextUtils2.isBlank(highlightCommentId)) {
                loadRecentComment = false;
                try {
                    for (int i = 0; i < items.length(); i++) {
                        if (items.getJSONObject(i).getString("id").equalsIgnoreCase(highlightCommentId)) {
                            int target = i;
                            new Handler().postDelayed(() -> scrollToItem(target), 200L);
                            return;
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            }
            swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Shows the stream passed with the intent right away and then loads it from the server
     */
    public void loadStreamFromIntent() {
        // If the intent carries the post JSON and a type, that post is shown at once as row 0 with
        // the spinner hidden, and a loading footer appears when its comment count is above 0.
        // loadStream then replaces that row. Without the JSON, only loadStream runs and the
        // spinner stays up.
        try {
            if (getIntent() != null && getIntent().hasExtra("selectedObj")
                    && getIntent().getStringExtra("selectedObj") != null && !TextUtils.isEmpty(streamType)) {
                try {
                    // Passing 0 for both animations turns off the opening transition.
                    overridePendingTransition(0, 0);
                    items = new JSONArray();
                    if (getIntent().hasExtra("selectedObj") && getIntent().getStringExtra("selectedObj") != null) {
                        loadingLayout.setVisibility(View.GONE);
                        items.put(new JSONObject(getIntent().getStringExtra("selectedObj")));
                        selectedObject = new JSONObject(getIntent().getStringExtra("selectedObj"));
                    } else {
                        loadingLayout.setVisibility(View.VISIBLE);
                        items.put(new JSONObject());
                        selectedObject = new JSONObject();
                    }
                    adapter = new FeedAdapter(items, this, layoutManager);
                    if (selectedObject.has("commenttvNo") && selectedObject.getInt("commenttvNo") > 0) {
                        adapter.setShowLoadingFooter(true);
                    } else {
                        adapter.setShowLoadingFooter(false);
                    }
                    bindAdapter();
                    loadStream();
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            } else {
                loadStream();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Runs addComments off the main thread for the pinned array and then the regular one. That
     * order matters because regular rows are placed after the pinned count. getString yields each
     * array's JSON text, which is parsed into a fresh array. The last array read is returned, or
     * null on error.
     */
    private class LoadCommentsTask extends AsyncTask<String, Void, JSONArray> {
        @Override
        protected JSONArray doInBackground(String... params) {
            try {
                JSONArray comments = null;
                invalidateOptionsMenu();
                if (streamObject.has("pinnedComments")) {
                    comments = new JSONArray(streamObject.getString("pinnedComments"));
                    addComments(comments, true);
                }
                if (streamObject.has("comments")) {
                    comments = new JSONArray(streamObject.getString("comments"));
                    addComments(comments, false);
                }
                if (streamObject.has("streamMentionData") && streamObject.getJSONArray("streamMentionData").length() > 0) {
                    mentionData = new JSONArray(streamObject.getJSONArray("streamMentionData").toString());
                }
                return comments;
            } catch (Exception e) {
                ExceptionLogger.log(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONArray response) {
            super.onPostExecute(response);
            try {
                updateTitleOnScreen();
                if (items != null && items.length() > 0) {
                    emptyText.setVisibility(View.GONE);
                    if (action.equals("commentDetails")) {
                        layoutManager.scrollToPosition(1);
                    }
                }
                bindAdapter();
                updateReplyBarVisibility();
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
    }

    public void openActionList(String id, String action) {
        // Opens the members panel over the conversation. For votedMembers, the id is stored under
        // a key equal to the action; for other actions it goes under streamId. membersFragment is
        // kept so handleBack knows a panel is open.
        try {
            resetCommentMode();
            Bundle bundle = new Bundle();
            bundle.putString("action_type", action);
            if (action.equalsIgnoreCase("votedMembers")) {
                bundle.putString(action, id);
            } else {
                bundle.putString("streamId", id);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction().addToBackStack("likedList");
            membersFragment = new MembersFragment();
            ft.add(ResourceIds2.fragmentContainer, membersFragment);
            membersFragment.setArguments(bundle);
            ft.commit();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void setupAttachmentList() {
        // The first call creates the adapter over attachments and registers this activity for
        // clicks and retry actions. Later calls redraw the list and scroll to its end.
        try {
            if (attachmentAdapter != null) {
                attachmentAdapter.notifyDataSetChanged();
                attachmentRecycler.smoothScrollToPosition(attachments.size());
            } else {
                attachmentAdapter = new AttachmentAdapter(this, attachments);
                attachmentRecycler.setAdapter(attachmentAdapter);
                attachmentAdapter.setClickListener(this);
                attachmentAdapter.setItemActionListener(this);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    public void openSharePost(boolean isPage, JSONObject streamObj) {
        // Opens the share panel with the post JSON. canMove is set from isPage. shareFragment is
        // kept so back presses close the panel first.
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("canMove", isPage);
            bundle.putString("selectedObj", streamObj.toString());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction().addToBackStack("sharePost");
            shareFragment = new ShareStreamFragment();
            ft.add(ResourceIds2.fragmentContainer, shareFragment);
            shareFragment.setArguments(bundle);
            ft.commit();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void pickImages() {
        // Called once image permissions are granted.
        try {
            openImagePicker();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void setBottomBarLocked(boolean lock) {
        bottomBarLocked = lock;
    }

    public void confirmExit(String message) {
        // The positive button closes the screen and interrupts any upload threads, and the
        // negative button does nothing. handleBack uses this when uploads are running or a draft
        // would be lost.
        try {
            DialogCallback alertDialogCallback = new DialogCallback() {
                @Override
                public void onPositive() {
                    try {
                        finish();
                        cancelThreads();
                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                }

                @Override
                public void onNegative() {

                }
            };
            AppUtils.showAlertDialog(this, message, null, new AppUtils().localizeModuleNames(this, ResourceIds.alertTitle), new AppUtils().localizeModuleNames(this, ResourceIds.alertOkLabel), false, alertDialogCallback);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Opens camera to capture image
     */
    public void openCamera() {
        try {
            // A new MediaStore image row titled with the current time in milliseconds is created
            // and passed as EXTRA_OUTPUT, so the camera writes the photo there. handleCameraResult
            // reads it back under cameraRequestCode.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, Long.toString(System.currentTimeMillis()) + ".jpg");
            cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, cameraRequestCode);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void editStreamItem(JSONObject obj, int updatePosition) {
        // Picks the editor by type. POLL opens NewPollActivity with request code 10, CAMPAIGN
        // opens CreateSocialCampaign with 42 and a partition id defaulting to "-1", and everything
        // else opens StatusActivity with 24. Partition fields are sent only for posts not marked
        // private. The activity_type comes from viewType "16" (comment) or "17" (reply), and
        // otherwise from the post type.
        try {
            if (obj.has("type") && obj.getString("type").equalsIgnoreCase("POLL")) {
                Intent in = new Intent(this, NewPollActivity.class);
                in.putExtra("selectedObj", obj.toString());
                if (obj.optString("partitionstreamType", "").equalsIgnoreCase("townhall")) {
                    in.putExtra("postInPartition", FeedType.TOWNHALL.name());
                }
                in.putExtra("UPDATE", true);
                startActivityForResult(in, 10);
            } else if (obj.has("type") && obj.getString("type").equalsIgnoreCase("CAMPAIGN")) {
                Intent in = new Intent(getApplicationContext(), CreateSocialCampaign.class);
                in.putExtra("selectedObj", obj.toString());
                in.putExtra("position", updatePosition);
                in.putExtra("UPDATE", true);
                in.putExtra("id", obj.optString("id"));
                in.putExtra("partitionId", (obj.has("partitionstreamId")) ? obj.getString("partitionstreamId") : "-1");
                in.putExtra("partitionName", (obj.has("partitionstream")) ? obj.getString("partitionstream") : "");
                startActivityForResult(in, 42);
            } else {
                Intent in = new Intent(this, StatusActivity.class);
                in.putExtra("selectedObj", obj.toString());
                in.putExtra("UPDATE", true);
                in.putExtra("position", updatePosition);
                if (!obj.has("isPrivate") || !obj.getBoolean("isPrivate")) {
                    in.putExtra("partitionId", (obj.has("partitionstreamId")) ? obj.getString("partitionstreamId") : "");
                    in.putExtra("partitionName", (obj.has("partitionstream")) ? obj.getString("partitionstream") : "");
                }
                if (obj.has("isPrivate")) {
                    in.putExtra("isPrivatePost", obj.optBoolean("isPrivate", false));
                }
                in.putExtra("streamId", obj.has("id") ? obj.getString("id") : "");
                if (obj.getString("viewType").equalsIgnoreCase("16")) {
                    in.putExtra("activity_type", "updateComment");
                } else if (obj.getString("viewType").equalsIgnoreCase("17")) {
                    in.putExtra("activity_type", "Update_reply");
                } else if (obj.getString("type").equalsIgnoreCase("ANNOUNCEMENT")) {
                    in.putExtra("activity_type", "updateAnnouncement");
                } else if (obj.getString("type").equalsIgnoreCase("QUESTION")) {
                    in.putExtra("activity_type", "updateQuestion");
                } else if (obj.getString("type").equalsIgnoreCase("IDEA")) {
                    in.putExtra("activity_type", "updateIDEA");
                } else {
                    in.putExtra("activity_type", "Update_Status");
                }
                startActivityForResult(in, 24);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Add comments to commentsFeed
     *
     * @param comments Comments array
     * @param views    true for pinned comments
     */
    public void addComments(JSONArray comments, boolean views) {
        // The section's mirror array is reset and each raw comment is converted with view type 16,
        // flagged with the current thread mode. Replies found during conversion go through
        // addReply into the same section. Pinned rows get isPinnedList, and the last one gets
        // isLastPinComment. LoadCommentsTask calls this from a background thread and
        // reloadComments from a response callback.
        try {
            if (views) {
                pinnedItems = new JSONArray();
            } else {
                commentItems = new JSONArray();
            }
            JSONObject comment;
            for (int i = 0; i < comments.length(); i++) {
                comments.getJSONObject(i).put("isThread", AppController.isCommentDetailThreadView);
                comment = new StreamJsonParser().convertStreamWithFlag(true, streamType, comments.getJSONObject(i), (comment1, reply) -> {
                    addReply(views, comment1, reply);
                }, 16);
                if (comment != null) {
                    markBestAnswer(comment);
                    if (views) {
                        comment.put("isPinnedList", true);
                        if (i == comments.length() - 1) {
                            comment.put("isLastPinComment", true);
                        }
                        pinnedItems.put(comment);
                    } else {
                        this.commentItems.put(comment);
                    }
                }
            }
            // The shown rows are changed on the UI thread, since the adapter draws from items.
            runOnUiThread(() -> {
                try {
                    // Pinned rows fill rows 1 to p and regular rows fill the rows from p + 1 on;
                    // for example, with 2 pinned and 3 regular, rows 1-2 and 3-5. put overwrites
                    // existing rows or appends, so the pinned section must be written before the
                    // regular one.
                    if (views) {
                        if (pinnedItems != null && pinnedItems.length() > 0) {
                            for (int i = 0; i < pinnedItems.length(); i++) {
                                items.put(i + 1, pinnedItems.get(i));
                            }
                        }
                    } else if (commentItems != null && commentItems.length() > 0) {
                        if (items.length() > 0) {
                            for (int i = 0; i < commentItems.length(); i++) {
                                items.put(pinnedItems.length() + (i + 1), commentItems.get(i));
                                if (adapter != null) {
                                    adapter.setItems(items);
                                }
                            }
                        }
                    }
                    // Rows past the last comment are dropped, so a shorter list leaves no old rows.
                    if (!views && items != null && commentItems != null) {
                        // For example, 7 rows reloaded with 1 pinned and 3 regular comments are
                        // cut back to 5: the post, 1 pinned and 3 regular.
                        while (items.length() > pinnedItems.length() + commentItems.length() + 1) {
                            items.remove(items.length() - 1);
                        }
                        if (adapter != null) {
                            adapter.setItems(items);
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            });
            // After a view-mode switch, a full redraw is queued behind the row edits above.
            if (refreshPending) {
                runOnUiThread(this::refreshAdapter);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void reloadStream() {
        // Pull-to-refresh sets action to Details so the list does not jump to the first comment,
        // then empties both comment mirrors and the upload tracking lists before refetching. The
        // shown rows remain until the new rows overwrite them.
        try {
            action = "Details";
            swipeRefresh.setRefreshing(true);
            UiHelper.hideKeyboard(this);
            threads = new ArrayList<Thread>();
            pendingItems = new ArrayList<JSONObject>();
            pendingRequests = new ArrayList<JSONObject>();
            commentItems = new JSONArray();
            pinnedItems = new JSONArray();
            if (adapter != null) {
                adapter.userScrolled = true;
            }
            loadStream();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void openReplyComposer(String action, String name, String streamId, int position, JSONObject streamObj) {
        try {

            // Row 0 is read below for the anonymous flag, so items is taken from the adapter
            // first.
            if (adapter != null) { //updating items if we have nested replies and scroll out of view at least once
                items = adapter.itemList;
            }

            this.action = action;
            Intent intent = new Intent(getApplicationContext(), StatusActivity.class);

            // A reply records replyIndex for addThreadedComment and fills the placeholder token in
            // the localized reply hint with the user's name. Comment and commentDetails use the
            // comment hint, and any other action opens a plain comment. All paths use request code
            // 24.
            if (action.equalsIgnoreCase("Reply")) {
                replyIndex = position;
                replyHint = new AppUtils().localizeModuleNames(this, ResourceIds.replyHintTemplate);
                replyHint = replyHint.replace("*^$@_USERNAME_*^$@", name);
                intent.putExtra("activity_type", "Reply");
                intent.putExtra("activity_type", "Reply");
                intent.putExtra("hintMessage", replyHint);//open reply
                intent.putExtra("position", position);
            } else if (action.equalsIgnoreCase("Comment") || action.equalsIgnoreCase("commentDetails")) {
                replyHint = new AppUtils().localizeModuleNames(this, ResourceIds.commentHint);
                intent.putExtra("activity_type", "Comment");
                intent.putExtra("hintMessage", replyHint);//open comment
            } else {
                intent.putExtra("activity_type", "Comment");
            }
            if (streamObj != null) {
                if (streamObj.has("isPrivate")) {
                    intent.putExtra("isPrivatePost", streamObj.optBoolean("isPrivate", false));
                }
                if (streamObj.has("userDetails")) {
                    intent.putExtra("userDetails", streamObj.getJSONObject("userDetails").toString());
                }
            }
            intent.putExtra("streamId", streamId);
            intent.putExtra("streamType", streamType);
            if (items.getJSONObject(0).has("isAnonymousEnabled")) {
                intent.putExtra("canAnonymousComment", items.getJSONObject(0).optBoolean("isAnonymousEnabled", false));
            } else {
                intent.putExtra("canAnonymousComment", items.getJSONObject(0).optBoolean("canAnonymousComment", false));
            }
            startActivityForResult(intent, 24);
            // The reply bar is slid back into view and shown, bypassing the lock and attachment
            // guards of showReplyBar.
            replyBar.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .start();
            replyBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Callback for attachment upload error
     */
    public void onUploadError(final String gallery, Exception e, int viewType) {
        try {
            // The failed row is marked for retry on the UI thread. The passed exception is not
            // used.
            runOnUiThread(() -> {
                markUploadFailed(gallery);
            });
        } catch (Exception err) {
            ExceptionLogger.log(err);
        }
    }

    public void processAttachmentPaths() {
        // Each path becomes an attachment under the next upload id and follows the same limits as
        // the camera: at most nine held beforehand and passing the size check. Accepted files
        // upload under fileRequestCode, even when they came from the image picker. With no paths,
        // the attachment card is hidden.
        try {
            if (attachmentPaths != null && attachmentPaths.size() > 0) {
                for (int i = 0; i < attachmentPaths.size(); i++) {
                    //Creating gallery object for upload
                    CustomGallery gallery = new CustomGallery();

                    gallery.setUploadId("" + uploadCounter);
                    gallery.setSdcardPath((String) attachmentPaths.get(i));
                    gallery.setContentType(AppUtils.getMimeType((String) attachmentPaths.get(i), getApplicationContext()));
                    gallery.setName(AppUtils.getFileName((String) attachmentPaths.get(i)));
                    gallery.setSize(FileUtils.formatFileSize(AppUtils.getFileSize((String) attachmentPaths.get(i))));
                    gallery.setSelected(false);
                    gallery.setProgressCompleted(false);
                    gallery.setProgress(0);

                    //Check condition for 10 attachments and 10mb validation
                    if (attachments.size() <= 9) {

                        if (!AppUtils.isFileTooLarge((String) attachmentPaths.get(i), 10)) {
                            attachments.add(gallery);
                            uploadAttachment(gallery, "" + uploadCounter, fileRequestCode);
                            uploadCounter = uploadCounter + 1;
                        } else {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.fileTooLargeMessage) + AppUtils.getFileName((String) attachmentPaths.get(i)));
                        }
                    } else {
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.maxAttachmentsMessage));
                    }
                }
                attachmentRecycler.setVisibility(View.VISIBLE);
                setupAttachmentList();
            } else {
                attachmentCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    void logAnalytics(String type, String error) {
        // Logs a Detail / Conversation event with Type and Error fields included only when they
        // are not blank.
        try {
            JSONObject data = new JSONObject();
            if (!TextUtils2.isBlank(type)) {
                data.put("Type", type);
            }
            if (!TextUtils2.isBlank(error)) {
                data.put("Error", error);
            }
            AnalyticsTracker.logEventWithDetails("Detail", "Conversation", data);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    public void switchToThreadView() {
        // Does nothing if thread view is already on. Otherwise thread view is turned on and recent
        // view off, both choices are saved, and the comments are refetched with a redraw.
        try {
            if (!AppController.isCommentDetailThreadView) {
                AppController.isCommentDetailThreadView = true;
                AppController.isCommentDetailRecentView = false;
                SharedPreferences prefs = getSharedPreferences(PrefKeys.prefsName, MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(PrefKeys.isCommentDetailThreadViewKey, AppController.isCommentDetailThreadView);
                edit.putBoolean(PrefKeys.isCommentDetailRecentViewKey, AppController.isCommentDetailRecentView);
                edit.apply();
                refreshPending = true;
                reloadComments();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Taken from the adapter first so that every branch below edits the rows the adapter
            // holds.
            if (adapter != null) { //updating items if we have nested replies and scroll out of view at least once
                items = adapter.itemList;
            }
            lastRequestCode = requestCode;
            if (resultCode == RESULT_OK) {
                // With RESULT_OK, results are routed by request code: the camera photo, file or
                // image picks, private comment count (48), or a pin (49).
                if (requestCode == cameraRequestCode) {
                    handleCameraResult(data);
                } else if (requestCode == fileRequestCode || requestCode == imageRequestCode) {
                    if (data != null) {
                        pickingFile = false;
                        hideAttachmentPanel();
                        ClipData clipData;
                        Uri photoUri = data.getData();
                        try {
                            attachmentPaths = new ArrayList<String>();
                            // A multi-selection arrives as ClipData and a single pick as getData.
                            // Paths are collected while attachments hold ten or fewer, and
                            // processAttachmentPaths then applies the per-file limits.
                            if (data.getClipData() != null) {

                                //In case of multiple files selected
                                clipData = data.getClipData();
                                int count = clipData.getItemCount();
                                for (int i = 0; i < count; i++) {
                                    Uri path = clipData.getItemAt(i).getUri();
                                    if (path != null) {
                                        if (attachments.size() <= 10) {
                                            addAttachmentUri(path);
                                        } else {
                                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.maxAttachmentsMessage));
                                        }
                                    }
                                }

                            } else {
                                if (photoUri != null) {
                                    if (attachments.size() <= 10) {
                                        addAttachmentUri(photoUri);
                                    }
                                }
                            }
                            processAttachmentPaths();
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }
                } else if (requestCode == 48) {
                    if (data.hasExtra("privateCommentCount")) {
                        if (items.getJSONObject(0) != null) {
                            int privateCommentCount = data.getIntExtra("privateCommentCount", -1);
                            if (privateCommentCount != -1) {
                                items.getJSONObject(0).put("privateCommentCount", privateCommentCount);
                                adapter.setItems(items);
                                adapter.notifyItemChanged(0);
                            }
                        }
                    }
                } else if (requestCode == 49) {
                    if (data != null) {
                        if (data.getIntExtra("position", -1) >= 1) {
                            int pos = data.getIntExtra("position", -1);
                            JSONObject addComment = new JSONObject();

                            JSONObject addCommentObject = new JSONObject();

                            JSONObject toSend = new JSONObject(adapter.getItem(pos).toString());
                            toSend.put("isPinnedList", true);
                            toSend.put("isPinnedComment", true);

                            addCommentObject.put("comment", toSend);
                            addComment.put("addComment", addCommentObject);
                            if (adapter != null) {
                                applyCommentResult(addComment.toString(), adapter.getItem(pos).optString("parentCommentId", "").isEmpty() ? 16 : 17, pos, true);
                            }
                        }
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.pinnedMessage));
                    }
                }
            } else if ((resultCode == 25 || resultCode == 24 || resultCode == 10 || resultCode == 42) && data != null) {
                if (data.hasExtra("actionType") && (data.getStringExtra("actionType").equals("Comment") || data.getStringExtra("actionType").equals("updateComment"))
                        || "status".equalsIgnoreCase(data.getStringExtra("from"))) {
                    applyCommentResult(data.getStringExtra("result"), 16, data.getIntExtra("position", -1), false);
                } else if (data.hasExtra("actionType") && (data.getStringExtra("actionType").equals("Reply") || data.getStringExtra("actionType").equals("Update_reply"))
                        || (data.hasExtra("from") && data.getStringExtra("from").equalsIgnoreCase("status"))) {
                    applyCommentResult(data.getStringExtra("result"), 17, data.getIntExtra("position", -1), false);
                } else if (data.hasExtra("actionType") && (data.getStringExtra("actionType").equals("Update_Status") || data.getStringExtra("actionType").equals("Update_poll") || data.getStringExtra("actionType").equals("updateIDEA"))) {
                    applyCommentResult(data.getStringExtra("result"), 1, data.getIntExtra("position", -1), false);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (!AppUtils.isNotRootTask(this)) {
                AppUtils.openFeed(this);
                finish();
            } else if (fromDeepLink) {
                finish();
            } else {
                handleBack();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. readIntentExtras inflates the layout, setupToolbar binds views
        // including bottomBar, setupRecyclers reads bottomBar, and the header needs streamType
        // from the extras before the first load starts.
        super.onCreate(savedInstanceState);
        try {
            AppUtils.openLoginIfNeeded(this, getIntent());
            readIntentExtras();
            setupToolbar();
            setupRecyclers();
            applyHeaderLabel();
            loadStreamFromIntent();
            threads = new ArrayList<Thread>();
            pendingItems = new ArrayList<JSONObject>();
            pendingRequests = new ArrayList<JSONObject>();
            cachedItems = new JSONArray();
            setupScrollListener();
            setupBottomBar();
            setupSwipeRefreshLayout();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            if (!TextUtils2.isBlank(streamType)) {
                if (streamType.equalsIgnoreCase("event")) {
                    getMenuInflater().inflate(ResIdsSecondary.eventMenu, menu);
                    (menu.getItem(0)).setVisible(false);
                    (menu.getItem(1)).setVisible(false);
                    if (selectedObject != null &&
                            (!selectedObject.getJSONObject("event").has("canEdit") ||
                                    selectedObject.getJSONObject("event").has("canEdit") && !selectedObject.getJSONObject("event").getBoolean("canEdit"))) {
                        (menu.getItem(0)).setVisible(false);
                    } else {
                        (menu.getItem(0)).setVisible(true);
                    }
                } else {
                    getMenuInflater().inflate(ResIdsSecondary.streamMenu, menu);
                    (menu.getItem(0)).setVisible(false);
                    (menu.getItem(1)).setVisible(false);
                    (menu.getItem(2)).setVisible(false);
                }
                optionsMenu = menu;
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts the task's background thread if it is still converting.
        super.onDestroy();
        try {
            if (commentsTask != null) {
                commentsTask.cancel(true);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The toolbar's up arrow takes the same path as the back button.
            if (id == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == cameraRequestCode) {
                if (grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0) {
                    openCamera();
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.permissionDeniedMessage));
                }
            } else if (requestCode == imageRequestCode) {
                if (grantResults[0] == 0 && grantResults[1] == 0) {
                    pickImages();
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.permissionDeniedMessage));
                }
            } else if (requestCode == fileRequestCode) {
                if (grantResults[0] == 0 && grantResults[1] == 0) {
                    openFileChooser();
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.permissionDeniedMessage));
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current activity with AppController.
        AppController.getInstance().setCurrentActivity(this);
    }

    public void handleBack() {

        try {

            resetCommentMode();
            if (hasRunningUploads()) {
                confirmExit(new AppUtils().localizeModuleNames(this, ResourceIds.uploadInProgressMessage));
            } else if (attachmentPanel.getVisibility() == View.VISIBLE) {
                hideAttachmentPanel();
            } else if (membersFragment == null && reorderFragment == null && shareFragment == null) {

                if ((pendingFiles != null && pendingFiles.size() > 0) || (attachments != null && attachments.size() > 0)) {
                    confirmExit(new AppUtils().localizeModuleNames(this, ResourceIds.discardChangesMessage));
                } else {
                    finishWithResult();
                }
            } else {
                removeFragment();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }

    }

    public void finishWithResult() {
        // Event posts return eventResultCode with the position, the event JSON and activityType.
        // With selectedObject set, the current post row is returned with its qualifying fields
        // copied over. Otherwise counts are clamped at 0; for example, a commenttvNo of "-1"
        // returns 0. With no selectedObject and no rows, the screen closes without a result.
        try {
            if (adapter != null) { //updating items if we have nested replies and scroll out of view at least once
                items = adapter.itemList;
            }
            Intent returnIntent = new Intent();
            if (position > -1) {
                returnIntent.putExtra("position", position);
            }
            if (streamType.equalsIgnoreCase("EVENT")) {
                returnIntent.putExtra("position", position);
                if (selectedObject != null) {
                    returnIntent.putExtra("eventStream", selectedObject.toString());
                }
                if (activityType != null) {
                    returnIntent.putExtra("activity_type", activityType);
                }
                setResult(eventResultCode, returnIntent);
                overridePendingTransition(DimenIds.enterAnim, DimenIds.eventExitAnim);
            } else if (selectedObject != null) {
                if (items != null && items.length() > 0) {
                    JSONObject streamObject = items.optJSONObject(0);
                    if (streamObject != null) {
                        if (selectedObject.has("qualifyingText")) {
                            streamObject.put("qualifyingText", selectedObject.optString("qualifyingText", ""));
                            streamObject.put("qualifyingMap", selectedObject.optString("qualifyingMap", ""));
                            streamObject.put("qualifyReason", "qualifyReason");
                        }
                        returnIntent.putExtra("selectedObj", streamObject.toString());
                    }
                }
                setResult(RESULT_OK, returnIntent);
                overridePendingTransition(DimenIds.enterAnim, DimenIds.exitAnim);
            } else if (items != null && items.length() > 0) {
                JSONObject streamObject = items.optJSONObject(0);
                if (streamObject != null) {
                    returnIntent.putExtra("commentCount", streamObject.has("commenttvNo") ? Math.max(Integer.parseInt(streamObject.getString("commenttvNo")), 0) : 0);
                    returnIntent.putExtra("likeCount", streamObject.has("thumbtvNo") ? Math.max(Integer.parseInt(streamObject.getString("thumbtvNo")), 0) : 0);
                    returnIntent.putExtra("isAuthorLiked", streamObject.optBoolean("liketv", false));
                    returnIntent.putExtra("selectedObj", streamObject.toString());
                }
                setResult(RESULT_OK, returnIntent);
                overridePendingTransition(DimenIds.enterAnim, DimenIds.exitAnim);
            }
            finish();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void scrollToComment(String id, boolean isPinned) {
        // findIndexById returns 0 when the id is not found, so the list scrolls to the post and
        // nothing is highlighted.
        try {
            int position = findIndexById(id, isPinned);
            layoutManager.smoothScrollToPosition(commentsRecycler, null, position);
            if (position != 0) {
                if (adapter != null) {
                    adapter.highlightComment(id, position);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    @Override
    public void onFileIdClick(CustomGallery gallery, String id, int position) {
        try {
            if (!hasRunningUploads()) {
                if (!TextUtils2.isBlank(id)) {
                    Bundle deleteBundle = new Bundle();
                    deleteBundle.putString("scopeID", AppController.getInstance().scopeId);
                    deleteBundle.putString("fileId", id);
                    String deleteUrl = ApiUrls.instance.deleteCommentFileUrl(deleteBundle);
                    sendFileRequest("deleteCommentFile", deleteUrl);
                }
                if (attachmentAdapter.getItemCount() > 0) {
                    attachmentAdapter.removeItem(position);
                    removedCount += 1;
                    if (attachmentAdapter.getItemCount() == 0) {
                        attachmentRecycler.setVisibility(View.GONE);
                        removedCount = 0;
                        uploadCounter = 0;
                    }
                } else {
                    attachmentRecycler.setVisibility(View.GONE);
                    removedCount = 0;
                    uploadCounter = 0;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Returns true if any upload thread is running
     */
    public boolean hasRunningUploads() {
        // A null or empty thread list counts as no uploads running.
        try {
            if (threads != null) {
                if (threads.size() > 0) {
                    for (int i = 0; i < threads.size(); i++) {
                        if (threads.get(i).isAlive()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return false;
    }

    public void scrollToTop() {
        try {
            layoutManager.smoothScrollToPosition(commentsRecycler, null, 0);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void clearList() {
        // Called after a composer result is accepted. It empties the draft's files, attachments,
        // requests and paths, resets the page and upload counters, and hides every attachment view
        // and the reply bar.
        try {
            if (pendingFiles != null) {
                pendingFiles.clear();
            }
            if (attachments != null) {
                attachments.clear();
            }
            if (pendingRequests != null) {
                pendingRequests.clear();
            }
            if (pendingFiles != null) {
                pendingFiles.clear();
            }
            if (attachments != null) {
                attachments.clear();
            }
            if (attachmentPaths != null) {
                attachmentPaths.clear();
            }
            pageOffset = 0;
            uploadCounter = 0;
            attachmentCard.setVisibility(View.GONE);
            attachmentRecycler.setVisibility(View.GONE);
            attachmentContainer.setVisibility(View.GONE);
            attachmentContainer.removeAllViews();
            replyBar.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void setRecentCommentView(View view) {
        // A view's tag of "true" or "false", or a tap on the recent or thread tab, selects recent
        // or oldest-first order, and leaving thread view always counts as a change. Thread view is
        // switched off in every case. For example, tapping the thread tab while in thread view
        // sets recent off, saves both flags and refetches the comments.
        if (view != null) {
            boolean changed = false;
            SharedPreferences prefs = getSharedPreferences(PrefKeys.prefsName, MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            if (view.getTag() != null && (view.getTag().toString().equals("true") && !AppController.isCommentDetailRecentView ||
                    view.getTag().toString().equals("false") && AppController.isCommentDetailRecentView ||
                    AppController.isCommentDetailThreadView)) {
                AppController.isCommentDetailRecentView = view.getTag().toString().equals("true");
                changed = true;
            } else if (view.getId() == ResourceIds2.recentTabView && (!AppController.isCommentDetailRecentView || AppController.isCommentDetailThreadView)) {
                AppController.isCommentDetailRecentView = true;
                changed = true;
            } else if (view.getId() == ResourceIds2.threadTabView && (AppController.isCommentDetailRecentView || AppController.isCommentDetailThreadView)) {
                AppController.isCommentDetailRecentView = false;
                changed = true;
            }
            AppController.isCommentDetailThreadView = false;
            if (changed) {
                edit.putBoolean(PrefKeys.isCommentDetailRecentViewKey, AppController.isCommentDetailRecentView);
                edit.putBoolean(PrefKeys.isCommentDetailThreadViewKey, AppController.isCommentDetailThreadView);
                edit.apply();
                refreshPending = true;
                reloadComments();
            }
        }
    }

    public void refreshAfterDelay() {
        // Redraws the list after one second, and only when an adapter exists.
        try {
            if (adapter != null) {

                new Handler().postDelayed(() -> notifyAdapter(), 1000L);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void sendFileRequest(String action, String url) {
        // Fire-and-forget: both callbacks are empty, so the response is ignored. When offline,
        // only a message is shown.
        try {
            ApiClient apiClient = new ApiClient();
            if (NetworkUtils.isOnline(getApplicationContext())) {
                uploadCallback = new ResponseCallback2() {
                    @Override
                    public void onFailure(String result) {

                    }

                    @Override
                    public void onSuccess(final JSONObject response) {

                    }
                };
                apiClient.sendRequest(this, action, url, uploadCallback);

            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.noNetworkMessage));
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public void handleFragmentBack() {

        try {
            if (shareFragment.dropdownCard.getVisibility() == View.VISIBLE)
                shareFragment.hideDropdownCard();
            else
                removeFragment();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }

    }

    /**
     * Merges a composer's JSON into the rows. The keys addComment, updateComment and updateStream
     * wrap the result. A new private comment only raises privateCommentCount on the post row. On
     * success, the draft is cleared, the row is added or replaced, and the list redraws and
     * scrolls to the returned position. action always ends as commentDetails.
     */
    public void applyCommentResult(String toSend, int viewType, int position, boolean pinned) {
        try {
            JSONObject result = new JSONObject(toSend);
            JSONObject o = null;
            if (adapter != null) {
                items = adapter.itemList;
            }
            if (result.has("addComment")) {
                o = result.getJSONObject("addComment");
                if (o.has("comment") && o.getJSONObject("comment").optBoolean("isPrivate", false)) {
                    if (items.getJSONObject(0) != null) {
                        if (items.getJSONObject(0).has("privateCommentCount")) {
                            items.getJSONObject(0).put("privateCommentCount", items.getJSONObject(0).getInt("privateCommentCount") + 1);
                        } else {
                            items.getJSONObject(0).put("privateCommentCount", 1);
                        }
                        adapter.setItems(items);
                        adapter.notifyItemChanged(0);
                    }
                    return;
                }
            } else if (result.has("updateComment")) {
                o = result.getJSONObject("updateComment");
            } else if (result.has("updateStream")) {
                o = result.getJSONObject("updateStream");
            }
            // A missing result, or any result other than failure, counts as success. When none of
            // the three keys is present, o stays null and nothing changes.
            if (o != null && (!o.has("result") || !o.get("result").equals("failure"))) {
                clearList();
                JSONObject obj;
                if (o.has("comment")) {
                    obj = o.getJSONObject("comment");
                } else if (o.has("stream")) {
                    obj = o.getJSONObject("stream");
                } else {
                    obj = new JSONObject("{}");
                }
                // In thread view, non-pinned results lose replyReason before conversion.
                if (AppController.isCommentDetailThreadView && !pinned && obj.has("replyReason")) {
                    obj.remove("replyReason");
                }
                if (result.has("updateComment") || result.has("updateStream")) {
                    // An update is converted against the existing row at position and replaces it.
                    JSONObject parsed = new StreamJsonParser().convertStreamFull(true, streamType, obj, null, viewType, true, adapter.getItem(position));
                    if (parsed != null) {
                        parsed.put("isThread", AppController.isCommentDetailThreadView);
                        items.put(position, parsed);
                        // a pinned comment is listed twice, so its other copy is updated as well
                        if (parsed.optBoolean("isPinnedComment", false)) {
                            // The other copy is found by id in the opposite section: a pinned-list
                            // copy looks for the regular copy and the reverse. A result of 0 means
                            // not found, since row 0 is the post.
                            int pos = findIndexById(parsed.optString("id", ""), !parsed.optBoolean("isPinnedList", false));
                            if (pos > 0) {
                                JSONObject parsed2 = new StreamJsonParser().convertStreamFull(true, streamType, obj, null, viewType, true, adapter.getItem(pos));
                                items.put(pos, parsed2);
                            }
                        }
                    }
                } else {
                    if (pinned) {
                        // Pinning flags the existing row and refreshes its mirror entry at
                        // position - 1 - pinned count. addThreadedComment then puts the pinned
                        // copy at row 1; for example, with 1 pinned, row 4 updates index 2 and the
                        // original row shifts to 5.
                        if (position >= 0 && position < items.length()) {
                            items.getJSONObject(position).put("isPinnedComment", true);
                            commentItems.put(position - 1 - pinnedItems.length(), items.getJSONObject(position));
                        }
                    } else {
                        obj = new StreamJsonParser().convertStreamWithFlag(true, streamType, obj, null, viewType);
                    }
                    if (obj != null) {
                        obj.put("isThread", AppController.isCommentDetailThreadView);
                        // Thread view and pins go through addThreadedComment, and every other new
                        // comment through addCommentToList. A failed conversion scrolls to row 0.
                        if (AppController.isCommentDetailThreadView || pinned) {
                            position = addThreadedComment(viewType, obj, position, result.has("updateComment"), pinned);
                        } else {
                            position = addCommentToList(viewType, obj, position, result.has("updateComment"));
                        }
                    } else {
                        position = 0;
                    }
                }
                // Both insert helpers may have replaced items with a new array, so the adapter is
                // given it again before the full redraw.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                layoutManager.smoothScrollToPosition(commentsRecycler, null, position);   //scroll to updated or added position
            } else {
                if (o != null && o.has("result")) {
                    // The auth error handler gets the first chance. If it does not handle the
                    // error and the reason matches the localized locked or unauthorized text, the
                    // reason is shown in the empty-state text view.
                    String reason = o.getString("reason");
                    if (!new AuthErrorHandler(this).handleErrorResponse(o)) {
                        if (reason.equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.lockedMessage)) || reason.equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.unauthorizedMessage))) {
                            emptyText.setText(reason);
                        }
                    }
                }
            }
            action = "commentDetails";
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    /**
     * Callback for attachment upload progress
     * @param gallery Attachment ID
     * @param progress Upload progress
     */
    public void onProgressUpdate(final String gallery, final int progress, int pos) {
        try {
            // Progress is shown on the UI thread for the row at id - removedCount.
            runOnUiThread(() -> {
                updateUploadProgress(progress, gallery);
            });
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public int findIndexById(String id, boolean isPinned) {
        // Scans the adapter's rows for the first id match, case-insensitively, in the requested
        // section, using isPinnedList to tell the sections apart. Returns 0, the post row, when
        // nothing matches or no adapter exists.
        if (adapter != null && adapter.itemList != null) {
            for (int j = 0; j < adapter.itemList.length(); j++) {
                if (adapter.itemList.optJSONObject(j).optString("id").equalsIgnoreCase(id)) {
                    if (isPinned && adapter.itemList.optJSONObject(j).optBoolean("isPinnedList", false)) {
                        return j;
                    } else if (!isPinned && !adapter.itemList.optJSONObject(j).optBoolean("isPinnedList", false)) {
                        return j;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Restarts the upload of an attachment
     */
    @Override
    public void onItemAction(CustomGallery gallery, int position, int status) {
        // Retries a failed upload. The row at index status is reset to progress 0 and marked
        // Progressing, then the attachment is uploaded again under id position using
        // cameraRequestCode.
        try {
            ((CustomGallery) attachmentAdapter.getItems().get(status)).setProgress(0);
            ((CustomGallery) attachmentAdapter.getItems().get(status)).setStatus("Progressing");
            uploadAttachment(gallery, "" + position, cameraRequestCode);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    void reloadComments() {
        // Fetches all comments in the current mode: thread, else recent, else neither flag. A
        // count above 0 feeds the pinned and then the regular arrays through addComments. A zero
        // count, a failure or being offline leaves the rows as they are.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            String streamURL;
            if (AppController.isCommentDetailThreadView) {
                bundle.putBoolean("isThread", true);
            } else if (AppController.isCommentDetailRecentView) {
                bundle.putBoolean("isRecent", true);
            }
            bundle.putString("streamId", streamId);
            streamURL = ApiUrls.instance.allCommentsUrl(bundle);

            if (NetworkUtils.isOnline(getApplicationContext())) {
                ResponseCallback2 u = new ResponseCallback2() {
                    @Override
                    public void onFailure(String result) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            if (response.has("allComments")) {
                                if (response.getJSONObject("allComments").has("commentCount") && response.getJSONObject("allComments").getInt("commentCount") > 0) {
                                    if (response.getJSONObject("allComments").has("pinnedComments")) {
                                        if (response.getJSONObject("allComments").get("pinnedComments") instanceof JSONArray) {
                                            addComments(response.getJSONObject("allComments").getJSONArray("pinnedComments"), true);
                                        }
                                    }
                                    if (response.getJSONObject("allComments").has("comments")) {
                                        if (response.getJSONObject("allComments").get("comments") instanceof JSONArray) {
                                            addComments(response.getJSONObject("allComments").getJSONArray("comments"), false);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }
                };
                ApiClient apiClient = new ApiClient();
                apiClient.sendRequest(this, "allComments", streamURL, u);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public ArrayList getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList attachments) {
        try {
            // A null or empty list keeps the current attachments; otherwise a copy replaces them.
            // The adapter, if any, is then given the list and redrawn.
            if (attachments != null && attachments.size() > 0) {
                this.attachments = new ArrayList<>();
                this.attachments.addAll(attachments);
            }
            if (attachmentAdapter != null) {
                attachmentAdapter.setItems(this.attachments);
                attachmentAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }


    /** The attachments of the comment being written, for the reorder screen. */
    public ArrayList getItems() {
        // Returns the same list object as getAttachments.
        return attachments;
    }

    /** The reorder screen hands back the attachments in their new order. */
    @SuppressWarnings("unchecked")
    public void updateList(ArrayList reordered) {
        // Passing the list itself is skipped, because clearing it first would also empty the
        // source before addAll.
        if (reordered != null && reordered != attachments) {
            attachments.clear();
            attachments.addAll(reordered);
        }
        if (attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    /** The reorder screen closed. */
    public void onReorderClose() {
        // Clearing the field means handleBack no longer treats the reorder panel as open.
        reorderFragment = null;
    }

    /** Whether the soft keyboard is up; MentionAutoCompleteTextView clears it on back (added by P1CORE). */
    public boolean keyboardVisible;

    public void setKeyboardVisible(boolean visible) {
        this.keyboardVisible = visible;
    }
}

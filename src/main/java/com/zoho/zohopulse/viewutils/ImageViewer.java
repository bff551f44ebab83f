/*
 * Full-screen activity that pages through a JSON array of attachments. It builds an image, GIF or
 * video view for each entry and offers a download, or for editable audio a download/rename popup.
 * onCreate has two paths. It either passes one parcelled file model to a storage-permission
 * loader, or runs initState, bindViews, bindListeners and refreshPageInfo in that order, because
 * the pager needs the parsed list and start index and the listeners need bound views. In
 * right-to-left locales the pager index and the list index differ, so every lookup of the shown
 * entry goes through entryIndex, and instantiateItem mirrors its position the same way.
 * currentPosition, imageList and the top-bar views are shared by the page listener and the title,
 * download and rename code.
 */
package com.zoho.zohopulse.viewutils;

import app.config.ContentPatterns;
import app.config.EditionChecks;
import app.model2.ItemState;
import app.network3.DownloadHelper;
import app.rename.AudioFileRenamer;
import app.rename.RenameCallback;
import app.rename.RenameDialog;
import app.res.AnimIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ViewIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.UiHelper;

import adapter.MixedItemAdapter;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.volley.AppController;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ImageViewer extends BaseActivity2
{
    /**
     * Back arrow in the top bar; it goes through onBackPressed so the same exit animation plays as
     * for the system back key.
     */
    View.OnClickListener backClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                onBackPressed();
            }
            catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * Used for the popup's overlay panel, so tapping outside the option list closes the popup.
     */
    View.OnClickListener optionsClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            try
            {
                dismissPopup();
            } catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    TextView counterView, titleView;
    ImageView backButton, moreButton;
    LinearLayout rootLayout;
    RelativeLayout topBar, toolbarLayout;
    ViewPagerFixed imagePager;
    ImageViewer.ImagePagerAdapter imagePagerAdapter;
    /**
     * Index into imageList, not a pager position, of the entry on screen. It is seeded from the
     * positionclicked extra and reset on each page selection.
     */
    int currentPosition;
    int scrollState;
    /**
     * Starts empty and is replaced as a whole by parseImageList. Entries are normally objects, but
     * a bare value is accepted through createFallbackJson.
     */
    JSONArray imageList = new JSONArray();
    String imageMimePrefix = "image/";
    Context context;
    /**
     * The media-kind words are matched as substrings of contentType, so image/gif and video/mp4
     * both match.
     */
    String currentUserId, videoType = "video", audioType = "audio", gifType = "gif", svgType = "svg";
    boolean isComment, isPlayVideo;
    RecyclerView popupRecyclerView;
    PopupWindow popupWindow;
    /**
     * Localized option labels in display order; the item click handler compares against these
     * strings, not against indexes.
     */
    ArrayList popupOptions;
    private Animation hideAnimation;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            super.onBackPressed();
            // Zero enter animation, so only the closing screen animates out.
            overridePendingTransition(0, AnimIds.backExit);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers this screen as the current activity; onResume registers it again after
        // returning from another screen.
        AppController.getInstance().setCurrentActivity(ImageViewer.this);
        getLayoutInflater().inflate(LayoutIds.imageViewerContent, contentFrame);
        try
        {
            // The docs path carries one parcelled file model instead of an image list, and the
            // screen closes if that model is absent.
            if(getIntent().hasExtra("from") && getIntent().getStringExtra("from").equalsIgnoreCase("docs"))
            {
                ItemState state = (ItemState) getIntent().getParcelableExtra("fileModel");
                if (state != null)
                {
                    new AppUtils().checkStoragePermissionAndLoad(ImageViewer.this, state, null, null);
                    // The board id is used as the title, or an empty string when it is blank.
                    updateTitleOnUi(!TextUtils.isEmpty(state.getBoardId()) ? state.getBoardId() : "");
                }
                else
                    finish();
            }
            else {
                // initState must come first, because setupPager inside bindViews reads imageList
                // and currentPosition. bindListeners needs the bound views.
                initState();
                bindViews();
                bindListeners();
                refreshPageInfo();
                if (imageList != null) {
                    try {
                        // The title is taken from the start entry by list index. A missing entry
                        // throws and is logged, leaving the title that refreshPageInfo set.
                        updateTitleOnUi(imageList.getJSONObject(currentPosition).has("name") ? imageList.getJSONObject(currentPosition).getString("name")
                                : "");
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Releases the player held by the AppUtils singleton and stops phone-state callbacks
            // with LISTEN_NONE, so playback and call handling end with the screen.
            if(AppUtils.getInstance().player != null)
                AppUtils.getInstance().player.release();
            if(AppUtils.getInstance().phoneListener != null)
            {
                TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null)
                    manager.listen(AppUtils.getInstance().phoneListener, PhoneStateListener.LISTEN_NONE);
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            int id = item.getItemId();
            if (id == android.R.id.home)
            {
                // Home finishes with its own exit animation; the item is still passed to super
                // afterwards.
                finish();
                overridePendingTransition(0, AnimIds.homeExit);
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // 19 is the code that requestWritePermission uses; other codes go only to super.
        if (requestCode == 19)
        {
            try
            {
                onPermissionResult(grantResults);
            } catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AppController.getInstance().setCurrentActivity(ImageViewer.this);
    }

    void initState()
    {
        try
        {
            context = this;
            // Cached user id of the signed-in user, read once per setup.
            currentUserId = AppController.getInstance().cachedUserId;
            readIntentExtras();

        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }

    }

    void setupPager()
    {
        try
        {
            imagePagerAdapter = new ImageViewer.ImagePagerAdapter();
            imagePager.setAdapter(imagePagerAdapter);
            // The off-screen limit equals the entry count, so every page is built once and kept;
            // with 6 entries all 6 views stay attached.
            imagePager.setOffscreenPageLimit(imagePagerAdapter.getCount());
            // The RTL mapping is its own inverse, so entryIndex also turns a list index into a
            // pager position: with 5 entries, list index 1 becomes pager item 3.
            imagePager.setCurrentItem(entryIndex(currentPosition));
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }

    }

    void bindViews()
    {
        try
        {
            backButton = (ImageView) findViewById(ViewIds.backButton);
            topBar = (RelativeLayout) findViewById(ViewIds.topBar);
            counterView = (TextView) findViewById(ViewIds.counter);
            titleView = (TextView) findViewById(ViewIds.title);
            moreButton = (ImageView) findViewById(ViewIds.moreButton);
            rootLayout = (LinearLayout) findViewById(ViewIds.rootLayout);
            imagePager = (ViewPagerFixed) findViewById(ViewIds.imagePager);
            toolbarLayout = (RelativeLayout) findViewById(ViewIds.toolbarLayout);
            // The top bar is made visible before the pager is set up, so it shows over the first
            // page.
            showTopBar();
            setupPager();
            makeStatusBarTransparent();
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindListeners()
    {
        try
        {
            backButton.setOnClickListener(backClickListener);
            imagePager.addOnPageChangeListener(new PageChangeListener());
            moreButton.setOnClickListener(moreClickListener);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }

    }

    void refreshPageInfo()
    {
        try
        {
            // The counter is set only for two or more entries. For example, currentPosition 2 of 5
            // gives 3/5.
            if (imageList != null && imageList.length() > 1)
            {
                showCounter(currentPosition + 1 + "/" + imageList.length());
            }
            // Maps the pager's current item to its entry rather than reading currentPosition.
            JSONObject imageObject = imageList.getJSONObject(entryIndex(imagePager.getCurrentItem()));
            // Local entries hide the more button. Editable audio gets the options icon and
            // everything else the download icon, matching the branch in onMoreClicked.
            moreButton.setVisibility(isLocalEntry(imageObject) ? View.GONE : View.VISIBLE);
            if (isEditableAudio(imageObject)) {
                moreButton.setImageResource(DrawableIds.optionsIcon);
            } else {
                moreButton.setImageResource(DrawableIds.downloadIcon);
            }
            updateTitleOnUi(imageObject.has("name") ? imageObject.getString("name") : "");
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }

    }

    public void setImageList(JSONArray imageList)
    {
        // Stores the reference only; nothing here refreshes the pager.
        this.imageList = imageList;
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
    {

        @Override
        public void onPageSelected(int i)
        {
            try
            {
                // Converts the pager index into a list index before refreshPageInfo reads it; in
                // RTL with 4 entries, page 0 gives currentPosition 3.
                scrollState = 0;
                currentPosition = entryIndex(i);
                refreshPageInfo();
            } catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
        }

    }

    private class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter
    {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            try
            {
                // The page key is the view itself, so removing it undoes the addView in
                // instantiateItem.
                container.removeView((View) object);
            }
            catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }

        }

        @Override
        public int getCount()
        {
            try
            {
                // A null list yields zero pages.
                return imageList == null ? 0 : imageList.length();
            }
            catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
            return 0;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Position unknown, so the page is always recreated
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            try {
                // In RTL the pager's first page shows the last entry: with 4 entries, position 0
                // becomes 3 and 3 becomes 0.
                if (AppUtils.isRtlLocale())
                    position = imagePagerAdapter.getCount() - position - 1;
                View view;
                JSONObject image2 = getImageJson(position);
                String mimeType = image2.has("contentType") ? image2.getString("contentType") : "";
                // Locally saved or new files have nothing on the server, so the more button is
                // hidden for them. Only the page of the shown entry sets this shared button.
                if (position == entryIndex(imagePager.getCurrentItem()))
                    moreButton.setVisibility(isLocalEntry(image2) ? View.GONE : View.VISIBLE);
                // Audio or video content types, or values matched by the extension lists, go to
                // the video builder, including audio. gif goes to the GIF builder. Everything else
                // goes to the image builder, which is also told whether the url is a custom-field
                // file url.
                if (isGif(mimeType) || isAudioOrVideo(mimeType) || AppUtils.containsIgnoreCase(ContentPatterns.videoExtensions, mimeType) || AppUtils.containsIgnoreCase(ContentPatterns.audioExtensions, mimeType)) {
                    if (isAudioOrVideo(mimeType) || AppUtils.containsIgnoreCase(ContentPatterns.videoExtensions, mimeType) || AppUtils.containsIgnoreCase(ContentPatterns.audioExtensions, mimeType))
                        view = AppUtils.getInstance().createVideoView(ImageViewer.this, image2, position, isComment);
                    else
                        view = AppUtils.getInstance().createGifView(ImageViewer.this, image2, position, isComment);
                } else
                    view = AppUtils.getInstance().createImageView(ImageViewer.this, image2, position, isComment, image2.has("url") && AppUtils.isCustomFieldFileUrl(image2.getString("url")));
                container.addView(view);
                return view;
            }
            catch (Exception e)
            {
                ExceptionLogger.logThrowable(e);
                // On failure null is returned and nothing is added to the container.
                return null;
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            // The page key returned by instantiateItem is the view itself, so identity comparison is enough.
            return view == o;
        }

    }

    private JSONObject getImageJson(int position)
    {
        try
        {
            // A non-object entry, such as a bare id string, throws JSONException and becomes a
            // minimal JPEG entry via createFallbackJson; other errors give null.
            return imageList.getJSONObject(position);
        }
        catch (JSONException e)
        {
            return createFallbackJson(position);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    private int entryIndex(int pagerPosition)
    {
        // Mirrors the index in RTL locales: with 5 entries 0 and 4 swap and 2 stays 2. In LTR the
        // index is unchanged.
        return AppUtils.isRtlLocale() ? imageList.length() - pagerPosition - 1 : pagerPosition;
    }

    private boolean isLocalEntry(JSONObject image)
    {
        // Any one of the four markers makes an entry local; missing keys count as false.
        return image.optString("isfrom", "").equals("locallySaved") ||
                image.optBoolean("isFromLocal", false) ||
                image.optBoolean("isLocal", false) ||
                image.optBoolean("isNewFile", false);
    }

    private boolean isGif(String contentType)
    {
        try
        {
            // Substring match; a null contentType throws, is logged, and gives false.
            return contentType.contains(gifType);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    private boolean isAudioOrVideo(String contentType)
    {
        boolean isAudioOrVideo = false;
        try
        {
            // Either word anywhere in the type counts: video/mp4 and audio/mpeg give true,
            // image/png gives false.
            isAudioOrVideo = (contentType.contains(videoType) || contentType.contains(audioType));
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
        return isAudioOrVideo;
    }

    private void showCounter(String content)
    {
        try
        {
            Spannable wordtoSpan = new SpannableString(content);
            // -1 is opaque white and the part before the slash is coloured: "3/5" colours "3", and
            // "12/20" colours "12". Content without a slash throws and is logged.
            wordtoSpan.setSpan(new ForegroundColorSpan(-1), 0, content.indexOf('/'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            counterView.setText(wordtoSpan);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Method reference bound at construction; bindListeners attaches it to the more button.
     */
    View.OnClickListener moreClickListener = this::onMoreClicked;

    private void onMoreClicked(View view)
    {
        try
        {

            // Editable audio opens the options popup and any other entry downloads straight away,
            // matching the icon that refreshPageInfo chose.
            JSONObject imageObject = imageList.getJSONObject(entryIndex(imagePager.getCurrentItem()));
            if (isEditableAudio(imageObject)) {
                showPopup(view);
            } else {
                startDownload();
            }
        } catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void downloadFile(RenameCallback callback, JSONObject file, String newFileName) {
        // Sends a rename request for the entry's fileId with its isTemp flag and comment mode. An
        // empty name only shows a toast and the callback is never called.
        if (!TextUtils.isEmpty(newFileName))
            new AudioFileRenamer().renameFile(callback, AppController.getInstance().cachedUserId, file.optString("fileId"), newFileName, file.optBoolean("isTemp", false), isComment);
        else
            Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.emptyNameMessage), Toast.LENGTH_SHORT).show();
    }

    private void setTitleText(String text) {
        // Skips null text, and skips the case where titleView is not yet bound, which holds before
        // bindViews has run.
        if (text != null && titleView != null)
        {
            titleView.setText(text);
        }
    }

    public void setDownloadUrl(String downloadUrl, int position)
    {
        try
        {
            // position is a list index. A null or empty list is skipped; an out-of-range index
            // throws and is logged.
            if (imageList != null && imageList.length() > 0)
                imageList.getJSONObject(position).put("downloadUrl", downloadUrl);
        }
        catch (Exception e)
        {

            ExceptionLogger.logThrowable(e);
        }

    }

    public void parseImageList(String imgList)
    {
        try
        {
            // Invalid JSON is logged and leaves the previous list in place.
            JSONArray imageArray = new JSONArray(imgList);
            setImageList(imageArray);
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }

    }

    public void downloadCurrentImage()
    {
        try
        {
            // Reads fileId, downloadUrl and name from the shown entry through entryIndex; a
            // missing name falls back to a fixed default file name.
            new DownloadHelper().downloadFile(
                    imageList.getJSONObject(entryIndex(imagePager.getCurrentItem())).optString("fileId"),
                    imageList.getJSONObject(entryIndex(imagePager.getCurrentItem())).optString("downloadUrl"),
                    this,
                    imageList.getJSONObject(entryIndex(imagePager.getCurrentItem())).has("name") ? imageList.getJSONObject(entryIndex(imagePager.getCurrentItem())).getString("name") : "Connect_Image"
            );
        } catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sets up the viewer state, views and listeners
     */
    public void setupViewer() {
        // Same order as the list path in onCreate, for callers that set the viewer up themselves.
        initState();
        bindViews();
        bindListeners();
        refreshPageInfo();
    }

    /**
     * Checks whether current attachment is editable audio
     */
    boolean isEditableAudio(JSONObject attachment) {
        // The type match ignores case, so type AUDIOEMBED with isTemp true qualifies; with both
        // flags false it does not.
        return attachment.optString("type", "").equalsIgnoreCase("audioEmbed")
                && (attachment.optBoolean("isTemp", false) || attachment.optBoolean("canEdit", false));
    }


    /**
     * Requests storage permission
     */
    void requestWritePermission() {
        try {
            // The rationale toast appears when write storage reports a rationale, and the
            // request asks for write storage alone.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.storagePermissionRationale));
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Handles permission result
     */
    void onPermissionResult(int[] grantResults) {
        try {
            // On Android 13 and later the grant results are not read and the download goes ahead.
            // Earlier versions need the first result granted; an empty array throws and is logged,
            // so nothing downloads.
            if (!EditionChecks.isAndroid13OrLater() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(this, ResourceIds.storagePermissionDenied));
                return;
            }
            downloadCurrentImage();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Starts download based on permission state
     */
    void startDownload() {
        try {
            // From Android 13 write storage is not asked for. Earlier versions download at once
            // only if already granted; otherwise the answer arrives through
            // onRequestPermissionsResult.
            if (!EditionChecks.isAndroid13OrLater()) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    downloadCurrentImage();
                } else {
                    requestWritePermission();
                }
            } else {
                downloadCurrentImage();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows preview options popup
     */
    public void showPopup(View anchorView) {
        try {
            // A new popup is built on every open, so the labels are localized afresh each time.
            createPopupMenu();
            showPopupWindow(anchorView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Dismisses popup window
     */
    void dismissPopup() {
        try {
            // Throws and is logged when no popup has been built yet.
            popupWindow.dismiss();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Draws the status bar background in black
     */
    public void makeStatusBarTransparent() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Triggers hide animation for toolbar
     */
    public void hideTopBar() {
        try {
            // The animation only moves the bar; animationListener sets it GONE at the end so it no
            // longer takes space or touches.
            hideAnimation = AnimationUtils.loadAnimation(this, AnimIds.topBarHide);
            hideAnimation.setAnimationListener(animationListener);
            topBar.startAnimation(hideAnimation);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows toolbar
     */
    public void showTopBar() {
        try {
            // Sets visibility directly with no animation, undoing the GONE set after hideTopBar.
            topBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds fallback JSON for simple image
     */
    public JSONObject createFallbackJson(int position) {
        try {
            JSONObject json = new JSONObject();
            // The raw array value becomes the fileId and the type is fixed to image/jpg, so
            // instantiateItem builds an image view for it.
            json.put("fileId", imageList.getString(position));
            json.put("contentType", "image/jpg");
            return json;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Starts file rename flow
     */
    public void renameFile(JSONObject object, RenameCallback callback) {
        try {
            // The dialog starts with the current name, and the chosen name goes to downloadFile,
            // which sends the rename request.
            RenameDialog.showRenameDialog(context, object.optString("name"), (newFilename -> {
                downloadFile(callback, object, newFilename);
            }));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Updates title on UI thread
     */
    public void updateTitleOnUi(String title) {
        // Posting to the UI thread lets rename callbacks and onCreate call this the same way.
        runOnUiThread(() -> setTitleText(title));
    }

    /**
     * Shows popup window
     */
    void showPopupWindow(View anchor) {
        try {
            int[] location = new int[2];
            Point point = new Point();
            point.x = location[0];
            point.y = location[1];
            // The popup fills the screen, so it is placed at offset 0,0 with no gravity.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds preview options popup menu
     */
    void createPopupMenu() {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(LayoutIds.previewOptionsPopup, null, false);
            View transparentPanel = popupView.findViewById(ViewIds.popupOverlay);
            // Tapping the overlay panel behind the list dismisses the popup.
            transparentPanel.setOnClickListener(optionsClickListener);
            popupRecyclerView = popupView.findViewById(ViewIds.optionsList);
            popupOptions = new ArrayList();
            popupOptions.add(new AppUtils().localizeModuleNames(this, ResourceIds.downloadLabel));
            popupOptions.add(new AppUtils().localizeModuleNames(this, ResourceIds.renameLabel));
            MixedItemAdapter adapter = new MixedItemAdapter(context, popupOptions, true);
            adapter.setItemClickListener(popupItemClickListener);
            popupRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            popupRecyclerView.setAdapter(adapter);
            // Full screen and focusable, so it takes touches and key presses while open.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setContentView(popupView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Animation listener for toolbar hide
     */
    final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                topBar.setVisibility(View.GONE);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Reads intent extras for viewer
     */
    public void readIntentExtras() {
        try {
            Intent intent = getIntent();
            // positionclicked is a list index that defaults to 0. imgDetailList is a JSON array
            // string, parsed only when present.
            currentPosition = intent.getIntExtra("positionclicked", 0);
            isComment = intent.getBooleanExtra("isComment", false);
            isPlayVideo = intent.getBooleanExtra("isPlayVideo", false);
            if (intent.hasExtra("imgDetailList")) {
                parseImageList(intent.getStringExtra("imgDetailList"));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Popup item click listener
     */
    final AdapterView.OnItemClickListener popupItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
            try {
                dismissPopup();
                // Options are told apart by comparing the tapped label, case-insensitively, with
                // freshly localized labels.
                if (((String) popupOptions.get(itemPosition)).equalsIgnoreCase(new AppUtils().localizeModuleNames(ImageViewer.this, ResourceIds.downloadLabel))) {
                    startDownload();
                } else if (((String) popupOptions.get(itemPosition)).equalsIgnoreCase(new AppUtils().localizeModuleNames(ImageViewer.this, ResourceIds.renameLabel))) {
                    // The entry is captured now, so the rename result lands on this entry even if
                    // the user pages away meanwhile.
                    final JSONObject renamedEntry = imageList.getJSONObject(entryIndex(imagePager.getCurrentItem()));
                    renameFile(renamedEntry, new RenameCallback() {
                        @Override
                        public void onError() {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(ImageViewer.this, ResourceIds.renameFailedMessage));
                        }

                        @Override
                        public void onSuccess(String newFileName) {
                            try {
                                // The title changes only while the renamed entry is still on
                                // screen, checked by object identity. The stored name is updated
                                // either way.
                                if (renamedEntry == imageList.optJSONObject(entryIndex(imagePager.getCurrentItem())))
                                    updateTitleOnUi(newFileName);
                                renamedEntry.put("name", newFileName);
                                UiHelper.showShortToast(new AppUtils().localizeModuleNames(ImageViewer.this, ResourceIds.renameSuccessMessage));
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

}

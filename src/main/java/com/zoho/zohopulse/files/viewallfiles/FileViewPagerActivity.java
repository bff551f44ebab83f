/*
 * Builds a swipeable preview pager from a JSON array of files passed as a string extra, opening at
 * the index given by "position". readIntentExtras parses the array, parseFileList turns each entry
 * into an ItemState and appends one preview fragment per file through openPreviewForFile, and
 * setupViewPager attaches the adapter once all pages exist. The shared position field holds a file
 * index, while the pager works in page indices that are mirrored in right-to-left locales, so
 * mirrorPage converts between the two. Page changes update position, the counter header and
 * currentFile, and the download button acts on currentFile.
 */
package com.zoho.zohopulse.files.viewallfiles;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import app.config.ContentPatterns;

import app.share.SheetLauncher;
import app.share.WriterLauncher;

import app.filepreview.AttachmentPreviewFragment;
import app.filepreview.FileActionFragment;
import app.filepreview.MediaPreviewFragment;
import app.filepreview.PdfPreviewFragment;
import app.filepreview.WebPreviewFragment;

import app.model2.ItemState;
import app.network3.DownloadHelper;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileViewPagerActivity extends BaseActivity2 implements ContentPatterns, View.OnClickListener {
    /**
     * Raw file array from the intent; pausePlayerIfVisible reads it again by position to check the
     * extension.
     */
    JSONArray streamFiles;
    /**
     * Holds one ItemState per array entry, in array order, so file indices line up with
     * streamFiles and with the adapter's fragment list.
     */
    ArrayList fileList;
    FileFragmentAdapter adapter;
    /**
     * An index into fileList, not a pager page; it starts from the "position" extra and defaults
     * to 0.
     */
    int position = 0;
    ViewPager viewPager;
    Toolbar toolbar;
    CustomTextView titleView6;
    CustomTextView subtitleView;
    ItemState currentFile;
    ImageView downloadButton;
    ImageView backButton;

    public void readIntentExtras() {
        try {
            // A parse failure is logged and skips parseFileList, which leaves the pager without an
            // adapter.
            streamFiles = new JSONArray(getIntent().getStringExtra("streamFilesArr"));
            position = getIntent().getIntExtra("position", 0);
            parseFileList();
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The checks run in order and the first match wins. A "image" type beats any extension, and
     * video and audio are checked before document, word, code and spreadsheet lists. When the
     * Writer or Sheet app is installed, the starting file is also opened there; every file gets a page.
     */
    private void openPreviewForFile(ItemState item) {
        try {
            if (item.getPath().equalsIgnoreCase("image")) {
                Bundle _b = new Bundle();
                _b.putParcelable("fileModel", item);
                Fragment _f = new MediaPreviewFragment();
                _f.setArguments(_b);
                addFragment(_f);
            } else if (AppUtils.containsIgnoreCase(videoExtensions, item.getBoardName()) || AppUtils.containsIgnoreCase(audioExtensions, item.getBoardName())) {
                Bundle _b = new Bundle();
                _b.putParcelable("fileModel", item);
                Fragment _f = new AttachmentPreviewFragment();
                _f.setArguments(_b);
                addFragment(_f);
            } else if (AppUtils.containsIgnoreCase(documentExtensions, item.getBoardName())) {
                Bundle _b = new Bundle();
                _b.putParcelable("fileModel", item);
                Fragment _f = new PdfPreviewFragment();
                _f.setArguments(_b);
                addFragment(_f);
            } else if (AppUtils.containsIgnoreCase(wordExtensions, item.getBoardName()) || item.getPath().equalsIgnoreCase("writer")) {
                // fileList.size() - 1 is the index of the entry just added, because parseFileList
                // adds each model before calling this; for example, with position 2 only the third
                // file triggers the launch.
                if (WriterLauncher.isWriterInstalled(this) && fileList.size() - 1 == position) {
                    WriterLauncher.openWriter(this, item.getProjectName(), "");
                    openDefaultFragment(item);
                } else {
                    openDefaultFragment(item);
                }
            } else if (AppUtils.containsIgnoreCase(codeExtensions, item.getBoardName())) {
                Bundle _b = new Bundle();
                _b.putParcelable("fileModel", item);
                Fragment _f = new WebPreviewFragment();
                _f.setArguments(_b);
                addFragment(_f);
            } else if (AppUtils.containsIgnoreCase(spreadsheetExtensions, item.getBoardName()) || item.getPath().equalsIgnoreCase("zohosheet")) {
                if (SheetLauncher.isSheetInstalled(this) && fileList.size() - 1 == position) {
                    SheetLauncher.openSheet(this, AppUtils.isViewableFile(item.getPath(), item.getBoardName()), item.getProjectName(), "");
                    openDefaultFragment(item);
                } else {
                    openDefaultFragment(item);
                }
            } else {
                openDefaultFragment(item);
            }
        } catch (Exception ex) {
         ExceptionLogger.logThrowable(ex);
        }
    }

    // The adapter mirrors its pages in right-to-left locales; this maps a page to its file index and back.
    private int mirrorPage(int position) {
        // Mirroring is its own inverse: with 5 pages in a right-to-left locale, file 1 maps to
        // page 3 and page 3 maps back to file 1.
        return AppUtils.isRtlLocale() ? adapter.getCount() - position - 1 : position;
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    private void initViews() {
        toolbar = (findViewById(ResourceIds2.toolbar));
        viewPager = (ViewPager) findViewById(ResourceIds2.file_view_pager);
        titleView6 = (CustomTextView) findViewById(ResourceIds2.title_text);
        subtitleView = (CustomTextView) findViewById(ResourceIds2.count_text);
        downloadButton = findViewById(ResourceIds2.download_btn);
        backButton=findViewById(ResourceIds2.back_btn);
        adapter = new FileFragmentAdapter(getSupportFragmentManager());
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // This runs on every scroll callback and targets whatever file position holds at that
            // moment, so a player on the page being swiped away stops once scrolling starts.
            pausePlayerIfVisible();
        }

        @Override
        public void onPageSelected(int i) {
            try {
                // The pager reports a page index, so it is mirrored back to a file index before
                // the counter and currentFile are refreshed.
                position = mirrorPage(i);
                updateCounter();
                currentFile = (ItemState) fileList.get(position);
            } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
            }
        }
    }

    private void setupViewPager() {
        try {
            // currentFile is set here so the download button works on the starting file before any
            // page change.
            currentFile=(ItemState) fileList.get(position);
            viewPager.setAdapter(adapter);
            // The limit equals the page count (adapter.getCount() returns the fragment count), so every
            // page's fragment stays alive. This lets getItem(position) reach the fragment that holds a
            // player.
            viewPager.setOffscreenPageLimit(adapter.getCount());
            // The starting file index is converted to a page index, so in right-to-left locales
            // file 0 opens on the last page.
            viewPager.setCurrentItem(mirrorPage(position));
            updateCounter();
        } catch (Exception ex) {
         ExceptionLogger.logThrowable(ex);
        }
    }

    private void openDefaultFragment(ItemState item) {
        Bundle _b = new Bundle();
        _b.putParcelable("fileModel", item);
        Fragment fragment = new FileActionFragment();
        fragment.setArguments(_b);
        addFragment(fragment);
    }

    /**
     * Each entry maps id to getProjectName, name to getBoardId, type to getPath, extension to
     * getBoardName, previewUrl to getName and downloadUrl to getStatus, and the rest of the class
     * reads these getters. An empty or missing array leaves the pager unset and currentFile null,
     * so the download button does nothing.
     */
    private void parseFileList() {
        try {
            fileList = new ArrayList();
            if (streamFiles != null && streamFiles.length() > 0) {
                for (int i = 0; i < streamFiles.length(); i++) {
                    JSONObject item = streamFiles.getJSONObject(i);
                    ItemState model = new ItemState(null);
                    model.setProjectName(item.optString("id"));
                    model.setBoardId(item.optString("name"));
                    model.setPath(item.optString("type"));
                    model.setBoardName(item.optString("extension"));
                    model.setName(item.optString("previewUrl"));
                    model.setStatus(item.optString("downloadUrl"));
                    fileList.add(model);
                    openPreviewForFile(model);
                }
                setupViewPager();
            }

        } catch (Exception ex) {
         ExceptionLogger.logThrowable(ex);
        }
    }

    public void addFragment(Fragment fragment) {
        // Every page is added with a null title.
        adapter.addFragment(fragment, null);

    }

    public void updateHeader(String subHeader) {
        try {
            subtitleView.setText(subHeader);
            // A null entry at position shows an empty title.
            titleView6.setText(fileList.get(position) != null ? ((ItemState) fileList.get(position)).getBoardId() : "");
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
    }

    void updateCounter() {
        try {
            if (fileList != null && fileList.size() > 0) {
                // With position 1 and 5 files this builds "( 2 <separator> 5 )", where the
                // separator is the localized counter_separator resource.
                updateHeader("( " + (position + 1) + " " + new AppUtils().localizeModuleNames(this,ResourceIds.counter_separator) + " " + String.valueOf(fileList.size()) + " )");
            }
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The download needs currentFile, which stays null when no files were parsed.
        if (id == ResourceIds2.download_btn && currentFile != null) {
            DownloadHelper downloadHelper = new DownloadHelper();
            downloadHelper.downloadWithPermissionCheck(currentFile.getProjectName(), currentFile.getStatus(), currentFile.getBoardId(), this);
        }else if (id==ResourceIds2.back_btn){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(ResIdsMain.activity_file_view_pager, contentFrame);
        // The views and the adapter must exist before readIntentExtras, because parsing adds
        // fragments to the adapter and sets up the pager.
        initViews();
        setClickListeners();
        readIntentExtras();
        AppUtils.getInstance().applyStatusBarColor(this, android.R.color.black);
    }


    void pausePlayerIfVisible() {
        try {
            // streamFiles and fileList share indices, so the extension read here belongs to the
            // file at position.
            JSONObject item = streamFiles.getJSONObject(position);
            String _type = item.optString("extension");
            if (AppUtils.containsIgnoreCase(videoExtensions, _type) || AppUtils.containsIgnoreCase(audioExtensions, _type)) {
                // position is the file index; mirrorPage gives the page the adapter mirrors back to it.
                Object view = adapter.getItem(mirrorPage(position));
                if (view instanceof AttachmentPreviewFragment) {
                    ((AttachmentPreviewFragment) view).cancelLoad();
                }
            }
        } catch (Exception ex) {
         ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a playing video or audio on the current page as the activity goes away.
        pausePlayerIfVisible();
    }

}

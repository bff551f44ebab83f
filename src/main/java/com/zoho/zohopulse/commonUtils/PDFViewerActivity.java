/*
 * Shows a PDF described by an ItemState passed as the "fileModel" intent extra. loadDocument
 * either opens the model's title as a local file path when its status is blank, or hands the model
 * to AppUtils.loadImage with the share button shown. PDFView renders the file with this activity
 * as its page-change, load and error listener. Page changes update the title and currentPage,
 * while a page error swaps in the error layout, whose reload row calls loadDocument again. Share
 * goes through DownloadHelper, and a granted storage permission under request code 101 retries
 * loadImage.
 */
package com.zoho.zohopulse.commonUtils;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.EditionChecks;

import app.model2.ItemState;

import app.network3.DownloadHelper;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.decor.FileUtils;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.io.File;
import java.util.List;

public class PDFViewerActivity extends BaseActivity2 implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, View.OnClickListener {

    PDFView pdfView;
    ProgressBar progressBar;
    ImageView backButton;
    ImageView shareButton;
    CustomTextView titleView2;
    LinearLayout reloadLayout;
    LinearLayout errorLayout;

    /**
     * Matched in onRequestPermissionsResult; any other request code goes to the superclass.
     */
    private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 101;

    ItemState fileModel;
    String fileName;
    /**
     * Starts at 0 and follows each page change, so loadPdf reopens a reloaded document on the last
     * page seen.
     */
    Integer currentPage = 0;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into contentFrame, and views are looked up before listeners and
        // loading, because loadDocument uses errorLayout, pdfView, titleView2 and shareButton.
        this.getLayoutInflater().inflate(ResIdsMain.pdfViewerLayout, contentFrame);
        findViews();
        findToolbar();
        setClickListeners();
        loadDocument();

    }

    private void loadPdf(Uri uri, String fileName) {

        this.fileName = fileName;
        // Pages are spaced 10 apart with annotation rendering on, and the view opens at
        // currentPage.
        pdfView.fromUri(uri)
                .defaultPage(currentPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        // page is zero-based, so the first of 12 pages shows as "name 1 / 12".
        this.setTitle(String.format("%s %s / %s", fileName, page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        List bookmarks =  pdfView.getTableOfContents();
        PDFViewerActivity.this.addOutlineItems(bookmarks, "-");
    }

    public void loadDocument() {
        errorLayout.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);

        // Without the extra the activity finishes at once and shows nothing.
        if(getIntent().hasExtra("fileModel")) {
            fileModel = getIntent().getParcelableExtra("fileModel");

            titleView2.setText(fileModel.getBoardId());
            // A non-blank title with a blank status means a local file, and share is hidden. Every
            // other combination loads through AppUtils with the progress bar and shows share.
            if(!TextUtils2.isBlank(fileModel.getTitle()) && TextUtils2.isBlank(fileModel.getStatus()))
            {
                openLocalFile(fileModel.getTitle());
                shareButton.setVisibility(View.GONE);
            }
            else
            {
                shareButton.setVisibility(View.VISIBLE);
                AppUtils.getInstance().loadImage(fileModel, PDFViewerActivity.this, progressBar);

            }
        } else {
            finish();
        }
    }

    public void setClickListeners()
    {
        backButton.setOnClickListener(this);
        reloadLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    public void findToolbar() {
        try
        {
            // Any exception during the lookup, such as a cast failure, is logged instead of
            // stopping onCreate.
            toolbar = findViewById(ResourceIds2.toolbarId);
        }
        catch(Exception ex)
        {
            ExceptionLogger.logThrowable(ex);
        }
    }

    public void findViews()

    {
        pdfView = findViewById(ResourceIds2.pdfViewId);
        progressBar = findViewById(ResourceIds2.progressBarId);
        backButton = findViewById(ResourceIds2.backButtonId);
        shareButton = findViewById(ResourceIds2.shareButtonId);
        titleView2 = findViewById(ResourceIds2.titleId);
        reloadLayout = findViewById(ResourceIds2.reloadLayoutId);
        errorLayout = findViewById(ResourceIds2.errorLayoutId);
    }

    public void openLocalFile(String filePath) {
        Uri uri;
        // Above API 29 the string is first resolved with FileUtils.getPath as a Uri. If that
        // yields null, it falls back to treating the string as a plain file path, as older
        // versions always do.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            String convertedPath = FileUtils.getPath(this, Uri.parse(filePath));
            if(convertedPath!=null)
            {
                uri = Uri.fromFile(new File(convertedPath));
            }
            else
            {
                uri = Uri.fromFile(new File(filePath));
            }
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        // getBoardId, also shown in titleView2, serves as the display name in the page title.
        loadPdf(uri, fileModel.getBoardId());
    }



    public void addOutlineItems(List<PdfDocument.Bookmark> bookMarks, String separator) {

        for (PdfDocument.Bookmark bookmark : bookMarks) {
            if (bookmark.hasChildren()) {
                addOutlineItems(bookmark.getChildren(), separator + "-");
            }
        }

    }
/*-------------------------- Implement Click Listener--------------------------------------*/

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id == ResourceIds2.backButtonId) {
            finish();
        } else if (id == ResourceIds2.shareButtonId) {
            // Share needs a non-null status. With a null status the tap does nothing.
            if (fileModel != null && fileModel.getStatus() != null) {
                new DownloadHelper().downloadWithPermissionCheck(fileModel.getProjectName(), fileModel.getStatus(), fileModel.getBoardId(), PDFViewerActivity.this);
            }
        } else if(id == ResourceIds2.reloadLayoutId) {
            loadDocument();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:

                // When isAndroid13OrLater is true the request counts as granted whatever
                // grantResults holds. Otherwise an empty grantResults array, as from a cancelled
                // request, counts as denial and shows the toast.
                if (EditionChecks.isAndroid13OrLater() || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (fileModel != null) {
                        AppUtils.getInstance().loadImage(fileModel, PDFViewerActivity.this, progressBar);
                    }

                } else {
                    String toastMessage = new AppUtils().localizeModuleNames(this, ResourceIds.storagePermissionDenied);
                    UiHelper.showShortToast(toastMessage);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        }

    @Override
    public void onPageError(int page, Throwable t) {
        // Any single page error hides the whole PDF view. loadDocument restores both visibilities
        // on reload.
        errorLayout.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
    }
}
